/*
 * Implements CityDao against a RoomDatabase. Each method prepares a pooled RoomSQLiteQuery, then
 * wraps the read in Maybe.fromCallable, so the SQL runs only when the Maybe is subscribed. The
 * callable opens a cursor, looks up the four aliased columns once, copies each row into a new
 * CityTuple and closes the cursor. The prepared query is released only when the callable object is
 * finalized, which lets the same Maybe be subscribed again with its bound argument intact.
 */
package com.fenlaria.sport.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fenlaria.sport.persistence.entity.CityTuple;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl implements CityDao {
  // The database every query runs against, supplied once by the constructor and never replaced.
  private final RoomDatabase __db;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Maybe<List<CityTuple>> queryAll() {
    final String _sql = "SELECT c.name,c.code,p.name as provinceName,p.code as provinceCode FROM province p,city c WHERE c.provinceCode=p.code order by p.code ASC";
    // Zero bind slots, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database at this point. call() runs on the subscribing thread, once per
    // subscription, and an empty result yields an empty list rather than an empty Maybe.
    return Maybe.fromCallable(new Callable<List<CityTuple>>() {
      @Override
      public List<CityTuple> call() throws Exception {
        // false skips copying the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop, so a missing alias throws here
          // instead of failing on each row.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceCode");
          // Presized to the row count so the list does not grow while it fills.
          final List<CityTuple> _result = new ArrayList<CityTuple>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityTuple _item;
            _item = new CityTuple();
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpProvinceName;
            _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            _item.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            _item.setProvinceCode(_tmpProvinceCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released here rather than in call() because the Maybe may be subscribed more than once,
        // and each run reuses this bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<CityTuple>> queryByName(final String name) {
    final String _sql = "SELECT c.name,c.code,p.name as provinceName,p.code as provinceCode FROM province p,city c WHERE c.name LIKE ? AND c.provinceCode=p.code order by p.code ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound now, when the method is called, so every later subscription searches
    // with this value. A null name binds SQL NULL, and LIKE NULL matches no row, which gives an
    // empty list.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return Maybe.fromCallable(new Callable<List<CityTuple>>() {
      @Override
      public List<CityTuple> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceCode");
          final List<CityTuple> _result = new ArrayList<CityTuple>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityTuple _item;
            _item = new CityTuple();
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpProvinceName;
            _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            _item.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            _item.setProvinceCode(_tmpProvinceCode);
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
    });
  }
}
