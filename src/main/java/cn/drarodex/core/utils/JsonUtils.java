/*
 * Gson wrappers over one shared default Gson instance; the parse helpers return null instead of
 * throwing.
 */
package cn.drarodex.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Json 工具：解析失败或为空时返回 null
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T getJsonObject(String json, Class<T> cls) {
        // Whatever StringUtils.isStrEmpty treats as empty gives null without parsing.
        if (StringUtils.isStrEmpty(json)) return null;
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getJsonList(String json, Class<T> cls) {
        if (StringUtils.isStrEmpty(json)) return null;
        try {
            List<T> list = new ArrayList<>();
            // The text must be a JSON array; any other shape or a bad element throws, caught
            // below, so the whole result is null rather than a partial list.
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(gson.fromJson(e, cls));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
