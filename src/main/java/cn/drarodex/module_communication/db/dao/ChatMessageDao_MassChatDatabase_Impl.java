/*
 * Backs ChatMessageDao with SQL run on the RoomDatabase passed to the constructor, shared by every
 * method. Two statements are built once per instance: an insertion adapter that maps the sixteen
 * ChatMessage fields to an INSERT OR REPLACE, and a reusable UPDATE that sets isRead. Each write
 * runs in its own transaction and rolls back whole on failure. getChatMessages hands out a
 * LiveData that reloads after writes to ChatMessage, while the two HFSJ lookups run a single query
 * and return its value.
 */
package cn.drarodex.module_communication.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.drarodex.module_communication.domain.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ChatMessageDao_MassChatDatabase_Impl implements ChatMessageDao {
  private final RoomDatabase __db;

  /**
   * Compiles its INSERT once; insertAll reuses it for every ChatMessage in the list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChatMessage;

  /**
   * Holds one compiled UPDATE that updateIsRead borrows with acquire and must give back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsRead;

  public ChatMessageDao_MassChatDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // This column order sets the placeholder numbers used in bind, from HFID at 1 to status at
        // 16. OR REPLACE deletes a stored row that collides on a key or unique column and inserts
        // the new one, so the batch does not abort.
        return "INSERT OR REPLACE INTO `ChatMessage`(`HFID`,`BRBH`,`JLID`,`HFSJ`,`text`,`YSYHID`,`XM`,`URL`,`VoiceLen`,`MediaType`,`isRead`,`messageId`,`datetime`,`headImg`,`QZTC`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        stmt.bindLong(1, value.getHFID());
        // Strings are null-checked because bindString does not accept null; a null field is stored
        // as SQL NULL.
        if (value.getBRBH() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBRBH());
        }
        stmt.bindLong(3, value.getJLID());
        if (value.getHFSJ() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHFSJ());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        stmt.bindLong(6, value.getYSYHID());
        if (value.getXM() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getXM());
        }
        if (value.getURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getURL());
        }
        stmt.bindLong(9, value.getVoiceLen());
        if (value.getMediaType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMediaType());
        }
        if (value.getIsRead() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsRead());
        }
        stmt.bindLong(12, value.getMessageId());
        if (value.getDatetime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDatetime());
        }
        if (value.getHeadImg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeadImg());
        }
        stmt.bindLong(15, value.getQZTC());
        if (value.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStatus());
        }
      }
    };
    this.__preparedStmtOfUpdateIsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal '已读' is stored in isRead unchanged; the placeholders are JLID first, then
        // the HFSJ upper bound.
        final String _query = "UPDATE ChatMessage SET isRead = '已读' WHERE  JLID = ? and HFSJ <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ChatMessage> bks) {
    // One transaction covers the list: either every row commits, or an exception skips
    // setTransactionSuccessful and endTransaction rolls all rows back. An empty list commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(bks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIsRead(long jlid, String time) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsRead.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, jlid);
      _argIndex = 2;
      // Binding NULL here makes HFSJ <= NULL never true in SQL, so a null time marks no row.
      if (time == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, time);
      }
      // For example, with HFSJ '0800', '0930' and '1015' under this JLID and time '0930', the
      // first two rows become '已读'; values compare as text, so they need one common format to
      // order correctly.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsRead.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatMessage>> getChatMessages(long jlid) {
    final String _sql = "SELECT * FROM ChatMessage WHERE JLID = ?";
    // This bound query lives as long as the LiveData and serves every recompute, so it is released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jlid);
    return new ComputableLiveData<List<ChatMessage>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatMessage> compute() {
        // Created on the first compute and stored in a field, because addWeakObserver keeps only a
        // weak reference and the observer could otherwise be collected and stop reporting changes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ChatMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // With no ORDER BY in the SELECT, the row order is unspecified.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looking up every index by name before the loop makes a missing column throw
          // IllegalArgumentException before any row is mapped.
          final int _cursorIndexOfHFID = _cursor.getColumnIndexOrThrow("HFID");
          final int _cursorIndexOfBRBH = _cursor.getColumnIndexOrThrow("BRBH");
          final int _cursorIndexOfJLID = _cursor.getColumnIndexOrThrow("JLID");
          final int _cursorIndexOfHFSJ = _cursor.getColumnIndexOrThrow("HFSJ");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfYSYHID = _cursor.getColumnIndexOrThrow("YSYHID");
          final int _cursorIndexOfXM = _cursor.getColumnIndexOrThrow("XM");
          final int _cursorIndexOfURL = _cursor.getColumnIndexOrThrow("URL");
          final int _cursorIndexOfVoiceLen = _cursor.getColumnIndexOrThrow("VoiceLen");
          final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("MediaType");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfDatetime = _cursor.getColumnIndexOrThrow("datetime");
          final int _cursorIndexOfHeadImg = _cursor.getColumnIndexOrThrow("headImg");
          final int _cursorIndexOfQZTC = _cursor.getColumnIndexOrThrow("QZTC");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // Sized to the row count; no rows for this JLID give an empty list, never null.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            _item = new ChatMessage();
            final int _tmpHFID;
            // Getters follow the field width: getInt for HFID, VoiceLen, messageId and QZTC,
            // getLong for JLID and YSYHID, and getString for the rest, which can yield null.
            _tmpHFID = _cursor.getInt(_cursorIndexOfHFID);
            _item.setHFID(_tmpHFID);
            final String _tmpBRBH;
            _tmpBRBH = _cursor.getString(_cursorIndexOfBRBH);
            _item.setBRBH(_tmpBRBH);
            final long _tmpJLID;
            _tmpJLID = _cursor.getLong(_cursorIndexOfJLID);
            _item.setJLID(_tmpJLID);
            final String _tmpHFSJ;
            _tmpHFSJ = _cursor.getString(_cursorIndexOfHFSJ);
            _item.setHFSJ(_tmpHFSJ);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final long _tmpYSYHID;
            _tmpYSYHID = _cursor.getLong(_cursorIndexOfYSYHID);
            _item.setYSYHID(_tmpYSYHID);
            final String _tmpXM;
            _tmpXM = _cursor.getString(_cursorIndexOfXM);
            _item.setXM(_tmpXM);
            final String _tmpURL;
            _tmpURL = _cursor.getString(_cursorIndexOfURL);
            _item.setURL(_tmpURL);
            final int _tmpVoiceLen;
            _tmpVoiceLen = _cursor.getInt(_cursorIndexOfVoiceLen);
            _item.setVoiceLen(_tmpVoiceLen);
            final String _tmpMediaType;
            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            _item.setMediaType(_tmpMediaType);
            final String _tmpIsRead;
            _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
            _item.setIsRead(_tmpIsRead);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final String _tmpDatetime;
            _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
            _item.setDatetime(_tmpDatetime);
            final String _tmpHeadImg;
            _tmpHeadImg = _cursor.getString(_cursorIndexOfHeadImg);
            _item.setHeadImg(_tmpHeadImg);
            final int _tmpQZTC;
            _tmpQZTC = _cursor.getInt(_cursorIndexOfQZTC);
            _item.setQZTC(_tmpQZTC);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes even if mapping throws; the statement stays open for the next
          // recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query goes back to the RoomSQLiteQuery pool only when this object is garbage
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public String getNewHFSJ(long jlid) {
    // Descending order with LIMIT 1 yields the largest HFSJ by text; SQLite sorts NULLs last in
    // descending order, so NULL comes back only if every row for this JLID has a NULL HFSJ.
    final String _sql = "SELECT HFSJ FROM ChatMessage WHERE  JLID = ? order by HFSJ desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jlid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmpResult;
        _tmpResult = _cursor.getString(0);
        _result = _tmpResult;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is used only once, so it is released right after the cursor closes, unlike the
      // one in getChatMessages.
      _statement.release();
    }
  }

  @Override
  public String getNewTime(long jlid) {
    // Like getNewHFSJ but only over rows with YSYHID 0; rows (YSYHID 0, HFSJ '0930') and (YSYHID
    // 5, HFSJ '1015') give '0930' here but '1015' from getNewHFSJ.
    final String _sql = "SELECT HFSJ FROM ChatMessage WHERE  JLID = ? and YSYHID = 0 order by HFSJ desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jlid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Null when this JLID has no row with YSYHID 0.
      if(_cursor.moveToFirst()) {
        final String _tmpResult;
        _tmpResult = _cursor.getString(0);
        _result = _tmpResult;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
