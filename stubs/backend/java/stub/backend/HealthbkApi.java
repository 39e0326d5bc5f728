package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The health encyclopedia (Jkbk/...): departments, body parts and diseases; drug classes, drugs and instructions;
 * first aid; lab-test explanations; vaccines. Lists answer by class, department, body part and search text; the
 * paged ones answer {"pageCount": pages, "<list>": [rows of PAGE_INDEX (from 1) of PAGE_SIZE]}. The vaccines due
 * for a child (GetYMByCSRQ) are those whose age in months (YL) lies from the child's full months of age today up to
 * two months later.
 */
public class HealthbkApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        // diseases
        b.on("Jkbk/GetAllKSDL", req ->
                Backend.ok(rows(b, "healthbk_departments", r -> s(r, "FKSID").isEmpty(), "KSID", "KSMC")));
        b.on("Jkbk/GetKSByFKS", req ->
                Backend.ok(rows(b, "healthbk_departments", eq("FKSID", req.get("ID")), "KSID", "KSMC")));
        b.on("Jkbk/GetAllBW", req -> Backend.ok(rows(b, "healthbk_bodyparts", r -> true, "BWID", "BWMC")));
        b.on("Jkbk/GetAllJB", req -> {
            JsonArray all = rows(b, "healthbk_diseases", r -> true, "JBID", "JBMC", "PY");
            List<JsonElement> sorted = new ArrayList<>();
            all.forEach(sorted::add);
            sorted.sort(Comparator.comparing(e -> s(e.getAsJsonObject(), "PY")));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return Backend.ok(out);
        });
        b.on("Jkbk/GetCJJB", req -> page(req, "healthDiseases",
                rows(b, "healthbk_diseases", r -> r.get("CJ").getAsBoolean(), "JBID", "JBMC")));
        b.on("Jkbk/GetJBByBW", req -> page(req, "healthDiseases",
                rows(b, "healthbk_diseases", eq("BWID", req.get("ID")), "JBID", "JBMC")));
        b.on("Jkbk/SearchJBByHZOrPY", req -> page(req, "healthDiseases",
                rows(b, "healthbk_diseases", text(req.get("HZ"), "JBMC", "PY"), "JBID", "JBMC")));
        b.on("Jkbk/GetJBByKS", req ->
                Backend.ok(rows(b, "healthbk_diseases", eq("KSID", req.get("ID")), "JBID", "JBMC")));
        b.on("Jkbk/GetJBByID", req -> {
            JsonObject d = b.find("healthbk_diseases", "JBID", req.get("ID"));
            if (d == null) {
                return Backend.fail("未找到该疾病");
            }
            JsonObject out = pick(d, "JBID", "JBMC", "PY", "GS", "BYMS", "ZZMS", "JC", "ZDJB", "YF", "BFZ", "ZL");
            JsonObject dept = b.find("healthbk_departments", "KSID", s(d, "KSID"));
            out.addProperty("SSKSID", dept == null ? "" : s(dept, "KSMC"));
            return Backend.ok(out);
        });

        // drugs
        String[] drugRow = {"YWID", "YM", "YWLX"};
        b.on("Jkbk/GetAllCYYWFL", req ->
                Backend.ok(rows(b, "healthbk_drug_common_classes", r -> true, "CYYWID", "CYYWFL")));
        b.on("Jkbk/GetYWByCYYWFL", req ->
                page(req, "healthDrugDetail", rows(b, "healthbk_drugs", eq("CYYWID", req.get("ID")), drugRow)));
        b.on("Jkbk/GetYWByYWFL", req ->
                page(req, "healthDrugDetail", rows(b, "healthbk_drugs", eq("YWFLID", req.get("ID")), drugRow)));
        b.on("Jkbk/SearchYWByYMOrYWMC", req -> page(req, "healthDrugDetail",
                rows(b, "healthbk_drugs", text(req.get("HZ"), "YM", "YWMC"), drugRow)));
        b.on("Jkbk/GetQJYW", req -> Backend.ok(rows(b, "healthbk_drugs", r -> r.get("QJ").getAsBoolean(), drugRow)));
        b.on("Jkbk/GetYWByID", req -> one(b, "healthbk_drugs", "YWID", req.get("ID"), "未找到该药物",
                "YWID", "YM", "YWLX", "YWCF", "JL", "SYZ", "JJ", "ZYSX", "BLFY"));
        b.on("Jkbk/GetYWFLFirst", req ->
                page(req, "drugClass", rows(b, "healthbk_drug_classes", r -> s(r, "FID").isEmpty(), "YWID", "FL")));
        b.on("Jkbk/GetYWFLByYWFL", req ->
                Backend.ok(rows(b, "healthbk_drug_classes", eq("FID", req.get("ID")), "YWID", "FL")));
        b.on("Jkbk/GetYYXZ", req -> page(req, "drugInstructionDetails",
                rows(b, "healthbk_drug_instructions", r -> true, "YYXZID", "BT", "CJSJ")));
        b.on("Jkbk/GetYYXZByID", req -> one(b, "healthbk_drug_instructions", "YYXZID", req.get("ID"), "未找到该用药须知",
                "YYXZID", "BT", "CJSJ", "NR"));

        // first aid
        b.on("Jkbk/GetAllJJFL", req -> Backend.ok(rows(b, "healthbk_firstaid_classes", r -> true, "JJFLID", "FL")));
        b.on("Jkbk/GetJJZSByFL", req -> page(req, "healthFirstaidClassDetail",
                rows(b, "healthbk_firstaid", eq("JJFLID", req.get("ID")), "JJZSID", "JJMC")));
        b.on("Jkbk/SearchJJZSByJJMC", req -> page(req, "healthFirstaidClassDetail",
                rows(b, "healthbk_firstaid", text(req.get("HZ"), "JJMC"), "JJZSID", "JJMC")));
        b.on("Jkbk/GetJJZSByID", req -> one(b, "healthbk_firstaid", "JJZSID", req.get("ID"), "未找到该急救知识",
                "JJZSID", "JJMC", "JJXQ"));

        // lab tests
        b.on("Jkbk/GetHYDJDFirst", req ->
                Backend.ok(rows(b, "healthbk_report_classes", r -> s(r, "FID").isEmpty(), "HYDJDID", "FL")));
        b.on("Jkbk/GetHYDJDByF", req ->
                Backend.ok(rows(b, "healthbk_report_classes", eq("FID", req.get("ID")), "HYDJDID", "FL")));
        b.on("Jkbk/GetHYDXQByFL", req -> page(req, "healthReportDetail",
                rows(b, "healthbk_report_items", eq("HYDJDID", req.get("ID")), "HYDXQID", "HYDMC")));
        b.on("Jkbk/SearchHYDXQByHYDMC", req -> page(req, "healthReportDetail",
                rows(b, "healthbk_report_items", text(req.get("HZ"), "HYDMC"), "HYDXQID", "HYDMC")));
        b.on("Jkbk/GetHYDXQByID", req -> one(b, "healthbk_report_items", "HYDXQID", req.get("ID"), "未找到该化验项目",
                "HYDXQID", "HYDMC", "JS", "CKZ", "LCYY"));

        // vaccines
        String[] vaccineRow = {"YMID", "YMMC", "YFJB", "JZSJ"};
        b.on("Jkbk/GetAllYM", req -> Backend.ok(rows(b, "healthbk_vaccines", r -> true, vaccineRow)));
        b.on("Jkbk/GetYMByCSRQ", req -> {
            long age = ChronoUnit.MONTHS.between(LocalDate.parse(req.get("DATE").trim()), LocalDate.now());
            return Backend.ok(rows(b, "healthbk_vaccines",
                    r -> r.get("YL").getAsInt() >= age && r.get("YL").getAsInt() <= age + 2, vaccineRow));
        });
        b.on("Jkbk/SearchYMByHZOrPY", req -> page(req, "result",
                rows(b, "healthbk_vaccines", text(req.get("HZ"), "YMMC", "PY"), vaccineRow)));
        b.on("Jkbk/GetYMByID", req -> one(b, "healthbk_vaccines", "YMID", req.get("ID"), "未找到该疫苗",
                "YMID", "YMMC", "YMSX", "YFJB", "JZBW", "JZFS", "JZCS", "JZJL", "JZSJ", "BZ"));
    }

    private static String s(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static Predicate<JsonObject> eq(String field, String value) {
        return r -> s(r, field).equals(value);
    }

    /** Rows whose field (any of them) holds the text, compared without case. */
    private static Predicate<JsonObject> text(String text, String... fields) {
        String t = text.trim().toUpperCase();
        return r -> {
            for (String f : fields) {
                if (s(r, f).toUpperCase().contains(t)) {
                    return true;
                }
            }
            return false;
        };
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.addProperty(f, s(row, f));
        }
        return out;
    }

    /** The table's rows that match, each cut to the fields a list shows. */
    private static JsonArray rows(Backend b, String table, Predicate<JsonObject> match, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table(table)) {
            if (match.test(e.getAsJsonObject())) {
                out.add(pick(e.getAsJsonObject(), fields));
            }
        }
        return out;
    }

    private static Object one(Backend b, String table, String idField, String id, String missing, String... fields) {
        JsonObject row = b.find(table, idField, id);
        return row == null ? Backend.fail(missing) : Backend.ok(pick(row, fields));
    }

    /** One page of the rows, as PAGE_INDEX (from 1) and PAGE_SIZE ask, and the number of pages. */
    private static Object page(Backend.Req req, String listName, JsonArray all) {
        int size = Math.max(1, req.getInt("PAGE_SIZE", 20));
        int index = Math.max(1, req.getInt("PAGE_INDEX", 1));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            rows.add(all.get(i));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageCount", (all.size() + size - 1) / size);
        out.put(listName, rows);
        return Backend.ok(out);
    }
}
