/*
 * Exposes hospitalization data to the UI. Most calls pass straight through to a
 * HospitalizationRepo and return its LiveData wrapped in Resource, while ward lists of Surgery
 * come from the local database DAO. Searching works by pushing text into setSearchInfo;
 * getSurgeries observes that text and switches to either the full list or a wildcard search.
 */
package com.example.module_hospitalization.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.utils.StringUtils;

import com.example.module_hospitalization.db.HospitalizationDatabase;
import com.example.module_hospitalization.domain.InHospital;
import com.example.module_hospitalization.domain.InpatientCost;
import com.example.module_hospitalization.domain.Prestore;
import com.example.module_hospitalization.domain.Surgery;
import com.example.module_hospitalization.repository.HospitalizationRepo;

import java.util.List;

public class HospitalizationVM extends ViewModel {

    /**
     * Holds the latest search text, and getSurgeries emits nothing until setSearchInfo has set a
     * value here at least once.
     */
    private final MutableLiveData<String> searchInfoInput = new MutableLiveData<>();

    /**
     * Each new search value drops the previous DAO query and switches to a new one: empty input
     * returns getAll, while "ward" is passed to searchSurgery as "%ward%".
     */
    public final LiveData<List<Surgery>> getSurgeries = Transformations.switchMap(searchInfoInput, input -> {
        if (StringUtils.isStrEmpty(input)) {
            return HospitalizationDatabase.getInstance().hospitalizationDao().getAll();
        } else {
            return HospitalizationDatabase.getInstance().hospitalizationDao().searchSurgery("%" + input + "%");
        }
    });

    /**
     * Created once per ViewModel, so all repository calls share one instance that survives
     * configuration changes.
     */
    private HospitalizationRepo hospitalizationRepo;

    public HospitalizationVM() {
        hospitalizationRepo = new HospitalizationRepo();
    }

    public LiveData<Resource<List<Prestore>>> getHospitalizationRecord(String brbh) {
        return hospitalizationRepo.getHospitalizationRecord(brbh);
    }

    public LiveData<Resource<List<InpatientCost>>> getInpatientCostDetails(String brbh, String zyid, String kssj, String jssj) {
        return hospitalizationRepo.getInpatientCostDetails(brbh, zyid, kssj, jssj);
    }

    public LiveData<Resource<InHospital>> getZYD(String brbh) {
        return hospitalizationRepo.getZYD(brbh);
    }

    public LiveData<Resource<List<Surgery>>> getSSSBQ() {
        return hospitalizationRepo.getSSSBQ();
    }

    /**
     * Reads straight from the DAO with no filtering, giving the same rows as getSurgeries when the
     * search text is empty.
     */
    public LiveData<List<Surgery>> getSurgeryWard() {
        return HospitalizationDatabase.getInstance().hospitalizationDao().getAll();
    }

    /**
     * setValue must be called on the main thread, as LiveData requires.
     */
    public void setSearchInfo(String searchInfo) {
        this.searchInfoInput.setValue(searchInfo);
    }

    public LiveData<Resource<List<Surgery>>> getSSSByBRBH(String brbh) {
        return hospitalizationRepo.getSSSByBRBH(brbh);
    }

    public LiveData<Resource<List<Surgery>>> getSSSByBQID(String bqid) {
        return hospitalizationRepo.getSSSByBQID(bqid);
    }

}
