/*
 * Room DAO for RoomTimeInfo that saves a list, replacing any conflicting rows, and exposes every
 * stored row as LiveData, which Room refreshes after the table changes.
 */
package cn.drarodex.module_logistics.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.drarodex.module_logistics.domain.room.RoomTimeInfo;

import java.util.List;

@Dao
public interface RoomTimeInfoDao {

    // 新增时间库
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRoomTimeList(List<RoomTimeInfo> roomTimeList);

    // 查询时间库
    @Query("Select * from RoomTimeInfo")
    LiveData<List<RoomTimeInfo>> getAllRoomTimeInfoList();
}
