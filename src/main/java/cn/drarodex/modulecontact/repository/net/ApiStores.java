/*
 * Declares the contact module's Retrofit endpoints: each method issues a POST whose relative path
 * is resolved against the base URL ApiMethods passes to BaseApiClient. Each returns an RxJava
 * Observable, so a request is sent only when it is subscribed.
 */
package cn.drarodex.modulecontact.repository.net;

import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.ContactSpecialty;
import cn.drarodex.modulecontact.domain.Department;
import cn.drarodex.modulecontact.domain.DepartmentCommon;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfoApi;
import cn.drarodex.modulecontact.domain.DepartmentTab;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiStores {
    /*************************** 通讯录 ********************************/
    @FormUrlEncoded
    @POST("Directory/GetContactList")
    Observable<List<ContactInfo>> getContactList(@Field("updateTime") String updateTime);

    //科室
    @FormUrlEncoded
    @POST("Department/GetDepartmentBaseList")
    Observable<List<DepartmentInfo>> getDepartmentBaseList(@Field("updateTime") String updateTime);

    @POST("Department/GetDepartmentType")
    Observable<List<DepartmentTab>> getDepartmentType();

    /**
     * type is sent under the form field name fl.
     */
    @FormUrlEncoded
    @POST("Department/GetDepartmentByFl")
    Observable<List<Department>> getDepartmentByFl(@Field("fl") String type);

    @FormUrlEncoded
    @POST("Department/GetCommonPhoneByBmId")
    Observable<DepartmentCommon> getCommonPhoneByBmId(@Field("bmid") String bmid);

    @FormUrlEncoded
    @POST("Department/GetDepartmentInfoByBmid")
    Observable<DepartmentInfoApi> getDepartmentinfoByBmid(@Field("bmid") String bmid);

    @FormUrlEncoded
    @POST("Doctor/GetDoctorInfoByRykid")
    Observable<ContactSpecialty> getDoctorInfoByRykid(@Field("rykid") Integer rykid);

    /**
     * 检查当前用户是否有该房间权限
     */
    @FormUrlEncoded
    @POST("Room/IsHasPower")
    Observable<SubmitResult> checkUserRoomPermissions(@Field("custmerId") int userId, @Field("rykId") int rykId);

}
