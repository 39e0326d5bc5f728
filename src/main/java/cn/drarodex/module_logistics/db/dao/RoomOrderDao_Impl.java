/*
 * Stores, deletes and reads OrderInfo rows in Room's SQLite database. A list is written with
 * INSERT OR REPLACE, and a row is deleted by its orderId; each of these runs inside its own
 * transaction. Three queries read the rows back and map every cursor row into an OrderInfo,
 * matching columns by name. The two LiveData queries register with the invalidation tracker and
 * re-run their bound statement after any write to OrderInfo. The third query runs once on the
 * calling thread and returns a plain list. All methods share the one RoomDatabase given to the
 * constructor, and the two adapters are built once and reused on every call.
 */
package cn.drarodex.module_logistics.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.drarodex.module_logistics.domain.room.OrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RoomOrderDao_Impl implements RoomOrderDao {
  /**
   * Shared by every method for transactions, queries and the invalidation tracker, so inserts and
   * deletes made here also refresh the LiveData queries below.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT statement with 22 placeholders; the placeholder order must stay in step with
   * the column list in createQuery and the indices in bind.
   */
  private final EntityInsertionAdapter insertionAdapterOfOrderInfo;

  /**
   * Deletes by orderId alone, so only that field of the passed object is read.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapterOfOrderInfo;

  /**
   * Both adapters are tied to the same db, so their statements run against the same database and
   * transactions as the queries.
   */
  public RoomOrderDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfOrderInfo = new EntityInsertionAdapter<OrderInfo>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a unique constraint is removed and the new one
        // written, instead of the insert failing; re-inserting a list overwrites the matching
        // stored rows.
        return "INSERT OR REPLACE INTO `OrderInfo`(`orderId`,`bedId`,`bedName`,`cancelOpId`,`cancelOpName`,`cancelOpTime`,`custmerName`,`customerId`,`orderDate`,`orderOpId`,`orderOpName`,`orderOpTime`,`roomId`,`state`,`checkinTime`,`checkoutTime`,`roomName`,`roomType`,`bedType`,`customerGender`,`customerImgUrl`,`customerPy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderInfo value) {
        // Indices are 1-based and follow the column list above, e.g. index 14 is state. Numeric
        // fields are bound directly, while each String field is checked first so that null is
        // stored as SQL NULL rather than passed to bindString.
        stmt.bindLong(1, value.getOrderId());
        stmt.bindLong(2, value.getBedId());
        if (value.getBedName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBedName());
        }
        stmt.bindLong(4, value.getCancelOpId());
        if (value.getCancelOpName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCancelOpName());
        }
        if (value.getCancelOpTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCancelOpTime());
        }
        if (value.getCustmerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustmerName());
        }
        stmt.bindLong(8, value.getCustomerId());
        if (value.getOrderDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrderDate());
        }
        stmt.bindLong(10, value.getOrderOpId());
        if (value.getOrderOpName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrderOpName());
        }
        if (value.getOrderOpTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrderOpTime());
        }
        stmt.bindLong(13, value.getRoomId());
        // The stored state drives the read filters: getMyOrderInfoList drops rows with state 0,
        // and queryUserLocalOrderInfoList keeps only rows with state 1.
        stmt.bindLong(14, value.getState());
        if (value.getCheckinTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckinTime());
        }
        if (value.getCheckoutTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCheckoutTime());
        }
        if (value.getRoomName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRoomName());
        }
        if (value.getRoomType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRoomType());
        }
        if (value.getBedType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBedType());
        }
        if (value.getCustomerGender() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCustomerGender());
        }
        if (value.getCustomerImgUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomerImgUrl());
        }
        if (value.getCustomerPy() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCustomerPy());
        }
      }
    };
    this.deletionAdapterOfOrderInfo = new EntityDeletionOrUpdateAdapter<OrderInfo>(db) {
      @Override
      public String createQuery() {
        // Every other field of the passed object is ignored, and an orderId with no matching row
        // deletes nothing without raising an error.
        return "DELETE FROM `OrderInfo` WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderInfo value) {
        stmt.bindLong(1, value.getOrderId());
      }
    };
  }

  @Override
  public void insertOrderInfoList(List<OrderInfo> orderInfoList) {
    // The whole list goes into one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call. An empty list simply commits
    // an empty transaction.
    db.beginTransaction();
    try {
      insertionAdapterOfOrderInfo.insert(orderInfoList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteOrderId(OrderInfo orderId) {
    db.beginTransaction();
    try {
      // handle counts the rows it removes, but that count is not passed back to the caller.
      deletionAdapterOfOrderInfo.handle(orderId);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<OrderInfo>> getMyOrderInfoList(String orderDate) {
    // orderDate is compared as text, character by character, so e.g. "9" >= "10" is true; dates
    // filter correctly only if they are stored in one fixed-width, most-significant-first form. A
    // null argument binds NULL, the comparison is never true, and the list is empty. Names are
    // sorted with SQLite's LOCALIZED collation, then by orderDate.
    final String _sql = "SELECT * FROM OrderInfo Where state != 0 and orderDate >= ? order by custmerName COLLATE LOCALIZED ASC , orderDate ASC ";
    // The statement is bound once and kept for the whole life of the LiveData, because every
    // recompute re-runs it; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderDate);
    }
    // compute runs when the LiveData first becomes active and again after each invalidate(), and
    // every result is posted to the LiveData's observers.
    return new ComputableLiveData<List<OrderInfo>>() {
      // Kept in a field because addWeakObserver holds the observer only weakly; this strong
      // reference keeps it registered for as long as the LiveData lives.
      private InvalidationTracker.Observer observer;

      @Override
      protected List<OrderInfo> compute() {
        // Creating the observer on the first compute only ensures it is registered once, not on
        // every recompute.
        if (observer == null) {
          observer = new InvalidationTracker.Observer("OrderInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any committed write to OrderInfo through this database, including
              // insertOrderInfoList and deleteOrderId, marks the data stale and leads to a fresh
              // compute.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(observer);
        }
        // The same bound statement is queried each time, so the orderDate bound above still
        // applies after an invalidation.
        final Cursor _cursor = db.query(_statement);
        try {
          // Indices are looked up by name rather than assumed from SELECT * order;
          // getColumnIndexOrThrow throws if the table lacks one of these columns.
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
          final int _cursorIndexOfBedId = _cursor.getColumnIndexOrThrow("bedId");
          final int _cursorIndexOfBedName = _cursor.getColumnIndexOrThrow("bedName");
          final int _cursorIndexOfCancelOpId = _cursor.getColumnIndexOrThrow("cancelOpId");
          final int _cursorIndexOfCancelOpName = _cursor.getColumnIndexOrThrow("cancelOpName");
          final int _cursorIndexOfCancelOpTime = _cursor.getColumnIndexOrThrow("cancelOpTime");
          final int _cursorIndexOfCustmerName = _cursor.getColumnIndexOrThrow("custmerName");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfOrderDate = _cursor.getColumnIndexOrThrow("orderDate");
          final int _cursorIndexOfOrderOpId = _cursor.getColumnIndexOrThrow("orderOpId");
          final int _cursorIndexOfOrderOpName = _cursor.getColumnIndexOrThrow("orderOpName");
          final int _cursorIndexOfOrderOpTime = _cursor.getColumnIndexOrThrow("orderOpTime");
          final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfCheckinTime = _cursor.getColumnIndexOrThrow("checkinTime");
          final int _cursorIndexOfCheckoutTime = _cursor.getColumnIndexOrThrow("checkoutTime");
          final int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("roomName");
          final int _cursorIndexOfRoomType = _cursor.getColumnIndexOrThrow("roomType");
          final int _cursorIndexOfBedType = _cursor.getColumnIndexOrThrow("bedType");
          final int _cursorIndexOfCustomerGender = _cursor.getColumnIndexOrThrow("customerGender");
          final int _cursorIndexOfCustomerImgUrl = _cursor.getColumnIndexOrThrow("customerImgUrl");
          final int _cursorIndexOfCustomerPy = _cursor.getColumnIndexOrThrow("customerPy");
          // Sized from the row count so the list does not grow while it fills; when no rows match,
          // an empty list is returned rather than null.
          final List<OrderInfo> _result = new ArrayList<OrderInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderInfo _item;
            _item = new OrderInfo();
            _item.setOrderId(_cursor.getInt(_cursorIndexOfOrderId));
            _item.setBedId(_cursor.getInt(_cursorIndexOfBedId));
            // getString yields null for a NULL column, so null strings written by bind round-trip
            // as null.
            _item.setBedName(_cursor.getString(_cursorIndexOfBedName));
            _item.setCancelOpId(_cursor.getInt(_cursorIndexOfCancelOpId));
            _item.setCancelOpName(_cursor.getString(_cursorIndexOfCancelOpName));
            _item.setCancelOpTime(_cursor.getString(_cursorIndexOfCancelOpTime));
            _item.setCustmerName(_cursor.getString(_cursorIndexOfCustmerName));
            _item.setCustomerId(_cursor.getInt(_cursorIndexOfCustomerId));
            _item.setOrderDate(_cursor.getString(_cursorIndexOfOrderDate));
            _item.setOrderOpId(_cursor.getInt(_cursorIndexOfOrderOpId));
            _item.setOrderOpName(_cursor.getString(_cursorIndexOfOrderOpName));
            _item.setOrderOpTime(_cursor.getString(_cursorIndexOfOrderOpTime));
            _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
            _item.setState(_cursor.getInt(_cursorIndexOfState));
            _item.setCheckinTime(_cursor.getString(_cursorIndexOfCheckinTime));
            _item.setCheckoutTime(_cursor.getString(_cursorIndexOfCheckoutTime));
            _item.setRoomName(_cursor.getString(_cursorIndexOfRoomName));
            _item.setRoomType(_cursor.getString(_cursorIndexOfRoomType));
            _item.setBedType(_cursor.getString(_cursorIndexOfBedType));
            _item.setCustomerGender(_cursor.getString(_cursorIndexOfCustomerGender));
            _item.setCustomerImgUrl(_cursor.getString(_cursorIndexOfCustomerImgUrl));
            _item.setCustomerPy(_cursor.getString(_cursorIndexOfCustomerPy));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if the mapping throws; the statement
          // stays open because later recomputes reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to Room's pool only when the LiveData object is garbage-collected,
        // since it has to outlive every compute call.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<OrderInfo>> getAllOrderInfoList(String orderDate) {
    // The same filter and order as getMyOrderInfoList but without the state condition, so rows
    // with state 0 are included.
    final String _sql = "SELECT * FROM OrderInfo Where orderDate >= ? order by custmerName COLLATE LOCALIZED ASC , orderDate ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderDate);
    }
    return new ComputableLiveData<List<OrderInfo>>() {
      private InvalidationTracker.Observer observer;

      @Override
      protected List<OrderInfo> compute() {
        // Same lazy, one-time registration as in getMyOrderInfoList; the weak registration relies
        // on the observer field keeping the observer alive.
        if (observer == null) {
          observer = new InvalidationTracker.Observer("OrderInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(observer);
        }
        // The statement bound with orderDate above is re-run after each OrderInfo invalidation.
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
          final int _cursorIndexOfBedId = _cursor.getColumnIndexOrThrow("bedId");
          final int _cursorIndexOfBedName = _cursor.getColumnIndexOrThrow("bedName");
          final int _cursorIndexOfCancelOpId = _cursor.getColumnIndexOrThrow("cancelOpId");
          final int _cursorIndexOfCancelOpName = _cursor.getColumnIndexOrThrow("cancelOpName");
          final int _cursorIndexOfCancelOpTime = _cursor.getColumnIndexOrThrow("cancelOpTime");
          final int _cursorIndexOfCustmerName = _cursor.getColumnIndexOrThrow("custmerName");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfOrderDate = _cursor.getColumnIndexOrThrow("orderDate");
          final int _cursorIndexOfOrderOpId = _cursor.getColumnIndexOrThrow("orderOpId");
          final int _cursorIndexOfOrderOpName = _cursor.getColumnIndexOrThrow("orderOpName");
          final int _cursorIndexOfOrderOpTime = _cursor.getColumnIndexOrThrow("orderOpTime");
          final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfCheckinTime = _cursor.getColumnIndexOrThrow("checkinTime");
          final int _cursorIndexOfCheckoutTime = _cursor.getColumnIndexOrThrow("checkoutTime");
          final int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("roomName");
          final int _cursorIndexOfRoomType = _cursor.getColumnIndexOrThrow("roomType");
          final int _cursorIndexOfBedType = _cursor.getColumnIndexOrThrow("bedType");
          final int _cursorIndexOfCustomerGender = _cursor.getColumnIndexOrThrow("customerGender");
          final int _cursorIndexOfCustomerImgUrl = _cursor.getColumnIndexOrThrow("customerImgUrl");
          final int _cursorIndexOfCustomerPy = _cursor.getColumnIndexOrThrow("customerPy");
          final List<OrderInfo> _result = new ArrayList<OrderInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderInfo _item;
            _item = new OrderInfo();
            _item.setOrderId(_cursor.getInt(_cursorIndexOfOrderId));
            _item.setBedId(_cursor.getInt(_cursorIndexOfBedId));
            _item.setBedName(_cursor.getString(_cursorIndexOfBedName));
            _item.setCancelOpId(_cursor.getInt(_cursorIndexOfCancelOpId));
            _item.setCancelOpName(_cursor.getString(_cursorIndexOfCancelOpName));
            _item.setCancelOpTime(_cursor.getString(_cursorIndexOfCancelOpTime));
            _item.setCustmerName(_cursor.getString(_cursorIndexOfCustmerName));
            _item.setCustomerId(_cursor.getInt(_cursorIndexOfCustomerId));
            _item.setOrderDate(_cursor.getString(_cursorIndexOfOrderDate));
            _item.setOrderOpId(_cursor.getInt(_cursorIndexOfOrderOpId));
            _item.setOrderOpName(_cursor.getString(_cursorIndexOfOrderOpName));
            _item.setOrderOpTime(_cursor.getString(_cursorIndexOfOrderOpTime));
            _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
            _item.setState(_cursor.getInt(_cursorIndexOfState));
            _item.setCheckinTime(_cursor.getString(_cursorIndexOfCheckinTime));
            _item.setCheckoutTime(_cursor.getString(_cursorIndexOfCheckoutTime));
            _item.setRoomName(_cursor.getString(_cursorIndexOfRoomName));
            _item.setRoomType(_cursor.getString(_cursorIndexOfRoomType));
            _item.setBedType(_cursor.getString(_cursorIndexOfBedType));
            _item.setCustomerGender(_cursor.getString(_cursorIndexOfCustomerGender));
            _item.setCustomerImgUrl(_cursor.getString(_cursorIndexOfCustomerImgUrl));
            _item.setCustomerPy(_cursor.getString(_cursorIndexOfCustomerPy));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed here each time, and the statement is released later in finalize.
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
  public List<OrderInfo> queryUserLocalOrderInfoList(String orderDate, int customerId) {
    // Runs once and blocks the calling thread; no observer is registered, so later writes do not
    // refresh the returned list. SQLite matches column names case-insensitively, so OrderDate
    // refers to orderDate. There is no ORDER BY, so row order is not fixed.
    final String _sql = "Select * from OrderInfo where OrderDate >= ? and customerId = ? and state = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderDate);
    }
    _argIndex = 2;
    // customerId widens to long for binding, the same way bind writes it on insert.
    _statement.bindLong(_argIndex, customerId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfBedId = _cursor.getColumnIndexOrThrow("bedId");
      final int _cursorIndexOfBedName = _cursor.getColumnIndexOrThrow("bedName");
      final int _cursorIndexOfCancelOpId = _cursor.getColumnIndexOrThrow("cancelOpId");
      final int _cursorIndexOfCancelOpName = _cursor.getColumnIndexOrThrow("cancelOpName");
      final int _cursorIndexOfCancelOpTime = _cursor.getColumnIndexOrThrow("cancelOpTime");
      final int _cursorIndexOfCustmerName = _cursor.getColumnIndexOrThrow("custmerName");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
      final int _cursorIndexOfOrderDate = _cursor.getColumnIndexOrThrow("orderDate");
      final int _cursorIndexOfOrderOpId = _cursor.getColumnIndexOrThrow("orderOpId");
      final int _cursorIndexOfOrderOpName = _cursor.getColumnIndexOrThrow("orderOpName");
      final int _cursorIndexOfOrderOpTime = _cursor.getColumnIndexOrThrow("orderOpTime");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfCheckinTime = _cursor.getColumnIndexOrThrow("checkinTime");
      final int _cursorIndexOfCheckoutTime = _cursor.getColumnIndexOrThrow("checkoutTime");
      final int _cursorIndexOfRoomName = _cursor.getColumnIndexOrThrow("roomName");
      final int _cursorIndexOfRoomType = _cursor.getColumnIndexOrThrow("roomType");
      final int _cursorIndexOfBedType = _cursor.getColumnIndexOrThrow("bedType");
      final int _cursorIndexOfCustomerGender = _cursor.getColumnIndexOrThrow("customerGender");
      final int _cursorIndexOfCustomerImgUrl = _cursor.getColumnIndexOrThrow("customerImgUrl");
      final int _cursorIndexOfCustomerPy = _cursor.getColumnIndexOrThrow("customerPy");
      // An empty list, not null, is returned when the customer has no matching rows.
      final List<OrderInfo> _result = new ArrayList<OrderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderInfo _item;
        _item = new OrderInfo();
        _item.setOrderId(_cursor.getInt(_cursorIndexOfOrderId));
        _item.setBedId(_cursor.getInt(_cursorIndexOfBedId));
        _item.setBedName(_cursor.getString(_cursorIndexOfBedName));
        _item.setCancelOpId(_cursor.getInt(_cursorIndexOfCancelOpId));
        _item.setCancelOpName(_cursor.getString(_cursorIndexOfCancelOpName));
        _item.setCancelOpTime(_cursor.getString(_cursorIndexOfCancelOpTime));
        _item.setCustmerName(_cursor.getString(_cursorIndexOfCustmerName));
        _item.setCustomerId(_cursor.getInt(_cursorIndexOfCustomerId));
        _item.setOrderDate(_cursor.getString(_cursorIndexOfOrderDate));
        _item.setOrderOpId(_cursor.getInt(_cursorIndexOfOrderOpId));
        _item.setOrderOpName(_cursor.getString(_cursorIndexOfOrderOpName));
        _item.setOrderOpTime(_cursor.getString(_cursorIndexOfOrderOpTime));
        _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _item.setCheckinTime(_cursor.getString(_cursorIndexOfCheckinTime));
        _item.setCheckoutTime(_cursor.getString(_cursorIndexOfCheckoutTime));
        _item.setRoomName(_cursor.getString(_cursorIndexOfRoomName));
        _item.setRoomType(_cursor.getString(_cursorIndexOfRoomType));
        _item.setBedType(_cursor.getString(_cursorIndexOfBedType));
        _item.setCustomerGender(_cursor.getString(_cursorIndexOfCustomerGender));
        _item.setCustomerImgUrl(_cursor.getString(_cursorIndexOfCustomerImgUrl));
        _item.setCustomerPy(_cursor.getString(_cursorIndexOfCustomerPy));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away, unlike in the LiveData queries, because this statement is used only
      // once.
      _statement.release();
    }
  }
}
