/*
 * Declares the app's HTTP calls as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method turns its arguments into a POST request. The returned
 * RxJava Observable emits the response body, converted to the declared domain type. Relative paths
 * such as "Login/LoginOut" resolve against the Retrofit instance's base URL, and methods that give
 * a full URL bypass it. Form-encoded methods send their @Field values as key=value pairs, @Body
 * methods pass the whole object to the registered converter, and the avatar upload sends each map
 * entry as its own part. Nothing is shared between calls, so any required order is left to
 * callers.
 */
package cn.drarodex.masses.repository.net;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.masses.domain.BigDepartment;
import cn.drarodex.masses.domain.CardBalance;
import cn.drarodex.masses.domain.CardNumList;
import cn.drarodex.masses.domain.CardQRCode;
import cn.drarodex.masses.domain.CheckUser;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.domain.DoctorArrange;
import cn.drarodex.masses.domain.DoctorIntroduction;
import cn.drarodex.masses.domain.FaceDetectResult;
import cn.drarodex.masses.domain.HospitalDynamic;
import cn.drarodex.masses.domain.KaBalance;
import cn.drarodex.masses.domain.NoSenseSignReturn;
import cn.drarodex.module_logistics.domain.RecordsOfYKT;
import cn.drarodex.masses.domain.ResBIRealUrl;
import cn.drarodex.masses.domain.ReturnResult;
import cn.drarodex.masses.domain.ScanLoginGroup;
import cn.drarodex.masses.domain.ScheduleInfo;
import cn.drarodex.masses.domain.SmallDepartment;
import cn.drarodex.masses.domain.Temperature;
import cn.drarodex.masses.domain.TemperatureHistory;
import cn.drarodex.masses.domain.UnBindCard;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.domain.YuYueQueue;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.domain.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * 接口访问
 */
public interface ApiStores {

    /*---------------------------登录注册----------------------------------------*/
    /**
     * 用户信息检验
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("Register/CheckPhone")
    Observable<VerificationCodeReturn> checkPhone(@Field("phone") String phone);

    /**
     * 获取双因子登录信息
     * @return
     */
    @POST("Login/GetTwoFactor")
    Observable<VerificationCodeReturn> getTwoFactor();

    /**
     *
     * 获取验证码
     * @return
     */
    @FormUrlEncoded
    @POST("VerificationCode/GetVerCode")
    Observable<VerificationCodeReturn> getYzm(@Field("channel")int channel, @Field("identification")String identification,@Field("action")String action);

    @FormUrlEncoded
    @POST("Register/CheckAccount")
    Observable<VerificationCodeReturn> checkAccount(@Field("account") String account);

    /**
     * Sends the ID number under the camel-case key "idCard". Keys go out exactly as written, so
     * this key differs from the all-lowercase "idcard" that updateUserIDCard posts. Each key has
     * to stay as its own endpoint expects, and the two cannot be unified on the client side alone.
     */
    @FormUrlEncoded
    @POST("Register/CheckIdCard")
    Observable<VerificationCodeReturn> checkIdCard(@Field("idCard") String idCard);

    /**
     *
     * 获取登录验证码
     * @return
     */
    @FormUrlEncoded
    @POST("VerificationCode/GetLoginVerCode")
    Observable<VerificationCodeReturn> getLoginVerCode(@Field("channel")int channel, @Field("identification")String identification,@Field("action")String action);

    /**
     * Sends six string fields in parameter order: phone, deviceId, userType, appCode, systemType
     * and systemVer. The reply is parsed as CheckUser, the same type userLoginByPhone returns. The
     * ID-based and two-factor logins return BaseUser instead, so a caller that switches between
     * these paths must handle both result types.
     */
    @FormUrlEncoded
    @POST("Register/ReRegister")
    Observable<CheckUser> reRegister(@Field("phone")String phone, @Field("deviceId")String deviceId, @Field("userType")String userType, @Field("appCode") String appCode, @Field("systemType")String systemType, @Field("systemVer")String systemVer);

