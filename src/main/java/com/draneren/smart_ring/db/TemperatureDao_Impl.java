/*
 * Binds TemperatureBean fields into t_temperature statements: recordTime and id as longs and
 * temperature as a double, in the order of each statement's placeholders. The insert replaces an
 * existing row with the same id, delete matches on id alone, and update sets all columns where the
 * id matches. Each public method refuses a suspending transaction and runs its batch inside a
 * transaction of its own. It commits only after the adapter returned normally, so one failing bean
 * undoes the rest.
 */
package com.draneren.smart_ring.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draneren.smart_ring.bean.TemperatureBean;

import java.util.Collections;
import java.util.List;

/**
 * Writes t_temperature rows; each call runs its whole batch in one transaction, as BMPDao_Impl does.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemperatureDao_Impl implements TemperatureDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TemperatureBean> __insertionAdapterOfTemperatureBean;

  private final EntityDeletionOrUpdateAdapter<TemperatureBean> __deletionAdapterOfTemperatureBean;

  private final EntityDeletionOrUpdateAdapter<TemperatureBean> __updateAdapterOfTemperatureBean;

  public TemperatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE turns a clash on id into an overwrite rather than an error.
    this.__insertionAdapterOfTemperatureBean = new EntityInsertionAdapter<TemperatureBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new AUTOINCREMENT key.
        return "INSERT OR REPLACE INTO `t_temperature` (`id`,`recordTime`,`temperature`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        // Unlike the other columns, the temperature is bound with bindDouble, so a value such as
        // 36.6 keeps its fraction.
        stmt.bindDouble(3, value.temperature);
      }
    };
    this.__deletionAdapterOfTemperatureBean = new EntityDeletionOrUpdateAdapter<TemperatureBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_temperature` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    // OR ABORT: a failing row throws out of handleMultiple, and the finally block rolls back every
    // update of the call.
    this.__updateAdapterOfTemperatureBean = new EntityDeletionOrUpdateAdapter<TemperatureBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `t_temperature` SET `id` = ?,`recordTime` = ?,`temperature` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindDouble(3, value.temperature);
        // The WHERE id equals the SET id, so update never changes a row's key.
        stmt.bindLong(4, value.id);
      }
    };
  }

  // Empty, since every field binds directly with bindLong or bindDouble.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(TemperatureBean... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemperatureBean.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(TemperatureBean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted in total; example: two beans both with id 4 delete one
      // row, giving 1.
      _total +=__deletionAdapterOfTemperatureBean.handleMultiple(params);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(TemperatureBean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfTemperatureBean.handleMultiple(params);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
