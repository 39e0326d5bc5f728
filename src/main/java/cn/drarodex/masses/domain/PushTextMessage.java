/*
 * Copies a push SDK text message into a Serializable form. The constructor keeps the title and
 * content, then parses the custom-content JSON object into a HashMap. JSON nulls become null,
 * primitives become their text, and nested objects or arrays stay as JSON text. For custom content
 * {"id":5,"ext":{"a":1}}, the map holds "5" and the text {"a":1}.
 */
package cn.drarodex.masses.domain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.android.tpush.XGPushTextMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 推送的应用内消息（可序列化，作为 Intent 附加数据传给 MessageHandleService）；
 * 自定义内容的 JSON 文本解析为键值表（值按文本保存，调用方按 String 读取）
 */
public class PushTextMessage implements Serializable {

    private String title;
    private String content;
    /**
     * Declared as HashMap, not Map, so the stored object is a serializable type whenever this
     * message is serialized.
     */
    private HashMap<String, Object> customContent;

    public PushTextMessage(XGPushTextMessage message) {
        this.title = message.getTitle();
        this.content = message.getContent();
        this.customContent = new HashMap<>();
        String json = message.getCustomContent();
        // Null or blank custom content leaves the map empty. Content that is not a JSON object
        // makes getAsJsonObject throw out of the constructor.
        if (json != null && json.trim().length() > 0) {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                customContent.put(entry.getKey(), value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the live map, so changes made by callers show up in this message.
     */
    public Map<String, Object> getCustomContent() {
        return customContent;
    }
}
