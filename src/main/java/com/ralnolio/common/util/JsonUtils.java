/*
 * Thin wrappers over fastjson that parse JSON into a class and serialize objects with fields
 * sorted by name, either compact or pretty-printed.
 */
package com.ralnolio.common.util;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Array;
import java.util.Collection;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    /**
     * 对象解析
     *
     * @param json     json
     * @param classOfT 对象类型
     * @return 解析到的对象
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return JSON.parseObject(json, classOfT);
    }

    private static boolean isArray(Object object) {
        return object instanceof Collection || object.getClass().isArray() && Array.getLength(object) == 0;
    }

    /**
     * 创建json对象
     *
     * @param object 可空
     * @return json
     */
    public static String toJson(Object object) {
        if (object == null) {
            // A null argument is replaced by a plain Object, so the serializer never receives
            // null.
            object = new Object();
        }
        try {
            return JSON.toJSONString(object, SerializerFeature.SortField);
        } catch (Exception e) {
            e.printStackTrace();
            // Serialization failures fall back to a literal "[]" or "{}" chosen by isArray instead
            // of throwing.
            return isArray(object) ? "[]" : "{}";
        }
    }

    /**
     * 创建格式化json对象
     *
     * @param object 可空
     * @return 格式化json
     */
    public static String toPrettyJson(Object object) {
        if (object == null) {
            object = new Object();
        }
        // Unlike toJson, exceptions from fastjson propagate to the caller.
        return JSON.toJSONString(object, SerializerFeature.SortField, SerializerFeature.PrettyFormat);
    }
}
