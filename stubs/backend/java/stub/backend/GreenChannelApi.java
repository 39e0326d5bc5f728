package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emergency green channel (chest pain, stroke, GI bleed): the patients on the channel, the configured items of
 * each page and the timed execution records of each patient. Every answer is the old format (@OldResult).
 * Seeded times may be written relative to the clock ("now-2h30m"); they become real times when first read.
 */
public class GreenChannelApi implements Backend.Module {
    private static final Pattern RELATIVE = Pattern.compile("now-((?:\\d+[dhm])+)");
    private static final Pattern PART = Pattern.compile("(\\d+)([dhm])");

    @Override
    public void register(Backend b) {
        b.on("EmergencyPretreatment/BaseInfo", req -> withUser(b, req, user -> {
            JsonObject info = b.table("gc_settings").get(0).getAsJsonObject().deepCopy();
            info.addProperty("currServerTime", time(System.currentTimeMillis()));
            info.add("dropdownList", b.table("gc_dropdowns"));
            return Backend.old(info, null);
        }));
        b.on("Pat/GetLstdPatList", req -> withUser(b, req, user -> {
            String since = time(System.currentTimeMillis() - 24 * 3600_000L);
            return Backend.old(patients(b, since, "9999", false), null);
        }));
        b.on("Pat/GetHistoryPatList", req -> withUser(b, req, user ->
                Backend.old(patients(b, req.get("startTime"), req.get("endTime"), true), null)));
        b.on("Pat/GetPatientByZyh", req -> withUser(b, req, user -> {
            String zyh = req.get("inpatientNo");
            JsonObject listed = find(b, "gc_patients", "zyh", zyh);
            if (listed != null) {
                return Backend.old(null, "该病人已在绿色通道中,rzid:" + listed.get("rzid").getAsString());
            }
            JsonObject inpatient = find(b, "gc_inpatients", "zyh", zyh);
            if (inpatient == null) {
                return Backend.old(null, "未找到住院号为" + zyh + "的病人");
            }
            JsonObject pat = inpatient.deepCopy();
            int rzid = b.nextId("gc_patients", "rzid");
            pat.addProperty("rzid", rzid);
            pat.addProperty("brbh", "LS" + rzid);
            pat.addProperty("arriveHospTime", time(System.currentTimeMillis()));
            pat.addProperty("state", "1");
            b.table("gc_patients").add(pat);
            return Backend.old(pat, null);
        }));
        b.on("Pat/UpdatePat", req -> withUser(b, req, user -> {
            JsonObject pat = find(b, "gc_patients", "rzid", req.get("rzid"));
            if (pat == null) {
                return Backend.old(result(0, "病人不存在", ""), null);
            }
            for (Map.Entry<String, JsonElement> e : req.json.getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("rzid") && !e.getKey().equals("brbh") && !e.getValue().isJsonNull()) {
                    pat.add(e.getKey(), e.getValue());
                }
            }
            return Backend.old(result(1, "保存成功", ""), null);
        }));
        b.on("Pat/DeletePat", req -> withUser(b, req, user -> {
            JsonObject pat = find(b, "gc_patients", "rzid", req.get("rzid"));
            if (pat == null) {
                return Backend.old(result(0, "病人不存在", ""), null);
            }
            b.table("gc_patients").remove(pat);
            return Backend.old(result(1, "删除成功", ""), null);
        }));
        b.on("Pat/SendSms", req -> withUser(b, req, user -> {
            JsonObject pat = find(b, "gc_patients", "rzid", req.get("rzid"));
            if (pat == null) {
                return Backend.old(result(0, "病人不存在", ""), null);
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("rzid", pat.get("rzid").getAsLong());
            sms.addProperty("brbh", pat.get("brbh").getAsString());
            sms.add("opID", user.get("no"));
            sms.addProperty("sendTime", time(System.currentTimeMillis()));
            b.table("gc_sms").add(sms);
            return Backend.old(result(1, "短信已发送", ""), null);
        }));
        b.on("EmergencyPretreatment/getConfig", req -> withUser(b, req, user ->
                Backend.old(b.table("gc_item_config"), null)));
        b.on("EmergencyPretreatment/getExecRecord", req -> withUser(b, req, user -> {
            String lastTime = req.get("lastTime");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : rows(b, "gc_exec_records")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("lsbrbh").getAsString().equals(req.get("lsbrbh"))
                        && r.get("opTime").getAsString().compareTo(lastTime) > 0) {
                    rows.add(r);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("itemCode").getAsString())
                    .thenComparing(r -> r.get("opTime").getAsString()));
            return Backend.old(rows, null);
        }));
        b.on("EmergencyPretreatment/uploadExecRecord", req -> withUser(b, req, user -> {
            JsonObject pat = find(b, "gc_patients", "rzid", req.get("rzid"));
            if (pat == null || !pat.get("brbh").getAsString().equals(req.get("lsbrbh"))) {
                return Backend.old(result(0, "病人不存在", ""), null);
            }
            if (b.find("gc_item_config", "itemCode", req.get("itemCode")) == null) {
                return Backend.old(result(0, "未配置的项目" + req.get("itemCode"), ""), null);
            }
            JsonObject rec = req.json.getAsJsonObject().deepCopy();
            rec.addProperty("recid", b.nextId("gc_exec_records", "recid"));
            if (req.get("opTime").isEmpty()) {
                rec.addProperty("opTime", time(System.currentTimeMillis()));
            }
            b.table("gc_exec_records").add(rec);
            return Backend.old(result(1, "", ""), null);
        }));
        b.on("Attachment/UploadAttach", req -> withUser(b, req, user -> {
            if (find(b, "gc_patients", "rzid", req.get("rzid")) == null || req.get("file").isEmpty()) {
                return Backend.old(null, "上传失败：病人或图片为空");
            }
            int id = b.nextId("gc_attachments", "attachId");
            JsonObject att = new JsonObject();
            att.addProperty("attachId", id);
            att.addProperty("rzid", req.get("rzid"));
            att.addProperty("diseaseCode", req.get("disease_code"));
            att.addProperty("itemCode", req.get("item_code"));
            att.addProperty("attachType", req.get("attach_type"));
            att.addProperty("url", b.url() + "gc/attach/" + id + ".jpg");
            b.table("gc_attachments").add(att);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", 1);
            out.put("lstImgUrl", new String[]{att.get("url").getAsString()});
            out.put("lstOtherAttachId", new String[0]);
            return Backend.old(out, null);
        }));
        b.on("Doctor/GetDoctorByPerNO", req -> withUser(b, req, user -> {
            JsonObject doc = b.find("users", "alias", req.get("permanentNO"));
            if (doc == null || !"10".equals(doc.get("accType").getAsString())) {
                return Backend.old(null, "未找到终身码为" + req.get("permanentNO") + "的医生");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("name", doc.get("name").getAsString());
            out.put("departmentName", doc.get("depName").getAsString());
            return Backend.old(out, null);
        }));
    }

    private interface UserHandler {
        Object handle(JsonObject user) throws Exception;
    }

    /** Runs the handler for a signed-in staff user; other callers get the session's answer or a refusal. */
    private static Object withUser(Backend b, Backend.Req req, UserHandler h) throws Exception {
        Object s = AccountApi.session(b, req);
        if (!(s instanceof JsonObject)) {
            return s;
        }
        if (!"10".equals(((JsonObject) s).get("accType").getAsString())) {
            return Backend.old(null, "无绿色通道权限");
        }
        return h.handle((JsonObject) s);
    }

    /** The patients who arrived within [from, to], oldest first (newest first for the history). */
    private static List<JsonObject> patients(Backend b, String from, String to, boolean newestFirst) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(b, "gc_patients")) {
            JsonElement arrive = e.getAsJsonObject().get("arriveHospTime");
            if (arrive != null && !arrive.isJsonNull()
                    && arrive.getAsString().compareTo(from) >= 0 && arrive.getAsString().compareTo(to) <= 0) {
                out.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byArrival = Comparator.comparing(p -> p.get("arriveHospTime").getAsString());
        out.sort(newestFirst ? byArrival.reversed() : byArrival);
        return out;
    }

    /** Like Backend.find, with the seeded relative times resolved first. */
    private static JsonObject find(Backend b, String table, String field, String value) {
        rows(b, table);
        return b.find(table, field, value);
    }

    /** The table's rows, with seeded relative times ("now-1d2h") turned into times on the clock. */
    private static JsonArray rows(Backend b, String table) {
        JsonArray rows = b.table(table);
        for (JsonElement e : rows) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                Matcher m = v.isJsonPrimitive() ? RELATIVE.matcher(v.getAsString()) : null;
                if (m != null && m.matches()) {
                    long t = System.currentTimeMillis();
                    for (Matcher p = PART.matcher(m.group(1)); p.find(); ) {
                        long unit = p.group(2).equals("d") ? 86400_000L : p.group(2).equals("h") ? 3600_000L : 60_000L;
                        t -= Long.parseLong(p.group(1)) * unit;
                    }
                    f.setValue(new com.google.gson.JsonPrimitive(time(t)));
                }
            }
        }
        return rows;
    }

    private static Map<String, Object> result(int state, String message, String extra) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        m.put("message", message);
        m.put("extra", extra);
        return m;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
