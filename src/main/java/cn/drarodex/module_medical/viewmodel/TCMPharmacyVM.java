/*
 * Wraps each pharmacy back-end call in a one-off GetDataSimple so the UI can observe the result as
 * LiveData of Resource. Every public method follows the same pattern: it creates an anonymous
 * GetDataSimple, puts the API call in createCall, and returns asLiveData(). The anonymous class
 * captures the arguments, which is why they are final or never reassigned. The class has no
 * fields, so nothing is cached here and each call returns a new LiveData. All calls go through
 * ApiMethods.getApi() except getTaskList0, which sends a TaskRequest through
 * ApiMethods.getThirdApi().
 */
package cn.drarodex.module_medical.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_medical.domain.ChineseMedicineCheck;
import cn.drarodex.module_medical.domain.DeliveryTask;
import cn.drarodex.module_medical.domain.MirrorInfo;
import cn.drarodex.module_medical.domain.ReactionResult;
import cn.drarodex.module_medical.domain.RoomInfo;
import cn.drarodex.module_medical.domain.RoomMirrorInfo;
import cn.drarodex.module_medical.domain.TaskRequest;
import cn.drarodex.module_medical.repository.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

public class TCMPharmacyVM extends ViewModel {
    /**
     * 获取待发送的列表
     */
    public LiveData<Resource<List<ChineseMedicineCheck>>> getCheckedList() {
        // Each call makes a new GetDataSimple, so two calls give two independent LiveData streams,
        // and observers of an earlier stream do not see later results.
        return new GetDataSimple<List<ChineseMedicineCheck>>() {
            @Override
            protected Observable<List<ChineseMedicineCheck>> createCall() {
                return ApiMethods.getApi().getCheckedList();
            }
        }.asLiveData();
    }

    /**
     * 根据处方号获取处方信息
     *
     * @param prescriptionNo 处方号
     */
    public LiveData<Resource<ChineseMedicineCheck>> getPrescriptionInfo(final String prescriptionNo) {
        return new GetDataSimple<ChineseMedicineCheck>() {
            @Override
            protected Observable<ChineseMedicineCheck> createCall() {
                // prescriptionNo is not validated here; an empty or null number is passed straight
                // to the API.
                return ApiMethods.getApi().getPrescriptionInfo(prescriptionNo);
            }
        }.asLiveData();
    }

