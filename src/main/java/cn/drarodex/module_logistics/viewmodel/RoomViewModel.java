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

/**
 * ViewModel for room booking; every method forwards to RoomRepository and returns its LiveData
 * unchanged.
 */
public class RoomViewModel extends BaseViewModel {

    private RoomRepository roomRepository = new RoomRepository();

    /**
     * Forwards to checkInRoom, so the argument order zlhdId, bedId, userId must match that method.
     */
    public LiveData<Resource<SubmitResult>> checkInOrder(int zlhdId,int bedId,int userId) {
        return roomRepository.checkInRoom(zlhdId, bedId,userId);
    }

    public LiveData<Resource<ChooseBed>> chooseBed(int zlhdId, int dateTime) {
        return roomRepository.chooseBed(zlhdId, dateTime);
    }

    /**
     * Forwards to checkOutRoom with zlhdId and bedId unchanged.
     */
    public LiveData<Resource<SubmitResult>> checkOut(int zlhdId, int bedId) {
        return roomRepository.checkOutRoom(zlhdId, bedId);
    }

    public LiveData<Resource<List<BedSum>>> getBedSum(String qyhdId,
                                                      String roomDate) {
        return roomRepository.getBedSum(qyhdId, roomDate);
    }


    public LiveData<Resource<SubmitResult>> orderConfirm(
            List<RoomEntity> roomEntity) {
        return roomRepository.orderConfirm(roomEntity);
    }


    /**
     * yuyue is forwarded as-is; the repository decides which orders it selects.
     */
    public LiveData<Resource<List<OrderInfo>>> getMyOrderList(boolean yuyue) {
        return roomRepository.getMyOrderList(yuyue);
    }


    public LiveData<Resource<List<OrderInfo>>> getAllOrderList() {
        return roomRepository.getAllOrderList();
    }


    public LiveData<Resource<SubmitResult>> cancelOrder(CancelOrderList entity) {
        return roomRepository.cancelOrder(entity);
    }


    /**
     * Forwards to getBaseRoomTimeInfo with the id unchanged.
     */
    public LiveData<Resource<List<RoomTimeInfo>>> getBaseRoomInfo(
            String zydyqyid) {
        return roomRepository.getBaseRoomTimeInfo(zydyqyid);
    }


}
