/*
 * Room data-access interface over the user, staff and comm_guahao_ren tables. Inserts and updates
 * replace rows on primary-key conflict, and the single-object reads each return the first row of a
 * whole-table select, so only one row per table is ever seen through them.
 */
package cn.drarodex.masses.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import cn.drarodex.masses.domain.CommGuaHao;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.User;

import java.util.List;

@Dao
public interface UserDao {
    /**
     * REPLACE deletes any existing row with the same primary key before inserting, so saving the
     * same user again overwrites it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)     //插入
    void insertAll(User users);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCommYuYueRen(CommGuaHao commGuaHao);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(User users);

    @Insert(onConflict = OnConflictStrategy.REPLACE)     //插入
    void insert(Staff staff);

    /**
     * Returns how many rows were matched by primary key and updated; list entries with no matching
     * row are skipped, so 0 means none of them existed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateAll(List<User> userList);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(Staff staff);

    /**
     * 删除
     */

    @Delete
    void delete(Staff staff);

    @Delete
    void deleteCommYuYueRen(CommGuaHao commGuaHao);


    @Query("DELETE FROM staff")
    void deleteAllStaff();
    @Query("Delete FROM user")
    void deleteAll();

    /**
     * 查询
     */

    @Query("SELECT * FROM user")
    LiveData<User> getUserInfo();

    /**
     * Blocking read: Room returns the first row, or null when the table is empty, and refuses
     * calls on the main thread unless the database allows them.
     */
    @Query("SELECT * FROM user")
    User getUser();

    /**
     * The LiveData re-queries whenever the staff table changes and emits null while it is empty.
     */
    @Query("SELECT * FROM staff ")
    LiveData<Staff> getLiveStaff();

    @Query("SELECT * FROM staff ")
    Staff getStaff();

    @Query("SELECT * FROM comm_guahao_ren")
    CommGuaHao getcommGuahaoRen();
}
