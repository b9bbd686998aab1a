// Part of the backend stand-in: cars on sale, their search and the car page (car/*).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CarApi {
    private final Backend b;
    private final Store s;
    private final Views v;

    CarApi(Backend b) {
        this.b = b;
        this.s = b.s();
        this.v = new Views(b);
        b.on("car/query", this::query);
        b.on("car/queryNearbyOnly", this::queryNearbyOnly);
        b.on("car/search", this::search);
        b.on("car/queryFrameNearby", this::queryFrameNearby);
        b.on("car/queryNearby", this::queryNearby);
        b.on("car/getCarInfo", this::getCarInfo);
    }

    // ---- matching ----

    private static List<String> tokens(String key) {
        List<String> out = new ArrayList<>();
        if (key != null) {
            for (String t : key.trim().split("\\s+")) {
                if (!t.isEmpty()) out.add(t);
            }
        }
        return out;
    }

    /** Every token occurs in one of the texts. */
    private static boolean matches(List<String> tokens, String... texts) {
        for (String t : tokens) {
            boolean hit = false;
            for (String x : texts) {
                if (x != null && x.contains(t)) {
                    hit = true;
                    break;
                }
            }
            if (!hit) return false;
        }
        return true;
    }

    private boolean seriesMatches(List<String> tokens, Store.Series x) {
        Store.Brand br = s.brand(x.p_pinpai_id);
        return matches(tokens, br == null ? null : br.p_pinpai, x.p_chexi);
    }

    private boolean carMatches(List<String> tokens, Store.Car c) {
        Store.Series x = s.seriesById(c.p_chexi_id);
        Store.Brand br = s.brand(c.p_pinpai_id);
        return matches(tokens, c.car_name, br == null ? null : br.p_pinpai,
                x == null ? null : x.p_chexi, x == null ? null : x.p_changshang);
    }

    private static boolean given(String v) {
        return v != null && !v.trim().isEmpty();
    }

    private static boolean anyColor(String color) {
        return !given(color) || "全部".equals(color) || "不限".equals(color);
    }

    /** 1 = price (low first), 2 = distance (near first), anything else newest first. */
    private void sort(List<Store.Car> cars, String sortType, final String userType, final String userXy) {
        if ("1".equals(sortType)) {
            Collections.sort(cars, Comparator.comparingDouble(c -> Views.price(c, userType)));
        } else if ("2".equals(sortType)) {
            Collections.sort(cars, Comparator.comparingDouble(c -> Store.dis(userXy, s.shopAny(c.business_id))));
        } else {
            Collections.sort(cars, (c1, c2) -> Views.newer(c1.add_time, c1.id, c2.add_time, c2.id));
        }
    }

    private static List<Object> colorFacet(List<Store.Car> cars) {
        List<String> seen = new ArrayList<>();
        List<Object> out = new ArrayList<>();
        for (Store.Car c : cars) {
            if (given(c.color) && !seen.contains(c.color)) {
                seen.add(c.color);
                out.add(Backend.obj("color", c.color));
            }
        }
        return out;
    }

    // ---- endpoints ----

    /** The on-sale cars of one model (in the user's province), paged by num. */
    private Object query(Backend.Req r) {
        String userXy = r.get("user_xy");
        String province = r.get("province");
        String color = r.get("color");
        List<Store.Car> ofModel = new ArrayList<>();
        for (Store.Car c : v.onSale()) {
            Store.Shop sh = s.shopAny(c.business_id);
            if (c.p_chexing_id.equals(r.str("p_chexing_id"))
                    && (!given(province) || province.equals(sh.province))) {
                ofModel.add(c);
            }
        }
        List<Store.Car> rows = new ArrayList<>();
        for (Store.Car c : ofModel) {
            if (anyColor(color) || color.equals(c.color)) {
                rows.add(c);
            }
        }
        sort(rows, r.str("sort_type"), r.get("user_type"), userXy);
        int page = r.num("page", 1);
        List<Object> data = new ArrayList<>();
        for (Store.Car c : Views.page(rows, page, r.num("num", 10))) {
            data.add(v.car(c, userXy));
        }
        Map<String, Object> body = Backend.obj("color", colorFacet(ofModel), "data", data);
        if (rows.isEmpty() && page <= 1) {
            return Backend.obj("status", 1, "msg", "暂无车源", "data", body);
        }
        return Backend.ok("获取成功", body);
    }

    /** Nearby on-sale cars grouped by model; one row per shop with that shop's stock count. */
    private Object queryNearbyOnly(Backend.Req r) {
        final String userXy = r.get("user_xy");
        String province = r.get("province");
        Map<String, List<Store.Car>> byModel = new LinkedHashMap<>();
        List<Store.Car> all = v.onSale();
        Collections.sort(all, Comparator.comparingDouble(c -> Store.dis(userXy, s.shopAny(c.business_id))));
        for (Store.Car c : all) {
            Store.Shop sh = s.shopAny(c.business_id);
            if (given(province) && !province.equals(sh.province)) {
                continue;
            }
            if (!byModel.containsKey(c.p_chexing_id)) {
                byModel.put(c.p_chexing_id, new ArrayList<>());
            }
            byModel.get(c.p_chexing_id).add(c);
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Store.Car>> e : byModel.entrySet()) {
            Map<String, Map<String, Object>> perShop = new LinkedHashMap<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Store.Car c : e.getValue()) {
                Integer n = counts.get(c.business_id);
                counts.put(c.business_id, n == null ? 1 : n + 1);
                if (!perShop.containsKey(c.business_id)) {
                    perShop.put(c.business_id, v.car(c, userXy));
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> row : perShop.entrySet()) {
                Map<String, Object> m = row.getValue();
                m.put("num", counts.get(row.getKey()));
                rows.add(m);
            }
            Store.Car first = e.getValue().get(0);
            Store.Model m = s.model(first.p_chexing_id);
            groups.add(Backend.obj(
                    "p_chexing_id", first.p_chexing_id,
                    "p_chexingmingcheng", m == null ? first.car_name : m.p_chexingmingcheng,
                    "p_pinpai_logo", v.brandLogo(first.p_pinpai_id),
                    "p_changshangzhidaojia_yuan", v.guidePrice(first.p_chexing_id),
                    "count", perShop.size(),
                    "data", rows));
        }
        return Backend.ok("获取成功", groups);
    }

    /** Suggestions: brands and series whose names match the key. */
    private Object search(Backend.Req r) {
        List<String> tokens = tokens(r.get("key"));
        List<Object> brands = new ArrayList<>();
        List<Object> chexi = new ArrayList<>();
        if (!tokens.isEmpty()) {
            for (Store.Brand br : s.brands) {
                if (matches(tokens, br.p_pinpai)) {
                    brands.add(Backend.obj(
                            "id", br.id,
                            "p_shouzimu", br.p_shouzimu,
                            "p_pinpai", br.p_pinpai,
                            "p_pinpai_id", br.p_pinpai_id,
                            "p_pinpai_logo", b.pic(br.p_pinpai_logo),
                            "p_gengxinshijian", ""));
                }
            }
            for (Store.Series x : s.series) {
                if (seriesMatches(tokens, x)) {
                    Store.Brand br = s.brand(x.p_pinpai_id);
                    chexi.add(Backend.obj(
                            "p_pinpai_id", x.p_pinpai_id,
                            "p_changshang_id", x.p_changshang_id,
                            "p_chexi_id", x.p_chexi_id,
                            "p_chexi", x.p_chexi,
                            "p_changshang", x.p_changshang,
                            "p_pinpai", br == null ? "" : br.p_pinpai));
                }
            }
        }
        return Backend.ok("获取成功", Backend.obj("brand", brands, "chexi", chexi));
    }

    /** The brand → series tree for the search dropdown, restricted to the key and series. */
    private Object queryFrameNearby(Backend.Req r) {
        List<String> tokens = tokens(r.get("key"));
        String chexiId = r.get("p_chexi_id");
        Map<String, List<Object>> byBrand = new LinkedHashMap<>();
        for (Store.Series x : s.series) {
            if (!seriesMatches(tokens, x) || (given(chexiId) && !x.p_chexi_id.equals(chexiId.trim()))) {
                continue;
            }
            if (!byBrand.containsKey(x.p_pinpai_id)) {
                byBrand.put(x.p_pinpai_id, new ArrayList<>());
            }
            Store.Brand br = s.brand(x.p_pinpai_id);
            byBrand.get(x.p_pinpai_id).add(Backend.obj(
                    "p_pinpai_id", x.p_pinpai_id,
                    "p_changshang_id", x.p_changshang_id,
                    "p_chexi_id", x.p_chexi_id,
                    "p_chexi", x.p_chexi,
                    "p_changshang", x.p_changshang,
                    "p_pinpai", br == null ? "" : br.p_pinpai,
                    "price_refer", Views.nz(x.price_refer),
                    "p_chexizhanshitu", b.pic(x.p_chexizhanshitu),
                    "p_zuidizhidaojia_wan", Views.nz(x.p_zuidizhidaojia_wan),
                    "p_zuigaozhidaojia_wan", Views.nz(x.p_zuigaozhidaojia_wan)));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byBrand.entrySet()) {
            Store.Brand br = s.brand(e.getKey());
            out.add(Backend.obj(
                    "p_pinpai", br == null ? "" : br.p_pinpai,
                    "p_pinpai_id", e.getKey(),
                    "data", e.getValue()));
        }
        return Backend.ok("获取成功", out);
    }

    private static double bound(String v, double def) {
        try {
            return given(v) ? Double.parseDouble(v.trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The on-sale search: key, catalogue ids, colour, region and price range (万) filters, sorted
     * and paged by 10; with the colour and region facets of the result (each facet ignores its
     * own filter).
     */
    private Object queryNearby(Backend.Req r) {
        String userXy = r.get("user_xy");
        String userType = r.get("user_type");
        List<String> tokens = tokens(r.get("key"));
        String color = r.get("color");
        String province = r.get("province");
        String city = r.get("city");
        double lo = bound(r.get("price_d"), 0);
        double hi = bound(r.get("price_u"), Double.MAX_VALUE);
        List<Store.Car> base = new ArrayList<>();
        for (Store.Car c : v.onSale()) {
            double p = Views.price(c, userType);
            if (carMatches(tokens, c)) {
                if ((!given(r.get("p_pinpai_id")) || r.str("p_pinpai_id").equals(c.p_pinpai_id))
                        && (!given(r.get("p_chexi_id")) || r.str("p_chexi_id").equals(c.p_chexi_id))
                        && (!given(r.get("p_chexing_id")) || r.str("p_chexing_id").equals(c.p_chexing_id))
                        && p >= lo && p <= hi) {
                    base.add(c);
                }
            }
        }
        List<Store.Car> inRegion = new ArrayList<>();
        List<Store.Car> ofColor = new ArrayList<>();
        List<Store.Car> rows = new ArrayList<>();
        for (Store.Car c : base) {
            Store.Shop sh = s.shopAny(c.business_id);
            boolean regionOk = (!given(province) || province.equals(sh.province))
                    && (!given(city) || city.equals(sh.city));
            boolean colorOk = anyColor(color) || color.equals(c.color);
            if (regionOk) inRegion.add(c);
            if (colorOk) ofColor.add(c);
            if (regionOk && colorOk) rows.add(c);
        }
        Map<String, List<String>> regions = new LinkedHashMap<>();
        for (Store.Car c : ofColor) {
            Store.Shop sh = s.shopAny(c.business_id);
            if (!regions.containsKey(sh.province)) {
                regions.put(sh.province, new ArrayList<>());
            }
            if (!regions.get(sh.province).contains(sh.city)) {
                regions.get(sh.province).add(sh.city);
            }
        }
        List<Object> cityFacet = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : regions.entrySet()) {
            List<Object> cities = new ArrayList<>();
            for (String c : e.getValue()) {
                cities.add(Backend.obj("city", c));
            }
            cityFacet.add(Backend.obj("province", e.getKey(), "data", cities));
        }
        sort(rows, r.str("sort_type"), userType, userXy);
        List<Object> data = new ArrayList<>();
        for (Store.Car c : Views.page(rows, r.num("page", 1), r.num("num", 10))) {
            data.add(v.car(c, userXy));
        }
        return Backend.ok("获取成功", Backend.obj(
                "color", colorFacet(inRegion),
                "city", cityFacet,
                "data", data));
    }

    /** The car joined with its shop; collect_car for user_id; cars_same = same series on sale. */
    private Object getCarInfo(Backend.Req r) {
        String userXy = r.get("user_xy");
        String uid = r.str("user_id");
        Store.Car c = s.car(r.str("car_id"));
        Store.Shop sh = c == null ? null : s.shopAny(c.business_id);
        if (c == null || sh == null) {
            return Backend.fail("车辆不存在");
        }
        Map<String, Object> car = v.car(c, userXy);
        car.put("business_user_id", sh.user_id);
        car.put("business_username", Views.nz(sh.username));
        car.put("phone", Views.nz(sh.phone));
        car.put("business_introduce", Views.nz(sh.introduce));
        car.put("pic_head", sh.pic_head == null || sh.pic_head.isEmpty() ? b.pic("static/nopic.png") : b.pic(sh.pic_head));
        car.put("car_introduce", Views.nz(c.introduce));
        car.put("collect_car", s.collected(uid, c.id) ? 1 : 0);
        car.put("collect_business", s.collectedShop(uid, sh.id) ? 1 : 0);
        List<Store.Car> same = new ArrayList<>();
        for (Store.Car o : v.onSale()) {
            if (!o.id.equals(c.id) && o.p_chexi_id.equals(c.p_chexi_id)) {
                same.add(o);
            }
        }
        Collections.sort(same, (c1, c2) -> Boolean.compare(
                !c1.p_chexing_id.equals(c.p_chexing_id), !c2.p_chexing_id.equals(c.p_chexing_id)));
        List<Object> sameRows = new ArrayList<>();
        for (Store.Car o : Views.page(same, 1, 6)) {
            sameRows.add(v.car(o, userXy));
        }
        return Backend.ok("获取成功", Backend.obj("car", car, "cars_same", sameRows));
    }
}
