/*
 * Room adapters for t_spo2: the insert statement binds id, recordTime and spo2, the delete binds
 * only id, and the update binds all three and then id again for its WHERE. Each public method
 * fails fast inside a suspending transaction, opens a transaction, runs its adapter over every
 * bean and marks success only if nothing threw. endTransaction in finally then commits, or rolls
 * back the whole batch.
 */
package com.draneren.smart_ring.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draneren.smart_ring.bean.Spo2Bean;

import java.util.Collections;
import java.util.List;

/**
 * Writes t_spo2 rows; each call runs its whole batch in one transaction, as BMPDao_Impl does.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Spo2Dao_Impl implements Spo2Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Spo2Bean> __insertionAdapterOfSpo2Bean;

  private final EntityDeletionOrUpdateAdapter<Spo2Bean> __deletionAdapterOfSpo2Bean;

  private final EntityDeletionOrUpdateAdapter<Spo2Bean> __updateAdapterOfSpo2Bean;

  public Spo2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a bean whose id already exists replaces that row instead of failing.
    this.__insertionAdapterOfSpo2Bean = new EntityInsertionAdapter<Spo2Bean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new AUTOINCREMENT key.
        return "INSERT OR REPLACE INTO `t_spo2` (`id`,`recordTime`,`spo2`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Spo2Bean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindLong(3, value.spo2);
      }
    };
    this.__deletionAdapterOfSpo2Bean = new EntityDeletionOrUpdateAdapter<Spo2Bean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_spo2` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Spo2Bean value) {
        stmt.bindLong(1, value.id);
      }
    };
    // With OR ABORT a constraint violation throws out of handleMultiple and skips
    // setTransactionSuccessful, so the whole batch rolls back.
    this.__updateAdapterOfSpo2Bean = new EntityDeletionOrUpdateAdapter<Spo2Bean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `t_spo2` SET `id` = ?,`recordTime` = ?,`spo2` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Spo2Bean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindLong(3, value.spo2);
        // The WHERE gets the same id as the SET, so an update never changes a row's key.
        stmt.bindLong(4, value.id);
      }
    };
  }

  // Empty: every column is bound directly with bindLong.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(Spo2Bean... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpo2Bean.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Spo2Bean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each statement changed; example: three beans, one of whose
      // ids is not in the table, give 2.
      _total +=__deletionAdapterOfSpo2Bean.handleMultiple(params);
      __db.setTransactionSuccessful();
      // Returned inside try; finally still ends the transaction before the caller gets the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Spo2Bean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSpo2Bean.handleMultiple(params);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
