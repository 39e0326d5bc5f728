/*
 * Retrofit service interface in which every method is a POST endpoint returning an RxJava
 * Observable of the decoded response. Relative paths resolve against the base URL that ApiMethods
 * passes to BaseApiClient.create, while absolute URLs replace it for that call. @FormUrlEncoded
 * methods send their @Field arguments as a form body, and @Body methods send one serialized
 * object. The dataService and getImgeUrl methods carry a "Token" form field, which
 * ProxyTokenHandler rewrites in place when the client is obtained through ApiMethods.getThirdApi.
 * Several methods share a Java name and differ only in parameters, which Retrofit allows because
 * it parses each method separately.
 */
package cn.drarodex.module_medical.repository.net;

import cn.drarodex.core.net.annotation.ArbitraryResult;
import cn.drarodex.core.net.annotation.NativeResult;
import cn.drarodex.core.net.annotation.OldResult;
import cn.drarodex.module_hub.domain.ReturnResult;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_medical.domain.AssayItems;
import cn.drarodex.module_medical.domain.AuxiliaryExamCatalog;
import cn.drarodex.module_medical.domain.AuxiliaryExamItems;
import cn.drarodex.module_medical.domain.CheckPatient;
import cn.drarodex.module_medical.domain.CheckPatientDetail;
import cn.drarodex.module_medical.domain.CheckPatientDocter;
import cn.drarodex.module_medical.domain.CheckRoomInfo;
import cn.drarodex.module_medical.domain.CheckType;
import cn.drarodex.module_medical.domain.ChineseMedicineCheck;
import cn.drarodex.module_medical.domain.DeliveryTask;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.DiagnosisRecord;
import cn.drarodex.module_medical.domain.DiagnosisTemplat;
import cn.drarodex.module_medical.domain.DoctorAdvice;
import cn.drarodex.module_medical.domain.HistoryAssay;
import cn.drarodex.module_medical.domain.HistoryAuxiliary;
import cn.drarodex.module_medical.domain.HistoryDrug;
import cn.drarodex.module_medical.domain.ImgUpState;
import cn.drarodex.module_medical.domain.InPatient;
import cn.drarodex.module_medical.domain.InPatientDetail;
import cn.drarodex.module_medical.domain.MirrorInfo;
import cn.drarodex.module_medical.domain.Patient;
import cn.drarodex.module_medical.domain.ReactionResult;
import cn.drarodex.module_medical.domain.ResContrastMedium;
import cn.drarodex.module_medical.domain.RoomInfo;
import cn.drarodex.module_medical.domain.RoomMirrorInfo;
import cn.drarodex.module_medical.domain.SpecialCheck;
import cn.drarodex.module_medical.domain.SubmitAddDignoseHyd;
import cn.drarodex.module_medical.domain.SubmitAddDignoseNewTjQqd;
import cn.drarodex.module_medical.domain.SubmitAddDignoseRecord;
import cn.drarodex.module_medical.domain.TaskRequest;
import cn.drarodex.module_medical.domain.TokenThird;
import cn.drarodex.module_medical.domain.WJZPatient;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Description：网络接口
 */
public interface ApiStores {

    //获取用于查询和修改的检查号
    @FormUrlEncoded
    @POST("Radio/GetCheckupInfo")
    Observable<CheckPatientDetail> GetCheckPatientInfo(@Field("checkNo") String checkNo);

    @POST("Patient/GetSpePatientList")
    Observable<List<InPatient>> GetSpePatientList();

    @FormUrlEncoded
    @POST("Radio/GetCheckupInfo")
    Observable<CheckPatientDetail> GetCheckPatientInfo(@Field("checkNo") String checkNo, @Field("isUpdate") Integer isUpdate);

