/*
 * Serves the contact module's directory data (contacts, departments, department tabs, common
 * phones, department details and doctor profiles) as LiveData<Resource<...>> built on GetData,
 * plus a permission check through GetDataSimple. Each public method creates an anonymous GetData
 * whose hooks pair a ContactDatabase DAO query (loadFromDb) with the matching ApiStores request
 * (createCall) and write the response back through a background RxAsyncTask (saveCallResult).
 * Every shouldFetch override returns true, so no hook here vetoes the network request because of
 * cached rows. Several saves stamp the request key (type, bmid, rykid) onto the response before
 * inserting it, so the keyed DAO query in loadFromDb can find it.
 */
package cn.drarodex.modulecontact.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.modulecontact.db.ContactDatabase;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.ContactSpecialty;
import cn.drarodex.modulecontact.domain.Department;
import cn.drarodex.modulecontact.domain.DepartmentCommon;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfoApi;
import cn.drarodex.modulecontact.domain.DepartmentTab;
import cn.drarodex.modulecontact.repository.net.ApiMethods;
import cn.drarodex.modulecontact.utils.MyUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds no state; every call looks up ContactDatabase.getInstance() and ApiMethods.getApi()
 * afresh, so instances are interchangeable.
 */
public class ContactRepository {

    /**
     * preUpdateTime is sent as the updateTime form field; DBisCompelete is the caller's flag, set
     * to "false" while a non-empty response is being written and to "true" once the write, the
     * update-time save and the deletion finish, or at once for an empty response.
     */
    public LiveData<Resource<List<ContactInfo>>> getContactList(final MutableLiveData<String> DBisCompelete, final String preUpdateTime) {
        return new GetData<List<ContactInfo>>() {
            @Override
            protected boolean shouldFetch(@Nullable List<ContactInfo> data) {
                // Always true, so contacts are requested on every load whatever the database
                // already holds.
                return true;
            }

            @NonNull
            @Override
            protected Observable<List<ContactInfo>> createCall() {
                return ApiMethods.getApi().getContactList(preUpdateTime);
            }

            @NonNull
            @Override
            protected LiveData<List<ContactInfo>> loadFromDb() {
                return ContactDatabase.getInstance().contactDao().getAll();
            }

            @Override
            protected void saveCallResult(@NonNull List<ContactInfo> data) {
                // An empty response has nothing to write, so the else branch marks the flag
                // complete at once; a non-empty one is written through RxAsyncTask instead of on
                // the calling thread.
                if (!data.isEmpty() && data != null) {
                    new RxAsyncTask<List<ContactInfo>, Integer, Void>() {
                        @Override
                        protected Void call(List<ContactInfo>... lists) {
                            // Posting "false" before the insert lets observers of DBisCompelete
                            // tell that the table is mid-update; postValue, unlike setValue, may
                            // be called from a thread other than the main one.
                            DBisCompelete.postValue("false");
                            ContactDatabase.getInstance().contactDao().insertAll(lists[0]);
                            // CONTACT_UPDATE_TIME is read back as the table's maximum after the
                            // insert, so it includes the rows just received rather than coming
                            // from the device clock.
                            SPUtils.putAsString("CONTACT_UPDATE_TIME", ContactDatabase.getInstance().contactDao().getContactUpdateTimeMax());
                            //删除数据
                            List<ContactInfo> list = ContactDatabase.getInstance().contactDao().getContactForStateIs0();
                            if (list != null && list.size() > 0) {
                                ContactDatabase.getInstance().contactDao().deleteForStateIs0();
                            }
                            // Posted only after every step above, so "true" means the insert, the
                            // update-time save and the deletion have all run.
                            DBisCompelete.postValue("true");
                            return null;
                        }
                    }.execute(data);
                } else {
                    // setValue dispatches synchronously and, under LiveData's rules, must be
                    // called on the main thread, unlike the postValue calls in the background
                    // branch.
                    DBisCompelete.setValue("true");
                }
            }
        }.asLiveData();
    }

