/*
 * Static file logger built on XLog: init configures one file printer a single time, and every
 * level method funnels into write, which logs through XLog at debug level. Until init completes
 * hasInit stays false and all messages are dropped silently. Files rotate by size and are removed
 * after a week without modification.
 */
package com.ralnolio.common.util;

import android.content.Context;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

import com.elvishew.xlog.flattener.Flattener2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;

import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

import com.elvishew.xlog.printer.file.FilePrinter;

public class LogFile {
    public static final String TAG = "LogFile";
    private static boolean hasInit = false;
    private static String logDir = "";

    public static void d(String tag, String content) {
        write(tag, content);
    }

    public static void e(String tag, String content) {
        write(tag, content);
    }

    public static void i(String tag, String content) {
        write(tag, content);
    }

    public static void init(Context context) {
        if (hasInit) {
            return;
        }
        context = context.getApplicationContext();

        DateFileNameGenerator fileNameGenerator = new DateFileNameGenerator() {
            @Override
            public String generateFileName(int level, long timestamp) {
                // Keeps the date-based name from the parent generator and appends a .txt
                // extension.
                return super.generateFileName(level, timestamp) + ".txt";
            }
        };

        Flattener2 formatStrategy = new Flattener2() {
            @Override
            public CharSequence flatten(long timestamp, int level, String tag, String message) {
                // A new formatter per line, since SimpleDateFormat is not thread-safe; lines read
                // as time with milliseconds|level name|tag: message.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
                return simpleDateFormat.format(timestamp) + "|" + LogLevel.getLevelName(level) + "|" + tag + ": " + message;
            }
        };

        String target;
        File externalDir = context.getExternalFilesDir(null);
        // Prefers the app's external files directory when it exists and is writable, else internal
        // storage; either way logs go into a logs subfolder.
        if (externalDir != null && externalDir.canWrite()) {
            target = externalDir.getAbsolutePath() + File.separator + "logs";
        } else {
            target = context.getFilesDir().getAbsolutePath() + File.separator + "logs";
        }
        logDir = target;
        // Integer.MIN_VALUE is the lowest level, so nothing is filtered by level. A file is backed
        // up at 10485760 bytes (10 × 1024 × 1024) with one backup kept, and files unmodified for 7
        // days are deleted.
        XLog.init(Integer.MIN_VALUE, new FilePrinter.Builder(target)
                .fileNameGenerator(fileNameGenerator)
                .backupStrategy(new FileSizeBackupStrategy2(10485760L, 1))
                .cleanStrategy(new FileLastModifiedCleanStrategy(TimeUnit.DAYS.toMillis(7))).flattener(formatStrategy).build());

        hasInit = true;
    }

    public static void w(String tag, String content) {
        write(tag, content);
    }

    private static void write(String tag, String content) {
        if (!hasInit) {
            return;
        }
        try {
            // Builds a tagged logger per call; any Throwable is caught so a logging failure does
            // not reach the caller.
            XLog.tag(tag).build().d(content);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
