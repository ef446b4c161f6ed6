/*
 * Holds one Gson instance, built when the class loads, behind conversion helpers that tolerate
 * null. The instance writes characters such as <, > and & unescaped and reads a JsonObject target
 * as the parsed tree itself. The from-JSON helpers return null for null or empty text, a null
 * target or malformed JSON.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public class GsonUtils {
    public static Gson gson = null;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(JsonObject.class, new JsonDeserializer<Object>() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // getAsJsonObject throws IllegalStateException for an array or primitive element,
                // so a JsonObject target needs an object in the JSON.
                return json.getAsJsonObject();
            }
        });
        gson = builder.disableHtmlEscaping()
                .create();
    }


    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        if (json == null || "".equals(json) || classOfT == null)
            return t;
        try {
            // Only JsonSyntaxException is swallowed, and other exceptions thrown during conversion
            // reach the caller.
            t = gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            //do nothing
        }
        return t;
    }

    public static <T> T fromJsonType(String json, TypeToken<T> typeToken) {
        T t = null;
        if (json == null || "".equals(json) || typeToken == null)
            return t;
        try {
            t = gson.fromJson(json, typeToken.getType());
        } catch (JsonSyntaxException e) {
            //do nothing
        }
        return t;
    }

    public static String toJson(Object obj) {
        // A null object gives null rather than the text "null".
        if (obj == null)
            return null;
        return gson.toJson(obj);
    }
}
