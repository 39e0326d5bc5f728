/*
 * Registers handlers on a Backend that answer clinical requests from its JSON tables, most of them
 * behind signedIn: each route reads, copies or appends rows in tables such as medical_cases,
 * medical_diagnoses and the assay and exam order tables. saveRecord opens a medical_cases row for
 * a visit whose ZLHDID is empty or "0", and it replaces that visit's diagnoses on every save. The
 * two order routes refuse a ZLHDID that has no medical_cases row. The report routes skip signedIn:
 * the authorize route checks an MD5 signature and appends a token, and DataService answers only
 * for a token already in that table.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stub.backend.AccountApi.signedIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.drarodex.core.utils.StringUtils;

/**
 * Clinical work (module_medical): a doctor's patients and their visits (cases with their record texts and
 * diagnoses), the ICD search, the lab / special-exam / treatment catalogues and the orders placed from them, the
 * inpatients with their nursing details, and the third-party report service (its authorize and data service, with
 * the tokens it issued).
 */
public class MedicalApi implements Backend.Module {
    @Override
    public void register(Backend b) {
        // ---- patients and visit history ----
        b.on("Diagnose/GetPatientInfo", req -> signedIn(b, req, u ->
                Backend.ok(b.filter("medical_patients", "YSYHID", req.get("YSYHID")))));
        b.on("CaseHistory/GetCaseHistoryv2", req -> signedIn(b, req, u -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : newest(b.filter("medical_cases", "patientId", req.get("identification")), "diagnoseTime")) {
                JsonObject row = c.deepCopy();
                row.addProperty("diagnoseResault", result(b, c.get("caseId").getAsString()));
                out.add(row);
            }
            return Backend.ok(out);
        }));
        b.on("CaseHistory/GetDoctorAdvicev2", req -> signedIn(b, req, u -> {
            JsonObject c = b.find("medical_cases", "caseId", req.get("caseId"));
            if (c == null || !c.get("patientId").getAsString().equals(req.get("identification"))) {
                return Backend.fail("未找到该就诊记录");
            }
            return Backend.ok(advice(b, c, req.getInt("advType", 0)));
        }));
        b.on("CaseHistory/GetAssayAdviceByPatient", req -> signedIn(b, req, u -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : page(req, newest(b.filter("medical_assay_orders", "BRBH", req.get("identification")), "YZSJ"))) {
                out.add(fields(o, "YZID", "examId", "HYXMMC", "itemName", "YZSJ", "advTime"));
                last(out).addProperty("adviceName", catalogName(b, o));
            }
            return Backend.ok(out);
        }));
        b.on("CaseHistory/GetAuxiliaryAdviceByPatient", req -> signedIn(b, req, u -> Backend.ok(examHistory(b, req, "special"))));
        b.on("CaseHistory/GetTreatAdviceByPatient", req -> signedIn(b, req, u -> Backend.ok(examHistory(b, req, "treatment"))));
        b.on("CaseHistory/GetDrugAdviceByPatient", req -> signedIn(b, req, u -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : page(req, newest(b.filter("medical_drug_orders", "BRBH", req.get("identification")), "advTime"))) {
                out.add(fields(o, "advTime", "advTime", "adviceId", "adviceId", "drugName", "drugName", "spec", "spec",
                        "onceDosage", "onceDosage", "usage", "usage"));
            }
            return Backend.ok(out);
        }));

        // ---- diagnosis, ICD search, catalogues and orders ----
        b.on("Diagnose/SearchZD", req -> signedIn(b, req, u -> {
            String key = req.get("HZ").trim().toUpperCase();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : b.table("medical_icd")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("MC").getAsString().contains(key) || o.get("ICD").getAsString().startsWith(key)
                        || o.get("PY").getAsString().startsWith(key)) {
                    hits.add(o);
                }
            }
            int size = Math.max(1, req.getInt("PAGE_SIZE", 20));
            int from = (Math.max(1, req.getInt("PAGE_INDEX", 1)) - 1) * size;
            JsonArray out = new JsonArray();
            for (JsonObject o : hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))) {
                out.add(fields(o, "JBID", "JBID", "ICD", "ICD", "MC", "MC"));
            }
            return Backend.ok(out);
        }));
        b.on("Diagnose/GetZlzd", req -> signedIn(b, req, u -> Backend.ok(diagnoses(b, req.get("ZLHDID")))));
        b.on("Diagnose/AddDignoseRecord", req -> signedIn(b, req, u -> saveRecord(b, req.json.getAsJsonObject())));
        b.on("Diagnose/GetHyyzMl", req -> signedIn(b, req, u -> Backend.ok(catalogs(b, "assay", "0"))));
        b.on("Diagnose/GetTjyzMl", req -> signedIn(b, req, u -> Backend.ok(catalogs(b, "special", "0"))));
        b.on("Diagnose/GetZlyzMl", req -> signedIn(b, req, u -> Backend.ok(catalogs(b, "treatment", "0"))));
        b.on("Diagnose/GetYzzMl", req -> signedIn(b, req, u -> Backend.ok(catalogs(b, null, req.get("MLID")))));
        b.on("Diagnose/GetHYXM", req -> signedIn(b, req, u -> {
            JsonObject out = new JsonObject();
            out.add("result", b.filter("medical_assay_items", "MLID", req.get("MLID")));
            out.add("listYKXM", b.filter("medical_assay_orders", "ZLHDID", req.get("ZLHDID")));
            return Backend.ok(out);
        }));
        b.on("Diagnose/GetTJXM", req -> signedIn(b, req, u -> {
            JsonObject out = new JsonObject();
            out.add("kzxx", b.filter("medical_exam_rules", "MLID", req.get("MLID")));
            out.add("result", b.filter("medical_exam_items", "MLID", req.get("MLID")));
            return Backend.ok(out);
        }));
        b.on("Diagnose/AddHyd", req -> signedIn(b, req, u -> {
            JsonArray rows = req.json == null || !req.json.isJsonArray() ? new JsonArray() : req.json.getAsJsonArray();
            if (rows.size() == 0) {
                return returned("1", "请至少选择一项化验");
            }
            for (JsonElement e : rows) {
                if (b.find("medical_cases", "caseId", e.getAsJsonObject().get("ZLHDID").getAsString()) == null) {
                    return returned("1", "就诊记录不存在，请先保存诊断");
                }
            }
            for (JsonElement e : rows) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("YZID", b.nextId("medical_assay_orders", "YZID"));
                o.addProperty("TXM", "");
                b.table("medical_assay_orders").add(o);
            }
            return returned("0", "化验医嘱已保存");
        }));
        b.on("Diagnose/AddNewTjSqd", req -> signedIn(b, req, u -> saveExamOrder(b, req.json.getAsJsonObject())));

        // ---- inpatients, their details and the report service ----
        b.on("Patient/GetDoctorGroupPatientList", req -> signedIn(b, req, u -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("medical_inpatients")) {
                for (JsonElement doctor : e.getAsJsonObject().getAsJsonArray("groupDoctors")) {
                    if (doctor.getAsString().equals(text(u, "no"))) {
                        rows.add(e.getAsJsonObject());
                    }
                }
            }
            return Backend.ok(byWard(rows));
        }));
        b.on("Patient/GetSpePatientList", req -> signedIn(b, req, u -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.filter("medical_inpatients", "depId", text(u, "depId"))) {
                rows.add(e.getAsJsonObject());
            }
            return Backend.ok(byWard(rows));
        }));
        b.on("Nursing/api/Patient/GetPatientDetail", req -> {
            JsonObject d = b.find("medical_inpatient_details", "medicalRecordID", req.get("medicalRecordID"));
            return d == null ? Backend.old(null, "未找到该病人的住院信息") : Backend.old(d.get("detail"), null);
        });
        b.on("ReportAuth/api/authorize", req -> {
            JsonObject app = b.find("medical_report_apps", "appId", req.get("as_appid"));
            if (app == null || !StringUtils.getMD5Str(app.get("appId").getAsString().toUpperCase()
                    + app.get("appSecret").getAsString() + req.get("as_timestamp")).equals(req.get("as_secret"))) {
                Map<String, Object> refused = new LinkedHashMap<>();
                refused.put("error", "invalid_client");
                refused.put("error_description", "应用认证失败");
                return new Backend.Status(401, refused);
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("appId", app.get("appId").getAsString());
            b.table("medical_report_tokens").add(token);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("access_token", token.get("token").getAsString());
            return out;
        });
        b.on("Report/api/DataService", req -> {
            if (req.get("Token").isEmpty()) {
                return arbitrary(402, "Token不存在", null);
            }
            if (b.find("medical_report_tokens", "token", req.get("Token")) == null) {
                return arbitrary(401, "Token无效", null);
            }
            return reportData(b, req.get("Code"), req.get("Content"));
        });
    }

    // ---- answers ----

    /** The record texts, diagnosis and orders of one visit (advType 1: drugs only, 2: all but drugs). */
    private static JsonObject advice(Backend b, JsonObject c, int advType) {
        String caseId = c.get("caseId").getAsString();
        JsonObject out = fields(c, "complaint", "complaint", "illnessHistory", "illnessHistory", "physicalExam",
                "physicalExam", "assistedExamination", "assistedExamination", "entrustment", "entrustment");
        out.addProperty("diagnoseResault", result(b, caseId));
        JsonArray assay = new JsonArray();
        JsonArray drug = new JsonArray();
        if (advType != 1) {
            for (JsonObject o : newest(b.filter("medical_assay_orders", "ZLHDID", caseId), "YZSJ")) {
                assay.add(fields(o, "HYXMMC", "itemName", "YZSJ", "advTime", "TXM", "barCode"));
                last(assay).addProperty("adviceName", catalogName(b, o));
            }
        }
        if (advType != 2) {
            for (JsonElement e : b.filter("medical_drug_orders", "caseId", caseId)) {
                drug.add(fields(e.getAsJsonObject(), "drugName", "drugName", "spec", "spec", "onceDosage", "onceDosage",
                        "usage", "usage"));
            }
        }
        out.add("assay", assay);
        out.add("drug", drug);
        out.add("auxiliaryExam", advType == 1 ? new JsonArray() : examAdvice(b, caseId, "special"));
        out.add("treatmentExam", advType == 1 ? new JsonArray() : examAdvice(b, caseId, "treatment"));
        return out;
    }

    private static JsonArray examAdvice(Backend b, String caseId, String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject o : newest(b.filter("medical_exam_orders", "ZLHDID", caseId), "YZSJ")) {
            if (!kind.equals(o.get("kind").getAsString())) {
                continue;
            }
            JsonObject row = fields(o, "examName", "examName", "YZSJ", "examTime");
            JsonArray detail = new JsonArray();
            for (JsonElement i : o.getAsJsonArray("items")) {
                detail.add(fields(i.getAsJsonObject(), "XMMC", "name", "SL", "count"));
            }
            row.add("detail", detail);
            out.add(row);
        }
        return out;
    }

    private static JsonArray examHistory(Backend b, Backend.Req req, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : newest(b.filter("medical_exam_orders", "BRBH", req.get("identification")), "YZSJ")) {
            if (kind.equals(o.get("kind").getAsString())) {
                rows.add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(req, rows)) {
            out.add(fields(o, "SQDSJID", "examId", "examName", "examName", "YZSJ", "examTime", "chargeStatus", "chargeStatus"));
        }
        return out;
    }

    /** Saves a visit's record texts and diagnoses; a new visit (ZLHDID 0) is opened for the doctor. */
    private static Object saveRecord(Backend b, JsonObject body) {
        JsonObject doctor = b.find("users", "no", text(body, "YSYHID"));
        String brbh = text(body, "BRBH");
        if (doctor == null || b.find("medical_patients", "BRBH", brbh) == null) {
            return returned("1", "医生或病人信息有误");
        }
        JsonArray zdsj = body.has("ZDSJ") && body.get("ZDSJ").isJsonArray() ? body.getAsJsonArray("ZDSJ") : new JsonArray();
        if (zdsj.size() == 0) {
            return returned("1", "请添加诊断信息");
        }
        String caseId = text(body, "ZLHDID");
        JsonObject c;
        if (caseId.isEmpty() || "0".equals(caseId)) {
            c = new JsonObject();
            c.addProperty("caseId", b.nextId("medical_cases", "caseId"));
            c.addProperty("patientId", brbh);
            c.addProperty("departmentName", doctor.get("depName").getAsString());
            c.add("doctorId", doctor.get("no"));
            c.add("doctorName", doctor.get("name"));
            c.addProperty("diagnoseTime", now());
            c.addProperty("title", "门诊病历");
            c.addProperty("bqjlid", c.get("caseId").getAsString());
            b.table("medical_cases").add(c);
            caseId = c.get("caseId").getAsString();
        } else {
            c = b.find("medical_cases", "caseId", caseId);
            if (c == null) {
                return returned("1", "就诊记录不存在");
            }
        }
        String[][] codes = {{"ZS", "complaint"}, {"BS", "illnessHistory"}, {"TGJC", "physicalExam"},
                {"FZJC", "assistedExamination"}, {"ZT", "entrustment"}};
        if (body.has("ZLJL") && body.get("ZLJL").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("ZLJL")) {
                for (String[] code : codes) {
                    if (code[0].equals(text(e.getAsJsonObject(), "DM"))) {
                        c.addProperty(code[1], text(e.getAsJsonObject(), "NR"));
                    }
                }
            }
        }
        JsonArray table = b.table("medical_diagnoses");
        for (int i = table.size() - 1; i >= 0; i--) {
            if (caseId.equals(text(table.get(i).getAsJsonObject(), "ZLHDID"))) {
                table.remove(i);
            }
        }
        for (JsonElement e : zdsj) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("LCZDID", String.valueOf(b.nextId("medical_diagnoses", "LCZDID")));
            d.addProperty("ZLHDID", caseId);
            d.addProperty("BRBH", brbh);
            d.addProperty("ZDYSYHID", doctor.get("no").getAsString());
            d.add("YSXM", doctor.get("name"));
            d.add("BMID", doctor.get("depId"));
            d.addProperty("XGSJ", now());
            table.add(d);
        }
        return returned("0", caseId);
    }

    /** Saves a special-exam or treatment application; which one it is follows from its catalogue. */
    private static Object saveExamOrder(Backend b, JsonObject body) {
        JsonObject sqd = body.has("SQDSJ") && body.get("SQDSJ").isJsonObject() ? body.getAsJsonObject("SQDSJ") : new JsonObject();
        JsonArray items = body.has("SQDXMSJ") && body.get("SQDXMSJ").isJsonArray() ? body.getAsJsonArray("SQDXMSJ") : new JsonArray();
        JsonObject catalog = b.find("medical_catalogs", "YZMLID", text(sqd, "MLID"));
        if (b.find("medical_cases", "caseId", text(sqd, "ZLHDID")) == null) {
            return returned("1", "就诊记录不存在，请先保存诊断");
        }
        if (catalog == null || items.size() == 0) {
            return returned("1", "请至少选择一项");
        }
        JsonObject o = sqd.deepCopy();
        o.addProperty("SQDSJID", b.nextId("medical_exam_orders", "SQDSJID"));
        o.add("kind", catalog.get("kind"));
        o.add("examName", catalog.get("MC"));
        o.addProperty("chargeStatus", "未收费");
        JsonArray kept = new JsonArray();
        for (JsonElement e : items) {
            kept.add(fields(e.getAsJsonObject(), "YZMLMXID", "YZMLMXID", "XMMC", "XMMC", "SL", "SL", "DJ", "DJ"));
        }
        o.add("items", kept);
        b.table("medical_exam_orders").add(o);
        return returned("0", "申请单已提交");
    }

    /** The report service's data: a report list, assay results, an exam report, an image address. */
    private static Object reportData(Backend b, String code, String content) {
        switch (code) {
            case "REPORT0002": {
                JsonObject q = new JsonParser().parse(content).getAsJsonObject();
                String from = text(q, "KSSJ");
                String to = text(q, "JSSJ");
                JsonArray out = new JsonArray();
                for (JsonObject r : newest(b.filter("medical_reports", "ZYH", text(q, "zyh")), "BGSJ")) {
                    String day = r.get("BGSJ").getAsString().substring(0, 10);
                    if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                        out.add(r);
                    }
                }
                return arbitrary(0, "", out);
            }
            case "0001100004": {
                JsonObject bacteria = b.find("medical_report_bacteria", "BGBS", content);
                if (bacteria != null) {
                    return arbitrary(0, "", bacteria.get("result"));
                }
                JsonArray out = new JsonArray();
                for (JsonElement e : b.filter("medical_report_results", "BGBS", content)) {
                    out.add(fields(e.getAsJsonObject(), "MC", "MC", "JG", "JG", "TS", "TS", "DW", "DW", "TESTID", "TESTID"));
                }
                return arbitrary(0, "", out);
            }
            case "0001100002":
            case "REPURL0001": {
                JsonObject exam = b.find("medical_report_exams", "JCH", text(new JsonParser().parse(content).getAsJsonObject(), "JCH"));
                if (exam == null) {
                    return arbitrary(1, "未找到该报告", null);
                }
                return arbitrary(0, "", "REPURL0001".equals(code) ? exam.get("imageUrl") : exam.get("detail"));
            }
            default:
                return arbitrary(1, "不支持的服务编码：" + code, null);
        }
    }

    // ---- helpers ----

    /** ReturnResult, inside the standard answer. */
    private static Object returned(String code, String info) {
        JsonObject r = new JsonObject();
        r.addProperty("RET_CODE", code);
        r.addProperty("RET_INFO", info);
        return Backend.ok(r);
    }

    /** The @ArbitraryResult answer (401/402: the token is invalid / missing). */
    private static Object arbitrary(int code, String msg, Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("Msg", msg);
        m.put("Content", content);
        return m;
    }

    /** The catalogue rows of a kind under a parent ("0": the top level), in display order. */
    private static JsonArray catalogs(Backend b, String kind, String parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.filter("medical_catalogs", "FMLID", parent)) {
            if (kind == null || kind.equals(e.getAsJsonObject().get("kind").getAsString())) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingInt(o -> o.get("XSPX").getAsInt()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static String catalogName(Backend b, JsonObject order) {
        JsonObject c = b.find("medical_catalogs", "YZMLID", text(order, "MLID"));
        return c == null ? "" : c.get("MC").getAsString();
    }

    private static JsonArray diagnoses(Backend b, String caseId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.filter("medical_diagnoses", "ZLHDID", caseId)) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingInt(o -> o.get("ZDXH").getAsInt()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** A visit's diagnosis text: its diagnoses in order, each with its prefix and suffix. */
    private static String result(Backend b, String caseId) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : diagnoses(b, caseId)) {
            JsonObject d = e.getAsJsonObject();
            sb.append(sb.length() == 0 ? "" : "，").append(affix(text(d, "QZ"))).append(text(d, "LCZD")).append(affix(text(d, "HZ")));
        }
        return sb.toString();
    }

    private static String affix(String s) {
        return s.isEmpty() ? "" : "(" + s + ")";
    }

    /** Rows sorted by a "yyyy-MM-dd HH:mm:ss" field, newest first. */
    private static List<JsonObject> newest(JsonArray rows, String timeField) {
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(e -> out.add(e.getAsJsonObject()));
        out.sort((x, y) -> text(y, timeField).compareTo(text(x, timeField)));
        return out;
    }

    /** One page of rows (pageSize, pageIndex from 1). */
    private static List<JsonObject> page(Backend.Req req, List<JsonObject> rows) {
        int size = Math.max(1, req.getInt("pageSize", 20));
        int from = (Math.max(1, req.getInt("pageIndex", 1)) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** Inpatients grouped by ward, then by bed. */
    private static JsonArray byWard(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "wardID")).thenComparing(o -> text(o, "bedNO")));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** A new object with the given fields copied under new names (pairs: from, to). */
    private static JsonObject fields(JsonObject from, String... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            out.add(pairs[i + 1], from.get(pairs[i]));
        }
        return out;
    }

    private static JsonObject last(JsonArray a) {
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