    /**
     * Sends three form fields, which Retrofit URL-encodes because encoded defaults to false.
     * createtime is passed as a ready-made String, so the caller must format the time in whatever
     * form the server expects, since no conversion happens here.
     */
    @FormUrlEncoded
    @POST("Radio/RemarkChekInfo")
    Observable<SubmitResult> addRemarkChekInfo(@Field("checkNo") String checkNo, @Field("remark") String remark, @Field("createtime") String createtime);

    /**
     * 供降维解密的验证授权
     *
     * @param as_appid     appId
     * @param as_secret    对“as_appid”转为大写的md5加密字符串
     * @param as_timestamp 时间戳
     */
    @NativeResult
    @FormUrlEncoded
    @POST("https://report.clinic.example/ReportAuth/api/authorize")
    Observable<TokenThird> authorize(@Field("as_appid") String as_appid, @Field("as_secret") String as_secret,
                                     @Field("as_timestamp") String as_timestamp);

    /**
     * 数据接收服务
     *
     * @param token   身份信息
     * @param urlCode URL编码
     * @param content 加密后的参数
     */
    @ArbitraryResult
    @FormUrlEncoded
    @POST("https://report.clinic.example/Report/api/DataService")
    Observable<String> dataService(@Field("Token") String token, @Field("Code") String urlCode, @Field("Content") String content);


    /**
     * 考虑到所有的化验，辅检，治疗检查存储原始数据都是一样的，所以只存储一个URL
     *
     * @param token   身份信息
     * @param urlCode URL编码
     * @param content 加密后的参数
     * @return ———考虑到所有的化验，辅检，治疗检查存储原始数据都是一样的，所以只存储一个URL —————
     */
    @ArbitraryResult
    @FormUrlEncoded
    @POST("https://report.clinic.example/Report/api/DataService")
    Observable<String> getImgeUrl(@Field("Token") String token, @Field("Code") String urlCode, @Field("Content") String content);

    /**
     * 获取住院病人详情
     */
    @OldResult
    @FormUrlEncoded
    @POST("https://report.clinic.example/Nursing/api/Patient/GetPatientDetail")
    Observable<InPatientDetail> getInPatientDetail(@Field("medicalRecordID") Long medicalRecordId);

    /**
     * 通过诊疗ID获取检查病人的详细信息
     *
     * @param doctorId 医生用户ID
     */
    @FormUrlEncoded
    @POST("Diagnose/GetPatientInfo")
    Observable<List<Patient>> getPatientList(@Field("YSYHID") String doctorId);

    /**
     * 获取病历列表
     *
     * @param idenType   证件类型
     * @param identifier 证件号
     */
    @FormUrlEncoded
    @POST("CaseHistory/GetCaseHistoryv2")
    Observable<List<DiagnosisHistory>> getCaseHistory(@Field("idenType") int idenType, @Field("identification") String identifier);

    /**
     * 获取专科检查信息列表
     */
    @FormUrlEncoded
    @POST("Diagnose/GetTjyzMl")
    Observable<List<AuxiliaryExamCatalog>> getSpecialExamCatalog(@Field("YQDM") String type, @Field("BMID") int deptCode);

    /**
     * 获取专科检查项目
     */
    @FormUrlEncoded
    @POST("Diagnose/GetTjyzMl")
    Observable<List<SpecialCheck>> getSpecialProjectList(@Field("BMID") String deptCode, @Field("YQDM") String type);


    /**
     * 获取专科检查项目列表
     *
     * @param catalogId 目录ID
     */
    @FormUrlEncoded
    @POST("Diagnose/GetTJXM")
    Observable<AuxiliaryExamItems> getAuxiliaryExamItems(@Field("MLID") String catalogId);


    /**
     * 获取辅检目录的子目录
     *
     * @param parentZLXM 父目录
     * @param doctorId   医生用户ID
     * @param priId      权限ID
     * @param deptCode   科室编码
     * @param type       获取的类型  (检验:ASSAY_TYPE      辅检:AUXILIARY_EXAM_TYPE        专科:SPECIAL_EXAM_TYPE        治疗:TREATMENT_EXAM_TYPE)
     */
    @FormUrlEncoded
    @POST("Diagnose/GetYzzMl")
    Observable<List<AuxiliaryExamCatalog>> getSubAuxiliaryExamCatolog(
            @Field("MLID") String parentZLXM,
            @Field("YSYHID") String doctorId,
            @Field("ZKID") String priId,
            @Field("BMID") int deptCode,
            @Field("YQDM") String type);

