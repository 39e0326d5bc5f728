/*
 * Maps ChatRecord objects to and from the ChatRecord table through one RoomDatabase. Writes (an
 * upsert of one or many records, a delete by JLID, and clearing SFWD by tabId) each run in their
 * own transaction. They use either the insertion adapter or a shared prepared statement that is
 * acquired and released around the call. Reads select records by BRBH or YSYHID with the largest
 * ZHHFSJ first, either once into a List or as LiveData that re-runs the query whenever the
 * ChatRecord table is invalidated. Two more reads return only the top ZHHFSJ value, and each
 * list-returning method copies the same 18 columns into a fresh ChatRecord by looked-up column
 * index.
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
 * Implements ChatRecordDao against the RoomDatabase given to the constructor; the three statement
 * helpers are created once there and shared by every later call on this instance.
 */
public class ChatRecordDao_DoctorChatDatabase_Impl implements ChatRecordDao {
  /**
   * Database whose transactions, query method and invalidation tracker every method here uses; all
   * three helpers below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE for one ChatRecord; both insertByJLID and insertAll
   * write through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChatRecord;

  /**
   * Holds one reusable DELETE statement; deleteByJLID must release it after each acquire so the
   * next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJLID;

  /**
   * Holds one reusable UPDATE statement for markReadStatus, with the same acquire-then-release
   * rule as the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadStatus;

  public ChatRecordDao_DoctorChatDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRecord = new EntityInsertionAdapter<ChatRecord>(__db) {
      @Override
      public String createQuery() {
        // The 18 columns here must stay in the same order as the bind indexes below. nullif(?, 0)
        // turns a tabId of 0 into NULL, so such a record is inserted without an explicit tabId,
        // while any other tabId is written as given. With OR REPLACE, a new row that clashes with
        // an existing one on a unique or primary key replaces that row instead of raising an
        // error.
        return "INSERT OR REPLACE INTO `ChatRecord`(`tabId`,`status`,`YSXM`,`KSMC`,`URL`,`BRBH`,`JLID`,`JLSJ`,`BT`,`NR`,`YSYHID`,`SFHF`,`SFWD`,`ZHHFSJ`,`GBZXSJ`,`BRXM`,`BRXB`,`BRNL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRecord value) {
        // Index 1 feeds nullif(?, 0). Numeric fields (positions 1, 2, 7, 11 and 13) are bound
        // directly, while each String field gets bindNull when null, because the statement rejects
        // a null passed to bindString.
        stmt.bindLong(1, value.getTabId());
        stmt.bindLong(2, value.getStatus());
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
        // JLID is bound as a long at position 7; deleteByJLID later finds rows by this value.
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
        // YSYHID at position 11 is the key that getDoctorChatRecord, getDoctorChatRecord2 and
        // getDoctorNewZHHFSJ filter on.
        stmt.bindLong(11, value.getYSYHID());
        if (value.getSFHF() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSFHF());
        }
        // SFWD is bound as a plain number; markReadStatus later sets it to 0 for rows with a given
        // tabId.
        stmt.bindLong(13, value.getSFWD());
        // ZHHFSJ is stored as a string and is the sort key for every read below, so a null here
        // puts the record at the end of those descending lists.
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
        // Position 18 is the last placeholder; adding a column means extending the column list,
        // this bind sequence and every cursor mapping below together.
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
        // Column names in SQLite are case-insensitive, so jlid here matches the JLID column
        // written by the insert.
        String _query = "DELETE FROM ChatRecord WHERE jlid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only SFWD changes, and only on rows whose tabId equals the bound value; other columns
        // are left as they were.
        String _query = "UPDATE ChatRecord SET SFWD=0 WHERE tabId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertByJLID(ChatRecord chatRecord) {
    // The single insert runs in its own transaction: setTransactionSuccessful marks it for commit,
    // and if insert throws, that call is skipped so endTransaction in finally rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatRecord.insert(chatRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ChatRecord> chatList) {
    __db.beginTransaction();
    try {
      // All records go in one transaction, so a failure on any element rolls back the whole list
      // rather than leaving a partial batch; an empty list commits with no rows written.
      __insertionAdapterOfChatRecord.insert(chatList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByJLID(long jl_id) {
    // The shared statement is acquired before the transaction opens and released in finally after
    // it ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJLID.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, jl_id);
      // executeUpdateDelete returns the number of rows removed; a JLID with no matching row yields
      // 0, and that count is returned only after the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByJLID.release(_stmt);
    }
  }

  @Override
  public void markReadStatus(int tab_id) {
    // Follows the same acquire, transaction and release order as deleteByJLID, but the
    // affected-row count is discarded, so callers cannot tell whether any row matched tab_id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int tab_id is widened to a long for binding at the only placeholder.
      _stmt.bindLong(_argIndex, tab_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkReadStatus.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatRecord>> getMassChatRecord(String BRBH) {
    // brbh matches the BRBH column regardless of case. In SQLite NULL sorts below every other
    // value, so rows with a NULL ZHHFSJ fall to the end of this descending order; when values are
    // stored as text they compare character by character, so "2" ranks above "10".
    final String _sql = "SELECT * FROM ChatRecord where brbh = ? order by ZHHFSJ desc";
    // The statement is bound once here and reused by every recomputation of the LiveData below; it
    // is released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null BRBH binds SQL NULL, and brbh = NULL is never true, so the LiveData then always
    // yields an empty list.
    if (BRBH == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, BRBH);
    }
    // ComputableLiveData runs compute on a background executor when the LiveData first becomes
    // active and again after each invalidate call, then delivers the new list to observers.
    return new ComputableLiveData<List<ChatRecord>>() {
      // Created lazily inside compute and kept in this field; the field is what keeps the weakly
      // registered observer reachable for as long as this object lives.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatRecord> compute() {
        if (_observer == null) {
          // Watches the whole ChatRecord table, not just rows for this BRBH, so any write to the
          // table, including ones through insertAll, deleteByJLID or markReadStatus, triggers a
          // fresh query.
          _observer = new InvalidationTracker.Observer("ChatRecord") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // addWeakObserver holds the observer only weakly, so the registration by itself does not
          // keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a new cursor on the shared statement and closes it in finally; the
        // statement itself stays bound for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query rather than once per row;
          // getColumnIndexOrThrow throws if the result lacks one of these columns.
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
          // getCount sizes the list up front, and it equals the number of ChatRecord objects the
          // loop will add.
          final List<ChatRecord> _result = new ArrayList<ChatRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatRecord _item;
            // Each row becomes a new ChatRecord filled field by field through its setters; string
            // columns holding NULL come back as null.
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
          // When no row matches, the result is an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement goes back to Room's pool only when the garbage collector finalizes
        // this object, because every compute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<ChatRecord> getMassChatRecord2(String BRBH) {
    // Same query as getMassChatRecord, but it runs once on the calling thread and returns a plain
    // list with no change tracking; a null BRBH again gives an empty list.
    final String _sql = "SELECT * FROM ChatRecord where brbh = ? order by ZHHFSJ desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (BRBH == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, BRBH);
    }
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
      // Uses the same 18-column mapping as the LiveData variant; both must change together if
      // ChatRecord gains or loses a column.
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
      _cursor.close();
      // Here the statement is released right after the cursor closes, since nothing reuses it
      // after this call returns.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChatRecord>> getDoctorChatRecord(long YSYHID) {
    // YSYHID is a long, so the parameter needs no null branch; ordering is the same
    // largest-ZHHFSJ-first rule as the BRBH queries.
    final String _sql = "SELECT * FROM ChatRecord where YSYHID = ? order by ZHHFSJ desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, YSYHID);
    // Behaves like the LiveData in getMassChatRecord: it is recomputed on any ChatRecord table
    // change, and its statement is released only on finalize.
    return new ComputableLiveData<List<ChatRecord>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatRecord> compute() {
        // The observer is registered on the first compute only; later runs reuse it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ChatRecord") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run queries the shared statement afresh and closes only the cursor afterwards.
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
          // Returns an empty list when no row has this YSYHID.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released here rather than after each compute, because every
        // recomputation binds nothing new and reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<ChatRecord> getDoctorChatRecord2(long YSYHID) {
    // Single-shot counterpart of getDoctorChatRecord; it reads on the calling thread and returns
    // an empty list when no row has this YSYHID.
    final String _sql = "SELECT * FROM ChatRecord where YSYHID = ? order by ZHHFSJ desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, YSYHID);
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
      _cursor.close();
      // The statement is released in finally after the cursor closes, even if the mapping throws.
      _statement.release();
    }
  }

  @Override
  public String getMassNewZHHFSJ(String BRBH) {
    // LIMIT 1 keeps only the largest ZHHFSJ for this BRBH. Because NULLs sort last in descending
    // order, the top value is NULL only when every matching row has a NULL ZHHFSJ.
    final String _sql = "SELECT ZHHFSJ FROM ChatRecord where brbh = ? order by ZHHFSJ desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (BRBH == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, BRBH);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // moveToFirst is false when no row matches, including when BRBH is null, giving null.
      // getString(0) reads the only selected column and is also null when the stored value is
      // NULL, so a null return does not separate "no records" from "records without a ZHHFSJ".
      if(_cursor.moveToFirst()) {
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

  @Override
  public String getDoctorNewZHHFSJ(long YSYHID) {
    // Same as getMassNewZHHFSJ but filtered by the numeric YSYHID, so a missing value cannot turn
    // the filter into NULL.
    final String _sql = "SELECT ZHHFSJ FROM ChatRecord where YSYHID = ? order by ZHHFSJ desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, YSYHID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // A null result means either no row has this YSYHID or all such rows have a NULL ZHHFSJ.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after closing the cursor returns the statement to Room's pool for later queries.
      _statement.release();
    }
  }
}
