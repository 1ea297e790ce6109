/*
 * Stores, removes, edits and lists ConnectedWifi records in the `wifi` table through Room. The
 * constructor builds one adapter per kind of write, and each adapter fixes its SQL text and how
 * the object's getters fill the ? slots. The three write methods each run their adapter inside a
 * transaction on the shared RoomDatabase. The two reads run a select ordered by createTime
 * descending and turn each cursor row back into a ConnectedWifi, setting id after construction
 * because the constructor takes only the other five columns.
 */
package com.melrelix.v3.busi_msr01_wifi4g.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConnectedWifi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WifiInfoDao_Impl implements WifiInfoDao {
  // Database shared by the three adapters and every method; all statements below run against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConnectedWifi> __insertionAdapterOfConnectedWifi;

  private final EntityDeletionOrUpdateAdapter<ConnectedWifi> __deletionAdapterOfConnectedWifi;

  private final EntityDeletionOrUpdateAdapter<ConnectedWifi> __updateAdapterOfConnectedWifi;

  public WifiInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnectedWifi = new EntityInsertionAdapter<ConnectedWifi>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than 0, and OR REPLACE makes an insert that
        // conflicts with an existing row overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `wifi` (`mac`,`ssid`,`bssid`,`password`,`createTime`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedWifi value) {
        // Slots 1 to 6 follow the column list in the insert text; the four text columns bind NULL
        // when their getter returns null, while createTime and id are longs and are always bound.
        if (value.getMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMac());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsid());
        }
        if (value.getBssid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBssid());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfConnectedWifi = new EntityDeletionOrUpdateAdapter<ConnectedWifi>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so only getId of the passed object matters; an id with no matching
        // row deletes nothing.
        return "DELETE FROM `wifi` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedWifi value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfConnectedWifi = new EntityDeletionOrUpdateAdapter<ConnectedWifi>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement when it breaks a constraint instead of replacing other
        // rows.
        return "UPDATE OR ABORT `wifi` SET `mac` = ?,`ssid` = ?,`bssid` = ?,`password` = ?,`createTime` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedWifi value) {
        if (value.getMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMac());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsid());
        }
        if (value.getBssid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBssid());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        stmt.bindLong(5, value.getCreateTime());
        // The id is bound twice: slot 6 writes it back in the SET list and slot 7 picks the row in
        // WHERE, so an object with id 7 rewrites only the row whose id is 7 and leaves that id
        // unchanged.
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void addConnectedWifi(final ConnectedWifi info) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConnectedWifi.insert(info);
      // Only a marked transaction is committed by endTransaction; if insert throws, this line is
      // skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteConnectedWifi(final ConnectedWifi info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's id and runs the delete once.
      __deletionAdapterOfConnectedWifi.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConnectedWifi(final ConnectedWifi data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all seven slots from the object and runs the update once.
      __updateAdapterOfConnectedWifi.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ConnectedWifi> queryConnectedWifi() {
    final String _sql = "select * from wifi order by createTime desc";
    // The statement comes from Room's pool with 0 bound arguments and must be released in the
    // finally block so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a column missing from the
      // result throws here instead of reading the wrong data.
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Capacity is set to the row count so the list does not grow while filling; a table with no
      // rows gives an empty list, not null.
      final List<ConnectedWifi> _result = new ArrayList<ConnectedWifi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConnectedWifi _item;
        final String _tmpMac;
        // A NULL column becomes a null String instead of calling getString on it.
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpBssid;
        if (_cursor.isNull(_cursorIndexOfBssid)) {
          _tmpBssid = null;
        } else {
          _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // The constructor takes five values; the id is read separately and set afterwards.
        _item = new ConnectedWifi(_tmpMac,_tmpSsid,_tmpBssid,_tmpPassword,_tmpCreateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConnectedWifi> queryConnectedWifi(final String mac) {
    final String _sql = "select * from wifi where mac = ? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mac is bound as SQL NULL, and since `mac = NULL` is never true in SQL, that call
    // returns an empty list rather than rows whose mac is null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Same row mapping as the unfiltered query; only rows with the given mac are returned,
      // newest createTime first.
      final List<ConnectedWifi> _result = new ArrayList<ConnectedWifi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConnectedWifi _item;
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpBssid;
        if (_cursor.isNull(_cursorIndexOfBssid)) {
          _tmpBssid = null;
        } else {
          _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item = new ConnectedWifi(_tmpMac,_tmpSsid,_tmpBssid,_tmpPassword,_tmpCreateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to a String or long without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
