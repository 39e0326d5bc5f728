/*
 * Searches doctors by name through one GetDataSimple request to ApiMethods, exposing the result as
 * Resource-wrapped LiveData.
 */
package cn.drarodex.masses.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.repository.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

public class SearchViewModel extends BaseViewModel {
    /**
     * condition, pageSize and pageIndex go to the API in that order; paging values are not
     * checked, so zero or negative pages reach the server.
     */
    public LiveData<Resource<List<DepartmentPB>>> searchDoctorByName(String condition, int pageSize, int pageIndex) {
        return new GetDataSimple<List<DepartmentPB>>() {
            @Override
            protected Observable<List<DepartmentPB>> createCall() {
                return ApiMethods.getApi().searchDoctorByName(condition, pageSize, pageIndex);
            }
        }.asLiveData();
    }
}
