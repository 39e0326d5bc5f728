/*
 * Room type converters that store a list of CardInfo.AssureIdCardBean as one JSON string and read
 * it back, passing null through unchanged both ways.
 */
package cn.drarodex.masses.db;

import android.arch.persistence.room.TypeConverter;

import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.module_hub.domain.CardInfo;

import java.util.List;

public class StringConverter {
    @TypeConverter
    public static List<CardInfo.AssureIdCardBean> fromString(String value) {
        return value == null ? null : JsonUtils.getJsonList(value, CardInfo.AssureIdCardBean.class);
    }

    @TypeConverter
    public static String toJsonString(List<CardInfo.AssureIdCardBean> assureIdCards) {
        return assureIdCards == null ? null : JsonUtils.toJson(assureIdCards);
    }
}
