/*
 * Declares bulk inserts and reads for item configuration and execution records. Both inserts
 * overwrite rows that share a key. Configuration comes back either as observed LiveData or as one
 * blocking lookup by code. Execution records are read by rzid as LiveData, or by lsbrbh as a
 * blocking list.
 */
package cn.drarodex.module_greenchannel.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ItemConfig;

import java.util.List;

/**
 * Both reads of the ItemConfig table here go to the same table that GreenChannelDao reads and
 * writes, because SQLite table names ignore case.
 */
@Dao
public interface XtzxDao  {
    //------------------------ItemConfig----------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllItemConfig(List<ItemConfig> itemConfigList);

    /**
     * An execution record whose key matches a stored one replaces it, so sending the same records
     * again does not duplicate them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllExecRecordList(List<ExecRecord> execRecordList);


    //获取所有配置项字典
    @Query("SELECT * FROM ItemConfig ")
    LiveData<List<ItemConfig>> getAllItemConfig();

    //根据项目编码，获取配置项信息
    @Query("SELECT * FROM ItemConfig where  itemCode=:itemcode")
    ItemConfig getItemConfigByCode(String itemcode);


    //根据rzid获取执行记录并按项目编码、执行时间顺序排列
    @Query("Select * from ExecRecord where rzid=:rzid Order By itemCode,opTime ASC")
    LiveData<List<ExecRecord>> getExecRecordByZrid(long rzid);

    //根据lsbrbh获取执行记录并按执行时间顺序排列
    @Query("Select * from ExecRecord where lsbrbh =:brbh Order By opTime ASC")
    List<ExecRecord> getExecRecordByOptime(String brbh);



}
