package com.ralnolio.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the single "draneren_config" preferences file; every read and write goes to that file.
 */
public class SharedPrefs {

    /**
     * 单例
     */
    private static SharedPrefs instance;
    /**
     * SharedPreferences的名字
     */
    private static final String PREF_NAME = "draneren_config";

    /**
     * 用于保存数据的SharedPreferences
     */
    private SharedPreferences sharedPreferences;
    /**
     * One editor is reused for every write, and each write method applies it straight away, so
     * nothing stays pending between calls.
     */
    private SharedPreferences.Editor editor;

    private SharedPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    private void applyChanges() {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // reads see them immediately.
        editor.apply();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored. Synchronized so racing
     * first calls build one instance.
     */
    public static synchronized SharedPrefs getInstance(Context context) {
        if (instance == null)
            instance = new SharedPrefs(context);

        return instance;
    }

    /**
     * 清空
     */
    public void clear() {
        // Removes every key in the file, including ones not written through this class.
        editor.clear();
        applyChanges();
    }

    /**
     * 从sharedPreferences中获取布尔型
     *
     * @param key
     * @param defVal
     * @return
     */
    public boolean getBoolean(String key, boolean defVal) {
        return sharedPreferences.getBoolean(key, defVal);
    }

    /**
     * 从sharedPreferences中获取Int型
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * 从sharedPreferences中获取String
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * 删除
     *
     * @param key
     */
    public void remove(String key) {
        editor.remove(key);
        applyChanges();
    }

    /**
     * 保存布尔型到SharedPrefs中
     *
     * @param key
     * @param value
     */
    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        applyChanges();
    }

    /**
     * 保存int值到SharedPrefs中
     *
     * @param key
     * @param value
     */
    public void saveInt(String key, int value) {
        editor.putInt(key, value);
        applyChanges();
    }

    /**
     * 保存String到SharedPrefs中
     *
     * @param key
     * @param value
     */
    public void saveString(String key, String value) {
        editor.putString(key, value);
        applyChanges();
    }
}
