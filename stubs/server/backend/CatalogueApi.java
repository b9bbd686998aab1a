// Part of the backend stand-in: the catalogue (brands, series, models and their specifications),
// the banners and the home page aggregate (api/*).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CatalogueApi {
    private final Backend b;
    private final Store s;
    private final Views v;

    CatalogueApi(Backend b) {
        this.b = b;
        this.s = b.s();
        this.v = new Views(b);
        b.on("api/getbrand", this::getbrand);
        b.on("api/getcarlist", this::getcarlist);
        b.on("api/getclassify", this::getclassify);
        b.on("api/getClassifyDetailed", this::getClassifyDetailed);
        b.on("api/getclassifyinfo", this::getclassifyinfo);
        b.on("api/getMoreCarList", this::getMoreCarList);
        b.on("api/getAdvertPic", this::getAdvertPic);
        b.on("api/getIndexData", this::getIndexData);
    }

    Map<String, Object> brandRow(Store.Brand br) {
        return Backend.obj(
                "id", br.id,
                "p_pinpai_id", br.p_pinpai_id,
                "p_pinpai", br.p_pinpai,
                "p_pinpai_logo", b.pic(br.p_pinpai_logo),
                "p_shouzimu", br.p_shouzimu);
    }

    Map<String, Object> seriesRow(Store.Series x) {
        Store.Brand br = s.brand(x.p_pinpai_id);
        return Backend.obj(
                "id", x.id,
                "p_chexi_id", x.p_chexi_id,
                "p_chexi", x.p_chexi,
                "p_pinpai_id", x.p_pinpai_id,
                "p_pinpai", br == null ? "" : br.p_pinpai,
                "p_changshang_id", x.p_changshang_id,
                "p_changshang", x.p_changshang,
                "p_chexizhanshitu", b.pic(x.p_chexizhanshitu),
                "price_refer", Views.nz(x.price_refer),
                "p_zuidizhidaojia_wan", Views.nz(x.p_zuidizhidaojia_wan),
                "p_zuigaozhidaojia_wan", Views.nz(x.p_zuigaozhidaojia_wan));
    }

    private Object getbrand(Backend.Req r) {
        List<Store.Brand> all = new ArrayList<>(s.brands);
        Collections.sort(all, Comparator.comparing((Store.Brand x) -> x.p_shouzimu));
        List<Object> rows = new ArrayList<>();
        for (Store.Brand br : all) {
            rows.add(brandRow(br));
        }
        return Backend.ok("获取成功", rows);
    }

    /** The series of a brand (id = p_pinpai_id) grouped by maker, under the key carlist. */
    private Object getcarlist(Backend.Req r) {
        String brandId = r.str("id");
        Map<String, List<Object>> byMaker = new LinkedHashMap<>();
        for (Store.Series x : s.series) {
            if (x.p_pinpai_id.equals(brandId)) {
                if (!byMaker.containsKey(x.p_changshang)) {
                    byMaker.put(x.p_changshang, new ArrayList<>());
                }
                byMaker.get(x.p_changshang).add(seriesRow(x));
            }
        }
        List<Object> carlist = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byMaker.entrySet()) {
            carlist.add(Backend.obj("p_changshang", e.getKey(), "data", e.getValue()));
        }
        if (s.brand(brandId) == null) {
            return Backend.obj("status", 1, "msg", "品牌不存在", "carlist", carlist);
        }
        return Backend.obj("status", 0, "msg", "获取成功", "carlist", carlist);
    }

    /** The models of a series (id = p_chexi_id), each with all four catalogue ids. */
    private Object getclassify(Backend.Req r) {
        Store.Series x = s.seriesById(r.str("id"));
        if (x == null) {
            return Backend.obj("status", 1, "msg", "车系不存在", "data", new ArrayList<>());
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Model m : s.models) {
            if (m.p_chexi_id.equals(x.p_chexi_id)) {
                rows.add(Backend.obj(
                        "p_pinpai_id", x.p_pinpai_id,
                        "p_changshang_id", x.p_changshang_id,
                        "p_chexi_id", x.p_chexi_id,
                        "p_chexing_id", m.p_chexing_id,
                        "p_chexi", x.p_chexi,
                        "p_chexingmingcheng", m.p_chexingmingcheng,
                        "p_changshangzhidaojia_yuan", m.p_changshangzhidaojia_yuan,
                        "p_niankuan", m.p_niankuan));
            }
        }
        return Backend.ok("获取成功", rows);
    }

    /** The specification of a model (id = p_chexing_id), in groups. */
    private Object getClassifyDetailed(Backend.Req r) {
        Store.Model m = s.model(r.str("id"));
        if (m == null) {
            return Backend.obj("status", 1, "msg", "车型不存在", "data", new ArrayList<>());
        }
        List<Object> groups = new ArrayList<>();
        for (Store.ParamGroup g : m.params) {
            List<Object> rows = new ArrayList<>();
            for (Store.Param p : g.data) {
                rows.add(Backend.obj("cn_name", p.cn_name, "value", p.value));
            }
            groups.add(Backend.obj("param_type", g.param_type, "data", rows));
        }
        return Backend.ok("获取成功", groups);
    }

    /** A one-element list with the model's basics and its colours. */
    private Object getclassifyinfo(Backend.Req r) {
        Store.Model m = s.model(r.str("id"));
        if (m == null) {
            return Backend.obj("status", 1, "msg", "车型不存在", "data", new ArrayList<>());
        }
        Store.Series x = s.seriesById(m.p_chexi_id);
        List<Object> rows = new ArrayList<>();
        rows.add(Backend.obj(
                "p_chexing_id", m.p_chexing_id,
                "p_chexingmingcheng", m.p_chexingmingcheng,
                "p_chexizhanshitu", x == null ? "" : b.pic(x.p_chexizhanshitu),
                "p_changshangzhidaojia_yuan", m.p_changshangzhidaojia_yuan,
                "p_niankuan", m.p_niankuan,
                "color", m.color,
                "inner_color", m.inner_color));
        return Backend.ok("获取成功", rows);
    }

    List<Object> hotSeries() {
        List<Object> rows = new ArrayList<>();
        for (Store.Series x : s.series) {
            if (x.hot) {
                rows.add(seriesRow(x));
            }
        }
        return rows;
    }

    private Object getMoreCarList(Backend.Req r) {
        return Backend.ok("获取成功", hotSeries());
    }

    private List<Object> banners(String place) {
        List<Object> rows = new ArrayList<>();
        for (Store.Banner x : s.banners) {
            if (place.equals(x.place)) {
                rows.add(Backend.obj("pic", b.pic(x.pic), "type", x.type, "banking_id", x.banking_id));
            }
        }
        return rows;
    }

    private Object getAdvertPic(Backend.Req r) {
        return Backend.ok("获取成功", banners("nearby"));
    }

    /**
     * The home page: banners, hot series, the first brands (the page shows 5), the nearest shops
     * in the user's province and the latest active find-car requests.
     */
    private Object getIndexData(Backend.Req r) {
        String userXy = r.get("user_xy");
        List<Object> brands = new ArrayList<>();
        for (Store.Brand br : s.brands) {
            if (brands.size() < 10) {
                brands.add(brandRow(br));
            }
        }
        List<Object> shops = new ArrayList<>();
        for (Store.Shop sh : v.nearbyShops(r.get("province"), userXy)) {
            if (shops.size() < 5) {
                shops.add(v.shop(sh, userXy));
            }
        }
        List<Store.FindCar> active = new ArrayList<>();
        for (Store.FindCar f : s.findCars) {
            if (Views.live(f)) {
                active.add(f);
            }
        }
        Collections.sort(active, (f1, f2) -> Views.newer(f1.add_time, f1.id, f2.add_time, f2.id));
        List<Object> findCars = new ArrayList<>();
        for (Store.FindCar f : Views.page(active, 1, 3)) {
            Map<String, Object> row = v.findCar(f);
            row.put("num", String.valueOf(row.get("num")));
            findCars.add(row);
        }
        return Backend.ok("获取成功", Backend.obj(
                "show_jinrong", s.show_jinrong,
                "advert_pic", banners("index"),
                "hot_series", hotSeries(),
                "index_brand", brands,
                "hot_business", shops,
                "find_cars", findCars));
    }
}
