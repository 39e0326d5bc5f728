/*
 * Implements XtzxDao on a RoomDatabase. Two insertion adapters bind ItemConfig and ExecRecord
 * fields into INSERT OR REPLACE statements, and each bulk insert runs inside one transaction. Four
 * read methods map cursor rows back into those objects column by column. The two LiveData reads
 * keep their pooled query for the life of the returned object and rerun it whenever the
 * invalidation tracker reports a change to their table. The two blocking reads bind, query, map
 * and release their query within a single call.
 */
package cn.drarodex.module_greenchannel.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ItemConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class XtzxDao_Impl implements XtzxDao {
	/**
	 * Shared by every method for transactions, queries and the invalidation tracker.
	 */
	private final RoomDatabase __db;
	private final EntityInsertionAdapter __insertionAdapterOfItemConfig;
	private final EntityInsertionAdapter __insertionAdapterOfExecRecord;

	public XtzxDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfItemConfig = new EntityInsertionAdapter<ItemConfig>(__db) {
			@Override
			public String createQuery() {
				// The column order here fixes the bind indexes below, from itemCode at 1 to
				// pageIndex at 6.
				return "INSERT OR REPLACE INTO `ItemConfig`(`itemCode`,`itemName`,`itemValType`,`itemType`,`itemOperater`,`pageIndex`) VALUES (?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, ItemConfig value) {
				// Each nullable field goes through bindNull when it is null, because Android's
				// SQLite statements reject a null passed to bindString. For example, code A01 with
				// no page index binds 'A01' at 1 and NULL at 6.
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
				if (value.getPageIndex() == null) {
					stmt.bindNull(6);
				} else {
					// The Integer page index is widened to a long; SQLite stores it as an integer
					// either way.
					stmt.bindLong(6, value.getPageIndex());
				}
			}
		};
		this.__insertionAdapterOfExecRecord = new EntityInsertionAdapter<ExecRecord>(__db) {
			@Override
			public String createQuery() {
				// Ten placeholders, starting with recid, match bind indexes 1 to 10 below.
				return "INSERT OR REPLACE INTO `ExecRecord`(`recid`,`rzid`,`lsbrbh`,`itemCode`,`itemVal`,`itemVal1`,`opType`,`opID`,`opName`,`opTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, ExecRecord value) {
				// recid is a primitive long, so it is always bound as a number and never as NULL.
				stmt.bindLong(1, value.getRecid());
				if (value.getRzid() == null) {
					stmt.bindNull(2);
				} else {
					// rzid and opID are boxed Longs, so a null becomes SQL NULL. Such a row can
					// never match getExecRecordByZrid, which binds a plain long.
					stmt.bindLong(2, value.getRzid());
				}
				if (value.getLsbrbh() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getLsbrbh());
				}
				if (value.getItemCode() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getItemCode());
				}
				if (value.getItemVal() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getItemVal());
				}
				if (value.getItemVal1() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getItemVal1());
				}
				if (value.getOpType() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getOpType());
				}
				if (value.getOpID() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindLong(8, value.getOpID());
				}
				if (value.getOpName() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getOpName());
				}
				if (value.getOpTime() == null) {
					stmt.bindNull(10);
				} else {
					// opTime is stored as text, so ORDER BY opTime in the reads compares strings,
					// not times.
					stmt.bindString(10, value.getOpTime());
				}
			}
		};
	}

	@Override
	public void insertAllItemConfig(final List<ItemConfig> itemConfigList) {
		// Wrapping the whole list in one transaction makes it all or nothing. If any row throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back the rows already
		// written, so the table never holds part of a batch.
		__db.beginTransaction();
		try {
			__insertionAdapterOfItemConfig.insert(itemConfigList);
			__db.setTransactionSuccessful();
		} finally {
			// This must run even on failure to close the transaction; it commits only if the
			// transaction was marked successful.
			__db.endTransaction();
		}
	}

	@Override
	public void insertAllExecRecordList(final List<ExecRecord> execRecordList) {
		__db.beginTransaction();
		try {
			// Same all-or-nothing batch as insertAllItemConfig; an empty list just commits an
			// empty transaction.
			__insertionAdapterOfExecRecord.insert(execRecordList);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public LiveData<List<ItemConfig>> getAllItemConfig() {
		final String _sql = "SELECT * FROM ItemConfig ";
		// The pooled query takes no arguments and is not released here, because compute reuses it
		// on every rerun; finalize frees it.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return new ComputableLiveData<List<ItemConfig>>() {
			// Created on the first compute, so the tracker is watched only once the LiveData
			// starts computing.
			private InvalidationTracker.Observer _observer;

			@Override
			protected List<ItemConfig> compute() {
				if (_observer == null) {
					_observer = new InvalidationTracker.Observer("ItemConfig") {
						@Override
						public void onInvalidated(@NonNull Set<String> tables) {
							// Marks the LiveData stale so that compute runs again and posts a
							// fresh list after any write to ItemConfig, including
							// insertAllItemConfig.
							invalidate();
						}
					};
					// Weak registration lets the tracker drop the observer once nothing else
					// references it.
					__db.getInvalidationTracker().addWeakObserver(_observer);
				}
				final Cursor _cursor = __db.query(_statement);
				try {
					// Indexes are looked up by name once per run rather than once per row; a
					// missing column throws instead of reading the wrong field.
					final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
					final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
					final int _cursorIndexOfItemValType = _cursor.getColumnIndexOrThrow("itemValType");
					final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
					final int _cursorIndexOfItemOperater = _cursor.getColumnIndexOrThrow("itemOperater");
					final int _cursorIndexOfPageIndex = _cursor.getColumnIndexOrThrow("pageIndex");
					// Presized to the row count; an empty table yields an empty list, never null.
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
						// getInt cannot return null, so this check keeps a NULL page index as null
						// instead of turning it into a number.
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
					// Only the cursor is closed after each run; the statement stays acquired for
					// the next run.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// The pooled query goes back only when this object is collected, since compute may
				// reuse it any number of times until then.
				_statement.release();
			}
		}.getLiveData();
	}

	@Override
	public ItemConfig getItemConfigByCode(final String itemcode) {
		final String _sql = "SELECT * FROM ItemConfig where  itemCode=?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		// A null code binds NULL, and itemCode = NULL is never true in SQL, so a null argument
		// always returns null.
		if (itemcode == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, itemcode);
		}
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
			final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
			final int _cursorIndexOfItemValType = _cursor.getColumnIndexOrThrow("itemValType");
			final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
			final int _cursorIndexOfItemOperater = _cursor.getColumnIndexOrThrow("itemOperater");
			final int _cursorIndexOfPageIndex = _cursor.getColumnIndexOrThrow("pageIndex");
			final ItemConfig _result;
			// Only the first row is mapped; no match returns null rather than an empty ItemConfig.
			if (_cursor.moveToFirst()) {
				_result = new ItemConfig();
				final String _tmpItemCode;
				_tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
				_result.setItemCode(_tmpItemCode);
				final String _tmpItemName;
				_tmpItemName = _cursor.getString(_cursorIndexOfItemName);
				_result.setItemName(_tmpItemName);
				final String _tmpItemValType;
				_tmpItemValType = _cursor.getString(_cursorIndexOfItemValType);
				_result.setItemValType(_tmpItemValType);
				final String _tmpItemType;
				_tmpItemType = _cursor.getString(_cursorIndexOfItemType);
				_result.setItemType(_tmpItemType);
				final String _tmpItemOperater;
				_tmpItemOperater = _cursor.getString(_cursorIndexOfItemOperater);
				_result.setItemOperater(_tmpItemOperater);
				final Integer _tmpPageIndex;
				if (_cursor.isNull(_cursorIndexOfPageIndex)) {
					_tmpPageIndex = null;
				} else {
					_tmpPageIndex = _cursor.getInt(_cursorIndexOfPageIndex);
				}
				_result.setPageIndex(_tmpPageIndex);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			// This query is used once, unlike in the LiveData reads, so it is released as soon as
			// the cursor closes.
			_statement.release();
		}
	}

	@Override
	public List<ExecRecord> getExecRecordByOptime(final String brbh) {
		// Rows for the given lsbrbh come back in text order of opTime, with all item codes mixed
		// together.
		final String _sql = "Select * from ExecRecord where lsbrbh =? Order By opTime ASC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		// A null brbh binds NULL, which matches no rows, so the method returns an empty list.
		if (brbh == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, brbh);
		}
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _cursorIndexOfRecid = _cursor.getColumnIndexOrThrow("recid");
			final int _cursorIndexOfRzid = _cursor.getColumnIndexOrThrow("rzid");
			final int _cursorIndexOfLsbrbh = _cursor.getColumnIndexOrThrow("lsbrbh");
			final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
			final int _cursorIndexOfItemVal = _cursor.getColumnIndexOrThrow("itemVal");
			final int _cursorIndexOfItemVal1 = _cursor.getColumnIndexOrThrow("itemVal1");
			final int _cursorIndexOfOpType = _cursor.getColumnIndexOrThrow("opType");
			final int _cursorIndexOfOpID = _cursor.getColumnIndexOrThrow("opID");
			final int _cursorIndexOfOpName = _cursor.getColumnIndexOrThrow("opName");
			final int _cursorIndexOfOpTime = _cursor.getColumnIndexOrThrow("opTime");
			final List<ExecRecord> _result = new ArrayList<ExecRecord>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final ExecRecord _item;
				_item = new ExecRecord();
				final long _tmpRecid;
				_tmpRecid = _cursor.getLong(_cursorIndexOfRecid);
				_item.setRecid(_tmpRecid);
				final Long _tmpRzid;
				// NULL rzid and opID stay null in the boxed setters instead of being read as 0.
				if (_cursor.isNull(_cursorIndexOfRzid)) {
					_tmpRzid = null;
				} else {
					_tmpRzid = _cursor.getLong(_cursorIndexOfRzid);
				}
				_item.setRzid(_tmpRzid);
				final String _tmpLsbrbh;
				_tmpLsbrbh = _cursor.getString(_cursorIndexOfLsbrbh);
				_item.setLsbrbh(_tmpLsbrbh);
				final String _tmpItemCode;
				_tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
				_item.setItemCode(_tmpItemCode);
				final String _tmpItemVal;
				_tmpItemVal = _cursor.getString(_cursorIndexOfItemVal);
				_item.setItemVal(_tmpItemVal);
				final String _tmpItemVal1;
				_tmpItemVal1 = _cursor.getString(_cursorIndexOfItemVal1);
				_item.setItemVal1(_tmpItemVal1);
				final String _tmpOpType;
				_tmpOpType = _cursor.getString(_cursorIndexOfOpType);
				_item.setOpType(_tmpOpType);
				final Long _tmpOpID;
				if (_cursor.isNull(_cursorIndexOfOpID)) {
					_tmpOpID = null;
				} else {
					_tmpOpID = _cursor.getLong(_cursorIndexOfOpID);
				}
				_item.setOpID(_tmpOpID);
				final String _tmpOpName;
				_tmpOpName = _cursor.getString(_cursorIndexOfOpName);
				_item.setOpName(_tmpOpName);
				final String _tmpOpTime;
				_tmpOpTime = _cursor.getString(_cursorIndexOfOpTime);
				_item.setOpTime(_tmpOpTime);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public LiveData<List<ExecRecord>> getExecRecordByZrid(final long rzid) {
		// ASC applies only to opTime, but itemCode also sorts ascending by default. For example,
		// rows (B,t1), (A,t2), (A,t1) come back as (A,t1), (A,t2), (B,t1).
		final String _sql = "Select * from ExecRecord where rzid=? Order By itemCode,opTime ASC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		// rzid is a primitive long, so there is no null branch, and rows whose rzid column is NULL
		// are never returned.
		_statement.bindLong(1, rzid);
		return new ComputableLiveData<List<ExecRecord>>() {
			private InvalidationTracker.Observer _observer;

			@Override
			protected List<ExecRecord> compute() {
				if (_observer == null) {
					_observer = new InvalidationTracker.Observer("ExecRecord") {
						@Override
						public void onInvalidated(@NonNull Set<String> tables) {
							invalidate();
						}
					};
					// The observer watches the whole ExecRecord table, so any insert through
					// insertAllExecRecordList reruns every rzid's LiveData, whether or not the new
					// rows match it.
					__db.getInvalidationTracker().addWeakObserver(_observer);
				}
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfRecid = _cursor.getColumnIndexOrThrow("recid");
					final int _cursorIndexOfRzid = _cursor.getColumnIndexOrThrow("rzid");
					final int _cursorIndexOfLsbrbh = _cursor.getColumnIndexOrThrow("lsbrbh");
					final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
					final int _cursorIndexOfItemVal = _cursor.getColumnIndexOrThrow("itemVal");
					final int _cursorIndexOfItemVal1 = _cursor.getColumnIndexOrThrow("itemVal1");
					final int _cursorIndexOfOpType = _cursor.getColumnIndexOrThrow("opType");
					final int _cursorIndexOfOpID = _cursor.getColumnIndexOrThrow("opID");
					final int _cursorIndexOfOpName = _cursor.getColumnIndexOrThrow("opName");
					final int _cursorIndexOfOpTime = _cursor.getColumnIndexOrThrow("opTime");
					final List<ExecRecord> _result = new ArrayList<ExecRecord>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final ExecRecord _item;
						_item = new ExecRecord();
						final long _tmpRecid;
						_tmpRecid = _cursor.getLong(_cursorIndexOfRecid);
						_item.setRecid(_tmpRecid);
						final Long _tmpRzid;
						if (_cursor.isNull(_cursorIndexOfRzid)) {
							_tmpRzid = null;
						} else {
							_tmpRzid = _cursor.getLong(_cursorIndexOfRzid);
						}
						_item.setRzid(_tmpRzid);
						final String _tmpLsbrbh;
						_tmpLsbrbh = _cursor.getString(_cursorIndexOfLsbrbh);
						_item.setLsbrbh(_tmpLsbrbh);
						final String _tmpItemCode;
						_tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
						_item.setItemCode(_tmpItemCode);
						final String _tmpItemVal;
						_tmpItemVal = _cursor.getString(_cursorIndexOfItemVal);
						_item.setItemVal(_tmpItemVal);
						final String _tmpItemVal1;
						_tmpItemVal1 = _cursor.getString(_cursorIndexOfItemVal1);
						_item.setItemVal1(_tmpItemVal1);
						final String _tmpOpType;
						_tmpOpType = _cursor.getString(_cursorIndexOfOpType);
						_item.setOpType(_tmpOpType);
						final Long _tmpOpID;
						if (_cursor.isNull(_cursorIndexOfOpID)) {
							_tmpOpID = null;
						} else {
							_tmpOpID = _cursor.getLong(_cursorIndexOfOpID);
						}
						_item.setOpID(_tmpOpID);
						final String _tmpOpName;
						_tmpOpName = _cursor.getString(_cursorIndexOfOpName);
						_item.setOpName(_tmpOpName);
						final String _tmpOpTime;
						_tmpOpTime = _cursor.getString(_cursorIndexOfOpTime);
						_item.setOpTime(_tmpOpTime);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Freed on collection for the same reason as in getAllItemConfig.
				_statement.release();
			}
		}.getLiveData();
	}
}
