/*
 * Implements CardInfoDao on a RoomDatabase, turning each call into SQL against the cardinfo table.
 * The constructor builds four reusable write helpers that the write methods share: an insert
 * adapter and an update adapter that bind all nineteen CardInfo columns in one fixed order, and
 * two shared statements for the balance update and the full delete. Every write method runs inside
 * a database transaction that commits only when setTransactionSuccessful is reached before
 * endTransaction. Reads map each cursor row back into a CardInfo field by field, either once on
 * the calling thread or repeatedly through LiveData that recomputes when the table is invalidated.
 */
package cn.drarodex.masses.db.dao;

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

import cn.drarodex.masses.db.StringConverter;
import cn.drarodex.module_hub.domain.CardInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The class keeps no copy of any row; every read goes back to SQLite through __db, so results
 * always reflect the table at query time.
 */
@SuppressWarnings("unchecked")
public class CardInfoDao_Impl implements CardInfoDao {
    /**
     * Database every helper and query runs against; it also supplies the transaction calls and the
     * invalidation tracker that the LiveData reads subscribe to.
     */
    private final RoomDatabase __db;
    /**
     * Used only by insertAll. It compiles the INSERT OR REPLACE text once and binds one CardInfo
     * per execution.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCardInfo;
    /**
     * Shared by updateAll and update, so both use the same UPDATE OR REPLACE text and the same
     * binding order.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCardInfo;
    /**
     * Wraps one compiled statement that updateCardBalance acquires and releases around each call,
     * so the SQL is not recompiled each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCardBalance;
    /**
     * Same acquire and release pattern as the balance statement, for the unconditional delete used
     * by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the helpers; no SQL runs here. Each helper compiles its query text lazily, when
     * it is first acquired.
     */
    public CardInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter supplies the SQL text and a bind method; Room's insert loop calls
        // bind once per list element before executing the insert.
        this.__insertionAdapterOfCardInfo = new EntityInsertionAdapter<CardInfo>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row whose unique key clashes with an existing row replaces
                // that row instead of failing. The column list order fixes the placeholder indexes
                // 1 to 19 used in bind below.
                return "INSERT OR REPLACE INTO `CardInfo`(`cardNum`,`idcard`,`userImgUrl`,`userName`,`gender`,`cardState`,`cardPermission`,`state`,`cardType`,`cardType2`,`cardTypeImg`,`cardTel`,`cardBalance`,`cardData`,`isQRCodeOnline`,`isChecked`,`assureIdCard`,`cardTypeFlag`,`empi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable text getter is checked so a null field is stored as SQL NULL rather
            // than passed to bindString. Index n must match the nth column named in createQuery;
            // reordering either side alone would write values into the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, CardInfo value) {
                if (value.getCardNum() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCardNum());
                }
                if (value.getIdcard() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIdcard());
                }
                if (value.getUserImgUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserImgUrl());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserName());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGender());
                }
                if (value.getCardState() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCardState());
                }
                if (value.getCardPermission() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCardPermission());
                }
                if (value.getState() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getState());
                }
                if (value.getCardType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCardType());
                }
                if (value.getCardType2() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCardType2());
                }
                if (value.getCardTypeImg() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCardTypeImg());
                }
                if (value.getCardTel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCardTel());
                }
                if (value.getCardBalance() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCardBalance());
                }
                if (value.getCardData() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCardData());
                }
                if (value.getIsQRCodeOnline() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getIsQRCodeOnline());
                }
                // SQLite has no boolean column type, so isChecked is stored as the integer 1 for
                // true and 0 for false; the readers below turn any non-zero value back into true.
                final int _tmp;
                _tmp = value.isChecked() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                final String _tmp_1;
                // assureIdCard is stored as text through StringConverter. A Date read back through
                // fromString only equals the one written if toJsonString and fromString stay
                // matched. When the converter returns null, the column gets NULL.
                _tmp_1 = StringConverter.toJsonString(value.getAssureIdCard());
                if (_tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_1);
                }
                // cardTypeFlag is a primitive int and can never be null, so it is bound directly
                // with no null check.
                stmt.bindLong(18, value.getCardTypeFlag());
                // empi is the last of the nineteen columns; after this the statement is fully
                // bound and ready for Room to execute.
                if (value.getEmpi() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getEmpi());
                }
            }
        };
        // Update adapter for updateAll and update. Room runs its statement once per entity and
        // counts the rows each execution changes.
        this.__updateAdapterOfCardInfo = new EntityDeletionOrUpdateAdapter<CardInfo>(__db) {
            @Override
            public String createQuery() {
                // SET covers all nineteen columns, and the twentieth placeholder in WHERE picks
                // the row by cardNum. Every column is overwritten, so a null field in the passed
                // object clears that column in the stored row.
                return "UPDATE OR REPLACE `CardInfo` SET `cardNum` = ?,`idcard` = ?,`userImgUrl` = ?,`userName` = ?,`gender` = ?,`cardState` = ?,`cardPermission` = ?,`state` = ?,`cardType` = ?,`cardType2` = ?,`cardTypeImg` = ?,`cardTel` = ?,`cardBalance` = ?,`cardData` = ?,`isQRCodeOnline` = ?,`isChecked` = ?,`assureIdCard` = ?,`cardTypeFlag` = ?,`empi` = ? WHERE `cardNum` = ?";
            }

            // Indexes 1 to 19 mirror the insert adapter exactly; only index 20, the WHERE key, is
            // extra.
            @Override
            public void bind(SupportSQLiteStatement stmt, CardInfo value) {
                if (value.getCardNum() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCardNum());
                }
                if (value.getIdcard() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIdcard());
                }
                if (value.getUserImgUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserImgUrl());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserName());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGender());
                }
                if (value.getCardState() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCardState());
                }
                if (value.getCardPermission() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCardPermission());
                }
                if (value.getState() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getState());
                }
                if (value.getCardType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCardType());
                }
                if (value.getCardType2() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCardType2());
                }
                if (value.getCardTypeImg() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCardTypeImg());
                }
                if (value.getCardTel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCardTel());
                }
                if (value.getCardBalance() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCardBalance());
                }
                if (value.getCardData() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCardData());
                }
                if (value.getIsQRCodeOnline() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getIsQRCodeOnline());
                }
                // Same boolean-to-integer encoding as the insert path, so rows written by either
                // adapter read back identically.
                final int _tmp;
                _tmp = value.isChecked() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                final String _tmp_1;
                // Uses the same converter call as the insert path, so the assureIdCard text has
                // one format whichever adapter wrote the row.
                _tmp_1 = StringConverter.toJsonString(value.getAssureIdCard());
                if (_tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_1);
                }
                stmt.bindLong(18, value.getCardTypeFlag());
                if (value.getEmpi() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getEmpi());
                }
                // cardNum is bound a second time for WHERE. Because the SET value and the key are
                // the same value, the row keeps its card number. If cardNum is null, WHERE cardNum
                // = NULL is never true in SQL, so nothing is updated.
                if (value.getCardNum() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getCardNum());
                }
            }
        };
        // The two placeholders are the new balance and the card number, bound in that order by
        // updateCardBalance.
        this.__preparedStmtOfUpdateCardBalance = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The lowercase table name still reaches the CardInfo table, because SQLite
                // compares table names without regard to case.
                String _query = "update cardinfo set cardBalance=? where cardNum=?";
                return _query;
            }
        };
        // Takes no parameters, so deleteAll binds nothing before executing it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM cardinfo";
                return _query;
            }
        };
    }

    /**
     * The transaction makes the batch all or nothing. For example, if the fourth of five cards
     * throws while being inserted, setTransactionSuccessful is skipped and endTransaction rolls
     * back the first three. An empty list commits an empty transaction.
     */
    @Override
    public void insertAll(List<CardInfo> cardInfos) {
        __db.beginTransaction();
        try {
            // Inserts the cards one after another in list order. Under OR REPLACE, two list
            // entries with the same key leave only the later one stored.
            __insertionAdapterOfCardInfo.insert(cardInfos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns how many rows were changed in total. For example, with three cards of which only two
     * exist in the table, the two matching executions each change one row and the third changes
     * none, so the result is 2.
     */
    @Override
    public int updateAll(List<CardInfo> cardInfos) {
        // Starts at zero so an empty list returns 0.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per element and adds up the changed-row counts
            // it gets back.
            _total +=__updateAdapterOfCardInfo.handleMultiple(cardInfos);
            __db.setTransactionSuccessful();
            // Returning inside try still runs the finally block afterwards, so endTransaction
            // commits after setTransactionSuccessful has been called and before the caller gets
            // the count.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same update as updateAll for a single card, but the changed-row count from handle is
     * discarded, so the caller cannot tell whether any row matched.
     */
    @Override
    public void update(CardInfo cardInfo) {
        __db.beginTransaction();
        try {
            // If no stored row has this cardNum, the statement changes nothing and nothing is
            // inserted; a card must already exist for this call to have any effect.
            __updateAdapterOfCardInfo.handle(cardInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Changes only the cardBalance column and leaves every other column as it was, unlike update,
     * which rewrites the whole row.
     */
    @Override
    public void updateCardBalance(String value, String cardNum) {
        // acquire hands out the shared compiled statement. It must be released in the finally
        // block below, or the next caller has to compile a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCardBalance.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null balance is written as SQL NULL, clearing the stored balance.
            if (value == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, value);
            }
            _argIndex = 2;
            // A null card number binds NULL, and cardNum = NULL matches no row, so the call
            // changes nothing.
            if (cardNum == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, cardNum);
            }
            // The number of changed rows is ignored; an unknown card number passes silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement is not handed to another caller
            // while this transaction can still use it.
            __preparedStmtOfUpdateCardBalance.release(_stmt);
        }
    }

    /**
     * Empties the table in one statement inside a transaction. Rows are deleted, not the table, so
     * its schema stays in place.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // With no WHERE clause, every row in cardinfo is removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Same ordering as in updateCardBalance: end the transaction first, then return the
            // statement for reuse.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns LiveData instead of a list. The query runs only when the LiveData is computed, not
     * when this method is called.
     */
    @Override
    public LiveData<List<CardInfo>> getCardList() {
        final String _sql = "SELECT * FROM cardinfo";
        // The query has no parameters, hence 0 bound arguments. This one RoomSQLiteQuery is reused
        // by every recompute of this LiveData, so it is not released after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<CardInfo>>() {
            // Created on the first compute and then kept, so each LiveData registers only one
            // observer with the tracker.
            private Observer _observer;

            @Override
            protected List<CardInfo> compute() {
                // The null check stops a second registration when compute runs again after an
                // invalidation.
                if (_observer == null) {
                    _observer = new Observer("cardinfo") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // A change to the cardinfo table marks this LiveData invalid, and
                            // ComputableLiveData then runs compute again and publishes the new
                            // list.
                            invalidate();
                        }
                    };
                    // Registered weakly, so the tracker does not on its own keep this LiveData
                    // alive after its users drop it.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Reruns the same bound statement on every compute, so each emission reflects the
                // table at that moment.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are looked up by name rather than by position, so the order produced
                    // by SELECT * does not matter. A missing column makes getColumnIndexOrThrow
                    // throw instead of reading the wrong data.
                    final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
                    final int _cursorIndexOfIdcard = _cursor.getColumnIndexOrThrow("idcard");
                    final int _cursorIndexOfUserImgUrl = _cursor.getColumnIndexOrThrow("userImgUrl");
                    final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
                    final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
                    final int _cursorIndexOfCardState = _cursor.getColumnIndexOrThrow("cardState");
                    final int _cursorIndexOfCardPermission = _cursor.getColumnIndexOrThrow("cardPermission");
                    final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                    final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
                    final int _cursorIndexOfCardType2 = _cursor.getColumnIndexOrThrow("cardType2");
                    final int _cursorIndexOfCardTypeImg = _cursor.getColumnIndexOrThrow("cardTypeImg");
                    final int _cursorIndexOfCardTel = _cursor.getColumnIndexOrThrow("cardTel");
                    final int _cursorIndexOfCardBalance = _cursor.getColumnIndexOrThrow("cardBalance");
                    final int _cursorIndexOfCardData = _cursor.getColumnIndexOrThrow("cardData");
                    final int _cursorIndexOfIsQRCodeOnline = _cursor.getColumnIndexOrThrow("isQRCodeOnline");
                    final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
                    final int _cursorIndexOfAssureIdCard = _cursor.getColumnIndexOrThrow("assureIdCard");
                    final int _cursorIndexOfCardTypeFlag = _cursor.getColumnIndexOrThrow("cardTypeFlag");
                    final int _cursorIndexOfEmpi = _cursor.getColumnIndexOrThrow("empi");
                    // The list is sized to the row count up front. When no rows match it is empty,
                    // never null.
                    final List<CardInfo> _result = new ArrayList<CardInfo>(_cursor.getCount());
                    // Builds one new CardInfo per row, in cursor order. The order is whatever
                    // SQLite returns, since the query has no ORDER BY.
                    while(_cursor.moveToNext()) {
                        final CardInfo _item;
                        _item = new CardInfo();
                        final String _tmpCardNum;
                        _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
                        _item.setCardNum(_tmpCardNum);
                        final String _tmpIdcard;
                        _tmpIdcard = _cursor.getString(_cursorIndexOfIdcard);
                        _item.setIdcard(_tmpIdcard);
                        final String _tmpUserImgUrl;
                        _tmpUserImgUrl = _cursor.getString(_cursorIndexOfUserImgUrl);
                        _item.setUserImgUrl(_tmpUserImgUrl);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        _item.setUserName(_tmpUserName);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        _item.setGender(_tmpGender);
                        final String _tmpCardState;
                        _tmpCardState = _cursor.getString(_cursorIndexOfCardState);
                        _item.setCardState(_tmpCardState);
                        final String _tmpCardPermission;
                        _tmpCardPermission = _cursor.getString(_cursorIndexOfCardPermission);
                        _item.setCardPermission(_tmpCardPermission);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        _item.setState(_tmpState);
                        final String _tmpCardType;
                        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                        _item.setCardType(_tmpCardType);
                        final String _tmpCardType2;
                        _tmpCardType2 = _cursor.getString(_cursorIndexOfCardType2);
                        _item.setCardType2(_tmpCardType2);
                        final String _tmpCardTypeImg;
                        _tmpCardTypeImg = _cursor.getString(_cursorIndexOfCardTypeImg);
                        _item.setCardTypeImg(_tmpCardTypeImg);
                        final String _tmpCardTel;
                        _tmpCardTel = _cursor.getString(_cursorIndexOfCardTel);
                        _item.setCardTel(_tmpCardTel);
                        final String _tmpCardBalance;
                        _tmpCardBalance = _cursor.getString(_cursorIndexOfCardBalance);
                        _item.setCardBalance(_tmpCardBalance);
                        final String _tmpCardData;
                        _tmpCardData = _cursor.getString(_cursorIndexOfCardData);
                        _item.setCardData(_tmpCardData);
                        final String _tmpIsQRCodeOnline;
                        _tmpIsQRCodeOnline = _cursor.getString(_cursorIndexOfIsQRCodeOnline);
                        _item.setIsQRCodeOnline(_tmpIsQRCodeOnline);
                        final boolean _tmpIsChecked;
                        final int _tmp;
                        // Reads the stored integer back into a boolean: 0 gives false, and any
                        // other value, such as 1, gives true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                        _tmpIsChecked = _tmp != 0;
                        _item.setChecked(_tmpIsChecked);
                        // assureIdCard is held in one text column and turned back into a list of
                        // CardInfo.AssureIdCardBean by the converter.
                        final List<CardInfo.AssureIdCardBean> _tmpAssureIdCard;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfAssureIdCard);
                        // fromString must read the text form that toJsonString writes; otherwise
                        // stored dates come back changed.
                        _tmpAssureIdCard = StringConverter.fromString(_tmp_1);
                        _item.setAssureIdCard(_tmpAssureIdCard);
                        // Read with getInt, which returns 0 when the stored value is NULL.
                        final int _tmpCardTypeFlag;
                        _tmpCardTypeFlag = _cursor.getInt(_cursorIndexOfCardTypeFlag);
                        _item.setCardTypeFlag(_tmpCardTypeFlag);
                        final String _tmpEmpi;
                        _tmpEmpi = _cursor.getString(_cursorIndexOfEmpi);
                        _item.setEmpi(_tmpEmpi);
                        _result.add(_item);
                    }
                    // Returned to ComputableLiveData, which posts it to the LiveData's observers.
                    return _result;
                } finally {
                    // The cursor is closed even when mapping throws, so no cursor is left open
                    // between recomputes.
                    _cursor.close();
                }
            }

            // The shared query is returned to Room's pool only when this ComputableLiveData object
            // is garbage collected, because any later recompute still needs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * The same recompute-on-invalidation pattern as getCardList, limited to one card number. It
     * emits null while no row matches and the card itself once one does.
     */
    @Override
    public LiveData<CardInfo> getCard(String cardNum) {
        final String _sql = "SELECT * FROM cardinfo WHERE cardNum==?";
        // One parameter slot for the card number, bound once here and reused by every recompute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null cardNum binds NULL; cardNum == NULL is never true in SQL, so this LiveData always
        // emits null.
        if (cardNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cardNum);
        }
        // The observer listens to the whole cardinfo table, so a change to any card, not only this
        // one, triggers a recompute.
        return new ComputableLiveData<CardInfo>() {
            private Observer _observer;

            @Override
            protected CardInfo compute() {
                if (_observer == null) {
                    _observer = new Observer("cardinfo") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each recompute reads fresh rows with the argument bound above.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
                    final int _cursorIndexOfIdcard = _cursor.getColumnIndexOrThrow("idcard");
                    final int _cursorIndexOfUserImgUrl = _cursor.getColumnIndexOrThrow("userImgUrl");
                    final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
                    final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
                    final int _cursorIndexOfCardState = _cursor.getColumnIndexOrThrow("cardState");
                    final int _cursorIndexOfCardPermission = _cursor.getColumnIndexOrThrow("cardPermission");
                    final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                    final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
                    final int _cursorIndexOfCardType2 = _cursor.getColumnIndexOrThrow("cardType2");
                    final int _cursorIndexOfCardTypeImg = _cursor.getColumnIndexOrThrow("cardTypeImg");
                    final int _cursorIndexOfCardTel = _cursor.getColumnIndexOrThrow("cardTel");
                    final int _cursorIndexOfCardBalance = _cursor.getColumnIndexOrThrow("cardBalance");
                    final int _cursorIndexOfCardData = _cursor.getColumnIndexOrThrow("cardData");
                    final int _cursorIndexOfIsQRCodeOnline = _cursor.getColumnIndexOrThrow("isQRCodeOnline");
                    final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
                    final int _cursorIndexOfAssureIdCard = _cursor.getColumnIndexOrThrow("assureIdCard");
                    final int _cursorIndexOfCardTypeFlag = _cursor.getColumnIndexOrThrow("cardTypeFlag");
                    final int _cursorIndexOfEmpi = _cursor.getColumnIndexOrThrow("empi");
                    final CardInfo _result;
                    // Only the first matching row is read; any further rows with the same card
                    // number would be ignored.
                    if(_cursor.moveToFirst()) {
                        _result = new CardInfo();
                        final String _tmpCardNum;
                        _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
                        _result.setCardNum(_tmpCardNum);
                        final String _tmpIdcard;
                        _tmpIdcard = _cursor.getString(_cursorIndexOfIdcard);
                        _result.setIdcard(_tmpIdcard);
                        final String _tmpUserImgUrl;
                        _tmpUserImgUrl = _cursor.getString(_cursorIndexOfUserImgUrl);
                        _result.setUserImgUrl(_tmpUserImgUrl);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        _result.setUserName(_tmpUserName);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        _result.setGender(_tmpGender);
                        final String _tmpCardState;
                        _tmpCardState = _cursor.getString(_cursorIndexOfCardState);
                        _result.setCardState(_tmpCardState);
                        final String _tmpCardPermission;
                        _tmpCardPermission = _cursor.getString(_cursorIndexOfCardPermission);
                        _result.setCardPermission(_tmpCardPermission);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        _result.setState(_tmpState);
                        final String _tmpCardType;
                        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                        _result.setCardType(_tmpCardType);
                        final String _tmpCardType2;
                        _tmpCardType2 = _cursor.getString(_cursorIndexOfCardType2);
                        _result.setCardType2(_tmpCardType2);
                        final String _tmpCardTypeImg;
                        _tmpCardTypeImg = _cursor.getString(_cursorIndexOfCardTypeImg);
                        _result.setCardTypeImg(_tmpCardTypeImg);
                        final String _tmpCardTel;
                        _tmpCardTel = _cursor.getString(_cursorIndexOfCardTel);
                        _result.setCardTel(_tmpCardTel);
                        final String _tmpCardBalance;
                        _tmpCardBalance = _cursor.getString(_cursorIndexOfCardBalance);
                        _result.setCardBalance(_tmpCardBalance);
                        final String _tmpCardData;
                        _tmpCardData = _cursor.getString(_cursorIndexOfCardData);
                        _result.setCardData(_tmpCardData);
                        final String _tmpIsQRCodeOnline;
                        _tmpIsQRCodeOnline = _cursor.getString(_cursorIndexOfIsQRCodeOnline);
                        _result.setIsQRCodeOnline(_tmpIsQRCodeOnline);
                        final boolean _tmpIsChecked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                        _tmpIsChecked = _tmp != 0;
                        _result.setChecked(_tmpIsChecked);
                        final List<CardInfo.AssureIdCardBean> _tmpAssureIdCard;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfAssureIdCard);
                        _tmpAssureIdCard = StringConverter.fromString(_tmp_1);
                        _result.setAssureIdCard(_tmpAssureIdCard);
                        final int _tmpCardTypeFlag;
                        _tmpCardTypeFlag = _cursor.getInt(_cursorIndexOfCardTypeFlag);
                        _result.setCardTypeFlag(_tmpCardTypeFlag);
                        final String _tmpEmpi;
                        _tmpEmpi = _cursor.getString(_cursorIndexOfEmpi);
                        _result.setEmpi(_tmpEmpi);
                    } else {
                        // No matching row gives a null value instead of an exception, so observers
                        // must handle null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in getCardList, the query goes back to the pool only on garbage collection, since
            // every recompute uses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Runs the lookup at once on the calling thread and returns a plain CardInfo with no change
     * tracking; a later write to the table does not update the returned object.
     */
    @Override
    public CardInfo getCardByCradNum(String cardNum) {
        final String _sql = "SELECT * FROM cardinfo WHERE cardNum==?";
        // Unlike the LiveData readers, this query is used exactly once, so it is released in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (cardNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cardNum);
        }
        // The query runs synchronously, so this call waits on database I/O before returning.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfCardNum = _cursor.getColumnIndexOrThrow("cardNum");
            final int _cursorIndexOfIdcard = _cursor.getColumnIndexOrThrow("idcard");
            final int _cursorIndexOfUserImgUrl = _cursor.getColumnIndexOrThrow("userImgUrl");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
            final int _cursorIndexOfCardState = _cursor.getColumnIndexOrThrow("cardState");
            final int _cursorIndexOfCardPermission = _cursor.getColumnIndexOrThrow("cardPermission");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
            final int _cursorIndexOfCardType2 = _cursor.getColumnIndexOrThrow("cardType2");
            final int _cursorIndexOfCardTypeImg = _cursor.getColumnIndexOrThrow("cardTypeImg");
            final int _cursorIndexOfCardTel = _cursor.getColumnIndexOrThrow("cardTel");
            final int _cursorIndexOfCardBalance = _cursor.getColumnIndexOrThrow("cardBalance");
            final int _cursorIndexOfCardData = _cursor.getColumnIndexOrThrow("cardData");
            final int _cursorIndexOfIsQRCodeOnline = _cursor.getColumnIndexOrThrow("isQRCodeOnline");
            final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
            final int _cursorIndexOfAssureIdCard = _cursor.getColumnIndexOrThrow("assureIdCard");
            final int _cursorIndexOfCardTypeFlag = _cursor.getColumnIndexOrThrow("cardTypeFlag");
            final int _cursorIndexOfEmpi = _cursor.getColumnIndexOrThrow("empi");
            final CardInfo _result;
            // If cardNum was null or nothing matched, moveToFirst is false and the method returns
            // null.
            if(_cursor.moveToFirst()) {
                _result = new CardInfo();
                final String _tmpCardNum;
                _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
                _result.setCardNum(_tmpCardNum);
                final String _tmpIdcard;
                _tmpIdcard = _cursor.getString(_cursorIndexOfIdcard);
                _result.setIdcard(_tmpIdcard);
                final String _tmpUserImgUrl;
                _tmpUserImgUrl = _cursor.getString(_cursorIndexOfUserImgUrl);
                _result.setUserImgUrl(_tmpUserImgUrl);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _result.setUserName(_tmpUserName);
                final String _tmpGender;
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
                _result.setGender(_tmpGender);
                final String _tmpCardState;
                _tmpCardState = _cursor.getString(_cursorIndexOfCardState);
                _result.setCardState(_tmpCardState);
                final String _tmpCardPermission;
                _tmpCardPermission = _cursor.getString(_cursorIndexOfCardPermission);
                _result.setCardPermission(_tmpCardPermission);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _result.setState(_tmpState);
                final String _tmpCardType;
                _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                _result.setCardType(_tmpCardType);
                final String _tmpCardType2;
                _tmpCardType2 = _cursor.getString(_cursorIndexOfCardType2);
                _result.setCardType2(_tmpCardType2);
                final String _tmpCardTypeImg;
                _tmpCardTypeImg = _cursor.getString(_cursorIndexOfCardTypeImg);
                _result.setCardTypeImg(_tmpCardTypeImg);
                final String _tmpCardTel;
                _tmpCardTel = _cursor.getString(_cursorIndexOfCardTel);
                _result.setCardTel(_tmpCardTel);
                final String _tmpCardBalance;
                _tmpCardBalance = _cursor.getString(_cursorIndexOfCardBalance);
                _result.setCardBalance(_tmpCardBalance);
                final String _tmpCardData;
                _tmpCardData = _cursor.getString(_cursorIndexOfCardData);
                _result.setCardData(_tmpCardData);
                final String _tmpIsQRCodeOnline;
                _tmpIsQRCodeOnline = _cursor.getString(_cursorIndexOfIsQRCodeOnline);
                _result.setIsQRCodeOnline(_tmpIsQRCodeOnline);
                final boolean _tmpIsChecked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                _tmpIsChecked = _tmp != 0;
                _result.setChecked(_tmpIsChecked);
                final List<CardInfo.AssureIdCardBean> _tmpAssureIdCard;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAssureIdCard);
                _tmpAssureIdCard = StringConverter.fromString(_tmp_1);
                _result.setAssureIdCard(_tmpAssureIdCard);
                final int _tmpCardTypeFlag;
                _tmpCardTypeFlag = _cursor.getInt(_cursorIndexOfCardTypeFlag);
                _result.setCardTypeFlag(_tmpCardTypeFlag);
                final String _tmpEmpi;
                _tmpEmpi = _cursor.getString(_cursorIndexOfEmpi);
                _result.setEmpi(_tmpEmpi);
            } else {
                // Callers must check for null before using the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first, then the query goes back to the pool; both happen even
            // if mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
