/*
 * Room data-access interface for departmentinfo and four cached tables: department,
 * departmentcommon, departmentinfoapi and departmenttab. departmentinfo follows the same sync
 * pattern as contacts: read the largest xgsj, then insert with REPLACE so rows with an existing
 * department_id are overwritten. Each of the other tables has a LiveData getter paired with a
 * REPLACE insert, so inserting a row makes any observer of that getter emit the new value.
 */
package cn.drarodex.modulecontact.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import cn.drarodex.modulecontact.domain.Department;
import cn.drarodex.modulecontact.domain.DepartmentCommon;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfoApi;
import cn.drarodex.modulecontact.domain.DepartmentTab;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * getDepartmentDetail and getSearchDepartResult compare with Like, so the caller supplies any
 * wildcards. getDepartmentNameByRykid finds a contact's department by joining through
 * ContactInfo.department_code. Methods that return a single object yield the first matching row,
 * or null when none match.
 */
@Dao
public interface DepartmentDao {
    /**
     * 查询部门表全部
     * @return
     */
    @Query("SELECT * FROM departmentinfo")
    LiveData<List<DepartmentInfo>> getAll();

    /**
     * 获取部门库中最大修改时间
     * @return
     */
    @Query("SELECT MAX(xgsj) FROM departmentinfo")
    String getDepartUpdateTimeMax();

    /**
     * 缓存Department部门数据
     * @param department
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<DepartmentInfo> department);

    /**
     * 更新缓存Department部门数据
     * @param department
     */
    @Update(onConflict = REPLACE)
    int updateAll(List<DepartmentInfo> department);

    /**
     * 更新单个Department部门信息
     * @param department
     */
    @Update(onConflict = REPLACE)
    void update(DepartmentInfo department);

    /**
     * 查询部门表
     * @param departmentCode
     * @return
     */
    @Query("SELECT * FROM departmentinfo WHERE department_code Like :departmentCode ")
    DepartmentInfo getDepartmentDetail(String departmentCode);

    /**
     * 根据ryKid查询部门表
     * @param rykid
     * @return
     */
    @Query("SELECT * FROM departmentinfo a inner join (SELECT department_code FROM ContactInfo WHERE contact_id Like :rykid) b where a.department_code=b.department_code ")
    DepartmentInfo getDepartmentNameByRykid(String rykid);

    /**
     * 查询搜索列表
     * @return
     */
    @Query("SELECT * FROM departmentinfo WHERE department_name Like :searchInfo order by py ")
    List<DepartmentInfo> getSearchDepartResult(String searchInfo);


    /**
     * 删除单个Department部门信息
     * @param department
     */
    @Delete
    void delete(DepartmentInfo department);

    /**
     * Returns only Department rows whose type equals the argument, sorted by py, and emits again
     * after each insertDepartmentByFl.
     */
    @Query("SELECT * FROM department WHERE type=:type order by py ")
    LiveData<List<Department>> getDepartmentByFl(String type);

    @Insert(onConflict = REPLACE)
    void insertDepartmentByFl(List<Department> department);

    /**
     * Emits null while no departmentcommon row has this bmid, and emits again once
     * insertCommonPhoneByBmId stores one.
     */
    @Query("SELECT * FROM departmentcommon WHERE bmid=:bmid")
    LiveData<DepartmentCommon> getCommonPhoneByBmId(String bmid);
    @Insert(onConflict = REPLACE)
    void insertCommonPhoneByBmId(DepartmentCommon departmentCommon);


    /**
     * The column compared is departmentId even though the parameter is named bmid. The LiveData
     * emits null until a matching row is inserted.
     */
    @Query("SELECT * FROM departmentinfoapi WHERE departmentId=:bmid")
    LiveData<DepartmentInfoApi> getDepartmentInfoByBmid(String bmid);
    @Insert(onConflict = REPLACE)
    void insertDepartmentInfoByBmid(DepartmentInfoApi departmentInfoApi);

    /**
     * Emits the whole departmenttab table in whatever order SQLite returns it, since the query has
     * no ORDER BY.
     */
    @Query("SELECT * FROM departmenttab")
    LiveData<List<DepartmentTab>> getDepartmentTab();
    /**
     * REPLACE only overwrites rows with the same key, so stale tabs stay unless
     * deleteDepartmentTab runs first.
     */
    @Insert(onConflict = REPLACE)
    void insertDepartmentTab(List<DepartmentTab> departmentTabs);
    /**
     * Empties departmenttab completely. Calling it before insertDepartmentTab swaps the tab list
     * instead of merging into it.
     */
    @Query("DELETE FROM departmenttab")
    void deleteDepartmentTab();
}
