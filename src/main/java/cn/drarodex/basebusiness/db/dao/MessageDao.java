/*
 * Declares the Room queries and writes for the message table, and Room generates the
 * implementation from these annotations. Lists are newest first by descending ptID, and LiveData
 * results re-emit when the table changes. Single-Message queries return null when no row matches.
 * A card-less message is one whose cardNum is NULL or empty.
 */
package cn.drarodex.basebusiness.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import cn.drarodex.basebusiness.domain.Message;

import java.util.List;

@Dao
public interface MessageDao {
    @Query("SELECT * FROM message order by ptID desc")
    LiveData<List<Message>> getAll();
    @Query("SELECT DISTINCT msgType FROM message")
    List<String> getAllMsgType();
    @Query("SELECT DISTINCT msgType FROM message where cardNum is null or cardNum = ''")
    List<String> getMsgTypeOther();
    /**
     * Equality never matches NULL, so a null cardNum returns an empty list. Card-less types come
     * from getMsgTypeOther instead.
     */
    @Query("SELECT DISTINCT msgType FROM message where cardNum=:cardNum")
    List<String> getMsgType(String cardNum);

    @Query("SELECT * FROM message where cardNum=:cardNum order by ptID desc")
    LiveData<List<Message>> getMsgByCardNum(String cardNum);

    @Query("SELECT * FROM message where cardNum=:cardNum and msgType=:type order by ptID desc")
    LiveData<List<Message>> getMsgByCondition(String cardNum, String type);

    /**
     * limit 1 with descending ptID picks the highest ptID, or null when none matches.
     */
    @Query("SELECT * FROM message where cardNum=:cardNum and msgType=:type order by ptID desc limit 1")
    Message getLastMsgByCondition(String cardNum, String type);

    @Query("SELECT * FROM message where (cardNum is null or cardNum = '') and msgType=:type order by ptID desc")
    LiveData<List<Message>> getMsgByMsgType(String type);

    /**
     * Unlike getLastMsgOther, this searches across all cards, including card-less messages.
     */
    @Query("SELECT * FROM message where msgType=:type order by ptID desc limit 1")
    Message getLastMsgByMsgType(String type);

    @Query("SELECT * FROM message where (cardNum is null or cardNum = '') and msgType=:type order by ptID desc limit 1")
    Message getLastMsgOther(String type);

    @Query("select * from message where isRead =0")
    LiveData<List<Message>> getMessageForNotRead();

    /**
     * count(*) always yields one row, so the value is 0 rather than null when nothing is unread.
     */
    @Query("select count(*) from message where isRead =0")
    LiveData<Integer> getCountForNotRead();

    @Query("SELECT * FROM message where ptID=:id")
    Message getMsgByID(int id);

    @Query("SELECT * FROM message where ptID=:id")
    LiveData<Message> getLiveMsgByID(int id);

    @Query("SELECT ptID FROM message where msgType=:type and isRead = 0")
    List<Integer> getPtIds(String type);

    @Query("SELECT ptID FROM message where cardNum=:cardNum and msgType=:type and isRead = 0")
    List<Integer> getPtIdsByCard(String cardNum, String type);

    /**
     * Unlike getPtIds, this ignores read state, so every ID of that type is returned.
     */
    @Query("SELECT ptID FROM message where msgType=:type")
    List<Integer> getDeletePtIds(String type);

    @Query("SELECT ptID FROM message where cardNum=:cardNum and msgType=:type")
    List<Integer> getDeletePtIdsByCard(String cardNum, String type);

    @Query("SELECT * FROM message order by ptID desc limit 1")
    Message getLastMassage();

    /**
     * DISTINCT keeps NULL and the empty string as separate entries when card-less messages exist.
     */
    @Query("SELECT DISTINCT cardNum FROM message")
    List<String> getMsgCardNum();

    /**
     * A message that violates a unique constraint is skipped silently, and the rest of the list is
     * still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<Message> messages);

    @Delete
    void delete(Message message);

    @Delete
    void delete(List<Message> messages);

    @Update
    void update(Message message);

    @Query("DELETE FROM message")
    void deleteAll();

}
