package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The staff directory (modulecontact): departments with their phones, the staff with their numbers, the
 * department types of the directory's department tab, the hospital's common numbers, a doctor's specialty, and
 * whether a staff member may be booked into a room (module_logistics' room booking picks people here).
 */
public class ContactApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        b.on("Directory/GetContactList", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("contact_staff")) {
                JsonObject c = e.getAsJsonObject();
                if (newer(c, req.get("updateTime"))) {
                    JsonObject row = c.deepCopy();
                    row.remove("specialty");
                    row.remove("mayBookRoom");
                    out.add(row);
                }
            }
            return Backend.ok(out);
        });
        b.on("Department/GetDepartmentBaseList", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("contact_departments")) {
                JsonObject d = e.getAsJsonObject();
                if (newer(d, req.get("updateTime"))) {
                    out.add(pick(d, "departmentId", "departmentName", "py", "xgsj", "departmentCode",
                            "higherDepartmentId", "higherDepartmentName"));
                }
            }
            return Backend.ok(out);
        });
        b.on("Department/GetDepartmentType", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            return Backend.ok(b.table("contact_department_types"));
        });
        b.on("Department/GetDepartmentByFl", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonArray out = new JsonArray();
            for (JsonElement e : b.filter("contact_departments", "type", req.get("fl"))) {
                out.add(pick(e.getAsJsonObject(), "departmentId", "departmentName", "py", "phoneList"));
            }
            return Backend.ok(out);
        });
        b.on("Department/GetCommonPhoneByBmId", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject d = b.find("contact_departments", "departmentId", req.get("bmid"));
            if (d == null) return Backend.fail("未找到该科室");
            JsonObject out = new JsonObject();
            out.add("departmentphone", pick(d, "departmentName", "phoneList"));
            out.add("commonPhonelist", b.table("contact_common_phones"));
            return Backend.ok(out);
        });
        b.on("Department/GetDepartmentInfoByBmid", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject d = b.find("contact_departments", "departmentId", req.get("bmid"));
            if (d == null) return Backend.fail("未找到该科室");
            JsonObject out = pick(d, "departmentId", "departmentName", "py", "phoneList");
            JsonArray lower = new JsonArray();
            for (JsonElement e : b.filter("contact_departments", "higherDepartmentId", req.get("bmid"))) {
                lower.add(pick(e.getAsJsonObject(), "departmentName", "phoneList"));
            }
            out.add("lowerDepartmentList", lower);
            return Backend.ok(out);
        });
        b.on("Doctor/GetDoctorInfoByRykid", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject c = b.find("contact_staff", "contactID", req.get("rykid"));
            if (c == null || !c.has("specialty") || c.get("specialty").isJsonNull()) return Backend.fail("暂无医生档案");
            JsonObject out = new JsonObject();
            out.add("rykid", c.get("contactID"));
            out.add("info", c.get("specialty"));
            return Backend.ok(out);
        });
        b.on("Room/IsHasPower", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject c = b.find("contact_staff", "userId", req.get("custmerId"));
            JsonObject out = new JsonObject();
            if (c == null || !"1".equals(c.get("state").getAsString())) {
                out.addProperty("returnCode", 1);
                out.addProperty("returnMessage", "未找到该职工");
            } else if (!c.has("mayBookRoom") || !c.get("mayBookRoom").getAsBoolean()) {
                out.addProperty("returnCode", 1);
                out.addProperty("returnMessage", c.get("contactName").getAsString() + "无预订房间的权限");
            } else {
                out.addProperty("returnCode", 0);
                out.addProperty("returnMessage", "");
            }
            return Backend.ok(out);
        });
    }

    /** Whether the row changed after the given time ("" = the first load: every row). */
    private static boolean newer(JsonObject row, String updateTime) {
        return updateTime.isEmpty() || row.get("xgsj").getAsString().compareTo(updateTime) > 0;
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, row.get(f));
        }
        return out;
    }
}
