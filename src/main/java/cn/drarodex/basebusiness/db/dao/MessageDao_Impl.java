/*
 * Maps Message objects to rows of the message table and back, using the Room persistence classes
 * on one RoomDatabase. Writes go through four objects built once in the constructor: an insertion
 * adapter, a delete adapter and an update adapter that bind a Message's fields to statement
 * parameters, and a reusable parameterless delete-all statement. Each write runs inside its own
 * database transaction. Reads come in two kinds: one-shot methods that query, copy cursor rows
 * into new objects, close the cursor and release the query at once, and LiveData methods that keep
 * their bound query and re-run it whenever the invalidation tracker reports a change to the
 * message table. Every row read is filled column by column: booleans come from 0/1 integers and
 * the extension list from a JSON text column.
 */
package cn.drarodex.basebusiness.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.drarodex.basebusiness.db.MessageExtConverter;
import cn.drarodex.basebusiness.domain.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageDao_Impl implements MessageDao {
  /**
   * Database handle shared by every statement, transaction and query in this class; the adapters
   * below are tied to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and the rule for binding one Message into it; used only by
   * insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessage;

  /**
   * Deletes one row per Message, matched on ptID alone; used by both delete overloads.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessage;

  /**
   * Rewrites all fourteen columns of the row whose ptID equals the Message's ptID; used by update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessage;

  /**
   * One compiled statement that wipes the table, handed out by acquire and returned by release in
   * deleteAll so repeated calls need not recompile it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all write statements up front; only their SQL text and binding rules are fixed here,
   * and each is compiled against the given database when first used.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The binder fills fourteen parameters in the same column order as the INSERT text, so adding
    // a column means editing both the column list and this bind method together.
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip, without an error, any row that would break a uniqueness or
        // NOT NULL constraint, so inserting a message whose key already exists leaves the stored
        // row unchanged rather than replacing it.
        return "INSERT OR IGNORE INTO `Message`(`ptID`,`msgType`,`title`,`summary`,`content`,`unfold`,`layout`,`urgent`,`skin`,`extensionlist`,`isRead`,`isBack`,`msgTime`,`cardNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions are 1-based and match the column order in the SQL: position 1 is ptID,
      // position 14 is cardNum.
      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // ptID is a number and is bound directly, with no null check.
        stmt.bindLong(1, value.getPtID());
        // Each nullable text field is tested first, so a null field is stored as SQL NULL instead
        // of being passed to bindString; the same pattern repeats for positions 2 to 9, 13 and 14.
        if (value.getMsgType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSummary());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getUnfold() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnfold());
        }
        if (value.getLayout() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLayout());
        }
        if (value.getUrgent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrgent());
        }
        if (value.getSkin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSkin());
        }
        // The extension list has no column type of its own, so it is turned into JSON text by the
        // converter; a null from the converter is stored as SQL NULL.
        final String _tmp = MessageExtConverter.toJsonString(value.getExtensionlist());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the read flag is stored as 1 for true and 0 for false;
        // the unread queries below depend on this by filtering on isRead = 0.
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        // Same 1/0 encoding for the back flag; it is read back as true for any non-zero value.
        _tmp_2 = value.isBack() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getMsgTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMsgTime());
        }
        if (value.getCardNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCardNum());
        }
      }
    };
    // Only position 1 is bound, so the other fields of the Message passed in are ignored; a
    // Message that has just its ptID set deletes the same row as a fully filled one.
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Message` WHERE `ptID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // A ptID with no matching row deletes nothing and raises no error.
        stmt.bindLong(1, value.getPtID());
      }
    };
    // Uses the same field binding as the insert adapter for positions 1 to 14 and adds a fifteenth
    // parameter for the WHERE clause.
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and raise an error, unlike the
        // insert, which ignores such rows.
        return "UPDATE OR ABORT `Message` SET `ptID` = ?,`msgType` = ?,`title` = ?,`summary` = ?,`content` = ?,`unfold` = ?,`layout` = ?,`urgent` = ?,`skin` = ?,`extensionlist` = ?,`isRead` = ?,`isBack` = ?,`msgTime` = ?,`cardNum` = ? WHERE `ptID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Position 1 sets ptID to the value it already matches through position 15, so this update
        // can change every column except which row it targets.
        stmt.bindLong(1, value.getPtID());
        if (value.getMsgType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSummary());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getUnfold() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnfold());
        }
        if (value.getLayout() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLayout());
        }
        if (value.getUrgent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrgent());
        }
        if (value.getSkin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSkin());
        }
        // The extension list is serialized again on every update, so the stored JSON always
        // reflects the whole current list, not a change set.
        final String _tmp = MessageExtConverter.toJsonString(value.getExtensionlist());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBack() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getMsgTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMsgTime());
        }
        if (value.getCardNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCardNum());
        }
        // The WHERE parameter comes from the same getter as position 1; a Message whose ptID is
        // not in the table updates zero rows and raises no error.
        stmt.bindLong(15, value.getPtID());
      }
    };
    // No parameters are bound, so the same compiled statement can be reused across calls without
    // clearing bindings.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so this refers to the same table as
        // the quoted `Message` used by the adapters.
        final String _query = "DELETE FROM message";
        return _query;
      }
    };
  }

  /**
   * All rows go in within one transaction, so either every non-ignored row is stored or, if any
   * insert throws, none are; an empty list commits an empty transaction.
   */
  @Override
  public void insertAll(final List<Message> arrayList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(arrayList);
      // Marking success just before endTransaction is what makes endTransaction commit; if insert
      // throws, this line is skipped and the finally block rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is never left open on the shared
      // database connection.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose ptID equals message.getPtID(), inside its own transaction so
   * invalidation observers see one change.
   */
  @Override
  public void delete(final Message message) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each Message in turn by ptID inside one transaction; a failure on any element rolls
   * back the deletions already made in this call.
   */
  @Override
  public void delete(final List<Message> messages) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with every field of the given Message; fields left null on the
   * object become NULL in the row, so callers should pass a fully loaded Message, such as one from
   * getMsgByID.
   */
  @Override
  public void update(final Message message) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table in one statement within a transaction; the LiveData queries below are
   * notified afterwards and re-run.
   */
  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction starts and given back only after it
    // ends, so no other caller can use it while this delete is in flight.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction, inside finally, returns the statement even when the delete
      // throws, so the next deleteAll can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Observable list of every message, newest ptID first; for ptIDs 3, 7 and 5 the emitted list is
   * 7, 5, 3. Each table change yields a fresh list of new Message objects.
   */
  @Override
  public LiveData<List<Message>> getAll() {
    final String _sql = "SELECT * FROM message order by ptID desc";
    // The query is acquired once here and reused by every recomputation; it is released only when
    // the LiveData holder is finalized, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active and
    // again after each invalidate call, posting the result to observers.
    return new ComputableLiveData<List<Message>>() {
      // Kept as a field because the tracker stores observers only weakly; without this strong
      // reference the observer could be collected and updates would stop.
      private Observer _observer;

      @Override
      protected List<Message> compute() {
        // The observer is registered lazily, on the first compute, and only once; later computes
        // skip this block because the field is already set.
        if (_observer == null) {
          _observer = new Observer("message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A change to the message table only marks the data stale; the list is recomputed
              // while the LiveData has active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the query on the shared database; the cursor is closed in finally, but the query
        // object stays bound for the next recomputation.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per compute, not per row; a missing column
          // throws IllegalArgumentException, so renaming a column without renaming it here fails
          // at read time.
          final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
          final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
          final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
          final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
          final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
          // The list is sized to the row count up front, so it does not grow while rows are
          // copied.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty table yields an empty list, never
          // null.
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            // ptID is read with getInt, so the value is taken as an int even though it is written
            // with bindLong.
            _item.setPtID(_cursor.getInt(_cursorIndexOfPtID));
            _item.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
            _item.setLayout(_cursor.getString(_cursorIndexOfLayout));
            _item.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
            _item.setSkin(_cursor.getString(_cursorIndexOfSkin));
            final List<Message.ExtensionlistBean> _tmpExtensionlist;
            // The JSON text is turned back into a list by the converter; a NULL column reaches the
            // converter as a null string.
            _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
            _item.setExtensionlist(_tmpExtensionlist);
            final boolean _tmpIsRead;
            // Any non-zero stored value reads as true, so 1 gives true and 0 gives false, matching
            // the 1/0 written by the adapters.
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsBack;
            _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
            _item.setBack(_tmpIsBack);
            _item.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
            _item.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor frees its memory window; the query object is not released here
          // because compute may run again.
          _cursor.close();
        }
      }

      // The bound query is returned to Room's pool only when this object is garbage-collected, so
      // its release time is not predictable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Observable single message with the given ptID; the id is bound once when the LiveData is
   * created, so watching another id needs another call.
   */
  @Override
  public LiveData<Message> getLiveMsgByID(final int id) {
    final String _sql = "SELECT * FROM message where ptID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; the query has exactly one parameter, so position
    // 1 is the only one.
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<Message>() {
      private Observer _observer;

      @Override
      protected Message compute() {
        if (_observer == null) {
          // Watches the whole message table, so a change to any row, not only this id, triggers a
          // recompute and a new emission.
          _observer = new Observer("message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
          final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
          final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
          final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
          final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
          final Message _result;
          // Only the first row is read; if no row has this ptID, the LiveData emits null rather
          // than staying silent.
          if(_cursor.moveToFirst()) {
            _result = new Message();
            _result.setPtID(_cursor.getInt(_cursorIndexOfPtID));
            _result.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
            _result.setLayout(_cursor.getString(_cursorIndexOfLayout));
            _result.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
            _result.setSkin(_cursor.getString(_cursorIndexOfSkin));
            final List<Message.ExtensionlistBean> _tmpExtensionlist;
            _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
            _result.setExtensionlist(_tmpExtensionlist);
            final boolean _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            _result.setRead(_tmpIsRead);
            final boolean _tmpIsBack;
            _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
            _result.setBack(_tmpIsBack);
            _result.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
            _result.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
          } else {
            // A null result is a normal value here, so observers must handle it, for example after
            // the row is deleted.
            _result = null;
          }
          return _result;
        } finally {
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
   * One-shot read of the message with the given ptID on the calling thread; returns null when no
   * row matches.
   */
  @Override
  public Message getMsgByID(final int id) {
    final String _sql = "SELECT * FROM message where ptID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query is executed straight away; unlike the LiveData variant, nothing watches for later
    // changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
      final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
      final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
      final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
      final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
      final Message _result;
      // moveToFirst returns false on an empty result, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new Message();
        _result.setPtID(_cursor.getInt(_cursorIndexOfPtID));
        _result.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
        _result.setLayout(_cursor.getString(_cursorIndexOfLayout));
        _result.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
        _result.setSkin(_cursor.getString(_cursorIndexOfSkin));
        final List<Message.ExtensionlistBean> _tmpExtensionlist;
        _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
        _result.setExtensionlist(_tmpExtensionlist);
        final boolean _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
        _result.setRead(_tmpIsRead);
        final boolean _tmpIsBack;
        _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
        _result.setBack(_tmpIsBack);
        _result.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
        _result.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when a column
      // lookup throws.
      _cursor.close();
      // Releasing returns the query to Room's shared pool, so it must not be used after this line.
      _statement.release();
    }
  }

  /**
   * Observable count of rows whose isRead column is 0, recomputed after any change to the message
   * table.
   */
  @Override
  public LiveData<Integer> getCountForNotRead() {
    // Only rows stored with isRead 0 are counted; a NULL isRead is not equal to 0 and is not
    // counted.
    final String _sql = "select count(*) from message where isRead =0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>() {
      private Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new Observer("message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // count(*) yields exactly one row holding a number, so with no unread rows the emitted
          // value is 0, not null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Column 0 is read by position because the result has a single unnamed count column.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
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
   * Observable list of messages with isRead 0; the query has no ORDER BY, so the order of the list
   * is whatever SQLite returns.
   */
  @Override
  public LiveData<List<Message>> getMessageForNotRead() {
    final String _sql = "select * from message where isRead =0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Message>>() {
      private Observer _observer;

      @Override
      protected List<Message> compute() {
        if (_observer == null) {
          // Any write to the message table, including marking one message read, re-runs this query
          // and emits the shrunken list.
          _observer = new Observer("message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
          final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
          final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
          final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
          final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
          // Rows are copied in cursor order into a list sized to the row count; an empty result
          // gives an empty list.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            _item.setPtID(_cursor.getInt(_cursorIndexOfPtID));
            _item.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
            _item.setLayout(_cursor.getString(_cursorIndexOfLayout));
            _item.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
            _item.setSkin(_cursor.getString(_cursorIndexOfSkin));
            final List<Message.ExtensionlistBean> _tmpExtensionlist;
            _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
            _item.setExtensionlist(_tmpExtensionlist);
            final boolean _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsBack;
            _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
            _item.setBack(_tmpIsBack);
            _item.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
            _item.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
            _result.add(_item);
          }
          return _result;
        } finally {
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
   * One-shot read of the message with the highest ptID; for ptIDs 3, 7 and 5 it returns the one
   * with ptID 7, and null on an empty table.
   */
  @Override
  public Message getLastMassage() {
    // limit 1 with descending order keeps only the top row, so moveToFirst below sees at most one
    // row.
    final String _sql = "SELECT * FROM message order by ptID desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
      final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
      final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
      final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
      final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
      final Message _result;
      if(_cursor.moveToFirst()) {
        _result = new Message();
        _result.setPtID(_cursor.getInt(_cursorIndexOfPtID));
        _result.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
        _result.setLayout(_cursor.getString(_cursorIndexOfLayout));
        _result.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
        _result.setSkin(_cursor.getString(_cursorIndexOfSkin));
        final List<Message.ExtensionlistBean> _tmpExtensionlist;
        _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
        _result.setExtensionlist(_tmpExtensionlist);
        final boolean _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
        _result.setRead(_tmpIsRead);
        final boolean _tmpIsBack;
        _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
        _result.setBack(_tmpIsBack);
        _result.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
        _result.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled query is returned even if reading a column throws.
      _statement.release();
    }
  }

  /**
   * Observable list of messages matching both a card number and a message type, highest ptID
   * first.
   */
  @Override
  public LiveData<List<Message>> getMsgByCondition(final String cardNum, final String msgType) {
    final String _sql = "SELECT * FROM message where cardNum=? and msgType=? order by ptID desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null cardNum is bound as SQL NULL; since NULL compared with = is never true in SQL, that
    // call matches no rows. Rows without a card are reached by the is-null queries further down
    // instead.
    if (cardNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNum);
    }
    // The second parameter, msgType, follows the same null handling as the first.
    _argIndex = 2;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgType);
    }
    return new ComputableLiveData<List<Message>>() {
      private Observer _observer;

      @Override
      protected List<Message> compute() {
        if (_observer == null) {
          // The table name given to the observer must match the table read by the query for
          // updates to arrive.
          _observer = new Observer("message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
          final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
          final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
          final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
          final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
          // Rows are copied in the order the query gives them, highest ptID first.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            _item.setPtID(_cursor.getInt(_cursorIndexOfPtID));
            _item.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
            _item.setLayout(_cursor.getString(_cursorIndexOfLayout));
            _item.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
            _item.setSkin(_cursor.getString(_cursorIndexOfSkin));
            final List<Message.ExtensionlistBean> _tmpExtensionlist;
            _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
            _item.setExtensionlist(_tmpExtensionlist);
            final boolean _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsBack;
            _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
            _item.setBack(_tmpIsBack);
            _item.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
            _item.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
            _result.add(_item);
          }
          return _result;
        } finally {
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
   * Observable list of messages of one type whose cardNum is NULL or empty text; both checks are
   * needed because SQL treats NULL and '' as different values.
   */
  @Override
  public LiveData<List<Message>> getMsgByMsgType(final String msgType) {
    // The parentheses keep the OR inside the card test; without them, every row of the given type
    // with an empty card and every NULL-card row of any type would be mixed together.
    final String _sql = "SELECT * FROM message where (cardNum is null or cardNum = '') and msgType=? order by ptID desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing a null msgType binds NULL, which matches no row through msgType=?.
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgType);
    }
    return new ComputableLiveData<List<Message>>() {
      private Observer _observer;

      @Override
      protected List<Message> compute() {
        if (_observer == null) {
          _observer = new Observer("message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
          final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
          final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
          final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
          final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
          // Each recomputation builds new Message objects, so observers get fresh instances, not
          // the previous ones.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            _item.setPtID(_cursor.getInt(_cursorIndexOfPtID));
            _item.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
            _item.setLayout(_cursor.getString(_cursorIndexOfLayout));
            _item.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
            _item.setSkin(_cursor.getString(_cursorIndexOfSkin));
            final List<Message.ExtensionlistBean> _tmpExtensionlist;
            _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
            _item.setExtensionlist(_tmpExtensionlist);
            final boolean _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsBack;
            _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
            _item.setBack(_tmpIsBack);
            _item.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
            _item.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
            _result.add(_item);
          }
          return _result;
        } finally {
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
   * Observable list of every message on one card number regardless of type, highest ptID first; a
   * null cardNum matches nothing.
   */
  @Override
  public LiveData<List<Message>> getMsgByCardNum(final String cardNum) {
    final String _sql = "SELECT * FROM message where cardNum=? order by ptID desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNum);
    }
    return new ComputableLiveData<List<Message>>() {
      private Observer _observer;

      @Override
      protected List<Message> compute() {
        if (_observer == null) {
          // As with the other live queries, the observer listens to the whole table, so writes to
          // other cards also trigger a re-query.
          _observer = new Observer("message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
          final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
          final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
          final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
          final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
          // An unknown card number yields an empty list rather than null.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            _item.setPtID(_cursor.getInt(_cursorIndexOfPtID));
            _item.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
            _item.setLayout(_cursor.getString(_cursorIndexOfLayout));
            _item.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
            _item.setSkin(_cursor.getString(_cursorIndexOfSkin));
            final List<Message.ExtensionlistBean> _tmpExtensionlist;
            _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
            _item.setExtensionlist(_tmpExtensionlist);
            final boolean _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsBack;
            _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
            _item.setBack(_tmpIsBack);
            _item.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
            _item.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
            _result.add(_item);
          }
          return _result;
        } finally {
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
   * One-shot read of the highest-ptID message for a card and type pair; null when the pair has no
   * rows or either argument is null.
   */
  @Override
  public Message getLastMsgByCondition(final String cardNum, final String msgType) {
    final String _sql = "SELECT * FROM message where cardNum=? and msgType=? order by ptID desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are bound before the query runs; their positions follow the order of the ?
    // marks in the SQL.
    if (cardNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNum);
    }
    _argIndex = 2;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
      final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
      final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
      final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
      final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
      final Message _result;
      // Only the top row is read; limit 1 in the SQL already restricts the result to one row.
      if(_cursor.moveToFirst()) {
        _result = new Message();
        _result.setPtID(_cursor.getInt(_cursorIndexOfPtID));
        _result.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
        _result.setLayout(_cursor.getString(_cursorIndexOfLayout));
        _result.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
        _result.setSkin(_cursor.getString(_cursorIndexOfSkin));
        final List<Message.ExtensionlistBean> _tmpExtensionlist;
        _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
        _result.setExtensionlist(_tmpExtensionlist);
        final boolean _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
        _result.setRead(_tmpIsRead);
        final boolean _tmpIsBack;
        _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
        _result.setBack(_tmpIsBack);
        _result.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
        _result.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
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
   * One-shot read of the highest-ptID message of one type among rows with no card (NULL or empty
   * cardNum); null if none exist.
   */
  @Override
  public Message getLastMsgOther(final String msgType) {
    // Uses the same card filter as getMsgByMsgType, so this returns the first element that list
    // would show.
    final String _sql = "SELECT * FROM message where (cardNum is null or cardNum = '') and msgType=? order by ptID desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
      final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
      final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
      final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
      final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
      final Message _result;
      if(_cursor.moveToFirst()) {
        _result = new Message();
        _result.setPtID(_cursor.getInt(_cursorIndexOfPtID));
        _result.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
        _result.setLayout(_cursor.getString(_cursorIndexOfLayout));
        _result.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
        _result.setSkin(_cursor.getString(_cursorIndexOfSkin));
        final List<Message.ExtensionlistBean> _tmpExtensionlist;
        _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
        _result.setExtensionlist(_tmpExtensionlist);
        final boolean _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
        _result.setRead(_tmpIsRead);
        final boolean _tmpIsBack;
        _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
        _result.setBack(_tmpIsBack);
        _result.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
        _result.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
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
   * One-shot read of the highest-ptID message of one type across all cards, including rows with no
   * card.
   */
  @Override
  public Message getLastMsgByMsgType(final String msgType) {
    final String _sql = "SELECT * FROM message where msgType=? order by ptID desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPtID = _cursor.getColumnIndexOrThrow("ptID");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnfold = _cursor.getColumnIndexOrThrow("unfold");
      final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
      final int _cursorIndexOfUrgent = _cursor.getColumnIndexOrThrow("urgent");
      final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
      final int _cursorIndexOfExtensionlist = _cursor.getColumnIndexOrThrow("extensionlist");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBack = _cursor.getColumnIndexOrThrow("isBack");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
      final Message _result;
      // Returns null both for an unknown type and for a null msgType argument.
      if(_cursor.moveToFirst()) {
        _result = new Message();
        _result.setPtID(_cursor.getInt(_cursorIndexOfPtID));
        _result.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setUnfold(_cursor.getString(_cursorIndexOfUnfold));
        _result.setLayout(_cursor.getString(_cursorIndexOfLayout));
        _result.setUrgent(_cursor.getString(_cursorIndexOfUrgent));
        _result.setSkin(_cursor.getString(_cursorIndexOfSkin));
        final List<Message.ExtensionlistBean> _tmpExtensionlist;
        _tmpExtensionlist = MessageExtConverter.fromString(_cursor.getString(_cursorIndexOfExtensionlist));
        _result.setExtensionlist(_tmpExtensionlist);
        final boolean _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
        _result.setRead(_tmpIsRead);
        final boolean _tmpIsBack;
        _tmpIsBack = _cursor.getInt(_cursorIndexOfIsBack) != 0;
        _result.setBack(_tmpIsBack);
        _result.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
        _result.setCardNum(_cursor.getString(_cursorIndexOfCardNum));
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
   * Lists each distinct cardNum once; NULL counts as one value and empty text as another, so the
   * list can hold a null entry and an empty string. No ORDER BY, so order is not fixed.
   */
  @Override
  public List<String> getMsgCardNum() {
    final String _sql = "SELECT DISTINCT cardNum FROM message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // getString on a NULL cell gives null, which is added to the list as is.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Distinct message types present on one card; a null cardNum matches nothing and yields an empty
   * list.
   */
  @Override
  public List<String> getMsgType(final String cardNum) {
    final String _sql = "SELECT DISTINCT msgType FROM message where cardNum=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL msgType comes back as a null entry in the list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Distinct message types among rows with no card, that is, cardNum NULL or empty text; the same
   * set of rows getMsgByMsgType and getLastMsgOther filter on.
   */
  @Override
  public List<String> getMsgTypeOther() {
    final String _sql = "SELECT DISTINCT msgType FROM message where cardNum is null or cardNum = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Distinct message types across the whole table, with any NULL type appearing once as a null
   * entry.
   */
  @Override
  public List<String> getAllMsgType() {
    final String _sql = "SELECT DISTINCT msgType FROM message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ptIDs of unread rows (isRead 0) of one type across all cards, returned as boxed Integers.
   */
  @Override
  public List<Integer> getPtIds(final String msgType) {
    final String _sql = "SELECT ptID FROM message where msgType=? and isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // The NULL check keeps a missing value as null in the list instead of the 0 that getInt
        // would give for it.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ptIDs of unread rows for one card and type pair; a null in either argument yields an empty
   * list.
   */
  @Override
  public List<Integer> getPtIdsByCard(final String cardNum, final String msgType) {
    final String _sql = "SELECT ptID FROM message where cardNum=? and msgType=? and isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cardNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNum);
    }
    _argIndex = 2;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized to the row count before copying, so an empty result gives an empty list.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ptIDs of every row of one type, read or unread, across all cards.
   */
  @Override
  public List<Integer> getDeletePtIds(final String msgType) {
    final String _sql = "SELECT ptID FROM message where msgType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // Returned as a new list owned by the caller; it does not follow later table changes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ptIDs of every row, read or unread, for one card and type pair; same binding rules as
   * getPtIdsByCard but without the isRead filter.
   */
  @Override
  public List<Integer> getDeletePtIdsByCard(final String cardNum, final String msgType) {
    final String _sql = "SELECT ptID FROM message where cardNum=? and msgType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cardNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNum);
    }
    _argIndex = 2;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        // A null entry is added as is, so callers unboxing the list should check for it.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
