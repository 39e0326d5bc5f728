/*
 * Room type converter that stores a list of DepartmentInfoApi.PhoneListBeanX as JSON text and
 * parses it back through JsonUtils. A null column maps to a null list and a null list to SQL NULL.
 */
package cn.drarodex.modulecontact.db;

import android.arch.persistence.room.TypeConverter;

import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.modulecontact.domain.DepartmentInfoApi;

import java.util.List;

public class DepartInfoPhoneListConverter {
    @TypeConverter
    public static List<DepartmentInfoApi.PhoneListBeanX> fromString(String value) {
        return value == null ? null : JsonUtils.getJsonList(value,DepartmentInfoApi.PhoneListBeanX.class);
    }

    @TypeConverter
    public static String toJsonString(List<DepartmentInfoApi.PhoneListBeanX> list) {
        return list == null ? null : JsonUtils.toJson(list);
    }
}
