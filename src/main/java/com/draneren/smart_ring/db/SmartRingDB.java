/*
 * Declares the Room database for the ring's stored records. It gives one process-wide instance and
 * one DAO getter for each of the five record kinds.
 */
package com.draneren.smart_ring.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class SmartRingDB extends RoomDatabase {

    public static final String DB_NAME = "i37.db";
    public static SmartRingDB instance;

    /**
     * The first call builds the database from the application context, so no shorter-lived context
     * is kept, and uses TRUNCATE journal mode. Every later call returns that same object.
     */
    public static SmartRingDB getInstance(Context context) {
        synchronized (SmartRingDB.class) {
            if (instance == null) {
                synchronized (SmartRingDB.class) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(context.getApplicationContext(),
                                SmartRingDB.class, DB_NAME)
                                .setJournalMode(JournalMode.TRUNCATE)
                                .build();
                    }
                }
            }
            return instance;
        }
    }

    public abstract TemperatureDao temperatureDao();

    public abstract BMPDao bmpDao();

    public abstract Spo2Dao spo2Dao();

    public abstract SleepDao sleepDao();

    public abstract StepDao stepDao();
}
