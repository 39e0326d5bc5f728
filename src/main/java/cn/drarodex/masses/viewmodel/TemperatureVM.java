/*
 * Reads and submits temperature records, each method wrapping one ApiMethods call in a
 * GetDataSimple and returning its Resource LiveData.
 */
package cn.drarodex.masses.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.masses.domain.Temperature;
import cn.drarodex.masses.domain.TemperatureHistory;
import cn.drarodex.masses.repository.net.ApiMethods;
import cn.drarodex.module_hub.domain.SubmitResult;

import io.reactivex.Observable;

import java.util.List;

public class TemperatureVM extends BaseViewModel {

    /**
     * Takes no date argument, so GetFeverByDate is called with no parameters and yields a list of
     * history entries.
     */
    public LiveData<Resource<List<TemperatureHistory>>> getFeverByDate() {
        return new GetDataSimple<List<TemperatureHistory>>() {

            @Override
            protected Observable<List<TemperatureHistory>> createCall() {
                return ApiMethods.getApi().GetFeverByDate();
            }
        }.asLiveData();
    }

    /**
     * The Temperature object is captured and sent when the call is created; the result is a
     * SubmitResult, not the updated history.
     */
    public LiveData<Resource<SubmitResult>> AddFever(Temperature temperature) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().AddFever(temperature);
            }
        }.asLiveData();
    }

}