    /**
     * 获取诊断历史
     *
     * @param zlhdid 诊疗ID
     */
    @FormUrlEncoded
    @POST("Diagnose/GetZlzd")
    Observable<List<DiagnosisRecord>> getDiagnosisHistory(@Field("ZLHDID") String zlhdid);

    /**
     * 获取门诊和用药目录
     *
     * @param type     类型   MZ:门诊                 YF :用药
     * @param deptCode 科室编码
     */
    @FormUrlEncoded
    @POST("Diagnose/GetHyyzMl")
    Observable<List<AuxiliaryExamCatalog>> getAssayCatolog(@Field("YQDM") String type, @Field("BMID") int deptCode);

    /**
     * 获取化验项目
     */
    @FormUrlEncoded
    @POST("Diagnose/GetHYXM")
    Observable<AssayItems> getAssayItems(@Field("MLID") String catalogId, @Field("YQDM") String type, @Field("ZLHDID") String zlhdid);


    /**
     * 获取检查类别
     */
    @POST("Radio/GetCheckType")
    Observable<List<CheckType>> GetCheckType();

    /**
     * 根据诊断书检索ICD
     *
     * @param hz        诊断
     * @param pageIndex 页深度
     * @param pageSize  页大小
     */
    @FormUrlEncoded
    @POST("Diagnose/SearchZD")
    Observable<List<DiagnosisTemplat>> getDiagnosisTemplats(@Field("HZ") String hz, @Field("PAGE_INDEX") int pageIndex, @Field("PAGE_SIZE") int pageSize);


    /**
     * 按类型获取检查室
     */
    @FormUrlEncoded
    @POST("Radio/GetCheckRoomByType")
    Observable<List<CheckRoomInfo>> getCheckRoomByType(@Field("type") String type);

    /**
     * 上传检查状态
     */
    @FormUrlEncoded
    @POST("Radio/SetPatientCheck")
    Observable<SubmitResult> setPatientCheck(@Field("roomId") int roomId, @Field("checkNo") String checkNo);

    /**
     * 检查结束
     */
    @FormUrlEncoded
    @POST("Radio/SetPatientCheckOver")
    Observable<SubmitResult> setPatientCheckOver(@Field("roomId") int roomId, @Field("checkNo") String checkNo);

    /**
     * 上传检查失败状态
     */
    @FormUrlEncoded
    @POST("Radio/SetPatCheckFail")
    Observable<SubmitResult> setPatCheckFail(@Field("roomId") int roomId, @Field("checkNo") String checkNo);

    /**
     * 上传医生登录状态
     */
    @FormUrlEncoded
    @POST("Radio/LoginInWorkRoom")
    Observable<SubmitResult> loginInWorkRoom(@Field("roomId") int roomId, @Field("alias") String alias);

    /**
     * 获取上次病人信息
     */
    @FormUrlEncoded
    @POST("Radio/GetCheckupInfoByRoomId")
    Observable<CheckPatientDetail> getCheckupInfoByRoomId(@Field("roomId") int roomId);


    /**
     * 获取病人预约信息
     */
    @FormUrlEncoded
    @POST("Radio/GetCheckupInfoByRoomId")
    Observable<List<CheckRoomInfo>> getCheckupInfoByRoomId(@Field("roomId") int roomId, @Field("checkNo") String checkNo);


    /**
     * 获取已通知的医生
     */
    @FormUrlEncoded
    @POST("Radio/listNotifyDoctor")
    Observable<List<CheckPatientDocter>> getNotifyDoctors(@Field("roomId") int roomId, @Field("checkNo") String checkNo);

