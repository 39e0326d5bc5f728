/*
 * Declares Room access for the menu table: bulk insert replaces rows whose keys clash, and update
 * and delete match stored rows by the entity's key. getAll emits LiveData sorted by orderNo, while
 * getMenuByCode reads one row directly.
 */
package cn.drarodex.basebusiness.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import cn.drarodex.basebusiness.domain.Menu;

import java.util.List;

@Dao
public interface MenuDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Menu> list);

    @Update
    void update(Menu menu);

    @Delete
    void delete(Menu menu);
    @Delete
    void delete(List<Menu> menus);

    @Query("DELETE FROM menu")
    void deleteAll();

    @Query("SELECT * FROM menu order by orderNo")
    LiveData<List<Menu>> getAll();
    /**
     * In SQLite, == means the same as =, so this is a plain equality lookup that gives null when
     * no menu has that code.
     */
    @Query("SELECT * FROM menu WHERE menuCode==:menuCode ")
    Menu getMenuByCode(String menuCode);
}
