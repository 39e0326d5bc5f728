/*
 * Implements HospitalizationDao over one RoomDatabase. insertAll binds each Surgery to a reusable
 * INSERT OR REPLACE statement and runs the whole list inside one transaction. getAll and
 * searchSurgery each prepare a pooled query and wrap it in a ComputableLiveData. That wrapper runs
 * the query while observed, maps every cursor row into a new Surgery, and registers an
 * invalidation observer on the surgery table so that any write there, including insertAll, makes
 * it run again. The database handle and the insertion adapter, both set once in the constructor,
 * are the only shared state.
 */
package com.example.module_hospitalization.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.example.module_hospitalization.domain.Surgery;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class HospitalizationDao_Impl implements HospitalizationDao {
  /**
   * All statements run against this database, and its invalidation tracker is what links writes to
   * the live queries.
   */
  private final RoomDatabase __db;

  /**
   * Built once so the compiled insert statement can be reused on every insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSurgery;

  public HospitalizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurgery = new EntityInsertionAdapter<Surgery>(__db) {
      @Override
      public String createQuery() {
        // The ten columns here must stay in the same order as the bind indexes 1 to 10 below. OR
        // REPLACE means a row whose BQID already exists is replaced instead of causing a conflict
        // error.
        return "INSERT OR REPLACE INTO `Surgery`(`BQID`,`BRBH`,`BQMC`,`BMDM`,`CW`,`XM`,`SSSMC`,`SSJMC`,`SSZT`,`NSSSJ`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Surgery value) {
        // BQID is a primitive int, so it is always bound as a number and can never be NULL.
        stmt.bindLong(1, value.getBQID());
        // Each string field is checked, and a null is written as SQL NULL through bindNull rather
        // than passed to bindString.
        if (value.getBRBH() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBRBH());
        }
        if (value.getBQMC() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBQMC());
        }
        if (value.getBMDM() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBMDM());
        }
        if (value.getCW() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCW());
        }
        if (value.getXM() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getXM());
        }
        if (value.getSSSMC() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSSSMC());
        }
        if (value.getSSJMC() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSSJMC());
        }
        if (value.getSSZT() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSSZT());
        }
        // Index 10 is the last placeholder, so every column of the statement is bound.
        if (value.getNSSSJ() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNSSSJ());
        }
      }
    };
  }

  @Override
  public void insertAll(List<Surgery> surgeries) {
    // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction in the finally block rolls back the whole list.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element of the list.
      __insertionAdapterOfSurgery.insert(surgeries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Surgery>> getAll() {
    final String _sql = "SELECT * FROM surgery";
    // Takes a pooled statement with zero bind arguments; finalize below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The computed list is published through getLiveData, and compute runs again whenever
    // invalidate is called.
    return new ComputableLiveData<List<Surgery>>() {
      private Observer _observer;

      @Override
      protected List<Surgery> compute() {
        // Created on the first compute only, so each LiveData registers a single observer however
        // often it recomputes.
        if (_observer == null) {
          _observer = new Observer("surgery") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the surgery table marks this data stale and triggers a fresh query.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so it does not keep this LiveData alive by
          // itself.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // IllegalArgumentException instead of reading the wrong value.
          final int _cursorIndexOfBQID = _cursor.getColumnIndexOrThrow("BQID");
          final int _cursorIndexOfBRBH = _cursor.getColumnIndexOrThrow("BRBH");
          final int _cursorIndexOfBQMC = _cursor.getColumnIndexOrThrow("BQMC");
          final int _cursorIndexOfBMDM = _cursor.getColumnIndexOrThrow("BMDM");
          final int _cursorIndexOfCW = _cursor.getColumnIndexOrThrow("CW");
          final int _cursorIndexOfXM = _cursor.getColumnIndexOrThrow("XM");
          final int _cursorIndexOfSSSMC = _cursor.getColumnIndexOrThrow("SSSMC");
          final int _cursorIndexOfSSJMC = _cursor.getColumnIndexOrThrow("SSJMC");
          final int _cursorIndexOfSSZT = _cursor.getColumnIndexOrThrow("SSZT");
          final int _cursorIndexOfNSSSJ = _cursor.getColumnIndexOrThrow("NSSSJ");
          // Sized to the row count; a table with no rows gives an empty list, never null.
          final List<Surgery> _result = new ArrayList<Surgery>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Surgery _item;
            _item = new Surgery();
            final int _tmpBQID;
            _tmpBQID = _cursor.getInt(_cursorIndexOfBQID);
            _item.setBQID(_tmpBQID);
            final String _tmpBRBH;
            _tmpBRBH = _cursor.getString(_cursorIndexOfBRBH);
            _item.setBRBH(_tmpBRBH);
            final String _tmpBQMC;
            _tmpBQMC = _cursor.getString(_cursorIndexOfBQMC);
            _item.setBQMC(_tmpBQMC);
            final String _tmpBMDM;
            _tmpBMDM = _cursor.getString(_cursorIndexOfBMDM);
            _item.setBMDM(_tmpBMDM);
            final String _tmpCW;
            _tmpCW = _cursor.getString(_cursorIndexOfCW);
            _item.setCW(_tmpCW);
            final String _tmpXM;
            _tmpXM = _cursor.getString(_cursorIndexOfXM);
            _item.setXM(_tmpXM);
            final String _tmpSSSMC;
            _tmpSSSMC = _cursor.getString(_cursorIndexOfSSSMC);
            _item.setSSSMC(_tmpSSSMC);
            final String _tmpSSJMC;
            _tmpSSJMC = _cursor.getString(_cursorIndexOfSSJMC);
            _item.setSSJMC(_tmpSSJMC);
            final String _tmpSSZT;
            _tmpSSZT = _cursor.getString(_cursorIndexOfSSZT);
            _item.setSSZT(_tmpSSZT);
            final String _tmpNSSSJ;
            _tmpNSSSJ = _cursor.getString(_cursorIndexOfNSSSJ);
            _item.setNSSSJ(_tmpNSSSJ);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement when this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Surgery>> searchSurgery(String searchInfo) {
    final String _sql = "SELECT * FROM surgery WHERE BQMC Like ?";
    // One bind argument, for the single ? in the LIKE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search binds NULL. In SQL, BQMC LIKE NULL is never true, so the list is empty. For
    // example, "3%" matches BQMC values that start with 3, while "3" matches only an exact "3".
    if (searchInfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchInfo);
    }
    // Same live-query pattern and row mapping as getAll, differing only in the bound filter.
    return new ComputableLiveData<List<Surgery>>() {
      private Observer _observer;

      @Override
      protected List<Surgery> compute() {
        if (_observer == null) {
          _observer = new Observer("surgery") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs with the argument bound at call time, so later changes to searchInfo need a new
        // searchSurgery call.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfBQID = _cursor.getColumnIndexOrThrow("BQID");
          final int _cursorIndexOfBRBH = _cursor.getColumnIndexOrThrow("BRBH");
          final int _cursorIndexOfBQMC = _cursor.getColumnIndexOrThrow("BQMC");
          final int _cursorIndexOfBMDM = _cursor.getColumnIndexOrThrow("BMDM");
          final int _cursorIndexOfCW = _cursor.getColumnIndexOrThrow("CW");
          final int _cursorIndexOfXM = _cursor.getColumnIndexOrThrow("XM");
          final int _cursorIndexOfSSSMC = _cursor.getColumnIndexOrThrow("SSSMC");
          final int _cursorIndexOfSSJMC = _cursor.getColumnIndexOrThrow("SSJMC");
          final int _cursorIndexOfSSZT = _cursor.getColumnIndexOrThrow("SSZT");
          final int _cursorIndexOfNSSSJ = _cursor.getColumnIndexOrThrow("NSSSJ");
          final List<Surgery> _result = new ArrayList<Surgery>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Surgery _item;
            _item = new Surgery();
            final int _tmpBQID;
            _tmpBQID = _cursor.getInt(_cursorIndexOfBQID);
            _item.setBQID(_tmpBQID);
            final String _tmpBRBH;
            _tmpBRBH = _cursor.getString(_cursorIndexOfBRBH);
            _item.setBRBH(_tmpBRBH);
            final String _tmpBQMC;
            _tmpBQMC = _cursor.getString(_cursorIndexOfBQMC);
            _item.setBQMC(_tmpBQMC);
            final String _tmpBMDM;
            _tmpBMDM = _cursor.getString(_cursorIndexOfBMDM);
            _item.setBMDM(_tmpBMDM);
            final String _tmpCW;
            _tmpCW = _cursor.getString(_cursorIndexOfCW);
            _item.setCW(_tmpCW);
            final String _tmpXM;
            _tmpXM = _cursor.getString(_cursorIndexOfXM);
            _item.setXM(_tmpXM);
            final String _tmpSSSMC;
            _tmpSSSMC = _cursor.getString(_cursorIndexOfSSSMC);
            _item.setSSSMC(_tmpSSSMC);
            final String _tmpSSJMC;
            _tmpSSJMC = _cursor.getString(_cursorIndexOfSSJMC);
            _item.setSSJMC(_tmpSSJMC);
            final String _tmpSSZT;
            _tmpSSZT = _cursor.getString(_cursorIndexOfSSZT);
            _item.setSSZT(_tmpSSZT);
            final String _tmpNSSSJ;
            _tmpNSSSJ = _cursor.getString(_cursorIndexOfNSSSJ);
            _item.setNSSSJ(_tmpNSSSJ);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement together with its bound argument.
        _statement.release();
      }
    }.getLiveData();
  }
}
