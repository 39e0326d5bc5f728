package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Logistics: the canteen (meals, meal times, delivery addresses, the staff one-card with its balance and records,
 * staff orders), meals for ward patients (wards, inpatients with their card balance, patient orders) and the staff
 * rooms (beds per day, bookings, the check-in desk). A meal can be ordered or cancelled only while its meal type's
 * window ("start-end" hours, wrapping past midnight when start > end) is open; an order lowers the card balance and
 * a cancel restores it. Room dates in the seed may be written relative to today ("+0", "-3 15:00:00").
 */
public class LogisticsApi implements Backend.Module {

    private static final String[] ROOM_TIMES = {"orderDate", "orderOpTime", "cancelOpTime", "checkinTime", "checkoutTime"};

    @Override
    public void register(Backend b) {
        // ---- the staff one-card
        b.on("Ykt/GetBalance", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject card = card(b, (JsonObject) s);
            if (card == null) return Backend.fail("未开通一卡通");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("yktId", card.get("yktId").getAsLong());
            out.put("balance", card.get("balance").getAsDouble());
            return Backend.ok(out);
        });
        b.on("Meal/GetCardBalance", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject card = card(b, (JsonObject) s);
            if (card == null) return Backend.fail("未开通预存卡");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", card.get("state").getAsInt());
            out.put("balance", card.get("balance").getAsDouble());
            out.put("cardNum", card.get("cardNum").getAsString());
            return Backend.ok(out);
        });
        b.on("Ykt/GetOpList", req -> {
            List<JsonObject> rows = rows(b.filter("logistics_card_records", "yktId", req.get("yktId")));
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("opTime").getAsString()).reversed());
            int page = Math.max(1, req.getInt("pageIndex", 1));
            return Backend.ok(rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
        });

        // ---- canteen data
        b.on("Meal/GetAddressType", req -> Backend.ok(b.table("logistics_address_types")));
        b.on("Meal/GetAddressList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : rows(b.table("logistics_addresses"))) {
                if (a.get("updateTime").getAsString().compareTo(req.get("updateTime")) > 0) out.add(a);
            }
            return Backend.ok(out);
        });
        b.on("Meal/GetMealTime", req -> Backend.ok(b.table("logistics_meal_times")));
        b.on("Meal/GetMealList", req -> Backend.ok(meals(b, "staff", req.get("area").isEmpty() ? "2" : req.get("area"))));
        b.on("MealV2/GetPatientMealList", req -> Backend.ok(meals(b, "patient", req.get("area"))));

        // ---- staff orders
        b.on("Meal/AddMeal", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject user = (JsonObject) s;
            JsonObject card = card(b, user);
            if (card == null || card.get("state").getAsInt() < 0) return result(1, "预存卡无效！不能进行点餐！");
            JsonObject address = b.find("logistics_addresses", "id", req.get("addressId"));
            if (address == null) return result(1, "请先选择送餐地址！");
            JsonObject type = b.find("logistics_address_types", "typeId", address.get("typeId").getAsString());
            String where = ("1".equals(address.get("area").getAsString()) ? "【老院】" : "【新院】")
                    + (type == null ? "" : type.get("typeName").getAsString()) + address.get("address").getAsString();
            return placeOrders(b, req.json.getAsJsonObject(), "staff", card, user, where);
        });
        b.on("Meal/GetOrderList", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            return Backend.ok(newestFirst(b.filter("logistics_orders", "userNo", ((JsonObject) s).get("no").getAsString())));
        });
        b.on("Meal/CancelOrder", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject order = b.find("logistics_orders", "orderId", req.get("orderId"));
            if (order == null || !order.has("userNo") || !order.get("userNo").getAsString().equals(((JsonObject) s).get("no").getAsString())) {
                return result(1, "订单不存在");
            }
            return cancelMealOrder(b, order, card(b, (JsonObject) s));
        });

        // ---- wards and patients
        b.on("Department/GetWardList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : rows(b.table("logistics_wards"))) {
                out.add(pick(w, "departmentId", "area", "code", "name"));
            }
            return Backend.ok(out);
        });
        b.on("Diet/CanOrderWard", req -> {
            JsonObject ward = b.find("logistics_wards", "departmentId", req.get("wardId"));
            if (ward == null) return result(1, "病区不存在");
            return ward.get("canOrder").getAsBoolean() ? result(0, "") : result(1, "该病区暂未开通病人点餐");
        });
        b.on("Patient/getPatientBaseInfoByCarNum", req -> inpatient(b, b.find("logistics_inpatients", "carNum", req.get("cardNum"))));
        b.on("Patient/GetPatientBaseInfoByInpatientNo", req -> inpatient(b, b.find("logistics_inpatients", "inpatientNo", req.get("inpatientNO"))));
        b.on("MealV2/GetWardMealOrderByWardId", req -> {
            JsonObject ward = b.find("logistics_wards", "departmentId", req.get("wardId"));
            if (ward == null) return Backend.fail("病区不存在");
            JsonArray beds = new JsonArray();
            for (JsonElement bed : ward.getAsJsonArray("beds")) {
                JsonObject p = null;
                for (JsonObject i : rows(b.filter("logistics_inpatients", "wardId", req.get("wardId")))) {
                    if (i.get("bedNo").getAsString().equals(bed.getAsString())) p = i;
                }
                JsonObject row = new JsonObject();
                row.addProperty("inpatientId", p == null ? 0 : p.get("inpatientId").getAsInt());
                row.addProperty("inpatientNo", p == null ? "" : p.get("inpatientNo").getAsString());
                row.addProperty("bedNo", bed.getAsString());
                row.addProperty("name", p == null ? "" : p.get("name").getAsString());
                row.addProperty("carNum", p == null ? "" : p.get("carNum").getAsString());
                row.add("orderList", p == null ? new JsonArray() : wardOrders(b, p.get("inpatientId").getAsString()));
                beds.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("wardId", ward.get("departmentId"));
            out.add("wardName", ward.get("name"));
            out.add("area", ward.get("area"));
            out.add("wardOrderList", beds);
            return Backend.ok(out);
        });

        // ---- patient orders (by the patient's own card or by a nurse)
        b.on("MealV2/AddPatientMeal", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            JsonObject patient = b.find("logistics_inpatients", "inpatientId", req.get("inpatientId"));
            if (patient == null) return result(1, "未查询到住院信息");
            return placeOrders(b, req.json.getAsJsonObject(), "patient", patient, (JsonObject) s, "");
        });
        b.on("MealV2/GetPatientOrderList", req -> Backend.ok(newestFirst(b.filter("logistics_orders", "inpatientId", req.get("inpatientId")))));
        b.on("MealV2/CancelPatientOrder", req -> {
            JsonObject order = b.find("logistics_orders", "orderId", req.get("orderId"));
            if (order == null || !order.has("inpatientId")) return result(1, "订单不存在");
            return cancelMealOrder(b, order, b.find("logistics_inpatients", "inpatientId", order.get("inpatientId").getAsString()));
        });

        // ---- rooms: booking
        b.on("Room/GetRoomBaseInfo", req -> Backend.ok(b.table("logistics_room_settings")));
        b.on("Room/GetBedSurplus", req -> {
            roomDates(b);
            JsonArray out = new JsonArray();
            LocalDate end = day(req.get("maxDate"));
            for (LocalDate d = day(req.get("minDate")); !d.isAfter(end); d = d.plusDays(1)) {
                JsonObject o = new JsonObject();
                o.addProperty("orderDate", d + " 00:00:00");
                o.addProperty("manSum", freeBeds(b, d, "男"));
                o.addProperty("womanSum", freeBeds(b, d, "女"));
                out.add(o);
            }
            return Backend.ok(out);
        });
        b.on("Room/GetMyOrderList", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            roomDates(b);
            String me = ((JsonObject) s).get("no").getAsString();
            LocalDate min = day(req.get("minDate"));
            LocalDate max = day(req.get("maxDate"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : rows(b.table("logistics_room_orders"))) {
                LocalDate d = day(o.get("orderDate").getAsString());
                if ((me.equals(o.get("customerId").getAsString()) || me.equals(o.get("orderOpId").getAsString()))
                        && !d.isBefore(min) && !d.isAfter(max)) {
                    mine.add(o);
                }
            }
            return Backend.ok(orderCollection(b, mine));
        });
        b.on("Room/GetAllOrderList", req -> {
            roomDates(b);
            List<JsonObject> today = new ArrayList<>();
            for (JsonObject o : rows(b.table("logistics_room_orders"))) {
                if (day(o.get("orderDate").getAsString()).equals(LocalDate.now()) && o.get("state").getAsInt() != 0) {
                    today.add(o);
                }
            }
            return Backend.ok(orderCollection(b, today));
        });
        b.on("Room/AddOrder", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            roomDates(b);
            List<JsonObject> adds = new ArrayList<>();
            for (JsonElement e : req.json.getAsJsonObject().getAsJsonArray("orderList")) {
                JsonObject ro = e.getAsJsonObject();
                JsonObject customer = b.find("logistics_room_customers", "userId", ro.get("custmerId").getAsString());
                if (customer == null) return result(1, "该用户无订房权限");
                for (JsonElement date : ro.getAsJsonArray("orderDate")) {
                    LocalDate d = day(date.getAsString());
                    String name = customer.get("name").getAsString();
                    if (d.isBefore(LocalDate.now()) || d.isAfter(LocalDate.now().plusDays(13))) {
                        return result(1, d + " 不在可预约日期内");
                    }
                    List<JsonObject> theirs = rows(b.filter("logistics_room_orders", "customerId", customer.get("userId").getAsString()));
                    theirs.addAll(adds);
                    for (JsonObject o : theirs) {
                        if (o.get("customerId").getAsString().equals(customer.get("userId").getAsString())
                                && day(o.get("orderDate").getAsString()).equals(d) && (o.get("state").getAsInt() == 1 || o.get("state").getAsInt() == 2)) {
                            return result(1, name + " " + d + " 已有预约");
                        }
                    }
                    int booked = 0;
                    for (JsonObject a : adds) {
                        if (a.get("orderDate").getAsString().startsWith(d.toString())
                                && gender(b, a.get("customerId").getAsString()).equals(customer.get("gender").getAsString())) booked++;
                    }
                    if (freeBeds(b, d, customer.get("gender").getAsString()) - booked <= 0) {
                        return result(1, d + " " + customer.get("gender").getAsString() + "床位已满");
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("orderId", b.nextId("logistics_room_orders", "orderId") + adds.size());
                    o.add("customerId", customer.get("userId"));
                    o.addProperty("orderDate", d + " 00:00:00");
                    o.add("orderOpId", ((JsonObject) s).get("no"));
                    o.addProperty("orderOpTime", now());
                    o.addProperty("cancelOpId", 0);
                    for (String f : new String[]{"cancelOpTime", "checkinTime", "checkoutTime", "roomName", "roomType", "bedName", "bedType"}) {
                        o.addProperty(f, "");
                    }
                    o.addProperty("roomId", 0);
                    o.addProperty("bedId", 0);
                    o.addProperty("state", 1);
                    adds.add(o);
                }
            }
            for (JsonObject o : adds) b.table("logistics_room_orders").add(o);
            return result(0, "预约成功");
        });
        b.on("Room/CancelOrder", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) return s;
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement id : req.json.getAsJsonObject().getAsJsonArray("orderIdList")) {
                JsonObject o = b.find("logistics_room_orders", "orderId", id.getAsString());
                if (o == null || o.get("state").getAsInt() != 1) return result(1, "该预约不能取消");
                orders.add(o);
            }
            for (JsonObject o : orders) {
                o.addProperty("state", 0);
                o.add("cancelOpId", ((JsonObject) s).get("no"));
                o.addProperty("cancelOpTime", now());
            }
            return result(0, "取消成功");
        });

        // ---- rooms: the check-in desk
        b.on("Room/ChooseBed", req -> {
            roomDates(b);
            String id = req.getInt("custmerId", 0) != 0 ? req.get("custmerId") : req.get("rykId");
            JsonObject order = todays(b, id, 1);
            if (order == null) return Backend.fail("该用户今日没有待入住的预约");
            JsonArray rooms = new JsonArray();
            JsonObject out = new JsonObject();
            for (JsonObject room : rows(b.table("logistics_rooms"))) {
                if (!room.get("gender").getAsString().equals(gender(b, id))) continue;
                JsonArray free = new JsonArray();
                for (JsonElement bed : room.getAsJsonArray("BedList")) {
                    if (occupant(b, bed.getAsJsonObject().get("bedId").getAsInt()) == null) free.add(bed);
                }
                if (free.size() == 0) continue;
                if (!out.has("roomId")) {
                    out.add("roomId", room.get("roomId"));
                    out.add("bedId", free.get(0).getAsJsonObject().get("bedId"));
                }
                JsonObject r = pick(room, "roomId", "roomName", "roomType", "sort", "state", "opTime");
                r.add("BedList", free);
                rooms.add(r);
            }
            if (rooms.size() == 0) return Backend.fail("暂无空闲床位");
            out.add("orderId", order.get("orderId"));
            out.add("roomList", rooms);
            return Backend.ok(out);
        });
        b.on("Room/ChekInOrder", req -> {
            JsonObject order = b.find("logistics_room_orders", "orderId", req.get("orderId"));
            if (order == null || order.get("state").getAsInt() != 1) return result(1, "该预约不能签到");
            JsonObject room = b.find("logistics_rooms", "roomId", req.get("roomId"));
            JsonObject bed = null;
            for (JsonElement e : room == null ? new JsonArray() : room.getAsJsonArray("BedList")) {
                if (e.getAsJsonObject().get("bedId").getAsString().equals(req.get("bedId"))) bed = e.getAsJsonObject();
            }
            if (bed == null) return result(1, "请选择床位");
            if (occupant(b, bed.get("bedId").getAsInt()) != null) return result(1, "该床位已有人入住");
            order.addProperty("state", 2);
            order.addProperty("checkinTime", now());
            for (String f : new String[]{"roomId", "roomName", "roomType"}) order.add(f, room.get(f));
            for (String f : new String[]{"bedId", "bedName", "bedType"}) order.add(f, bed.get(f));
            return result(0, "签到成功");
        });
        b.on("Room/CheckOutOrder", req -> {
            roomDates(b);
            JsonObject order = req.getInt("orderId", 0) != 0 ? b.find("logistics_room_orders", "orderId", req.get("orderId"))
                    : todays(b, req.get("rykId"), 2);
            if (order == null || order.get("state").getAsInt() != 2) return result(1, "未找到该用户的入住记录");
            order.addProperty("state", 3);
            order.addProperty("checkoutTime", now());
            return result(0, "退签成功");
        });
    }

    /** Whether a meal time window "start-end" (hours, decimals allowed) holds the given time. */
    public static boolean isOpen(String timeFrame, LocalTime at) {
        String[] p = timeFrame.split("-");
        double start = Double.parseDouble(p[0]);
        double end = Double.parseDouble(p[1]);
        double h = at.getHour() + at.getMinute() / 60.0 + at.getSecond() / 3600.0;
        return start <= end ? h >= start && h < end : h >= start || h < end;
    }

    private static Map<String, Object> result(int code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("returnCode", code);
        r.put("returnMessage", message);
        return Backend.ok(r);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.add(f, from.get(f));
        return o;
    }

    private static JsonObject card(Backend b, JsonObject user) {
        return b.find("logistics_cards", "userNo", user.get("no").getAsString());
    }

    private static JsonObject mealTime(Backend b, String type) {
        return b.find("logistics_meal_times", "typeId", type);
    }

    /** The meals of one kind (staff / patient) and area, each with its type's cut-off as lastTime ("10:00"). */
    private static JsonArray meals(Backend b, String kind, String area) {
        JsonArray out = new JsonArray();
        for (JsonObject m : rows(b.filter("logistics_meals", "kind", kind))) {
            if (!m.get("area").getAsString().equals(area)) continue;
            JsonObject o = pick(m, "mealId", "name", "type", "typeName", "content", "imgUrl", "price", "maxCount");
            double end = Double.parseDouble(mealTime(b, m.get("type").getAsString()).get("timeFrame").getAsString().split("-")[1]);
            o.addProperty("lastTime", String.format("%d:%02d", (int) end, Math.round((end - (int) end) * 60)));
            out.add(o);
        }
        return out;
    }

    /**
     * Checks and stores an order request ({mealList:[{mealId, mealNum, choosed}], remark}): one order per meal type,
     * each lowering the payer's balance. Staff are refused over their balance; a patient's order over the balance
     * is kept unpaid and the answer's money is the amount still to be paid.
     */
    private static Object placeOrders(Backend b, JsonObject body, String kind, JsonObject payer, JsonObject by, String address) {
        JsonArray list = body.has("mealList") && body.get("mealList").isJsonArray() ? body.getAsJsonArray("mealList") : new JsonArray();
        Map<String, List<JsonObject[]>> byType = new LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            int num = item.get("mealNum").getAsInt();
            JsonObject meal = b.find("logistics_meals", "mealId", item.get("mealId").getAsString());
            if (num <= 0) continue;
            if (meal == null || !kind.equals(meal.get("kind").getAsString())) return result(1, "套餐不存在");
            JsonObject time = mealTime(b, meal.get("type").getAsString());
            if (!isOpen(time.get("timeFrame").getAsString(), LocalTime.now())) {
                return result(1, meal.get("typeName").getAsString() + "已过下单时间，" + meal.get("name").getAsString() + "不能下单");
            }
            if (num > meal.get("maxCount").getAsInt()) return result(1, meal.get("name").getAsString() + "余量不足");
            JsonObject n = new JsonObject();
            n.addProperty("num", num);
            byType.computeIfAbsent(meal.get("type").getAsString(), k -> new ArrayList<>()).add(new JsonObject[]{meal, n});
            total += meal.get("price").getAsDouble() * num;
        }
        if (byType.isEmpty()) return result(1, "请先选择套餐！");
        double balance = payer.get("balance").getAsDouble();
        boolean staff = "staff".equals(kind);
        if (staff && total > balance) return result(1, "预存余额不足，当前余额" + balance + "元");
        boolean paid = total <= balance;
        for (List<JsonObject[]> items : byType.values()) {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", b.nextId("logistics_orders", "orderId"));
            if (staff) order.add("userNo", by.get("no"));
            else order.add("inpatientId", payer.get("inpatientId"));
            order.addProperty("orderTime", now());
            order.addProperty("address", address);
            order.add("xdrxm", by.get("name"));
            order.addProperty("state", "1");
            order.addProperty("stateName", paid ? "已下单" : "待支付");
            order.addProperty("paid", paid);
            order.addProperty("mealType", items.get(0)[0].get("type").getAsString());
            order.addProperty("remark", body.has("remark") && !body.get("remark").isJsonNull() ? body.get("remark").getAsString() : "");
            JsonArray details = new JsonArray();
            double money = 0;
            for (JsonObject[] it : items) {
                JsonObject meal = it[0];
                int num = it[1].get("num").getAsInt();
                meal.addProperty("maxCount", meal.get("maxCount").getAsInt() - num);
                JsonObject d = new JsonObject();
                d.add("mealId", meal.get("mealId"));
                d.add("typeName", meal.get("typeName"));
                d.add("mealName", meal.get("name"));
                d.add("money", meal.get("price"));
                d.addProperty("num", num);
                details.add(d);
                money += meal.get("price").getAsDouble() * num;
            }
            order.addProperty("orderMoney", money);
            order.add("detailList", details);
            b.table("logistics_orders").add(order);
            if (paid) pay(b, payer, -money, items.get(0)[0].get("typeName").getAsString() + "订餐");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("returnCode", 0);
        r.put("returnMessage", "订单提交成功！");
        r.put("money", paid ? 0 : total - balance);
        return Backend.ok(r);
    }

    /** Cancels an order while its meal type's window is open: its stock and (if paid) its money go back. */
    private static Object cancelMealOrder(Backend b, JsonObject order, JsonObject payer) {
        if (!"1".equals(order.get("state").getAsString())) return result(1, "该订单不能取消");
        JsonObject time = mealTime(b, order.get("mealType").getAsString());
        if (!isOpen(time.get("timeFrame").getAsString(), LocalTime.now())) return result(1, "已过取消时间，不能取消");
        order.addProperty("state", "0");
        order.addProperty("stateName", "已取消");
        for (JsonElement e : order.getAsJsonArray("detailList")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject meal = b.find("logistics_meals", "mealId", d.get("mealId").getAsString());
            meal.addProperty("maxCount", meal.get("maxCount").getAsInt() + d.get("num").getAsInt());
        }
        if (order.get("paid").getAsBoolean() && payer != null) {
            pay(b, payer, order.get("orderMoney").getAsDouble(), "订餐退款");
        }
        return result(0, "取消成功");
    }

    /** Changes a card's balance; a staff card keeps a record of it (opType "2" money in, "1" money out). */
    private static void pay(Backend b, JsonObject payer, double amount, String remark) {
        payer.addProperty("balance", Math.round((payer.get("balance").getAsDouble() + amount) * 100) / 100.0);
        if (payer.has("yktId")) {
            JsonObject r = new JsonObject();
            r.add("yktId", payer.get("yktId"));
            r.addProperty("opTime", now());
            r.addProperty("opType", amount >= 0 ? "2" : "1");
            r.addProperty("remark", "餐厅" + remark);
            r.addProperty("money", Math.abs(amount));
            b.table("logistics_card_records").add(r);
        }
    }

    private static List<JsonObject> newestFirst(JsonArray orders) {
        List<JsonObject> out = rows(orders);
        out.sort(Comparator.comparing((JsonObject o) -> o.get("orderTime").getAsString())
                .thenComparing(o -> o.get("orderId").getAsInt()).reversed());
        return out;
    }

    private static Object inpatient(Backend b, JsonObject p) {
        if (p == null) return Backend.fail("未查询到住院信息");
        JsonObject o = new JsonObject();
        o.add("inpatientID", p.get("inpatientId"));
        o.add("inpatientNo", p.get("inpatientNo"));
        o.add("name", p.get("name"));
        o.add("wardID", p.get("wardId"));
        o.add("area", b.find("logistics_wards", "departmentId", p.get("wardId").getAsString()).get("area"));
        return Backend.ok(o);
    }

    /** A patient's open orders gathered per meal type, as the ward list shows them. */
    private static JsonArray wardOrders(Backend b, String inpatientId) {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonObject o : rows(b.filter("logistics_orders", "inpatientId", inpatientId))) {
            if (!"1".equals(o.get("state").getAsString())) continue;
            JsonObject c = byType.computeIfAbsent(o.get("mealType").getAsString(), t -> {
                JsonObject n = new JsonObject();
                n.addProperty("mealStyle", t);
                n.add("mealStyleName", mealTime(b, t).get("typeName"));
                n.add("orderDetailList", new JsonArray());
                return n;
            });
            for (JsonElement e : o.getAsJsonArray("detailList")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject line = new JsonObject();
                line.add("mealName", d.get("mealName"));
                line.add("price", d.get("money"));
                line.add("num", d.get("num"));
                c.getAsJsonArray("orderDetailList").add(line);
            }
        }
        JsonArray out = new JsonArray();
        byType.values().forEach(out::add);
        return out;
    }

    /** "yyyy-MM-dd..." (any time part) to its day. */
    private static LocalDate day(String text) {
        return LocalDate.parse(text.trim().substring(0, 10));
    }

    /** Turns the seed's relative room times ("+0", "-3 15:00:00": days from today) into real ones. */
    private static void roomDates(Backend b) {
        for (JsonObject o : rows(b.table("logistics_room_orders"))) {
            for (String f : ROOM_TIMES) {
                String v = o.get(f).getAsString();
                if (v.matches("[+-]\\d+( .*)?")) {
                    int sp = v.indexOf(' ');
                    LocalDate d = LocalDate.now().plusDays(Integer.parseInt(sp < 0 ? v.substring(1) : v.substring(1, sp))
                            * (v.charAt(0) == '-' ? -1 : 1));
                    o.addProperty(f, d + (sp < 0 ? " 00:00:00" : v.substring(sp)));
                }
            }
        }
    }

    private static String gender(Backend b, String customerId) {
        JsonObject c = b.find("logistics_room_customers", "userId", customerId);
        return c == null ? "" : c.get("gender").getAsString();
    }

    /** Beds of the gender's rooms not taken on that day by a booking or a stay. */
    private static int freeBeds(Backend b, LocalDate d, String gender) {
        int beds = 0;
        for (JsonObject room : rows(b.table("logistics_rooms"))) {
            if (room.get("gender").getAsString().equals(gender)) beds += room.getAsJsonArray("BedList").size();
        }
        for (JsonObject o : rows(b.table("logistics_room_orders"))) {
            int state = o.get("state").getAsInt();
            if ((state == 1 || state == 2) && day(o.get("orderDate").getAsString()).equals(d)
                    && gender(b, o.get("customerId").getAsString()).equals(gender)) {
                beds--;
            }
        }
        return beds;
    }

    /** The customer's order of today in the given state, or null. */
    private static JsonObject todays(Backend b, String customerId, int state) {
        for (JsonObject o : rows(b.filter("logistics_room_orders", "customerId", customerId))) {
            if (o.get("state").getAsInt() == state && day(o.get("orderDate").getAsString()).equals(LocalDate.now())) return o;
        }
        return null;
    }

    /** Today's stay in the bed, or null. */
    private static JsonObject occupant(Backend b, int bedId) {
        for (JsonObject o : rows(b.table("logistics_room_orders"))) {
            if (o.get("state").getAsInt() == 2 && o.get("bedId").getAsInt() == bedId
                    && day(o.get("orderDate").getAsString()).equals(LocalDate.now())) {
                return o;
            }
        }
        return null;
    }

    /** {orderList, userList}: the orders by customer pinyin and date, and everyone they name. */
    private static JsonObject orderCollection(Backend b, List<JsonObject> orders) {
        orders.sort(Comparator.comparing((JsonObject o) -> py(b, o.get("customerId").getAsString()))
                .thenComparing(o -> o.get("orderDate").getAsString()));
        JsonArray users = new JsonArray();
        for (JsonObject c : rows(b.table("logistics_room_customers"))) {
            users.add(pick(c, "userId", "name", "gender", "imgUrl", "py"));
        }
        JsonArray list = new JsonArray();
        orders.forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("orderList", list);
        out.add("userList", users);
        return out;
    }

    private static String py(Backend b, String customerId) {
        JsonObject c = b.find("logistics_room_customers", "userId", customerId);
        return c == null ? "" : c.get("py").getAsString();
    }
}
