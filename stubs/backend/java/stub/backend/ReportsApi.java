package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Patients' lab and exam reports with their items and exam image URLs (section "reports": reports, report_items):
 * listed by patient (id card or card number), opened by report id (which the doctor's history screens send with
 * the viewer's own card) or by the sample's bar code.
 */
public class ReportsApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        b.on("Report/GetPatientReportList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("reports")) {
                JsonObject r = e.getAsJsonObject();
                if (owns(r, req.get("identification"), req.get("idenType"))) {
                    JsonObject item = new JsonObject();
                    for (String f : new String[]{"examId", "examType", "examName", "reportDate", "patientName"}) {
                        item.add(f, r.get(f));
                    }
                    list.add(item);
                }
            }
            return Backend.ok(list);
        });
        b.on("Report/GetReportDetailById", req -> {
            return Backend.ok(detail(b, b.find("reports", "examId", req.get("examId")), req.get("examId")));
        });
        b.on("Report/GetReportByBarcode", req -> Backend.ok(detail(b, b.find("reports", "barCode", req.get("barCode")), req.get("barCode"))));
        b.on("Report/GetTJUrl", req -> {
            JsonObject r = b.find("reports", "barCode", req.get("barCode"));
            if (r == null || !r.has("url")) {
                return Backend.fail("未查到体检报告");
            }
            JsonObject out = new JsonObject();
            out.add("url", r.get("url"));
            return Backend.ok(out);
        });
        b.on("Report/GetTejianImgURL", req -> {
            JsonObject r = b.find("reports", "examId", req.get("BGBS"));
            if (r == null || !r.has("imgUrl")) {
                return Backend.fail("未查到报告图片");
            }
            JsonObject out = new JsonObject();
            out.add("URL", r.get("imgUrl"));
            return Backend.ok(out);
        });
    }

    /** idenType 1: the patient's id card; 2: the card number. */
    private static boolean owns(JsonObject report, String identification, String idenType) {
        return identification.equals(AccountApi.str(report, "1".equals(idenType) ? "idCard" : "cardNum"));
    }

    /** The report's items; a report that is not there gives the empty detail the app shows as no result. */
    private static JsonObject detail(Backend b, JsonObject report, String key) {
        JsonObject out = new JsonObject();
        out.addProperty("examId", report == null ? key : report.get("examId").getAsString());
        out.addProperty("barCode", report == null ? "" : AccountApi.str(report, "barCode"));
        out.addProperty("note", report == null ? "" : AccountApi.str(report, "examName"));
        out.add("detail", report == null ? new JsonArray() : b.filter("report_items", "examId", report.get("examId").getAsString()));
        return out;
    }
}
