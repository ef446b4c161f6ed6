/*
 * Implements SmartRingDB for Room. It creates, drops and validates the five tables t_temperature,
 * t_bmp, t_spo2, t_sleep and t_step, watches them for change notifications, wipes them on request,
 * and hands out one lazily built DAO per table. createOpenHelper wires a RoomOpenHelper delegate
 * into the SQLite open helper, so table creation, schema checks and open callbacks run when the
 * file is opened. The DAO getters pass this object in as their database and lock on it while
 * building.
 */
package com.draneren.smart_ring.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public final class SmartRingDB_Impl extends SmartRingDB {
  /**
   * Volatile, so the unlocked read in temperatureDao sees a fully built instance once another
   * thread has stored it; the four fields below follow the same rule.
   */
  private volatile TemperatureDao _temperatureDao;

  private volatile BMPDao _bMPDao;

  private volatile Spo2Dao _spo2Dao;

  private volatile SleepDao _sleepDao;

  private volatile StepDao _stepDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. Room calls createAllTables for a fresh file and
    // onValidateSchema to check the tables it finds.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table has an AUTOINCREMENT integer id, which lets the DAO inserts pass NULL for id
        // and leave the choice to SQLite. All other columns are NOT NULL, so the DAOs must always
        // bind a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_temperature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `temperature` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_bmp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `hrs` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_spo2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `spo2` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `fallAsleepExtent` INTEGER NOT NULL, `manualExtent` INTEGER NOT NULL, `fallAsleepType` INTEGER NOT NULL, `wearType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_step` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `count` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash has to equal the first hash passed to RoomOpenHelper below. On open,
        // Room compares the two and rejects the file when they differ.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '968c01c5cf70e3016c2849242f073bd7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same five tables that createAllTables makes, then tells each registered
        // callback that the data was destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `t_temperature`");
        _db.execSQL("DROP TABLE IF EXISTS `t_bmp`");
        _db.execSQL("DROP TABLE IF EXISTS `t_spo2`");
        _db.execSQL("DROP TABLE IF EXISTS `t_sleep`");
        _db.execSQL("DROP TABLE IF EXISTS `t_step`");
        // The callback list may be null when the builder received no callbacks, so it is checked
        // before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored and the invalidation tracker started before the user
        // callbacks run. A callback that queries therefore already finds a working database and
        // change tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before a migration runs. The tables created
        // here are ordinary tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The checks run in table order, and the first mismatch returns a failure
        // showing the expected and found shapes. The Column arguments are name, SQL type, NOT NULL
        // flag and primary-key position, which is 1 for id and 0 for the rest. These must match
        // createAllTables exactly.
        final HashMap<String, TableInfo.Column> _columnsTTemperature = new HashMap<String, TableInfo.Column>(3);
        _columnsTTemperature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTTemperature.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTTemperature.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTTemperature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTTemperature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTTemperature = new TableInfo("t_temperature", _columnsTTemperature, _foreignKeysTTemperature, _indicesTTemperature);
        final TableInfo _existingTTemperature = TableInfo.read(_db, "t_temperature");
        // Example: if the file's t_temperature held temperature as INTEGER instead of REAL, the
        // column maps differ and equals is false. Validation stops here without checking the later
        // tables.
        if (! _infoTTemperature.equals(_existingTTemperature)) {
          return new RoomOpenHelper.ValidationResult(false, "t_temperature(com.draneren.smart_ring.bean.TemperatureBean).\n"
                  + " Expected:\n" + _infoTTemperature + "\n"
                  + " Found:\n" + _existingTTemperature);
        }
        final HashMap<String, TableInfo.Column> _columnsTBmp = new HashMap<String, TableInfo.Column>(3);
        _columnsTBmp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBmp.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBmp.put("hrs", new TableInfo.Column("hrs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBmp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBmp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTBmp = new TableInfo("t_bmp", _columnsTBmp, _foreignKeysTBmp, _indicesTBmp);
        final TableInfo _existingTBmp = TableInfo.read(_db, "t_bmp");
        if (! _infoTBmp.equals(_existingTBmp)) {
          return new RoomOpenHelper.ValidationResult(false, "t_bmp(com.draneren.smart_ring.bean.BMPBean).\n"
                  + " Expected:\n" + _infoTBmp + "\n"
                  + " Found:\n" + _existingTBmp);
        }
        final HashMap<String, TableInfo.Column> _columnsTSpo2 = new HashMap<String, TableInfo.Column>(3);
        _columnsTSpo2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSpo2.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSpo2.put("spo2", new TableInfo.Column("spo2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTSpo2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTSpo2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTSpo2 = new TableInfo("t_spo2", _columnsTSpo2, _foreignKeysTSpo2, _indicesTSpo2);
        final TableInfo _existingTSpo2 = TableInfo.read(_db, "t_spo2");
        if (! _infoTSpo2.equals(_existingTSpo2)) {
          return new RoomOpenHelper.ValidationResult(false, "t_spo2(com.draneren.smart_ring.bean.Spo2Bean).\n"
                  + " Expected:\n" + _infoTSpo2 + "\n"
                  + " Found:\n" + _existingTSpo2);
        }
        // The capacity is 6 because t_sleep has six columns; the other four tables have three.
        final HashMap<String, TableInfo.Column> _columnsTSleep = new HashMap<String, TableInfo.Column>(6);
        _columnsTSleep.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSleep.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSleep.put("fallAsleepExtent", new TableInfo.Column("fallAsleepExtent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSleep.put("manualExtent", new TableInfo.Column("manualExtent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSleep.put("fallAsleepType", new TableInfo.Column("fallAsleepType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSleep.put("wearType", new TableInfo.Column("wearType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTSleep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTSleep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTSleep = new TableInfo("t_sleep", _columnsTSleep, _foreignKeysTSleep, _indicesTSleep);
        final TableInfo _existingTSleep = TableInfo.read(_db, "t_sleep");
        if (! _infoTSleep.equals(_existingTSleep)) {
          return new RoomOpenHelper.ValidationResult(false, "t_sleep(com.draneren.smart_ring.bean.SleepBean).\n"
                  + " Expected:\n" + _infoTSleep + "\n"
                  + " Found:\n" + _existingTSleep);
        }
        final HashMap<String, TableInfo.Column> _columnsTStep = new HashMap<String, TableInfo.Column>(3);
        _columnsTStep.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTStep.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTStep.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTStep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTStep = new TableInfo("t_step", _columnsTStep, _foreignKeysTStep, _indicesTStep);
        final TableInfo _existingTStep = TableInfo.read(_db, "t_step");
        if (! _infoTStep.equals(_existingTStep)) {
          return new RoomOpenHelper.ValidationResult(false, "t_step(com.draneren.smart_ring.bean.StepBean).\n"
                  + " Expected:\n" + _infoTStep + "\n"
                  + " Found:\n" + _existingTStep);
        }
        // Reached only when all five tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "968c01c5cf70e3016c2849242f073bd7", "8397340900d7f9f1101813e474c58a1b");
    // The file name comes from the configuration, so the helper opens the file named when the
    // database was built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only the five base tables
    // are watched for writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_temperature","t_bmp","t_spo2","t_sleep","t_step");
  }

  @Override
  public void clearAllTables() {
    // Room throws if this runs on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_temperature`");
      _db.execSQL("DELETE FROM `t_bmp`");
      _db.execSQL("DELETE FROM `t_spo2`");
      _db.execSQL("DELETE FROM `t_sleep`");
      _db.execSQL("DELETE FROM `t_step`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full checkpoint moves any write-ahead-log pages into the
      // main file, and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is
      // still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no automatic migrations, so this list and the spec set below are both empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. BMPDao and
    // SleepDao report empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TemperatureDao.class, TemperatureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BMPDao.class, BMPDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Spo2Dao.class, Spo2Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StepDao.class, StepDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TemperatureDao temperatureDao() {
    if (_temperatureDao != null) {
      return _temperatureDao;
    } else {
      synchronized(this) {
        if(_temperatureDao == null) {
          _temperatureDao = new TemperatureDao_Impl(this);
        }
        return _temperatureDao;
      }
    }
  }

  @Override
  public BMPDao bmpDao() {
    if (_bMPDao != null) {
      return _bMPDao;
    } else {
      synchronized(this) {
        if(_bMPDao == null) {
          _bMPDao = new BMPDao_Impl(this);
        }
        return _bMPDao;
      }
    }
  }

  @Override
  public Spo2Dao spo2Dao() {
    if (_spo2Dao != null) {
      return _spo2Dao;
    } else {
      synchronized(this) {
        if(_spo2Dao == null) {
          _spo2Dao = new Spo2Dao_Impl(this);
        }
        return _spo2Dao;
      }
    }
  }

  @Override
  public SleepDao sleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    } else {
      synchronized(this) {
        if(_sleepDao == null) {
          _sleepDao = new SleepDao_Impl(this);
        }
        return _sleepDao;
      }
    }
  }

  @Override
  public StepDao stepDao() {
    if (_stepDao != null) {
      return _stepDao;
    } else {
      synchronized(this) {
        if(_stepDao == null) {
          _stepDao = new StepDao_Impl(this);
        }
        return _stepDao;
      }
    }
  }
}
