/*
 * Implements ContactDao on top of a Room database, using the contactinfo, departmentinfo and
 * contactspecialty tables. Writes go through insert, update and delete adapters or shared delete
 * statements, and each write runs in its own transaction that commits only if the statement
 * finishes without throwing. Reads run SQL and copy each cursor row, by column name, into a new
 * ContactInfo or ContactSpecialty. Plain reads run on the caller's thread and return a list, or a
 * single object that is null when no row matches. LiveData reads bind their arguments once, re-run
 * the same statement whenever the invalidation tracker reports a change to a table they watch, and
 * release that statement only when the LiveData wrapper is finalized. The only instance state is
 * the database handle plus the adapters and shared statements built in the constructor, and every
 * call reuses them.
 */
package cn.drarodex.modulecontact.db.dao;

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

import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.ContactSpecialty;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The suppressed warnings cover the raw adapter field types declared below, which hold generic
 * anonymous subclasses without their type arguments. Every public method overrides a ContactDao
 * method, so callers depend only on the interface and never on these fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class ContactDao_Impl implements ContactDao {
  // Database handle behind every transaction, query and invalidation-tracker registration in this
  // class. Every adapter and shared statement is constructed with this same instance, so all the
  // statements they prepare run against one database and join the transactions begun on it.
  private final RoomDatabase __db;

  // Writes one full ContactInfo row into all 28 contactinfo columns. It is used only by insertAll,
  // which passes a whole list through it inside a single transaction.
  private final EntityInsertionAdapter __insertionAdapterOfContactInfo;

  // Writes a ContactSpecialty into the two columns rykid and info. insertDoctorInfoByRykid is its
  // only caller, and getDoctorInfoByRykid reads those same two columns back.
  private final EntityInsertionAdapter __insertionAdapterOfContactSpecialty;

  // Deletes a ContactInfo row that matches on contact_id alone. None of the other fields of the
  // passed object affect which row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactInfo;

  // Rewrites every column of the contactinfo row whose contact_id matches the object. It is shared
  // by update, which handles one object, and updateAll, which handles a list.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactInfo;

  // Parameterless statement that removes every contactinfo row whose state is the text '0'. It
  // matches exactly the rows that getContactForStateIs0 returns.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForStateIs0;

  // Deletes by a raw contact id bound at run time. Callers can remove a row without building a
  // ContactInfo object, unlike the deletion adapter above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContact;

  // Builds each adapter and shared statement once, as an anonymous subclass that supplies its SQL
  // through createQuery and, for the adapters, a bind method. Nothing touches the database here.
  // The adapters need the SQL text and the slot-by-slot binding to agree, so a change to one must
  // be mirrored in the other.
  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactInfo = new EntityInsertionAdapter<ContactInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row which conflicts with an existing row on a primary or unique
        // key replaces it instead of making the insert fail, so inserting the same contact twice
        // leaves one row holding the newer values. The column list fixes the 1-based bind slots
        // used in bind: contact_id is slot 1 and follow_time is slot 28. The name group is quoted
        // because GROUP is an SQL keyword.
        return "INSERT OR REPLACE INTO `ContactInfo`(`contact_id`,`userId`,`contact_name`,`contact_url`,`short_phone`,`phone`,`department_name`,`department_code`,`department_id`,`admin_level`,`admin_name`,`title_name`,`salary_code`,`py`,`birth_day`,`work_day`,`QQ`,`political`,`email1`,`email2`,`sex`,`fax`,`group`,`order_no`,`state`,`status`,`xgsj`,`follow_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactInfo value) {
        // Slot 1 is contact_id. The deletion and update adapters both locate rows by this value,
        // so inserting with the wrong id creates a separate row instead of replacing an existing
        // one.
        stmt.bindLong(1, value.getContactID());
        stmt.bindLong(2, value.getUserId());
        if (value.getContactName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactName());
        }
        if (value.getContactUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactUrl());
        }
        if (value.getShortPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortPhone());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartmentName());
        }
        if (value.getDepartmentCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentCode());
        }
        // Slot 9, department_id, is numeric like slots 1 and 2. It is bound without a null branch
        // even though it sits between string columns, and the joined reads later match it against
        // departmentinfo.department_id.
        stmt.bindLong(9, value.getDepartmentID());
        if (value.getAdminLevel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAdminLevel());
        }
        if (value.getAdminName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAdminName());
        }
        if (value.getTitleName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleName());
        }
        if (value.getSalaryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSalaryCode());
        }
        if (value.getPy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPy());
        }
        if (value.getBirthDay() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBirthDay());
        }
        if (value.getWorkDay() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWorkDay());
        }
        if (value.getQQ() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQQ());
        }
        if (value.getPolitical() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPolitical());
        }
        if (value.getEmail1() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmail1());
        }
        if (value.getEmail2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmail2());
        }
        if (value.getSex() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSex());
        }
        if (value.getFax() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFax());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGroup());
        }
        // Slot 24, order_no, is the only other numeric column. getContactLeader sorts on it, so
        // the value written here decides that list's order.
        stmt.bindLong(24, value.getOrderNO());
        if (value.getState() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getState());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStatus());
        }
        if (value.getXgsj() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getXgsj());
        }
        // Slot 28, follow_time, is the last column in the list. getTopContact keeps only rows
        // where this value is neither NULL nor empty text, so a null here keeps the contact out of
        // that list.
        if (value.getFollowTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFollowTime());
        }
      }
    };
    this.__insertionAdapterOfContactSpecialty = new EntityInsertionAdapter<ContactSpecialty>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a repeated save for the same key overwrite the stored info text, so
        // calling insertDoctorInfoByRykid twice with the same key keeps only the second text.
        return "INSERT OR REPLACE INTO `ContactSpecialty`(`rykid`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactSpecialty value) {
        // rykid is an object Integer here, unlike the primitive-style ids on ContactInfo, so a
        // null key is possible and is written as SQL NULL. getDoctorInfoByRykid with a null
        // argument can never find such a row, because rykid=NULL is never true in SQL.
        if (value.getRykid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRykid());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
      }
    };
    this.__deletionAdapterOfContactInfo = new EntityDeletionOrUpdateAdapter<ContactInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the contact_id placeholder appears in this statement, so deletion is keyed purely
        // on that column. deleteContact runs the same WHERE clause through a shared statement
        // instead of an entity.
        return "DELETE FROM `ContactInfo` WHERE `contact_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactInfo value) {
        // Only slot 1 is bound. An object whose contact_id matches no row deletes nothing and
        // raises no error.
        stmt.bindLong(1, value.getContactID());
      }
    };
    this.__updateAdapterOfContactInfo = new EntityDeletionOrUpdateAdapter<ContactInfo>(__db) {
      @Override
      public String createQuery() {
        // There are 28 SET placeholders in column order, followed by one WHERE placeholder, for 29
        // slots in all. OR REPLACE means that if the new values collide with another row on a
        // unique key, SQLite deletes the conflicting row before applying the update instead of
        // aborting.
        return "UPDATE OR REPLACE `ContactInfo` SET `contact_id` = ?,`userId` = ?,`contact_name` = ?,`contact_url` = ?,`short_phone` = ?,`phone` = ?,`department_name` = ?,`department_code` = ?,`department_id` = ?,`admin_level` = ?,`admin_name` = ?,`title_name` = ?,`salary_code` = ?,`py` = ?,`birth_day` = ?,`work_day` = ?,`QQ` = ?,`political` = ?,`email1` = ?,`email2` = ?,`sex` = ?,`fax` = ?,`group` = ?,`order_no` = ?,`state` = ?,`status` = ?,`xgsj` = ?,`follow_time` = ? WHERE `contact_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactInfo value) {
        // Slots 1 to 28 follow exactly the same order and null handling as the insert binder
        // above. Slot 1 writes contact_id back into the row it is also used to find.
        stmt.bindLong(1, value.getContactID());
        stmt.bindLong(2, value.getUserId());
        if (value.getContactName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactName());
        }
        if (value.getContactUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactUrl());
        }
        if (value.getShortPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortPhone());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartmentName());
        }
        if (value.getDepartmentCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentCode());
        }
        stmt.bindLong(9, value.getDepartmentID());
        if (value.getAdminLevel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAdminLevel());
        }
        if (value.getAdminName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAdminName());
        }
        if (value.getTitleName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleName());
        }
        if (value.getSalaryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSalaryCode());
        }
        if (value.getPy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPy());
        }
        if (value.getBirthDay() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBirthDay());
        }
        if (value.getWorkDay() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWorkDay());
        }
        if (value.getQQ() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQQ());
        }
        if (value.getPolitical() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPolitical());
        }
        if (value.getEmail1() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmail1());
        }
        if (value.getEmail2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmail2());
        }
        if (value.getSex() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSex());
        }
        if (value.getFax() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFax());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGroup());
        }
        stmt.bindLong(24, value.getOrderNO());
        if (value.getState() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getState());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStatus());
        }
        if (value.getXgsj() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getXgsj());
        }
        if (value.getFollowTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFollowTime());
        }
        // Slot 29 is the WHERE key, and it takes the same contact_id as slot 1. The SET therefore
        // never changes a row's contact_id, and an object whose id is not in the table updates
        // zero rows. updateAll reports that zero in its count.
        stmt.bindLong(29, value.getContactID());
      }
    };
    this.__preparedStmtOfDeleteForStateIs0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The state column is compared with the quoted text '0'. getContactForStateIs0 uses the
        // same predicate, so if nothing writes in between, reading those rows and then calling
        // deleteForStateIs0 removes exactly the rows that were read.
        String _query = "DELETE FROM contactinfo where state='0'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This WHERE clause matches the deletion adapter's. It takes the id as a bound argument,
        // so deleteContact(5) removes the row with contact_id 5, and does nothing if no such row
        // exists.
        String _query = "DELETE  FROM ContactInfo WHERE contact_id=?";
        return _query;
      }
    };
  }

  // The whole list is inserted inside one transaction. If any element throws while being bound or
  // executed, setTransactionSuccessful is skipped and endTransaction rolls back the rows already
  // written from this list, so the batch is all-or-nothing. An empty list opens and commits an
  // empty transaction.
  @Override
  public void insertAll(final List<ContactInfo> contactInfoList) {
    __db.beginTransaction();
    try {
      // The adapter prepares one insert statement and binds and executes it once per element in
      // iteration order. Because of OR REPLACE, a later element with the same key as an earlier
      // one in the same list wins.
      __insertionAdapterOfContactInfo.insert(contactInfoList);
      __db.setTransactionSuccessful();
    } finally {
      // Placing this in finally ends the transaction even when the insert throws. If the caller
      // already holds a transaction on the same database, this one nests inside it, and the
      // outermost transaction decides whether anything commits.
      __db.endTransaction();
    }
  }

  @Override
  public void insertDoctorInfoByRykid(final ContactSpecialty contactSpecialty) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactSpecialty.insert(contactSpecialty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContactInfo contactInfo) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method is void and drops that count.
      // Deleting a contact that is absent is silent, so callers cannot tell whether a row was
      // removed.
      __deletionAdapterOfContactInfo.handle(contactInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<ContactInfo> contactInfoList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element and adds up the affected-row counts. The
      // accumulator starts at 0, so an empty list returns 0.
      _total +=__updateAdapterOfContactInfo.handleMultiple(contactInfoList);
      __db.setTransactionSuccessful();
      // The return sits inside try, but the finally block runs endTransaction before control
      // reaches the caller. The commit has therefore happened by the time the count is seen.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContactInfo contactInfo) {
    __db.beginTransaction();
    try {
      // Same key rules as updateAll: the row is chosen by contact_id, and a missing id silently
      // changes nothing because the count is dropped here.
      __updateAdapterOfContactInfo.handle(contactInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForStateIs0() {
    // The shared statement is acquired before the transaction starts and released only after the
    // transaction ends. This keeps the compiled statement checked out for the full write and
    // returns it for reuse even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForStateIs0.acquire();
    __db.beginTransaction();
    try {
      // The delete runs inside a transaction, so the table invalidation it causes reaches the
      // LiveData reads once the transaction ends. Every live list built from contactinfo then
      // re-queries.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another caller while
      // this transaction may still be using it.
      __preparedStmtOfDeleteForStateIs0.release(_stmt);
    }
  }

  @Override
  public void deleteContact(final int contactId) {
    // The shared statement is reused across calls, so the id is bound again on every call.
    // Skipping the bind would make the delete use whatever value an earlier call left in slot 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContact.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int id widens to a long for binding. A contactId of 0 or a negative value is bound as
      // is and simply matches no row if none exists.
      _stmt.bindLong(_argIndex, contactId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContact.release(_stmt);
    }
  }

  @Override
  public List<ContactInfo> getContacts() {
    final String _sql = "SELECT * FROM contactinfo";
    // The second argument, 0, is the number of bind slots this SQL needs. The query object comes
    // from a pool and must be released in the finally block, otherwise the pool entry is not
    // returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is looked up by name once, before the row loop, instead of once per
      // row. getColumnIndexOrThrow throws IllegalArgumentException if a name is missing, so a
      // renamed table column fails here, before any object is built.
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      // The list is pre-sized to the cursor's row count so adding each row does not trigger
      // regrowth. With zero rows the loop below never runs, and an empty list is returned instead
      // of null.
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        // getInt reads an SQL NULL as 0, so a null contact_id, userId, department_id or order_no
        // becomes 0 on the object. getString returns null for NULL columns, so string fields keep
        // nulls intact.
        _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _item.setPy(_cursor.getString(_cursorIndexOfPy));
        _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _item.setSex(_cursor.getString(_cursorIndexOfSex));
        _item.setFax(_cursor.getString(_cursorIndexOfFax));
        _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _item.setState(_cursor.getString(_cursorIndexOfState));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both steps run in
      // finally, so an exception while mapping rows still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ContactInfo>> getAll() {
    final String _sql = "SELECT * FROM contactinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactInfo>>() {
      // The tracker is given this observer through addWeakObserver, so this field is the strong
      // reference that keeps it alive. Without it, the observer could be garbage collected and
      // change notifications would stop.
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        // The observer is created and registered only on the first compute, so a LiveData that
        // never becomes active never subscribes to the tracker. Later computes skip this block
        // because the field is already set.
        if (_observer == null) {
          _observer = new Observer("contactinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the current value stale and schedules compute again. Any write to
              // contactinfo through this DAO therefore yields a newly built list for active
              // observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute runs the same pooled statement, which has no arguments here, and builds
        // every ContactInfo afresh. Observers get new object instances after every change, not
        // updates to the old ones.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
          final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
          final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
          final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
          final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
          final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
          final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
          final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
          final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
          final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
          final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
          final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            _item = new ContactInfo();
            _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
            _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
            _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
            _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
            _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
            _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
            _item.setPy(_cursor.getString(_cursorIndexOfPy));
            _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
            _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
            _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
            _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
            _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
            _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setFax(_cursor.getString(_cursorIndexOfFax));
            _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
            _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
            _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must survive for the next compute, so it
          // is released in finalize instead.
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
  public LiveData<List<ContactInfo>> getTopContact() {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.follow_time NotNull and a.follow_time !='' and a.state='1' order by a.follow_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        if (_observer == null) {
          // Both tables the join reads are watched, so a change to a department row, as well as a
          // change to a contact, re-runs this query.
          _observer = new Observer("contactinfo","departmentinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
          final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
          final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
          final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
          final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
          final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
          final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
          final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
          final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
          final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
          final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
          final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
          // SELECT * over the join returns department_id and department_name twice, once from
          // contactinfo and once from the departmentinfo subquery. These lookups work by name
          // only, and their results are used by the last two setters in the loop.
          final int _cursorIndexOfDepartmentID_1 = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            _item = new ContactInfo();
            _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
            _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
            _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
            _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
            _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
            _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
            _item.setPy(_cursor.getString(_cursorIndexOfPy));
            _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
            _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
            _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
            _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
            _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
            _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setFax(_cursor.getString(_cursorIndexOfFax));
            _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
            _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
            _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
            // These two setters run after the earlier department setters, so the item keeps
            // whatever values the second set of indices reads. For department_id this makes no
            // difference, because the join condition forces both sides to hold the same value.
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID_1));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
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
  public LiveData<List<ContactInfo>> getContactLeader() {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.`group`='0004'and a.state='1' order by a.order_no";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        if (_observer == null) {
          // Both joined tables are registered, matching the FROM clause, so edits to either table
          // invalidate this LiveData.
          _observer = new Observer("contactinfo","departmentinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
          final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
          final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
          final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
          final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
          final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
          final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
          final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
          final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
          final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
          final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
          final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
          final int _cursorIndexOfDepartmentID_1 = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            _item = new ContactInfo();
            _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
            _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
            _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
            _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
            _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
            _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
            _item.setPy(_cursor.getString(_cursorIndexOfPy));
            _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
            _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
            _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
            _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
            _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
            _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setFax(_cursor.getString(_cursorIndexOfFax));
            _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
            _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
            _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
            // As in the other joined reads, these two setters overwrite the department fields set
            // earlier in the loop with the values read through the second set of indices.
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID_1));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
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
  public LiveData<List<ContactInfo>> getContactBykld() {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE (a.admin_level='0031' or a.admin_level='0032')and a.state='1' order by a.py";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        if (_observer == null) {
          // Watches contactinfo and departmentinfo, matching both tables in the join.
          _observer = new Observer("contactinfo","departmentinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
          final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
          final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
          final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
          final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
          final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
          final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
          final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
          final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
          final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
          final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
          final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
          final int _cursorIndexOfDepartmentID_1 = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            _item = new ContactInfo();
            _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
            _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
            _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
            _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
            _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
            _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
            _item.setPy(_cursor.getString(_cursorIndexOfPy));
            _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
            _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
            _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
            _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
            _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
            _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setFax(_cursor.getString(_cursorIndexOfFax));
            _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
            _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
            _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
            // The department values written here replace those set a few lines earlier, so the
            // item carries the values read through the second set of indices.
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID_1));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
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
  public LiveData<List<ContactInfo>> getContactByzc(final String title) {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE (a.title_name Like ?)and a.state='1' order by a.py";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title is bound as SQL NULL. A LIKE with NULL is never true, so the LiveData then
    // always emits an empty list rather than all contacts.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The argument is bound once, when this method is called. Every later recompute reuses this
      // binding, so a different search term needs a new call and a new LiveData.
      _statement.bindString(_argIndex, title);
    }
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        if (_observer == null) {
          // Both joined tables are watched, so a recompute re-runs the same bound LIKE against the
          // current rows.
          _observer = new Observer("contactinfo","departmentinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
          final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
          final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
          final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
          final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
          final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
          final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
          final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
          final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
          final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
          final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
          final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
          final int _cursorIndexOfDepartmentID_1 = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            _item = new ContactInfo();
            _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
            _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
            _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
            _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
            _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
            _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
            _item.setPy(_cursor.getString(_cursorIndexOfPy));
            _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
            _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
            _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
            _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
            _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
            _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setFax(_cursor.getString(_cursorIndexOfFax));
            _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
            _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
            _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
            // These assignments overwrite the department id and name taken earlier in the same
            // row, using the second set of indices.
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID_1));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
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
  public LiveData<List<ContactInfo>> getContactByhsz() {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.admin_name Like '%护士长%'and a.state='1' order by a.py";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        if (_observer == null) {
          // Both tables are registered, as with every joined LiveData read in this class.
          _observer = new Observer("contactinfo","departmentinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
          final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
          final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
          final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
          final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
          final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
          final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
          final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
          final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
          final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
          final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
          final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
          final int _cursorIndexOfDepartmentID_1 = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            _item = new ContactInfo();
            _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
            _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
            _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
            _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
            _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
            _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
            _item.setPy(_cursor.getString(_cursorIndexOfPy));
            _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
            _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
            _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
            _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
            _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
            _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setFax(_cursor.getString(_cursorIndexOfFax));
            _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
            _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
            _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
            // The final department values on each item come from the second set of indices,
            // overriding the assignments made earlier in the loop.
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID_1));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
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
  public LiveData<List<ContactInfo>> getContactRetire() {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.state='2' order by a.py";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        if (_observer == null) {
          // Watching departmentinfo as well as contactinfo means a department rename refreshes
          // this list too.
          _observer = new Observer("contactinfo","departmentinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
          final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
          final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
          final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
          final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
          final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
          final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
          final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
          final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
          final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
          final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
          final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
          final int _cursorIndexOfDepartmentID_1 = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            _item = new ContactInfo();
            _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
            _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
            _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
            _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
            _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
            _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
            _item.setPy(_cursor.getString(_cursorIndexOfPy));
            _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
            _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
            _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
            _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
            _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
            _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setFax(_cursor.getString(_cursorIndexOfFax));
            _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
            _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
            _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
            // The later setters win, as in the other joined reads, so each item keeps the
            // department values read through the second set of indices.
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID_1));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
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
  public LiveData<List<ContactInfo>> getContactOther() {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.admin_level='0000'and a.state='1'order by a.py";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        if (_observer == null) {
          // Registering both joined tables keeps this list in step with edits to either one.
          _observer = new Observer("contactinfo","departmentinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
          final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
          final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
          final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
          final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
          final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
          final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
          final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
          final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
          final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
          final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
          final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
          final int _cursorIndexOfDepartmentID_1 = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            _item = new ContactInfo();
            _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
            _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
            _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
            _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
            _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
            _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
            _item.setPy(_cursor.getString(_cursorIndexOfPy));
            _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
            _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
            _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
            _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
            _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
            _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setFax(_cursor.getString(_cursorIndexOfFax));
            _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
            _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
            _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
            // These two calls replace the department values set earlier for this item with those
            // read through the second set of indices.
            _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID_1));
            _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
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
  public ContactInfo getContactByRykid(final int rykid) {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.contact_id Like ? and a.state!='0'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a long. Because the pattern contains no wildcard characters, LIKE here
    // only finds rows whose contact_id equals the bound value.
    _statement.bindLong(_argIndex, rykid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      final int _cursorIndexOfDepartmentID_1 = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
      final ContactInfo _result;
      // Only the first row is read. Any further matching rows are ignored, and an empty cursor
      // leads to the null branch instead of an exception.
      if(_cursor.moveToFirst()) {
        _result = new ContactInfo();
        _result.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _result.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _result.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _result.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _result.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _result.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _result.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _result.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _result.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _result.setPy(_cursor.getString(_cursorIndexOfPy));
        _result.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _result.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _result.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _result.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _result.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _result.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _result.setSex(_cursor.getString(_cursorIndexOfSex));
        _result.setFax(_cursor.getString(_cursorIndexOfFax));
        _result.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _result.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _result.setState(_cursor.getString(_cursorIndexOfState));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _result.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
        // As in the list reads, these overwrite the department fields set above, using the second
        // set of indices.
        _result.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID_1));
        _result.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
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
  public List<ContactInfo> getLeaderInfoByDepID(final String deptId) {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_code,department_name FROM departmentinfo) b ON a.department_code=b.department_code WHERE (a.department_id = ?) and a.admin_name NotNull and a.state='1' order by admin_level , salary_code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deptId binds SQL NULL, and department_id = NULL is never true, so the result is an
    // empty list, not every department.
    if (deptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deptId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      // This join returns department_code and department_name from both sides, so the second
      // lookups here are for code and name, not id. The join condition makes the two
      // department_code values equal, so overwriting the code below changes nothing.
      final int _cursorIndexOfDepartmentCode_1 = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _item.setPy(_cursor.getString(_cursorIndexOfPy));
        _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _item.setSex(_cursor.getString(_cursorIndexOfSex));
        _item.setFax(_cursor.getString(_cursorIndexOfFax));
        _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _item.setState(_cursor.getString(_cursorIndexOfState));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
        // The item keeps the department_name read through the second index. The department_code
        // read here equals the first one because of the join condition.
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode_1));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactInfo> getOtherInfoByDepID(final String deptId) {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_code,department_name FROM departmentinfo) b ON a.department_code=b.department_code WHERE a.department_id = ? and a.admin_name IsNull and a.state='1' order by work_day";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deptId again binds SQL NULL and yields an empty list.
    if (deptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deptId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      final int _cursorIndexOfDepartmentCode_1 = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _item.setPy(_cursor.getString(_cursorIndexOfPy));
        _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _item.setSex(_cursor.getString(_cursorIndexOfSex));
        _item.setFax(_cursor.getString(_cursorIndexOfFax));
        _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _item.setState(_cursor.getString(_cursorIndexOfState));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
        // The department code and name end up as the values read through the second indices,
        // matching getLeaderInfoByDepID.
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode_1));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactInfo> getContactByPy(final String deptId) {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_code,department_name FROM departmentinfo) b ON a.department_code=b.department_code WHERE a.department_id = ? and a.state='1'order by py";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds SQL NULL here too, which matches no row, so the list comes back empty.
    if (deptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deptId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      final int _cursorIndexOfDepartmentCode_1 = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _item.setPy(_cursor.getString(_cursorIndexOfPy));
        _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _item.setSex(_cursor.getString(_cursorIndexOfSex));
        _item.setFax(_cursor.getString(_cursorIndexOfFax));
        _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _item.setState(_cursor.getString(_cursorIndexOfState));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
        // Department code and name are overwritten by the values read through the second indices,
        // as in the other department_code joins.
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode_1));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactInfo> getSubDepartContact(final String deptCode) {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_code,department_name FROM departmentinfo) b ON a.department_code=b.department_code WHERE a.department_code = ? and a.state='1'order by py";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deptCode binds SQL NULL, and equality with NULL matches nothing, so the result is
    // empty.
    if (deptCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deptCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      final int _cursorIndexOfDepartmentCode_1 = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _item.setPy(_cursor.getString(_cursorIndexOfPy));
        _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _item.setSex(_cursor.getString(_cursorIndexOfSex));
        _item.setFax(_cursor.getString(_cursorIndexOfFax));
        _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _item.setState(_cursor.getString(_cursorIndexOfState));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
        // Because of the WHERE clause, the department_code written here is always the argument
        // string. Only the department name can differ from the value set earlier.
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode_1));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactInfo> getSearchContactResult(final String condition) {
    final String _sql = "SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE (a.contact_name Like? or a.py Like ? or a.phone Like ? or a.short_phone Like ?)and a.state!='0' order by py ";
    // There are four bind slots because the SQL has four placeholders. Each one needs its own
    // bind, even though all four receive the same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // With a null condition all four slots get SQL NULL. Every LIKE then fails, so a null search
    // returns an empty list.
    if (condition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, condition);
    }
    // The slot index is reset explicitly before each bind. A slot left unbound is treated as NULL,
    // which would silently make that column's test never match.
    _argIndex = 2;
    if (condition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, condition);
    }
    _argIndex = 3;
    if (condition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, condition);
    }
    _argIndex = 4;
    if (condition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, condition);
    }
    // The query runs synchronously on the calling thread, so the caller decides which thread
    // performs the search.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      final int _cursorIndexOfDepartmentID_1 = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfDepartmentName_1 = _cursor.getColumnIndexOrThrow("department_name");
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _item.setPy(_cursor.getString(_cursorIndexOfPy));
        _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _item.setSex(_cursor.getString(_cursorIndexOfSex));
        _item.setFax(_cursor.getString(_cursorIndexOfFax));
        _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _item.setState(_cursor.getString(_cursorIndexOfState));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
        // Each result item keeps the department values read through the second set of indices,
        // overwriting the earlier assignments.
        _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID_1));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getContactUpdateTimeMax() {
    final String _sql = "SELECT MAX(xgsj) FROM contactinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // An aggregate with no GROUP BY always returns exactly one row. On an empty table that row
      // holds NULL, so getString yields null. The else branch covers a cursor that has no rows at
      // all.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column, the MAX expression, so it is read by position instead of by
        // name.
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
  public LiveData<ContactSpecialty> getDoctorInfoByRykid(final Integer rykid) {
    final String _sql = "SELECT * FROM contactspecialty WHERE rykid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rykid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, rykid);
    }
    return new ComputableLiveData<ContactSpecialty>() {
      private Observer _observer;

      @Override
      protected ContactSpecialty compute() {
        if (_observer == null) {
          // Only contactspecialty is watched, so insertDoctorInfoByRykid on any key triggers a
          // re-read of this key's row.
          _observer = new Observer("contactspecialty") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRykid = _cursor.getColumnIndexOrThrow("rykid");
          final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
          final ContactSpecialty _result;
          // Only the first matching row is used. With no match the LiveData emits null, so
          // observers must handle a null value.
          if(_cursor.moveToFirst()) {
            _result = new ContactSpecialty();
            final Integer _tmpRykid;
            // The NULL check comes first because getInt would turn NULL into 0, and 0 could then
            // not be told apart from a real key of 0.
            if (_cursor.isNull(_cursorIndexOfRykid)) {
              _tmpRykid = null;
            } else {
              _tmpRykid = _cursor.getInt(_cursorIndexOfRykid);
            }
            _result.setRykid(_tmpRykid);
            _result.setInfo(_cursor.getString(_cursorIndexOfInfo));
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

  @Override
  public ContactInfo queryContactInfoById(final int rykid) {
    final String _sql = "select * from contactinfo where contact_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long, and the equality test with = compares it directly against
    // contact_id.
    _statement.bindLong(_argIndex, rykid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      final ContactInfo _result;
      // Only the first row is mapped. Because the deletion and update adapters identify rows by
      // contact_id, there is normally at most one such row.
      if(_cursor.moveToFirst()) {
        _result = new ContactInfo();
        _result.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _result.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _result.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _result.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _result.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _result.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _result.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _result.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _result.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _result.setPy(_cursor.getString(_cursorIndexOfPy));
        _result.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _result.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _result.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _result.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _result.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _result.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _result.setSex(_cursor.getString(_cursorIndexOfSex));
        _result.setFax(_cursor.getString(_cursorIndexOfFax));
        _result.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _result.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _result.setState(_cursor.getString(_cursorIndexOfState));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _result.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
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
  public ContactInfo queryContactInfoByUserId(final int userId) {
    final String _sql = "select * from contactinfo where userId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The userId is bound as a long, so a userId of 0 looks for rows whose userId is 0. That
    // includes rows whose userId column was NULL only if it was stored as 0, because this query
    // compares stored values directly.
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      final ContactInfo _result;
      // The first row, if any, is mapped field by field, and no join fields are set, so
      // department_name is the value stored in contactinfo.
      if(_cursor.moveToFirst()) {
        _result = new ContactInfo();
        _result.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _result.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _result.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _result.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _result.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _result.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _result.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _result.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _result.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _result.setPy(_cursor.getString(_cursorIndexOfPy));
        _result.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _result.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _result.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _result.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _result.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _result.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _result.setSex(_cursor.getString(_cursorIndexOfSex));
        _result.setFax(_cursor.getString(_cursorIndexOfFax));
        _result.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _result.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _result.setState(_cursor.getString(_cursorIndexOfState));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _result.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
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
  public List<ContactInfo> getContactForStateIs0() {
    final String _sql = "SELECT * FROM contactinfo where state='0'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactID = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactUrl = _cursor.getColumnIndexOrThrow("contact_url");
      final int _cursorIndexOfShortPhone = _cursor.getColumnIndexOrThrow("short_phone");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfAdminLevel = _cursor.getColumnIndexOrThrow("admin_level");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("admin_name");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfSalaryCode = _cursor.getColumnIndexOrThrow("salary_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfBirthDay = _cursor.getColumnIndexOrThrow("birth_day");
      final int _cursorIndexOfWorkDay = _cursor.getColumnIndexOrThrow("work_day");
      final int _cursorIndexOfQQ = _cursor.getColumnIndexOrThrow("QQ");
      final int _cursorIndexOfPolitical = _cursor.getColumnIndexOrThrow("political");
      final int _cursorIndexOfEmail1 = _cursor.getColumnIndexOrThrow("email1");
      final int _cursorIndexOfEmail2 = _cursor.getColumnIndexOrThrow("email2");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfOrderNO = _cursor.getColumnIndexOrThrow("order_no");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfFollowTime = _cursor.getColumnIndexOrThrow("follow_time");
      // Pre-sizing to the cursor count gives an empty, non-null list when no row has state '0'.
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        _item.setContactID(_cursor.getInt(_cursorIndexOfContactID));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _item.setContactUrl(_cursor.getString(_cursorIndexOfContactUrl));
        _item.setShortPhone(_cursor.getString(_cursorIndexOfShortPhone));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setDepartmentName(_cursor.getString(_cursorIndexOfDepartmentName));
        _item.setDepartmentCode(_cursor.getString(_cursorIndexOfDepartmentCode));
        _item.setDepartmentID(_cursor.getInt(_cursorIndexOfDepartmentID));
        _item.setAdminLevel(_cursor.getString(_cursorIndexOfAdminLevel));
        _item.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _item.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _item.setSalaryCode(_cursor.getString(_cursorIndexOfSalaryCode));
        _item.setPy(_cursor.getString(_cursorIndexOfPy));
        _item.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _item.setWorkDay(_cursor.getString(_cursorIndexOfWorkDay));
        _item.setQQ(_cursor.getString(_cursorIndexOfQQ));
        _item.setPolitical(_cursor.getString(_cursorIndexOfPolitical));
        _item.setEmail1(_cursor.getString(_cursorIndexOfEmail1));
        _item.setEmail2(_cursor.getString(_cursorIndexOfEmail2));
        _item.setSex(_cursor.getString(_cursorIndexOfSex));
        _item.setFax(_cursor.getString(_cursorIndexOfFax));
        _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
        _item.setOrderNO(_cursor.getInt(_cursorIndexOfOrderNO));
        _item.setState(_cursor.getString(_cursorIndexOfState));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setXgsj(_cursor.getString(_cursorIndexOfXgsj));
        _item.setFollowTime(_cursor.getString(_cursorIndexOfFollowTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled statement are freed in finally, so an exception during row mapping
      // leaves neither held open.
      _cursor.close();
      _statement.release();
    }
  }
}
