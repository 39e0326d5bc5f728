/*
 * Forwards each data request to one shared repository and hands back the repository's LiveData of
 * Resource results unchanged, so callers observe loading, success and error states from the
 * repository itself. The view model adds no caching or transformation of its own. A static helper
 * separately decides whether a refresh is due by checking a stored value against the current
 * server date.
 */
package cn.drarodex.module_greenchannel.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ResultModel;
import cn.drarodex.module_greenchannel.domain.UploadRecord;
import cn.drarodex.module_greenchannel.repo.GreenChannelRepo;
import cn.drarodex.module_greenchannel.utils.MyUtils;

import java.util.List;

public class GreenChannelVM extends BaseViewModel {

    /**
     * Created once in the constructor and used by every instance method, so all requests from one
     * view model go through the same repository object.
     */
    private GreenChannelRepo greenChannelRepo;

    public GreenChannelVM() {
        greenChannelRepo = new GreenChannelRepo();
    }

    public LiveData<Resource<List<ExecRecord>>> getUserExecRecordList(String brbh, long rzid) {
        return greenChannelRepo.getUserExecRecordList(brbh, rzid);
    }

    public LiveData<Resource<List<ItemConfig>>> getAllConfigList() {
        return greenChannelRepo.getAllItemConfig();
    }

    public LiveData<Resource<List<PatientBaseInfo>>> getHisPatList(String startTime, String endTime) {
        return greenChannelRepo.getHisPatList(startTime, endTime);
    }

    public LiveData<Resource<ResultModel>> updatePbi(final PatientBaseInfo pbi) {
        return greenChannelRepo.updatePbi(pbi);
    }

    public LiveData<Resource<ResultModel>> uploadExecRecord(final UploadRecord entity) {
        return greenChannelRepo.uploadExecRecord(entity);
    }

    public LiveData<Resource<ResultModel>> sendMsg(final Long id) {
        return greenChannelRepo.sendMsg(id);
    }

    /**
     * Returns nothing, so any result of this repository call does not reach the caller through
     * this method.
     */
    public void getPatBaseInfo() {
        greenChannelRepo.getPatBaseInfo();
    }

    public LiveData<Resource<List<PatientBaseInfo>>> get24HPatList(boolean isCheckFetch) {
        return greenChannelRepo.get24HPatList(isCheckFetch);
    }

    public LiveData<Resource<ResultModel>> deletePat(long rzid) {
        return greenChannelRepo.deletePat(rzid);
    }

    // True unless the stored first-duty value already starts with today's server date
    public static boolean isFetchData() {
        // Read from shared preferences under the key "FIRST_DUTY".
        String firstDuty = SPUtils.getAsString("FIRST_DUTY");
        String currServerTime = MyUtils.getCurrServerTime();
        // The short-circuit means startsWith is only reached when isStrEmpty reports false; the
        // server time is reduced to its "yyyy-MM-dd" part, so only the date prefix of the stored
        // value matters and any time portion after it is ignored.
        return StringUtils.isStrEmpty(firstDuty) ||
                !firstDuty.startsWith(DateUtils.formatDate(currServerTime, "yyyy-MM-dd"));
    }
}
