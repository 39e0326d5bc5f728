package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Appointments (section "appointments"): departments and their sub-departments, doctors, their schedules with
 * numbered slots, the bookings (yy_orders: state 1 booked, 2 checked in, 5 done, 9 cancelled), the queue of a
 * schedule, the staff's duty rosters, the staff's temperature reports and the face-recognition switch. Schedule,
 * roster and report dates are kept as day offsets from today (dayOffset), so they are computed when asked.
 */
public class AppointmentsApi implements Backend.Module {

    /** The queue's words for an order's state (1 booked, 2 checked in, 3 called, 4 in the room, 5 done, 9 gave up). */
    private static final String[] STATES = {"", "预约", "等待", "已呼叫", "已进入", "完成", "", "", "", "放弃"};

    @Override
    public void register(Backend b) {
        b.on("Department/GetOrderDepartmentClassify", req -> Backend.ok(b.table("yy_departments")));
        b.on("Department/GetSubDepartmentClassify", req ->
                Backend.ok(b.filter("yy_sub_departments", "departmentId", req.get("departmentId"))));
        b.on("Doctor/GetDepartmentDoctorScheduling", req ->
                Backend.ok(schedules(b, "subDepartmentId", req.get("departmentId"))));
        b.on("Doctor/SearchDoctorScheduling", req -> Backend.ok(schedules(b, "doctorId", req.get("doctorId"))));
        b.on("Doctor/SearchDoctorSchedulingByName", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> pb : schedules(b, null, null)) {
                if (((String) pb.get("doctorName")).contains(req.get("search").trim())) {
                    found.add(pb);
                }
            }
            int size = req.getInt("pageSize", 20);
            int from = Math.min(found.size(), (Math.max(req.getInt("pageIndex", 1), 1) - 1) * size);
            return Backend.ok(found.subList(from, Math.min(found.size(), from + size)));
        });
        b.on("Doctor/GetDoctorInfoByYhid", req -> {
            JsonObject doctor = b.find("yy_doctors", "doctorId", req.get("doctorId"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("info", doctor == null ? "" : doctor.get("info").getAsString());
            return Backend.ok(info);
        });
        b.on("Doctor/GetAvailableTimePoint", req -> {
            JsonObject s = b.find("yy_schedules", "schedulingId", req.get("schedulingId"));
            JsonArray free = new JsonArray();
            if (s != null) {
                for (JsonElement slot : s.getAsJsonArray("slots")) {
                    if (taker(b, s, slot.getAsJsonObject().get("number").getAsInt()) == null) {
                        free.add(slot);
                    }
                }
            }
            return Backend.ok(free);
        });
        b.on("/Order/Order", req -> {
            JsonObject user = b.user(req);
            JsonObject card = null;
            if (!req.get("patientId").isEmpty()) { // the signed-in way: the patient's card
                Object session = AccountApi.session(b, req);
                if (!(session instanceof JsonObject)) return session;
                user = (JsonObject) session;
                card = b.find("cards", "cardNum", req.get("patientId"));
                if (card == null || !card.get("owner").getAsString().equals(user.get("no").getAsString())) {
                    return Backend.fail("就诊卡不存在");
                }
            } else if (req.get("patientName").isEmpty() || req.get("phone").isEmpty()) {
                return Backend.fail("请填写就诊人姓名和手机号");
            }
            JsonObject s = b.find("yy_schedules", "schedulingId", req.get("schedulingId"));
            int number = req.getInt("number", -1);
            if (s == null || day(s).isBefore(LocalDate.now()) || slot(s, number) == null) {
                return Backend.fail("该排班不存在或已停诊");
            }
            if (taker(b, s, number) != null) {
                return Backend.fail("该号源已被预约，请选择其他号源");
            }
            JsonObject order = new JsonObject();
            order.addProperty("serialNumber", b.nextId("yy_orders", "serialNumber"));
            order.addProperty("schedulingId", s.get("schedulingId").getAsInt());
            order.addProperty("number", number);
            order.addProperty("patientId", card == null ? "" : card.get("cardNum").getAsString());
            order.addProperty("cardType", card == null ? "身份证" : card.get("cardType").getAsString());
            order.addProperty("patientName",
                    card == null ? req.get("patientName") : card.get("userName").getAsString());
            order.addProperty("sex", card == null ? req.get("Sex") : card.get("gender").getAsString());
            order.addProperty("phone", req.get("phone"));
            order.addProperty("idCard", card == null ? req.get("idCard") : card.get("idcard").getAsString());
            order.addProperty("owner", user == null ? "" : user.get("no").getAsString());
            order.addProperty("state", 1);
            b.table("yy_orders").add(order);
            return Backend.ok(result(b, order));
        });
        b.on("Order/SearchMyOrder", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) return session;
            List<Map<String, Object>> mine = new ArrayList<>();
            for (JsonElement e : b.filter("yy_orders", "owner", ((JsonObject) session).get("no").getAsString())) {
                mine.add(result(b, e.getAsJsonObject()));
            }
            return Backend.ok(mine);
        });
        b.on("/Order/CancelOrder", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) return session;
            JsonObject order = own(b, (JsonObject) session, req.get("serialNumber"));
            if (order == null || !order.get("patientId").getAsString().equals(req.get("patientId"))) {
                return vcr(-1, "预约记录不存在");
            }
            int state = order.get("state").getAsInt();
            if (state != 1 && state != 2) {
                return vcr(-1, "该预约不能取消");
            }
            order.addProperty("state", 9); // the slot is free again
            return vcr(0, "取消成功");
        });
        b.on("Order/SignInHasCard", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) return session;
            JsonObject order = own(b, (JsonObject) session, req.get("serialNumber"));
            if (order == null || order.get("state").getAsInt() != 1) {
                return vcr(-1, order == null ? "预约记录不存在" : "该预约不能签到");
            }
            if (!day(schedule(b, order)).equals(LocalDate.now())) {
                return vcr(-1, "只能在就诊当天签到");
            }
            order.addProperty("state", 2);
            return vcr(0, "签到成功");
        });
        b.on("Order/GetPBYYPD", req -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : b.filter("yy_orders", "schedulingId", req.get("PBID"))) {
                if (e.getAsJsonObject().get("state").getAsInt() != 9) {
                    orders.add(e.getAsJsonObject());
                }
            }
            orders.sort(Comparator.comparingInt(o -> o.get("number").getAsInt()));
            List<Map<String, Object>> queue = new ArrayList<>();
            for (JsonObject o : orders) {
                String name = o.get("patientName").getAsString();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("yyxh", o.get("number").getAsInt());
                row.put("brxm", name.isEmpty() ? "" : name.charAt(0) + "*"); // the queue board hides the names
                row.put("ztbz", STATES[o.get("state").getAsInt()]);
                queue.add(row);
            }
            return Backend.ok(queue);
        });
        b.on("basic/face/getFaceInfoByIdCard", req -> {
            JsonObject face = b.find("yy_faces", "idCard", req.get("idCard"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("isUnconscious", face == null ? 0 : face.get("isUnconscious").getAsInt());
            info.put("isFaceInfo", face == null ? 0 : face.get("isFaceInfo").getAsInt());
            return Backend.ok(info);
        });
        b.on("basic/face/faceSwitch", req -> {
            JsonObject face = b.find("yy_faces", "idCard", req.get("number"));
            if (face == null) {
                face = new JsonObject();
                face.addProperty("idCard", req.get("number"));
                face.addProperty("isFaceInfo", 0);
                b.table("yy_faces").add(face);
            }
            face.addProperty("isUnconscious", req.getInt("isUnconscious", 0));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("resultCode", 0);
            result.put("resultMsg", "设置成功");
            return Backend.ok(result);
        });
        b.on("Spbb/GetPbListByUserId", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) return session;
            List<JsonObject> duties = new ArrayList<>();
            for (JsonElement e : b.filter("yy_duties", "no", ((JsonObject) session).get("no").getAsString())) {
                duties.add(e.getAsJsonObject());
            }
            duties.sort(Comparator.comparingInt(d -> d.get("dayOffset").getAsInt()));
            List<Map<String, Object>> roster = new ArrayList<>();
            for (JsonObject d : duties) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("workDate", day(d).toString());
                row.put("am", d.get("am").getAsString());
                row.put("pm", d.get("pm").getAsString());
                roster.add(row);
            }
            return Backend.ok(roster);
        });
        b.on("StaffFever/GetFeverByDate", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) return session;
            List<Map<String, Object>> reports = new ArrayList<>();
            for (JsonObject f : fevers(b, (JsonObject) session)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"time", "hasFever", "address"}) {
                    row.put(field, f.get(field).getAsString());
                }
                reports.add(row);
            }
            return Backend.ok(reports);
        });
        b.on("StaffFever/AddFever", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) return session;
            String time = req.get("time");
            if (!"am".equals(time) && !"pm".equals(time)) {
                return vcr(1, "上报时段不正确");
            }
            for (JsonObject f : fevers(b, (JsonObject) session)) {
                if (time.equals(f.get("time").getAsString())) {
                    return vcr(1, "今天" + ("am".equals(time) ? "上午" : "下午") + "已上报");
                }
            }
            JsonObject fever = new JsonObject();
            fever.addProperty("no", ((JsonObject) session).get("no").getAsString());
            fever.addProperty("date", LocalDate.now().toString());
            for (String field : new String[]{"time", "hasFever", "lat", "lng", "locationType", "province", "city",
                    "address", "phoneplatform"}) {
                fever.addProperty(field, req.get(field));
            }
            b.table("yy_fevers").add(fever);
            return vcr(0, "");
        });
    }

    /** The day of a row: its date, or today plus its dayOffset (seeded rows). */
    private static LocalDate day(JsonObject row) {
        return row.has("date") ? LocalDate.parse(row.get("date").getAsString())
                : LocalDate.now().plusDays(row.get("dayOffset").getAsInt());
    }

    private static JsonObject slot(JsonObject schedule, int number) {
        for (JsonElement e : schedule.getAsJsonArray("slots")) {
            if (e.getAsJsonObject().get("number").getAsInt() == number) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order holding the slot (any state but cancelled), or null when it is free. */
    private static JsonObject taker(Backend b, JsonObject schedule, int number) {
        for (JsonElement e : b.filter("yy_orders", "schedulingId", schedule.get("schedulingId").getAsString())) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("number").getAsInt() == number && o.get("state").getAsInt() != 9) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject schedule(Backend b, JsonObject order) {
        return b.find("yy_schedules", "schedulingId", order.get("schedulingId").getAsString());
    }

    /** The signed-in user's order with this serial number, or null. */
    private static JsonObject own(Backend b, JsonObject user, String serialNumber) {
        JsonObject order = b.find("yy_orders", "serialNumber", serialNumber);
        return order != null && order.get("owner").getAsString().equals(user.get("no").getAsString()) ? order : null;
    }

    /** The schedules (DepartmentPB) from today on whose field has the value (all when field is null), by time. */
    private static List<Map<String, Object>> schedules(Backend b, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : field == null ? b.table("yy_schedules") : b.filter("yy_schedules", field, value)) {
            if (!day(e.getAsJsonObject()).isBefore(LocalDate.now())) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparing((JsonObject s) -> day(s) + s.get("startClock").getAsString())
                .thenComparingInt(s -> s.get("doctorId").getAsInt()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject s : rows) {
            JsonObject doctor = b.find("yy_doctors", "doctorId", s.get("doctorId").getAsString());
            int margin = 0;
            for (JsonElement slot : s.getAsJsonArray("slots")) {
                margin += taker(b, s, slot.getAsJsonObject().get("number").getAsInt()) == null ? 1 : 0;
            }
            Map<String, Object> pb = new LinkedHashMap<>();
            pb.put("schedulingId", s.get("schedulingId").getAsInt());
            pb.put("doctorId", doctor.get("doctorId").getAsInt());
            pb.put("doctorName", doctor.get("doctorName").getAsString());
            pb.put("doctorGender", doctor.get("doctorGender").getAsString());
            pb.put("title", doctor.get("title").getAsString());
            pb.put("departmentName", department(b, s));
            pb.put("hospitalArea", s.get("hospitalArea").getAsString());
            pb.put("startTime", day(s) + " " + s.get("startClock").getAsString());
            pb.put("caseType", s.get("caseType").getAsString());
            pb.put("ZBYY", s.get("ZBYY").getAsString());
            pb.put("fee", s.get("fee").getAsDouble());
            pb.put("margin", margin);
            pb.put("introduction", doctor.get("introduction").getAsString());
            out.add(pb);
        }
        return out;
    }

    private static String department(Backend b, JsonObject schedule) {
        return b.find("yy_sub_departments", "subDepartmentId", schedule.get("subDepartmentId").getAsString())
                .get("name").getAsString();
    }

    /** An order as the app reads it (YuYueResult). */
    private static Map<String, Object> result(Backend b, JsonObject order) {
        JsonObject s = schedule(b, order);
        JsonObject doctor = b.find("yy_doctors", "doctorId", s.get("doctorId").getAsString());
        String timePoint = slot(s, order.get("number").getAsInt()).get("timePoint").getAsString();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("serialNumber", order.get("serialNumber").getAsInt());
        r.put("scheduledTime", day(s) + " " + timePoint.substring(0, 5) + ":00");
        r.put("area", "01".equals(s.get("hospitalArea").getAsString()) ? "老院" : "新院");
        r.put("number", order.get("number").getAsInt());
        r.put("doctorName", doctor.get("doctorName").getAsString());
        r.put("room", s.get("room").getAsString());
        r.put("department", department(b, s));
        r.put("state", order.get("state").getAsInt());
        r.put("cardNum", order.get("patientId").getAsString());
        r.put("cardType", order.get("cardType").getAsString());
        r.put("patientName", order.get("patientName").getAsString());
        r.put("sex", order.get("sex").getAsString());
        r.put("phone", order.get("phone").getAsString());
        r.put("scheduledShowTime", day(s) + " " + timePoint);
        return r;
    }

    /** The user's temperature reports of today. */
    private static List<JsonObject> fevers(Backend b, JsonObject user) {
        List<JsonObject> today = new ArrayList<>();
        for (JsonElement e : b.filter("yy_fevers", "no", user.get("no").getAsString())) {
            if (day(e.getAsJsonObject()).equals(LocalDate.now())) {
                today.add(e.getAsJsonObject());
            }
        }
        return today;
    }

    /** A VerificationCodeReturn / SubmitResult: returnCode 0 done, other codes refused with the message. */
    private static Map<String, Object> vcr(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", code);
        m.put("returnMessage", message);
        return Backend.ok(m);
    }
}
