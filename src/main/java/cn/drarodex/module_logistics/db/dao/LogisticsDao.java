/*
 * Room DAO with two REPLACE inserts and five LiveData reads that rerun when their table changes.
 * getUpdateTimeMax runs at once on the caller's thread. MAX compares updateTime as text, so it
 * yields the latest time only if the stored format sorts as text; an empty table gives null.
 */
package cn.drarodex.module_logistics.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.drarodex.module_logistics.domain.Address;
import cn.drarodex.module_logistics.domain.WardInfo;

import java.util.List;

/**
 * Canteen addresses and wards cached from the server. REPLACE overwrites rows with the same key.
 */
@Dao
public interface LogisticsDao {

    // 全部送餐地址
    @Query("SELECT * FROM Address")
    LiveData<List<Address>> getAll();

    /**
     * The list is written in one transaction, so a failure part way leaves the table as it was.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Address> addressList);

    // 某校区某类型下的送餐地址
    @Query("SELECT * FROM Address WHERE typeId = :typeId AND area = :area ORDER BY id")
    LiveData<List<Address>> getAddressList(String typeId, String area);

    // 某校区下有地址的类型
    @Query("SELECT DISTINCT typeId FROM Address WHERE area = :area")
    LiveData<List<String>> getAddressType(String area);

    // 本地地址的最新更新时间
    @Query("SELECT MAX(updateTime) FROM Address")
    String getUpdateTimeMax();

    // 全部病区
    @Query("SELECT * FROM WardInfo")
    LiveData<List<WardInfo>> getWardList();

    /**
     * Also written in one transaction per list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWardList(List<WardInfo> wardInfoList);

    // 按名称或编码查病区，input 已带 %
    @Query("SELECT * FROM WardInfo WHERE name LIKE :input OR code LIKE :input")
    LiveData<List<WardInfo>> getWardListByInput(String input);
}
