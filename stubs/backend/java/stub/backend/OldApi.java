/*
 * register wires three groups of handlers onto the Backend, and each reads and changes rows of its
 * in-memory JSON tables in place. The travel and repair handlers never look up a session, and the
 * repair ones identify the staff member only by the RYKID parameter. Sfc/getRelease and
 * Sfc/GetCarInfo also skip the session, while every other car-pool handler starts with
 * AccountApi.session. In Sfc/invite, an order is refused when its seats exceed the trip's seats
 * minus orderSeat, which counts orders in state 2 or 5. A passenger trip that gets matched goes to
 * state 2. Cancelling the trip or the order moves the order to 9 or 4, and a passenger's cancel
 * sets their own trip to 0 while a driver's cancel sets it back to 1. The release and trip methods
 * then rebuild the stored rows into the list shapes that are returned, joining people through
 * person and cars through old_cars.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The older staff services (module_old), in the standard envelope:
 * the car pool: trips offered by drivers (releaseType 1, with seats) and asked for by passengers (releaseType 2);
 * an order puts a passenger on a driver's trip and takes its seats (a trip without the seats asked is refused);
 * the repair requests of a staff member (RYKID), with their attachments; the travel-expense standards by city and
 * by grade.
 */
public class OldApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        travel(b);
        repair(b);
        carPool(b);
    }

    // ---- travel-expense standards: the rooms by province and city, the other kinds by grade ----

    private void travel(Backend b) {
        b.on("TravelExpenses/GetAccommodation", req -> {
            JsonObject out = standard(b, "Accommodation");
            JsonArray provinces = new JsonArray();
            for (JsonElement e : b.table("old_travel_cities")) {
                JsonObject city = e.getAsJsonObject().deepCopy();
                String pro = city.remove("Pro").getAsString();
                JsonObject province = null;
                for (JsonElement p : provinces) {
                    if (p.getAsJsonObject().get("Pro").getAsString().equals(pro)) province = p.getAsJsonObject();
                }
                if (province == null) {
                    province = new JsonObject();
                    province.addProperty("Pro", pro);
                    province.add("Citys", new JsonArray());
                    provinces.add(province);
                }
                province.getAsJsonArray("Citys").add(city);
            }
            out.add("Node", provinces);
            return Backend.ok(out);
        });
        for (String kind : new String[]{"UrbanTraffic", "Meal", "MiscellaneousFee"}) {
            b.on("TravelExpenses/Get" + kind, req -> {
                JsonObject out = standard(b, kind);
                JsonArray rows = new JsonArray();
                for (JsonElement e : b.filter("old_travel_items", "kind", kind)) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.remove("kind");
                    rows.add(row);
                }
                out.add("Node", rows);
                return Backend.ok(out);
            });
        }
    }

    private static JsonObject standard(Backend b, String kind) {
        JsonObject s = b.find("old_travel_standards", "kind", kind);
        JsonObject out = new JsonObject();
        out.add("Title", s.get("Title"));
        out.add("Remark", s.get("Remark"));
        return out;
    }

    // ---- repair requests ----

    private void repair(Backend b) {
        b.on("Repair/GetRepairItem", req -> Backend.ok(b.table("old_repair_items")));
        b.on("Repair/GetMyHistoryList", req -> {
            List<JsonObject> mine = rows(b.filter("old_repairs", "RYKID", req.get("RYKID")));
            mine.sort(Comparator.comparingInt((JsonObject r) -> r.get("TASKID").getAsInt()).reversed());
            int size = Math.max(1, req.getInt("PAGE_SIZE", 50));
            int from = (Math.max(1, req.getInt("PAGE_INDEX", 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) {
                JsonObject r = mine.get(i);
                JsonObject row = new JsonObject();
                for (String f : new String[]{"TASKID", "ACCEPTNAME", "ACCEPTPHONE", "ZTBZ", "ZTMC", "RWMS", "SBSJ"}) {
                    row.add(f, r.get(f));
                }
                page.add(row);
            }
            return Backend.ok(page);
        });
        b.on("Repair/DeleteRepairByID", req -> {
            JsonObject task = b.find("old_repairs", "TASKID", req.get("TASKID"));
            if (task == null || !task.get("RYKID").getAsString().equals(req.get("RYKID"))) {
                return Backend.ok(ret("1", "报修单不存在"));
            }
            if (!"1".equals(task.get("ZTBZ").getAsString())) {
                return Backend.ok(ret("1", "报修已受理，不能取消"));
            }
            b.table("old_repairs").remove(task);
            return Backend.ok(ret("0", "删除成功"));
        });
        b.on("Repair/ApplyToRepairNoFile", req -> apply(b, req, false));
        b.on("Repair/ApplyToRepairHasFile", req -> apply(b, req, true));
    }

    /** A new request (or, with a TASKID, more attachments to one already made). */
    private static Object apply(Backend b, Backend.Req req, boolean files) {
        int attachments = files && req.params.containsKey("file") ? 1 : 0;
        if (!req.get("TASKID").isEmpty()) {
            JsonObject task = b.find("old_repairs", "TASKID", req.get("TASKID"));
            if (task == null || !task.get("RYKID").getAsString().equals(req.get("RYKID"))) {
                return Backend.ok(ret("1", "报修单不存在"));
            }
            task.addProperty("FILES", task.get("FILES").getAsInt() + attachments);
            return Backend.ok(ret("0", "提交成功"));
        }
        JsonObject item = b.find("old_repair_items", "FWDM", req.get("FWDM"));
        if (item == null) {
            return Backend.ok(ret("1", "请选择报修类型"));
        }
        if (req.get("ADDR").trim().isEmpty()) {
            return Backend.ok(ret("1", "请填写报修地点"));
        }
        JsonObject task = new JsonObject();
        task.addProperty("TASKID", b.nextId("old_repairs", "TASKID"));
        task.addProperty("RYKID", req.get("RYKID"));
        task.addProperty("FWDM", req.get("FWDM"));
        task.addProperty("ADDR", req.get("ADDR").trim());
        task.addProperty("ISURGENT", req.get("ISURGENT"));
        task.addProperty("YQFWSJ", req.get("YQFWSJ"));
        task.addProperty("RWMS", req.get("RWMS").trim().isEmpty() ? item.get("FWMC").getAsString() : req.get("RWMS").trim());
        task.addProperty("SBSJ", now());
        task.addProperty("ZTBZ", "1");
        task.addProperty("ZTMC", "待受理");
        task.addProperty("ACCEPTNAME", "");
        task.addProperty("ACCEPTPHONE", "");
        task.addProperty("FILES", attachments);
        b.table("old_repairs").add(task);
        return Backend.ok(ret("0", "提交成功"));
    }

    private static JsonObject ret(String code, String info) {
        JsonObject r = new JsonObject();
        r.addProperty("RET_CODE", code);
        r.addProperty("RET_INFO", info);
        return r;
    }

    // ---- car pool ----

    private void carPool(Backend b) {
        b.on("Sfc/getRelease", req -> {
            String content = req.get("content").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : rows(b.filter("old_releases", "releaseType", req.get("releaseType")))) {
                JsonObject out = release(b, r);
                if ("1".equals(r.get("state").getAsString()) && (content.isEmpty() || text(out, "from").contains(content)
                        || text(out, "to").contains(content) || text(out, "remark").contains(content)
                        || text(out, "opName").contains(content))) {
                    found.add(out);
                }
            }
            found.sort(Comparator.comparing((JsonObject r) -> r.get("goTime").getAsString()));
            return Backend.ok(array(found));
        });
        b.on("Sfc/AddRelease", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            String goTime = time(req.get("GOTIME"));
            if (goTime == null) return Backend.fail("请选择出行时间");
            if (req.get("FROM").trim().isEmpty() || req.get("TO").trim().isEmpty()) return Backend.fail("请选择出发地和目的地");
            int type = req.getInt("RELEASETYPE", 0);
            if (type != 1 && type != 2) return Backend.fail("发布类型有误");
            if (req.getInt("SEAT", 0) <= 0) return Backend.fail("请选择人数");
            JsonObject r = new JsonObject();
            r.addProperty("releaseId", b.nextId("old_releases", "releaseId"));
            r.addProperty("releaseType", type);
            r.addProperty("opID", ((JsonObject) s).get("no").getAsInt());
            r.addProperty("goTime", goTime);
            r.addProperty("from", req.get("FROM").trim());
            r.addProperty("to", req.get("TO").trim());
            r.addProperty("remark", req.get("REMARK"));
            r.addProperty("seat", req.getInt("SEAT", 0));
            r.addProperty("state", "1");
            r.addProperty("opTime", now());
            r.addProperty("fromLatitude", number(req, "FROMLATITUDE"));
            r.addProperty("fromLongitude", number(req, "FROMLONGITUDE"));
            r.addProperty("toLatitude", number(req, "TOLATITUDE"));
            r.addProperty("toLongitude", number(req, "TOLONGITUDE"));
            b.table("old_releases").add(r);
            return Backend.ok(r.get("releaseId").getAsString());
        });
        b.on("Sfc/invite", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            int me = ((JsonObject) s).get("no").getAsInt();
            JsonObject order = new JsonObject();
            JsonObject car;
            if (req.getInt("type", 0) == 2) { // a passenger joins a driver's trip
                car = b.find("old_releases", "releaseId", req.get("carrelid"));
                if (car == null || car.get("releaseType").getAsInt() != 1 || !"1".equals(car.get("state").getAsString())) {
                    return Backend.fail("该行程已取消");
                }
                if (car.get("opID").getAsInt() == me) return Backend.fail("不能搭乘自己发布的行程");
                order.addProperty("passenger", me);
                order.addProperty("psgrelid", req.getInt("psgrelid", 0));
                order.addProperty("seat", req.getInt("seat", 0));
                boolean own = req.get("from").trim().isEmpty();
                for (String f : new String[]{"from", "to"}) {
                    order.addProperty(f, own ? car.get(f).getAsString() : req.get(f).trim());
                }
                for (String f : new String[]{"fromLatitude", "fromLongitude", "toLatitude", "toLongitude"}) {
                    order.addProperty(f, own ? car.get(f).getAsDouble() : number(req, f));
                }
            } else { // a driver takes a passenger's trip, on one of the driver's trips or on a new one
                JsonObject psg = b.find("old_releases", "releaseId", req.get("psgrelid"));
                if (psg == null || psg.get("releaseType").getAsInt() != 2 || !"1".equals(psg.get("state").getAsString())) {
                    return Backend.fail("该乘客行程已被接单或已取消");
                }
                if (psg.get("opID").getAsInt() == me) return Backend.fail("不能接自己发布的行程");
                car = b.find("old_releases", "releaseId", req.get("carrelid"));
                if (car == null || car.get("opID").getAsInt() != me || !"1".equals(car.get("state").getAsString())) {
                    JsonObject myCar = b.find("old_cars", "rykid", String.valueOf(me));
                    car = psg.deepCopy();
                    car.addProperty("releaseId", b.nextId("old_releases", "releaseId"));
                    car.addProperty("releaseType", 1);
                    car.addProperty("opID", me);
                    car.addProperty("remark", "");
                    car.addProperty("seat", Math.max(psg.get("seat").getAsInt(), myCar == null ? 0 : myCar.get("Seat").getAsInt()));
                    car.addProperty("opTime", now());
                    b.table("old_releases").add(car);
                }
                order.addProperty("passenger", psg.get("opID").getAsInt());
                order.addProperty("psgrelid", psg.get("releaseId").getAsInt());
                order.addProperty("seat", psg.get("seat").getAsInt());
                for (String f : new String[]{"from", "to", "fromLatitude", "fromLongitude", "toLatitude", "toLongitude"}) {
                    order.add(f, psg.get(f));
                }
            }
            int left = car.get("seat").getAsInt() - orderSeat(b, car.get("releaseId").getAsInt());
            if (order.get("seat").getAsInt() <= 0) return Backend.fail("请选择乘车人数");
            if (order.get("seat").getAsInt() > left) {
                return Backend.fail(left <= 0 ? "该车已坐满" : "座位不足，该车仅剩" + left + "座");
            }
            JsonObject psg = b.find("old_releases", "releaseId", order.get("psgrelid").getAsString());
            if (psg != null && psg.get("opID").getAsInt() == order.get("passenger").getAsInt()) {
                psg.addProperty("state", "2");
            }
            order.addProperty("orderid", b.nextId("old_orders", "orderid"));
            order.addProperty("carrelid", car.get("releaseId").getAsInt());
            order.addProperty("goTime", car.get("goTime").getAsString());
            order.addProperty("state", "2");
            order.addProperty("opTime", now());
            b.table("old_orders").add(order);
            return Backend.ok(order.get("orderid").getAsString());
        });
        b.on("Sfc/CancelRelease", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject r = b.find("old_releases", "releaseId", req.get("releaseId"));
            if (r == null || r.get("opID").getAsInt() != ((JsonObject) s).get("no").getAsInt()) {
                return Backend.fail("只能取消自己发布的行程");
            }
            r.addProperty("state", "0");
            for (JsonObject o : rows(b.filter("old_orders", "carrelid", r.get("releaseId").getAsString()))) {
                if ("2".equals(o.get("state").getAsString())) o.addProperty("state", "9");
            }
            return Backend.ok("取消成功");
        });
        b.on("Sfc/CancelOrder", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            int me = ((JsonObject) s).get("no").getAsInt();
            JsonObject o = b.find("old_orders", "orderid", req.get("orderid"));
            JsonObject car = o == null ? null : b.find("old_releases", "releaseId", o.get("carrelid").getAsString());
            boolean byPassenger = req.getInt("type", 0) == 2;
            if (o == null || (byPassenger ? o.get("passenger").getAsInt() : car.get("opID").getAsInt()) != me) {
                return Backend.fail("订单不存在");
            }
            if (!"2".equals(o.get("state").getAsString())) return Backend.fail("订单已取消");
            o.addProperty("state", byPassenger ? "4" : "9");
            JsonObject psg = b.find("old_releases", "releaseId", o.get("psgrelid").getAsString());
            if (psg != null && psg.get("opID").getAsInt() == o.get("passenger").getAsInt()) {
                psg.addProperty("state", byPassenger ? "0" : "1");
            }
            return Backend.ok("取消成功");
        });
        b.on("Sfc/GetMyCarReleaseHistory", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : rows(b.filter("old_releases", "opID", ((JsonObject) s).get("no").getAsString()))) {
                if (r.get("releaseType").getAsInt() == 1) mine.add(release(b, r));
            }
            mine.sort(Comparator.comparing((JsonObject r) -> r.get("goTime").getAsString()).reversed());
            return Backend.ok(array(mine));
        });
        b.on("Sfc/GetMyPassengerReleaseHistory", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            String me = ((JsonObject) s).get("no").getAsString();
            List<JsonObject> trips = new ArrayList<>();
            for (JsonObject o : rows(b.filter("old_orders", "passenger", me))) {
                trips.add(trip(b, o, b.find("old_releases", "releaseId", o.get("carrelid").getAsString())));
            }
            for (JsonObject r : rows(b.filter("old_releases", "opID", me))) {
                if (r.get("releaseType").getAsInt() == 2 && b.find("old_orders", "psgrelid", r.get("releaseId").getAsString()) == null) {
                    trips.add(trip(b, null, r));
                }
            }
            trips.sort(Comparator.comparing((JsonObject t) -> t.get("goTime").getAsString()).reversed());
            return Backend.ok(array(trips));
        });
        b.on("Sfc/GetCarInfo", req -> {
            JsonObject car = b.find("old_cars", "rykid", req.get("rykid"));
            return car == null ? Backend.fail("未登记车辆信息") : Backend.ok(car);
        });
        b.on("Sfc/AddCarInfo", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            if (req.get("Car_plate").trim().isEmpty()) return Backend.fail("请填写车牌号");
            JsonObject car = b.find("old_cars", "rykid", req.get("rykid"));
            if (car == null) {
                car = new JsonObject();
                car.addProperty("rykid", req.getInt("rykid", 0));
                car.addProperty("Seat", 4);
                car.addProperty("ImgUrl", "");
                car.addProperty("Remark", "");
                b.table("old_cars").add(car);
            }
            car.addProperty("Car_plate", req.get("Car_plate").trim());
            car.addProperty("Brand", req.get("Brand").trim());
            car.addProperty("Model", req.get("Model").trim());
            car.addProperty("Color", req.get("Color").trim());
            car.addProperty("aliPay", req.get("AliPay").trim());
            return Backend.ok("保存成功");
        });
    }

    /** Seats taken on a driver's trip by its orders standing or done (not cancelled). */
    private static int orderSeat(Backend b, int releaseId) {
        int taken = 0;
        for (JsonObject o : rows(b.filter("old_orders", "carrelid", String.valueOf(releaseId)))) {
            String state = o.get("state").getAsString();
            if ("2".equals(state) || "5".equals(state)) taken += o.get("seat").getAsInt();
        }
        return taken;
    }

    /** A trip as CarRelease: the stored trip, its owner, the owner's car and the orders on it. */
    private static JsonObject release(Backend b, JsonObject r) {
        JsonObject out = r.deepCopy();
        boolean driver = r.get("releaseType").getAsInt() == 1;
        JsonObject owner = person(b, r.get("opID").getAsString());
        out.addProperty("fromPointId", 0);
        out.addProperty("toPointId", 0);
        out.addProperty("orderSeat", driver ? orderSeat(b, r.get("releaseId").getAsInt()) : 0);
        out.add("opName", owner.get("name"));
        out.addProperty("driverName", driver ? owner.get("name").getAsString() : "");
        out.addProperty("passengerName", driver ? "" : owner.get("name").getAsString());
        out.add("sex", owner.get("sex"));
        out.add("phone", owner.get("phone"));
        out.add("phoneShort", owner.get("phoneShort"));
        JsonObject car = driver ? b.find("old_cars", "rykid", r.get("opID").getAsString()) : null;
        out.addProperty("carPlate", car == null ? "" : car.get("Car_plate").getAsString());
        out.addProperty("brand", car == null ? "" : car.get("Brand").getAsString());
        out.addProperty("model", car == null ? "" : car.get("Model").getAsString());
        out.addProperty("color", car == null ? "" : car.get("Color").getAsString());
        out.addProperty("fromCoordinate", r.get("fromLongitude") + "," + r.get("fromLatitude"));
        out.addProperty("toCoordinate", r.get("toLongitude") + "," + r.get("toLatitude"));
        JsonArray passengers = new JsonArray();
        for (JsonObject o : rows(b.filter("old_orders", driver ? "carrelid" : "psgrelid", r.get("releaseId").getAsString()))) {
            JsonObject p = person(b, o.get("passenger").getAsString());
            JsonObject row = new JsonObject();
            row.add("orderid", o.get("orderid"));
            row.add("orderState", o.get("state"));
            for (String f : new String[]{"name", "sex", "phone", "phoneShort"}) row.add(f, p.get(f));
            for (String f : new String[]{"seat", "opTime", "goTime", "from", "to", "fromLatitude", "fromLongitude", "toLatitude", "toLongitude"}) {
                row.add(f, o.get(f));
            }
            row.add("remark", r.get("remark"));
            passengers.add(row);
        }
        out.add("passengerList", passengers);
        return out;
    }

    /** A passenger's trip as PassengerTrip: an order on a driver's trip, or a passenger's own trip no driver took. */
    private static JsonObject trip(Backend b, JsonObject order, JsonObject r) {
        JsonObject src = order != null ? order : r;
        JsonObject me = person(b, order != null ? order.get("passenger").getAsString() : r.get("opID").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("orderID", order != null ? order.get("orderid").getAsInt() : 0);
        out.addProperty("releaseId", r.get("releaseId").getAsInt());
        for (String f : new String[]{"goTime", "from", "to", "seat", "state", "opTime", "fromLatitude", "fromLongitude", "toLatitude", "toLongitude"}) {
            out.add(f, src.get(f));
        }
        out.add("remark", r.get("remark"));
        out.addProperty("fromPointId", 0);
        out.addProperty("toPointId", 0);
        out.addProperty("fromCoordinate", src.get("fromLongitude") + "," + src.get("fromLatitude"));
        out.addProperty("toCoordinate", src.get("toLongitude") + "," + src.get("toLatitude"));
        out.addProperty("releaseType", 2);
        out.add("opID", me.get("no"));
        out.add("opName", me.get("name"));
        out.add("passengerName", me.get("name"));
        out.add("phone", me.get("phone"));
        out.add("phoneShort", me.get("phoneShort"));
        if (order == null) {
            out.add("carInfo", JsonNull.INSTANCE);
            return out;
        }
        JsonObject driver = person(b, r.get("opID").getAsString());
        JsonObject car = b.find("old_cars", "rykid", r.get("opID").getAsString());
        JsonObject info = car == null ? new JsonObject() : car.deepCopy();
        info.add("OPID", driver.get("no"));
        info.add("OPName", driver.get("name"));
        info.add("OPTime", r.get("opTime"));
        info.add("driver", driver.get("name"));
        info.add("sex", driver.get("sex"));
        info.add("sphone", driver.get("phoneShort"));
        info.add("lphone", driver.get("phone"));
        info.add("yhid", driver.get("no"));
        out.add("carInfo", info);
        return out;
    }

    /**
     * A staff member as the car pool shows them: name and phone from the users (or, for colleagues who don't sign in
     * here, from the pool's own list), sex and short number from the pool's own list.
     */
    private static JsonObject person(Backend b, String no) {
        JsonObject extra = b.find("old_share_people", "no", no);
        JsonObject user = b.find("users", "no", no) != null ? b.find("users", "no", no) : extra;
        JsonObject p = new JsonObject();
        p.addProperty("no", Integer.parseInt(no));
        p.addProperty("name", user == null ? "" : user.get("name").getAsString());
        p.addProperty("phone", user == null ? "" : user.get("phone").getAsString());
        p.addProperty("sex", extra == null ? "" : extra.get("sex").getAsString());
        p.addProperty("phoneShort", extra == null ? "" : extra.get("phoneShort").getAsString());
        return p;
    }

    private static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static double number(Backend.Req req, String field) {
        try {
            return Double.parseDouble(req.get(field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The time sent (yyyy-MM-dd HH:mm, seconds optional) as stored, or null when it is none. */
    private static String time(String sent) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f.parse(sent.trim()));
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
