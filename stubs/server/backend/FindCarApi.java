// Part of the backend stand-in: merchants' find-car requests (findCar/*) and the quotes other
// merchants make on them (offer/*).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class FindCarApi {
    private final Backend b;
    private final Store s;
    private final Views v;

    FindCarApi(Backend b) {
        this.b = b;
        this.s = b.s();
        this.v = new Views(b);
        b.on("findCar/add", this::add);
        b.on("findCar/marketList", this::marketList);
        b.on("findCar/myFindCarList", this::myFindCarList);
        b.on("findCar/detailed", this::detailed);
        b.on("findCar/findCarCancel", this::findCarCancel);
        b.on("offer/add", this::offerAdd);
        b.on("offer/update", this::offerUpdate);
        b.on("offer/offerCancel", this::offerCancel);
        b.on("offer/offerList", this::offerList);
        b.on("offer/detailed", this::offerDetailed);
        b.on("offer/myOfferList", this::myOfferList);
    }

    private static void newestFirst(List<Store.FindCar> l) {
        Collections.sort(l, (a, c) -> Views.newer(a.add_time, a.id, c.add_time, c.id));
    }

    /** A new active request; missing brand/maker/series ids are taken from the model. */
    private Object add(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("publish_business_id"));
        if (sh == null) {
            return Backend.fail(BusinessApi.NO_SHOP);
        }
        Store.Model m = s.model(r.str("p_chexing_id"));
        if (m == null) {
            return Backend.fail("请选择车型");
        }
        if (r.str("color").isEmpty()) {
            return Backend.fail("请选择外观颜色");
        }
        if (r.str("province").isEmpty()) {
            return Backend.fail("请选择上牌地点");
        }
        if (!Views.positive(r.str("youxiaoqi"))) {
            return Backend.fail("请选择有效期");
        }
        Store.FindCar f = new Store.FindCar();
        f.id = s.newId();
        f.publish_business_id = sh.id;
        Store.Car ids = new Store.Car();
        ids.p_chexing_id = m.p_chexing_id;
        s.fillIds(ids);
        f.p_chexing_id = m.p_chexing_id;
        f.p_chexi_id = ids.p_chexi_id;
        f.p_changshang_id = ids.p_changshang_id;
        f.p_pinpai_id = ids.p_pinpai_id;
        f.car_name = r.str("car_name").isEmpty() ? m.p_chexingmingcheng : r.str("car_name");
        f.color = r.str("color");
        f.inner_color = r.str("inner_color");
        f.province = r.str("province");
        f.city = r.str("city");
        f.distance_limit = r.str("distance_limit");
        f.youxiaoqi = r.str("youxiaoqi");
        f.tags = r.str("tags");
        f.remarks = r.str("remarks");
        f.add_time = System.currentTimeMillis();
        f.update_time = f.add_time;
        f.overdue_at = f.add_time + Store.days(f.youxiaoqi);
        s.findCars.add(f);
        return Backend.ok("发布成功");
    }

    /** All shops' active, unexpired requests, newest first; num as text. */
    private Object marketList(Backend.Req r) {
        List<Store.FindCar> l = new ArrayList<>();
        for (Store.FindCar f : s.findCars) {
            if (Views.live(f)) l.add(f);
        }
        newestFirst(l);
        List<Object> rows = new ArrayList<>();
        for (Store.FindCar f : l) {
            Map<String, Object> row = v.findCar(f);
            row.put("num", String.valueOf(row.get("num")));
            rows.add(row);
        }
        return Backend.ok("获取成功", rows);
    }

    /** The shop's requests: active ones, and finished ones (cancelled or expired). */
    private Object myFindCarList(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("publish_business_id"));
        if (sh == null) {
            return Backend.fail(BusinessApi.NO_SHOP);
        }
        List<Store.FindCar> mine = new ArrayList<>();
        for (Store.FindCar f : s.findCars) {
            if (f.publish_business_id.equals(sh.id)) mine.add(f);
        }
        newestFirst(mine);
        List<Object> active = new ArrayList<>();
        List<Object> over = new ArrayList<>();
        for (Store.FindCar f : mine) {
            (Views.live(f) ? active : over).add(v.findCar(f));
        }
        return Backend.ok("获取成功", Backend.obj("find_cars", active, "find_cars_over_over", over));
    }

    /** The request, plus the latest offer that offer_business_id made on it (or null). */
    private Object detailed(Backend.Req r) {
        Store.FindCar f = s.findCar(r.str("find_car_id"));
        if (f == null) {
            return Backend.fail("寻车信息不存在");
        }
        Store.Shop pub = s.shopAny(f.publish_business_id);
        Map<String, Object> data = Backend.obj(
                "id", f.id,
                "publish_business_id", f.publish_business_id,
                "business_name", pub == null ? "" : Views.nz(pub.business_name),
                "phone", pub == null ? "" : Views.nz(pub.phone),
                "car_name", Views.nz(f.car_name),
                "p_pinpai_id", Views.nz(f.p_pinpai_id),
                "p_changshang_id", Views.nz(f.p_changshang_id),
                "p_chexi_id", Views.nz(f.p_chexi_id),
                "p_chexing_id", Views.nz(f.p_chexing_id),
                "p_changshangzhidaojia_yuan", v.guidePrice(f.p_chexing_id),
                "color", f.color,
                "inner_color", f.inner_color,
                "province", f.province,
                "city", f.city,
                "distance_limit", f.distance_limit,
                "youxiaoqi", f.youxiaoqi,
                "tags", f.tags,
                "remarks", f.remarks,
                "state1", f.state1,
                "overdue", Store.past(f.overdue_at) ? "1" : "0",
                "add_time", Store.time(f.add_time),
                "update_time", Store.time(f.update_time),
                "save_time", Store.time(f.add_time),
                "overdue_time", Store.time(f.overdue_at),
                "over_time", Store.left(f.overdue_at));
        Store.Offer mine = null;
        String viewer = r.str("offer_business_id");
        for (Store.Offer o : s.offers) {
            if (o.find_car_id.equals(f.id) && o.offer_business_id.equals(viewer)
                    && (mine == null || Views.newer(o.add_time, o.id, mine.add_time, mine.id) < 0)) {
                mine = o;
            }
        }
        Map<String, Object> offer = null;
        if (mine != null) {
            double days;
            try {
                days = Double.parseDouble(mine.offer_youxiaoqi);
            } catch (NumberFormatException e) {
                days = 0;
            }
            offer = Backend.obj(
                    "id", mine.id,
                    "price_offer", mine.price_offer,
                    "car_province", mine.car_province,
                    "car_city", mine.car_city,
                    "youxiaoqi", days,
                    "p_changshangzhidaojia_yuan", v.guidePrice(f.p_chexing_id),
                    "distance_limit", f.distance_limit,
                    "remarks", mine.remarks,
                    "state1", mine.state1,
                    "save_time", Store.time(mine.update_time),
                    "over_time", Store.left(mine.overdue_at));
        }
        return Backend.ok("获取成功", Backend.obj("data", data, "offer", offer));
    }

    /** Cancels the request; its live offers are cancelled with it. */
    private Object findCarCancel(Backend.Req r) {
        Store.FindCar f = s.findCar(r.str("find_car_id"));
        if (f == null) {
            return Backend.fail("寻车信息不存在");
        }
        if (!"0".equals(f.state1)) {
            return Backend.fail("该寻车已取消");
        }
        f.state1 = "1";
        f.update_time = System.currentTimeMillis();
        for (Store.Offer o : s.offers) {
            if (o.find_car_id.equals(f.id) && "0".equals(o.state1)) {
                o.state1 = "1";
                o.update_time = f.update_time;
            }
        }
        return Backend.ok("取消成功");
    }

    // ---- offers ----

    private String checkOffer(Backend.Req r) {
        if (!Views.positive(r.str("price_offer"))) {
            return "请输入正确的报价";
        }
        if (!Views.positive(r.str("offer_youxiaoqi"))) {
            return "请选择报价有效期";
        }
        if (r.str("car_province").isEmpty()) {
            return "请选择车辆所在地";
        }
        return null;
    }

    /** A live offer by offer_business_id; the request's owner is notified. */
    private Object offerAdd(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("offer_business_id"));
        if (sh == null) {
            return Backend.fail(BusinessApi.NO_SHOP);
        }
        Store.FindCar f = s.findCar(r.str("find_car_id"));
        if (f == null) {
            return Backend.fail("寻车信息不存在");
        }
        if (!Views.live(f)) {
            return Backend.fail("该寻车已结束");
        }
        if (f.publish_business_id.equals(sh.id)) {
            return Backend.fail("不能给自己的寻车报价");
        }
        for (Store.Offer o : s.offers) {
            if (o.find_car_id.equals(f.id) && o.offer_business_id.equals(sh.id) && Views.live(o)) {
                return Backend.fail("您已报过价");
            }
        }
        String err = checkOffer(r);
        if (err != null) {
            return Backend.fail(err);
        }
        Store.Offer o = new Store.Offer();
        o.id = s.newId();
        o.find_car_id = f.id;
        o.offer_business_id = sh.id;
        o.price_offer = r.str("price_offer");
        o.car_province = r.str("car_province");
        o.car_city = r.str("car_city");
        o.offer_youxiaoqi = r.str("offer_youxiaoqi");
        o.remarks = r.str("remarks");
        o.add_time = System.currentTimeMillis();
        o.update_time = o.add_time;
        o.overdue_at = o.add_time + Store.days(o.offer_youxiaoqi);
        s.offers.add(o);
        Store.Shop pub = s.shopAny(f.publish_business_id);
        if (pub != null) {
            s.notify(pub.user_id, "1", pub.id, "您的寻车收到新报价",
                    sh.business_name + " 对「" + f.car_name + "」报价 " + o.price_offer + "万");
        }
        return Backend.ok("报价成功");
    }

    /** Edits a live offer and restarts its validity. */
    private Object offerUpdate(Backend.Req r) {
        Store.Offer o = s.offer(r.str("offer_id"));
        if (o == null) {
            return Backend.fail("报价不存在");
        }
        if (!"0".equals(o.state1)) {
            return Backend.fail("该报价已取消");
        }
        if (s.shop(o.offer_business_id) == null) {
            return Backend.fail(BusinessApi.NO_SHOP);
        }
        String err = checkOffer(r);
        if (err != null) {
            return Backend.fail(err);
        }
        o.price_offer = r.str("price_offer");
        o.car_province = r.str("car_province");
        o.car_city = r.str("car_city");
        o.offer_youxiaoqi = r.str("offer_youxiaoqi");
        o.remarks = r.str("remarks");
        o.update_time = System.currentTimeMillis();
        o.overdue_at = o.update_time + Store.days(o.offer_youxiaoqi);
        return Backend.ok("修改成功");
    }

    private Object offerCancel(Backend.Req r) {
        Store.Offer o = s.offer(r.str("offer_id"));
        if (o == null) {
            return Backend.fail("报价不存在");
        }
        if (!"0".equals(o.state1)) {
            return Backend.fail("该报价已取消");
        }
        o.state1 = "1";
        o.update_time = System.currentTimeMillis();
        return Backend.ok("取消成功");
    }

    /** All offers on a request (newest first), each with the quoting shop; count = shops. */
    private Object offerList(Backend.Req r) {
        Store.FindCar f = s.findCar(r.str("find_car_id"));
        if (f == null) {
            return Backend.fail("寻车信息不存在");
        }
        List<Store.Offer> l = new ArrayList<>();
        for (Store.Offer o : s.offers) {
            if (o.find_car_id.equals(f.id)) l.add(o);
        }
        Collections.sort(l, (a, c) -> Views.newer(a.add_time, a.id, c.add_time, c.id));
        List<Object> rows = new ArrayList<>();
        for (Store.Offer o : l) {
            rows.add(offerRow(o));
        }
        return Backend.ok("获取成功", Backend.obj("count", v.offerShops(f.id), "data", rows));
    }

    private Map<String, Object> offerRow(Store.Offer o) {
        Store.Shop sh = s.shopAny(o.offer_business_id);
        Store.User owner = sh == null ? null : s.user(sh.user_id);
        return Backend.obj(
                "id", o.id,
                "find_car_id", o.find_car_id,
                "offer_business_id", o.offer_business_id,
                "username", sh == null ? "" : Views.nz(sh.username),
                "business_name", sh == null ? "" : Views.nz(sh.business_name),
                "business_province", sh == null ? "" : Views.nz(sh.province),
                "business_city", sh == null ? "" : Views.nz(sh.city),
                "business_phone", sh == null ? "" : Views.nz(sh.phone),
                "business_introduce", sh == null ? "" : Views.nz(sh.introduce),
                "address", sh == null ? "" : Views.fullAddress(sh),
                "pic_portrait", owner == null ? "" : b.pic(owner.pic_portrait),
                "price_offer", o.price_offer,
                "car_province", o.car_province,
                "car_city", o.car_city,
                "offer_youxiaoqi", o.offer_youxiaoqi,
                "remarks", o.remarks,
                "state1", o.state1,
                "overdue", Store.past(o.overdue_at) ? "1" : "0",
                "add_time", Store.time(o.add_time),
                "update_time", Store.time(o.update_time),
                "save_time", Store.time(o.update_time),
                "offer_overdue_time", Store.time(o.overdue_at),
                "overdue_time", Store.time(o.overdue_at));
    }

    /** One offer with its shop; offer_youxiaoqi is echoed exactly as it was sent. */
    private Object offerDetailed(Backend.Req r) {
        Store.Offer o = s.offer(r.str("offer_id"));
        if (o == null) {
            return Backend.fail("报价不存在");
        }
        return Backend.ok("获取成功", offerRow(o));
    }

    /** The shop's offers: live ones, and finished ones (cancelled or expired). */
    private Object myOfferList(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("offer_business_id"));
        if (sh == null) {
            return Backend.fail(BusinessApi.NO_SHOP);
        }
        List<Store.Offer> l = new ArrayList<>();
        for (Store.Offer o : s.offers) {
            if (o.offer_business_id.equals(sh.id)) l.add(o);
        }
        Collections.sort(l, (a, c) -> Views.newer(a.add_time, a.id, c.add_time, c.id));
        List<Object> live = new ArrayList<>();
        List<Object> over = new ArrayList<>();
        for (Store.Offer o : l) {
            Store.FindCar f = s.findCar(o.find_car_id);
            Map<String, Object> row = offerRow(o);
            row.put("car_name", f == null ? "" : Views.nz(f.car_name));
            row.put("p_pinpai_logo", f == null ? "" : v.brandLogo(f.p_pinpai_id));
            row.put("color", f == null ? "" : f.color);
            row.put("inner_color", f == null ? "" : f.inner_color);
            row.put("province", f == null ? "" : f.province);
            row.put("city", f == null ? "" : f.city);
            row.put("p_changshangzhidaojia_yuan", f == null ? "" : v.guidePrice(f.p_chexing_id));
            (Views.live(o) ? live : over).add(row);
        }
        return Backend.ok("获取成功", Backend.obj("offers", live, "offers_over", over));
    }
}
