package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.drarodex.core.utils.AESUtil;

/**
 * Doctor-patient chat (module_communication): consultations (chat_records) and their messages (chat_messages),
 * a sent message being stored and listed to both sides; the doctor's cloud-clinic switch, the AxB phone binding, the
 * patient's health self-reports and the medicine lookup. Answers in the standard envelope; status answers are
 * ReturnCode {"RET_CODE","RET_INFO"}. The lists are incremental: the app sends the newest time it has stored.
 */
public class ChatApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        b.on("YHGT/GetNewYHGTJLForYs", req -> Backend.ok(since(b.filter("chat_records", "YSYHID", req.get("YSYHID")),
                "ZHHFSJ", req.get("JLSJ"))));
        b.on("YHGT/GetNewYHGTJLForBR", req -> Backend.ok(since(b.filter("chat_records", "BRBH", req.get("BRBH")),
                "ZHHFSJ", req.get("JLSJ"))));
        b.on("YHGT/GetNewHFByJLIDForBR", req -> {
            JsonObject record = b.find("chat_records", "JLID", req.get("JLID"));
            if (record == null || !record.get("BRBH").getAsString().equals(req.get("BRBH"))) {
                return Backend.ok(new JsonArray());
            }
            // the side that reads ("1" doctor, "2" patient) has now seen the other side's messages
            boolean doctorReads = "1".equals(req.get("origin"));
            for (JsonElement e : b.filter("chat_messages", "JLID", req.get("JLID"))) {
                JsonObject m = e.getAsJsonObject();
                if ((m.get("YSYHID").getAsLong() == 0) == doctorReads) {
                    m.addProperty("isRead", "已读");
                }
            }
            if (doctorReads) {
                record.addProperty("SFWD", 0);
            }
            return Backend.ok(since(b.filter("chat_messages", "JLID", req.get("JLID")), "HFSJ", req.get("HFSJ"), 1));
        });
        b.on("Register/AddHFXXNew", req -> {
            JsonObject record = b.find("chat_records", "JLID", req.get("JLID"));
            if (record == null) {
                return Backend.ok(code("-2", "该医疗咨询不存在"));
            }
            if (closed(record)) {
                return Backend.ok(code("1", "该咨询已结束"));
            }
            boolean picture = !req.get("LOCALPATH").isEmpty();
            if (req.get("NR").trim().isEmpty() && !picture) {
                return Backend.ok(code("1", "消息内容不能为空"));
            }
            long doctor = req.getInt("YSYHID", 0);
            if (doctor != 0 && doctor != record.get("YSYHID").getAsLong()) {
                return Backend.ok(code("1", "不是该咨询的医生"));
            }
            int id = b.nextId("chat_messages", "HFID");
            String now = now();
            JsonObject m = new JsonObject();
            m.addProperty("HFID", id);
            m.addProperty("BRBH", record.get("BRBH").getAsString());
            m.addProperty("JLID", record.get("JLID").getAsLong());
            m.addProperty("HFSJ", now);
            m.addProperty("text", req.get("NR").trim());
            m.addProperty("YSYHID", doctor);
            m.addProperty("XM", record.get(doctor != 0 ? "YSXM" : "BRXM").getAsString());
            m.addProperty("URL", picture ? b.url() + "upload/chat/" + id + ".jpg" : "");
            m.addProperty("MediaType", picture ? ".jpg" : "");
            m.addProperty("VoiceLen", 0);
            m.addProperty("isRead", "未读");
            m.addProperty("QZTC", 0);
            m.addProperty("headImg", "");
            m.addProperty("datetime", now);
            b.table("chat_messages").add(m);
            record.addProperty("ZHHFSJ", now);
            if (doctor != 0) {
                record.addProperty("SFHF", "1");
            } else {
                record.addProperty("SFWD", 1);
            }
            return Backend.ok(code("0", "发送成功"));
        });
        b.on("YHGT/AddGTJL", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject doctor = b.find("users", "no", req.get("YSYHID"));
            JsonObject patient = b.find("chat_patients", "BRBH", req.get("BRBH"));
            if (doctor == null || patient == null || req.get("BT").trim().isEmpty()) {
                return Backend.ok(code("1", "咨询信息不完整"));
            }
            if (!"1".equals(advisory(b, doctor).get("state").getAsString())) {
                return Backend.ok(code("1001", doctor.get("name").getAsString() + "暂未开通云门诊，请稍后再试"));
            }
            int id = b.nextId("chat_records", "JLID");
            String now = now();
            JsonObject r = new JsonObject();
            r.addProperty("JLID", id);
            r.addProperty("BRBH", req.get("BRBH"));
            r.addProperty("JLSJ", now);
            r.addProperty("BT", req.get("BT").trim());
            r.addProperty("NR", req.get("NR").trim());
            r.addProperty("SFHF", "0");
            r.addProperty("YSXM", doctor.get("name").getAsString());
            r.addProperty("KSMC", doctor.get("depName").getAsString());
            for (String f : new String[]{"BRXM", "BRXB", "BRNL"}) {
                r.add(f, patient.get(f));
            }
            r.addProperty("YSYHID", doctor.get("no").getAsLong());
            r.addProperty("ZHHFSJ", now);
            r.addProperty("URL", "");
            r.addProperty("GBZXSJ", "");
            r.addProperty("SFWD", 1);
            r.addProperty("status", 0);
            b.table("chat_records").add(r);
            return Backend.ok(code("0", String.valueOf(id)));
        });
        b.on("YHGT/GetAdvisoryState", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            return Backend.ok(code("0", advisory(b, (JsonObject) s).get("state").getAsString()));
        });
        b.on("YHGT/SetAdvisoryState", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            String state = req.get("state");
            if (!"1".equals(state) && !"-1".equals(state)) {
                return Backend.ok(code("1", "云门诊状态不正确"));
            }
            advisory(b, (JsonObject) s).addProperty("state", state);
            return Backend.ok(code("0", "1".equals(state) ? "云门诊已开启" : "云门诊已关闭"));
        });
        b.on("Card/getElectronicCard", req -> {
            if (b.find("chat_patients", "BRBH", req.get("cardNum")) == null) {
                return Backend.fail("未查询到该就诊卡");
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("Content", AESUtil.encryptAES(req.get("cardNum")));
            return Backend.ok(card);
        });
        b.on("YHGT/GetPhoneConsultState", req -> Backend.ok(phone(b.find("chat_phone_bindings", "JLID", req.get("consultId")))));
        b.on("YHGT/AxBPhoneNumberBanding", req -> {
            JsonObject record = b.find("chat_records", "JLID", req.get("consultId"));
            if (record == null) {
                return Backend.fail("该医疗咨询不存在");
            }
            JsonObject bound = b.find("chat_phone_bindings", "JLID", req.get("consultId"));
            if ("2".equals(req.get("operate"))) {
                b.table("chat_phone_bindings").remove(bound);
                return Backend.ok(phone(null));
            }
            if (bound == null) {
                for (JsonElement e : b.table("chat_axb_numbers")) {
                    String x = e.getAsJsonObject().get("number").getAsString();
                    if (b.find("chat_phone_bindings", "xPhoneNumber", x) == null) {
                        bound = new JsonObject();
                        bound.addProperty("JLID", record.get("JLID").getAsLong());
                        bound.addProperty("xPhoneNumber", x);
                        b.table("chat_phone_bindings").add(bound);
                        break;
                    }
                }
                if (bound == null) {
                    return Backend.fail("暂无可用的咨询号码，请稍后再试");
                }
            }
            return Backend.ok(phone(bound));
        });
        // the directory of doctors who take consultations: their departments, then a department's doctors
        b.on("YHGT/GetDoctorList", req -> {
            Map<String, Map<String, Object>> departments = new LinkedHashMap<>();
            for (JsonElement e : b.table("chat_doctors")) {
                JsonObject d = e.getAsJsonObject();
                Map<String, Object> department = new LinkedHashMap<>();
                department.put("departmentId", d.get("departmentId").getAsString());
                department.put("name", d.get("departmentName").getAsString());
                department.put("order", departments.size() + 1);
                departments.putIfAbsent(d.get("departmentId").getAsString(), department);
            }
            return Backend.ok(new ArrayList<>(departments.values()));
        });
        b.on("YHGT/GetDoctorListByBMID", req -> Backend.ok(b.filter("chat_doctors", "departmentId", req.get("BMID"))));
        b.on("YHGT/SearchMedicalByName", req -> {
            JsonArray out = new JsonArray();
            String key = req.get("mc").trim();
            for (JsonElement e : b.table("chat_medicines")) {
                if (!key.isEmpty() && e.getAsJsonObject().get("mc").getAsString().contains(key)) {
                    out.add(e);
                }
            }
            return Backend.ok(out);
        });
        b.on("HealthSelfManage/GetList", req -> Backend.ok(since(b.filter("chat_self_reports", "BRBH", req.get("BRBH")), "JLSJ", "")));
        b.on("HealthSelfManage/AddOrEdit", req -> {
            String zt = req.get("ZT").trim();
            String nr = req.get("NR").trim();
            if (zt.isEmpty() || nr.isEmpty() || req.get("BRBH").isEmpty()) {
                return Backend.ok(code("1", "主题和内容不能为空"));
            }
            if (req.getInt("ZSBH", 0) == 0) {
                JsonObject r = new JsonObject();
                r.addProperty("ZSBH", b.nextId("chat_self_reports", "ZSBH"));
                r.addProperty("ZT", zt);
                r.addProperty("NR", nr);
                r.addProperty("BRBH", req.get("BRBH"));
                r.addProperty("JLSJ", now());
                r.addProperty("ZTBZ", "0");
                b.table("chat_self_reports").add(r);
                return Backend.ok(code("0", "添加成功"));
            }
            JsonObject r = ownReport(b, req);
            if (r == null || "1".equals(r.get("ZTBZ").getAsString())) {
                return Backend.ok(code("1", r == null ? "该自述不存在" : "该自述已被医生查看，不能修改"));
            }
            r.addProperty("ZT", zt);
            r.addProperty("NR", nr);
            return Backend.ok(code("0", "修改成功"));
        });
        b.on("HealthSelfManage/Delete", req -> {
            JsonObject r = ownReport(b, req);
            if (r == null || "1".equals(r.get("ZTBZ").getAsString())) {
                return Backend.ok(code("1", r == null ? "该自述不存在" : "该自述已被医生查看，不能删除"));
            }
            b.table("chat_self_reports").remove(r);
            return Backend.ok(code("0", "删除成功"));
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> code(String code, String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RET_CODE", code);
        m.put("RET_INFO", info);
        return m;
    }

    /** The rows whose time field is at or after the given time (all when none is given), newest first. */
    static JsonArray since(JsonArray rows, String field, String time) {
        return since(rows, field, time, -1);
    }

    /** As above, in the given order of the time field (1 oldest first, -1 newest first). */
    static JsonArray since(JsonArray rows, String field, String time, int order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (time.isEmpty() || o.get(field).getAsString().compareTo(time) >= 0) {
                list.add(o);
            }
        }
        list.sort((x, y) -> order * x.get(field).getAsString().compareTo(y.get(field).getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** A consultation is over once its close time (GBZXSJ) has passed. */
    static boolean closed(JsonObject record) {
        String close = record.get("GBZXSJ").getAsString();
        return !close.isEmpty() && close.compareTo(now()) <= 0;
    }

    /** The doctor's cloud-clinic row ("1" open, "-1" closed), made closed on first use. */
    static JsonObject advisory(Backend b, JsonObject staff) {
        JsonObject row = b.find("chat_advisory_states", "no", staff.get("no").getAsString());
        if (row == null) {
            row = new JsonObject();
            row.addProperty("no", staff.get("no").getAsLong());
            row.addProperty("state", "-1");
            b.table("chat_advisory_states").add(row);
        }
        return row;
    }

    /** ConsultState of a consultation: 1 with its middle number while bound, 2 otherwise. */
    static Map<String, Object> phone(JsonObject binding) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", binding == null ? 2 : 1);
        m.put("xPhoneNumber", binding == null ? "" : binding.get("xPhoneNumber").getAsString());
        return m;
    }

    static JsonObject ownReport(Backend b, Backend.Req req) {
        JsonObject r = b.find("chat_self_reports", "ZSBH", req.get("ZSBH"));
        return r != null && r.get("BRBH").getAsString().equals(req.get("BRBH")) ? r : null;
    }
}
