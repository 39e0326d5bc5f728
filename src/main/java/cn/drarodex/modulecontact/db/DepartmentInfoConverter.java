/*
 * Room type converter that keeps a list of DepartmentInfoApi.LowerDepartmentListBean in a single
 * TEXT column as JSON via JsonUtils. A null column reads back as a null list, and a null list is
 * written as NULL.
 */
package cn.drarodex.modulecontact.db;

import android.arch.persistence.room.TypeConverter;

import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.modulecontact.domain.DepartmentInfoApi;

import java.util.List;

public class DepartmentInfoConverter {
    @TypeConverter
    public static List<DepartmentInfoApi.LowerDepartmentListBean> fromString(String value) {
        return value == null ? null : JsonUtils.getJsonList(value,DepartmentInfoApi.LowerDepartmentListBean.class);
    }

    @TypeConverter
    public static String toJsonString(List<DepartmentInfoApi.LowerDepartmentListBean> list) {
        return list == null ? null : JsonUtils.toJson(list);
    }
}
