/*
 * Wraps each logistics request in a one-shot data helper and returns the LiveData of Resource that
 * the helper's asLiveData produces. Most methods build an anonymous GetDataSimple whose only
 * override, createCall, asks ApiMethods.getApi() for the matching Observable. getAddressList and
 * getWardList instead build a GetData that also reads a LogisticsDatabase DAO, writes the network
 * result back to it and says yes to fetching whatever is cached. Parameters are final because the
 * anonymous classes capture them, and a new helper is made on every call; the class keeps no
 * fields.
 */
package cn.drarodex.module_logistics.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.publics.RxAsyncTask;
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
import cn.drarodex.module_logistics.repository.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

public class LogisticsRepository {

    /**
     * Network-only lookup that forwards updateTime unchanged; unlike getAddressList below, nothing
     * is kept locally.
     */
    public LiveData<Resource<List<AddressType>>> getAddressType(final String updateTime) {
        return new GetDataSimple<List<AddressType>>() {

            @Override
            protected Observable<List<AddressType>> createCall() {
                return ApiMethods.getApi().getAddressType(updateTime);
            }
        }.asLiveData();
    }

    /**
     * Cache-backed address list: the DAO's getAll LiveData is the local source, the API call with
     * updateTime is the remote one, and saveCallResult stores fetched rows with insertAll.
     */
    public LiveData<Resource<List<Address>>> getAddressList(final String updateTime) {
        return new GetData<List<Address>>() {

            @Override
            protected LiveData<List<Address>> loadFromDb() {
                return LogisticsDatabase.getInstance().logisticsDao().getAll();
            }

            @Override
            protected Observable<List<Address>> createCall() {
                return ApiMethods.getApi().getAddressList(updateTime);
            }

            @Override
            protected void saveCallResult(@NonNull List<Address> list) {{
                // The insert is wrapped in an RxAsyncTask rather than run inline; execute(list)
                // passes the list as the single varargs element, which is why call reads lists[0].
                new RxAsyncTask<List<Address> , Integer , Void>(){
                    @Override
                    protected Void call(List<Address>... lists) {
                        LogisticsDatabase.getInstance().logisticsDao().insertAll(lists[0]);
                        return null;
                    }

                }.execute(list);
            }
            }

            // Answers true whatever the cached list holds, null and empty included, so the cache
            // is never inspected when deciding to fetch.
            @Override
            protected boolean shouldFetch(@Nullable List<Address> list) {
                return true;
            }


        }.asLiveData();
    }

    /**
     * Meals for one area, fetched without caching; getPatientMealList takes the same argument but
     * calls a different endpoint.
     */
    public LiveData<Resource<List<Meal>>> getMealList(final String area) {
        return new GetDataSimple<List<Meal>>() {

            @Override
            protected Observable<List<Meal>> createCall() {
                return ApiMethods.getApi().getMealList(area);
            }
        }.asLiveData();
    }

    /**
     * Forwards updateTime as given and keeps no local copy of the meal times.
     */
    public LiveData<Resource<List<MealTime>>> getMealTime(final String updateTime) {
        return new GetDataSimple<List<MealTime>>() {

            @Override
            protected Observable<List<MealTime>> createCall() {
                return ApiMethods.getApi().getMealTime(updateTime);
            }
        }.asLiveData();
    }

