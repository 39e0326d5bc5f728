/*
 * Exposes four network reads as LiveData of Resource: one for accommodation data and three that
 * share the TravelStandard shape. Each method builds a new anonymous GetDataSimple whose
 * createCall supplies the Observable from ApiMethods.getApi(), and returns that object's
 * asLiveData result. No state is kept in the view model between calls.
 */
package cn.drarodex.module_old.m_travelstandard.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.module_old.m_travelstandard.domain.AccommodationStandards;
import cn.drarodex.module_old.m_travelstandard.domain.TravelStandard;
import cn.drarodex.module_old.net.ApiMethods;

import io.reactivex.Observable;

public class TravelExpensesViewModel extends BaseViewModel {


    /**
     * 获取出差标准 之住宿费
     */
    public LiveData<Resource<AccommodationStandards>> getAccommodation() {
        // A fresh GetDataSimple per call means each caller gets a separate LiveData object, so
        // keep and observe the returned one rather than calling again to watch the same result.
        return new GetDataSimple<AccommodationStandards>() {
            @Override
            protected Observable<AccommodationStandards> createCall() {
                return ApiMethods.getApi().getAccommodation();
            }
        }.asLiveData();
    }


    /**
     * 获取出差标准之 其他
     */
    public LiveData<Resource<TravelStandard>> getMiscellaneousFee() {
        // Follows the same pattern as getAccommodation and differs only in the API method and the
        // TravelStandard result type; getUrbanTraffic and getMeal below repeat it.
        return new GetDataSimple<TravelStandard>() {
            @Override
            protected Observable<TravelStandard> createCall() {
                return ApiMethods.getApi().getMiscellaneousFee();
            }
        }.asLiveData();
    }

    /**
     * 获取出差标准 之市内交通
     */
    public LiveData<Resource<TravelStandard>> getUrbanTraffic() {
        return new GetDataSimple<TravelStandard>() {
            @Override
            protected Observable<TravelStandard> createCall() {
                return ApiMethods.getApi().getUrbanTraffic();
            }
        }.asLiveData();
    }

    /**
     * 获取出差标准之 餐补标准
     */
    public LiveData<Resource<TravelStandard>> getMeal() {
        return new GetDataSimple<TravelStandard>() {
            @Override
            protected Observable<TravelStandard> createCall() {
                return ApiMethods.getApi().getMeal();
            }
        }.asLiveData();
    }
}
