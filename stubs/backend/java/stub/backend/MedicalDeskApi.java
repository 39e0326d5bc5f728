/*
 * Every handler registered here runs inside signedIn and reads or changes rows of the Backend's
 * in-memory JSON tables in place, so a change made by one call is seen by the next. An exam
 * patient goes to state 4 through SetPatientCheck only while no other patient in the same room is
 * in state 4 and the patient has not given up. leave then moves that patient to 5 or 9 and calls
 * the waiting patient (state 2) with the lowest order, setting it to 3. Scanning a scope at a
 * station moves it from free to in use and from in use to awaiting cleaning, and any other state
 * is refused. A delivery task can be accepted once, and only its acceptor can mark it delivered.
 * Exam and scope results are wrapped by submit and delivery results by reaction, both inside
 * Backend.ok.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.backend.AccountApi.signedIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The clinical desks of module_medical: the exam rooms with their queues (check-in by scan, the pad console that
 * finishes or drops a check, remarks, critical-value notices, contrast doses), the Chinese-medicine pharmacy's
 * prescription checks, the endoscope stations with their scopes, and the in-hospital drug delivery tasks.
 */
public class MedicalDeskApi implements Backend.Module {
    /** Queue states (the app's Status codes): 1 booked, 2 waiting, 3 called, 4 in the room, 5 checked, 9 given up, A pre-checked. */
    private static final String CHECKING = "4";

