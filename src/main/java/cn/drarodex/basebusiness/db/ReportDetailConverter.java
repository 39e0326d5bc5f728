/*
 * Room type converters that keep ReportDetail detail entries in one JSON text column and parse
 * them back into a list.
 */
package cn.drarodex.basebusiness.db;

import android.arch.persistence.room.TypeConverter;

import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.core.utils.JsonUtils;

import java.util.List;

public class ReportDetailConverter {

    @TypeConverter
    public static List<ReportDetail.DetailBean> fromString(String value) {
        // Null maps to null in both directions and is never handed to JsonUtils.
        return value == null ? null : JsonUtils.getJsonList(value, ReportDetail.DetailBean.class);
    }

    @TypeConverter
    public static String toJsonString(List<ReportDetail.DetailBean> list) {
        return list == null ? null : JsonUtils.toJson(list);
    }


}
