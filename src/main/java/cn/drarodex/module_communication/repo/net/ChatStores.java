/*
 * Declares the Retrofit endpoints this module calls: chat records and messages, sending a message,
 * topics, patient self-reports, the cloud clinic state, the electronic visit card, phone consult
 * state and medicine search. Each method is an HTTP POST to a path relative to the base URL that
 * ChatApiMethods.getApi() binds. Each reply is parsed into the typed Observable. Most methods send
 * form-encoded fields named in their @Field annotations; sendMessage sends a multipart body, and
 * getAdvisoryState sends no body. Write operations answer with a ReturnCode, which the activities
 * read through RET_CODE and RET_INFO.
 */
package cn.drarodex.module_communication.repo.net;

import cn.drarodex.module_communication.domain.ChatMessage;
import cn.drarodex.module_communication.domain.ChatRecord;
import cn.drarodex.module_communication.domain.ConsultState;
import cn.drarodex.module_communication.domain.ElectronicCard;
import cn.drarodex.module_communication.domain.HealthSelfReport;
import cn.drarodex.module_communication.domain.MedicineResult;
import cn.drarodex.module_communication.domain.ReturnCode;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Calls are lazy: a Retrofit Observable makes its request only when subscribed, and each
 * subscription sends a new request. Retrofit leaves out a form field whose argument is null, so a
 * null ZSBH, state or openPay is not sent at all. Two paths are each mapped by two methods.
 * GetNewHFByJLIDForBR is used by getNewMassChatMessages and getNewDoctorChatMessages with the same
 * fields. AddGTJL is used by createTopic, which sends YSYHID and BT as longs, and by addGTJL,
 * which sends them as an int and a String. In sendMessage each PartMap key becomes a part name and
 * the file is one more part.
 */
public interface ChatStores {

    //网络获取医生端聊天记录
    @FormUrlEncoded
    @POST("YHGT/GetNewYHGTJLForYs")
    Observable<List<ChatRecord>> getNewDcotorChatRecords(@Field("YSYHID") long ysyhid, @Field("JLSJ") String jlsj);

    //网络获取患者端聊天记录
    @FormUrlEncoded
    @POST("YHGT/GetNewYHGTJLForBR")
    Observable<List<ChatRecord>> getNewMassChatRecords(@Field("BRBH") String brbh,@Field("JLSJ") String jlsj);

    //网络获取最新的聊天消息
    @FormUrlEncoded
    @POST("YHGT/GetNewHFByJLIDForBR")
    Observable<List<ChatMessage>> getNewMassChatMessages(@Field("BRBH") String brbh, @Field("JLID") long jlid, @Field("HFSJ") String hfsj, @Field("origin") String origin);

    //网络获取最新的聊天消息
    @FormUrlEncoded
    @POST("YHGT/GetNewHFByJLIDForBR")
    Observable<List<ChatMessage>> getNewDoctorChatMessages(@Field("BRBH") String brbh, @Field("JLID") long jlid, @Field("HFSJ") String hfsj, @Field("origin") String origin);

    //网络发送消息
    @Multipart
    @POST("Register/AddHFXXNew")
    Observable<ReturnCode> sendMessage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    //发起话题
    @FormUrlEncoded
    @POST("YHGT/AddGTJL")
    Observable<ReturnCode> createTopic(@Field("BRBH") String BRBH, @Field("YSYHID") long YSYHID, @Field("BT") long BT, @Field("NR") String NR);

    //发起话题
    @FormUrlEncoded
    @POST("YHGT/AddGTJL")
    Observable<ReturnCode> addGTJL(@Field("BRBH") String BRBH, @Field("YSYHID") int YSYHID, @Field("BT") String BT, @Field("NR") String NR);

    /**
     * 查询患者自述
     */
    @FormUrlEncoded
    @POST("HealthSelfManage/GetList")
    Observable<List<HealthSelfReport>> getSelfReportList(@Field("BRBH") String BRBH);

    /**
     * 添加或编辑自述
     */
    @FormUrlEncoded
    @POST("HealthSelfManage/AddOrEdit")
    Observable<ReturnCode> addOrEditSelfReport(@Field("ZSBH") Integer ZSBH, @Field("ZT") String ZT, @Field("NR") String NR, @Field("BRBH") String BRBH);

    /**
     * 删除自述
     */
    @FormUrlEncoded
    @POST("HealthSelfManage/Delete")
    Observable<ReturnCode> deleteSelfReport(@Field("ZSBH") Integer ZSBH, @Field("ZT") String ZT, @Field("NR") String NR, @Field("BRBH") String BRBH);

    /**
     * 查询云门诊状态
     */
    @POST("YHGT/GetAdvisoryState")
    Observable<ReturnCode> getAdvisoryState();

    /**
     * 设置或取消设置云门诊状态
     */
    @FormUrlEncoded
    @POST("YHGT/SetAdvisoryState")
    Observable<ReturnCode> setAdvisoryState(@Field("state") Integer state);


    /**
     * 电子就诊卡查询
     */
    @FormUrlEncoded
    @POST("Card/getElectronicCard")
    Observable<ElectronicCard> getElectronicCard(@Field("cardNum") String cardNum, @Field("openPay") Boolean openPay);

    /**
     * 查询电话咨询状态
     */
    @FormUrlEncoded
    @POST("YHGT/GetPhoneConsultState")
    Observable<ConsultState> GetPhoneConsultState(@Field("consultId") int consultId);

    /**
     * 创建AxB关系
     */
    @FormUrlEncoded
    @POST("YHGT/AxBPhoneNumberBanding")
    Observable<ConsultState> AxBPhoneNumberBanding(@Field("consultId") int consultId, @Field("operate") int operate);

    /**
     * 搜索药品
     */
    @FormUrlEncoded
    @POST("YHGT/SearchMedicalByName")
    Observable<List<MedicineResult>> searchMedicalByName(@Field("mc") String medicineName);
}
