/*
 * Declares Retrofit endpoints for three groups: travel expense standards, repair requests, and car
 * sharing under the Sfc path. Each endpoint is a POST that returns an RxJava Observable.
 * Form-encoded methods send each @Field as a name=value pair. Multipart methods send each @Part as
 * its own part, and @PartMap adds further parts keyed by name. @Body methods serialize a whole
 * object with the client's converter. Callers get an instance through ApiMethods.getApi(), and the
 * request is made only when the Observable is subscribed.
 */
package cn.drarodex.module_old.net;

import cn.drarodex.module_old.m_repair.domain.RepairHistory;
import cn.drarodex.module_old.m_repair.domain.RepairItem;
import cn.drarodex.module_hub.domain.ReturnResult;
import cn.drarodex.module_old.m_sharecar.domain.CarInfo;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;
import cn.drarodex.module_old.m_sharecar.domain.PassengerTrip;
import cn.drarodex.module_old.m_sharecar.domain.PostCarRelease;
import cn.drarodex.module_old.m_sharecar.domain.PostInvite;
import cn.drarodex.module_old.m_travelstandard.domain.AccommodationStandards;
import cn.drarodex.module_old.m_travelstandard.domain.TravelStandard;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiStore {

    @POST("TravelExpenses/GetAccommodation")
    Observable<AccommodationStandards> getAccommodation();

    @POST("TravelExpenses/GetMeal")//伙食补助费
    Observable<TravelStandard> getMeal();

    @POST("TravelExpenses/GetMiscellaneousFee")//杂费
    Observable<TravelStandard> getMiscellaneousFee();

    @POST("TravelExpenses/GetUrbanTraffic")//城市间交通费
    Observable<TravelStandard> getUrbanTraffic();

    //    报修
    @POST("Repair/GetRepairItem")
    Observable<List<RepairItem>> getRepairItems();

    /**
     * Repair request without an attachment, sent as form fields; unlike ApplyToRepairHasFile it
     * carries no TASKID.
     */
    @FormUrlEncoded
    @POST("Repair/ApplyToRepairNoFile")
    Observable<ReturnResult> ApplyToRepairNoFile(
            @Field("RYKID") String RYKID, @Field("FWDM") String FWDM, @Field("ADDR") String ADDR,
            @Field("ISURGENT") String ISURGENT, @Field("YQFWSJ") String YQFWSJ,
            @Field("RWMS") String RWMS);

    /**
     * Each String part is written through the client's converter, and params supplies any further
     * parts, keyed by part name.
     */
    @Multipart
    @POST("Repair/ApplyToRepairHasFile")
    Observable<ReturnResult> ApplyToRepairHasFile(
            @Part("TASKID") String TASKID, @Part("RYKID") String RYKID, @Part("FWDM") String FWDM,
            @Part("ADDR") String ADDR, @Part("ISURGENT") String ISURGENT,
            @Part("YQFWSJ") String YQFWSJ, @Part("RWMS") String RWMS,
            @PartMap Map<String, RequestBody> params);

    /**
     * Posts to the same path as ApplyToRepairHasFile but leaves every part to the map, text fields
     * included.
     */
    @Multipart
    @POST("Repair/ApplyToRepairHasFile")
    Observable<ReturnResult> ApplyToRepairHasFile2(
            @PartMap Map<String, RequestBody> params);

    /**
     * Paged query: PAGE_INDEX and PAGE_SIZE are sent as form integers alongside the RYKID and
     * CACHEFLAG strings.
     */
    @FormUrlEncoded
    @POST("Repair/GetMyHistoryList")
    Observable<List<RepairHistory>> getRepirHistory(@Field("RYKID") String RYKID,
                                                    @Field("CACHEFLAG") String CACHEFLAG, @Field("PAGE_INDEX") int PAGE_INDEX,
                                                    @Field("PAGE_SIZE") int PAGE_SIZE);

    @FormUrlEncoded
    @POST("Repair/DeleteRepairByID")
    Observable<ReturnResult> deleteRepair(@Field("TASKID") int TASKID, @Field("RYKID") String RYKID);


    //拼车
    @FormUrlEncoded
    @POST("Sfc/GetCarInfo")
    Observable<CarInfo> getCarInfo(@Field("rykid") String rykid);

    @FormUrlEncoded
    @POST("Sfc/AddCarInfo")
    Observable<String> addCarInfo(
            @Field("rykid") String rykid,
            @Field("Car_plate") String Car_plate,
            @Field("Color") String Color,
            @Field("Brand") String Brand,
            @Field("Model") String Model,
            @Field("AliPay") String AliPay);

    /**
     * Same path as addCarInfo, but the whole CarInfo object is sent as the request body instead of
     * separate form fields.
     */
    @POST("Sfc/AddCarInfo")
    Observable<String> AddCarInfo(@Body CarInfo carInfo);

    @FormUrlEncoded
    @POST("Sfc/GetCarInfo")
    Observable<CarInfo> AddCarInfo(@Field("rykid") String rykid);

    @POST("Sfc/AddRelease")
    Observable<String> AddRelease(@Body PostCarRelease carInfo);

    @FormUrlEncoded
    @POST("Sfc/CancelRelease")
    Observable<String> cancelRelease(@Field("releaseId") int releaseId);

    /**
     * Sends no parameters, and the reply is read as a single CarInfo.
     */
    @POST("Sfc/GetMyCarReleasee")
    Observable<CarInfo> getCarReleaseByCondition();


    /**
     * Shares Sfc/getRelease with getAllRelease; this one sends only releaseType and no content
     * field.
     */
    @FormUrlEncoded
    @POST("Sfc/getRelease")
    Observable<List<CarRelease>> getMyRelease(@Field("releaseType") int releaseType);

    @FormUrlEncoded
    @POST("Sfc/getRelease")
    Observable<List<CarRelease>> getAllRelease(@Field("content") String content,
                                               @Field("releaseType") int releaseType);

    @POST("Sfc/GetMyCarReleaseHistory")
    Observable<List<CarRelease>> getMyCarReleaseHistory();

    @POST("Sfc/GetMyPassengerReleaseHistory")
    Observable<List<PassengerTrip>> getMyTripHistory();

    /**
     * The PostInvite object is serialized as the request body.
     */
    @POST("Sfc/invite")
    Observable<String> invite(@Body PostInvite postInvite);

    /**
     * Both orderid and type are sent as form integers.
     */
    @FormUrlEncoded
    @POST("Sfc/CancelOrder")
    Observable<String> cancelOrder(@Field("orderid") int orderid, @Field("type") int type);

}
