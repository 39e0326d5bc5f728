/*
 * Exposes the module's health-education server endpoints as LiveData streams. Each public method
 * builds a new anonymous GetDataSimple typed to the response model. Its createCall override passes
 * the method's arguments unchanged to the matching method on ApiMethods.getApi() and returns that
 * Observable. The caller receives what asLiveData returns from that same instance. The repository
 * holds no fields, so calls share no state here and can be made in any order. Whatever turns the
 * Observable into Resource values happens inside GetDataSimple, not in this class.
 */
package cn.drarodex.module_healthbk.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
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
import cn.drarodex.module_healthbk.repository.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

/**
 * Has no fields and no constructor logic, so one instance can serve any number of screens. Each
 * method call starts its own GetDataSimple instead of reusing an earlier one.
 */
public class HealthBKRepo {

    //=====================================================================  健康科普大科室 começa
    public LiveData<Resource<List<HealthDepartment>>> getBigDepartment() {

        // A new anonymous subclass is created on every call, so two calls return LiveData from two
        // separate GetDataSimple instances.
        return new GetDataSimple<List<HealthDepartment>>(){
            // createCall is the only hook overridden. Its return type has to match the
            // GetDataSimple type argument, here List<HealthDepartment>, or the anonymous class
            // will not compile.
            @Override
            @NonNull
            protected Observable<List<HealthDepartment>> createCall() {
                // ApiMethods.getApi() is looked up inside createCall, not when getBigDepartment
                // runs, so it is reached only once GetDataSimple invokes this hook.
                return ApiMethods.getApi().getBigDepartment();
            }
        }.asLiveData();

    }
    //=====================================================================  健康科普大科室 termina

    //=====================================================================  常见疾病 começa
    public LiveData<Resource<List<HealthDiseaseBodyPart>>> getAllBodyParts() {
        // Takes no arguments, so nothing is captured and every call asks the same endpoint for a
        // List<HealthDiseaseBodyPart>.
        return new GetDataSimple<List<HealthDiseaseBodyPart>>(){
            @Override
            @NonNull
            protected Observable<List<HealthDiseaseBodyPart>> createCall() {
                return ApiMethods.getApi().getAllBodyParts();
            }
        }.asLiveData();
    }
    //===================================================================== 常见疾病 termina

    //=====================================================================常见疾病首页
    public LiveData<Resource<HealthDiseasePage>> getCommDisease(String keshi, Integer pageIndex, Integer pageSize) {

        // The anonymous class captures keshi, pageIndex and pageSize, so they must stay
        // effectively final; reassigning any of them in this method would stop it compiling.
        return new GetDataSimple<HealthDiseasePage>(){
            @Override
            @NonNull
            protected Observable<HealthDiseasePage> createCall() {
                // pageIndex and pageSize are boxed Integers passed straight through, so a null or
                // out-of-range value reaches the API call unchecked here. The reply arrives as one
                // HealthDiseasePage, not a list.
                return ApiMethods.getApi().getCommDisease(keshi, pageIndex, pageSize);
            }
        }.asLiveData();
    }
    //=====================================================================常见疾病首页
    //=====================================================================根据部位得到疾病
  public LiveData<Resource<HealthDiseasePage>> getDiseaseByBodyPart(String buweiId, Integer pageIndex, Integer pageSize) {

        // Returns the same HealthDiseasePage type as getCommDisease, so both can feed one page
        // model; only the first argument and the endpoint differ.
        return new GetDataSimple<HealthDiseasePage>(){
            @Override
            @NonNull
            protected Observable<HealthDiseasePage> createCall() {
                return ApiMethods.getApi().getDiseaseByBodyPart(buweiId, pageIndex, pageSize);
            }
        }.asLiveData();
    }
  //=====================================================================根据部位得到疾病
    //根据科得到疾病列表
  public LiveData<Resource<List<HealthDisease>>> getDiseaseByDepartment(String keshiId) {

        // Unlike the paged disease lookups, this sends no page number or size and yields a
        // List<HealthDisease> for keshiId in a single Resource.
        return new GetDataSimple<List<HealthDisease>>(){
            @Override
            @NonNull
            protected Observable<List<HealthDisease>> createCall() {
                return ApiMethods.getApi().getDiseaseByDepartment(keshiId);
            }
        }.asLiveData();
    }

    //根据条件查询
   public LiveData<Resource<HealthDiseasePage>> getDiseaseByCondition(String hz, Integer pageIndex, Integer pageSize) {

        // hz is forwarded as is. An empty or null hz is not screened here, so the endpoint alone
        // decides what it matches.
        return new GetDataSimple<HealthDiseasePage>(){
            @Override
            @NonNull
            protected Observable<HealthDiseasePage> createCall() {
                return ApiMethods.getApi().getDiseaseByCondition(hz, pageIndex, pageSize);
            }
        }.asLiveData();
    }


