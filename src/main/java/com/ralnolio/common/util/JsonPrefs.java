/*
 * Persists one object as pretty JSON in a file at a fixed, non-empty path and reads it back as a
 * given class.
 */
package com.ralnolio.common.util;

import android.text.TextUtils;

/**
 * 使用JSON本地化一个JavaBean
 */
public class JsonPrefs {
    private final String path;

    private JsonPrefs(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("path is null!");
        }
        this.path = path;
    }

    /**
     * 生成新实例
     *
     * @param path 文件路径
     */
    public static JsonPrefs getNewInstance(String path) {
        return new JsonPrefs(path);
    }

    /**
     * 读取对象
     *
     * @param classOfT 对象类型
     * @return 读取的对象
     */
    public <T> T read(Class<T> classOfT) {
        // Stays null for a missing file, empty content or any read or parse failure, so callers
        // must check for null.
        T result = null;
        try {
            String json = IoUtil.readAllText(path);
            if (!TextUtils.isEmpty(json)) {
                result = JsonUtils.fromJson(json, classOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 写对象到本地
     *
     * @param object 对象
     * @return 是否成功
     */
    public boolean write(Object object) {
        // Overwrites the whole file; getBytes uses the platform default charset, as readAllText
        // does when reading back.
        return IoUtil.write(path, JsonUtils.toPrettyJson(object).getBytes(), false);
    }
}
