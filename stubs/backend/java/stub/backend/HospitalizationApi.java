package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Inpatient stays with their daily costs and admission orders, and surgeries by ward and patient
 * (section "hospitalization").
 */
public class HospitalizationApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        b.on("ZYB/GetZYJL", req -> Backend.ok(b.filter("hos_stays", "BRBH", req.get("BRBH"))));
        b.on("ZYB/GetInpatientCostDetails", req -> {
            // the costs of the stay charged within [KSSJ, JSSJ] (times compare as text: yyyy-MM-dd HH:mm:ss)
            JsonArray costs = new JsonArray();
            for (JsonElement e : b.filter("hos_costs", "ZYID", req.get("ZYID"))) {
                String at = e.getAsJsonObject().get("sfsj").getAsString();
                if (at.compareTo(req.get("KSSJ")) >= 0 && at.compareTo(req.get("JSSJ")) <= 0) {
                    costs.add(e);
                }
            }
            return Backend.ok(costs);
        });
        b.on("ZYB/GetZYD", req -> {
            JsonObject order = b.find("hos_orders", "BRBH", req.get("BRBH"));
            return order == null ? Backend.fail("未查到住院单") : Backend.ok(order);
        });
        b.on("ZYB/GetSSSBQ", req -> {
            // one row per ward that has surgeries
            JsonArray wards = new JsonArray();
            for (JsonElement e : b.table("hos_surgeries")) {
                JsonObject s = e.getAsJsonObject();
                boolean seen = false;
                for (JsonElement w : wards) {
                    seen |= w.getAsJsonObject().get("BQID").equals(s.get("BQID"));
                }
                if (!seen) {
                    JsonObject ward = new JsonObject();
                    ward.add("BQID", s.get("BQID"));
                    ward.add("BQMC", s.get("BQMC"));
                    wards.add(ward);
                }
            }
            return Backend.ok(wards);
        });
        b.on("ZYB/GetSSSByBQID", req -> Backend.ok(b.filter("hos_surgeries", "BQID", req.get("BQID"))));
        b.on("ZYB/GetSSSByBRBH", req -> Backend.ok(b.filter("hos_surgeries", "BRBH", req.get("BRBH"))));
    }
}
