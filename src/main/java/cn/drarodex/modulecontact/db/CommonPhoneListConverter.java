/*
 * Room type converters that store a list of CommonPhonelistBean as one JSON string column and
 * parse it back using JsonUtils.
 */
package cn.drarodex.modulecontact.db;

import android.arch.persistence.room.TypeConverter;

import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.modulecontact.domain.DepartmentCommon;

import java.util.List;

public class CommonPhoneListConverter {
    @TypeConverter
    public static List<DepartmentCommon.CommonPhonelistBean> fromString(String value) {

        // A null column reads back as null, matching toJsonString, which stores a null list as
        // null.
        return value == null ? null : JsonUtils.getJsonList(value, DepartmentCommon.CommonPhonelistBean.class);

    }

    @TypeConverter
    public static String toJsonString(List<DepartmentCommon.CommonPhonelistBean> list) {
        return list == null ? null : JsonUtils.toJson(list);
    }
}
