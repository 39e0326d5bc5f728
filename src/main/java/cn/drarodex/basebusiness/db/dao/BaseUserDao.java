/*
 * Declares the Room access methods for the baseuser table. Insert aborts on a clashing key, and
 * update rewrites a row and returns how many rows changed. Reads give either the first stored row
 * or a LiveData of the row whose account matches.
 */
package cn.drarodex.basebusiness.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import cn.drarodex.basebusiness.domain.BaseUser;

@Dao
public interface BaseUserDao {
    /*　插入用户信息 */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(BaseUser baseUser);
    /*　更新用户信息 */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public int update(BaseUser baseUser);

    /*　删除用户信息 */
    @Delete
    void delete(BaseUser baseUser);

    /*清空用户数据*/
    @Query("DELETE FROM baseuser")
    void deleteAll();
    /**
     * Has no WHERE clause, so with several stored users the implementation keeps only the first
     * row returned, and gives null for an empty table.
     */
    @Query("SELECT * FROM baseuser ")
    BaseUser getBaseUser();
    @Query("SELECT * FROM baseuser where account=:name")
    LiveData<BaseUser> getLiveBaseUser(String name);

}
