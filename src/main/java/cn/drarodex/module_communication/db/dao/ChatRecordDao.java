/*
 * Declares the ChatRecord queries: upserts, lists per brbh or per YSYHID with the newest ZHHFSJ
 * first, each as LiveData or a plain List, a reset of the read flag, a delete by jlid, and lookups
 * of the latest ZHHFSJ.
 */
package cn.drarodex.module_communication.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.drarodex.module_communication.domain.ChatRecord;

import java.util.List;

@Dao
public interface ChatRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChatRecord> chatRecords);

    /**
     * REPLACE overwrites a stored record that collides on a key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertByJLID(ChatRecord chatRecord);

    @Query("SELECT * FROM ChatRecord where brbh = :brbh order by ZHHFSJ desc")
    LiveData<List<ChatRecord>> getMassChatRecord(String brbh);

    @Query("SELECT * FROM ChatRecord where brbh = :brbh order by ZHHFSJ desc")
    List<ChatRecord> getMassChatRecord2(String brbh);

    @Query("SELECT * FROM ChatRecord where YSYHID = :ysyhid order by ZHHFSJ desc")
    LiveData<List<ChatRecord>> getDoctorChatRecord(long ysyhid);

    @Query("SELECT * FROM ChatRecord where YSYHID = :ysyhid order by ZHHFSJ desc")
    List<ChatRecord> getDoctorChatRecord2(long ysyhid);

    /**
     * Sets SFWD to 0 only on the row with this tabId.
     */
    @Query("UPDATE ChatRecord SET SFWD=0 WHERE tabId = :tabId")
    void markReadStatus(int tabId);

    /**
     * Returns how many rows were deleted, 0 when no record has this jlid.
     */
    @Query("DELETE FROM ChatRecord WHERE jlid = :jlid")
    int deleteByJLID(long jlid);

    /**
     * Returns null when this brbh has no record.
     */
    @Query("SELECT ZHHFSJ FROM ChatRecord where brbh = :brbh order by ZHHFSJ desc LIMIT 1")
    String getMassNewZHHFSJ(String brbh);

    @Query("SELECT ZHHFSJ FROM ChatRecord where YSYHID = :ysyhid order by ZHHFSJ desc LIMIT 1")
    String getDoctorNewZHHFSJ(long ysyhid);
}
