/*
 * Implements YuYueDao on a Room database over five tables: big_department, small_department,
 * my_constant_doctor, comm_guahao_ren and yuyue_history. The constructor builds every adapter and
 * shared statement once, all tied to the same RoomDatabase that every method then uses. Each write
 * method wraps one adapter or statement in its own transaction, so a failure part way through
 * rolls back that whole call. Reads turn cursor rows into new entity objects. Four reads return
 * LiveData that queries again when the InvalidationTracker reports a change to its table, while
 * getMyDoctor queries once on the calling thread.
 */
package cn.drarodex.masses.db.dao;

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

import cn.drarodex.masses.domain.BigDepartment;
import cn.drarodex.masses.domain.CommGuaHao;
import cn.drarodex.masses.domain.MyConstantDoctor;
import cn.drarodex.masses.domain.SmallDepartment;
import cn.drarodex.masses.domain.YuYueResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The class keeps no state of its own beyond the database and the adapters and statements built in
 * the constructor. Each method relies on those objects to turn entity getters into bound SQL
 * parameters, or cursor columns into setter calls.
 */
@SuppressWarnings("unchecked")
public class YuYueDao_Impl implements YuYueDao {

    /**
     * Database that owns every statement here. It is used for transactions, raw queries and the
     * InvalidationTracker that keeps the LiveData results current.
     */
    private final RoomDatabase __db;

    /**
     * Insertion adapters like this one compile their INSERT OR REPLACE once and reuse it for every
     * row passed to insert, binding each row's values in turn.
     */
    private final EntityInsertionAdapter __insertionAdapterOfBigDepartment;

    private final EntityInsertionAdapter __insertionAdapterOfSmallDepartment;

    private final EntityInsertionAdapter __insertionAdapterOfMyConstantDoctor;

    private final EntityInsertionAdapter __insertionAdapterOfCommGuaHao;

    private final EntityInsertionAdapter __insertionAdapterOfYuYueResult;

