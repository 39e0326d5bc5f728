/*
 * Exposes room and bed booking operations as LiveData, forwarding every call with its arguments
 * unchanged to one RoomRepository created with the view model. Each method returns a
 * Resource-wrapped result: a SubmitResult for check-in, check-out, confirmation and cancellation,
 * and lists or a ChooseBed for queries. No state is kept here, so call order is left to the
 * screens and the repository.
 */
package cn.drarodex.module_logistics.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_logistics.domain.room.BedSum;
import cn.drarodex.module_logistics.domain.room.CancelOrderList;
import cn.drarodex.module_logistics.domain.room.ChooseBed;
import cn.drarodex.module_logistics.domain.room.OrderInfo;
import cn.drarodex.module_logistics.domain.room.RoomEntity;
import cn.drarodex.module_logistics.domain.room.RoomTimeInfo;
import cn.drarodex.module_logistics.repository.RoomRepository;

import java.util.List;

public class RoomViewModel extends BaseViewModel {

    /**
     * This is the only collaborator; every method in this class reads from it or writes through
     * it.
     */
    private RoomRepository roomRepository = new RoomRepository();

    /**
     * Forwards to checkInRoom, so the argument order orderId, roomId, bedId must match that method.
     */
    public LiveData<Resource<SubmitResult>> checkInOrder(int orderId,int roomId,int bedId) {
        return roomRepository.checkInRoom(orderId, roomId,bedId);
    }

    /**
     * Both ids are forwarded in the order custmerId, rykId.
     */
    public LiveData<Resource<ChooseBed>> chooseBed(int custmerId, int rykId) {
        return roomRepository.chooseBed(custmerId, rykId);
    }

    /**
     * Forwards to checkOutRoom with orderId and rykId unchanged.
     */
    public LiveData<Resource<SubmitResult>> checkOut(int orderId, int rykId) {
        return roomRepository.checkOutRoom(orderId, rykId);
    }

    /**
     * The two date strings pass through unchanged; the repository decides their format and whether
     * the range is inclusive.
     */
    public LiveData<Resource<List<BedSum>>> getBedSum(String minDate,
                                                      String maxDate) {
        return roomRepository.getBedSum(minDate, maxDate);
    }


    /**
     * Hands the whole list of rooms to the repository in one call and returns a single
     * SubmitResult for all of them.
     */
    public LiveData<Resource<SubmitResult>> orderConfirm(
            List<RoomEntity> roomEntity) {
        return roomRepository.orderConfirm(roomEntity);
    }


    /**
     * isHistory is forwarded as-is; the repository decides which orders it selects.
     */
    public LiveData<Resource<List<OrderInfo>>> getMyOrderList(boolean isHistory) {
        return roomRepository.getMyOrderList(isHistory);
    }


    public LiveData<Resource<List<OrderInfo>>> getAllOrderList() {
        return roomRepository.getAllOrderList();
    }


    /**
     * Cancellation takes a CancelOrderList object, unlike LogisticsViewModel.cancelOrder, which
     * takes one int id.
     */
    public LiveData<Resource<SubmitResult>> cancelOrder(CancelOrderList entity) {
        return roomRepository.cancelOrder(entity);
    }


    /**
     * Forwards to getBaseRoomTimeInfo with the update time unchanged.
     */
    public LiveData<Resource<List<RoomTimeInfo>>> getBaseRoomInfo(
            String updateTime) {
        return roomRepository.getBaseRoomTimeInfo(updateTime);
    }


}