    //=====================================================================  接种指南 começa
  public LiveData<Resource<List<HealthVaccineDetail>>> getHealthVaccineAllByDate() {
      // Sends no arguments. getHealthVaccineRecentByDate returns the same
      // List<HealthVaccineDetail> type but narrows it with a vacDate string.
      return new GetDataSimple<List<HealthVaccineDetail>>(){
          @Override
          @NonNull
          protected Observable<List<HealthVaccineDetail>> createCall() {
              return ApiMethods.getApi().getHealthVaccineAllByDate();
          }
      }.asLiveData();
    }
    //============================================================================= 接种指南 termina

    //=======================================================================查看更多
  public LiveData<Resource<List<HealthVaccineDetail>>> getHealthVaccineRecentByDate(String vacDate) {
      return new GetDataSimple<List<HealthVaccineDetail>>(){
          @Override
          @NonNull
          protected Observable<List<HealthVaccineDetail>> createCall() {
              // vacDate is sent as a String, so no parsing or validation happens here; its format
              // is whatever the endpoint accepts.
              return ApiMethods.getApi().getHealthVaccineRecentByDate(vacDate);
          }
      }.asLiveData();
    }
    //================= 接种指南 搜索起作用
  public LiveData<Resource<HealthVaccineSearchPage>> getHealthVaccineSearchData(String condition, Integer pageIndex, Integer pageSize) {
      // condition and the paging values are forwarded unchanged, and the result is a
      // HealthVaccineSearchPage rather than a List.
      return new GetDataSimple<HealthVaccineSearchPage>(){
          @Override
          @NonNull
          protected Observable<HealthVaccineSearchPage> createCall() {
              return ApiMethods.getApi().getHealthVaccineSearchData(condition, pageIndex, pageSize);
          }
      }.asLiveData();
    }

  /**
   * Single-item lookup: the result is one HealthVaccineDetail keyed by the id string, not a list.
   */
  public LiveData<Resource<HealthVaccineDetail>> getVaccineDetail(String id) {
      return new GetDataSimple<HealthVaccineDetail>(){
          @Override
          @NonNull
          protected Observable<HealthVaccineDetail> createCall() {
              return ApiMethods.getApi().getVaccineDetail(id);
          }
      }.asLiveData();
    }


  /**
   * Entry list for the first-aid data; takes no arguments and returns a List<HealthFirstaidMain>.
   */
  public LiveData<Resource<List<HealthFirstaidMain>>> getHealthFirstaidMain() {
      return new GetDataSimple<List<HealthFirstaidMain>>(){
          @Override
          @NonNull
          protected Observable<List<HealthFirstaidMain>> createCall() {
              return ApiMethods.getApi().getHealthFirstaidMain();
          }
      }.asLiveData();
    }


  /**
   * Searches first aid by hz and returns HealthFirstaidClassPage, the same page type that
   * getHealthFirstaidClassData returns for a class id.
   */
  public LiveData<Resource<HealthFirstaidClassPage>> getFirstaidByCondition(String hz, Integer pageIndex, Integer pageSize) {
      return new GetDataSimple<HealthFirstaidClassPage>(){
          @Override
          @NonNull
          protected Observable<HealthFirstaidClassPage> createCall() {
              return ApiMethods.getApi().getFirstaidByCondition(hz, pageIndex, pageSize);
          }
      }.asLiveData();
    }

    //========================================================================== 急救技能 termina

    //========================================================================== 急救详情 começa
  public LiveData<Resource<HealthFirstaidClassDetail>> getHealthFirstaidClassDetail(String firstaidClassId) {

      // firstaidClassId selects one HealthFirstaidClassDetail; the paged
      // getHealthFirstaidClassData below takes the same id.
      return new GetDataSimple<HealthFirstaidClassDetail>(){
          @Override
          @NonNull
          protected Observable<HealthFirstaidClassDetail> createCall() {
              return ApiMethods.getApi().getHealthFirstaidClassDetail(firstaidClassId);
          }
      }.asLiveData();
    }


  public LiveData<Resource<HealthFirstaidClassPage>> getHealthFirstaidClassData(String firstaidClassId, Integer pageIndex, Integer pageSize) {

      // Same id as getHealthFirstaidClassDetail plus the paging pair, answered with a
      // HealthFirstaidClassPage rather than a single detail.
      return new GetDataSimple<HealthFirstaidClassPage>(){
          @Override
          @NonNull
          protected Observable<HealthFirstaidClassPage> createCall() {
              return ApiMethods.getApi().getHealthFirstaidClassData(firstaidClassId, pageIndex, pageSize);
          }
      }.asLiveData();
    }