    /**
     * 用户 电话+Id登录
     * @param phone
     * @param userId
     * @param deviceId
     * @param userType
     * @param systemType
     * @param systemVer
     * @return
     */
    @FormUrlEncoded
    @POST("Login/UserPhoneUserIDLogin")
    Observable<BaseUser> userPhoneUserIDLogin(@Field("userId")int userId,@Field("phone")String phone,
                                              @Field("deviceId")String deviceId, @Field("userType")String userType,
                                              @Field("systemType")String systemType, @Field("systemVer")String systemVer, @Field("channel")int channel);


    /**
     * 用户 电话+短信验证码登录
     * @param appCode
     * @param userType
     * @param deviceId
     * @param code
     * @param action
     * @param phone
     * @param systemType
     * @param systemVer
     * @return
     */
    @FormUrlEncoded
    @POST("Login/UserPhoneLogin")
    Observable<CheckUser> userLoginByPhone(@Field("appCode")String appCode, @Field("userType")String userType, @Field("deviceId")String deviceId, @Field("code")String code, @Field("action")String action, @Field("phone")String phone, @Field("systemType")String systemType, @Field("systemVer")String systemVer);


    /**
     * 绑定手机号登录（sa密钥获取Id用）
     * @param phone
     * @param username
     * @param checkUserId
     * @param deviceId
     * @param userType
     * @param systemType
     * @param systemVer
     * @return
     */
    @FormUrlEncoded
    @POST("Login/CheckNameLogin")
    Observable<BaseUser> checkUserNameLogin(@Field("phone")String phone, @Field("username")String username, @Field("checkUserId")int checkUserId, @Field("deviceId")String deviceId, @Field("userType")String userType, @Field("systemType")String systemType, @Field("systemVer")String systemVer, @Field("channel")int channel);


    /**
     * 身份证号+人脸识别登录（sa密钥获取Id用）
     * @param phone
     * @param username
     * @param checkUserId
     * @param deviceId
     * @param userType
     * @param systemType
     * @param systemVer
     * @return
     */
    @FormUrlEncoded
    @POST("Login/CheckUserNameLogin")
    Observable<BaseUser> checkNameLogin(@Field("phone")String phone, @Field("username")String username, @Field("checkUserId")int checkUserId, @Field("deviceId")String deviceId, @Field("userType")String userType, @Field("systemType")String systemType, @Field("systemVer")String systemVer, @Field("channel")int channel);


    /**
     * 用户 sa密钥+短信验证码登录
     * @param phone
     * @param userId
     * @param code
     * @param action
     * @param deviceId
     * @param userType
     * @param systemType
     * @param systemVer
     * @return
     */
    @FormUrlEncoded
    @POST("Login/UserTwoFactorLogin")
    Observable<BaseUser> userTwoFactorLogin(@Field("userId")int userId, @Field("phone")String phone,
                                             @Field("code")String code, @Field("action")String action, @Field("deviceId")String deviceId, @Field("userType")String userType,
                                             @Field("systemType")String systemType, @Field("systemVer")String systemVer, @Field("channel")int channel);


    /**
     * 用户退出登录
     * @return
     */
    @POST("Login/LoginOut")
    Observable<VerificationCodeReturn> loginOut();

    /*----------------------------------------------------------------------*/

    /**
     * 获取大科室
     * @return
     */
    @POST("Department/GetOrderDepartmentClassify")
    Observable<List<BigDepartment>> getBigDepartment();

    /**
     * 获取小科室
     * @param departmentId
     * @return
     */
    @FormUrlEncoded
    @POST("Department/GetSubDepartmentClassify")
    Observable<List<SmallDepartment>> getSmallDepartment(@Field("departmentId")String departmentId);

    /**
     * 搜索三天内的症状
     * @param search
     * @param pageSize
     * @param pageIndex
     * @return
     */
    @FormUrlEncoded
    @POST("Doctor/SearchDoctorSchedulingByName")
    Observable<List<DepartmentPB>> searchDoctorByName(@Field("search")String search, @Field("pageSize")int pageSize, @Field("pageIndex")int pageIndex);

    /**
     * 获取三天内科室医生排班,科室
     * @param departmentId
     * @return
     */
    @FormUrlEncoded
    @POST("Doctor/GetDepartmentDoctorScheduling")
    Observable<List<DepartmentPB>> GetDepartmentDoctorScheduling(@Field("departmentId")String departmentId);

