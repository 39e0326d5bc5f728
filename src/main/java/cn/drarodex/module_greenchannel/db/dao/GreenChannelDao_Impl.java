/*
 * Stores and reads patient records and item configuration rows in a Room SQLite database, behind
 * the GreenChannelDao interface. The constructor builds one reusable SQL adapter per write
 * operation and keeps it in a final field; each write method then wraps that adapter in its own
 * transaction, so a failure rolls the whole call back. Inserts replace conflicting rows, the
 * update rewrites every column of the row matched by brbh, and the two delete methods empty a
 * whole table. The two list queries return LiveData that recomputes on a background thread
 * whenever the tracker reports a change to its table.
 */
package cn.drarodex.module_greenchannel.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every write path follows the same order: begin a transaction, run the adapter, mark it
 * successful, then end it in finally, so an exception skips the success mark and the end call
 * rolls back.
 */
public class GreenChannelDao_Impl implements GreenChannelDao {
  /**
   * Shared by every adapter and query below; the adapters compile their statements against it and
   * the LiveData queries register their observers with its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Reused for both the single-record and the list insert of patients, so both paths write the
   * same 34 columns in the same order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPatientBaseInfo;

  /**
   * Writes ItemConfig rows; only the list form of insert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfItemConfig;

  /**
   * Drives updatePatientBaseInfo; its statement binds 35 arguments, one per column plus brbh again
   * for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPatientBaseInfo;

  /**
   * Holds one compiled DELETE that is acquired and released around each deleteAllPatientBaseInfo
   * call rather than recompiled every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPatientBaseInfo;

  /**
   * Same pattern as the patient delete statement, but for the itemconfig table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItemConfig;

  /**
   * Only builds the adapters; no SQL runs here, since each createQuery is compiled when its
   * adapter is first used.
   */
  public GreenChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter for patients; the placeholder positions in createQuery and the bind
    // indices below must stay in step, because a column added to one but not the other would shift
    // every later value into the wrong column.
    this.__insertionAdapterOfPatientBaseInfo = new EntityInsertionAdapter<PatientBaseInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing key is deleted and rewritten
        // whole, so any field left null on the new object also clears the stored value in that
        // column.
        return "INSERT OR REPLACE INTO `PatientBaseInfo`(`brbh`,`rzid`,`patName`,`sfz`,`patBirthDate`,`patSex`,`weight`,`phone`,`onsetTime`,`onsetPlace`,`isFirstMyHosp`,`arriveHospTime`,`arriveHszTime`,`arriveHospPlace`,`arriveHospMethod`,`callAmbulanceTime`,`arriveAmbulanceTime`,`diseaseCode`,`heartRate`,`sp`,`dp`,`so2`,`temp`,`breath`,`gls`,`isKeepRedNeedle`,`complication`,`state`,`yljcsj`,`zyrmsj`,`jdzysj`,`zycmsj`,`ysjzsj`,`empi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientBaseInfo value) {
        // Each field is bound at its 1-based position; a null field binds SQL NULL, because the
        // bind methods take a value and have no null form.
        if (value.getBrbh() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrbh());
        }
        // rzid is the only numeric column in the patient row; it is unboxed from Long into
        // bindLong, so the null check must come first or the unboxing would throw.
        if (value.getRzid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRzid());
        }
        // The remaining columns are all text and follow the same null-or-string rule, positions 3
        // through 34 in the order of the column list.
        if (value.getPatName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPatName());
        }
        if (value.getSfz() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSfz());
        }
        if (value.getPatBirthDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPatBirthDate());
        }
        if (value.getPatSex() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPatSex());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWeight());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getOnsetTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOnsetTime());
        }
        if (value.getOnsetPlace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOnsetPlace());
        }
        if (value.getIsFirstMyHosp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsFirstMyHosp());
        }
        if (value.getArriveHospTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getArriveHospTime());
        }
        if (value.getArriveHszTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getArriveHszTime());
        }
        if (value.getArriveHospPlace() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getArriveHospPlace());
        }
        if (value.getArriveHospMethod() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getArriveHospMethod());
        }
        if (value.getCallAmbulanceTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCallAmbulanceTime());
        }
        if (value.getArriveAmbulanceTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getArriveAmbulanceTime());
        }
        if (value.getDiseaseCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDiseaseCode());
        }
        if (value.getHeartRate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHeartRate());
        }
        if (value.getSp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSp());
        }
        if (value.getDp() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDp());
        }
        if (value.getSo2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSo2());
        }
        if (value.getTemp() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTemp());
        }
        if (value.getBreath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBreath());
        }
        if (value.getGls() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGls());
        }
        if (value.getIsKeepRedNeedle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getIsKeepRedNeedle());
        }
        if (value.getComplication() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getComplication());
        }
        if (value.getState() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getState());
        }
        if (value.getYljcsj() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getYljcsj());
        }
        if (value.getZyrmsj() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getZyrmsj());
        }
        if (value.getJdzysj() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getJdzysj());
        }
        if (value.getZycmsj() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getZycmsj());
        }
        if (value.getYsjzsj() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getYsjzsj());
        }
        // Position 34 is the last placeholder; the count of question marks in createQuery must
        // equal this highest index.
        if (value.getEmpi() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getEmpi());
        }
      }
    };
    // Insertion adapter for configuration items, six columns bound by position in the order of
    // createQuery.
    this.__insertionAdapterOfItemConfig = new EntityInsertionAdapter<ItemConfig>(__db) {
      @Override
      public String createQuery() {
        // Replacing on conflict means reloading a configuration list that reuses existing keys
        // overwrites those rows instead of failing the whole transaction.
        return "INSERT OR REPLACE INTO `ItemConfig`(`itemCode`,`itemName`,`itemValType`,`itemType`,`itemOperater`,`pageIndex`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemConfig value) {
        if (value.getItemCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemCode());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemName());
        }
        if (value.getItemValType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemValType());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemType());
        }
        if (value.getItemOperater() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItemOperater());
        }
        // pageIndex is numeric and unboxed into bindLong, so a null must be caught here to bind
        // NULL instead of throwing.
        if (value.getPageIndex() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPageIndex());
        }
      }
    };
    // Update adapter for patients; it sets all 34 columns and matches the row by brbh, so it never
    // inserts and changes nothing when no stored row has that brbh.
    this.__updateAdapterOfPatientBaseInfo = new EntityDeletionOrUpdateAdapter<PatientBaseInfo>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites brbh with the same value the WHERE clause matches on, so the key
        // stays as it was; OR REPLACE only takes effect if the new values collide with a
        // uniqueness constraint on another row.
        return "UPDATE OR REPLACE `PatientBaseInfo` SET `brbh` = ?,`rzid` = ?,`patName` = ?,`sfz` = ?,`patBirthDate` = ?,`patSex` = ?,`weight` = ?,`phone` = ?,`onsetTime` = ?,`onsetPlace` = ?,`isFirstMyHosp` = ?,`arriveHospTime` = ?,`arriveHszTime` = ?,`arriveHospPlace` = ?,`arriveHospMethod` = ?,`callAmbulanceTime` = ?,`arriveAmbulanceTime` = ?,`diseaseCode` = ?,`heartRate` = ?,`sp` = ?,`dp` = ?,`so2` = ?,`temp` = ?,`breath` = ?,`gls` = ?,`isKeepRedNeedle` = ?,`complication` = ?,`state` = ?,`yljcsj` = ?,`zyrmsj` = ?,`jdzysj` = ?,`zycmsj` = ?,`ysjzsj` = ?,`empi` = ? WHERE `brbh` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientBaseInfo value) {
        // Positions 1 to 34 are bound exactly as in the insert adapter, so a column added to one
        // statement needs the same change in the other.
        if (value.getBrbh() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrbh());
        }
        if (value.getRzid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRzid());
        }
        if (value.getPatName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPatName());
        }
        if (value.getSfz() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSfz());
        }
        if (value.getPatBirthDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPatBirthDate());
        }
        if (value.getPatSex() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPatSex());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWeight());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getOnsetTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOnsetTime());
        }
        if (value.getOnsetPlace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOnsetPlace());
        }
        if (value.getIsFirstMyHosp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsFirstMyHosp());
        }
        if (value.getArriveHospTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getArriveHospTime());
        }
        if (value.getArriveHszTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getArriveHszTime());
        }
        if (value.getArriveHospPlace() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getArriveHospPlace());
        }
        if (value.getArriveHospMethod() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getArriveHospMethod());
        }
        if (value.getCallAmbulanceTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCallAmbulanceTime());
        }
        if (value.getArriveAmbulanceTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getArriveAmbulanceTime());
        }
        if (value.getDiseaseCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDiseaseCode());
        }
        if (value.getHeartRate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHeartRate());
        }
        if (value.getSp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSp());
        }
        if (value.getDp() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDp());
        }
        if (value.getSo2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSo2());
        }
        if (value.getTemp() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTemp());
        }
        if (value.getBreath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBreath());
        }
        if (value.getGls() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGls());
        }
        if (value.getIsKeepRedNeedle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getIsKeepRedNeedle());
        }
        if (value.getComplication() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getComplication());
        }
        if (value.getState() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getState());
        }
        if (value.getYljcsj() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getYljcsj());
        }
        if (value.getZyrmsj() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getZyrmsj());
        }
        if (value.getJdzysj() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getJdzysj());
        }
        if (value.getZycmsj() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getZycmsj());
        }
        if (value.getYsjzsj() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getYsjzsj());
        }
        if (value.getEmpi() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getEmpi());
        }
        // primary key for the WHERE clause
        if (value.getBrbh() == null) {
          // If brbh is null the WHERE clause becomes brbh = NULL, which SQL never treats as true,
          // so the update touches zero rows.
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getBrbh());
        }
      }
    };
    // The DELETE has no WHERE clause and no arguments, so one compiled statement can be reused as
    // is on every call.
    this.__preparedStmtOfDeleteAllPatientBaseInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lowercase here while the insert uses PatientBaseInfo; SQLite table names are
        // case-insensitive, so both reach the same table.
        String _query = "DELETE FROM patientbaseinfo";
        return _query;
      }
    };
    // Shared delete statement for configuration rows, reused the same way as the patient one.
    this.__preparedStmtOfDeleteAllItemConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM itemconfig";
        return _query;
      }
    };
  }

  /**
   * Writes one patient; a row that collides with an existing key is replaced whole, per the insert
   * adapter.
   */
  @Override
  public void insertPatientBaseInfo(PatientBaseInfo patientBaseInfo) {
    // Opening a transaction even for one row makes this call match the list insert, where all rows
    // must commit or roll back together.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPatientBaseInfo.insert(patientBaseInfo);
      // Only reached when the insert did not throw; without it, endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction never stays open on the connection.
      __db.endTransaction();
    }
  }

  /**
   * Inserts all patients in one transaction; if any row fails, none of the list is kept. An empty
   * list commits an empty transaction and changes nothing.
   */
  @Override
  public void insertPatientBaseInfo(List<PatientBaseInfo> patientBaseInfoList) {
    __db.beginTransaction();
    try {
      // The adapter binds and runs its statement once for each element, so a list of three
      // patients executes three INSERT OR REPLACE statements before the one commit.
      __insertionAdapterOfPatientBaseInfo.insert(patientBaseInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a configuration list atomically, with the same all-or-nothing rule and empty-list
   * behaviour as the patient list insert.
   */
  @Override
  public void insertItemConfigList(List<ItemConfig> listItemConfig) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemConfig.insert(listItemConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the stored patient whose brbh matches; the number of affected rows
   * returned by handle is discarded, so a missing row goes unreported.
   */
  @Override
  public void updatePatientBaseInfo(PatientBaseInfo patientBaseInfo) {
    __db.beginTransaction();
    try {
      // handle binds the 35 arguments through the update adapter and runs the UPDATE once.
      __updateAdapterOfPatientBaseInfo.handle(patientBaseInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the patient table in one statement inside a transaction; the LiveData patient query
   * then sees the change through the invalidation tracker.
   */
  @Override
  public void deleteAllPatientBaseInfo() {
    // Acquired before the transaction starts, so the release in finally always has a statement to
    // hand back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPatientBaseInfo.acquire();
    __db.beginTransaction();
    try {
      // The row count returned here is ignored; an already empty table deletes nothing and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is handed back for reuse even when
      // the delete throws.
      __preparedStmtOfDeleteAllPatientBaseInfo.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction, execute and release sequence as the patient delete, applied to
   * itemconfig.
   */
  @Override
  public void deleteAllItemConfig() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItemConfig.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItemConfig.release(_stmt);
    }
  }

  /**
   * Returns an observable list of every patient; nothing is read until the LiveData is active, and
   * each change to the patient table triggers a fresh read.
   */
  @Override
  public LiveData<List<PatientBaseInfo>> getPatientBaseInfoList() {
    // arriveHospTime is a text column, so rows sort by string comparison: "10:00" sorts before
    // "9:05", and in SQLite rows with NULL sort first in ascending order.
    final String _sql = "SELECT * FROM patientbaseinfo ORDER BY arriveHospTime ASC ";
    // The 0 is the number of bind arguments; the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute on a background executor when first observed and again
    // after each invalidate call, posting the result to the LiveData.
    return new ComputableLiveData<List<PatientBaseInfo>>() {
      // Kept as a field because the tracker holds observers only weakly; this strong reference
      // keeps the observer alive as long as the LiveData object is.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PatientBaseInfo> compute() {
        // Registering lazily on the first compute means a LiveData that is never observed never
        // adds an observer to the tracker.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("patientbaseinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Asks ComputableLiveData to rerun compute, which re-queries the whole table rather
              // than patching the previous list.
              invalidate();
            }
          };
          // Registered before the query runs, so a write committed while the cursor is being read
          // still triggers one more recompute.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same pooled statement on every recompute; the cursor is closed in finally even
        // when a column lookup throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once before the loop; getColumnIndexOrThrow fails with
          // an exception if the table lacks any of these 34 columns.
          final int _cursorIndexOfBrbh = _cursor.getColumnIndexOrThrow("brbh");
          final int _cursorIndexOfRzid = _cursor.getColumnIndexOrThrow("rzid");
          final int _cursorIndexOfPatName = _cursor.getColumnIndexOrThrow("patName");
          final int _cursorIndexOfSfz = _cursor.getColumnIndexOrThrow("sfz");
          final int _cursorIndexOfPatBirthDate = _cursor.getColumnIndexOrThrow("patBirthDate");
          final int _cursorIndexOfPatSex = _cursor.getColumnIndexOrThrow("patSex");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfOnsetTime = _cursor.getColumnIndexOrThrow("onsetTime");
          final int _cursorIndexOfOnsetPlace = _cursor.getColumnIndexOrThrow("onsetPlace");
          final int _cursorIndexOfIsFirstMyHosp = _cursor.getColumnIndexOrThrow("isFirstMyHosp");
          final int _cursorIndexOfArriveHospTime = _cursor.getColumnIndexOrThrow("arriveHospTime");
          final int _cursorIndexOfArriveHszTime = _cursor.getColumnIndexOrThrow("arriveHszTime");
          final int _cursorIndexOfArriveHospPlace = _cursor.getColumnIndexOrThrow("arriveHospPlace");
          final int _cursorIndexOfArriveHospMethod = _cursor.getColumnIndexOrThrow("arriveHospMethod");
          final int _cursorIndexOfCallAmbulanceTime = _cursor.getColumnIndexOrThrow("callAmbulanceTime");
          final int _cursorIndexOfArriveAmbulanceTime = _cursor.getColumnIndexOrThrow("arriveAmbulanceTime");
          final int _cursorIndexOfDiseaseCode = _cursor.getColumnIndexOrThrow("diseaseCode");
          final int _cursorIndexOfHeartRate = _cursor.getColumnIndexOrThrow("heartRate");
          final int _cursorIndexOfSp = _cursor.getColumnIndexOrThrow("sp");
          final int _cursorIndexOfDp = _cursor.getColumnIndexOrThrow("dp");
          final int _cursorIndexOfSo2 = _cursor.getColumnIndexOrThrow("so2");
          final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
          final int _cursorIndexOfBreath = _cursor.getColumnIndexOrThrow("breath");
          final int _cursorIndexOfGls = _cursor.getColumnIndexOrThrow("gls");
          final int _cursorIndexOfIsKeepRedNeedle = _cursor.getColumnIndexOrThrow("isKeepRedNeedle");
          final int _cursorIndexOfComplication = _cursor.getColumnIndexOrThrow("complication");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfYljcsj = _cursor.getColumnIndexOrThrow("yljcsj");
          final int _cursorIndexOfZyrmsj = _cursor.getColumnIndexOrThrow("zyrmsj");
          final int _cursorIndexOfJdzysj = _cursor.getColumnIndexOrThrow("jdzysj");
          final int _cursorIndexOfZycmsj = _cursor.getColumnIndexOrThrow("zycmsj");
          final int _cursorIndexOfYsjzsj = _cursor.getColumnIndexOrThrow("ysjzsj");
          final int _cursorIndexOfEmpi = _cursor.getColumnIndexOrThrow("empi");
          // Sized from the row count so the list does not grow while rows are added; an empty
          // table yields an empty list, not null.
          final List<PatientBaseInfo> _result = new ArrayList<PatientBaseInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PatientBaseInfo _item;
            _item = new PatientBaseInfo();
            final String _tmpBrbh;
            // getString returns null for a NULL column, so text fields need no separate null
            // check.
            _tmpBrbh = _cursor.getString(_cursorIndexOfBrbh);
            _item.setBrbh(_tmpBrbh);
            final Long _tmpRzid;
            // getLong cannot return null, so the isNull check keeps a missing rzid as null instead
            // of turning it into a number.
            if (_cursor.isNull(_cursorIndexOfRzid)) {
              _tmpRzid = null;
            } else {
              _tmpRzid = _cursor.getLong(_cursorIndexOfRzid);
            }
            _item.setRzid(_tmpRzid);
            final String _tmpPatName;
            _tmpPatName = _cursor.getString(_cursorIndexOfPatName);
            _item.setPatName(_tmpPatName);
            final String _tmpSfz;
            _tmpSfz = _cursor.getString(_cursorIndexOfSfz);
            _item.setSfz(_tmpSfz);
            final String _tmpPatBirthDate;
            _tmpPatBirthDate = _cursor.getString(_cursorIndexOfPatBirthDate);
            _item.setPatBirthDate(_tmpPatBirthDate);
            final String _tmpPatSex;
            _tmpPatSex = _cursor.getString(_cursorIndexOfPatSex);
            _item.setPatSex(_tmpPatSex);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final String _tmpOnsetTime;
            _tmpOnsetTime = _cursor.getString(_cursorIndexOfOnsetTime);
            _item.setOnsetTime(_tmpOnsetTime);
            final String _tmpOnsetPlace;
            _tmpOnsetPlace = _cursor.getString(_cursorIndexOfOnsetPlace);
            _item.setOnsetPlace(_tmpOnsetPlace);
            final String _tmpIsFirstMyHosp;
            _tmpIsFirstMyHosp = _cursor.getString(_cursorIndexOfIsFirstMyHosp);
            _item.setIsFirstMyHosp(_tmpIsFirstMyHosp);
            final String _tmpArriveHospTime;
            _tmpArriveHospTime = _cursor.getString(_cursorIndexOfArriveHospTime);
            _item.setArriveHospTime(_tmpArriveHospTime);
            final String _tmpArriveHszTime;
            _tmpArriveHszTime = _cursor.getString(_cursorIndexOfArriveHszTime);
            _item.setArriveHszTime(_tmpArriveHszTime);
            final String _tmpArriveHospPlace;
            _tmpArriveHospPlace = _cursor.getString(_cursorIndexOfArriveHospPlace);
            _item.setArriveHospPlace(_tmpArriveHospPlace);
            final String _tmpArriveHospMethod;
            _tmpArriveHospMethod = _cursor.getString(_cursorIndexOfArriveHospMethod);
            _item.setArriveHospMethod(_tmpArriveHospMethod);
            final String _tmpCallAmbulanceTime;
            _tmpCallAmbulanceTime = _cursor.getString(_cursorIndexOfCallAmbulanceTime);
            _item.setCallAmbulanceTime(_tmpCallAmbulanceTime);
            final String _tmpArriveAmbulanceTime;
            _tmpArriveAmbulanceTime = _cursor.getString(_cursorIndexOfArriveAmbulanceTime);
            _item.setArriveAmbulanceTime(_tmpArriveAmbulanceTime);
            final String _tmpDiseaseCode;
            _tmpDiseaseCode = _cursor.getString(_cursorIndexOfDiseaseCode);
            _item.setDiseaseCode(_tmpDiseaseCode);
            final String _tmpHeartRate;
            _tmpHeartRate = _cursor.getString(_cursorIndexOfHeartRate);
            _item.setHeartRate(_tmpHeartRate);
            final String _tmpSp;
            _tmpSp = _cursor.getString(_cursorIndexOfSp);
            _item.setSp(_tmpSp);
            final String _tmpDp;
            _tmpDp = _cursor.getString(_cursorIndexOfDp);
            _item.setDp(_tmpDp);
            final String _tmpSo2;
            _tmpSo2 = _cursor.getString(_cursorIndexOfSo2);
            _item.setSo2(_tmpSo2);
            final String _tmpTemp;
            _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
            _item.setTemp(_tmpTemp);
            final String _tmpBreath;
            _tmpBreath = _cursor.getString(_cursorIndexOfBreath);
            _item.setBreath(_tmpBreath);
            final String _tmpGls;
            _tmpGls = _cursor.getString(_cursorIndexOfGls);
            _item.setGls(_tmpGls);
            final String _tmpIsKeepRedNeedle;
            _tmpIsKeepRedNeedle = _cursor.getString(_cursorIndexOfIsKeepRedNeedle);
            _item.setIsKeepRedNeedle(_tmpIsKeepRedNeedle);
            final String _tmpComplication;
            _tmpComplication = _cursor.getString(_cursorIndexOfComplication);
            _item.setComplication(_tmpComplication);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item.setState(_tmpState);
            final String _tmpYljcsj;
            _tmpYljcsj = _cursor.getString(_cursorIndexOfYljcsj);
            _item.setYljcsj(_tmpYljcsj);
            final String _tmpZyrmsj;
            _tmpZyrmsj = _cursor.getString(_cursorIndexOfZyrmsj);
            _item.setZyrmsj(_tmpZyrmsj);
            final String _tmpJdzysj;
            _tmpJdzysj = _cursor.getString(_cursorIndexOfJdzysj);
            _item.setJdzysj(_tmpJdzysj);
            final String _tmpZycmsj;
            _tmpZycmsj = _cursor.getString(_cursorIndexOfZycmsj);
            _item.setZycmsj(_tmpZycmsj);
            final String _tmpYsjzsj;
            _tmpYsjzsj = _cursor.getString(_cursorIndexOfYsjzsj);
            _item.setYsjzsj(_tmpYsjzsj);
            final String _tmpEmpi;
            _tmpEmpi = _cursor.getString(_cursorIndexOfEmpi);
            _item.setEmpi(_tmpEmpi);
            // Rows are appended in cursor order, so the list keeps the arriveHospTime ordering of
            // the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees the cursor after each recompute; the statement itself stays in use
          // for the next one.
          _cursor.close();
        }
      }

      // The query object lives as long as this LiveData, so it is handed back to Room's pool only
      // when the object is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Observable list of every configuration item, built and refreshed the same way as the patient
   * list but watching the itemconfig table.
   */
  @Override
  public LiveData<List<ItemConfig>> getItemConfigList() {
    // itemCode sorts as text, so a code "10" comes before "9"; codes need equal length or zero
    // padding to sort numerically.
    final String _sql = "SELECT * FROM itemconfig ORDER BY itemCode ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ItemConfig>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ItemConfig> compute() {
        // Same lazy, weakly held observer as the patient query; the field keeps it reachable while
        // this LiveData exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("itemconfig") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute reads the full table again; the cursor is closed in finally whatever
        // happens while mapping.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfItemValType = _cursor.getColumnIndexOrThrow("itemValType");
          final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
          final int _cursorIndexOfItemOperater = _cursor.getColumnIndexOrThrow("itemOperater");
          final int _cursorIndexOfPageIndex = _cursor.getColumnIndexOrThrow("pageIndex");
          // Presized from the cursor count; no rows gives an empty list.
          final List<ItemConfig> _result = new ArrayList<ItemConfig>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemConfig _item;
            _item = new ItemConfig();
            final String _tmpItemCode;
            _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
            _item.setItemCode(_tmpItemCode);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            _item.setItemName(_tmpItemName);
            final String _tmpItemValType;
            _tmpItemValType = _cursor.getString(_cursorIndexOfItemValType);
            _item.setItemValType(_tmpItemValType);
            final String _tmpItemType;
            _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            _item.setItemType(_tmpItemType);
            final String _tmpItemOperater;
            _tmpItemOperater = _cursor.getString(_cursorIndexOfItemOperater);
            _item.setItemOperater(_tmpItemOperater);
            final Integer _tmpPageIndex;
            // getInt cannot return null, so the isNull check keeps a missing pageIndex as null
            // instead of a number.
            if (_cursor.isNull(_cursorIndexOfPageIndex)) {
              _tmpPageIndex = null;
            } else {
              _tmpPageIndex = _cursor.getInt(_cursorIndexOfPageIndex);
            }
            _item.setPageIndex(_tmpPageIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only once this LiveData is collected, since compute may run it
      // again at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
