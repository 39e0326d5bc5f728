/*
 * Declares the logistics module's HTTP endpoints as Retrofit methods, grouped into card
 * transaction records, ward and patient lookups, patient meal orders, staff canteen ordering, and
 * room and bed booking. Every method is a POST to a path relative to the base URL supplied by
 * ApiMethods.getApi(), which is where callers get an implementation. Methods marked
 * @FormUrlEncoded send each @Field argument as a form field under its quoted name, while @Body
 * methods send a whole domain object as the request body. All but one return an RxJava Observable,
 * which issues the request when subscribed and emits the parsed reply; checkUserRoomPermission
 * returns a Call instead.
 */
package cn.drarodex.module_logistics.repository.net;

import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_logistics.domain.Address;
import cn.drarodex.module_logistics.domain.AddressType;
import cn.drarodex.module_logistics.domain.CardBalance;
import cn.drarodex.module_logistics.domain.InPatientBaseInfo;
import cn.drarodex.module_logistics.domain.Meal;
import cn.drarodex.module_logistics.domain.MealList;
import cn.drarodex.module_logistics.domain.MealTime;
import cn.drarodex.module_logistics.domain.Order;
import cn.drarodex.module_logistics.domain.PatientMealList;
import cn.drarodex.module_logistics.domain.RecordsOfYKT;
import cn.drarodex.module_logistics.domain.ReturnResultOther;
import cn.drarodex.module_logistics.domain.WardInfo;
import cn.drarodex.module_logistics.domain.WardOrder;
import cn.drarodex.module_logistics.domain.room.BedSum;
import cn.drarodex.module_logistics.domain.room.CancelOrderList;
import cn.drarodex.module_logistics.domain.room.ChooseBed;
import cn.drarodex.module_logistics.domain.room.OrderInfoCollection;
import cn.drarodex.module_logistics.domain.room.OrderList;
import cn.drarodex.module_logistics.domain.room.RoomInfo;
import cn.drarodex.module_logistics.domain.room.RoomTimeInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiStores {

    /**
     * 销卡缴费记录
     */
    @FormUrlEncoded
    @POST("Ykt/GetOpList")
    Observable<List<RecordsOfYKT>> getRecordsOfKa(@Field("yktId") long yktId, @Field("pageIndex") int pageIndex);

    /**
     * 获取医院病区信息
     */
    @POST("Department/GetWardList")
    Observable<List<WardInfo>> getWardList();

    /**
     * 判断病区是否可用
     *
     * @param wardId
     */
    @FormUrlEncoded
    @POST("Diet/CanOrderWard")
    Observable<SubmitResult> canOrderWard(@Field("wardId") int wardId);

    /**
     * 根据住院号获取病人信息
     */
    @FormUrlEncoded
    @POST("Patient/GetPatientBaseInfoByInpatientNo")
    Observable<InPatientBaseInfo> getPatientBaseInfoByInpatientNo(@Field("inpatientNO") String inpatientNO);

    /**
     * 根据机器卡的卡号获取病人信息
     */
    @FormUrlEncoded
    @POST("Patient/getPatientBaseInfoByCarNum")
    Observable<InPatientBaseInfo> getPatientBaseInfoByCarNum(@Field("cardNum") String cardNum);

    /**
     * 根据病区获取当前订单
     */
    @FormUrlEncoded
    @POST("MealV2/GetWardMealOrderByWardId")
    Observable<WardOrder> getWardMealOrderByWardId(@Field("wardId") int wardId);

    /**
     * 提交病人定餐
     */
    @POST("MealV2/AddPatientMeal")
    Observable<ReturnResultOther> addPatientMeal(@Body PatientMealList patientMealList);

    /**
     * 取消病人订单
     */
    @FormUrlEncoded
    @POST("MealV2/CancelPatientOrder")
    Observable<SubmitResult> cancelPatientOrder(@Field("orderId") int orderId);

    /**
     * 获取病人订单列表
     */
    @FormUrlEncoded
    @POST("MealV2/GetPatientOrderList")
    Observable<List<Order>> getPatientOrderList(@Field("inpatientId") int inpatientId);

    /**
     * 获取病人的饭堂地址列表
     */
    @FormUrlEncoded
    @POST("MealV2/GetPatientMealList")
    Observable<List<Meal>> getPatientMealList(@Field("area") String area);


    ///////// 员工点餐 慎重

    /**
     * 添加点餐记录
     */
    @POST("Meal/AddMeal")
    Observable<SubmitResult> addMeal(@Body MealList mealList);

    /**
     * 获取饭堂类型列表
     */
    @FormUrlEncoded
    @POST("Meal/GetAddressType")
    Observable<List<AddressType>> getAddressType(@Field("updateTime") String updateTime);

    /**
     * 获取饭堂地址列表
     */
    @FormUrlEncoded
    @POST("Meal/GetAddressList")
    Observable<List<Address>> getAddressList(@Field("updateTime") String updateTime);

    /**
     * 饭堂地址定餐
     */
    @FormUrlEncoded
    @POST("Meal/GetMealList")
    Observable<List<Meal>> getMealList(@Field("area") String area);

    /**
     * 获取餐品分类列表
     */
    @FormUrlEncoded
    @POST("Meal/GetMealTime")
    Observable<List<MealTime>> getMealTime(@Field("updateTime") String updateTime);

    /**
     * 获取消费余额
     */
    @POST("Meal/GetCardBalance")
    Observable<CardBalance> getCardBalance();

    /**
     * 获取我的订单
     */
    @POST("Meal/GetOrderList")
    Observable<List<Order>> getOrderList();

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("Meal/CancelOrder")
    Observable<SubmitResult> cancelOrder(@Field("orderId") int orderId);



    /////////订房 更慎重

    /**
     * 获取房间列表信息
     */
    @FormUrlEncoded
    @POST("Room/GetRoomInfo")
    Observable<List<RoomInfo>> getRoomInfo(@Field("updateTime") String updateTime);

    /**
     * 获取房间可订市间段点
     */
    @FormUrlEncoded
    @POST("Room/GetRoomBaseInfo")
    Observable<List<RoomTimeInfo>> getBaseRoomTimeInfo(@Field("updateTime") String updateTime);

    /**
     * 获取房间可用床位端
     */
    @FormUrlEncoded
    @POST("Room/GetBedSurplus")
    Observable<List<BedSum>> getBedSurplus(@Field("minDate") String minDate, @Field("maxDate") String maxDate);

    /**
     * 获取所有用户订单 入库 、已结算
     */
    @POST("Room/GetAllOrderList")
    Observable<OrderInfoCollection> getAllOrderList();

    /**
     * 获取当前用户订单
     */
    @FormUrlEncoded
    @POST("Room/GetMyOrderList")
    Observable<OrderInfoCollection> getMyOrderList(@Field("minDate") String minDate, @Field("maxDate") String maxDate);

    /**
     * 订房主要接口
     */
    @POST("Room/AddOrder")
    Observable<SubmitResult> addOrder(@Body OrderList orderList);

    /**
     * 用户是否有权限订房
     *
     * @param custmerId
     */
    @FormUrlEncoded
    @POST("Room/IsHasPower")
    Observable<SubmitResult> checkUserRoomPermissions(@Field("custmerId") int custmerId, @Field("rykId") int rykId);

    /**
     * Posts the same Room/IsHasPower form as checkUserRoomPermissions, with custmerId and rykId as
     * int fields, but returns a Retrofit Call. A Call sends nothing until execute() runs it on the
     * calling thread, blocking, so it must not run on the main thread, or until enqueue() runs it
     * in the background with a callback. A Call can be executed only once, and clone() gives a
     * fresh one for a retry.
     */
    @FormUrlEncoded
    @POST("Room/IsHasPower")
    Call<SubmitResult> checkUserRoomPermission(@Field("custmerId") int custmerId, @Field("rykId") int rykId);

    /**
     * 取消预定总订单
     */
    @POST("Room/CancelOrder")
    Observable<SubmitResult> cancelOrder(@Body CancelOrderList list);

    /**
     * 入住
     */
    @FormUrlEncoded
    @POST("Room/ChekInOrder")
    Observable<SubmitResult> checkInOrder(@Field("orderId") int orderId, @Field("roomId") int roomId, @Field("bedId") int bedId);


    /**
     * 离开
     */
    @FormUrlEncoded
    @POST("Room/CheckOutOrder")
    Observable<SubmitResult> checkOutOrder(@Field("orderId") int orderId, @Field("rykId") int rykId);

    /**
     * 分配床位
     *
     * @param custmerId 客户人id
     * @param rykId 请求人id
     */
    @FormUrlEncoded
    @POST("Room/ChooseBed")
    Observable<ChooseBed> chooseBed(@Field("custmerId") int custmerId, @Field("rykId") int rykId);


}