    /**
     * 获取医生排班,医生Id
     * @param doctorId
     * @return
     */
    @FormUrlEncoded
    @POST("Doctor/SearchDoctorScheduling")
    Observable<List<DepartmentPB>> getDoctorArrangeByDay(@Field("doctorId")String doctorId);

    /**
     * 根据Id查询医生排班详情
     * @param rykid
     * @return
     */
    @FormUrlEncoded
    @POST("Doctor/GetDoctorInfoByRykid")
    Observable<DoctorIntroduction> getDoctorIntroduction(@Field("rykid")String rykid);

    /**
     * 根据医院Id查询医生排班信息
     * @param doctorId
     * @return
     */
    @FormUrlEncoded
    @POST("Doctor/GetDoctorInfoByYhid")
    Observable<DoctorIntroduction> getDoctorIntroductionByYhid(@Field("doctorId")String doctorId);

    /**
     * 未登录普通预约
     * @param patientName
     * @param sex
     * @param phone
     * @param schedulingId
     * @param number
     * @param orderType
     * @param idCard
     * @return
     */
    @FormUrlEncoded
    @POST("Order/Order")
    Observable<YuYueResult> getOrderWithoutLogin(@Field("patientName")String patientName, @Field("Sex")String sex, @Field("phone")String phone, @Field("schedulingId")int schedulingId, @Field("number")int number, @Field("orderType")String orderType, @Field("idCard")String idCard, @Field("requestSource")int requestSource);

    /**
     * 已登录普通预约
     * @param patient
     * @param schedulingId
     * @param number
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("Order/Order")
    Observable<YuYueResult> getLoginYuYueSubmit(@Field("patientId")String patient, @Field("schedulingId")int schedulingId, @Field("number")int number, @Field("phone")String phone);


    /**
     * 获取排班排队信息
     * @param PBID
     * @return
     */
    @FormUrlEncoded
    @POST("Order/GetPBYYPD")
    Observable<List<YuYueQueue>> getPBYYPD(@Field("PBID")Integer PBID);


    /**
     * 根据排班ID获取排班信息（点击某个排班）
     * @param schedulingId
     * @return
     */
    @FormUrlEncoded
    @POST("Doctor/GetAvailableTimePoint")
    Observable<List<DoctorArrange>> GetDoctorArrange(@Field("schedulingId")int schedulingId, @Field("doctorId")int doctorId);

    /**
     * 取消预约信息
     * @param patientId 预约者备注
     * @param serialNumber 预约流水号id
     * @return
     */
    @FormUrlEncoded
    @POST("Order/CancelOrder")
    Observable<VerificationCodeReturn> getCancelYuYue(@Field("patientId")String patientId, @Field("serialNumber")Integer serialNumber);

    /**
     * 获取预约记录
     * @return
     */
    @POST("Order/SearchMyOrder")
    Observable<List<YuYueResult>> getYuYueHistory();

    /**
     * 获取医院动态（新闻接口）
     * @param pageSize
     * @param pageIndex
     * @return
     */
    @FormUrlEncoded
    @POST("News/GetXWList")
    Observable<List<HospitalDynamic>> getHospitalDynamic(@Field("PAGE_SIZE")int pageSize, @Field("PAGE_INDEX")int pageIndex);

    /*----------------------------------用户信息----------------------------------*/
    /**
     * 获取用户信息
     * @return
     */
    @POST("UserInfo/GetUserInfo")
    Observable<User> getUserInfo();

    /**
     * 获取职工信息
     * @return
     */
    @POST("Staff/GetStaffInfo")
    Observable<Staff> getStaff();

    /**
     * 上传用户头像
     * @param params
     * @return
     */
    @Multipart
    @POST("Register/UpdatePatUserImg")
    Observable<SubmitResult> UpdatePatUserImg(@PartMap Map<String, RequestBody> params);

    /**
     * 用户信息增加
     * @param phone
     * @param name
     * @param password
     * @param account
     * @param address
     * @param idCard
     * @param mail
     * @return
     */
    @FormUrlEncoded
    @POST("UserInfo/AddUserInfo")
    Observable<VerificationCodeReturn> addUserInfo(@Field("phone")String phone, @Field("name")String name, @Field("password")String password, @Field("account")String account, @Field("address")String address,
                                              @Field("idCard")String idCard, @Field("mail")String mail, @Field("alias")String alias);

