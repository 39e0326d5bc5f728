/*
 * ViewModel behind the contact screens. The full contact list is synced through a GetData resource
 * that always fetches from the network, writes the result into ContactDatabase, and records the
 * newest update time in SharedPreferences. DBisCompelete reports the write's progress as the
 * strings "false" and "true". Department, tab, doctor and permission lookups are passed on to
 * ContactRepository. The contact and department queries go straight to the database DAOs: some
 * return LiveData, others return plain lists or entities on the calling thread. getDepartments
 * follows leftTab, so it only produces results after setLeftTab has been called.
 */
package cn.drarodex.modulecontact.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.modulecontact.db.ContactDatabase;
import cn.drarodex.modulecontact.domain.ContactAdmin;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.ContactSpecialty;
import cn.drarodex.modulecontact.domain.Department;
import cn.drarodex.modulecontact.domain.DepartmentCommon;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfoApi;
import cn.drarodex.modulecontact.domain.DepartmentTab;
import cn.drarodex.modulecontact.repository.ContactRepository;
import cn.drarodex.modulecontact.repository.net.ApiMethods;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ContactViewModel extends BaseViewModel {
    private ContactRepository contactRepository;
    /**
     * Holds "false" while contacts are being written and "true" once the write has finished or
     * there was nothing to write. Values are posted with postValue, which allows updates from a
     * non-main thread.
     */
    private final MutableLiveData<String> DBisCompelete = new MutableLiveData<>();
    public MutableLiveData<String> getDBisCompelete() {
        return DBisCompelete;
    }
    public ContactViewModel() {
        contactRepository = new ContactRepository();
    }

    /**
     * The overrides supply GetData's steps: the network call, whether to fetch, how to store the
     * response, and the database LiveData it reads. preUpdateTime is only passed through to the
     * API call.
     */
    public LiveData<Resource<List<ContactInfo>>> getContactInfo(String preUpdateTime) {
        return new GetData<List<ContactInfo>>() {
            @Override
            protected void saveCallResult(@NonNull List<ContactInfo> data) {
                // An empty list posts "true" at once and writes nothing to the database.
                if(data.isEmpty() || data == null) {
                    DBisCompelete.postValue("true");
                } else{
                    // The write is wrapped in an RxAsyncTask. The list is passed to execute and
                    // read back inside call as params[0].
                    new RxAsyncTask<List<ContactInfo>, Integer, Void>() {
                        @Override
                        protected Void call(List<ContactInfo>... params) {
                            // "false" is posted before the insert and "true" only after the
                            // timestamp is stored, so an observer that sees "true" can rely on
                            // both the new rows and CONTACT_UPDATE_TIME being present.
                            DBisCompelete.postValue("false");
                            LogUtils.d("HHH","HHH");
                            ContactDatabase.getInstance().contactDao().insertAll(params[0]);
                            // The maximum update time is read after insertAll, so it includes the
                            // rows just added.
                            SPUtils.putAsString("CONTACT_UPDATE_TIME", ContactDatabase.getInstance().contactDao().getContactUpdateTimeMax());
                            DBisCompelete.postValue("true");
                            return null;
                        }
                    }.execute(data);
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ContactInfo> data) {
                // The network call is made every time, whatever the database already holds.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<ContactInfo>> loadFromDb() {
                return ContactDatabase.getInstance().contactDao().getAll();
            }

            @NonNull
            @Override
            protected Observable<List<ContactInfo>> createCall() {
                return ApiMethods.getApi().getContactList(preUpdateTime);
            }
        }.asLiveData();
    }
    public LiveData<Resource<List<DepartmentInfo>>> getDepartmentInfo(String preUpdateTime) {
       return contactRepository.getDepartInfoList(preUpdateTime);
    }

    /**
     * Builds a new list of nine categories on each call, with ids "0" to "8". Only the first one
     * is marked true.
     */
    public List<ContactAdmin> getContactAdmin() {
        List<ContactAdmin> contactAdminList = new ArrayList<>();
        contactAdminList.add(new ContactAdmin("0", "院领导", true));
        contactAdminList.add(new ContactAdmin("1", "科领导", false));
        contactAdminList.add(new ContactAdmin("2", "主任医师", false));
        contactAdminList.add(new ContactAdmin("3", "副主任医师", false));
        contactAdminList.add(new ContactAdmin("4", "主治医师", false));
        contactAdminList.add(new ContactAdmin("5", "主任护师", false));
        contactAdminList.add(new ContactAdmin("6", "护士长", false));
        contactAdminList.add(new ContactAdmin("7", "离退休", false));
        contactAdminList.add(new ContactAdmin("8", "其他", false));
        return contactAdminList;
    }

    public LiveData<List<ContactInfo>> getTopContact() {
        return ContactDatabase.getInstance().contactDao().getTopContact();
    }

    //tab点击发送tab值获取对应的科室联系人
    private final MutableLiveData<String> leftTab = new MutableLiveData<>();
    /**
     * LiveData.setValue must be called on the main thread. Each new tab value makes the switchMap
     * below call getDepartmentByFl again, and getDepartments observers are switched to that latest
     * result.
     */
    public void setLeftTab(String type) {
        leftTab.setValue(type);
    }
    //科室联系人
    public final LiveData<Resource<List<Department>>> getDepartments = Transformations.switchMap(leftTab, input
            -> contactRepository.getDepartmentByFl(input));

    public LiveData<List<ContactInfo>> getContactLeader() {
        return ContactDatabase.getInstance().contactDao().getContactLeader();
    }

    public LiveData<List<ContactInfo>> getContactBykld() {
        return ContactDatabase.getInstance().contactDao().getContactBykld();
    }

    public LiveData<List<ContactInfo>> getContactByzc(String titleName) {
        return ContactDatabase.getInstance().contactDao().getContactByzc(titleName);
    }

    public LiveData<List<ContactInfo>> getContactByhsz() {
        return ContactDatabase.getInstance().contactDao().getContactByhsz();
    }

    public LiveData<List<ContactInfo>> getContactOther() {
        return ContactDatabase.getInstance().contactDao().getContactOther();
    }

    public LiveData<List<ContactInfo>> getContactRetire() {
        return ContactDatabase.getInstance().contactDao().getContactRetire();
    }

    /**
     * Runs the DAO update directly on the calling thread.
     */
    public void setContactUpdate(ContactInfo contactInfo) {
        ContactDatabase.getInstance().contactDao().update(contactInfo);
    }


    public LiveData<Resource<List<DepartmentTab>>> getDepartmentType() {
        return contactRepository.getDepartmentType();
    }
    /**
     * Returns a separate LiveData on each call, not linked to leftTab or to getDepartments.
     */
    public LiveData<Resource<List<Department>>> getDepartmentByFl(String type) {
        return contactRepository.getDepartmentByFl(type);
    }
    public LiveData<Resource<DepartmentCommon>> getCommonPhoneByBmId(String BmId) {
        return contactRepository.getCommonPhoneByBmId(BmId);
    }
    public LiveData<Resource<DepartmentInfoApi>> getDepartmentinfoByBmid(String BmId) {
        return contactRepository.getDepartmentinfoByBmid(BmId);
    }

    /**
     * 通过RykId获取医生信息
     * @param RykId
     */
    public LiveData<Resource<ContactSpecialty>> getDoctorInfoByRykid(Integer RykId) {
        return contactRepository.getDoctorInfoByRykid(RykId);
    }


    /**
     * 通过RykId获取联系人信息
     * @param RykId
     */
    public ContactInfo getContactByRykid(int RykId) {
        // Returns the entity directly, so the query runs on the calling thread.
        return ContactDatabase.getInstance().contactDao().getContactByRykid(RykId);
    }

    /**
     * RykId获取科室名称
     * @param RykId
     */
    public DepartmentInfo getDepartmentNameByRykid(String RykId) {
        return ContactDatabase.getInstance().departmentDao().getDepartmentNameByRykid(RykId);
    }

    /**
     * 获取当前科室领导信息
     *
     * @param depid
     */
    public List<ContactInfo> getLeaderInfoByDepID(String depid) {

        // Like the other list-returning lookups that follow, this queries synchronously on the
        // calling thread.
        return ContactDatabase.getInstance().contactDao().getLeaderInfoByDepID(depid);
    }


    /**
     * 获取当前科室普通联系人信息
     *
     * @param depid
     */
    public List<ContactInfo> getOtherInfoByDepID(String depid) {

        return ContactDatabase.getInstance().contactDao().getOtherInfoByDepID(depid);
    }
    /**
     * 根据首字母查询联系人名字
     * @param departmentID
     */
    public List<ContactInfo> getContactByPy(String departmentID) {
        return ContactDatabase.getInstance().contactDao().getContactByPy(departmentID);
    }

    public List<ContactInfo> getSubDepartContact(String departmentCode) {
        return ContactDatabase.getInstance().contactDao().getSubDepartContact(departmentCode);
    }

    public List<ContactInfo> getSearchContactResult(String keyWord) {
        return ContactDatabase.getInstance().contactDao().getSearchContactResult(keyWord);
    }

    public List<DepartmentInfo> getSearchDepartResult(String keyWord) {
        return ContactDatabase.getInstance().departmentDao().getSearchDepartResult(keyWord);
    }

    public DepartmentInfo getDepartmentDetail(String departmentCode) {
        return ContactDatabase.getInstance().departmentDao().getDepartmentDetail(departmentCode);
    }

    /**
     * 检查用户是否有该房间的权限
     * @param userId
     * @param rykId
     */
    public LiveData<Resource<SubmitResult>> checkUserRoomPermissions(int userId, int rykId) {
        // Passes both ids through to the repository and returns its result resource.
        return contactRepository.checkUserRoomPermissions(userId, rykId);
    }
}