    //========================================================================== 急救详情 termina

    //============================================================================== 报告总检 começa
  public LiveData<Resource<List<HealthReportCheck>>> getHealthReport() {
      // getHealthReport takes no arguments, while getHealthReportCheck returns the same
      // List<HealthReportCheck> type narrowed by kemuid.
      return new GetDataSimple<List<HealthReportCheck>>(){
          @Override
          @NonNull
          protected Observable<List<HealthReportCheck>> createCall() {
              return ApiMethods.getApi().getHealthReport();
          }
      }.asLiveData();
    }
    //============================================================================== 报告总检 termina

    //==============================================================================  报告查询 começa
  public LiveData<Resource<HealthReportDetailPage>> getReportByConditionData(String health_code, Integer pageIndex, Integer pageSize) {
      // The three values are forwarded in the order the ApiMethods call declares them. pageIndex
      // and pageSize are both Integer, so swapping them here would still compile but send them
      // reversed.
      return new GetDataSimple<HealthReportDetailPage>(){
          @Override
          @NonNull
          protected Observable<HealthReportDetailPage> createCall() {
              return ApiMethods.getApi().getReportByConditionData(health_code, pageIndex, pageSize);
          }
      }.asLiveData();
    }


  public LiveData<Resource<HealthReportDetail>> getHealthReportDetail(String healthCheckId) {
      // Single report by healthCheckId, returned as one HealthReportDetail.
      return new GetDataSimple<HealthReportDetail>(){
          @Override
          @NonNull
          protected Observable<HealthReportDetail> createCall() {
              return ApiMethods.getApi().getHealthReportDetail(healthCheckId);
          }
      }.asLiveData();
    }

  /**
   * This returns HealthReportDetailPage, the same type as getReportByConditionData, with
   * checkId in the place of health_code.
   */
  public LiveData<Resource<HealthReportDetailPage>> getHealthReportCheckTest(String checkId, Integer pageIndex, Integer pageSize) {
      return new GetDataSimple<HealthReportDetailPage>(){
          @Override
          @NonNull
          protected Observable<HealthReportDetailPage> createCall() {
              return ApiMethods.getApi().getHealthReportCheckTest(checkId, pageIndex, pageSize);
          }
      }.asLiveData();
    }


  /**
   * Returns List<HealthDepartment>, the same element type as getBigDepartment, narrowed by deptId.
   */
  public LiveData<Resource<List<HealthDepartment>>> getSmallDepartmentData(String deptId) {
      return new GetDataSimple<List<HealthDepartment>>(){
          @Override
          @NonNull
          protected Observable<List<HealthDepartment>> createCall() {
              return ApiMethods.getApi().getSmallDepartmentData(deptId);
          }
      }.asLiveData();
    }

  public LiveData<Resource<List<HealthReportCheck>>> getHealthReportCheck(String kemuid) {
      return new GetDataSimple<List<HealthReportCheck>>(){
          @Override
          @NonNull
          protected Observable<List<HealthReportCheck>> createCall() {
              return ApiMethods.getApi().getHealthReportCheck(kemuid);
          }
      }.asLiveData();
    }
    //============================================================================== 报告查询 termina

    //======================================================================================= 药物分类 começa
  public LiveData<Resource<List<HealthDrugClass>>> getHealthDrugClassData() {
      // Unpaged list of top-level drug classes; takes no arguments.
      return new GetDataSimple<List<HealthDrugClass>>(){
          @Override
          @NonNull
          protected Observable<List<HealthDrugClass>> createCall() {
              return ApiMethods.getApi().getHealthDrugClassData();
          }
      }.asLiveData();
    }
  /**
   * id plus the paging pair yields a HealthDrugClassPage; getHealthSecondDrugClassData takes an id
   * too but returns a plain list.
   */
  public LiveData<Resource<HealthDrugClassPage>> getHealthDrugFirstClassData(String id, Integer pageIndex, Integer pageSize) {
      return new GetDataSimple<HealthDrugClassPage>(){
          @Override
          @NonNull
          protected Observable<HealthDrugClassPage> createCall() {
              return ApiMethods.getApi().getHealthDrugFirstClassData(id, pageIndex, pageSize);
          }
      }.asLiveData();
    }
    //======================================================================================= 药物分类 termina

