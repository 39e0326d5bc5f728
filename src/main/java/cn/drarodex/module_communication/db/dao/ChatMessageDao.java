/*
 * Declares the queries over the ChatMessage table keyed by JLID: a batch upsert, an update that
 * marks rows as read, an observable list per JLID, and two lookups of the largest HFSJ.
 */
package cn.drarodex.module_communication.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.drarodex.module_communication.domain.ChatMessage;

import java.util.List;

@Dao
public interface ChatMessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChatMessage> chatMessages);


    /**
     * Rows whose HFSJ equals time are included, and HFSJ is compared as a string.
     */
    @Query("UPDATE ChatMessage SET isRead = '已读' WHERE  JLID = :jlid and HFSJ <= :time")
    void updateIsRead(long jlid, String time);

    @Query("SELECT * FROM ChatMessage WHERE JLID = :jlid")
    LiveData<List<ChatMessage>> getChatMessages(long jlid);


    /**
     * Returns null when no row has this JLID.
     */
    @Query("SELECT HFSJ FROM ChatMessage WHERE  JLID = :jlid order by HFSJ desc LIMIT 1")
    String getNewHFSJ(long jlid);

    /**
     * 获取 YSYHID 为 0 的最后一条消息的时间
     */
    @Query("SELECT HFSJ FROM ChatMessage WHERE  JLID = :jlid and YSYHID = 0 order by HFSJ desc LIMIT 1")
    String getNewTime(long jlid);

}
