/*
 * Implements YHGTDepartmentDao on a Room database for the docDepartment table, with three write
 * methods and two LiveData queries. The constructor builds one insert adapter, one delete adapter
 * and one shared delete-all statement, all bound to the same RoomDatabase. Every write wraps its
 * statement in beginTransaction, setTransactionSuccessful and endTransaction, so a throw leaves
 * nothing committed. Each query takes a pooled RoomSQLiteQuery, runs it inside a
 * ComputableLiveData and maps cursor rows to DocDepartment objects sorted by the order column. A
 * write to docDepartment through this database fires the invalidation tracker, which makes active
 * query LiveData recompute and emit the fresh list.
 */
package cn.drarodex.basebusiness.db.dao;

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

import cn.drarodex.basebusiness.domain.DocDepartment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class YHGTDepartmentDao_Impl implements YHGTDepartmentDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfDocDepartment;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDocDepartment;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public YHGTDepartmentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDocDepartment = new EntityInsertionAdapter<DocDepartment>(__db) {
            @Override
            public String createQuery() {
                // OR ROLLBACK means a constraint conflict rolls back the whole enclosing
                // transaction and throws, so insertDepartmentList keeps none of its rows rather
                // than skipping or replacing the conflicting one.
                return "INSERT OR ROLLBACK INTO `docDepartment`(`departmentId`,`name`,`order`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DocDepartment value) {
                // Each nullable field gets bindNull, since unboxing a null order into bindLong
                // would throw NullPointerException; positions are 1-based and follow the column
                // list in the INSERT.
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
                if (value.getOrder() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getOrder());
                }
            }
        };
        this.__deletionAdapterOfDocDepartment = new EntityDeletionOrUpdateAdapter<DocDepartment>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by departmentId alone, so a DocDepartment whose name or order
                // differ from the stored row still deletes it; a null departmentId binds NULL, and
                // `= NULL` matches no row.
                return "DELETE FROM `docDepartment` WHERE `departmentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DocDepartment value) {
                if (value.getDepartmentId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDepartmentId());
                }
            }
        };
        // One statement object is shared across calls; deleteAll acquires and releases it so it is
        // compiled once and reused.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM docDepartment";
                return _query;
            }
        };
    }

    @Override
    public void insertDepartmentList(List<DocDepartment> deptList) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDocDepartment.insert(deptList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDepartment(DocDepartment doc) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfDocDepartment.handle(doc);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DocDepartment>> getDepartmentList() {
        // `order` is backticked because ORDER is an SQL keyword; rows sort ascending by it, and in
        // SQLite rows with a NULL order come first.
        final String _sql = "SELECT * FROM docDepartment order by `order`";
        // Taken from a shared pool with no arguments; it goes back to the pool only in finalize
        // below, when the LiveData wrapper is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // ComputableLiveData runs compute on a background executor when the LiveData becomes
        // active and again after each invalidate(), so callers observe the result rather than
        // reading it synchronously.
        return new ComputableLiveData<List<DocDepartment>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<DocDepartment> compute() {
                // Created lazily on the first compute and kept in a field; the tracker holds it
                // only weakly, so this field is what keeps it alive while the LiveData lives.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("docDepartment") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any change to docDepartment marks the data stale, and invalidate
                            // schedules a new compute that re-runs the same query.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are looked up by name once per query, so the column order of SELECT
                    // * does not matter; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    final List<DocDepartment> _result = new ArrayList<DocDepartment>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DocDepartment _item;
                        final String _tmpDepartmentId;
                        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        // departmentId and name go through the constructor, while order can only
                        // be set afterwards through setOrder.
                        _item = new DocDepartment(_tmpDepartmentId,_tmpName);
                        final Integer _tmpOrder;
                        // getInt returns 0 for NULL, so the explicit check keeps a missing order
                        // as null instead of turning it into 0.
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        _item.setOrder(_tmpOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query must outlive every compute call, so it is released only when
                // this wrapper is collected, not after one run.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<DocDepartment>> searchDepartment(String name) {
        // The argument is the whole LIKE pattern with no % added, so callers pass wildcards
        // themselves: "%Card%" matches "Cardiology" and, since SQLite LIKE ignores ASCII case,
        // "cardiology", while "Card" matches only a name equal to it.
        final String _sql = "SELECT * FROM docDepartment WHERE name Like ? order by `order`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once here, before the LiveData exists, so every recompute reuses the same pattern;
        // a null name binds NULL, and LIKE NULL matches no row, giving an empty list.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return new ComputableLiveData<List<DocDepartment>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<DocDepartment> compute() {
                if (_observer == null) {
                    // The same lazy, weakly held observer as in getDepartmentList, tied to
                    // docDepartment so that a write there re-runs the search.
                    _observer = new InvalidationTracker.Observer("docDepartment") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
                    final List<DocDepartment> _result = new ArrayList<DocDepartment>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DocDepartment _item;
                        final String _tmpDepartmentId;
                        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item = new DocDepartment(_tmpDepartmentId,_tmpName);
                        final Integer _tmpOrder;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        _item.setOrder(_tmpOrder);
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
}
