/*
 * Implements ChatRecordDao on a Room database: it writes ChatRecord rows through one
 * insert-or-replace adapter, deletes by JLID and clears SFWD through two shared prepared
 * statements, and reads rows filtered by BRBH or YSYHID. Each write runs in its own transaction,
 * which commits only if setTransactionSuccessful is reached before endTransaction. The LiveData
 * readers keep their bound query alive and rerun it whenever the invalidation tracker reports a
 * change to the ChatRecord table. The ...2 readers and the latest-ZHHFSJ lookups query once,
 * synchronously, and release their query object right away. Every list read orders by ZHHFSJ
 * descending and maps each row into a fresh ChatRecord.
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

import cn.drarodex.module_communication.domain.ChatRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds one database handle plus three reusable write statements; the read methods build their own
 * RoomSQLiteQuery objects on each call instead of keeping them as fields.
 */
public class ChatRecordDao_MassChatDatabase_Impl implements ChatRecordDao {
  /**
   * Database every statement and query runs against; it also supplies the transactions used by the
   * writers and the invalidation tracker used by the LiveData readers.
   */
  private final RoomDatabase __db;

  /**
   * Binds a ChatRecord into the insert SQL below; the same adapter serves both single and list
   * inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChatRecord;

  /**
   * Shared, reusable statement for deleteByJLID; callers must acquire it before binding and
   * release it afterwards so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJLID;

  /**
   * Shared, reusable statement for markReadStatus, used with the same acquire/release discipline
   * as the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadStatus;

  /**
   * Only wires the statement holders to the database; each holder's SQL text is supplied by its
   * createQuery override.
   */
  public ChatRecordDao_MassChatDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRecord = new EntityInsertionAdapter<ChatRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of a tabId of 0, so a record whose tabId is 0 (for
        // example, one never read back from the table) does not write 0 into that column, while
        // tabId 7 is stored as 7. Because of OR REPLACE, a conflict on a unique or primary key
        // removes the old row and inserts this one instead of throwing.
        return "INSERT OR REPLACE INTO `ChatRecord`(`tabId`,`status`,`YSXM`,`KSMC`,`URL`,`BRBH`,`JLID`,`JLSJ`,`BT`,`NR`,`YSYHID`,`SFHF`,`SFWD`,`ZHHFSJ`,`GBZXSJ`,`BRXM`,`BRXB`,`BRNL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRecord value) {
        // Bind positions 1 to 18 must follow the column list order in the INSERT text exactly;
        // moving a column there without moving its bind here silently stores values in the wrong
        // columns.
        stmt.bindLong(1, value.getTabId());
        stmt.bindLong(2, value.getStatus());
        // String fields are checked for null because Android's bindString rejects a null value;
        // bindNull stores SQL NULL instead. The int and long fields (tabId, status, JLID, YSYHID,
        // SFWD) cannot be null and are bound directly.
        if (value.getYSXM() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getYSXM());
        }
        if (value.getKSMC() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKSMC());
        }
        if (value.getURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getURL());
        }
        if (value.getBRBH() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBRBH());
        }
        // JLID is a long and always bound as a number, so a record with JLID 0 stores 0 here,
        // unlike tabId at position 1.
        stmt.bindLong(7, value.getJLID());
        if (value.getJLSJ() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJLSJ());
        }
        if (value.getBT() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBT());
        }
        if (value.getNR() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNR());
        }
        stmt.bindLong(11, value.getYSYHID());
        if (value.getSFHF() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSFHF());
        }
        // SFWD is stored as a plain integer; markReadStatus later sets it to 0 per tabId.
        stmt.bindLong(13, value.getSFWD());
        if (value.getZHHFSJ() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getZHHFSJ());
        }
        if (value.getGBZXSJ() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGBZXSJ());
        }
        if (value.getBRXM() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBRXM());
        }
        if (value.getBRXB() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBRXB());
        }
        if (value.getBRNL() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBRNL());
        }
      }
    };
    this.__preparedStmtOfDeleteByJLID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names case-insensitively, so jlid here refers to the JLID column.
        // Every row whose JLID equals the bound value is removed, not only the first.
        final String _query = "DELETE FROM ChatRecord WHERE jlid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets SFWD to 0 on the row or rows whose tabId equals the bound value; a tabId with no
        // row changes nothing and raises no error.
        final String _query = "UPDATE ChatRecord SET SFWD=0 WHERE tabId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one record. If bind or insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls the change back before the exception leaves the method.
   */
  @Override
  public void insertByJLID(final ChatRecord record) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list inside one transaction, so a failure on any element rolls back all
   * earlier elements of the same call; an empty list commits an empty transaction.
   */
  @Override
  public void insertAll(final List<ChatRecord> recordList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatRecord.insert(recordList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has that JLID. The statement is
   * acquired before the transaction opens and released in finally after endTransaction, so it is
   * returned for reuse even when execution throws.
   */
  @Override
  public int deleteByJLID(final long jlid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJLID.acquire();
    __db.beginTransaction();
    try {
      // Parameter indexes in SQLite start at 1; the query has a single placeholder.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, jlid);
      // executeUpdateDelete reports rows affected by this statement alone; the count is captured
      // before commit and returned after the finally block runs.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByJLID.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release order as deleteByJLID, but the affected-row count from
   * executeUpdateDelete is discarded, so callers cannot tell whether any row matched.
   */
  @Override
  public void markReadStatus(final int tabId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, tabId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkReadStatus.release(_stmt);
    }
  }

  /**
   * Returns a LiveData that rereads rows for the given BRBH. The bound query is created once here
   * and reused by every compute run, so it cannot be released after a single query; it is released
   * only in finalize. A null brbh binds NULL, and since brbh = NULL is never true in SQL, that
   * LiveData always yields an empty list.
   */
  @Override
  public LiveData<List<ChatRecord>> getMassChatRecord(final String brbh) {
    // ZHHFSJ is bound and read as a string, so ordering compares text, not numbers: descending,
    // '9' comes before '10'. In SQLite NULL sorts lowest, so rows with no ZHHFSJ come last here.
    final String _sql = "SELECT * FROM ChatRecord where brbh = ? order by ZHHFSJ desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (brbh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brbh);
    }
    return new ComputableLiveData<List<ChatRecord>>() {
      // Kept on the ComputableLiveData instance so the table observer is created and registered
      // only once, however many times compute runs.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatRecord> compute() {
        // Registration is deferred to the first compute, so no observer exists until the LiveData
        // is first computed. addWeakObserver lets the tracker drop the observer once this LiveData
        // is no longer referenced.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ChatRecord") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to ChatRecord, including ones from this class, calls invalidate, which
              // schedules another compute that reruns the query and posts the new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute reuses the same bound _statement, so the brbh value fixed at call time
        // applies to every refresh.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on every new cursor, so SELECT * order does not
          // matter; getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any
          // of these columns.
          final int _cursorIndexOfTabId = _cursor.getColumnIndexOrThrow("tabId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfYSXM = _cursor.getColumnIndexOrThrow("YSXM");
          final int _cursorIndexOfKSMC = _cursor.getColumnIndexOrThrow("KSMC");
          final int _cursorIndexOfURL = _cursor.getColumnIndexOrThrow("URL");
          final int _cursorIndexOfBRBH = _cursor.getColumnIndexOrThrow("BRBH");
          final int _cursorIndexOfJLID = _cursor.getColumnIndexOrThrow("JLID");
          final int _cursorIndexOfJLSJ = _cursor.getColumnIndexOrThrow("JLSJ");
          final int _cursorIndexOfBT = _cursor.getColumnIndexOrThrow("BT");
          final int _cursorIndexOfNR = _cursor.getColumnIndexOrThrow("NR");
          final int _cursorIndexOfYSYHID = _cursor.getColumnIndexOrThrow("YSYHID");
          final int _cursorIndexOfSFHF = _cursor.getColumnIndexOrThrow("SFHF");
          final int _cursorIndexOfSFWD = _cursor.getColumnIndexOrThrow("SFWD");
          final int _cursorIndexOfZHHFSJ = _cursor.getColumnIndexOrThrow("ZHHFSJ");
          final int _cursorIndexOfGBZXSJ = _cursor.getColumnIndexOrThrow("GBZXSJ");
          final int _cursorIndexOfBRXM = _cursor.getColumnIndexOrThrow("BRXM");
          final int _cursorIndexOfBRXB = _cursor.getColumnIndexOrThrow("BRXB");
          final int _cursorIndexOfBRNL = _cursor.getColumnIndexOrThrow("BRNL");
          // getCount only presizes the list; the loop below still decides how many items are
          // added.
          final List<ChatRecord> _result = new ArrayList<ChatRecord>(_cursor.getCount());
          // Each row becomes a new ChatRecord filled field by field through its setters; text
          // columns that hold NULL come back from getString as null.
          while(_cursor.moveToNext()) {
            final ChatRecord _item;
            _item = new ChatRecord();
            final int _tmpTabId;
            _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
            _item.setTabId(_tmpTabId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpYSXM;
            _tmpYSXM = _cursor.getString(_cursorIndexOfYSXM);
            _item.setYSXM(_tmpYSXM);
            final String _tmpKSMC;
            _tmpKSMC = _cursor.getString(_cursorIndexOfKSMC);
            _item.setKSMC(_tmpKSMC);
            final String _tmpURL;
            _tmpURL = _cursor.getString(_cursorIndexOfURL);
            _item.setURL(_tmpURL);
            final String _tmpBRBH;
            _tmpBRBH = _cursor.getString(_cursorIndexOfBRBH);
            _item.setBRBH(_tmpBRBH);
            final long _tmpJLID;
            _tmpJLID = _cursor.getLong(_cursorIndexOfJLID);
            _item.setJLID(_tmpJLID);
            final String _tmpJLSJ;
            _tmpJLSJ = _cursor.getString(_cursorIndexOfJLSJ);
            _item.setJLSJ(_tmpJLSJ);
            final String _tmpBT;
            _tmpBT = _cursor.getString(_cursorIndexOfBT);
            _item.setBT(_tmpBT);
            final String _tmpNR;
            _tmpNR = _cursor.getString(_cursorIndexOfNR);
            _item.setNR(_tmpNR);
            final long _tmpYSYHID;
            _tmpYSYHID = _cursor.getLong(_cursorIndexOfYSYHID);
            _item.setYSYHID(_tmpYSYHID);
            final String _tmpSFHF;
            _tmpSFHF = _cursor.getString(_cursorIndexOfSFHF);
            _item.setSFHF(_tmpSFHF);
            final int _tmpSFWD;
            _tmpSFWD = _cursor.getInt(_cursorIndexOfSFWD);
            _item.setSFWD(_tmpSFWD);
            final String _tmpZHHFSJ;
            _tmpZHHFSJ = _cursor.getString(_cursorIndexOfZHHFSJ);
            _item.setZHHFSJ(_tmpZHHFSJ);
            final String _tmpGBZXSJ;
            _tmpGBZXSJ = _cursor.getString(_cursorIndexOfGBZXSJ);
            _item.setGBZXSJ(_tmpGBZXSJ);
            final String _tmpBRXM;
            _tmpBRXM = _cursor.getString(_cursorIndexOfBRXM);
            _item.setBRXM(_tmpBRXM);
            final String _tmpBRXB;
            _tmpBRXB = _cursor.getString(_cursorIndexOfBRXB);
            _item.setBRXB(_tmpBRXB);
            final String _tmpBRNL;
            _tmpBRNL = _cursor.getString(_cursorIndexOfBRNL);
            _item.setBRNL(_tmpBRNL);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object must stay alive for later recomputes.
          _cursor.close();
        }
      }

      // Releases the shared query object once the ComputableLiveData is finalized by the garbage
      // collector, returning it to RoomSQLiteQuery's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * One-shot form of getMassChatRecord: the same SQL and null-brbh behaviour, but the query runs
   * synchronously on the calling thread and later table changes are not observed.
   */
  @Override
  public List<ChatRecord> getMassChatRecord2(final String brbh) {
    final String _sql = "SELECT * FROM ChatRecord where brbh = ? order by ZHHFSJ desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (brbh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brbh);
    }
    // The cursor is opened outside the try, so if query itself throws, the finally block never
    // runs and _statement is not released by this method.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTabId = _cursor.getColumnIndexOrThrow("tabId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfYSXM = _cursor.getColumnIndexOrThrow("YSXM");
      final int _cursorIndexOfKSMC = _cursor.getColumnIndexOrThrow("KSMC");
      final int _cursorIndexOfURL = _cursor.getColumnIndexOrThrow("URL");
      final int _cursorIndexOfBRBH = _cursor.getColumnIndexOrThrow("BRBH");
      final int _cursorIndexOfJLID = _cursor.getColumnIndexOrThrow("JLID");
      final int _cursorIndexOfJLSJ = _cursor.getColumnIndexOrThrow("JLSJ");
      final int _cursorIndexOfBT = _cursor.getColumnIndexOrThrow("BT");
      final int _cursorIndexOfNR = _cursor.getColumnIndexOrThrow("NR");
      final int _cursorIndexOfYSYHID = _cursor.getColumnIndexOrThrow("YSYHID");
      final int _cursorIndexOfSFHF = _cursor.getColumnIndexOrThrow("SFHF");
      final int _cursorIndexOfSFWD = _cursor.getColumnIndexOrThrow("SFWD");
      final int _cursorIndexOfZHHFSJ = _cursor.getColumnIndexOrThrow("ZHHFSJ");
      final int _cursorIndexOfGBZXSJ = _cursor.getColumnIndexOrThrow("GBZXSJ");
      final int _cursorIndexOfBRXM = _cursor.getColumnIndexOrThrow("BRXM");
      final int _cursorIndexOfBRXB = _cursor.getColumnIndexOrThrow("BRXB");
      final int _cursorIndexOfBRNL = _cursor.getColumnIndexOrThrow("BRNL");
      // Row mapping matches the LiveData reader field for field; a column added to ChatRecord must
      // be added to all four readers.
      final List<ChatRecord> _result = new ArrayList<ChatRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatRecord _item;
        _item = new ChatRecord();
        final int _tmpTabId;
        _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        _item.setTabId(_tmpTabId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpYSXM;
        _tmpYSXM = _cursor.getString(_cursorIndexOfYSXM);
        _item.setYSXM(_tmpYSXM);
        final String _tmpKSMC;
        _tmpKSMC = _cursor.getString(_cursorIndexOfKSMC);
        _item.setKSMC(_tmpKSMC);
        final String _tmpURL;
        _tmpURL = _cursor.getString(_cursorIndexOfURL);
        _item.setURL(_tmpURL);
        final String _tmpBRBH;
        _tmpBRBH = _cursor.getString(_cursorIndexOfBRBH);
        _item.setBRBH(_tmpBRBH);
        final long _tmpJLID;
        _tmpJLID = _cursor.getLong(_cursorIndexOfJLID);
        _item.setJLID(_tmpJLID);
        final String _tmpJLSJ;
        _tmpJLSJ = _cursor.getString(_cursorIndexOfJLSJ);
        _item.setJLSJ(_tmpJLSJ);
        final String _tmpBT;
        _tmpBT = _cursor.getString(_cursorIndexOfBT);
        _item.setBT(_tmpBT);
        final String _tmpNR;
        _tmpNR = _cursor.getString(_cursorIndexOfNR);
        _item.setNR(_tmpNR);
        final long _tmpYSYHID;
        _tmpYSYHID = _cursor.getLong(_cursorIndexOfYSYHID);
        _item.setYSYHID(_tmpYSYHID);
        final String _tmpSFHF;
        _tmpSFHF = _cursor.getString(_cursorIndexOfSFHF);
        _item.setSFHF(_tmpSFHF);
        final int _tmpSFWD;
        _tmpSFWD = _cursor.getInt(_cursorIndexOfSFWD);
        _item.setSFWD(_tmpSFWD);
        final String _tmpZHHFSJ;
        _tmpZHHFSJ = _cursor.getString(_cursorIndexOfZHHFSJ);
        _item.setZHHFSJ(_tmpZHHFSJ);
        final String _tmpGBZXSJ;
        _tmpGBZXSJ = _cursor.getString(_cursorIndexOfGBZXSJ);
        _item.setGBZXSJ(_tmpGBZXSJ);
        final String _tmpBRXM;
        _tmpBRXM = _cursor.getString(_cursorIndexOfBRXM);
        _item.setBRXM(_tmpBRXM);
        final String _tmpBRXB;
        _tmpBRXB = _cursor.getString(_cursorIndexOfBRXB);
        _item.setBRXB(_tmpBRXB);
        final String _tmpBRNL;
        _tmpBRNL = _cursor.getString(_cursorIndexOfBRNL);
        _item.setBRNL(_tmpBRNL);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor is closed before the query object goes back to the pool, since nothing reruns this
      // query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData of rows whose YSYHID equals ysyhid, newest ZHHFSJ first. The parameter is a
   * primitive long, so there is no null case; otherwise refresh and release work as in
   * getMassChatRecord.
   */
  @Override
  public LiveData<List<ChatRecord>> getDoctorChatRecord(final long ysyhid) {
    final String _sql = "SELECT * FROM ChatRecord where YSYHID = ? order by ZHHFSJ desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long is bound once here and reused by every recompute of this LiveData.
    _statement.bindLong(_argIndex, ysyhid);
    return new ComputableLiveData<List<ChatRecord>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatRecord> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ChatRecord") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Triggers a recompute after any change to the ChatRecord table, even one that
              // touches no row for this YSYHID.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same bound statement each time; the cursor is closed in finally but the
        // statement is kept.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTabId = _cursor.getColumnIndexOrThrow("tabId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfYSXM = _cursor.getColumnIndexOrThrow("YSXM");
          final int _cursorIndexOfKSMC = _cursor.getColumnIndexOrThrow("KSMC");
          final int _cursorIndexOfURL = _cursor.getColumnIndexOrThrow("URL");
          final int _cursorIndexOfBRBH = _cursor.getColumnIndexOrThrow("BRBH");
          final int _cursorIndexOfJLID = _cursor.getColumnIndexOrThrow("JLID");
          final int _cursorIndexOfJLSJ = _cursor.getColumnIndexOrThrow("JLSJ");
          final int _cursorIndexOfBT = _cursor.getColumnIndexOrThrow("BT");
          final int _cursorIndexOfNR = _cursor.getColumnIndexOrThrow("NR");
          final int _cursorIndexOfYSYHID = _cursor.getColumnIndexOrThrow("YSYHID");
          final int _cursorIndexOfSFHF = _cursor.getColumnIndexOrThrow("SFHF");
          final int _cursorIndexOfSFWD = _cursor.getColumnIndexOrThrow("SFWD");
          final int _cursorIndexOfZHHFSJ = _cursor.getColumnIndexOrThrow("ZHHFSJ");
          final int _cursorIndexOfGBZXSJ = _cursor.getColumnIndexOrThrow("GBZXSJ");
          final int _cursorIndexOfBRXM = _cursor.getColumnIndexOrThrow("BRXM");
          final int _cursorIndexOfBRXB = _cursor.getColumnIndexOrThrow("BRXB");
          final int _cursorIndexOfBRNL = _cursor.getColumnIndexOrThrow("BRNL");
          final List<ChatRecord> _result = new ArrayList<ChatRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatRecord _item;
            _item = new ChatRecord();
            final int _tmpTabId;
            _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
            _item.setTabId(_tmpTabId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpYSXM;
            _tmpYSXM = _cursor.getString(_cursorIndexOfYSXM);
            _item.setYSXM(_tmpYSXM);
            final String _tmpKSMC;
            _tmpKSMC = _cursor.getString(_cursorIndexOfKSMC);
            _item.setKSMC(_tmpKSMC);
            final String _tmpURL;
            _tmpURL = _cursor.getString(_cursorIndexOfURL);
            _item.setURL(_tmpURL);
            final String _tmpBRBH;
            _tmpBRBH = _cursor.getString(_cursorIndexOfBRBH);
            _item.setBRBH(_tmpBRBH);
            final long _tmpJLID;
            _tmpJLID = _cursor.getLong(_cursorIndexOfJLID);
            _item.setJLID(_tmpJLID);
            final String _tmpJLSJ;
            _tmpJLSJ = _cursor.getString(_cursorIndexOfJLSJ);
            _item.setJLSJ(_tmpJLSJ);
            final String _tmpBT;
            _tmpBT = _cursor.getString(_cursorIndexOfBT);
            _item.setBT(_tmpBT);
            final String _tmpNR;
            _tmpNR = _cursor.getString(_cursorIndexOfNR);
            _item.setNR(_tmpNR);
            final long _tmpYSYHID;
            _tmpYSYHID = _cursor.getLong(_cursorIndexOfYSYHID);
            _item.setYSYHID(_tmpYSYHID);
            final String _tmpSFHF;
            _tmpSFHF = _cursor.getString(_cursorIndexOfSFHF);
            _item.setSFHF(_tmpSFHF);
            final int _tmpSFWD;
            _tmpSFWD = _cursor.getInt(_cursorIndexOfSFWD);
            _item.setSFWD(_tmpSFWD);
            final String _tmpZHHFSJ;
            _tmpZHHFSJ = _cursor.getString(_cursorIndexOfZHHFSJ);
            _item.setZHHFSJ(_tmpZHHFSJ);
            final String _tmpGBZXSJ;
            _tmpGBZXSJ = _cursor.getString(_cursorIndexOfGBZXSJ);
            _item.setGBZXSJ(_tmpGBZXSJ);
            final String _tmpBRXM;
            _tmpBRXM = _cursor.getString(_cursorIndexOfBRXM);
            _item.setBRXM(_tmpBRXM);
            final String _tmpBRXB;
            _tmpBRXB = _cursor.getString(_cursorIndexOfBRXB);
            _item.setBRXB(_tmpBRXB);
            final String _tmpBRNL;
            _tmpBRNL = _cursor.getString(_cursorIndexOfBRNL);
            _item.setBRNL(_tmpBRNL);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Query object survives the close so the next invalidation can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * One-shot form of getDoctorChatRecord, read synchronously on the calling thread and without
   * change tracking.
   */
  @Override
  public List<ChatRecord> getDoctorChatRecord2(final long ysyhid) {
    final String _sql = "SELECT * FROM ChatRecord where YSYHID = ? order by ZHHFSJ desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 is the only placeholder in the SQL above.
    _statement.bindLong(_argIndex, ysyhid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTabId = _cursor.getColumnIndexOrThrow("tabId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfYSXM = _cursor.getColumnIndexOrThrow("YSXM");
      final int _cursorIndexOfKSMC = _cursor.getColumnIndexOrThrow("KSMC");
      final int _cursorIndexOfURL = _cursor.getColumnIndexOrThrow("URL");
      final int _cursorIndexOfBRBH = _cursor.getColumnIndexOrThrow("BRBH");
      final int _cursorIndexOfJLID = _cursor.getColumnIndexOrThrow("JLID");
      final int _cursorIndexOfJLSJ = _cursor.getColumnIndexOrThrow("JLSJ");
      final int _cursorIndexOfBT = _cursor.getColumnIndexOrThrow("BT");
      final int _cursorIndexOfNR = _cursor.getColumnIndexOrThrow("NR");
      final int _cursorIndexOfYSYHID = _cursor.getColumnIndexOrThrow("YSYHID");
      final int _cursorIndexOfSFHF = _cursor.getColumnIndexOrThrow("SFHF");
      final int _cursorIndexOfSFWD = _cursor.getColumnIndexOrThrow("SFWD");
      final int _cursorIndexOfZHHFSJ = _cursor.getColumnIndexOrThrow("ZHHFSJ");
      final int _cursorIndexOfGBZXSJ = _cursor.getColumnIndexOrThrow("GBZXSJ");
      final int _cursorIndexOfBRXM = _cursor.getColumnIndexOrThrow("BRXM");
      final int _cursorIndexOfBRXB = _cursor.getColumnIndexOrThrow("BRXB");
      final int _cursorIndexOfBRNL = _cursor.getColumnIndexOrThrow("BRNL");
      final List<ChatRecord> _result = new ArrayList<ChatRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatRecord _item;
        _item = new ChatRecord();
        final int _tmpTabId;
        _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        _item.setTabId(_tmpTabId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpYSXM;
        _tmpYSXM = _cursor.getString(_cursorIndexOfYSXM);
        _item.setYSXM(_tmpYSXM);
        final String _tmpKSMC;
        _tmpKSMC = _cursor.getString(_cursorIndexOfKSMC);
        _item.setKSMC(_tmpKSMC);
        final String _tmpURL;
        _tmpURL = _cursor.getString(_cursorIndexOfURL);
        _item.setURL(_tmpURL);
        final String _tmpBRBH;
        _tmpBRBH = _cursor.getString(_cursorIndexOfBRBH);
        _item.setBRBH(_tmpBRBH);
        final long _tmpJLID;
        _tmpJLID = _cursor.getLong(_cursorIndexOfJLID);
        _item.setJLID(_tmpJLID);
        final String _tmpJLSJ;
        _tmpJLSJ = _cursor.getString(_cursorIndexOfJLSJ);
        _item.setJLSJ(_tmpJLSJ);
        final String _tmpBT;
        _tmpBT = _cursor.getString(_cursorIndexOfBT);
        _item.setBT(_tmpBT);
        final String _tmpNR;
        _tmpNR = _cursor.getString(_cursorIndexOfNR);
        _item.setNR(_tmpNR);
        final long _tmpYSYHID;
        _tmpYSYHID = _cursor.getLong(_cursorIndexOfYSYHID);
        _item.setYSYHID(_tmpYSYHID);
        final String _tmpSFHF;
        _tmpSFHF = _cursor.getString(_cursorIndexOfSFHF);
        _item.setSFHF(_tmpSFHF);
        final int _tmpSFWD;
        _tmpSFWD = _cursor.getInt(_cursorIndexOfSFWD);
        _item.setSFWD(_tmpSFWD);
        final String _tmpZHHFSJ;
        _tmpZHHFSJ = _cursor.getString(_cursorIndexOfZHHFSJ);
        _item.setZHHFSJ(_tmpZHHFSJ);
        final String _tmpGBZXSJ;
        _tmpGBZXSJ = _cursor.getString(_cursorIndexOfGBZXSJ);
        _item.setGBZXSJ(_tmpGBZXSJ);
        final String _tmpBRXM;
        _tmpBRXM = _cursor.getString(_cursorIndexOfBRXM);
        _item.setBRXM(_tmpBRXM);
        final String _tmpBRXB;
        _tmpBRXB = _cursor.getString(_cursorIndexOfBRXB);
        _item.setBRXB(_tmpBRXB);
        final String _tmpBRNL;
        _tmpBRNL = _cursor.getString(_cursorIndexOfBRNL);
        _item.setBRNL(_tmpBRNL);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query object are freed after the single read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the greatest ZHHFSJ text among rows with this BRBH, or null when none match or brbh is
   * null. Because NULL sorts last when descending, a NULL result can also mean every matching row
   * has a NULL ZHHFSJ; for values '9' and '10' the result is '9'.
   */
  @Override
  public String getMassNewZHHFSJ(final String brbh) {
    // LIMIT 1 keeps only the top row of the descending sort, so the cursor holds at most one row
    // and one column.
    final String _sql = "SELECT ZHHFSJ FROM ChatRecord where brbh = ? order by ZHHFSJ desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (brbh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brbh);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // moveToFirst is false on an empty result, which is how no matching rows becomes a null
      // return.
      if(_cursor.moveToFirst()) {
        // Index 0 is the lone selected column, ZHHFSJ.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as getMassNewZHHFSJ keyed by YSYHID; the long parameter has no null case, so null
   * comes back only when no row matches or every matching ZHHFSJ is NULL.
   */
  @Override
  public String getDoctorNewZHHFSJ(final long ysyhid) {
    final String _sql = "SELECT ZHHFSJ FROM ChatRecord where YSYHID = ? order by ZHHFSJ desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ysyhid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // An empty cursor leaves _result null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed first, then the query object returned to the pool, on both normal and
      // exceptional exits.
      _cursor.close();
      _statement.release();
    }
  }
}
