/*
 * Room type converters that store a Message extension list as one JSON string column and rebuild
 * the list on read.
 */
package cn.drarodex.basebusiness.db;

import android.arch.persistence.room.TypeConverter;

import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.core.utils.JsonUtils;

import java.util.List;

public class MessageExtConverter {

    @TypeConverter
    public static List<Message.ExtensionlistBean> fromString(String value) {
        // Null passes through in both directions, so a NULL column yields a null list.
        return value == null ? null : JsonUtils.getJsonList(value, Message.ExtensionlistBean.class);
    }

    @TypeConverter
    public static String toJsonString(List<Message.ExtensionlistBean> list) {
        return list == null ? null : JsonUtils.toJson(list);
    }
}