    /**
     * 科室列表
     */
    public LiveData<Resource<List<DepartmentInfo>>> getDepartInfoList(final String preUpdateTime) {
        // Unlike getContactList, the save inserts whatever list arrives, empty or not, and records
        // no update time and reports no completion.
        return new GetData<List<DepartmentInfo>>() {

            @Override
            @NonNull
            protected LiveData<List<DepartmentInfo>> loadFromDb() {
                return ContactDatabase.getInstance().departmentDao().getAll();
            }

            @Override
            @NonNull
            protected Observable<List<DepartmentInfo>> createCall() {
                return ApiMethods.getApi().getDepartmentBaseList(preUpdateTime);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<DepartmentInfo> data) {
                return true;
            }

            @Override
            protected void saveCallResult(@NonNull List<DepartmentInfo> data) {
                new RxAsyncTask<List<DepartmentInfo>, Integer, Void>() {
                    @Override
                    protected Void call(List<DepartmentInfo>... lists) {
                        ContactDatabase.getInstance().departmentDao().insertAll(lists[0]);
                        return null;
                    }
                }.execute(data);
            }
        }.asLiveData();
    }


    /**
     * Fetches and stores departments outside GetData; with no observeOn, onNext's insert and the
     * DEPART_UPDATE_TIME write run on the Schedulers.io thread chosen by subscribeOn.
     */
    private void refreshDepartInfoList(String preUpdateTime) {
        ApiMethods.getApi().getDepartmentBaseList(preUpdateTime)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<DepartmentInfo>>() {
                    // Captured in onSubscribe so onComplete can dispose the subscription.
                    Disposable mDis;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDis = d;
                    }

                    @Override
                    public void onNext(List<DepartmentInfo> departmentInfos) {

                        ContactDatabase.getInstance().departmentDao().insertAll(departmentInfos);
                        // DEPART_UPDATE_TIME comes from MyUtils.getCurrServerTime(), not from the
                        // stored rows as CONTACT_UPDATE_TIME does, and is written after each
                        // successful insert.
                        SPUtils.putAsString("DEPART_UPDATE_TIME", MyUtils.getCurrServerTime());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the department table and DEPART_UPDATE_TIME
                        // keep their previous contents.
                        LogUtils.e("更新科室列表失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        mDis.dispose();
                    }
                });

    }

    public LiveData<Resource<List<DepartmentTab>>> getDepartmentType() {
        return new GetData<List<DepartmentTab>>() {
            @Override
            protected LiveData<List<DepartmentTab>> loadFromDb() {
                return ContactDatabase.getInstance().departmentDao().getDepartmentTab();
            }

            @NonNull
            @Override
            protected Observable<List<DepartmentTab>> createCall() {
                return ApiMethods.getApi().getDepartmentType();
            }

            @Override
            protected void saveCallResult(@NonNull List<DepartmentTab> data) {
                new RxAsyncTask<List<DepartmentTab>, Integer, Void>() {
                    @Override
                    protected Void call(List<DepartmentTab>... lists) {
                        // Clearing before inserting makes the stored tabs mirror the latest
                        // response, dropping tabs the server no longer returns; an empty response
                        // leaves the table empty, and swapping the two calls would wipe the new
                        // rows.
                        ContactDatabase.getInstance().departmentDao().deleteDepartmentTab();
                        ContactDatabase.getInstance().departmentDao().insertDepartmentTab(lists[0]);
                        return null;
                    }
                }.execute(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<DepartmentTab> data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * type is both the fl form field of the request and the key loadFromDb filters on.
     */
    public LiveData<Resource<List<Department>>> getDepartmentByFl(final String type) {
        return new GetData<List<Department>>() {
            @Override
            protected LiveData<List<Department>> loadFromDb() {
                return ContactDatabase.getInstance().departmentDao().getDepartmentByFl(type);
            }

            @NonNull
            @Override
            protected Observable<List<Department>> createCall() {
                return ApiMethods.getApi().getDepartmentByFl(type);
            }

            @Override
            protected void saveCallResult(@NonNull List<Department> data) {

                new RxAsyncTask<List<Department>, Integer, Void>() {
                    @Override
                    protected Void call(List<Department>... lists) {
                        // Each Department is stamped with the requested type before insertion so
                        // the rows match getDepartmentByFl(type) in loadFromDb; for example, rows
                        // fetched for type "A" are stored with type "A".
                        for (Department d : lists[0]) {
                            d.setType(type);
                        }
                        ContactDatabase.getInstance().departmentDao().insertDepartmentByFl(lists[0]);
                        return null;
                    }
                }.execute(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Department> data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * 常用电话
     */
    public LiveData<Resource<DepartmentCommon>> getCommonPhoneByBmId(final String bmid) {
        return new GetData<DepartmentCommon>() {
            @Override
            protected LiveData<DepartmentCommon> loadFromDb() {
                return ContactDatabase.getInstance().departmentDao().getCommonPhoneByBmId(bmid);
            }

            @NonNull
            @Override
            protected Observable<DepartmentCommon> createCall() {
                return ApiMethods.getApi().getCommonPhoneByBmId(bmid);
            }

            @Override
            protected void saveCallResult(@NonNull DepartmentCommon data) {
                new RxAsyncTask<DepartmentCommon, Integer, Void>() {
                    @Override
                    protected Void call(DepartmentCommon... departmentCommons) {
                        // bmid is written onto the response before saving so
                        // getCommonPhoneByBmId(bmid) in loadFromDb finds the stored record under
                        // the requested id.
                        departmentCommons[0].setBmid(bmid);
                        ContactDatabase.getInstance().departmentDao().insertCommonPhoneByBmId(departmentCommons[0]);
                        return null;
                    }
                }.execute(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable DepartmentCommon data) {
                return true;
            }
        }.asLiveData();
    }

    public LiveData<Resource<DepartmentInfoApi>> getDepartmentinfoByBmid(final String bmid) {
        return new GetData<DepartmentInfoApi>() {
            @Override
            protected LiveData<DepartmentInfoApi> loadFromDb() {
                return ContactDatabase.getInstance().departmentDao().getDepartmentInfoByBmid(bmid);
            }

            @NonNull
            @Override
            protected Observable<DepartmentInfoApi> createCall() {
                return ApiMethods.getApi().getDepartmentinfoByBmid(bmid);
            }

            @Override
            protected void saveCallResult(@NonNull DepartmentInfoApi data) {
                // Stored as received; unlike the common-phone save, bmid is not copied onto the
                // object before the insert.
                new RxAsyncTask<DepartmentInfoApi, Integer, Void>() {
                    @Override
                    protected Void call(DepartmentInfoApi... departmentInfoApis) {
                        ContactDatabase.getInstance().departmentDao().insertDepartmentInfoByBmid(departmentInfoApis[0]);
                        return null;
                    }
                }.execute(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable DepartmentInfoApi data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * 医生档案
     */
    public LiveData<Resource<ContactSpecialty>> getDoctorInfoByRykid(final Integer rykid) {
        return new GetData<ContactSpecialty>() {
            @Override
            protected LiveData<ContactSpecialty> loadFromDb() {
                return ContactDatabase.getInstance().contactDao().getDoctorInfoByRykid(rykid);
            }

            @NonNull
            @Override
            protected Observable<ContactSpecialty> createCall() {
                return ApiMethods.getApi().getDoctorInfoByRykid(rykid);
            }

            @Override
            protected void saveCallResult(@NonNull ContactSpecialty data) {
                new RxAsyncTask<ContactSpecialty, Integer, Void>() {
                    @Override
                    protected Void call(ContactSpecialty... contactSpecialties) {
                        // rykid is copied onto the profile before saving so
                        // getDoctorInfoByRykid(rykid) in loadFromDb can match the stored row.
                        contactSpecialties[0].setRykid(rykid);
                        ContactDatabase.getInstance().contactDao().insertDoctorInfoByRykid(contactSpecialties[0]);
                        return null;
                    }
                }.execute(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable ContactSpecialty data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Uses GetDataSimple with only createCall, so the result is neither read from nor written to
     * ContactDatabase; userId and rykId go out as the custmerId and rykId form fields.
     */
    public LiveData<Resource<SubmitResult>> checkUserRoomPermissions(final int userId, final int rykId) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().checkUserRoomPermissions(userId, rykId);
            }
        }.asLiveData();
    }
}
