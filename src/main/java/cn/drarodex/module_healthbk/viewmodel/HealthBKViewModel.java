/*
 * Hands the UI layer health-encyclopedia queries (first aid, vaccines, diseases and departments,
 * check reports, drugs) as LiveData streams of Resource-wrapped results. Every public method
 * passes its arguments, unchanged and in the same order, to the same-named method of one
 * HealthBKRepo and returns whatever LiveData that repository gives back. The repository is the
 * only state; it is built once in the constructor and shared by all calls, so nothing here caches,
 * checks or pages on its own. Methods returning a List take at most one id, while those returning
 * a Page type take a text or id plus pageNum and pageSize.
 */
package cn.drarodex.module_healthbk.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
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
import cn.drarodex.module_healthbk.repository.HealthBKRepo;

import java.util.List;

public class HealthBKViewModel extends BaseViewModel {

    /**
     * Assigned only in the constructor, so every query made through one view model goes through
     * the same repository object.
     */
    private HealthBKRepo healthBKRepo;


    /**
     * The repository is created here, before any getter can run, so no getter ever reads a null
     * field.
     */
    public HealthBKViewModel(){
        healthBKRepo = new HealthBKRepo();

    }


    public LiveData<Resource<List<HealthFirstaidMain>>> getHealthFirstaidMain(){
        return healthBKRepo.getHealthFirstaidMain();
    }
    /**
     * pageNum and pageSize are boxed Integer values handed on untouched, so a null here reaches
     * the repository as null rather than being replaced by a default.
     */
    public LiveData<Resource<HealthFirstaidClassPage>> getFirstaidByCondition(String condition,Integer pageNum,Integer pageSize){
        return healthBKRepo.getFirstaidByCondition(condition,pageNum,pageSize);
    }
    public LiveData<Resource<HealthFirstaidClassDetail>> getHealthFirstaidClassDetail(String id){
        return healthBKRepo.getHealthFirstaidClassDetail(id);
    }
    /**
     * Returns the same page type as the free-text first-aid search, but the first argument is a
     * class id instead of search text.
     */
    public LiveData<Resource<HealthFirstaidClassPage>> getHealthFirstaidClassData(String classId,Integer pageNum,Integer pageSize){
        return healthBKRepo.getHealthFirstaidClassData(classId,pageNum,pageSize);
    }
    /**
     * The parameter name conditon is only local; it carries the search text exactly as condition
     * does in the other searches.
     */
    public LiveData<Resource<HealthVaccineSearchPage>> getHealthVaccineSearchData(String conditon,Integer pageNum,Integer pageSize){
        return  healthBKRepo.getHealthVaccineSearchData(conditon,pageNum,pageSize);
    }
    /**
     * Takes no filter and returns a whole list; the next method narrows the same result type with
     * a type string passed through verbatim.
     */
    public LiveData<Resource<List<HealthVaccineDetail>>> getHealthVaccineAllByDate(){

        return healthBKRepo.getHealthVaccineAllByDate();
    }
    public LiveData<Resource<List<HealthVaccineDetail>>> getHealthVaccineRecentByDate(String type){
        return healthBKRepo.getHealthVaccineRecentByDate(type);
    }
    public LiveData<Resource<HealthVaccineDetail>> getVaccineDetail(String id){
        return healthBKRepo.getVaccineDetail(id);
    }
    /**
     * Takes no parent argument, unlike getSmallDepartmentData, which needs a departmentId and
     * returns the same List of HealthDepartment.
     */
    public LiveData<Resource<List<HealthDepartment>>> getBigDepartment(){
        return healthBKRepo.getBigDepartment();
    }
    public LiveData<Resource<List<HealthDiseaseBodyPart>>> getAllBodyParts(){
        return healthBKRepo.getAllBodyParts();
    }
    public LiveData<Resource<List<HealthDisease>>> getDiseaseByAlphabet(){
        return healthBKRepo.getDiseaseByAlphabet();
    }
    /**
     * This search, the body-part search and getDiseaseByCondition all return HealthDiseasePage;
     * they differ only in which repository method receives the first argument.
     */
    public LiveData<Resource<HealthDiseasePage>> getCommDisease(String conditon,Integer pageNum,Integer pageSize){
        return healthBKRepo.getCommDisease(conditon,pageNum,pageSize);
    }
    public LiveData<Resource<HealthDiseasePage>> getDiseaseByBodyPart(String bodyPartId,Integer pageNum,Integer pageSize){
        return healthBKRepo.getDiseaseByBodyPart(bodyPartId,pageNum,pageSize);
    }
    /**
     * Unlike the body-part lookup above, this department lookup is not paged and returns a plain
     * List.
     */
    public LiveData<Resource<List<HealthDisease>>> getDiseaseByDepartment(String departmentId){
        return healthBKRepo.getDiseaseByDepartment(departmentId);
    }
    public LiveData<Resource<HealthDisease>> getDiseaseDetail(String id){

        return healthBKRepo.getDiseaseDetail(id);
    }
    public LiveData<Resource<HealthDiseasePage>> getDiseaseByCondition(String condition,Integer pageNum,Integer pageSize){
        return healthBKRepo.getDiseaseByCondition(condition,pageNum,pageSize);
    }
    /**
     * No-argument list of report checks; getHealthReportCheck below returns the same type for a
     * given checkId.
     */
    public LiveData<Resource<List<HealthReportCheck>>> getHealthReport(){
        return healthBKRepo.getHealthReport();
    }
    public LiveData<Resource<HealthReportDetailPage>> getReportByConditionData(String condition,Integer pageNum,Integer pageSize){
        return healthBKRepo.getReportByConditionData(condition,pageNum,pageSize);
    }
    public LiveData<Resource<HealthReportDetail>> getHealthReportDetail(String id){
        return healthBKRepo.getHealthReportDetail(id);
    }
    /**
     * Paged counterpart keyed by checkId, returning HealthReportDetailPage rather than a List.
     */
    public LiveData<Resource<HealthReportDetailPage>> getHealthReportCheckTest(String checkId, Integer pageNum, Integer pageSize) {
        return healthBKRepo.getHealthReportCheckTest(checkId,pageNum,pageSize);
    }
    public LiveData<Resource<List<HealthDepartment>>> getSmallDepartmentData(String departmentId){
        return healthBKRepo.getSmallDepartmentData(departmentId);
    }
    public LiveData<Resource<List<HealthReportCheck>>> getHealthReportCheck(String checkId){
        return healthBKRepo.getHealthReportCheck(checkId);
    }



