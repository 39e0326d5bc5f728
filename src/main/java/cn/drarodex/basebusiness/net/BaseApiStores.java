/*
 * Declares the server endpoints as a Retrofit service interface, which BaseApiClient.create turns
 * into a proxy bound to a base URL. Each method is a POST to a path relative to that URL; methods
 * marked FormUrlEncoded send their Field arguments as form fields, while Body methods serialise
 * one object through the client's converter factories. Observable methods run when subscribed,
 * through the RxJava2 adapter, and the two token methods return Call so TokenInterceptor can
 * execute them synchronously inside an interceptor. Each response is parsed into the domain type
 * named in its method's return type.
 */
package cn.drarodex.basebusiness.net;

import cn.drarodex.basebusiness.domain.AllReport;
import cn.drarodex.basebusiness.domain.BaseResult;
import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.basebusiness.domain.DocDepartment;
import cn.drarodex.basebusiness.domain.Doctor;
import cn.drarodex.basebusiness.domain.DoctorDetail;
import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.basebusiness.domain.MessageIdList;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.basebusiness.domain.ResultTradeBill;
import cn.drarodex.basebusiness.domain.TeJianUrl;
import cn.drarodex.basebusiness.domain.TejianImgUrl;
import cn.drarodex.basebusiness.utils.PayUtils.BillInfo;
import cn.drarodex.basebusiness.utils.PayUtils.PayModel;
import cn.drarodex.core.model.Token;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Two methods post to Pay/Refund with different fields: refund identifies the payment by
 * payInCode, Refund by tradeNumber and openId, and both send returns. getAccessToken and
 * getAccessToken2 both post to Passport/GetAccessToken; the first also sends account and password,
 * the second only the old token and key. A null Field argument, possible for the boxed idenType,
 * is left out of the form body by Retrofit.
 */
public interface BaseApiStores {

    //开发人员登陆接口
    @FormUrlEncoded
    @POST("Login/BaseUserLogin")
    Observable<BaseUser> getBaseUser(@Field("account") String account,
                                     @Field("password") String password,
                                     @Field("appCode") String appCode,
                                     @Field("userType") String userType,
                                     @Field("deviceId") String deviceId,
                                     @Field("systemType") String systemType,
                                     @Field("systemVer") String systemVer);

    //登录接口
    @FormUrlEncoded
    @POST("Passport/GetAccessToken")
    Call<Token> getAccessToken(@Field("account") String account,
                               @Field("password") String password,
                               @Field("oldAccessToken") String oldAccessToken,
                               @Field("key") String key);


    //得到用户菜单
    @FormUrlEncoded
    @POST("UserMenu/GetUserMenu")
    Observable<List<Menu>> getUserMenu(@Field("systemType") String systemType,
                                       @Field("userType") String userType);

    //得到科室医生
    @POST("YHGT/GetDoctorList")
    Observable<List<DocDepartment>> getDocDepartmentList();

    //根据科室id查询医生列表
    @FormUrlEncoded
    @POST("Doctor/GetDepartmentDoctorList")
    Observable<List<DoctorDetail>> getDoctorListByDepartId(@Field("departmentId") String departmentId);

    //得到所有挂号的科室列表
    @POST("Department/GetKSList")
    Observable<List<DocDepartment>> getDepartmentList();

    // 得到指定科室的医生列表
    @FormUrlEncoded
    @POST("YHGT/GetDoctorListByBMID")
    Observable<List<DoctorDetail>> getDoctorListByBMID(@Field("BMID") String BMID);

    //根据医生姓名或拼写查询医生列表
    @FormUrlEncoded
    @POST("YHGT/GetDoctorListByHZ")
    Observable<List<Doctor>> getDoctorListByHZ(@Field("HZ") String HZ);

    //查询当前人历史报告
    @FormUrlEncoded
    @POST("Report/GetPatientReportList")
    Observable<List<AllReport>> getPatientReportList(@Field("identification") String identification,
                                                     @Field("idenType") Integer idenType);

    //根据报告id查询报告单详情
    @FormUrlEncoded
    @POST("Report/GetReportDetailById")
    Observable<ReportDetail> getReportDetailById(@Field("examId") String examId,
                                                 @Field("identification") String identification,
                                                 @Field("idenType") Integer idenType);

    //根据条码号查询报告单详情
    @FormUrlEncoded
    @POST("Report/GetReportByBarcode")
    Observable<ReportDetail> getReportDetailByBarCode(@Field("barCode") String barCode);

    //获取体检报告地址（条码）
    @FormUrlEncoded
    @POST("Report/GetTJUrl")
    Observable<TeJianUrl> getGetTJUrlByBarCode(@Field("barCode") String barCode);

    //获取体检报告地址（报告书编码）
    @FormUrlEncoded
    @POST("Report/GetTejianImgURL")
    Observable<TejianImgUrl> getTejianImgURL(@Field("BGBS") String BGBS,
                                             @Field("JCLX") String JCLX);

    //得到所有消息
    @FormUrlEncoded
    @POST("Msg/GetMsgByUserIdTpid")
    Observable<List<Message>> getMsgByUserIdTpid(@Field("ptId") int ptId);

    //删除消息
    @POST("Msg/DeleteMsgByPtid")
    Observable<BaseResult> postDelete(@Body MessageIdList messageIdList);

    //消息标记为已读
    @POST("Msg/ReadMsgByPtid")
    Observable<BaseResult> postReaded(@Body MessageIdList messageIdList);

    //创建核算账单
    @POST("Pay/PaymentCreateBill")
    Observable<PayModel> CreateBill(@Body BillInfo billInfo);

    //查询交易账单
    @FormUrlEncoded
    @POST("Pay/QueryTradeBill")
    Observable<ResultTradeBill> queryTradeBill(@Field("tradeType") String tradeType,
                                               @Field("tradeNumber") String tradeNumber,
                                               @Field("platAppId") String platAppId,
                                               @Field("platType") String platType,
                                               @Field("cashierTradeNumber") String cashierTradeNumber);

    //退款
    @FormUrlEncoded
    @POST("Pay/Refund")
    Observable<ResultTradeBill> refund(@Field("payInCode") String payInCode,
                                       @Field("tradeType") String tradeType,
                                       @Field("platAppId") String platAppId,
                                       @Field("platType") String platType,
                                       @Field("returns") int returns);

    //退款
    @FormUrlEncoded
    @POST("Pay/Refund")
    Observable<ResultTradeBill> Refund(@Field("tradeType") String tradeType,
                                       @Field("tradeNumber") String tradeNumber,
                                       @Field("platAppId") String platAppId,
                                       @Field("platType") String platType,
                                       @Field("openId") String openId,
                                       @Field("returns") int returns);

    //刷新token
    @FormUrlEncoded
    @POST("Passport/GetAccessToken")
    Call<Token> getAccessToken2(@Field("oldAccessToken") String oldAccessToken,
                                @Field("key") String key);
}