    /**
     * 获取病人列表
     */
    @FormUrlEncoded
    @POST("Radio/NewGetWaitingPatList")
    Observable<List<CheckPatient>> getCheckPatientListByRoomIdList(@Field("roomId") List<Integer> roomIdList);

    /**
     * 获取临床或者邻床的待检或者待报的危机值病人
     */
    @FormUrlEncoded
    @POST("Radio/ListCritical")
    Observable<List<WJZPatient>> getWJPatients(@Field("roomId") Integer roomId);


    /**
     * 上传检查状态
     */
    @FormUrlEncoded
    @POST("Radio/SetPatientPreCheck")
    Observable<SubmitResult> setPatientPreCheck(@Field("roomId") int roomId, @Field("checkNo") String checkNo);

    /**
     * 危急值上报，通知医生
     */
    @FormUrlEncoded
    @POST("Radio/uploadCritical")
    Observable<SubmitResult> urgentReportReminder(@Field("checkNo") String checkNo, @Field("notifyDoctorId") int notifyDoctorId, @Field("lb") String lb);


    /**
     * 获取图片上传状态
     */
    @FormUrlEncoded
    @POST("Radio/GetUploadImgState")
    Observable<ImgUpState> getUploadImgState(@Field("checkNo") String checkNo);


    /**
     * 按检查室解锁
     */
    @FormUrlEncoded
    @POST("Radio/UnlockByRoomId")
    Observable<SubmitResult> unlockByRoomId(@Field("roomId") Integer roomId);

    /**
     * 获取协定量和检查名称
     */
    @FormUrlEncoded
    @POST("Radio/getContrastMediumInfo")
    Observable<ResContrastMedium> getMetering(@Field("checkNo") String checkNo);

    /**
     * 更改协定量
     */
    @FormUrlEncoded
    @POST("Radio/setDose")
    Observable<SubmitResult> setMetering(@Field("checkNo") String checkNo, @Field("dose") float dose);

    /**
     * 设置危急值补报时间
     */
    @FormUrlEncoded
    @POST("Radio/setCriticalTwiceNotifyDate")
    Observable<SubmitResult> setNotifyTime(@Field("checkNo") String checkNo);



    //-------------------------- 急踪：内镜调度 ---------------------------------------------------

    /**
     * 通过镜位条形码获取镜位信息
     */
    @FormUrlEncoded
    @POST("Endoscope/getRoomInfo")
    Observable<RoomInfo> getRoomInfo(@Field("roomBarCode") String roomBarCode);

    /**
     * 通过镜位条形码获取此镜位可用的内镜信息
     */
    @FormUrlEncoded
    @POST("Endoscope/getUnusedMirrorAtRoom")
    Observable<List<RoomMirrorInfo>> getUnusedMirrorAtRoom(@Field("roomBarCode") String roomBarCode);

    /**
     * 获取扫描间隔时间
     */
    @POST("Endoscope/mirrorScanInterval")
    Observable<String> getScanInterval();

    /**
     * 提交内镜当前位置的记录
     */
    @FormUrlEncoded
    @POST("Endoscope/mirrorBatchOperateV1")
    Observable<SubmitResult> mirrorOperate(@Field("mirrorBarCode") String mirrorBarCode, @Field("roomBarCode") String roomBarCode);

    /**
     * 获取内镜条形码最大位数
     */
    @POST("Endoscope/getMirrorNumMax")
    Observable<String> getMirrorNumMax();

    /**
     * 通过内镜条码号查询内镜信息
     * @param mirrorBarCode 内镜条形码
     */
    @FormUrlEncoded
    @POST("Endoscope/getMirrorInfoV1")
    Observable<List<RoomMirrorInfo>> searchMirrorInfo(@Field("mirrorBarCode") String mirrorBarCode);

