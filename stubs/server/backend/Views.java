// Part of the backend stand-in: the JSON row shapes that several areas share (a car, a shop, a
// find-car request). Each row carries the union of the keys the app's beans read for it.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Views {
    private final Backend b;
    private final Store s;

    Views(Backend b) {
        this.b = b;
        this.s = b.s();
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    /** "北京市朝阳区建国路88号" (a municipality's city is not repeated). */
    static String fullAddress(Store.Shop sh) {
        String city = nz(sh.city).equals(nz(sh.province)) ? "" : nz(sh.city);
        return nz(sh.province) + city + nz(sh.county) + nz(sh.address);
    }

    String guidePrice(String chexingId) {
        Store.Model m = s.model(chexingId);
        return m == null ? "" : nz(m.p_changshangzhidaojia_yuan);
    }

    String brandLogo(String pinpaiId) {
        Store.Brand br = s.brand(pinpaiId);
        return br == null ? "" : b.pic(br.p_pinpai_logo);
    }

    /** The car's pictures as URLs; a car without any shows the placeholder picture. */
    List<String> carPics(Store.Car c) {
        List<String> l = b.pics(c.pics);
        if (l.isEmpty()) {
            l.add(b.pic("static/nopic.png"));
        }
        return l;
    }

    /** A car with its shop and model. dis is computed when userXy ("lng,lat") is given. */
    Map<String, Object> car(Store.Car c, String userXy) {
        Store.Shop sh = s.shopAny(c.business_id);
        Store.Model m = s.model(c.p_chexing_id);
        List<String> pics = carPics(c);
        return Backend.obj(
                "id", c.id,
                "car_id", c.id,
                "business_id", c.business_id,
                "business_name", sh == null ? "" : nz(sh.business_name),
                "address", sh == null ? "" : fullAddress(sh),
                "print_x", sh == null ? "" : String.valueOf(sh.print_x),
                "print_y", sh == null ? "" : String.valueOf(sh.print_y),
                "dis", Store.dis(userXy, sh),
                "car_name", nz(c.car_name),
                "p_pinpai_id", nz(c.p_pinpai_id),
                "p_changshang_id", nz(c.p_changshang_id),
                "p_chexi_id", nz(c.p_chexi_id),
                "p_chexing_id", nz(c.p_chexing_id),
                "p_chexingmingcheng", m == null ? nz(c.car_name) : nz(m.p_chexingmingcheng),
                "p_changshangzhidaojia_yuan", guidePrice(c.p_chexing_id),
                "p_pinpai_logo", brandLogo(c.p_pinpai_id),
                "price_customer", nz(c.price_customer),
                "price_delivery", nz(c.price_delivery),
                "color", nz(c.color),
                "inner_color", nz(c.inner_color),
                "produce_date", nz(c.produce_date),
                "follow_car", nz(c.follow_car),
                "reason", nz(c.reason),
                "kaipiao", nz(c.kaipiao),
                "insurance", nz(c.insurance),
                "introduce", nz(c.introduce),
                "state1", nz(c.state1),
                "sum", c.number,
                "pic_car", String.join(",", pics),
                "pic_car_arr", pics.get(0),
                "pic_car_array", pics,
                "add_time", Store.time(c.add_time),
                "update_time", Store.time(c.update_time));
    }

    /** A shop's public profile. */
    Map<String, Object> shop(Store.Shop sh, String userXy) {
        return Backend.obj(
                "id", sh.id,
                "business_id", sh.id,
                "user_id", sh.user_id,
                "business_name", nz(sh.business_name),
                "username", nz(sh.username),
                "phone", nz(sh.phone),
                "pic_head", b.pic(sh.pic_head),
                "pic_zhizhao", b.pic(sh.pic_zhizhao),
                "introduce", nz(sh.introduce),
                "province", nz(sh.province),
                "city", nz(sh.city),
                "county", nz(sh.county),
                "address", nz(sh.address),
                "print_x", String.valueOf(sh.print_x),
                "print_y", String.valueOf(sh.print_y),
                "state1", nz(sh.state1),
                "dis", Store.dis(userXy, sh));
    }

    /** Offers on a find-car request, counted once per quoting shop ("已有n家车商参与报价"). */
    int offerShops(String findCarId) {
        List<String> seen = new ArrayList<>();
        for (Store.Offer o : s.offers) {
            if (o.find_car_id.equals(findCarId) && !seen.contains(o.offer_business_id)) {
                seen.add(o.offer_business_id);
            }
        }
        return seen.size();
    }

    /** A find-car request as a list row; num is an int here (callers that need text convert). */
    Map<String, Object> findCar(Store.FindCar f) {
        return Backend.obj(
                "fid", f.id,
                "id", f.id,
                "publish_business_id", f.publish_business_id,
                "car_name", nz(f.car_name),
                "p_pinpai_logo", brandLogo(f.p_pinpai_id),
                "color", nz(f.color),
                "inner_color", nz(f.inner_color),
                "province", nz(f.province),
                "city", nz(f.city),
                "creat_time", Store.time(f.add_time),
                "state1", f.state1,
                "overdue", Store.past(f.overdue_at) ? "1" : "0",
                "num", offerShops(f.id));
    }

    /** Active and not yet expired. */
    static boolean live(Store.FindCar f) {
        return "0".equals(f.state1) && !Store.past(f.overdue_at);
    }

    static boolean live(Store.Offer o) {
        return "0".equals(o.state1) && !Store.past(o.overdue_at);
    }

    /** Approved, open shops; in the given province when one is given; nearest first. */
    List<Store.Shop> nearbyShops(String province, final String userXy) {
        List<Store.Shop> out = new ArrayList<>();
        for (Store.Shop sh : s.shops) {
            if ("3".equals(sh.audit) && "0".equals(sh.state1)
                    && (province == null || province.isEmpty() || province.equals(sh.province))) {
                out.add(sh);
            }
        }
        Collections.sort(out, Comparator.comparingDouble(sh -> Store.dis(userXy, sh)));
        return out;
    }

    /** Cars on sale (state1 "0") of approved, open shops. */
    List<Store.Car> onSale() {
        List<Store.Car> out = new ArrayList<>();
        for (Store.Car c : s.cars) {
            Store.Shop sh = s.shop(c.business_id);
            if ("0".equals(c.state1) && sh != null && "0".equals(sh.state1)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The price the viewer sees: wholesale for merchants (when set), retail otherwise. */
    static double price(Store.Car c, String userType) {
        String p = "1".equals(userType) && !nz(c.price_delivery).isEmpty() ? c.price_delivery : c.price_customer;
        try {
            return Double.parseDouble(nz(p).trim());
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /** Rows [from, from+size) of a list, for 1-based page numbers. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = 10;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Newest first by a time, then by id. */
    static int newer(long t1, String id1, long t2, String id2) {
        if (t1 != t2) return Long.compare(t2, t1);
        return Long.compare(num(id2), num(id1));
    }

    static long num(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean isPhone(String p) {
        return p != null && p.matches("1\\d{10}");
    }

    static boolean positive(String v) {
        try {
            return Double.parseDouble(v.trim()) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
