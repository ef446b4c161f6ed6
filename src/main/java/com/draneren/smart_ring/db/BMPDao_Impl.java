/*
 * Writes BMPBean rows into the t_bmp table through Room. The constructor builds three statement
 * adapters on one shared database handle. insert, delete and update each run their adapter over
 * every given bean inside a single transaction. Each adapter binds bean fields to the ? positions
 * in column order, so its SQL text and its bind order must change together.
 */
package com.draneren.smart_ring.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draneren.smart_ring.bean.BMPBean;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BMPDao_Impl implements BMPDao {
  // Shared by the three adapters and by the transaction calls in each write method.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BMPBean> __insertionAdapterOfBMPBean;

  private final EntityDeletionOrUpdateAdapter<BMPBean> __deletionAdapterOfBMPBean;

  private final EntityDeletionOrUpdateAdapter<BMPBean> __updateAdapterOfBMPBean;

  public BMPDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBMPBean = new EntityInsertionAdapter<BMPBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id;
        // any other id is kept, and OR REPLACE then overwrites a row that already has it. Example:
        // a bean with id 0 adds a new row, and a bean with id 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `t_bmp` (`id`,`recordTime`,`hrs`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BMPBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindLong(3, value.hrs);
      }
    };
    this.__deletionAdapterOfBMPBean = new EntityDeletionOrUpdateAdapter<BMPBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_bmp` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BMPBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfBMPBean = new EntityDeletionOrUpdateAdapter<BMPBean>(__db) {
      @Override
      public String createQuery() {
        // The id is written back to itself and also used to find the row. OR ABORT makes a
        // constraint failure throw instead of skipping the row.
        return "UPDATE OR ABORT `t_bmp` SET `id` = ?,`recordTime` = ?,`hrs` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BMPBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindLong(3, value.hrs);
        // Position 4 repeats the id from position 1; that value selects the row in the WHERE
        // clause.
        stmt.bindLong(4, value.id);
      }
    };
  }

  // Returns an empty list because every column is bound as a plain long and no type converter is
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(BMPBean... params) {
    // Refuses to run inside a Room suspending transaction before opening this blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in one transaction. If any row throws, endTransaction runs without
      // setTransactionSuccessful, and none of the rows is kept.
      __insertionAdapterOfBMPBean.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(BMPBean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean and returns the summed count of rows removed.
      // Only the id is used; a bean whose id matches no row adds 0.
      _total +=__deletionAdapterOfBMPBean.handleMultiple(params);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(BMPBean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The returned total counts changed rows. Beans whose id is absent add 0 and are not
      // inserted.
      _total +=__updateAdapterOfBMPBean.handleMultiple(params);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
