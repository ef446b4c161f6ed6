/*
 * Wraps one private SharedPreferences file named after the app's package and exposes it through a
 * static instance. init must create that instance, or getInstance returns null. Getters fall back
 * to fixed defaults: false, -1, -1 and the empty string. Objects are stored as the Base64 text of
 * Java serialization and written with apply, while the other writes and removals use commit.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SpHelper {

    public static SpHelper instance;
    public SharedPreferences prefs;
    public SpHelper(Context context) {
        if (prefs == null) {
            // 默认用app的packageName来命名sp的名字
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    /**
     * Reconstruct the object from the passed in string.
     */
    public static Object deserialize(String str) throws IOException, ClassNotFoundException {
        // Base64.DEFAULT decoding accepts the line breaks that the encoding in serialize inserts.
        final byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        final ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
        final ObjectInputStream objectInputStream = new ObjectInputStream(byteStream);
        Object ret = objectInputStream.readObject();
        objectInputStream.close();
        return ret;
    }

    public static SpHelper getInstance() {
        return instance;
    }

    /**
     * Initializes the shared instance if it does not exist yet.
     */
    public static SpHelper init(Context context) {
        if (instance == null) {
            // Keeping the application context means an Activity passed in is not held. Later calls
            // return the first instance whatever context they pass.
            instance = new SpHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Convert the obj to string.
     */
    public static String serialize(Serializable obj) throws IOException {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        final ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
        objectStream.writeObject(obj);
        objectStream.close();
        final byte[] bytes = byteStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, -1l);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public <T> T getObject(String key) {
        String objString = getString(key);
        try {
            // A missing key gives "", which decodes to no bytes, so reading the stream header
            // fails with an IOException and null is returned. The cast is unchecked, so a wrong
            // type surfaces at the caller's assignment.
            return (T) deserialize(objString);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putBoolean2(String key, boolean value) {
        // commit writes synchronously and blocks the calling thread until the file is saved.
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public void putObject(String key, Serializable value) {
        try {
            // Writes through the static instance rather than this one, and a null value is stored
            // as a serialized null.
            getInstance().putStringAsync(key, serialize(value));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void putStringAsync(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background.
        prefs.edit().putString(key, value).apply();
    }

    public void remove2(String key) {
        prefs.edit().remove(key).commit();
    }
}
