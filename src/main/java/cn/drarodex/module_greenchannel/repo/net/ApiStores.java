/*
 * Declares the module's HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable of the parsed response type, and every method carries the project's @OldResult
 * annotation. Relative paths resolve against the base URL chosen in ApiMethods.getApi(). Most
 * calls with arguments send them as URL-encoded form fields, two send a whole object as the
 * request body, and two are multipart uploads. Callers subscribe to the Observable to trigger the
 * request.
 */
package cn.drarodex.module_greenchannel.repo.net;

import cn.drarodex.core.net.annotation.OldResult;
import cn.drarodex.module_greenchannel.domain.DocInfo;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ResultModel;
import cn.drarodex.module_greenchannel.domain.UploadAttachmentResult;
import cn.drarodex.module_greenchannel.domain.UploadRecord;
import cn.drarodex.module_greenchannel.domain.UserBaseInfo;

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

/**
 * API.
 */
public interface ApiStores {

    /**
     * 获取当前用户的基本信息
     */
    @OldResult
    @POST("EmergencyPretreatment/BaseInfo")
    Observable<UserBaseInfo> getUserBaseInfo();

    /**
     * Both times go as plain strings in form fields startTime and endTime, so callers must format
     * them the way the server expects; nothing here converts them.
     */
    @OldResult
    @FormUrlEncoded
    @POST("Pat/GetHistoryPatList")
    Observable<List<PatientBaseInfo>> getHisPatList(@Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Looks up a single patient by the inpatient number, sent as form field inpatientNo.
     */
    @OldResult
    @FormUrlEncoded
    @POST("Pat/GetPatientByZyh")
    Observable<PatientBaseInfo> getPatInfoByZYH(@Field("inpatientNo") String zyh);

    /**
     * Takes no parameters, so any time window for this list is decided by the server.
     */
    @OldResult
    @POST("Pat/GetLstdPatList")
    Observable<List<PatientBaseInfo>> get24HPatList();

    //病人信息录入
    @OldResult
    @POST("Pat/UpdatePat")
    Observable<ResultModel> uploadPBI(@Body PatientBaseInfo body);

    //患者信息删除
    @OldResult
    @FormUrlEncoded
    @POST("Pat/DeletePat")
    Observable<ResultModel> deletePat(@Field("rzid") Long rzid);


    /**
     * Identifies the record by the same rzid form field that deletePat uses.
     */
    @OldResult
    @FormUrlEncoded
    @POST("Pat/SendSms")
    Observable<ResultModel> sendMsg(@Field("rzid") Long rzid);

    /**
     * Multipart upload where each map key becomes a part name and each RequestBody its content, so
     * the caller builds every part, file parts included.
     */
    @OldResult
    @Multipart
    @POST("Attachment/UploadAttach")
    Observable<UploadAttachmentResult> uPdateFisrtXDTImg(@PartMap Map<String, RequestBody> params);

    /**
     * Multipart rather than form encoded, so the list and recid go as two named parts, each
     * converted by the client's configured converter.
     */
    @OldResult
    @Multipart
    @POST("EmergencyPretreatment/resetVal")
    Observable<ResultModel> delelteUrl(@Part("lstImgUrl") List<String> list, @Part("recid") int recid);

    // 上传执行记录
    @OldResult
    @POST("EmergencyPretreatment/uploadExecRecord")
    Observable<ResultModel> uploadExecRecord(@Body UploadRecord record);

    //    更新最新的可执行实体集合
    @OldResult
    @POST("EmergencyPretreatment/getConfig")
    Observable<List<ItemConfig>> getItemConfig();

    /**
     * Returns execution records for one temporary patient number and a lastTime cut-off; a list of
     * this type is what getLastRecordByItem in CommonDetailActivity scans.
     */
    @OldResult
    @FormUrlEncoded
    @POST("EmergencyPretreatment/getExecRecord")
    Observable<List<ExecRecord>> getExecRecord(@Field("lsbrbh") String lsbrbh, @Field("lastTime") String lastTime);

    /**
     * Fetches one doctor record by the permanentNO form field.
     */
    @OldResult
    @FormUrlEncoded
    @POST("Doctor/GetDoctorByPerNO")
    Observable<DocInfo> getDocInfoByZSM(@Field("permanentNO") String permanentNO);

}