     /**
     * 用户信息更改
     * @return
     */
    @FormUrlEncoded
    @POST("UserInfo/UpdateUserPhone")
    Observable<VerificationCodeReturn> updateUserPhone(@Field("phone")String phone, @Field("action") String action, @Field("code")String code);

    /**
     * Changes only the display name. Each UserInfo/UpdateUser* method below posts exactly one
     * field, except the password pair. None of them carries the action and code that
     * updateUserPhone needs, and all of them report the outcome through VerificationCodeReturn.
     */
    @FormUrlEncoded
    @POST("UserInfo/UpdateUserName")
    Observable<VerificationCodeReturn> updateUserName(@Field("name")String name);

    /**
     * Both passwords travel as plain form fields in the request body, and this interface applies
     * no transformation to them. Any hashing or checking has to happen in the caller before the
     * call. For example, oldPassword "a" and newPassword "b" produce the body
     * "oldPassword=a&newPassword=b".
     */
    @FormUrlEncoded
    @POST("UserInfo/UpdateUserPassword")
    Observable<VerificationCodeReturn> updateUserPassword(@Field("oldPassword")String oldPassword, @Field("newPassword") String newPassword);

    /**
     * Takes the same two fields as updateUserPassword but posts them to ForceUpdateUserPassword.
     * Choosing between the two methods changes only the server path, not the shape of the request.
     */
    @FormUrlEncoded
    @POST("UserInfo/ForceUpdateUserPassword")
    Observable<VerificationCodeReturn> forceUpdatePassword(@Field("oldPassword")String oldPassword, @Field("newPassword") String newPassword);

    /**
     * Posts the new account name alone under the key "account". This is the same key checkAccount
     * uses, so a caller can check the value first and then submit the identical string here.
     */
    @FormUrlEncoded
    @POST("UserInfo/UpdateUserAccount")
    Observable<VerificationCodeReturn> updateUserAccount(@Field("account")String account);

    /**
     * Sends the new mail address as the single field "mail". A null value is omitted, so the
     * request then reaches the server with an empty form body.
     */
    @FormUrlEncoded
    @POST("UserInfo/UpdateUserMail")
    Observable<VerificationCodeReturn> updateUserMail(@Field("mail")String mail);

    /**
     * Sends the new postal address as the single field "address". As with the other single-field
     * updates, the result is a VerificationCodeReturn, not the updated User.
     */
    @FormUrlEncoded
    @POST("UserInfo/UpdateUserAddress")
    Observable<VerificationCodeReturn> updateUserAddress(@Field("address")String address);

    /**
     * Sends the alias as the single field "alias". The same key is used in addUserInfo, so an
     * alias can be set at creation time or changed later through this call.
     */
    @FormUrlEncoded
    @POST("UserInfo/UpdateUserAlias")
    Observable<VerificationCodeReturn> updateUserAlias(@Field("alias")String alias);

    /**
     * Posts the ID number under the lowercase key "idcard". Registration-time checkIdCard uses
     * "idCard", so the two calls are not interchangeable at the form level.
     */
    @FormUrlEncoded
    @POST("UserInfo/UpdateUserIDCard")
    Observable<VerificationCodeReturn> updateUserIDCard(@Field("idcard")String idcard);

    /*----------------------------------就诊卡----------------------------------*/

    /**
     * 获取非白名单的就诊卡
     * @return
     */
    @POST("Card/GetCardList")
    Observable<List<CardInfo>> getCardList();

    /**
     * 绑定健康卡
     * @param systemCardNums 系统卡号列表
     * @return
     */
    @POST("Card/BindCardToUser")
    Observable<VerificationCodeReturn> bindCardToUser(@Body CardNumList systemCardNums);

    /**
     * 绑卡校验
     * @param verCode
     * @param action
     * @param cardNum
     * @return
     */
    @FormUrlEncoded
    @POST("Card/CheckBindCard")
    Observable<VerificationCodeReturn> checkBindCard(@Field("verCode")String verCode, @Field("action")String action, @Field("cardNum")String cardNum);

