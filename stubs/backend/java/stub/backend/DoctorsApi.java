package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The doctor directory: departments and their doctors (section "reports": doc_departments, doctors).
 */
public class DoctorsApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        b.on("Department/GetKSList", req -> Backend.ok(b.table("doc_departments")));
        b.on("Doctor/GetDepartmentDoctorList", req -> {
            JsonArray doctors = new JsonArray();
            for (JsonElement e : b.filter("doctors", "departmentId", req.get("departmentId"))) {
                JsonObject doctor = e.getAsJsonObject().deepCopy();
                doctor.remove("departmentId");
                doctors.add(doctor);
            }
            return Backend.ok(doctors);
        });
    }
}
