/*
 * Exposes the logistics screens' data as LiveData by forwarding each call, with its arguments
 * unchanged, to one LogisticsRepository or to the DAO of the LogisticsDatabase singleton. The
 * repository methods return results wrapped in Resource and cover addresses, meals, orders, card
 * data, wards and patients. The FromDB and ByInput methods read local tables directly and return
 * bare lists. The view model keeps no state beyond the repository reference, so results live only
 * in the LiveData objects it returns.
 */
package cn.drarodex.module_logistics.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_logistics.db.LogisticsDatabase;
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
import cn.drarodex.module_logistics.repository.LogisticsRepository;

import java.util.List;

public class LogisticsViewModel extends BaseViewModel {

    /**
     * Created with the view model and used by every remote call below; the database methods do not
     * go through it.
     */
    private LogisticsRepository logisticsRepo = new LogisticsRepository();

    /**
     * updateTime is handed to the repository as given; the repository decides how it limits the
     * result.
     */
    public LiveData<Resource<List<AddressType>>> getAddressType(String updateTime) {
        return logisticsRepo.getAddressType(updateTime);
    }

    public LiveData<Resource<List<Address>>> getAddressList(String updateTime) {
        return logisticsRepo.getAddressList(updateTime);
    }

    /**
     * Queries the local table through the DAO rather than the repository, so the result has no
     * Resource status and arrives as a plain list; typeId and area are passed in that order.
     */
    public LiveData<List<Address>> getAddressListFromDB(String typeId,
                                                        String area) {
        return LogisticsDatabase.getInstance()
                .logisticsDao()
                .getAddressList(typeId, area);
    }

    /**
     * Returns type names as strings for one area, whereas getAddressType returns AddressType
     * objects from the repository.
     */
    public LiveData<List<String>> getAddressTypeFromDB(String area) {
        return LogisticsDatabase.getInstance()
                .logisticsDao()
                .getAddressType(area);
    }

    public LiveData<Resource<List<Meal>>> getMealList(String area) {
        return logisticsRepo.getMealList(area);
    }

    public LiveData<Resource<List<MealTime>>> getMealTime(String updateTime) {
        return logisticsRepo.getMealTime(updateTime);
    }

    public LiveData<Resource<SubmitResult>> addMeal(MealList mealList) {
        return logisticsRepo.addMeal(mealList);
    }

    public LiveData<Resource<List<Order>>> getOrderList() {
        return logisticsRepo.getOrderList();
    }

    public LiveData<Resource<SubmitResult>> cancelOrder(int orderId) {
        return logisticsRepo.cancelOrder(orderId);
    }

    /**
     * yktId is a long, unlike the int ids elsewhere in this class; both arguments are passed
     * through unchanged.
     */
    public LiveData<Resource<List<RecordsOfYKT>>> getRecordsOfKa(long yktId,
                                                                 int pageIndex) {
        return logisticsRepo.getRecordsOfKa(yktId, pageIndex);
    }

    public LiveData<Resource<CardBalance>> getCardBalance() {
        return logisticsRepo.getCardBalance();
    }

    public LiveData<Resource<List<WardInfo>>> getWardList() {
        return logisticsRepo.getWardList();
    }

    /**
     * Local counterpart of getWardList: it returns the same WardInfo type, but reads it from the
     * database without a Resource wrapper.
     */
    public LiveData<List<WardInfo>> getWardListFromDB() {
        return LogisticsDatabase.getInstance()
                .logisticsDao()
                .getWardList();
    }

    /**
     * The search text goes unchanged to the DAO, whose query decides how it matches.
     */
    public LiveData<List<WardInfo>> getWardListByInput(String input) {
        return LogisticsDatabase.getInstance()
                .logisticsDao()
                .getWardListByInput(input);
    }

    public LiveData<Resource<WardOrder>> getWardMealOrderByWardId(int wardId) {
        return logisticsRepo.getWardMealOrderByWardId(wardId);
    }

    public LiveData<Resource<SubmitResult>> canOrderWard(int wardId) {
        return logisticsRepo.canOrderWard(wardId);
    }

    public LiveData<Resource<List<Meal>>> getPatientMealList(String area) {
        return logisticsRepo.getPatientMealList(area);
    }

    /**
     * Unlike addMeal, the patient variant reports through ReturnResultOther instead of
     * SubmitResult.
     */
    public LiveData<Resource<ReturnResultOther>> addPatientMeal(PatientMealList patientMealList) {
        return logisticsRepo.addPatientMeal(patientMealList);
    }

    public LiveData<Resource<List<Order>>> getPatientOrderList(int inpatientId) {
        return logisticsRepo.getPatientOrderList(inpatientId);
    }

    public LiveData<Resource<SubmitResult>> cancelPatientOrder(int orderId) {
        return logisticsRepo.cancelPatientOrder(orderId);
    }

    public LiveData<Resource<InPatientBaseInfo>> getPatientBaseInfoByCarNum(String carNum) {
        return logisticsRepo.getPatientBaseInfoByCarNum(carNum);
    }

    /**
     * Has the same result type as getPatientBaseInfoByCarNum; the two differ only in which
     * identifier the repository is asked to look up.
     */
    public LiveData<Resource<InPatientBaseInfo>> getPatientBaseInfoByInpatientNo(String inpatientNo) {
        return logisticsRepo.getPatientBaseInfoByInpatientNo(inpatientNo);
    }

}