    /**
     * Deletes one doctor row matched only by its ysyhid value. The other columns of the passed
     * object are ignored.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMyConstantDoctor;

    /**
     * Deletes saved CommGuaHao rows by the pair of name and phone. Gender plays no part in the
     * match.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCommGuaHao;

    /**
     * Shared statements are compiled lazily and handed out through acquire and release. The two
     * delete methods must release what they acquire so the statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBigDepartment;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSmallDepartment;

    /**
     * All adapters are created here, but none touches the database until a DAO method calls it.
     * Building the class is therefore cheap, and each SQL string is only compiled on first use.
     */
    public YuYueDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBigDepartment = new EntityInsertionAdapter<BigDepartment>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means that a row conflicting on a unique or primary key is
                // removed and the new row written instead. For example, inserting departmentId "A"
                // twice leaves one row holding the second row's name and introduction.
                return "INSERT OR REPLACE INTO `big_department`(`departmentId`,`name`,`introduction`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BigDepartment value) {
                // Each nullable String is bound as SQL NULL rather than passed to bindString. The
                // placeholder index (1 to 3) must follow the column order in the INSERT above.
                if (value.getDepartmentId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDepartmentId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getIntroduction() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIntroduction());
                }
            }
        };
        this.__insertionAdapterOfSmallDepartment = new EntityInsertionAdapter<SmallDepartment>(__db) 		{
            @Override
            public String createQuery() {
                // Four placeholders in the order subDepartmentId, departmentId, name,
                // introduction. The bind method below fills them by those same indexes.
                return "INSERT OR REPLACE INTO `small_department`(`subDepartmentId`,`departmentId`,`name`,`introduction`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SmallDepartment value) {
                if (value.getSubDepartmentId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSubDepartmentId());
                }
                if (value.getDepartmentId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDepartmentId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getIntroduction() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIntroduction());
                }
            }
        };
        this.__insertionAdapterOfMyConstantDoctor = new EntityInsertionAdapter<MyConstantDoctor>(__db) {
            @Override
            public String createQuery() {
                // Columns are filled from the getters of the same names. A null value in any of
                // them becomes SQL NULL.
                return "INSERT OR REPLACE INTO `my_constant_doctor`(`ysyhid`,`rykid`,`xm`,`xzkmc`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyConstantDoctor value) {
                if (value.getYsyhid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getYsyhid());
                }
                if (value.getRykid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRykid());
                }
                if (value.getXm() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getXm());
                }
                if (value.getXzkmc() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getXzkmc());
                }
            }
        };
        this.__insertionAdapterOfCommGuaHao = new EntityInsertionAdapter<CommGuaHao>(__db)  		{
            @Override
            public String createQuery() {
                // Only name, phone and gender are stored. A replace happens only if these columns
                // carry a unique or primary key constraint in the table.
                return "INSERT OR REPLACE INTO `comm_guahao_ren`(`name`,`phone`,`gender`) VALUES (?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, CommGuaHao value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhone());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getGender());
                }
            }
        };
        this.__insertionAdapterOfYuYueResult = new EntityInsertionAdapter<YuYueResult>(__db) {
            @Override
            public String createQuery() {
                // Fourteen columns, in the same order as bind indexes 1 to 14 below. Adding or
                // moving a column means changing this list, the bind indexes and the reader in
                // getYuYueHistory together.
                return "INSERT OR REPLACE INTO `yuyue_history`(`serialNumber`,`scheduledTime`,`area`,`number`,`doctorName`,`room`,`department`,`state`,`cardNum`,`cardType`,`patientName`,`sex`,`phone`,`scheduledShowTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, YuYueResult value) {
                // serialNumber, number and state come from primitive getters, so they are bound
                // with bindLong and never as NULL, unlike the String columns around them.
                stmt.bindLong(1, value.getSerialNumber());
                if (value.getScheduledTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getScheduledTime());
                }
                if (value.getArea() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getArea());
                }
                // number sits between area and doctorName in the column list, so its index is 4
                // even though it is a numeric field.
                stmt.bindLong(4, value.getNumber());
                if (value.getDoctorName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDoctorName());
                }
                if (value.getRoom() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRoom());
                }
                if (value.getDepartment() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDepartment());
                }
                // state is index 8. Every string column after it moves up to match the remaining
                // positions 9 to 14.
                stmt.bindLong(8, value.getState());

                if (value.getCardNum() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCardNum());
                }

                if (value.getCardType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCardType());
                }

                if (value.getPatientName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPatientName());
                }

                if (value.getSex() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSex());
                }

                if (value.getPhone() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPhone());
                }

                if (value.getScheduledShowTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getScheduledShowTime());
                }
            }
        };
        this.__deletionAdapterOfMyConstantDoctor = new EntityDeletionOrUpdateAdapter<MyConstantDoctor>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause uses =, so a null ysyhid binds NULL, matches no row, and
                // deletes nothing.
                return "DELETE FROM `my_constant_doctor` WHERE `ysyhid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyConstantDoctor value) {
                if (value.getYsyhid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getYsyhid());
                }
            }
        };
        this.__deletionAdapterOfCommGuaHao = new EntityDeletionOrUpdateAdapter<CommGuaHao>(__db) {
            @Override
            public String createQuery() {
                // Both name and phone must match. If either is null it binds NULL, and `= NULL` is
                // never true in SQL, so such an object deletes no row.
                return "DELETE FROM `comm_guahao_ren` WHERE `name` = ? AND `phone` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommGuaHao value) {
                // Indexes 1 and 2 follow the WHERE clause order, name first and then phone.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhone());
                }
            }
        };
        this.__preparedStmtOfDeleteBigDepartment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every big_department row. Nothing here touches small_department rows
                // that still carry those departmentIds.
                return "DELETE FROM big_department";
            }
        };
        this.__preparedStmtOfDeleteSmallDepartment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM small_department";
            }
        };
    }

    @Override
    public void insertBigDepartment(List<BigDepartment> data) {
        // beginTransaction, setTransactionSuccessful, then endTransaction in finally. This way an
        // exception from any row skips the success mark, and endTransaction rolls back every row
        // of the list.
        __db.beginTransaction();
        try {
            // Inserts each element of data in list order with the same compiled statement. An
            // empty list writes nothing but still commits an empty transaction.
            __insertionAdapterOfBigDepartment.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            // Commit or rollback happens here. Changed tables are then reported to the
            // InvalidationTracker, which is what wakes the LiveData readers below.
            __db.endTransaction();
        }
    }

    @Override
    public void insertSmallDepartment(List<SmallDepartment> data) {
        __db.beginTransaction();
        try {
            // Same transaction pattern as insertBigDepartment. A departmentId is stored as given,
            // and no existing big_department row is required by this code.
            __insertionAdapterOfSmallDepartment.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertMyDoctor(MyConstantDoctor data) {
        __db.beginTransaction();
        try {
            // One row per call. A doctor whose key already exists is replaced instead of being
            // duplicated.
            __insertionAdapterOfMyConstantDoctor.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertCommYuYueRen(CommGuaHao bean) {
        __db.beginTransaction();
        try {
            // Saves a single CommGuaHao row using the three-column INSERT OR REPLACE built in the
            // constructor.
            __insertionAdapterOfCommGuaHao.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertYuYueList(List<YuYueResult> data) {
        __db.beginTransaction();
        try {
            // All appointment rows in the list are written in one transaction. Observers of
            // getYuYueHistory therefore see either none or all of them.
            __insertionAdapterOfYuYueResult.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMyDoctor(MyConstantDoctor data) {
        __db.beginTransaction();
        try {
            // handle binds the object's ysyhid and runs the DELETE. A doctor not in the table is a
            // no-op, not an error.
            __deletionAdapterOfMyConstantDoctor.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCommYuYueRen(CommGuaHao gh) {
        __db.beginTransaction();
        try {
            // Runs the name-and-phone DELETE for gh inside a transaction. An exception rolls it
            // back.
            __deletionAdapterOfCommGuaHao.handle(gh);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBigDepartment() {
        // Acquired before the transaction begins and released only in the finally block. If it
        // were released earlier, another caller could rebind the shared statement while this one
        // runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBigDepartment.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement goes back for reuse on both the
            // success path and the exception path.
            __preparedStmtOfDeleteBigDepartment.release(_stmt);
        }
    }

    @Override
    public void deleteSmallDepartment() {
        // Same acquire, execute and release order as deleteBigDepartment, on the small_department
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSmallDepartment.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSmallDepartment.release(_stmt);
        }
    }

    @Override
    public LiveData<List<BigDepartment>> getBigDepartmentList() {
        // The query takes no parameters, so the acquired statement has zero bind slots.
        final String _sql = "SELECT * FROM big_department";
        // Taken from Room's statement pool. It is held for the life of the returned LiveData and
        // given back in finalize rather than after the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<BigDepartment>>() {
            // Kept in a field so the weakly registered observer stays reachable as long as this
            // LiveData object does. If the field went away, the observer could be collected and
            // updates would stop.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<BigDepartment> compute() {
                // Registration happens lazily on the first compute, and only once per LiveData,
                // because later computes find _observer already set.
                if(_observer == null) {
                    _observer = new InvalidationTracker.Observer("big_department") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // A change to big_department marks the LiveData invalid.
                            // ComputableLiveData then runs compute again and posts the fresh list.
                            invalidate();
                        }
                    };
                    // Weak registration means the tracker itself does not keep this LiveData alive
                    // after callers drop it.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs the same pooled statement on every recompute. The rows therefore always
                // reflect the table at the time of that compute, not at the time of the call.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Indexes are looked up by name because SELECT * does not fix column order. A
                    // missing column throws here before any row is read.
                    final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
                    // The list is sized to the row count. For example, 5 rows give an initial
                    // capacity of 5, and an empty table yields an empty list rather than null.
                    final List<BigDepartment> _result = new ArrayList<BigDepartment>(_cursor.getCount());
                    // Each row becomes a new BigDepartment. A NULL column comes back from
                    // getString as null and is passed to the setter unchanged.
                    while(_cursor.moveToNext()) {
                        final BigDepartment _item;
                        _item = new BigDepartment();
                        final String _tmpDepartmentId;
                        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                        _item.setDepartmentId(_tmpDepartmentId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpIntroduction;
                        _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                        _item.setIntroduction(_tmpIntroduction);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a column lookup that throws still frees the cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the statement to the pool only when the garbage collector finalizes this
                // LiveData. Until then, the slot stays in use.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<SmallDepartment>> getSmallDepartmentList(String departmentId) {
        // Returns only sub-departments whose departmentId equals the argument. The argument is
        // fixed when the LiveData is created.
        final String _sql = "SELECT * FROM small_department where departmentId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null departmentId binds NULL. Since `departmentId=NULL` is never true, the LiveData
        // then always delivers an empty list.
        if (departmentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, departmentId);
        }
        // The bound argument lives in _statement, so every recompute repeats the same filter. To
        // watch a different department, call this method again.
        return new ComputableLiveData<List<SmallDepartment>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<SmallDepartment> compute() {
                if(_observer == null) {
                    // Watches small_department only. Inserts or deletes anywhere in that table
                    // re-run the filtered query, even if they concern other departments.
                    _observer = new InvalidationTracker.Observer("small_department") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfSubDepartmentId = _cursor.getColumnIndexOrThrow("subDepartmentId");
                    final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
                    // Rows are read into four String fields in the same way as
                    // getBigDepartmentList. Missing columns throw and NULL values become null.
                    final List<SmallDepartment> _result = new ArrayList<SmallDepartment>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SmallDepartment _item;
                        _item = new SmallDepartment();
                        final String _tmpSubDepartmentId;
                        _tmpSubDepartmentId = _cursor.getString(_cursorIndexOfSubDepartmentId);
                        _item.setSubDepartmentId(_tmpSubDepartmentId);
                        final String _tmpDepartmentId;
                        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                        _item.setDepartmentId(_tmpDepartmentId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpIntroduction;
                        _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                        _item.setIntroduction(_tmpIntroduction);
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

    @Override
    public List<MyConstantDoctor> getMyDoctor() {
        // Unlike the other reads, this one returns a plain List computed once, with no observer.
        // Later changes to my_constant_doctor are not reflected in the returned list.
        final String _sql = "SELECT * FROM my_constant_doctor";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs immediately on the thread that calls getMyDoctor.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfYsyhid = _cursor.getColumnIndexOrThrow("ysyhid");
            final int _cursorIndexOfRykid = _cursor.getColumnIndexOrThrow("rykid");
            final int _cursorIndexOfXm = _cursor.getColumnIndexOrThrow("xm");
            final int _cursorIndexOfXzkmc = _cursor.getColumnIndexOrThrow("xzkmc");
            // An empty table gives an empty list. Each row becomes one MyConstantDoctor filled
            // from ysyhid, rykid, xm and xzkmc.
            final List<MyConstantDoctor> _result = new ArrayList<MyConstantDoctor>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MyConstantDoctor _item;
                _item = new MyConstantDoctor();
                final String _tmpYsyhid;
                _tmpYsyhid = _cursor.getString(_cursorIndexOfYsyhid);
                _item.setYsyhid(_tmpYsyhid);
                final String _tmpRykid;
                _tmpRykid = _cursor.getString(_cursorIndexOfRykid);
                _item.setRykid(_tmpRykid);
                final String _tmpXm;
                _tmpXm = _cursor.getString(_cursorIndexOfXm);
                _item.setXm(_tmpXm);
                final String _tmpXzkmc;
                _tmpXzkmc = _cursor.getString(_cursorIndexOfXzkmc);
                _item.setXzkmc(_tmpXzkmc);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released right after use here, because no LiveData keeps it, unlike
            // the finalize-based release in the other reads.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<CommGuaHao>> getCommYuYueRen() {
        final String _sql = "SELECT * FROM comm_guahao_ren";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // LiveData of every saved CommGuaHao row. It re-queries after insertCommYuYueRen or
        // deleteCommYuYueRen changes comm_guahao_ren.
        return new ComputableLiveData<List<CommGuaHao>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<CommGuaHao> compute() {
                if(_observer == null) {
                    // For example, a successful deleteCommYuYueRen ends its transaction, the
                    // tracker reports comm_guahao_ren, and onInvalidated below triggers a new
                    // compute without the deleted row.
                    _observer = new InvalidationTracker.Observer("comm_guahao_ren") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
                    final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
                    // Only the three stored fields are read back. Any other state on CommGuaHao
                    // keeps whatever the no-argument constructor sets.
                    final List<CommGuaHao> _result = new ArrayList<CommGuaHao>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CommGuaHao _item;
                        _item = new CommGuaHao();
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        _item.setPhone(_tmpPhone);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        _item.setGender(_tmpGender);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Gives the pooled statement back once this LiveData is finalized, as in the other
                // observable reads.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<YuYueResult>> getYuYueHistory() {
        final String _sql = "SELECT * FROM yuyue_history";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes the whole yuyue_history table. Each insertYuYueList commit leads to one
        // recompute that reads every row again.
        return new ComputableLiveData<List<YuYueResult>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<YuYueResult> compute() {
                if(_observer == null) {
                    _observer = new InvalidationTracker.Observer("yuyue_history") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // All fourteen columns are looked up by name, so the order of columns in the
                    // table does not matter here. The INSERT above still depends on its listed
                    // order.
                    final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
                    final int _cursorIndexOfScheduledTime = _cursor.getColumnIndexOrThrow("scheduledTime");
                    final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
                    final int _cursorIndexOfDoctorName = _cursor.getColumnIndexOrThrow("doctorName");
                    final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
                    final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
                    final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                    final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
                    final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
                    final int _cursorIndexOfPatientName = _cursor.getColumnIndexOrThrow("patientName");
                    final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
                    final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
                    final int _cursorIndexOfScheduledShowTime = _cursor.getColumnIndexOrThrow("scheduledShowTime");
                    final List<YuYueResult> _result = new ArrayList<YuYueResult>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final YuYueResult _item;
                        _item = new YuYueResult();
                        final int _tmpSerialNumber;
                        // serialNumber, number and state are read with getInt to match their int
                        // setters. All other columns are read as Strings.
                        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                        _item.setSerialNumber(_tmpSerialNumber);
                        final String _tmpScheduledTime;
                        _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
                        _item.setScheduledTime(_tmpScheduledTime);
                        final String _tmpArea;
                        _tmpArea = _cursor.getString(_cursorIndexOfArea);
                        _item.setArea(_tmpArea);
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        _item.setNumber(_tmpNumber);
                        final String _tmpDoctorName;
                        _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
                        _item.setDoctorName(_tmpDoctorName);
                        final String _tmpRoom;
                        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
                        _item.setRoom(_tmpRoom);
                        final String _tmpDepartment;
                        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                        _item.setDepartment(_tmpDepartment);
                        final int _tmpState;
                        // state is read back as an int, the same way it was written with bindLong
                        // at index 8.
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _item.setState(_tmpState);
                        final String _tmpCardNum;
                        _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
                        _item.setCardNum(_tmpCardNum);
                        final String _tmpCardType;
                        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                        _item.setCardType(_tmpCardType);

                        // The last four string columns are read after cardType, in the same order
                        // as INSERT indexes 11 to 14.
                        final String _tmpPatientName;
                        _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
                        _item.setPatientName(_tmpPatientName);
                        final String _tmpSex;
                        _tmpSex = _cursor.getString(_cursorIndexOfSex);
                        _item.setSex(_tmpSex);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        _item.setPhone(_tmpPhone);
                        final String _tmpScheduledShowTime;
                        _tmpScheduledShowTime = _cursor.getString(_cursorIndexOfScheduledShowTime);
                        _item.setScheduledShowTime(_tmpScheduledShowTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the statement to the pool when the garbage collector finalizes this
                // LiveData.
                _statement.release();
            }
        }.getLiveData();
    }
}
