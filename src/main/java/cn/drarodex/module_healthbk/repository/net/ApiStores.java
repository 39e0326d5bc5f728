/*
 * Declares the endpoints of a health reference service for Retrofit, and every one is an HTTP POST
 * relative to the base URL that ApiMethods passes in. Retrofit turns the interface into a client
 * at runtime. Each method yields an Observable that sends its request when subscribed and emits
 * the response body converted into the declared type. The methods take three shapes: no-argument
 * lookups that post without form fields, single ID lookups, and paged queries that add PAGE_INDEX
 * and PAGE_SIZE form fields. Search methods carry their query text in the HZ field, and the
 * recent-vaccine call sends a DATE field instead of an ID.
 */
package cn.drarodex.module_healthbk.repository.net;

import cn.drarodex.module_healthbk.domain.HealthDepartment;
import cn.drarodex.module_healthbk.domain.HealthDisease;
import cn.drarodex.module_healthbk.domain.HealthDiseaseBodyPart;
import cn.drarodex.module_healthbk.domain.HealthDiseasePage;
import cn.drarodex.module_healthbk.domain.HealthDrugClass;
import cn.drarodex.module_healthbk.domain.HealthDrugClassPage;
import cn.drarodex.module_healthbk.domain.HealthDrugDetail;
import cn.drarodex.module_healthbk.domain.HealthDrugInstruction;
import cn.drarodex.module_healthbk.domain.HealthDrugInstructionDetail;
import cn.drarodex.module_healthbk.domain.HealthDrugPage;
import cn.drarodex.module_healthbk.domain.HealthDrugSecondClass;
import cn.drarodex.module_healthbk.domain.HealthFirstaidClassDetail;
import cn.drarodex.module_healthbk.domain.HealthFirstaidClassPage;
import cn.drarodex.module_healthbk.domain.HealthFirstaidMain;
import cn.drarodex.module_healthbk.domain.HealthReportCheck;
import cn.drarodex.module_healthbk.domain.HealthReportDetail;
import cn.drarodex.module_healthbk.domain.HealthReportDetailPage;
import cn.drarodex.module_healthbk.domain.HealthVaccineDetail;
import cn.drarodex.module_healthbk.domain.HealthVaccineSearchPage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiStores {
    //获取所有的疾病数据
    @POST("Jkbk/GetAllJB")
    Observable<List<HealthDisease>> getDiseaseByAlphabet();
    //常用药物的分类数据
    @POST("Jkbk/GetAllCYYWFL")
    Observable<List<HealthDrugClass>> getHealthDrugClassData();
    //获取所有的急救知识的父目录
    @POST("Jkbk/GetAllJJFL")
    Observable<List<HealthFirstaidMain>> getHealthFirstaidMain();
    //获取急救药物数据
    @POST("Jkbk/GetQJYW")
    Observable<List<HealthDrugDetail>> getHealthDrugByRescue();
    //获取所有的身体部位的数据
    @POST("Jkbk/GetAllBW")
    Observable<List<HealthDiseaseBodyPart>> getAllBodyParts();
    //获取体检报告单中的父目录（首页）
    @POST("Jkbk/GetHYDJDFirst")
    Observable<List<HealthReportCheck>> getHealthReport();
    //获取所有的科室
    @POST("Jkbk/GetAllKSDL")
    Observable<List<HealthDepartment>> getBigDepartment();
    //获取所有的疫苗数据
    @POST("Jkbk/GetAllYM")
    Observable<List<HealthVaccineDetail>> getHealthVaccineAllByDate();
    //按父科室获取子科室数据
    @FormUrlEncoded
    @POST("Jkbk/GetKSByFKS")
    Observable<List<HealthDepartment>> getSmallDepartmentData(@Field("ID") String id);
    //单个疾病的展示部分
    @FormUrlEncoded
    @POST("Jkbk/GetJBByID")
    Observable<HealthDisease> getDiseaseDetail(@Field("ID") String id);
    //按科室搜索疾病
    @FormUrlEncoded
    @POST("Jkbk/GetJBByKS")
    Observable<List<HealthDisease>> getDiseaseByDepartment(@Field("ID") String id);
    //体检报告单中的科室数据
    @FormUrlEncoded
    @POST("Jkbk/GetHYDJDByF")
    Observable<List<HealthReportCheck>> getHealthReportCheck(@Field("ID") String id);
    //按分类获取体检单项目数据
    @FormUrlEncoded
    @POST("Jkbk/GetHYDXQByFL")
    Observable<HealthReportDetailPage> getHealthReportCheckTest(@Field("ID") String id, @Field("PAGE_INDEX") Integer page, @Field("PAGE_SIZE") Integer pagesize);
    //搜索体检单
    @FormUrlEncoded
    @POST("Jkbk/SearchHYDXQByHYDMC")
    Observable<HealthReportDetailPage> getReportByConditionData(@Field("HZ") String Condition, @Field("PAGE_INDEX") Integer page, @Field("PAGE_SIZE") Integer pagesize);
    //单个化验项目的详细信息
    @FormUrlEncoded
    @POST("Jkbk/GetHYDXQByID")
    Observable<HealthReportDetail> getHealthReportDetail(@Field("ID") String id);
    //单个药物的详细信息
    @FormUrlEncoded
    @POST("Jkbk/GetYWByID")
    Observable<HealthDrugDetail> getHealthDrugDetailData(@Field("ID") String id);
    //获取药物分类下的药物列表
    @FormUrlEncoded
    @POST("Jkbk/GetYWByYWFL")
    Observable<HealthDrugPage> getHealthDrugByRescueData(@Field("ID") String id, @Field("PAGE_INDEX") Integer pageNum, @Field("PAGE_SIZE") Integer pagesize);
    //获取药物一级分类下的所有二级分类
    @FormUrlEncoded
    @POST("Jkbk/GetYWFLByYWFL")
    Observable<List<HealthDrugSecondClass>> getHealthSecondDrugClassData(@Field("ID") String id);
    //按常用药物分类获取药物列表
    @FormUrlEncoded
    @POST("Jkbk/GetYWByCYYWFL")
    Observable<HealthDrugPage> getHealthDrugByCommData(@Field("ID") String id, @Field("PAGE_INDEX") Integer pageNum, @Field("PAGE_SIZE") Integer pagesize);
    //获取药物一级分类数据
    @FormUrlEncoded
    @POST("Jkbk/GetYWFLFirst")
    Observable<HealthDrugClassPage> getHealthDrugFirstClassData(@Field("ID") String id,@Field("PAGE_INDEX") Integer page, @Field("PAGE_SIZE") Integer pageSize);
    //获取常见疾病数据
    @FormUrlEncoded
    @POST("Jkbk/GetCJJB")
    Observable<HealthDiseasePage> getCommDisease(@Field("ID") String id,@Field("PAGE_INDEX") Integer pageNum,@Field("PAGE_SIZE") Integer pageSize);
    //搜索疾病
    @FormUrlEncoded
    @POST("Jkbk/SearchJBByHZOrPY")
    Observable<HealthDiseasePage> getDiseaseByCondition(@Field("HZ") String Condition, @Field("PAGE_INDEX") Integer page, @Field("PAGE_SIZE") Integer pagesize);
    //单个急救知识的相关的数据
    @FormUrlEncoded
    @POST("Jkbk/GetJJZSByID")
    Observable<HealthFirstaidClassDetail> getHealthFirstaidClassDetail(@Field("ID") String id);
    //多个急救知识数据列表
    @FormUrlEncoded
    @POST("Jkbk/GetJJZSByFL")
    Observable<HealthFirstaidClassPage> getHealthFirstaidClassData(@Field("ID") String id,@Field("PAGE_INDEX") Integer pagenum, @Field("PAGE_SIZE") Integer pagesize);
    //搜索急救知识
    @FormUrlEncoded
    @POST("Jkbk/SearchJJZSByJJMC")
    Observable<HealthFirstaidClassPage> getFirstaidByCondition(@Field("HZ") String Condition, @Field("PAGE_INDEX") Integer page, @Field("PAGE_SIZE") Integer pagesize);
    //单个药物说明书的展示
    @FormUrlEncoded
    @POST("Jkbk/GetYYXZByID")
    Observable<HealthDrugInstructionDetail> getHealthDrugInstructionDetail(@Field("ID") String id);

    //获取所有的药物说明数据
    @FormUrlEncoded
    @POST("Jkbk/GetYYXZ")
    Observable<HealthDrugInstruction> getHealthDrugInstructionData(@Field("ID") String id, @Field("PAGE_INDEX") Integer page, @Field("PAGE_SIZE") Integer pagesize);
    //搜索药物
    @FormUrlEncoded
    @POST("Jkbk/SearchYWByYMOrYWMC")
    Observable<HealthDrugPage> getDrugByConditionData(@Field("HZ") String Condition, @Field("PAGE_INDEX") Integer page, @Field("PAGE_SIZE") Integer pagesize);
    //单个疫苗的详细信息
    @FormUrlEncoded
    @POST("Jkbk/GetYMByID")
    Observable<HealthVaccineDetail> getVaccineDetail(@Field("ID") String id);
    //按出生日期获取近期疫苗数据
    @FormUrlEncoded
    @POST("Jkbk/GetYMByCSRQ")
    Observable<List<HealthVaccineDetail>> getHealthVaccineRecentByDate(@Field("DATE") String date);
    //疫苗的搜索
    @FormUrlEncoded
    @POST("Jkbk/SearchYMByHZOrPY")
    Observable<HealthVaccineSearchPage> getHealthVaccineSearchData(@Field("HZ") String Condition, @Field("PAGE_INDEX") Integer page, @Field("PAGE_SIZE") Integer pagesize);
    //按身体部位获取疾病数据
    @FormUrlEncoded
    @POST("Jkbk/GetJBByBW")
    Observable<HealthDiseasePage> getDiseaseByBodyPart(@Field("ID") String id,@Field("PAGE_INDEX") Integer pageNum,@Field("PAGE_SIZE") Integer pageSize);
}
