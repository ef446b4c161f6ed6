/*
 * Writes SleepBean rows into t_sleep through Room. The constructor prepares insert, delete and
 * update statement adapters on one database handle. The BaseDao methods wrap their adapter in a
 * single transaction per call, so a batch of beans commits or rolls back as a whole. The bind
 * positions in each adapter follow the column list of its SQL string, and the two must stay
 * aligned when a column is added or moved.
 */
package com.draneren.smart_ring.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draneren.smart_ring.bean.SleepBean;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDao_Impl implements SleepDao {
  // The one handle used by all three adapters and for the begin, commit and end steps.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SleepBean> __insertionAdapterOfSleepBean;

  private final EntityDeletionOrUpdateAdapter<SleepBean> __deletionAdapterOfSleepBean;

  private final EntityDeletionOrUpdateAdapter<SleepBean> __updateAdapterOfSleepBean;

  public SleepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepBean = new EntityInsertionAdapter<SleepBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so the table's AUTOINCREMENT picks a fresh id; a
        // nonzero id replaces the existing row with that id through OR REPLACE. Example: id 0
        // gives a new row, and id 12 overwrites row 12.
        return "INSERT OR REPLACE INTO `t_sleep` (`id`,`recordTime`,`fallAsleepExtent`,`manualExtent`,`fallAsleepType`,`wearType`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindLong(3, value.fallAsleepExtent);
        stmt.bindLong(4, value.manualExtent);
        stmt.bindLong(5, value.fallAsleepType);
        stmt.bindLong(6, value.wearType);
      }
    };
    this.__deletionAdapterOfSleepBean = new EntityDeletionOrUpdateAdapter<SleepBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_sleep` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSleepBean = new EntityDeletionOrUpdateAdapter<SleepBean>(__db) {
      @Override
      public String createQuery() {
        // Sets all six columns and locates the row by the old id. OR ABORT throws on a constraint
        // violation, which undoes the whole batch.
        return "UPDATE OR ABORT `t_sleep` SET `id` = ?,`recordTime` = ?,`fallAsleepExtent` = ?,`manualExtent` = ?,`fallAsleepType` = ?,`wearType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindLong(3, value.fallAsleepExtent);
        stmt.bindLong(4, value.manualExtent);
        stmt.bindLong(5, value.fallAsleepType);
        stmt.bindLong(6, value.wearType);
        // Position 7 binds the same id as position 1 for the WHERE clause, so the row's id is
        // never changed.
        stmt.bindLong(7, value.id);
      }
    };
  }

  // Empty because all fields are bound with bindLong and need no conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(SleepBean... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every bean is written within one transaction. A failure on any bean skips
      // setTransactionSuccessful, so endTransaction rolls all of them back.
      __insertionAdapterOfSleepBean.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SleepBean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the rows deleted across all beans. Matching is by id alone, so the other fields of
      // the bean have no effect.
      _total +=__deletionAdapterOfSleepBean.handleMultiple(params);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(SleepBean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count excludes beans whose id has no row. Those beans are neither changed nor
      // inserted.
      _total +=__updateAdapterOfSleepBean.handleMultiple(params);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
