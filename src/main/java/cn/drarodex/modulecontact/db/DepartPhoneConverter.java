/*
 * Room type converter that stores one DepartmentCommon.DepartmentphoneBean as JSON text and parses
 * it back through JsonUtils. Null passes through unchanged in both directions instead of reaching
 * the JSON calls.
 */
package cn.drarodex.modulecontact.db;

import android.arch.persistence.room.TypeConverter;

import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.modulecontact.domain.DepartmentCommon;

public class DepartPhoneConverter {
    @TypeConverter
    public static DepartmentCommon.DepartmentphoneBean fromString(String value) {
        return value == null ? null : JsonUtils.getJsonObject(value,DepartmentCommon.DepartmentphoneBean.class);
    }

    @TypeConverter
    public static String toJsonString(DepartmentCommon.DepartmentphoneBean departmentPhone) {
        return departmentPhone == null ? null : JsonUtils.toJson(departmentPhone);
    }
}
