/*
 * Fills a new instance of a bean class from the cursor's current row by reflection, mapping each
 * column name to a field through toFieldName.
 */
package com.ralnolio.common.util;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class CursorUtil {

    public static <T> T cursorToBean(Cursor cursor, Class<T> clz) throws IllegalAccessException, InstantiationException, NoSuchFieldException {
        // Requires an accessible no-argument constructor.
        T ins = clz.newInstance();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // Each column needs a matching field declared directly on clz, otherwise
            // NoSuchFieldException ends the mapping.
            Field f = clz.getDeclaredField(toFieldName(cursor.getColumnName(i)));
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            Class<?> type = f.getType();
            Object val = null;
            if (type == int.class) {
                val = cursor.getInt(i);
            } else if (type == long.class) {
                val = cursor.getLong(i);
            } else if (type == String.class) {
                val = cursor.getString(i);
            } else if (type == float.class) {
                val = cursor.getFloat(i);
            } else if (type == double.class) {
                val = cursor.getDouble(i);
            }
            // Only int, long, String, float and double are read; for any other field type val
            // stays null.
            f.set(ins, val);
        }
        return ins;
    }

    private static String toFieldName(String name) {
        // Turns snake case into camel case: "_user_name" splits into "", "user", "name", the
        // leading empty part is skipped and the result is "userName"; "USER_ID" gives "userId". An
        // empty later part, as in "a__b", makes charAt(0) throw.
        String[] elements = name.split("_");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < elements.length; i++) {
            if (i == 0 && elements[i].isEmpty()) {
                continue;
            }
            String element;
            if (builder.length() == 0) {
                element = elements[i];
            } else {
                builder.append(Character.toUpperCase(elements[i].charAt(0)));
                element = elements[i].substring(1);
            }
            builder.append(element.toLowerCase());
        }
        return builder.toString();
    }


}
