/*
 * Wraps the share-car backend calls for the UI. Each public method builds an anonymous
 * GetDataSimple whose createCall returns the matching ApiMethods.getApi() Observable, and gives
 * the caller the LiveData of Resource that asLiveData returns. Only addRelease does work of its
 * own: it copies a draft held in ShareCarData into a PostCarRelease and stamps it with the
 * signed-in user's number before posting. Arguments and the built request are captured by the
 * anonymous classes, so they must be effectively final. This class declares no fields, so nothing
 * is kept here between calls.
 */
package cn.drarodex.module_old.m_sharecar.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_old.m_sharecar.data.ShareCarData;
import cn.drarodex.module_old.m_sharecar.domain.CarInfo;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;
import cn.drarodex.module_old.m_sharecar.domain.PassengerTrip;
import cn.drarodex.module_old.m_sharecar.domain.PostCarRelease;
import cn.drarodex.module_old.m_sharecar.domain.PostInvite;
import cn.drarodex.module_old.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

public class ShareCarViewModel extends BaseViewModel {

    /**
     * Picks the source draft by releaseType: 1 reads ShareCarData.getCarRelease() and 2 reads
     * ShareCarData.getPassengerTrip(), and either branch fills the same eleven fields of one
     * PostCarRelease. Any other value skips both branches and posts a PostCarRelease with none of
     * these fields set by this method. The draft for the chosen type must already be stored in
     * ShareCarData, since its getters are called without a null check.
     */
    public LiveData<Resource<String>> addRelease(int releaseType) {//发布信息
        //构造发布的实体类
        //releaseType,1 发布车源，2发布行程
        PostCarRelease postCarRelease = new PostCarRelease();
        if (releaseType == 1) {
            CarRelease carRelease = ShareCarData.getCarRelease();
            postCarRelease.setGOTIME(carRelease.getGoTime());
            postCarRelease.setFROM(carRelease.getFrom());
            postCarRelease.setTO(carRelease.getTo());
            postCarRelease.setREMARK(carRelease.getRemark());
            postCarRelease.setSEAT(carRelease.getSeat());
            // RELEASETYPE comes from the draft's own getReleaseType, not from the releaseType
            // argument, so the posted type is whatever the draft holds.
            postCarRelease.setRELEASETYPE(carRelease.getReleaseType());
            // Opid is the current user's number converted to a String by concatenation, so a
            // number 1024 becomes "1024". UserData.getBaseUser() must return a user here.
            postCarRelease.setOpid(UserData.getBaseUser().getNo() + "");
            postCarRelease.setFROMLONGITUDE(carRelease.getFromLongitude());
            postCarRelease.setFROMLATITUDE(carRelease.getFromLatitude());
            postCarRelease.setTOLONGITUDE(carRelease.getToLongitude());
            postCarRelease.setTOLATITUDE(carRelease.getToLatitude());
        } else if (releaseType == 2) {
            PassengerTrip passengerTrip = ShareCarData.getPassengerTrip();
            postCarRelease.setGOTIME(passengerTrip.getGoTime());//出行时间
            postCarRelease.setFROM(passengerTrip.getFrom());//出发地点
            postCarRelease.setTO(passengerTrip.getTo());//到达地点
            postCarRelease.setREMARK(passengerTrip.getRemark());//备注
            postCarRelease.setSEAT(passengerTrip.getSeat());//座位数量
            postCarRelease.setRELEASETYPE(passengerTrip.getReleaseType());//发布类型 1.车源 2.行程
            postCarRelease.setOpid(UserData.getBaseUser().getNo() + "");
            postCarRelease.setFROMLONGITUDE(passengerTrip.getFromLongitude());
            postCarRelease.setFROMLATITUDE(passengerTrip.getFromLatitude());
            postCarRelease.setTOLONGITUDE(passengerTrip.getToLongitude());
            postCarRelease.setTOLATITUDE(passengerTrip.getToLatitude());
        }
        //请求网络接口
        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                // The PostCarRelease built above is captured by the anonymous class and is the
                // object handed to AddRelease.
                return ApiMethods.getApi().AddRelease(postCarRelease);
            }
        }.asLiveData();
    }

    /**
     * condition and releaseType are forwarded unchanged to getAllRelease, and nothing here checks
     * either value.
     */
    public LiveData<Resource<List<CarRelease>>> getReleaseList(String condition, int releaseType) {
//获取发布信息
// releaseType,1 发布车源，2 发布行程
        return new GetDataSimple<List<CarRelease>>() {
            @Override
            protected Observable<List<CarRelease>> createCall() {
                return ApiMethods.getApi().getAllRelease(condition, releaseType);
            }
        }.asLiveData();
    }


    /**
     * The PostInvite is sent exactly as the caller built it.
     */
    public LiveData<Resource<String>> invite(PostInvite postInvite) {
//邀请接口
        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                return ApiMethods.getApi().invite(postInvite);
            }
        }.asLiveData();
    }


    /**
     * Only releaseType is passed, with no user number, unlike getCarInfo and addCarInfo.
     */
    public LiveData<Resource<List<CarRelease>>> getMyRelease(int releaseType) {
//获取自己车行程和车源信息
//释放类型，1车源，2行程
        return new GetDataSimple<List<CarRelease>>() {
            @Override
            protected Observable<List<CarRelease>> createCall() {
                return ApiMethods.getApi().getMyRelease(releaseType);
            }
        }.asLiveData();
    }


    public LiveData<Resource<CarInfo>> getCarInfo(String userNo) {
        //获取车辆信息
        return new GetDataSimple<CarInfo>() {
            @Override
            protected Observable<CarInfo> createCall() {
                return ApiMethods.getApi().getCarInfo(userNo);
            }
        }.asLiveData();
    }

    /**
     * All six values go to addCarInfo in this order with no local validation, so null or blank
     * fields reach the API call as they are.
     */
    public LiveData<Resource<String>> addCarInfo(String userNo, String carNumber, String carColor, String brand, String carModel, String aliPay) {
        //新增车辆信息
        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                return ApiMethods.getApi().addCarInfo(userNo, carNumber, carColor, brand, carModel, aliPay);
            }
        }.asLiveData();
    }


    public LiveData<Resource<List<PassengerTrip>>> getMyTripHistory() {
        //获取个人行程历史
        return new GetDataSimple<List<PassengerTrip>>() {
            @Override
            protected Observable<List<PassengerTrip>> createCall() {
                return ApiMethods.getApi().getMyTripHistory();
            }
        }.asLiveData();
    }

    public LiveData<Resource<String>> cancelRelease(int ID) {
        //删除我的发布
        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                return ApiMethods.getApi().cancelRelease(ID);
            }
        }.asLiveData();
    }

    /**
     * orderId and type are passed through unchanged, and type has no meaning assigned to it in
     * this method.
     */
    public LiveData<Resource<String>> cancelOrder(int orderId, int type) {
        //取消订单
        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                return ApiMethods.getApi().cancelOrder(orderId, type);
            }
        }.asLiveData();
    }


    /**
     * Takes no arguments, like getMyTripHistory, so which user's history is returned is not chosen
     * here.
     */
    public LiveData<Resource<List<CarRelease>>> getMyCarReleaseHistory() {
        //获取个人接单历史
        return new GetDataSimple<List<CarRelease>>() {
            @Override
            protected Observable<List<CarRelease>> createCall() {
                return ApiMethods.getApi().getMyCarReleaseHistory();
            }
        }.asLiveData();
    }


}
