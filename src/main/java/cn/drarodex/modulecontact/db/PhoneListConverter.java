/*
 * Room type converter that stores a list of Department.PhoneListBean as JSON text via JsonUtils
 * and parses it back. Null values bypass the JSON calls and map to null in both directions.
 */
package cn.drarodex.modulecontact.db;

import android.arch.persistence.room.TypeConverter;

import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.modulecontact.domain.Department;

import java.util.List;

public class PhoneListConverter {
    @TypeConverter
    public static List<Department.PhoneListBean> fromString(String value) {
        return value == null ? null : JsonUtils.getJsonList(value,Department.PhoneListBean.class);
    }

    @TypeConverter
    public static String toJsonString(List<Department.PhoneListBean> list) {
        return list == null ? null : JsonUtils.toJson(list);
    }
}