    public LiveData<Resource<List<HealthDrugClass>>> getHealthDrugClassData(){

        return healthBKRepo.getHealthDrugClassData();
    }

    /**
     * Paged by parentClassId, whereas getHealthDrugClassData above returns an unpaged list.
     */
    public LiveData<Resource<HealthDrugClassPage>> getHealthDrugFirstClassData(String parentClassId, Integer pageNum, Integer pageSize){

        return healthBKRepo.getHealthDrugFirstClassData(parentClassId, pageNum, pageSize);
    }

    public LiveData<Resource<HealthDrugDetail>> getHealthDrugDetailData(String drugId){

        return healthBKRepo.getHealthDrugDetailData(drugId);
    }
    /**
     * Takes paging arguments but returns HealthDrugInstruction, not one of the Page types.
     */
    public LiveData<Resource<HealthDrugInstruction>> getHealthDrugInstructionData(String condition, Integer pageNum, Integer pageSize){

        return healthBKRepo.getHealthDrugInstructionData(condition, pageNum, pageSize);
    }
    public LiveData<Resource<HealthDrugInstructionDetail>> getHealthDrugInstructionDetail(String id){
        return healthBKRepo.getHealthDrugInstructionDetail(id);
    }
    public LiveData<Resource<HealthDrugPage>> getHealthDrugByCommData(String condition, Integer pageNum, Integer pageSize){
        return healthBKRepo.getHealthDrugByCommData(condition,pageNum,pageSize);
    }
    public LiveData<Resource<HealthDrugPage>> getHealthDrugByRescueData(String condition, Integer pageNum, Integer pageSize){
        return healthBKRepo.getHealthDrugByRescueData(condition,pageNum,pageSize);
    }

    /**
     * Unpaged list of HealthDrugDetail, while getHealthDrugByRescueData above pages the same area
     * by search text.
     */
    public LiveData<Resource<List<HealthDrugDetail>>> getHealthDrugByRescue(){
        return healthBKRepo.getHealthDrugByRescue();
    }

    public LiveData<Resource<HealthDrugPage>> getDrugByConditionData(String condition, Integer pageNum, Integer pageSize){

        return healthBKRepo.getDrugByConditionData(condition,pageNum,pageSize);
    }

    /**
     * clinic_id is passed as is and the result is a plain List, not a page.
     */
    public LiveData<Resource<List<HealthDrugSecondClass>>> getHealthSecondDrugClassData(String clinic_id){
        return healthBKRepo.getHealthSecondDrugClassData(clinic_id);
    }
}
