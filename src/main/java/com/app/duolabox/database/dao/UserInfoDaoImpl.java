/*
 * Stores and reads UserInfo rows through one Room database handle. The constructor prepares an
 * insert statement, a delete-by-iid statement and a delete-all statement once. insert, delete and
 * deleteUserInfo each run their statement inside a transaction on that shared handle.
 * observeUserInfo returns an RxJava Observable that re-runs a one-row SELECT whenever the UserInfo
 * table is reported as changed. The bind methods fill placeholders in the same order the columns
 * are listed in each SQL string, and the read path maps columns back by name, so the two orders
 * must be kept in step when a column is added.
 */
package com.app.duolabox.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.duolabox.database.entity.UserInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDaoImpl implements UserInfoDao {
  // Every adapter and query below runs on this handle, so the writes they make join the
  // transactions begun in the public methods.
  private final RoomDatabase __db;

  // Insert adapter with OR ABORT: if a row with the same key already exists, the statement fails
  // instead of replacing that row.
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  // Delete adapter that matches rows by iid alone; no other field of the passed entity is bound.
  private final EntityDeletionOrUpdateAdapter<UserInfo> __deletionAdapterOfUserInfo;

  // Statement that removes every row; acquire hands out the compiled statement and release must
  // give it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserInfo;

  // Each adapter is bound to the same database; the public methods decide which adapter runs and
  // inside which transaction.
  public UserInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Built but not kept; inserts go through the OR ABORT adapter below.
    new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserInfo` (`iid`,`id`,`nickName`,`avatar`,`mobile`,`signature`,`spreaderId`,`spreadCode`,`accountType`,`certifyStatus`,`wechatStatus`,`lastLoginTime`,`inviteCode`,`douLaBond`,`duoLaBondLabel`,`duoLaTreasure`,`duoLaTreasureLabel`,`directlyFansCount`,`blindboxGoodsCount`,`hasPayPassword`,`duolaCoupon`,`duolaCouponLabel`,`contributeValue`,`contributeValueLabel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        stmt.bindLong(1, value.getIid());
        stmt.bindLong(2, value.getUserId());
        if (value.getNickName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobile());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignature());
        }
        stmt.bindLong(7, value.getSpreaderId());
        stmt.bindLong(8, value.getSpreadCode());
        stmt.bindLong(9, value.getAccountType());
        stmt.bindLong(10, value.getCertifyStatus());
        stmt.bindLong(11, value.getWechatStatus());
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastLoginTime());
        }
        if (value.getInviteCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInviteCode());
        }
        stmt.bindDouble(14, value.getDuolaBond());
        if (value.getDuolaBondLabel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDuolaBondLabel());
        }
        stmt.bindDouble(16, value.getDuolaTreasure());
        if (value.getDuolaTreasureLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDuolaTreasureLabel());
        }
        stmt.bindLong(18, value.getDirectlyFansCount());
        stmt.bindLong(19, value.getBlindboxGoodsCount());
        stmt.bindLong(20, value.getHasPayPassword());
        stmt.bindDouble(21, value.getDuolaCoupon());
        if (value.getDuolaCouponLabel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDuolaCouponLabel());
        }
        stmt.bindDouble(23, value.getContributeValue());
        if (value.getContributeValueLabel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContributeValueLabel());
        }
      }
    };
    // This is the adapter insert uses, stored in the field above.
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an iid of 0, so a new entity whose iid is still 0
        // leaves the column's value to the table definition; any other iid, for example 7, is
        // written as 7 and aborts if 7 is already present.
        return "INSERT OR ABORT INTO `UserInfo` (`iid`,`id`,`nickName`,`avatar`,`mobile`,`signature`,`spreaderId`,`spreadCode`,`accountType`,`certifyStatus`,`wechatStatus`,`lastLoginTime`,`inviteCode`,`douLaBond`,`duoLaBondLabel`,`duoLaTreasure`,`duoLaTreasureLabel`,`directlyFansCount`,`blindboxGoodsCount`,`hasPayPassword`,`duolaCoupon`,`duolaCouponLabel`,`contributeValue`,`contributeValueLabel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Placeholder 1 is the iid and placeholder 2 the user id, matching the first two columns
        // listed in the query.
        stmt.bindLong(1, value.getIid());
        stmt.bindLong(2, value.getUserId());
        // Each nullable text field branches to bindNull, because a null string can't be passed to
        // bindString; the same pattern repeats for every String column up to placeholder 24.
        if (value.getNickName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobile());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignature());
        }
        // Primitive int fields have no null case and are bound straight as longs.
        stmt.bindLong(7, value.getSpreaderId());
        stmt.bindLong(8, value.getSpreadCode());
        stmt.bindLong(9, value.getAccountType());
        stmt.bindLong(10, value.getCertifyStatus());
        stmt.bindLong(11, value.getWechatStatus());
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastLoginTime());
        }
        if (value.getInviteCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInviteCode());
        }
        // Amount fields are doubles and use bindDouble, each followed by its text label at the
        // next placeholder (14 with 15, 16 with 17, 21 with 22, 23 with 24).
        stmt.bindDouble(14, value.getDuolaBond());
        if (value.getDuolaBondLabel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDuolaBondLabel());
        }
        stmt.bindDouble(16, value.getDuolaTreasure());
        if (value.getDuolaTreasureLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDuolaTreasureLabel());
        }
        // hasPayPassword is stored as an integer like the counts beside it, not as a boolean
        // column.
        stmt.bindLong(18, value.getDirectlyFansCount());
        stmt.bindLong(19, value.getBlindboxGoodsCount());
        stmt.bindLong(20, value.getHasPayPassword());
        stmt.bindDouble(21, value.getDuolaCoupon());
        if (value.getDuolaCouponLabel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDuolaCouponLabel());
        }
        stmt.bindDouble(23, value.getContributeValue());
        if (value.getContributeValueLabel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContributeValueLabel());
        }
      }
    };
    // Built but not kept.
    new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UserInfo` SET `iid` = ?,`id` = ?,`nickName` = ?,`avatar` = ?,`mobile` = ?,`signature` = ?,`spreaderId` = ?,`spreadCode` = ?,`accountType` = ?,`certifyStatus` = ?,`wechatStatus` = ?,`lastLoginTime` = ?,`inviteCode` = ?,`douLaBond` = ?,`duoLaBondLabel` = ?,`duoLaTreasure` = ?,`duoLaTreasureLabel` = ?,`directlyFansCount` = ?,`blindboxGoodsCount` = ?,`hasPayPassword` = ?,`duolaCoupon` = ?,`duolaCouponLabel` = ?,`contributeValue` = ?,`contributeValueLabel` = ? WHERE `iid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        stmt.bindLong(1, value.getIid());
        stmt.bindLong(2, value.getUserId());
        if (value.getNickName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobile());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignature());
        }
        stmt.bindLong(7, value.getSpreaderId());
        stmt.bindLong(8, value.getSpreadCode());
        stmt.bindLong(9, value.getAccountType());
        stmt.bindLong(10, value.getCertifyStatus());
        stmt.bindLong(11, value.getWechatStatus());
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastLoginTime());
        }
        if (value.getInviteCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInviteCode());
        }
        stmt.bindDouble(14, value.getDuolaBond());
        if (value.getDuolaBondLabel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDuolaBondLabel());
        }
        stmt.bindDouble(16, value.getDuolaTreasure());
        if (value.getDuolaTreasureLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDuolaTreasureLabel());
        }
        stmt.bindLong(18, value.getDirectlyFansCount());
        stmt.bindLong(19, value.getBlindboxGoodsCount());
        stmt.bindLong(20, value.getHasPayPassword());
        stmt.bindDouble(21, value.getDuolaCoupon());
        if (value.getDuolaCouponLabel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDuolaCouponLabel());
        }
        stmt.bindDouble(23, value.getContributeValue());
        if (value.getContributeValueLabel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContributeValueLabel());
        }
        stmt.bindLong(25, value.getIid());
      }
    };
    // handleMultiple runs this statement once per entity in a list. An entity whose iid matches no
    // row deletes nothing and raises no error.
    this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserInfo` WHERE `iid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Only the key is bound, so an entity built with just the right iid is enough to remove
        // its row.
        stmt.bindLong(1, value.getIid());
      }
    };
    this.__preparedStmtOfDeleteUserInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM UserInfo";
        return _query;
      }
    };
  }

  // An empty list, because every column maps directly to an int, double or String without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final UserInfo user) {
    // Room throws here if the call is made from inside a coroutine-based suspending transaction,
    // where this blocking path must not be used.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, for example on a duplicate iid under OR ABORT,
    // setTransactionSuccessful is skipped, endTransaction rolls the write back, and the exception
    // reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<UserInfo> observeUserInfo() {
    // limit 1 with no ORDER BY, so when the table holds several rows, which one comes back is left
    // to SQLite.
    final String _sql = "SELECT `UserInfo`.`iid` AS `iid`, `UserInfo`.`id` AS `id`, `UserInfo`.`nickName` AS `nickName`, `UserInfo`.`avatar` AS `avatar`, `UserInfo`.`mobile` AS `mobile`, `UserInfo`.`signature` AS `signature`, `UserInfo`.`spreaderId` AS `spreaderId`, `UserInfo`.`spreadCode` AS `spreadCode`, `UserInfo`.`accountType` AS `accountType`, `UserInfo`.`certifyStatus` AS `certifyStatus`, `UserInfo`.`wechatStatus` AS `wechatStatus`, `UserInfo`.`lastLoginTime` AS `lastLoginTime`, `UserInfo`.`inviteCode` AS `inviteCode`, `UserInfo`.`douLaBond` AS `douLaBond`, `UserInfo`.`duoLaBondLabel` AS `duoLaBondLabel`, `UserInfo`.`duoLaTreasure` AS `duoLaTreasure`, `UserInfo`.`duoLaTreasureLabel` AS `duoLaTreasureLabel`, `UserInfo`.`directlyFansCount` AS `directlyFansCount`, `UserInfo`.`blindboxGoodsCount` AS `blindboxGoodsCount`, `UserInfo`.`hasPayPassword` AS `hasPayPassword`, `UserInfo`.`duolaCoupon` AS `duolaCoupon`, `UserInfo`.`duolaCouponLabel` AS `duolaCouponLabel`, `UserInfo`.`contributeValue` AS `contributeValue`, `UserInfo`.`contributeValueLabel` AS `contributeValueLabel` FROM UserInfo limit 1";
    // Zero arguments because the query has no placeholders; the same acquired statement is reused
    // on every re-run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The array lists the tables whose
    // invalidation makes the Observable run the callable again, so any insert or delete in this
    // class triggers a fresh read.
    return RxRoom.createObservable(__db, false, new String[]{"UserInfo"}, new Callable<UserInfo>() {
      @Override
      public UserInfo call() throws Exception {
        // The query runs on the shared database with no cancellation signal. The cursor is closed
        // in the finally block below even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by alias on every run; getColumnIndexOrThrow throws if
          // the result lacks one of the names, so the aliases in the SELECT must match these
          // strings.
          final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfSpreaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "spreaderId");
          final int _cursorIndexOfSpreadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "spreadCode");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfCertifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "certifyStatus");
          final int _cursorIndexOfWechatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatStatus");
          final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
          final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
          final int _cursorIndexOfDuolaBond = CursorUtil.getColumnIndexOrThrow(_cursor, "douLaBond");
          final int _cursorIndexOfDuolaBondLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "duoLaBondLabel");
          final int _cursorIndexOfDuolaTreasure = CursorUtil.getColumnIndexOrThrow(_cursor, "duoLaTreasure");
          final int _cursorIndexOfDuolaTreasureLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "duoLaTreasureLabel");
          final int _cursorIndexOfDirectlyFansCount = CursorUtil.getColumnIndexOrThrow(_cursor, "directlyFansCount");
          final int _cursorIndexOfBlindboxGoodsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blindboxGoodsCount");
          final int _cursorIndexOfHasPayPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPayPassword");
          final int _cursorIndexOfDuolaCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "duolaCoupon");
          final int _cursorIndexOfDuolaCouponLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "duolaCouponLabel");
          final int _cursorIndexOfContributeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "contributeValue");
          final int _cursorIndexOfContributeValueLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "contributeValueLabel");
          final UserInfo _result;
          // When moveToFirst finds no row, the table is empty and the callable returns null
          // instead of an entity.
          if(_cursor.moveToFirst()) {
            _result = new UserInfo();
            // iid and id are read with getInt, matching the int setters they feed.
            _result.setIid(_cursor.getInt(_cursorIndexOfIid));
            _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            // Text columns are checked with isNull first, so a NULL stored by the bind path above
            // comes back as a Java null rather than going through getString.
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _result.setNickName(null);
            } else {
              _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _result.setAvatar(null);
            } else {
              _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
            }
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _result.setMobile(null);
            } else {
              _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
            }
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _result.setSignature(null);
            } else {
              _result.setSignature(_cursor.getString(_cursorIndexOfSignature));
            }
            // The int status and code fields are copied without null checks, mirroring how they
            // were bound as plain longs.
            _result.setSpreaderId(_cursor.getInt(_cursorIndexOfSpreaderId));
            _result.setSpreadCode(_cursor.getInt(_cursorIndexOfSpreadCode));
            _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _result.setCertifyStatus(_cursor.getInt(_cursorIndexOfCertifyStatus));
            _result.setWechatStatus(_cursor.getInt(_cursorIndexOfWechatStatus));
            if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
              _result.setLastLoginTime(null);
            } else {
              _result.setLastLoginTime(_cursor.getString(_cursorIndexOfLastLoginTime));
            }
            if (_cursor.isNull(_cursorIndexOfInviteCode)) {
              _result.setInviteCode(null);
            } else {
              _result.setInviteCode(_cursor.getString(_cursorIndexOfInviteCode));
            }
            // Each amount is read with getDouble and then its label with the same null check used
            // for other text, keeping the bind pairing of number and label.
            _result.setDuolaBond(_cursor.getDouble(_cursorIndexOfDuolaBond));
            if (_cursor.isNull(_cursorIndexOfDuolaBondLabel)) {
              _result.setDuolaBondLabel(null);
            } else {
              _result.setDuolaBondLabel(_cursor.getString(_cursorIndexOfDuolaBondLabel));
            }
            _result.setDuolaTreasure(_cursor.getDouble(_cursorIndexOfDuolaTreasure));
            if (_cursor.isNull(_cursorIndexOfDuolaTreasureLabel)) {
              _result.setDuolaTreasureLabel(null);
            } else {
              _result.setDuolaTreasureLabel(_cursor.getString(_cursorIndexOfDuolaTreasureLabel));
            }
            _result.setDirectlyFansCount(_cursor.getInt(_cursorIndexOfDirectlyFansCount));
            _result.setBlindboxGoodsCount(_cursor.getInt(_cursorIndexOfBlindboxGoodsCount));
            // hasPayPassword comes back as an int, the same form it was written in.
            _result.setHasPayPassword(_cursor.getInt(_cursorIndexOfHasPayPassword));
            _result.setDuolaCoupon(_cursor.getDouble(_cursorIndexOfDuolaCoupon));
            if (_cursor.isNull(_cursorIndexOfDuolaCouponLabel)) {
              _result.setDuolaCouponLabel(null);
            } else {
              _result.setDuolaCouponLabel(_cursor.getString(_cursorIndexOfDuolaCouponLabel));
            }
            _result.setContributeValue(_cursor.getDouble(_cursorIndexOfContributeValue));
            if (_cursor.isNull(_cursorIndexOfContributeValueLabel)) {
              _result.setContributeValueLabel(null);
            } else {
              _result.setContributeValueLabel(_cursor.getString(_cursorIndexOfContributeValueLabel));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // When the callable is garbage-collected, the query it reused for every re-run is handed
      // back to RoomSQLiteQuery's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final List<UserInfo> users) {
    // Same guard as insert: this call blocks and is rejected inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is deleted in one transaction, so if any single delete throws, none of the
    // list's deletions are kept; an empty list commits a transaction that changes nothing.
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserInfo.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserInfo() {
    // The statement is acquired before the transaction begins and released after it ends, so the
    // compiled statement goes back for reuse even when the delete throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserInfo.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the method discards it, so
      // callers cannot tell an empty table from a cleared one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the same finally block, so a failed delete still
      // frees the shared statement for the next call.
      __preparedStmtOfDeleteUserInfo.release(_stmt);
    }
  }
}
