/*
 * Stores and reads ConnectedWifi records in the connected_wifi table through one RoomDatabase. The
 * constructor builds three statement adapters: insert-or-replace, delete by id and update by id.
 * Each write method runs its adapter inside its own transaction. The two query methods share one
 * row mapping: column indices are looked up by name once, each row becomes a ConnectedWifi whose
 * id is set after construction, and the cursor and pooled statement are released in finally
 * blocks.
 */
package com.melrelix.gateway.mg7.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrelix.gateway.mg7.room.entity.ConnectedWifi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WifiInfoDao_Impl implements WifiInfoDao {
  // Shared by all three adapters and by every method; each write opens and ends its own
  // transaction on it.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ConnectedWifi> insertionAdapterOfConnectedWifi;

  private final EntityDeletionOrUpdateAdapter<ConnectedWifi> deletionAdapterOfConnectedWifi;

  private final EntityDeletionOrUpdateAdapter<ConnectedWifi> updateAdapterOfConnectedWifi;

  public WifiInfoDao_Impl(RoomDatabase db) {
    this.db = db;
    // A ConnectedWifi whose id is 0 is written with a NULL id through nullif, which leaves the
    // database to supply it. Any other id is written as given, and OR REPLACE lets the new row
    // replace a row that conflicts on a key, such as an existing row with that id.
    this.insertionAdapterOfConnectedWifi = new EntityInsertionAdapter<ConnectedWifi>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `connected_wifi` (`mac`,`ssid`,`bssid`,`password`,`createTime`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedWifi value) {
        // Nullable string fields are bound as SQL NULL instead of being passed to bindString;
        // positions 1 to 4 must keep the column order written in the INSERT.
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
        // createTime and id are primitives bound as longs, so these two positions are never NULL.
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getId());
      }
    };
    // Matches on id alone, so the other fields of the passed object play no part, and an id with
    // no row deletes nothing.
    this.deletionAdapterOfConnectedWifi = new EntityDeletionOrUpdateAdapter<ConnectedWifi>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `connected_wifi` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedWifi value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice: position 6 writes it into the row and position 7 selects the row, so
    // the stored id never changes. OR ABORT makes a constraint violation fail the statement.
    this.updateAdapterOfConnectedWifi = new EntityDeletionOrUpdateAdapter<ConnectedWifi>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `connected_wifi` SET `mac` = ?,`ssid` = ?,`bssid` = ?,`password` = ?,`createTime` = ?,`id` = ? WHERE `id` = ?";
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
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void addConnectedWifi(final ConnectedWifi info) {
    // All three writes follow the order begin, mark successful, end. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the work back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfConnectedWifi.insert(info);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteConnectedWifi(final ConnectedWifi info) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfConnectedWifi.handle(info);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateConnectedWifi(final ConnectedWifi data) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfConnectedWifi.handle(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ConnectedWifi> queryConnectedWifi() {
    final String _sql = "select * from connected_wifi";
    // The statement is taken from a pool with zero arguments and must be handed back through
    // release, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as returned rather than a copied one, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indices are resolved by column name once per query, not once per row, and a missing column
      // throws before any row is read.
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<ConnectedWifi> _result = new ArrayList<ConnectedWifi>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        // The constructor takes the five data columns, so id is read separately and applied with
        // setId.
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

  @Override
  public List<ConnectedWifi> queryConnectedWifi(final String mac) {
    // With a null mac the parameter is bound as NULL, and since mac = NULL is never true in SQL
    // the result is an empty list.
    final String _sql = "select * from connected_wifi where mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // From here on the mapping matches the unfiltered query above, so a change to one should be
      // mirrored in the other.
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ConnectedWifi> _result = new ArrayList<ConnectedWifi>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  // Every column maps to a String or a long, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