    //=======================================================================================  科普药物  começa
  public LiveData<Resource<HealthDrugDetail>> getHealthDrugDetailData(String id) {

      // Single drug lookup by id, returned as one HealthDrugDetail.
      return new GetDataSimple<HealthDrugDetail>(){
          @Override
          @NonNull
          protected Observable<HealthDrugDetail> createCall() {
              return ApiMethods.getApi().getHealthDrugDetailData(id);
          }
      }.asLiveData();
    }
  public LiveData<Resource<HealthDrugInstruction>> getHealthDrugInstructionData(String id, Integer pageIndex, Integer pageSize) {

      // Although it takes pageIndex and pageSize, the result type is HealthDrugInstruction itself,
      // not a Page wrapper, so any list or paging data is read from that model.
      return new GetDataSimple<HealthDrugInstruction>(){
          @Override
          @NonNull
          protected Observable<HealthDrugInstruction> createCall() {
              return ApiMethods.getApi().getHealthDrugInstructionData(id, pageIndex, pageSize);
          }
      }.asLiveData();
    }

  /**
   * id is forwarded unchanged as the argument of getHealthDrugInstructionDetail.
   */
  public LiveData<Resource<HealthDrugInstructionDetail>> getHealthDrugInstructionDetail(String id) {

      return new GetDataSimple<HealthDrugInstructionDetail>(){
          @Override
          @NonNull
          protected Observable<HealthDrugInstructionDetail> createCall() {
              return ApiMethods.getApi().getHealthDrugInstructionDetail(id);
          }
      }.asLiveData();
    }
  public LiveData<Resource<HealthDrugPage>> getHealthDrugByCommData(String drug_1_id, Integer pageIndex, Integer pageSize) {

      // This method, getHealthDrugByRescueData and getDrugByConditionData all return
      // HealthDrugPage; they differ only in the first string and the endpoint called.
      return new GetDataSimple<HealthDrugPage>(){
          @Override
          @NonNull
          protected Observable<HealthDrugPage> createCall() {
              return ApiMethods.getApi().getHealthDrugByCommData(drug_1_id, pageIndex, pageSize);
          }
      }.asLiveData();
    }

  public LiveData<Resource<HealthDrugPage>> getHealthDrugByRescueData(String id, Integer pageIndex, Integer pageSize) {

      return new GetDataSimple<HealthDrugPage>(){
          @Override
          @NonNull
          protected Observable<HealthDrugPage> createCall() {
              return ApiMethods.getApi().getHealthDrugByRescueData(id, pageIndex, pageSize);
          }
      }.asLiveData();
    }

  /**
   * Unpaged counterpart of getHealthDrugByRescueData: no arguments, and the result is a plain
   * List<HealthDrugDetail>.
   */
  public LiveData<Resource<List<HealthDrugDetail>>> getHealthDrugByRescue() {

      return new GetDataSimple<List<HealthDrugDetail>>(){
          @Override
          @NonNull
          protected Observable<List<HealthDrugDetail>> createCall() {
              return ApiMethods.getApi().getHealthDrugByRescue();
          }
      }.asLiveData();
    }


  public LiveData<Resource<HealthDrugPage>> getDrugByConditionData(String hz, Integer pageIndex, Integer pageSize) {

      // hz is passed unchanged with the paging pair, as in getDiseaseByCondition, but the result
      // is a HealthDrugPage.
      return new GetDataSimple<HealthDrugPage>(){
          @Override
          @NonNull
          protected Observable<HealthDrugPage> createCall() {
              return ApiMethods.getApi().getDrugByConditionData(hz, pageIndex, pageSize);
          }
      }.asLiveData();
    }
  public LiveData<Resource<List<HealthDrugSecondClass>>> getHealthSecondDrugClassData(String id) {
      // Second-level drug classes for id as a List<HealthDrugSecondClass>; no paging is sent.
      return new GetDataSimple<List<HealthDrugSecondClass>>(){
          @Override
          @NonNull
          protected Observable<List<HealthDrugSecondClass>> createCall() {
              return ApiMethods.getApi().getHealthSecondDrugClassData(id);
          }
      }.asLiveData();
    }

  public LiveData<Resource<List<HealthDisease>>> getDiseaseByAlphabet() {
    // Sends no arguments. Any alphabetical ordering or grouping of the List<HealthDisease> is left
    // to the endpoint and the caller.
    return new GetDataSimple<List<HealthDisease>>(){
        @Override
        @NonNull
        protected Observable<List<HealthDisease>> createCall() {
            return ApiMethods.getApi().getDiseaseByAlphabet();
        }
    }.asLiveData();
}

  public LiveData<Resource<HealthDisease>> getDiseaseDetail(String id) {
    // Detail lookup returning one HealthDisease, the same type the disease list methods hold, so a
    // list item and its detail share one model.
    return new GetDataSimple<HealthDisease>(){
        @Override
        @NonNull
        protected Observable<HealthDisease> createCall() {
            return ApiMethods.getApi().getDiseaseDetail(id);
        }
    }.asLiveData();
}

}
