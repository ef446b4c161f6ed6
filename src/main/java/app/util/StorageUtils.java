/*
 * Reports whether shared external storage is mounted and builds the app's external cache directory
 * path. When the system gives no cache directory, the path is assembled under Android/data
 * instead. The root and DCIM paths are computed once, when the class loads.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
    public static String EMPTY_PATH = "";

    public static String dcimPath = externalRoot + "/DCIM/";

    /**
     * 返回外部存储是否可用(挂载到手机系统，并具有读写权限)
     *
     * @return 可用返回true，否则返回false
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static String getCacheDirPath(Context context) {
        // Returns null when storage is not mounted, so callers must check the result before
        // building file paths.
        if (!isExternalStorageMounted()) {
            return null;
        }
        StringBuilder dir_path = new StringBuilder();
        File file = context.getExternalCacheDir();
        if (file != null) {
            dir_path.append(file.getAbsolutePath());
        } else {
            dir_path.append(Environment.getExternalStorageDirectory().getPath());
            dir_path.append("/Android/data/")
                    .append(context.getPackageName())
                    .append("/cache/");
        }
        // A separator is appended in both branches, so callers can add a file name directly.
        dir_path.append(File.separator);
        return dir_path.toString();
    }
}