    /**
     * 获取指定镜位当前认领、清洗、即检过的内镜列表
     *
     * @param roomBarCode 镜位条码
     * @return List<MirrorInfo>          内镜列表
     */
    @POST("Endoscope/listMirrorAtRoom")
    @FormUrlEncoded
    Observable<List<MirrorInfo>> listMirrorAtRoom(@Field("roomBarCode") String roomBarCode);

    /**
     * 批量操作内镜
     */
    @FormUrlEncoded
    @POST("Endoscope/mirrorBatchOperate")
    Observable<SubmitResult> mirrorBatchOperate(@Field("mirrorBarCodeList") List<String> mirrorBarCodeList, @Field("roomBarCode") String roomBarCode, @Field("operate")int operate);

    /**
     * 获取内镜详细信息
     */
    @FormUrlEncoded
    @POST("Endoscope/getMirrorInfo")
    Observable<MirrorInfo> getMirrorInfo(@Field("mirrorBarCode") String mirrorBarCode);



    //----------------------- 影像  重新设计接口   ---------------------------------

    /**
     * 获取正在检查的病人信息
     */
    @FormUrlEncoded
    @POST("Radio/NewGetWaitingPat")
    Observable<CheckPatient> getCheckPatientList(@Field("roomId") Integer roomId);

    /**
     * 登出工作室
     * */
    @FormUrlEncoded
    @POST("Radio/LoginInWorkRoom")
    Observable<SubmitResult> loginOutWorkRoom(@Field("roomId") int roomId,@Field("alias") String alias);

    /**
     * 提交诊断记录（更新、新增）
     */
    @FormUrlEncoded
    @POST("Diagnose/AddDignoseRecord")
    Observable<ReturnResult> updataDiagnosisRecord(@Field("Value") String value);


    /**
     * 提交诊断记录（更新、新增）
     */
    @POST("Diagnose/AddDignoseRecord")
    Observable<ReturnResult> updataDiagnosisRecord(@Body SubmitAddDignoseRecord submitAddDignoseRecord);


    /**
     * 检查执行
     */
    @FormUrlEncoded
    @POST("Diagnose/AddHyd")
    Observable<ReturnResult> updateAssayProject(@Field("MZHYYZ") String mzhyyz);


    /**
     * 新提交诊断辅检
     */
    @POST("Diagnose/AddNewTjSqd")
    Observable<ReturnResult> updateAuxiliaryExamProject(@Body SubmitAddDignoseNewTjQqd submitAddDignoseNewTjQqd);

    /**
     * 提交目录项目（更新、新增）  新医嘱接口
     */
    @POST("Diagnose/AddHyd")
    Observable<ReturnResult> updateAssayProject(@Body List<SubmitAddDignoseHyd> submitAddDignoseHyd);

    /**
     * 获取处方信息
     */
    @FormUrlEncoded
    @POST("https://portal.clinic.example:8443/mobilemedical/prescriptions/GetPrescriptionInfo")
    Observable<ChineseMedicineCheck> getPrescriptionInfo(@Field("prescriptionNo") String prescriptionNo);

    /**
     * 提交处方审核结果
     */
    @FormUrlEncoded
    @POST("https://portal.clinic.example:8443/mobilemedical/prescriptions/CheckPrescription")
    Observable<SubmitResult> checkPrescription(@Field("prescriptionNo") String prescriptionNo);


    //--------------------------- 急诊：历史医嘱  ---------------

    /**
     * 获取化验医嘱
     */
    @FormUrlEncoded
    @POST("CaseHistory/GetAssayAdviceByPatient")
    Observable<List<HistoryAssay>> getAssayAdviceHistory(
        @Field("pageSize") int pageSize,
        @Field("pageIndex") int pageIndex,
        @Field("idenType") int idenType,
        @Field("identification") String identifier
    );

    /**
     * 获取治疗处置医嘱
     */
    @FormUrlEncoded
    @POST("CaseHistory/GetTreatAdviceByPatient")
    Observable<List<HistoryAuxiliary>> getTreatAdviceHistory(
            @Field("pageSize") int pageSize,
            @Field("pageIndex") int pageIndex,
            @Field("idenType") int idenType,
            @Field("identification") String identifier
    );