    /**
     * 配方复核
     *
     * @param prescriptionNo 处方号
     */
    public LiveData<Resource<SubmitResult>> checkPrescription(final String prescriptionNo) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                // Unlike getPrescriptionInfo, this submits the review and yields a SubmitResult
                // rather than the prescription itself.
                return ApiMethods.getApi().checkPrescription(prescriptionNo);
            }
        }.asLiveData();
    }

    /**
     * 获取房间信息
     *
     * @param roomBarCode 房间信息
     */
    public LiveData<Resource<RoomInfo>> getRoomInfo(final String roomBarCode) {
        return new GetDataSimple<RoomInfo>() {
            @Override
            protected Observable<RoomInfo> createCall() {
                // The scanned room barcode is forwarded unchanged; the result is a single
                // RoomInfo.
                return ApiMethods.getApi().getRoomInfo(roomBarCode);
            }
        }.asLiveData();
    }

    /**
     * 获取药香镜信息
     *
     * @param mirrorBarCode 药香镜信息
     */
    public LiveData<Resource<MirrorInfo>> getMirrorInfo(final String mirrorBarCode) {
        return new GetDataSimple<MirrorInfo>() {
            @Override
            protected Observable<MirrorInfo> createCall() {
                // Returns one MirrorInfo for one barcode; searchMirrorInfo below returns a list of
                // RoomMirrorInfo for the same kind of string.
                return ApiMethods.getApi().getMirrorInfo(mirrorBarCode);
            }
        }.asLiveData();
    }

    /**
     * 根据id或者名称查询药香镜列表
     *
     * @param mirrorBarCode 药香镜信息
     */
    public LiveData<Resource<List<RoomMirrorInfo>>> searchMirrorInfo(final String mirrorBarCode) {
        return new GetDataSimple<List<RoomMirrorInfo>>() {
            @Override
            protected Observable<List<RoomMirrorInfo>> createCall() {
                // The single string is sent as the search term, and the result is a list, which
                // may be empty when nothing matches.
                return ApiMethods.getApi().searchMirrorInfo(mirrorBarCode);
            }
        }.asLiveData();
    }

    /**
     * 根据房间编码获取房间中药香镜列表
     *
     * @param roomBarCode 房间编码
     */
    public LiveData<Resource<List<MirrorInfo>>> listMirrorAtRoom(final String roomBarCode) {
        return new GetDataSimple<List<MirrorInfo>>() {
            @Override
            protected Observable<List<MirrorInfo>> createCall() {
                // Yields MirrorInfo items, while getUnusedMirrorAtRoom below yields RoomMirrorInfo
                // items for the same room code.
                return ApiMethods.getApi().listMirrorAtRoom(roomBarCode);
            }
        }.asLiveData();
    }

    /**
     * 获取未使用的药香镜列表
     *
     * @param roomBarCode 房间编码
     */
    public LiveData<Resource<List<RoomMirrorInfo>>> getUnusedMirrorAtRoom(final String roomBarCode) {
        return new GetDataSimple<List<RoomMirrorInfo>>() {
            @Override
            protected Observable<List<RoomMirrorInfo>> createCall() {
                return ApiMethods.getApi().getUnusedMirrorAtRoom(roomBarCode);
            }
        }.asLiveData();
    }

    /**
     * 让药香镜出去或者进来
     *
     * @param mirrorBarCodeList 药香镜编码列表
     * @param roomBarCode       房间编码
     * @param operate           操作类型
     */
    public LiveData<Resource<SubmitResult>> mirrorBatchOperate(final List<String> mirrorBarCodeList, final String roomBarCode, final int operate) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                // The whole list and the room code go in one request; operate is forwarded as a
                // plain int with no range check here.
                return ApiMethods.getApi().mirrorBatchOperate(mirrorBarCodeList, roomBarCode, operate);
            }
        }.asLiveData();
    }

    /**
     * @param mirrorBarCode 药香镜编码
     * @param roomBarCode   房间编码
     */
    public LiveData<Resource<SubmitResult>> mirrorOperate(final String mirrorBarCode, final String roomBarCode) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                // Single-mirror counterpart of mirrorBatchOperate; it takes no operate argument.
                return ApiMethods.getApi().mirrorOperate(mirrorBarCode, roomBarCode);
            }
        }.asLiveData();
    }

    /**
     * 获取扫描间隔
     */
    public LiveData<Resource<String>> getScanInterval() {
        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                // The interval arrives as a String; any parsing to a number is left to the caller.
                return ApiMethods.getApi().getScanInterval();
            }
        }.asLiveData();
    }

    /**
     * 获取最大药香镜数
     */
    public LiveData<Resource<String>> getMirrorNumMax() {
        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                // Also delivered as a String, so the caller must parse it before comparing counts.
                return ApiMethods.getApi().getMirrorNumMax();
            }
        }.asLiveData();
    }


    public LiveData<Resource<String>> getTaskList0(String YHZL, int YHID, String SJZL, String KSSJ, String JSSJ, String RWLB, String PSZT, int pageNum, int pageSize) {
        // The request object is filled before the GetDataSimple is created so the anonymous class
        // can capture it; none of the parameters is reassigned, so they need no final modifier.
        TaskRequest taskRequest = new TaskRequest();
        taskRequest.setYHZL(YHZL);
        taskRequest.setYHID(YHID);
        taskRequest.setSJZL(SJZL);
        taskRequest.setKSSJ(KSSJ);
        taskRequest.setJSSJ(JSSJ);
        taskRequest.setRWLB(RWLB);
        taskRequest.setPSZT(PSZT);
        taskRequest.setPageNum(pageNum);
        taskRequest.setPageSize(pageSize);

        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                // Uses getThirdApi instead of getApi, and the result type is the raw String rather
                // than a domain object.
                return ApiMethods.getThirdApi().getTaskList(taskRequest);
            }
        }.asLiveData();
    }

    /**
     * 获取当前人的配送任务列表
     */
    public LiveData<Resource<List<DeliveryTask>>> getTaskList() {
        return new GetDataSimple<List<DeliveryTask>>() {
            @Override
            protected Observable<List<DeliveryTask>> createCall() {
                // Takes no arguments, so no person or date filter is sent from here.
                return ApiMethods.getApi().ListTaskByPersonTypeOrDate();
            }
        }.asLiveData();
    }

    /**
     * 接收任务
     */
    public LiveData<Resource<ReactionResult>> receiveTask(final int psid) {
        return new GetDataSimple<ReactionResult>() {
            @Override
            protected Observable<ReactionResult> createCall() {
                // psid is forwarded unchanged and the outcome arrives as a ReactionResult.
                return ApiMethods.getApi().receiveTask(psid);
            }
        }.asLiveData();
    }

    /**
     * 提交任务
     */
    public LiveData<Resource<ReactionResult>> submitTask(final int ID, final String SDSJ) {
        return new GetDataSimple<ReactionResult>() {
            @Override
            protected Observable<ReactionResult> createCall() {
                // ID and SDSJ are forwarded in that order.
                return ApiMethods.getApi().submitTask(ID, SDSJ);
            }
        }.asLiveData();
    }
}