    /**
     * 按姓名绑卡校验
     * @param verCode
     * @param action
     * @param cardNum
     * @return
     */
    @FormUrlEncoded
    @POST("Card/CheckBindCardByName")
    Observable<VerificationCodeReturn> checkBindCardByName(@Field("verCode")String verCode, @Field("action")String action, @Field("cardNum")String cardNum);

    /**
     * 解绑系统卡
     * @param cardNum
     * @return
     */
    @FormUrlEncoded
    @POST("Card/UnBindCardByCardNum")
    Observable<VerificationCodeReturn> unBindCardByCardNum(@Field("cardNum")String cardNum);

    /**
     * 获取未绑定的就诊卡
     * @return
     */
    @POST("Card/GetUnBindCardList")
    Observable<List<UnBindCard>> getUnBindCardList();

    /**
     * 根据用户绑定的身份证搜索就诊卡
     * @param idCard
     * @return
     */
    @FormUrlEncoded
    @POST("Card/GetUnBindCardListByIdCard")
    Observable<List<UnBindCard>> getUnBindCardListByIdCard(@Field("idCard")String idCard);


    /**
     * 根据用户绑定的手机号搜索就诊卡
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("Card/GetUnBindCardListByPhone")
    Observable<List<UnBindCard>> getUnBindCardListByPhone(@Field("phone")String phone);

    /**
     * 获取系统卡详细信息
     * @param cardNum
     * @return
     */
    @FormUrlEncoded
    @POST("Card/GetCardByNum")
    Observable<UnBindCard> getCardByNum(@Field("cardNum")String cardNum);

    /**
     * Looks up a balance by card number and returns CardBalance. By contrast, getKaBalance below
     * sends no fields at all, so the two balance calls identify their target differently and
     * return different types.
     */
    @FormUrlEncoded
    @POST("Card/GetCardBalanceByBRBH")
    Observable<CardBalance> getCardBalanceByBRBH(@Field("cardNum")String cardNum);


    /**
     * 查询一卡通内余额
     * @return
     */
    @POST("Ykt/GetBalance")
    Observable<KaBalance> getKaBalance();

    /**
     * The long yktId is written as its decimal text, and pageIndex selects the page. No page size
     * is sent, unlike searchDoctorByName, so the page length is whatever the server uses. For
     * example, yktId 12345 with pageIndex 2 gives the body "yktId=12345&pageIndex=2". The result
     * type RecordsOfYKT comes from the logistics module's domain package, not this one.
     */
    @FormUrlEncoded
    @POST("Ykt/GetOpList")
    Observable<List<RecordsOfYKT>> getRecordsOfKa(@Field("yktId")long yktId, @Field("pageIndex")int pageIndex);

    /**
     * openPay is a boxed Boolean, so Retrofit sends its text form, giving cardNum "A1" with true
     * the body "cardNum=A1&openPay=true". Passing null drops the openPay field entirely instead of
     * sending false.
     */
    @FormUrlEncoded
    @POST("Card/GetCardQRCode")
    Observable<CardQRCode> getCardQRCode(@Field("cardNum")String cardNum, @Field("openPay")Boolean openPay);

    /**
     * 扫码登录接口
     * @param activeTime
     * @param loginAppCode
     * @param codeId
     * @return
     */
    @FormUrlEncoded
    @POST("Scan/ScanLogin")
    Observable<SubmitResult> scanLogin(@Field("activeTime")String activeTime, @Field("loginAppCode")String loginAppCode,
                                       @Field("codeId")int codeId);

    /**
     * 扫码登录接口
     * @param codeContent
     * @param groupCode
     * @return
     */
    @FormUrlEncoded
    @POST("Scan/ScanLogin")
    Observable<SubmitResult> scanLoginNew(@Field("codeContent")String codeContent, @Field("groupCode")String groupCode);

    /**
     * 扫描获取群组Id
     * @param codeContent
     * @return
     */
    @FormUrlEncoded
    @POST("Scan/GetAppGroup")
    Observable<ScanLoginGroup> getAppGroup(@Field("codeContent")String codeContent);

    /**
     * 扫码接入记录
     * @param codeId
     * @param validTime
     * @param bType
     * @param codeContent
     * @return
     */
    @FormUrlEncoded
    @POST("Scan/ScanCode")
    Observable<SubmitResult> scanCode(@Field("codeId")int codeId, @Field("validTime")String validTime, @Field("bType")String bType, @Field("codeContent")String codeContent, @Field("scanData")String scanData, @Field("scanTime")String scanTime);

