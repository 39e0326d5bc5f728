/*
 * Declares Room reads and writes for patient base rows and item configuration rows. Each list read
 * returns LiveData sorted by arrival time or item code. The writes insert, update or empty a whole
 * table.
 */
package cn.drarodex.module_greenchannel.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;

import java.util.List;

@Dao
public interface GreenChannelDao {

    //////////PatientBaseInfo//////////
    @Query("SELECT * FROM patientbaseinfo ORDER BY arriveHospTime ASC ")
    LiveData<List<PatientBaseInfo>> getPatientBaseInfoList();

    /**
     * REPLACE makes a row with an existing key overwrite the stored one instead of failing, so the
     * same list can be written again without clearing first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPatientBaseInfo(List<PatientBaseInfo> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPatientBaseInfo(PatientBaseInfo entity);

    /**
     * With REPLACE, an update that clashes with a unique constraint deletes the clashing row
     * rather than aborting.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updatePatientBaseInfo(PatientBaseInfo entity);

    /**
     * Empties the table; any observer of getPatientBaseInfoList then receives an empty list.
     */
    @Query("DELETE FROM patientbaseinfo")
    void deleteAllPatientBaseInfo();



    //////////ItemConfig//////////

    //获取动态配置项列表（按项目编码排序）
    @Query("SELECT * FROM itemconfig ORDER BY itemCode ASC ")
    LiveData<List<ItemConfig>> getItemConfigList();

    //数据插入
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItemConfigList(List<ItemConfig> list);

    //清空数据表
    @Query("DELETE FROM itemconfig")
    void deleteAllItemConfig();

}