    /**
     * 获取药物医嘱
     */
    @FormUrlEncoded
    @POST("CaseHistory/GetDrugAdviceByPatient")
    Observable<List<HistoryDrug>> getDrugAdviceHistory(
            @Field("pageSize") int pageSize,
            @Field("pageIndex") int pageIndex,
            @Field("idenType") int idenType,
            @Field("identification") String identifier
    );

    /**
     * 获取辅诊医嘱/非药物医嘱
     */
    @FormUrlEncoded
    @POST("CaseHistory/GetAuxiliaryAdviceByPatient")
    Observable<List<HistoryAuxiliary>> getAuxiliaryAdviceHistory(
            @Field("pageSize") int pageSize,
            @Field("pageIndex") int pageIndex,
            @Field("idenType") int idenType,
            @Field("identification") String identifier
    );

    /**
     * Identifies the patient with the same idenType and identification pair used by the paged
     * history endpoints above, and narrows the result with caseId and advType. Unlike those
     * endpoints it returns a single DoctorAdvice object rather than a list.
     */
    @FormUrlEncoded
    @POST("CaseHistory/GetDoctorAdvice")
    Observable<DoctorAdvice> getDoctorAdvice(
            @Field("caseId") int caseId,
            @Field("advType") int advType, // 1.药物医嘱 2.非药物医嘱
            @Field("idenType") int idenType,
            @Field("identification") String identifier
    );

    /**
     * Has the same parameters and return type as getDoctorAdvice but posts to the v2 path. A
     * caller chooses between the two only by method name, because Retrofit builds each request
     * from its own annotations.
     */
    @FormUrlEncoded
    @POST("CaseHistory/GetDoctorAdvicev2")
    Observable<DoctorAdvice> getDoctorAdvice2(
            @Field("caseId") int caseId,
            @Field("advType") int advType, // 1.药物医嘱 2.非药物医嘱
            @Field("idenType") int idenType,
            @Field("identification") String identifier
    );

    /**
     * Follows the parameter order of getAssayCatolog and getSpecialExamCatalog: the YQDM type
     * string first, then the integer BMID department id. Both are sent as form fields and decoded
     * into AuxiliaryExamCatalog entries.
     */
    @FormUrlEncoded
    @POST("Diagnose/GetZlyzMl")
    Observable<List<AuxiliaryExamCatalog>> getTreatmentExamCatalog(@Field("YQDM") String YQDM, @Field("BMID") int deptId);


    // ----------------急诊平板接口------------------------------
    /**
     * 获取患者列表（高年资医生刷新用）
     */
    @POST("Patient/GetDoctorGroupPatientList")
    Observable<List<InPatient>> getDoctorGroupPatientList();

    /**
     * 获取配送任务列表
     */
    @POST("YNWLPS/ListTaskByPersonTypeOrDate")
    Observable<List<DeliveryTask>> ListTaskByPersonTypeOrDate();



    /**
     * 接收任务
     */
    @FormUrlEncoded
    @POST("YNWLPS/AcceptTask")
    Observable<ReactionResult> receiveTask(@Field("psid") int processId);

    /**
     * 提交任务
     */
    @FormUrlEncoded
    @POST("YNWLPS/SubmitTask")
    Observable<ReactionResult> submitTask(@Field("ID") int processId,@Field("SDSJ") String FinishTime);

    //erp接口
    @POST("http://10.104.141.84:8077/api/ynwlps/ckrw")
    @ArbitraryResult
    Observable<String> getTaskList(@Body TaskRequest taskRequest);

    //中医检查----已经完成的
    @POST("https://portal.clinic.example:8443/mobilemedical/prescriptions/GetCheckedList")
    Observable<List<ChineseMedicineCheck>> getCheckedList();
}