    /**
     * 体温登记接口
     * @param temperature
     * @return
     */
    @POST("StaffFever/AddFever")
    Observable<SubmitResult> AddFever(@Body Temperature temperature);

    /**
     * 获取体温收集记录
     * @return
     */
    @POST("StaffFever/GetFeverByDate")
    Observable<List<TemperatureHistory>> GetFeverByDate();

    /*-----------------------就诊前就诊后----------------------*/

    /**
     * 获取分诊排班信息列表
     * @return
     */
    @POST("Spbb/GetPbListByUserId")
    Observable<List<ScheduleInfo>> getPbListByUserId();

    /*---------------------------刷脸（人脸识别）--------------------------*/
    @FormUrlEncoded
    @POST("https://iauth-sandbox.wecity.qq.com/new/cgi-bin/getdetectinfo.php")
    Observable<FaceDetectResult> getDetectInfo(@Header("signature") String signature, @Field("token")String token, @Field("appid")String appId, @Field("info_type")int infoType);

    /**
     * Unlike getDetectInfo, this variant builds the URL from a caller-supplied segment: Retrofit
     * substitutes the path value into "{path}/getdetectinfo.php" and URL-encodes it by default, so
     * a value containing "/" is sent as "%2F" rather than as extra segments. Because the template
     * is relative, the result resolves against the base URL. The signature travels as an HTTP
     * header, and info_type is a String here but an int in getDetectInfo; both send the same
     * decimal text, such as "0".
     */
    @FormUrlEncoded
    @POST("{path}/getdetectinfo.php")
    Observable<FaceDetectResult> getDetectInfo2(@Path("path") String path, @Header("signature")String signature, @Field("token")String token, @Field("appid")String appId, @Field("info_type")String infoType);

    /**
     * 获取自己的人脸url
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("FaceCheck/getYourFaceUrl")
    Observable<ResBIRealUrl> getYourFaceUrl(@Field("page") String page);

    @POST("BIProcess/realUrl")
    Observable<ResBIRealUrl> getRealUrl();

    /**
     * 检验插件中校验器
     * @param identification
     * @param channel
     * @return
     */
    @FormUrlEncoded
    @POST("VerificationCode/CheckValidCode")
    Observable<Boolean> getCheckYzm(@Field("identification") String identification, @Field("channel") int channel);



    /*---------------------------无感签到 该场景不同于之前的接口，需要单独设置baseurl--------------------------*/

    /**
     * 获取无感签到用户详细信息
     * @param idCard
     * @return
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8081/basic/face/getFaceInfoByIdCard")
    Observable<NoSenseSignReturn> getFaceInfoByIdCard(@Field("idCard")String idCard);


    /**
     * 设置无感签到
     * @param idCard 身份证号
     * @param isUnconscious 是否无感签到 0 = false， 1 = true
     * @param isFaceDistinguish 是否需要人体识别 0 = false， 1 = true
     * @return
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8081/basic/face/faceSwitch")
    Observable<ReturnResult> setNoSenseSign(@Field("number")String idCard, @Field("isUnconscious")int isUnconscious, @Field("type")int isFaceDistinguish);


    /*---------------------------预约签到--------------------------*/

    /**
     * 有就诊卡签到
     * @param serialNumber 预约流水号
     * @return
     */
    @FormUrlEncoded
    @POST("Order/SignInHasCard")
    Observable<VerificationCodeReturn> signInHasCard(@Field("serialNumber")Integer serialNumber);


    /*---------------------------挂失--------------------------*/
    /**
     * 验证是否可以在线挂失
     * @param cardNum
     * @return
     */
    @FormUrlEncoded
    @POST("Card/GetCanOnLineLoss")
    Observable<VerificationCodeReturn> getCanOnLineLoss(@Field("cardNum")String cardNum);


    /**
     * 挂失就诊卡
     * @param cardNum
     * @return
     */
    @FormUrlEncoded
    @POST("Card/LossCard")
    Observable<VerificationCodeReturn> lossCard(@Field("cardNum")String cardNum);




}
