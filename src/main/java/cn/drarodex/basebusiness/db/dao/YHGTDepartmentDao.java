/*
 * Declares Room queries and writes for the docDepartment table, listing and searching departments
 * in ascending `order`, which is backquoted because it is an SQL keyword.
 */
package cn.drarodex.basebusiness.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.drarodex.basebusiness.domain.DocDepartment;

import java.util.List;

/**
 * 科室
 */
@Dao
public interface YHGTDepartmentDao {
    @Query("SELECT * FROM docDepartment order by `order`")
    LiveData<List<DocDepartment>> getDepartmentList();
    /**
     * No wildcards are added, so the caller must put % in content to get a partial match.
     */
    @Query("SELECT * FROM docDepartment WHERE name Like :content order by `order`")
    LiveData<List<DocDepartment>> searchDepartment(String content);
    /**
     * A conflicting row aborts the insert and rolls back the current transaction with an
     * exception.
     */
    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    void insertDepartmentList(List<DocDepartment> list);
    @Delete
    void deleteDepartment(DocDepartment docDepartment);
    @Query("DELETE FROM docDepartment")
    void deleteAll();
}
