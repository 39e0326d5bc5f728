/*
 * Stores and reads examination reports in a Room database across the tables report, all_report,
 * report_detail and tejian_imgurl. The constructor builds one insertion adapter and one deletion
 * adapter per table around the shared RoomDatabase. The insertion adapters write with INSERT OR
 * REPLACE; each deletion adapter deletes by a single key column. Every insert and delete method
 * wraps its adapter call in a transaction that commits only if the call returns normally. The
 * LiveData readers hold a pooled RoomSQLiteQuery and rerun it whenever their table changes, while
 * the plain readers query on the calling thread and release their statement at once. The detail
 * column of report_detail passes through ReportDetailConverter on both the write and the read
 * path.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.drarodex.basebusiness.db.ReportDetailConverter;
import cn.drarodex.basebusiness.domain.AllReport;
import cn.drarodex.basebusiness.domain.Report;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.basebusiness.domain.TejianImgUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Bound to one RoomDatabase for life: the eight adapter fields are final and set only in the
 * constructor, so the SQL each one runs cannot change after construction.
 */
public class GetReportDao_Impl implements GetReportDao {
  /**
   * Shared by every adapter and query below; transactions, cursors and the invalidation tracker
   * that drives the LiveData readers all come from this one object.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter pairs one INSERT statement with binding code that copies an entity's
   * getters into the placeholders in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReport;

  private final EntityInsertionAdapter __insertionAdapterOfAllReport;

  private final EntityInsertionAdapter __insertionAdapterOfReportDetail;

  private final EntityInsertionAdapter __insertionAdapterOfTejianImgUrl;

  /**
   * Deletion adapters bind only the key column named in their WHERE clause; every other field of
   * the entity passed in is ignored, so any object carrying the right key removes the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReport;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAllReport;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReportDetail;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTejianImgUrl;

  /**
   * Builds all eight adapters up front around the given database; no SQL is executed here, only
   * the query text and binding code are captured.
   */
  public GetReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the sixteen Report fields in the same order as the column list in createQuery;
    // placeholder n must match column n, so adding or reordering a column means changing the SQL
    // and the bind indexes together.
    this.__insertionAdapterOfReport = new EntityInsertionAdapter<Report>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a uniqueness constraint
        // replace it instead of failing, so saving a freshly fetched list again overwrites the
        // older copies rather than throwing.
        return "INSERT OR REPLACE INTO `report`(`EXAMINAIM`,`SAMPLENO`,`SAMPLETYPE`,`PATIENTNAME`,`SEX`,`NL`,`PATIENTID`,`BQMC`,`DEPART_BED`,`DIAGNOSTIC`,`RECEIVER`,`EXECUTOR`,`CHECKOPERATOR`,`EXECUTETIME`,`RECEIVETIME`,`CHECKTIME`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        // A null getter value goes to bindNull instead of bindString, so a missing field is stored
        // as SQL NULL in that column; the same pattern repeats for every string field below.
        if (value.getEXAMINAIM() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEXAMINAIM());
        }
        if (value.getSAMPLENO() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSAMPLENO());
        }
        if (value.getSAMPLETYPE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSAMPLETYPE());
        }
        if (value.getPATIENTNAME() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPATIENTNAME());
        }
        if (value.getSEX() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSEX());
        }
        if (value.getNL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNL());
        }
        if (value.getPATIENTID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPATIENTID());
        }
        if (value.getBQMC() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBQMC());
        }
        if (value.getDEPART_BED() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDEPART_BED());
        }
        if (value.getDIAGNOSTIC() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDIAGNOSTIC());
        }
        if (value.getRECEIVER() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRECEIVER());
        }
        if (value.getEXECUTOR() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEXECUTOR());
        }
        if (value.getCHECKOPERATOR() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCHECKOPERATOR());
        }
        if (value.getEXECUTETIME() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEXECUTETIME());
        }
        if (value.getRECEIVETIME() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRECEIVETIME());
        }
        if (value.getCHECKTIME() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCHECKTIME());
        }
      }
    };
    // Writes the six AllReport fields; idCard, bound sixth, is the column getAllReportList and
    // getReportByTypeAndIdCard later filter on.
    this.__insertionAdapterOfAllReport = new EntityInsertionAdapter<AllReport>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `all_report`(`examId`,`examType`,`examName`,`reportDate`,`patientName`,`idCard`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllReport value) {
        if (value.getExamId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExamId());
        }
        if (value.getExamType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExamType());
        }
        if (value.getExamName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExamName());
        }
        if (value.getReportDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReportDate());
        }
        if (value.getPatientName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPatientName());
        }
        if (value.getIdCard() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdCard());
        }
      }
    };
    // examId, bound first, is what deleteReportDetail and getReportDetail match on, while barCode,
    // bound third, is what getReportDetailByBarCode searches.
    this.__insertionAdapterOfReportDetail = new EntityInsertionAdapter<ReportDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `report_detail`(`examId`,`note`,`barCode`,`detail`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDetail value) {
        if (value.getExamId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExamId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNote());
        }
        if (value.getBarCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBarCode());
        }
        // detail is not a plain column type, so it is stored as the string ReportDetailConverter
        // produces. Reading it back depends on fromString accepting whatever toJsonString writes.
        final String _tmp;
        _tmp = ReportDetailConverter.toJsonString(value.getDetail());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    // A one-column table: the URL is both the stored value and the only thing the deletion adapter
    // can match on.
    this.__insertionAdapterOfTejianImgUrl = new EntityInsertionAdapter<TejianImgUrl>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tejian_imgurl`(`URL`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TejianImgUrl value) {
        if (value.getURL() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getURL());
        }
      }
    };
    // A Report whose EXAMINAIM is null binds NULL here, and since NULL = NULL is not true in SQL,
    // deleting such an entity removes no row.
    this.__deletionAdapterOfReport = new EntityDeletionOrUpdateAdapter<Report>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `report` WHERE `EXAMINAIM` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        if (value.getEXAMINAIM() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEXAMINAIM());
        }
      }
    };
    // Matches on examId in all_report only; a report_detail row with the same examId is left in
    // place by this adapter.
    this.__deletionAdapterOfAllReport = new EntityDeletionOrUpdateAdapter<AllReport>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `all_report` WHERE `examId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllReport value) {
        if (value.getExamId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExamId());
        }
      }
    };
    this.__deletionAdapterOfReportDetail = new EntityDeletionOrUpdateAdapter<ReportDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `report_detail` WHERE `examId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDetail value) {
        if (value.getExamId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExamId());
        }
      }
    };
    // The same NULL rule holds here: a TejianImgUrl whose URL is null deletes nothing.
    this.__deletionAdapterOfTejianImgUrl = new EntityDeletionOrUpdateAdapter<TejianImgUrl>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tejian_imgurl` WHERE `URL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TejianImgUrl value) {
        if (value.getURL() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getURL());
        }
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If binding or writing any element throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the batch back; for example, a
   * failure on the third of five reports leaves none of the five stored.
   */
  @Override
  public void insertReportList(List<Report> reportList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfReport.insert(reportList);
      // Marks the work for commit; it has to follow the insert and come before endTransaction,
      // otherwise endTransaction discards the rows.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is ended on both the normal and the exception path,
      // committing only when setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  /**
   * Follows the same all-or-nothing rule as insertReportList for a batch of AllReport rows.
   */
  @Override
  public void insertAllReport(List<AllReport> report) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllReport.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A single-entity insert, still wrapped in a transaction so the write and its commit follow the
   * same begin, mark, end order as the list inserts.
   */
  @Override
  public void insertReportDetail(ReportDetail reportDetails) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportDetail.insert(reportDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTejianImgUrl(TejianImgUrl tejianImgUrl) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTejianImgUrl.insert(tejianImgUrl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns the number of rows removed, and that count is not passed back here, so callers
   * cannot tell whether the key matched anything.
   */
  @Override
  public void deleteReport(Report reportList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfReport.handle(reportList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes only the all_report row; any report_detail row for the same examId stays until
   * deleteReportDetail is called for it.
   */
  @Override
  public void deleteAllReport(AllReport reports) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAllReport.handle(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReportDetail(ReportDetail reportDetail) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfReportDetail.handle(reportDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTejianImgUrl(TejianImgUrl tejianImgUrl) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTejianImgUrl.handle(tejianImgUrl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of report with no filter and no ORDER BY, so the list order is whatever
   * SQLite yields.
   */
  @Override
  public LiveData<List<Report>> getReportList() {
    final String _sql = "SELECT * FROM report";
    // Takes a pooled query object with zero arguments; it is kept for the lifetime of the LiveData
    // and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Report>>() {
      // Kept across recomputes so the table is registered once, instead of a new observer being
      // added on each invalidation.
      private Observer _observer;

      @Override
      protected List<Report> compute() {
        // Registration waits for the first compute, so the table is watched only from the point
        // where something actually observes the LiveData.
        if (_observer == null) {
          _observer = new Observer("report") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the cached list stale so ComputableLiveData calls compute again and delivers
              // the fresh list to active observers.
              invalidate();
            }
          };
          // Added as a weak observer, so the tracker does not keep this LiveData alive; once
          // nothing else references it, it can be collected and finalize can release the
          // statement.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the thread ComputableLiveData computes on, not on the thread that called
        // getReportList.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, so the SELECT * column order
          // does not matter; a missing column throws IllegalArgumentException here before any row
          // is read.
          final int _cursorIndexOfEXAMINAIM = _cursor.getColumnIndexOrThrow("EXAMINAIM");
          final int _cursorIndexOfSAMPLENO = _cursor.getColumnIndexOrThrow("SAMPLENO");
          final int _cursorIndexOfSAMPLETYPE = _cursor.getColumnIndexOrThrow("SAMPLETYPE");
          final int _cursorIndexOfPATIENTNAME = _cursor.getColumnIndexOrThrow("PATIENTNAME");
          final int _cursorIndexOfSEX = _cursor.getColumnIndexOrThrow("SEX");
          final int _cursorIndexOfNL = _cursor.getColumnIndexOrThrow("NL");
          final int _cursorIndexOfPATIENTID = _cursor.getColumnIndexOrThrow("PATIENTID");
          final int _cursorIndexOfBQMC = _cursor.getColumnIndexOrThrow("BQMC");
          final int _cursorIndexOfDEPARTBED = _cursor.getColumnIndexOrThrow("DEPART_BED");
          final int _cursorIndexOfDIAGNOSTIC = _cursor.getColumnIndexOrThrow("DIAGNOSTIC");
          final int _cursorIndexOfRECEIVER = _cursor.getColumnIndexOrThrow("RECEIVER");
          final int _cursorIndexOfEXECUTOR = _cursor.getColumnIndexOrThrow("EXECUTOR");
          final int _cursorIndexOfCHECKOPERATOR = _cursor.getColumnIndexOrThrow("CHECKOPERATOR");
          final int _cursorIndexOfEXECUTETIME = _cursor.getColumnIndexOrThrow("EXECUTETIME");
          final int _cursorIndexOfRECEIVETIME = _cursor.getColumnIndexOrThrow("RECEIVETIME");
          final int _cursorIndexOfCHECKTIME = _cursor.getColumnIndexOrThrow("CHECKTIME");
          // getCount only sizes the list; an empty table yields an empty list, never null.
          final List<Report> _result = new ArrayList<Report>(_cursor.getCount());
          // Builds one Report per row, copying each column into the setter of the same name.
          while(_cursor.moveToNext()) {
            final Report _item;
            _item = new Report();
            final String _tmpEXAMINAIM;
            _tmpEXAMINAIM = _cursor.getString(_cursorIndexOfEXAMINAIM);
            _item.setEXAMINAIM(_tmpEXAMINAIM);
            final String _tmpSAMPLENO;
            _tmpSAMPLENO = _cursor.getString(_cursorIndexOfSAMPLENO);
            _item.setSAMPLENO(_tmpSAMPLENO);
            final String _tmpSAMPLETYPE;
            _tmpSAMPLETYPE = _cursor.getString(_cursorIndexOfSAMPLETYPE);
            _item.setSAMPLETYPE(_tmpSAMPLETYPE);
            final String _tmpPATIENTNAME;
            _tmpPATIENTNAME = _cursor.getString(_cursorIndexOfPATIENTNAME);
            _item.setPATIENTNAME(_tmpPATIENTNAME);
            final String _tmpSEX;
            _tmpSEX = _cursor.getString(_cursorIndexOfSEX);
            _item.setSEX(_tmpSEX);
            final String _tmpNL;
            _tmpNL = _cursor.getString(_cursorIndexOfNL);
            _item.setNL(_tmpNL);
            final String _tmpPATIENTID;
            _tmpPATIENTID = _cursor.getString(_cursorIndexOfPATIENTID);
            _item.setPATIENTID(_tmpPATIENTID);
            final String _tmpBQMC;
            _tmpBQMC = _cursor.getString(_cursorIndexOfBQMC);
            _item.setBQMC(_tmpBQMC);
            final String _tmpDEPART_BED;
            _tmpDEPART_BED = _cursor.getString(_cursorIndexOfDEPARTBED);
            _item.setDEPART_BED(_tmpDEPART_BED);
            final String _tmpDIAGNOSTIC;
            _tmpDIAGNOSTIC = _cursor.getString(_cursorIndexOfDIAGNOSTIC);
            _item.setDIAGNOSTIC(_tmpDIAGNOSTIC);
            final String _tmpRECEIVER;
            _tmpRECEIVER = _cursor.getString(_cursorIndexOfRECEIVER);
            _item.setRECEIVER(_tmpRECEIVER);
            final String _tmpEXECUTOR;
            _tmpEXECUTOR = _cursor.getString(_cursorIndexOfEXECUTOR);
            _item.setEXECUTOR(_tmpEXECUTOR);
            final String _tmpCHECKOPERATOR;
            _tmpCHECKOPERATOR = _cursor.getString(_cursorIndexOfCHECKOPERATOR);
            _item.setCHECKOPERATOR(_tmpCHECKOPERATOR);
            final String _tmpEXECUTETIME;
            _tmpEXECUTETIME = _cursor.getString(_cursorIndexOfEXECUTETIME);
            _item.setEXECUTETIME(_tmpEXECUTETIME);
            final String _tmpRECEIVETIME;
            _tmpRECEIVETIME = _cursor.getString(_cursorIndexOfRECEIVETIME);
            _item.setRECEIVETIME(_tmpRECEIVETIME);
            final String _tmpCHECKTIME;
            _tmpCHECKTIME = _cursor.getString(_cursorIndexOfCHECKTIME);
            _item.setCHECKTIME(_tmpCHECKTIME);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every compute, but the statement is not, because this
          // LiveData reruns it on each invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the garbage collector finalizes this holder, so the pooled statement can
        // stay out of the pool well after the last observer has gone.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Filters by exact idCard equality; a null idCard binds NULL, and because NULL never compares
   * equal, the list is then always empty.
   */
  @Override
  public LiveData<List<AllReport>> getAllReportList(String idCard) {
    final String _sql = "SELECT * FROM all_report WHERE idCard=?";
    // The argument is bound once here and reused on every recompute, so looking up a different
    // idCard needs a new call and a new LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (idCard == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, idCard);
    }
    return new ComputableLiveData<List<AllReport>>() {
      private Observer _observer;

      @Override
      protected List<AllReport> compute() {
        if (_observer == null) {
          // Watches all of all_report, so an insert or delete for any idCard reruns this query,
          // even when the filtered result does not change.
          _observer = new Observer("all_report") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
          final int _cursorIndexOfExamType = _cursor.getColumnIndexOrThrow("examType");
          final int _cursorIndexOfExamName = _cursor.getColumnIndexOrThrow("examName");
          final int _cursorIndexOfReportDate = _cursor.getColumnIndexOrThrow("reportDate");
          final int _cursorIndexOfPatientName = _cursor.getColumnIndexOrThrow("patientName");
          final int _cursorIndexOfIdCard = _cursor.getColumnIndexOrThrow("idCard");
          final List<AllReport> _result = new ArrayList<AllReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllReport _item;
            _item = new AllReport();
            final String _tmpExamId;
            _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
            _item.setExamId(_tmpExamId);
            final String _tmpExamType;
            _tmpExamType = _cursor.getString(_cursorIndexOfExamType);
            _item.setExamType(_tmpExamType);
            final String _tmpExamName;
            _tmpExamName = _cursor.getString(_cursorIndexOfExamName);
            _item.setExamName(_tmpExamName);
            final String _tmpReportDate;
            _tmpReportDate = _cursor.getString(_cursorIndexOfReportDate);
            _item.setReportDate(_tmpReportDate);
            final String _tmpPatientName;
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
            _item.setPatientName(_tmpPatientName);
            final String _tmpIdCard;
            _tmpIdCard = _cursor.getString(_cursorIndexOfIdCard);
            _item.setIdCard(_tmpIdCard);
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
   * Uses the same all_report watching as getAllReportList, so any write to that table refreshes
   * both readers.
   */
  @Override
  public LiveData<List<AllReport>> getCurrentReportList(String patientName) {
    // LIKE matches the argument exactly as given, with no wildcards added. A bare value such as
    // abc matches only abc, in any ASCII case, while abc% matches every name starting with abc.
    final String _sql = "SELECT * FROM all_report WHERE patientName Like ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (patientName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, patientName);
    }
    return new ComputableLiveData<List<AllReport>>() {
      private Observer _observer;

      @Override
      protected List<AllReport> compute() {
        if (_observer == null) {
          _observer = new Observer("all_report") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
          final int _cursorIndexOfExamType = _cursor.getColumnIndexOrThrow("examType");
          final int _cursorIndexOfExamName = _cursor.getColumnIndexOrThrow("examName");
          final int _cursorIndexOfReportDate = _cursor.getColumnIndexOrThrow("reportDate");
          final int _cursorIndexOfPatientName = _cursor.getColumnIndexOrThrow("patientName");
          final int _cursorIndexOfIdCard = _cursor.getColumnIndexOrThrow("idCard");
          final List<AllReport> _result = new ArrayList<AllReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllReport _item;
            _item = new AllReport();
            final String _tmpExamId;
            _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
            _item.setExamId(_tmpExamId);
            final String _tmpExamType;
            _tmpExamType = _cursor.getString(_cursorIndexOfExamType);
            _item.setExamType(_tmpExamType);
            final String _tmpExamName;
            _tmpExamName = _cursor.getString(_cursorIndexOfExamName);
            _item.setExamName(_tmpExamName);
            final String _tmpReportDate;
            _tmpReportDate = _cursor.getString(_cursorIndexOfReportDate);
            _item.setReportDate(_tmpReportDate);
            final String _tmpPatientName;
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
            _item.setPatientName(_tmpPatientName);
            final String _tmpIdCard;
            _tmpIdCard = _cursor.getString(_cursorIndexOfIdCard);
            _item.setIdCard(_tmpIdCard);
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
   * Reads at most one detail by examId and refreshes whenever report_detail changes, including
   * writes for other examIds, since invalidation is tracked per table.
   */
  @Override
  public LiveData<ReportDetail> getReportDetail(String examId) {
    final String _sql = "SELECT * FROM report_detail where examId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (examId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, examId);
    }
    return new ComputableLiveData<ReportDetail>() {
      private Observer _observer;

      @Override
      protected ReportDetail compute() {
        if (_observer == null) {
          _observer = new Observer("report_detail") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
          final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
          final ReportDetail _result;
          // Only the first matching row is used; there is no ORDER BY, so if several rows share
          // the examId, which one comes first is up to SQLite.
          if(_cursor.moveToFirst()) {
            _result = new ReportDetail();
            final String _tmpExamId;
            _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
            _result.setExamId(_tmpExamId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _result.setNote(_tmpNote);
            final String _tmpBarCode;
            _tmpBarCode = _cursor.getString(_cursorIndexOfBarCode);
            _result.setBarCode(_tmpBarCode);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDetail);
            _result.setDetail(ReportDetailConverter.fromString(_tmp));
          } else {
            // When nothing matches, the LiveData delivers null as its value, so observers have to
            // handle a null ReportDetail.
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
   * Runs the same query as getReportDetail once, on the calling thread, with no observation; the
   * caller gets a snapshot that does not follow later writes.
   */
  @Override
  public ReportDetail getReportDetail_(String examId) {
    final String _sql = "SELECT * FROM report_detail where examId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (examId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, examId);
    }
    // Runs synchronously, so the calling thread waits until SQLite returns the cursor.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
      final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
      final ReportDetail _result;
      if(_cursor.moveToFirst()) {
        _result = new ReportDetail();
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        _result.setExamId(_tmpExamId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final String _tmpBarCode;
        _tmpBarCode = _cursor.getString(_cursorIndexOfBarCode);
        _result.setBarCode(_tmpBarCode);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDetail);
        _result.setDetail(ReportDetailConverter.fromString(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor is closed because nothing reuses this statement; the
      // LiveData readers instead hold theirs until finalize.
      _statement.release();
    }
  }

  /**
   * The argument is named sampleNo, but it is compared to the barCode column of report_detail, not
   * to any column of report.
   */
  @Override
  public LiveData<ReportDetail> getReportDetailByBarCode(String sampleNo) {
    final String _sql = "SELECT * FROM report_detail where barCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (sampleNo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sampleNo);
    }
    return new ComputableLiveData<ReportDetail>() {
      private Observer _observer;

      @Override
      protected ReportDetail compute() {
        if (_observer == null) {
          _observer = new Observer("report_detail") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfBarCode = _cursor.getColumnIndexOrThrow("barCode");
          final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
          final ReportDetail _result;
          // As in getReportDetail, only the first row is read when several details share a
          // barCode, and null is delivered when none does.
          if(_cursor.moveToFirst()) {
            _result = new ReportDetail();
            final String _tmpExamId;
            _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
            _result.setExamId(_tmpExamId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _result.setNote(_tmpNote);
            final String _tmpBarCode;
            _tmpBarCode = _cursor.getString(_cursorIndexOfBarCode);
            _result.setBarCode(_tmpBarCode);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDetail);
            _result.setDetail(ReportDetailConverter.fromString(_tmp));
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
   * Both conditions have to hold: type binds to the first placeholder for examType and idCard to
   * the second. If either argument is null the result is empty, because a comparison with NULL is
   * never true.
   */
  @Override
  public List<AllReport> getReportByTypeAndIdCard(String type, String idCard) {
    final String _sql = "SELECT * FROM all_report where examType = ? and idCard=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    if (idCard == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, idCard);
    }
    // Runs at once on the calling thread and returns a plain list, so a caller must call again to
    // see later writes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
      final int _cursorIndexOfExamType = _cursor.getColumnIndexOrThrow("examType");
      final int _cursorIndexOfExamName = _cursor.getColumnIndexOrThrow("examName");
      final int _cursorIndexOfReportDate = _cursor.getColumnIndexOrThrow("reportDate");
      final int _cursorIndexOfPatientName = _cursor.getColumnIndexOrThrow("patientName");
      final int _cursorIndexOfIdCard = _cursor.getColumnIndexOrThrow("idCard");
      final List<AllReport> _result = new ArrayList<AllReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AllReport _item;
        _item = new AllReport();
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        _item.setExamId(_tmpExamId);
        final String _tmpExamType;
        _tmpExamType = _cursor.getString(_cursorIndexOfExamType);
        _item.setExamType(_tmpExamType);
        final String _tmpExamName;
        _tmpExamName = _cursor.getString(_cursorIndexOfExamName);
        _item.setExamName(_tmpExamName);
        final String _tmpReportDate;
        _tmpReportDate = _cursor.getString(_cursorIndexOfReportDate);
        _item.setReportDate(_tmpReportDate);
        final String _tmpPatientName;
        _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        _item.setPatientName(_tmpPatientName);
        final String _tmpIdCard;
        _tmpIdCard = _cursor.getString(_cursorIndexOfIdCard);
        _item.setIdCard(_tmpIdCard);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool only after the cursor that reads from it has been
      // closed.
      _statement.release();
    }
  }

  /**
   * Exposes one URL: the first row of tejian_imgurl, or null while the table is empty, refreshed
   * whenever that table changes.
   */
  @Override
  public LiveData<TejianImgUrl> getTejianImgUrl() {
    final String _sql = "SELECT * FROM tejian_imgurl";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<TejianImgUrl>() {
      private Observer _observer;

      @Override
      protected TejianImgUrl compute() {
        if (_observer == null) {
          _observer = new Observer("tejian_imgurl") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfURL = _cursor.getColumnIndexOrThrow("URL");
          final TejianImgUrl _result;
          // With several URLs stored, only the first row SQLite returns is delivered; the others
          // stay in the table until deleteTejianImgUrl removes them.
          if(_cursor.moveToFirst()) {
            _result = new TejianImgUrl();
            final String _tmpURL;
            _tmpURL = _cursor.getString(_cursorIndexOfURL);
            _result.setURL(_tmpURL);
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
        // As with the other LiveData readers, this pooled statement is returned only once the
        // holder is garbage-collected, not when observers detach.
        _statement.release();
      }
    }.getLiveData();
  }
}
