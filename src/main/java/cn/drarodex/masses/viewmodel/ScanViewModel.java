/*
 * Starts scan-related server requests; each method wraps one ApiMethods call in a GetDataSimple
 * whose only hook is createCall and returns its asLiveData stream.
 */
package cn.drarodex.masses.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.masses.domain.ScanLoginGroup;
import cn.drarodex.masses.repository.net.ApiMethods;
import cn.drarodex.module_hub.domain.SubmitResult;

import io.reactivex.Observable;

public class ScanViewModel extends BaseViewModel {
    /**
     * 扫描登录
     */
    public LiveData<Resource<SubmitResult>> scanLogin(String activeTime, String appCode, int codeId) {
        // The parameters are captured by the anonymous class, so the values given to scanLogin are
        // the ones sent.
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().scanLogin(activeTime, appCode, codeId);
            }
        }.asLiveData();
    }

    /**
     * All six values are sent exactly as given; codeId is the only int, so the five Strings must
     * keep their order.
     */
    public LiveData<Resource<SubmitResult>> scanCode(int codeId, String validTime, String bType, String codeContent,
                                                     String scanData, String scanTime) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().scanCode(codeId, validTime, bType, codeContent, scanData, scanTime);
            }
        }.asLiveData();
    }

    /**
     * codeContent and groupCode are forwarded unchanged to the scanLoginNew endpoint.
     */
    public LiveData<Resource<SubmitResult>> scanLoginNew(String codeContent, String groupCode) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().scanLoginNew(codeContent, groupCode);
            }
        }.asLiveData();
    }

    /**
     * Returns a ScanLoginGroup for the scanned codeContent rather than a SubmitResult.
     */
    public LiveData<Resource<ScanLoginGroup>> getAppGroup(String codeContent) {
        return new GetDataSimple<ScanLoginGroup>() {
            @Override
            protected Observable<ScanLoginGroup> createCall() {
                return ApiMethods.getApi().getAppGroup(codeContent);
            }
        }.asLiveData();
    }
}