    /**
     * Submits the whole MealList in one request; the SubmitResult's return code is not checked
     * here and is left to the caller.
     */
    public LiveData<Resource<SubmitResult>> addMeal(final MealList mealList) {
        return new GetDataSimple<SubmitResult>() {

            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().addMeal(mealList);
            }
        }.asLiveData();
    }

    /**
     * Takes no arguments, so any filtering of the orders is up to the API call.
     */
    public LiveData<Resource<List<Order>>> getOrderList() {
        return new GetDataSimple<List<Order>>() {
            @Override
            protected Observable<List<Order>> createCall() {
                return ApiMethods.getApi().getOrderList();
            }
        }.asLiveData();
    }

    /**
     * Cancels a single order by id; RoomRepository has its own cancelOrder that takes a
     * CancelOrderList instead.
     */
    public LiveData<Resource<SubmitResult>> cancelOrder(final int orderId) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().cancelOrder(orderId);
            }
        }.asLiveData();
    }

    /**
     * Forwards yktId and pageIndex together; reading further records means calling again with
     * another pageIndex.
     */
    public LiveData<Resource<List<RecordsOfYKT>>> getRecordsOfKa(final long yktId, final int pageIndex) {
        return new GetDataSimple<List<RecordsOfYKT>>() {
            @Override
            protected Observable<List<RecordsOfYKT>> createCall() {
                return ApiMethods.getApi().getRecordsOfKa(yktId, pageIndex);
            }
        }.asLiveData();
    }

    /**
     * Sends no identifier; the CardBalance comes from getCardBalance alone.
     */
    public LiveData<Resource<CardBalance>> getCardBalance() {
        return new GetDataSimple<CardBalance>() {
            @Override
            protected Observable<CardBalance> createCall() {
                return ApiMethods.getApi().getCardBalance();
            }
        }.asLiveData();
    }

    /**
     * Same cache-backed pattern as getAddressList, using the ward DAO's getWardList for reads and
     * insertWardList for writes.
     */
    public LiveData<Resource<List<WardInfo>>> getWardList() {
        return new GetData<List<WardInfo>>() {

            @Override
            protected LiveData<List<WardInfo>> loadFromDb() {
                return LogisticsDatabase.getInstance().logisticsDao().getWardList();
            }

            @Override
            protected Observable<List<WardInfo>> createCall() {
                return ApiMethods.getApi().getWardList();
            }

            @Override
            protected void saveCallResult(@NonNull List<WardInfo> list) {
                // Inserts through an RxAsyncTask exactly as getAddressList does, again taking
                // lists[0] as the list given to execute.
                new RxAsyncTask<List<WardInfo>, Integer, Void>() {
                    @Override
                    protected Void call(List<WardInfo>... lists) {
                        LogisticsDatabase.getInstance().logisticsDao().insertWardList(lists[0]);
                        return null;
                    }

                }.execute(list);

            }

            @Override
            protected boolean shouldFetch(@Nullable List<WardInfo> list) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Sends wardId as is, with no check that it appears in the list from getWardList.
     */
    public LiveData<Resource<WardOrder>> getWardMealOrderByWardId(final int wardId) {
        return new GetDataSimple<WardOrder>() {

            @Override
            protected Observable<WardOrder> createCall() {
                return ApiMethods.getApi().getWardMealOrderByWardId(wardId);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<Meal>>> getPatientMealList(final String area) {
        return new GetDataSimple<List<Meal>>() {

            @Override
            protected Observable<List<Meal>> createCall() {
                return ApiMethods.getApi().getPatientMealList(area);
            }
        }.asLiveData();
    }

    /**
     * Unlike addMeal, the reply type here is ReturnResultOther rather than SubmitResult.
     */
    public LiveData<Resource<ReturnResultOther>> addPatientMeal(final PatientMealList patientMealList) {
        return new GetDataSimple<ReturnResultOther>() {
            @Override
            protected Observable<ReturnResultOther> createCall() {
                return ApiMethods.getApi().addPatientMeal(patientMealList);
            }
        }.asLiveData();
    }

    /**
     * inpatientId is an int here, while EventPatientID carries it as a String, so callers must
     * convert it before calling.
     */
    public LiveData<Resource<List<Order>>> getPatientOrderList(final int inpatientId) {
        return new GetDataSimple<List<Order>>() {
            @Override
            protected Observable<List<Order>> createCall() {
                return ApiMethods.getApi().getPatientOrderList(inpatientId);
            }
        }.asLiveData();
    }

    /**
     * Patient-side counterpart of cancelOrder, sending one order id to cancelPatientOrder.
     */
    public LiveData<Resource<SubmitResult>> cancelPatientOrder(final int orderId) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().cancelPatientOrder(orderId);
            }
        }.asLiveData();
    }

    /**
     * Looks up InPatientBaseInfo by cardNum; the next method returns the same type keyed by
     * inpatientNo instead.
     */
    public LiveData<Resource<InPatientBaseInfo>> getPatientBaseInfoByCarNum(final String cardNum) {
        return new GetDataSimple<InPatientBaseInfo>() {

            @Override
            protected Observable<InPatientBaseInfo> createCall() {
                return ApiMethods.getApi().getPatientBaseInfoByCarNum(cardNum);
            }
        }.asLiveData();
    }

    public LiveData<Resource<InPatientBaseInfo>> getPatientBaseInfoByInpatientNo(final String inpatientNo) {
        return new GetDataSimple<InPatientBaseInfo>() {

            @Override
            protected Observable<InPatientBaseInfo> createCall() {
                return ApiMethods.getApi().getPatientBaseInfoByInpatientNo(inpatientNo);
            }
        }.asLiveData();
    }

    /**
     * 是否可以为该病区订餐
     */
    public LiveData<Resource<SubmitResult>> canOrderWard(final int wardId) {
        // Only asks the API; the answer for wardId must be read from the returned SubmitResult's
        // fields by the caller.
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().canOrderWard(wardId);
            }
        }.asLiveData();
    }

}
