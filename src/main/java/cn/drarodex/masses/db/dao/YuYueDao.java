/*
 * Room data-access interface for department lists, comm_guahao_ren entries, yuyue_history records
 * and my_constant_doctor rows. Each group pairs a read with REPLACE inserts, so a list is
 * refreshed by inserting it again. Rows missing from the new list stay unless a delete query runs
 * first. Small departments are read per parent through their departmentId column.
 */
package cn.drarodex.masses.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.drarodex.masses.domain.BigDepartment;
import cn.drarodex.masses.domain.CommGuaHao;
import cn.drarodex.masses.domain.MyConstantDoctor;
import cn.drarodex.masses.domain.SmallDepartment;
import cn.drarodex.masses.domain.YuYueResult;

import java.util.List;

@Dao
public interface YuYueDao {

    //小科室和大科室
    @Query("DELETE FROM big_department")
    void deleteBigDepartment();

    /**
     * Clearing before insertSmallDepartment keeps stale sub-departments from lingering, since
     * REPLACE only overwrites rows whose key reappears.
     */
    @Query("DELETE FROM small_department")
    void deleteSmallDepartment();

    @Query("SELECT * FROM big_department")
    LiveData<List<BigDepartment>> getBigDepartmentList();

    /**
     * Passing "7" returns only rows whose departmentId is "7"; the LiveData still re-emits on any
     * change to small_department, even for other departments.
     */
    @Query("SELECT * FROM small_department where departmentId=:departmentId")
    LiveData<List<SmallDepartment>> getSmallDepartmentList(String departmentId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBigDepartment(List<BigDepartment> bigDepartments);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSmallDepartment(List<SmallDepartment> smallDepartments);
    //======================================================================================

    //预约人

    @Query("SELECT * FROM comm_guahao_ren")
    LiveData<List<CommGuaHao>> getCommYuYueRen();

    /**
     * Writes the same comm_guahao_ren table as UserDao.insertCommYuYueRen, so observers of
     * getCommYuYueRen also see rows inserted through UserDao.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCommYuYueRen(CommGuaHao commGuaHao);

    @Delete
    void deleteCommYuYueRen(CommGuaHao commGuaHao);
    //=========================================================================================

    //预约历史记录
    @Query("SELECT * FROM yuyue_history")
    LiveData<List<YuYueResult>> getYuYueHistory();

    /**
     * Replacing by key lets the same history records be stored again without duplicate-key errors.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertYuYueList(List<YuYueResult> yuYueResults);
    //==========================================================================================

    //常用的医生
    @Query("SELECT * FROM my_constant_doctor")
    List<MyConstantDoctor> getMyDoctor();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMyDoctor(MyConstantDoctor myDoctor);
    /**
     * Delete matches rows on the entity's primary key, so only the key field of the passed object
     * matters.
     */
    @Delete
    void deleteMyDoctor(MyConstantDoctor myDoctor);
}
