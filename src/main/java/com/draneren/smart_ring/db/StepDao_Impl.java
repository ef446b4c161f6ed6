/*
 * Statements for t_step: insert binds id, recordTime and count; delete binds the id alone; update
 * binds the three values and the id once more for its WHERE. Every public method checks it is not
 * in a suspending transaction, begins one, runs the adapter over all beans and calls
 * setTransactionSuccessful only when no exception came. The endTransaction in finally commits that
 * work, or otherwise undoes every row of the batch.
 */
package com.draneren.smart_ring.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draneren.smart_ring.bean.StepBean;

import java.util.Collections;
import java.util.List;

/**
 * Writes t_step rows; each call runs its whole batch in one transaction, as BMPDao_Impl does.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StepDao_Impl implements StepDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StepBean> __insertionAdapterOfStepBean;

  private final EntityDeletionOrUpdateAdapter<StepBean> __deletionAdapterOfStepBean;

  private final EntityDeletionOrUpdateAdapter<StepBean> __updateAdapterOfStepBean;

  public StepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE: inserting a bean with an id already in t_step overwrites that row.
    this.__insertionAdapterOfStepBean = new EntityInsertionAdapter<StepBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new AUTOINCREMENT key.
        return "INSERT OR REPLACE INTO `t_step` (`id`,`recordTime`,`count`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindLong(3, value.count);
      }
    };
    this.__deletionAdapterOfStepBean = new EntityDeletionOrUpdateAdapter<StepBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_step` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepBean value) {
        // Only the key is bound; a bean whose id is in no row deletes nothing and adds 0.
        stmt.bindLong(1, value.id);
      }
    };
    // OR ABORT: a constraint failure throws, setTransactionSuccessful is skipped and the batch is
    // rolled back.
    this.__updateAdapterOfStepBean = new EntityDeletionOrUpdateAdapter<StepBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `t_step` SET `id` = ?,`recordTime` = ?,`count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindLong(3, value.count);
        // Same id as the SET's first value, so the key of an existing row is left unchanged.
        stmt.bindLong(4, value.id);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(StepBean... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStepBean.insert(params);
      // Without this mark endTransaction would roll back every inserted bean.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(StepBean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the rows changed per bean; example: two beans that are both found give 2, and an
      // empty array gives 0.
      _total +=__deletionAdapterOfStepBean.handleMultiple(params);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(StepBean... params) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfStepBean.handleMultiple(params);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