    @Override
    public void register(Backend b) {
        // ---- exam rooms and their queues ----
        b.on("Radio/GetCheckType", req -> signedIn(b, req, u -> Backend.ok(b.table("desk_check_types"))));
        b.on("Radio/GetCheckRoomByType", req -> signedIn(b, req, u -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.filter("desk_check_rooms", "type", req.get("type"))) {
                out.add(fields(e.getAsJsonObject(), "roomId", "roomName"));
            }
            return Backend.ok(out);
        }));
        b.on("Radio/LoginInWorkRoom", req -> signedIn(b, req, u -> {
            JsonObject room = b.find("desk_check_rooms", "roomId", req.get("roomId"));
            if (room == null) {
                return submit(1, "检查室不存在");
            }
            room.addProperty("doctor", req.get("alias"));
            return submit(0, "");
        }));
        b.on("Radio/NewGetWaitingPat", req -> signedIn(b, req, u -> {
            JsonObject room = b.find("desk_check_rooms", "roomId", req.get("roomId"));
            return room == null ? Backend.fail("检查室不存在") : Backend.ok(waiting(b, room));
        }));
        b.on("Radio/NewGetWaitingPatList", req -> signedIn(b, req, u -> {
            JsonArray out = new JsonArray();
            for (String id : req.all("roomId")) {
                JsonObject room = b.find("desk_check_rooms", "roomId", id);
                if (room != null) {
                    out.add(waiting(b, room));
                }
            }
            return Backend.ok(out);
        }));
        b.on("Radio/GetCheckupInfo", req -> signedIn(b, req, u -> {
            JsonObject p = b.find("desk_check_queue", "checkNo", req.get("checkNo"));
            return p == null ? Backend.fail("未找到检查号 " + req.get("checkNo")) : Backend.ok(detail(b, p));
        }));
        b.on("Radio/GetCheckupInfoByRoomId", req -> signedIn(b, req, u -> {
            JsonObject p = inRoom(b, req.get("roomId"));
            return p == null ? Backend.fail("该检查室暂无正在检查的患者") : Backend.ok(detail(b, p));
        }));
        b.on("Radio/SetPatientCheck", req -> signedIn(b, req, u -> {
            JsonObject p = queued(b, req);
            if (p == null) {
                return submit(1, "该患者不在本检查室的队列中");
            }
            JsonObject current = inRoom(b, req.get("roomId"));
            if (current != null && current != p) {
                return submit(1, "检查室正在检查患者【" + text(current, "patient") + "】，请先完成该患者的检查");
            }
            if ("9".equals(text(p, "state"))) {
                return submit(1, "该患者已放弃检查");
            }
            p.addProperty("state", CHECKING);
            p.addProperty("checkTime", now());
            return submit(0, "");
        }));
        b.on("Radio/SetPatientPreCheck", req -> signedIn(b, req, u -> {
            JsonObject p = queued(b, req);
            if (p == null) {
                return submit(1, "该患者不在本检查室的队列中");
            }
            if (!"1".equals(text(p, "state")) && !"2".equals(text(p, "state")) && !"3".equals(text(p, "state"))) {
                return submit(1, "该患者状态为" + text(p, "state") + "，不能预检");
            }
            p.addProperty("state", "A");
            return submit(0, "");
        }));
        b.on("Radio/SetPatientCheckOver", req -> signedIn(b, req, u -> leave(b, req, "5")));
        b.on("Radio/SetPatCheckFail", req -> signedIn(b, req, u -> leave(b, req, "9")));
        b.on("Radio/UnlockByRoomId", req -> signedIn(b, req, u -> {
            JsonObject p = inRoom(b, req.get("roomId"));
            if (p == null) {
                return submit(1, "该检查室没有正在检查的患者");
            }
            p.addProperty("state", "3"); // back to the head of the queue, called again
            return submit(0, "");
        }));
        b.on("Radio/RemarkChekInfo", req -> signedIn(b, req, u -> {
            JsonObject p = b.find("desk_check_queue", "checkNo", req.get("checkNo"));
            if (p == null) {
                return submit(1, "未找到该检查");
            }
            for (JsonElement e : p.getAsJsonArray("lstCheckRemark")) { // a remark's createtime: that remark edited
                if (text(e.getAsJsonObject(), "createtime").equals(req.get("createtime"))) {
                    e.getAsJsonObject().addProperty("content", req.get("remark"));
                    return submit(0, "");
                }
            }
            JsonObject remark = new JsonObject();
            remark.addProperty("content", req.get("remark"));
            remark.addProperty("createtime", now());
            remark.addProperty("checkNo", text(p, "checkNo"));
            p.getAsJsonArray("lstCheckRemark").add(remark);
            return submit(0, "");
        }));
        b.on("Radio/listNotifyDoctor", req -> signedIn(b, req, u -> {
            JsonObject p = b.find("desk_check_queue", "checkNo", req.get("checkNo"));
            JsonArray out = new JsonArray();
            JsonObject doctor = p == null ? null : b.find("users", "no", text(p, "applicationDocRykId"));
            if (doctor != null) {
                JsonObject d = new JsonObject();
                d.add("doctorId", doctor.get("no"));
                d.add("doctorName", doctor.get("name"));
                out.add(d);
            }
            return Backend.ok(out);
        }));
        b.on("Radio/uploadCritical", req -> signedIn(b, req, u -> {
            JsonObject p = b.find("desk_check_queue", "checkNo", req.get("checkNo"));
            JsonObject doctor = b.find("users", "no", req.get("notifyDoctorId"));
            if (p == null || doctor == null) {
                return submit(1, p == null ? "未找到该检查" : "请选择通知医生");
            }
            JsonObject c = new JsonObject();
            c.add("checkNo", p.get("checkNo"));
            c.add("roomId", p.get("roomId"));
            c.add("patientName", p.get("patient"));
            c.addProperty("checkTypeName", "2".equals(req.get("lb")) ? "重大阳性" : "危急值");
            c.add("notifyDoctorId", doctor.get("no"));
            c.add("notifyDoctorName", doctor.get("name"));
            c.addProperty("notifyTime", now());
            b.table("desk_criticals").add(c);
            return submit(0, "已通知" + text(doctor, "name"));
        }));
        b.on("Radio/ListCritical", req -> signedIn(b, req, u -> Backend.ok(b.filter("desk_criticals", "roomId", req.get("roomId")))));
        b.on("Radio/setCriticalTwiceNotifyDate", req -> signedIn(b, req, u -> {
            JsonArray found = b.filter("desk_criticals", "checkNo", req.get("checkNo"));
            if (found.size() == 0) {
                return submit(1, "该患者没有危急值记录");
            }
            for (JsonElement e : found) {
                e.getAsJsonObject().addProperty("phoneNotifyTime", now());
            }
            return submit(0, "");
        }));
        b.on("Radio/GetUploadImgState", req -> signedIn(b, req, u -> {
            JsonObject p = b.find("desk_check_queue", "checkNo", req.get("checkNo"));
            return p == null ? Backend.fail("未找到该检查") : Backend.ok(fields(p, "uploadImgTime"));
        }));
        b.on("Radio/getContrastMediumInfo", req -> signedIn(b, req, u -> {
            JsonObject p = b.find("desk_check_queue", "checkNo", req.get("checkNo"));
            if (p == null) {
                return Backend.fail("未找到该检查");
            }
            JsonObject out = new JsonObject();
            out.addProperty("state", p.has("dose") ? 1 : 0);
            out.addProperty("dose", p.has("dose") ? p.get("dose").getAsFloat() : 0f);
            return Backend.ok(out);
        }));
        b.on("Radio/setDose", req -> signedIn(b, req, u -> {
            JsonObject p = b.find("desk_check_queue", "checkNo", req.get("checkNo"));
            if (p == null) {
                return submit(1, "未找到该检查");
            }
            p.addProperty("dose", Float.parseFloat(req.get("dose")));
            return submit(0, "");
        }));

        // ---- Chinese-medicine prescriptions ----
        b.on("prescriptions/GetCheckedList", req -> signedIn(b, req, u -> {
            List<JsonObject> rows = new ArrayList<>();
            String today = now().substring(0, 10);
            for (JsonElement e : b.table("desk_prescriptions")) {
                if (text(e.getAsJsonObject(), "execTime").startsWith(today)) {
                    rows.add(e.getAsJsonObject());
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> text(o, "execTime")).reversed());
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return Backend.ok(out);
        }));
        b.on("prescriptions/GetPrescriptionInfo", req -> signedIn(b, req, u -> {
            JsonObject p = b.find("desk_prescriptions", "prescriptionNo", req.get("prescriptionNo"));
            return p == null ? Backend.fail("未找到处方 " + req.get("prescriptionNo")) : Backend.ok(p);
        }));
        b.on("prescriptions/CheckPrescription", req -> signedIn(b, req, u -> {
            JsonObject p = b.find("desk_prescriptions", "prescriptionNo", req.get("prescriptionNo"));
            if (p == null) {
                return submit(1, "未找到处方 " + req.get("prescriptionNo"));
            }
            if (!text(p, "tip").isEmpty()) {
                return submit(1, text(p, "tip"));
            }
            if (!text(p, "execTime").isEmpty()) {
                return submit(1, "该处方已由" + text(p, "execName") + "核对");
            }
            p.add("execName", u.get("name"));
            p.addProperty("execTime", now());
            return submit(0, "处方 " + text(p, "prescriptionNo") + " 核对完成");
        }));

        // ---- endoscope stations and their scopes ----
        b.on("Endoscope/getRoomInfo", req -> signedIn(b, req, u -> {
            JsonObject room = b.find("desk_scope_rooms", "roomBarCode", req.get("roomBarCode"));
            return room == null ? Backend.fail("未找到该镜位") : Backend.ok(fields(room, "roomName", "roomAddress"));
        }));
        b.on("Endoscope/getUnusedMirrorAtRoom", req -> signedIn(b, req, u -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.filter("desk_scopes", "state", "空闲")) {
                String room = text(e.getAsJsonObject(), "roomBarCode");
                if (req.get("roomBarCode").isEmpty() || room.equals(req.get("roomBarCode"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return Backend.ok(scopes(b, rows));
        }));
        b.on("Endoscope/getMirrorInfoV1", req -> signedIn(b, req, u -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("desk_scopes")) {
                if (text(e.getAsJsonObject(), "mirrorBarCode").contains(req.get("mirrorBarCode").trim())) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return Backend.ok(scopes(b, rows));
        }));
        b.on("Endoscope/mirrorScanInterval", req -> signedIn(b, req, u -> Backend.ok(b.table("desk_scope_settings")
                .get(0).getAsJsonObject().get("scanIntervalSeconds").getAsString())));
        b.on("Endoscope/mirrorBatchOperateV1", req -> signedIn(b, req, u -> scopeAtRoom(b, u, req)));

        // ---- drug delivery tasks ----
        b.on("YNWLPS/ListTaskByPersonTypeOrDate", req -> signedIn(b, req, u -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.filter("desk_deliveries", "PSRID", text(u, "no"))) {
                rows.add(e.getAsJsonObject());
            }
            // on the way first, then the newest
            rows.sort(Comparator.comparing((JsonObject o) -> text(o, "PSZT")).thenComparing(o -> text(o, "KSSJ"), Comparator.reverseOrder()));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return Backend.ok(out);
        }));
        b.on("YNWLPS/AcceptTask", req -> signedIn(b, req, u -> {
            JsonObject t = b.find("desk_deliveries", "ID", req.get("psid"));
            if (t == null) {
                return reaction("0", "未找到该配送任务");
            }
            if (!text(t, "PSRXM").isEmpty()) {
                return reaction("0", text(t, "PSRID").equals(text(u, "no")) ? "您已接收该任务" : "该任务已由" + text(t, "PSRXM") + "接收");
            }
            t.add("PSRID", u.get("no"));
            t.add("PSRXM", u.get("name"));
            t.add("PSRLXFS", u.get("phone"));
            t.addProperty("KSSJ", now().replace(' ', 'T'));
            t.addProperty("PSZT", "1");
            return reaction("1", "");
        }));
        b.on("YNWLPS/SubmitTask", req -> signedIn(b, req, u -> {
            JsonObject t = b.find("desk_deliveries", "ID", req.get("ID"));
            if (t == null || !text(t, "PSRID").equals(text(u, "no"))) {
                return reaction("0", "该任务不是您在配送的任务");
            }
            if (!"1".equals(text(t, "PSZT"))) {
                return reaction("0", "该任务已送达");
            }
            t.addProperty("PSZT", "2");
            t.addProperty("SDSJ", req.get("SDSJ"));
            return reaction("1", "");
        }));
    }

    // ---- exam rooms ----

    /** A room's queue as the app lists it: the room and its patients in queue order. */
    private static JsonObject waiting(Backend b, JsonObject room) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.filter("desk_check_queue", "roomId", text(room, "roomId"))) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingInt(o -> o.get("order").getAsInt()));
        JsonArray patients = new JsonArray();
        for (JsonObject p : rows) {
            patients.add(fields(p, "checkNo", "order", "patient", "gender", "age", "birth", "imgUrl", "inspectionSite",
                    "bookingTime", "uploadImgTime", "state", "urgent", "first", "isolate", "touchIsolateFlag", "tumbleFlag"));
        }
        JsonObject out = new JsonObject();
        out.add("roomId", room.get("roomId"));
        out.add("room", room.get("roomName"));
        out.add("patient", patients);
        return out;
    }

    private static JsonObject detail(Backend b, JsonObject p) {
        JsonObject out = p.deepCopy();
        out.remove("dose");
        out.add("room", b.find("desk_check_rooms", "roomId", text(p, "roomId")).get("roomName"));
        return out;
    }

    /** The patient being checked in the room (state 4), or null. */
    private static JsonObject inRoom(Backend b, String roomId) {
        for (JsonElement e : b.filter("desk_check_queue", "roomId", roomId)) {
            if (CHECKING.equals(text(e.getAsJsonObject(), "state"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The request's check number in the request's room queue, or null. */
    private static JsonObject queued(Backend b, Backend.Req req) {
        JsonObject p = b.find("desk_check_queue", "checkNo", req.get("checkNo"));
        return p != null && text(p, "roomId").equals(req.get("roomId")) ? p : null;
    }

    /** Ends the check in the room (checked or given up); the next waiting patient is called. */
    private static Object leave(Backend b, Backend.Req req, String state) {
        JsonObject p = queued(b, req);
        if (p == null || !CHECKING.equals(text(p, "state"))) {
            return submit(1, "该患者不在检查中");
        }
        p.addProperty("state", state);
        JsonObject next = null;
        for (JsonElement e : b.filter("desk_check_queue", "roomId", req.get("roomId"))) {
            JsonObject o = e.getAsJsonObject();
            if ("2".equals(text(o, "state")) && (next == null || o.get("order").getAsInt() < next.get("order").getAsInt())) {
                next = o;
            }
        }
        if (next != null) {
            next.addProperty("state", "3");
        }
        return submit(0, "");
    }

    // ---- endoscopes ----

    /**
     * A scope scanned at a station: a free scope of this station is handed out (code 1), a scope in use is brought
     * back here for cleaning (code 2); refusals carry the app's negative codes (-1 not at this station, -3 not yet
     * cleaned, -5 under maintenance).
     */
    private static Object scopeAtRoom(Backend b, JsonObject user, Backend.Req req) {
        JsonObject room = b.find("desk_scope_rooms", "roomBarCode", req.get("roomBarCode"));
        JsonObject scope = b.find("desk_scopes", "mirrorBarCode", req.get("mirrorBarCode"));
        if (room == null || scope == null) {
            return Backend.fail(room == null ? "未找到该镜位" : "未找到内镜 " + req.get("mirrorBarCode"));
        }
        String name = text(scope, "typeName") + " " + text(scope, "mirrorBarCode");
        switch (text(scope, "state")) {
            case "空闲":
                if (!text(scope, "roomBarCode").equals(text(room, "roomBarCode"))) {
                    return submit(-1, name + " 不在" + text(room, "roomName") + "，不能取出");
                }
                scope.addProperty("state", "使用中");
                scope.add("user", user.get("name"));
                scope.addProperty("outTime", now());
                return submit(1, name + " 已取出，请送往检查");
            case "使用中":
                scope.addProperty("state", "待清洗");
                scope.add("roomBarCode", room.get("roomBarCode"));
                scope.remove("user");
                return submit(2, name + " 已放回" + text(room, "roomName") + "，待清洗");
            case "待清洗":
                return submit(-3, name + " 尚未清洗消毒，不能使用");
            default:
                return submit(-5, name + " 正在维修");
        }
    }

    /** Scope rows as the app lists them, grouped by station. */
    private static JsonArray scopes(Backend b, List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "roomBarCode")).thenComparing(o -> text(o, "mirrorBarCode")));
        JsonArray out = new JsonArray();
        for (JsonObject s : rows) {
            JsonObject room = b.find("desk_scope_rooms", "roomBarCode", text(s, "roomBarCode"));
            JsonObject row = fields(s, "mirrorBarCode", "typeName", "state");
            row.add("roomNumber", room.get("roomNumber"));
            row.add("roomName", room.get("roomName"));
            out.add(row);
        }
        return out;
    }

    // ---- helpers ----

    /** SubmitResult inside the standard answer. */
    private static Object submit(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("returnCode", code);
        r.addProperty("returnMessage", message);
        return Backend.ok(r);
    }

    /** ReactionResult (delivery tasks: "1" is success) inside the standard answer. */
    private static Object reaction(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", code);
        r.addProperty("resultMessage", message);
        return Backend.ok(r);
    }

    private static JsonObject fields(JsonObject from, String... names) {
        JsonObject out = new JsonObject();
        for (String n : names) {
            out.add(n, from.get(n));
        }
        return out;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
