// Part of the backend stand-in: consumers' price inquiries to chosen shops (findPrice/*) and the
// finance products and applications (banking/*).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FindPriceApi {
    private final Backend b;
    private final Store s;
    private final Views v;

    FindPriceApi(Backend b) {
        this.b = b;
        this.s = b.s();
        this.v = new Views(b);
        b.on("findPrice/recommendBusiness", this::recommendBusiness);
        b.on("findPrice/add", this::add);
        b.on("findPrice/myFindPriceList", this::myFindPriceList);
        b.on("findPrice/findPriceCancel", this::findPriceCancel);
        b.on("findPrice/marketList", this::marketList);
        b.on("findPrice/detailed", this::detailed);
        b.on("banking/bankingInfo", this::bankingInfo);
        b.on("banking/bankingAddToC", this::bankingAddToC);
        b.on("banking/bankingAddToB", this::bankingAddToB);
    }

    private boolean stocks(Store.Shop sh, String chexingId) {
        for (Store.Car c : v.onSale()) {
            if (c.business_id.equals(sh.id) && c.p_chexing_id.equals(chexingId)) return true;
        }
        return false;
    }

    /** Shops that have the model on sale or are in the user's province; stockists first, then near. */
    private Object recommendBusiness(Backend.Req r) {
        final String userXy = r.get("user_xy");
        final String model = r.str("p_chexing_id");
        String province = r.str("province");
        List<Store.Shop> l = new ArrayList<>();
        for (Store.Shop sh : v.nearbyShops(null, userXy)) {
            if (stocks(sh, model) || (!province.isEmpty() && province.equals(sh.province))) {
                l.add(sh);
            }
        }
        Collections.sort(l, Comparator.comparing((Store.Shop sh) -> !stocks(sh, model))
                .thenComparingDouble(sh -> Store.dis(userXy, sh)));
        List<Object> rows = new ArrayList<>();
        for (Store.Shop sh : Views.page(l, 1, 10)) {
            rows.add(v.shop(sh, userXy));
        }
        return Backend.ok("获取成功", rows);
    }

    /** A new inquiry assigned to the 1-5 shops in business_ids; each shop's owner is notified. */
    private Object add(Backend.Req r) {
        Store.User u = s.user(r.str("publish_user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        Store.Model m = s.model(r.str("p_chexing_id"));
        if (m == null) {
            return Backend.fail("请选择车型");
        }
        if (r.str("username").isEmpty()) {
            return Backend.fail("请输入姓名");
        }
        if (r.str("phone").isEmpty()) {
            return Backend.fail("请输入联系方式");
        }
        List<String> ids = new ArrayList<>();
        for (String id : r.str("business_ids").split(",")) {
            id = id.trim();
            if (id.isEmpty() || ids.contains(id)) continue;
            if (s.shop(id) == null) {
                return Backend.fail("所选车商不存在");
            }
            ids.add(id);
        }
        if (ids.isEmpty()) {
            return Backend.fail("至少勾选1家车商");
        }
        if (ids.size() > 5) {
            return Backend.fail("最多只可选择5家");
        }
        Store.FindPrice p = new Store.FindPrice();
        p.id = s.newId();
        p.publish_user_id = u.id;
        Store.Car c = new Store.Car();
        c.p_chexing_id = m.p_chexing_id;
        s.fillIds(c);
        p.p_chexing_id = m.p_chexing_id;
        p.p_chexi_id = c.p_chexi_id;
        p.p_changshang_id = c.p_changshang_id;
        p.p_pinpai_id = c.p_pinpai_id;
        p.car_name = r.str("car_name").isEmpty() ? m.p_chexingmingcheng : r.str("car_name");
        p.username = r.str("username");
        p.phone = r.str("phone");
        p.business_ids = ids;
        p.add_time = System.currentTimeMillis();
        s.findPrices.add(p);
        for (String id : ids) {
            Store.Shop sh = s.shop(id);
            s.notify(sh.user_id, "1", sh.id, "收到新的用户询价", p.username + " 询价「" + p.car_name + "」");
        }
        return Backend.ok("询价发布成功");
    }

    private Map<String, Object> row(Store.FindPrice p) {
        return Backend.obj(
                "fid", p.id,
                "id", p.id,
                "publish_user_id", p.publish_user_id,
                "car_name", Views.nz(p.car_name),
                "p_pinpai_id", Views.nz(p.p_pinpai_id),
                "p_changshang_id", Views.nz(p.p_changshang_id),
                "p_chexi_id", Views.nz(p.p_chexi_id),
                "p_chexing_id", Views.nz(p.p_chexing_id),
                "p_pinpai_logo", v.brandLogo(p.p_pinpai_id),
                "p_changshangzhidaojia_yuan", v.guidePrice(p.p_chexing_id),
                "username", Views.nz(p.username),
                "phone", Views.nz(p.phone),
                "business_ids", String.join(",", p.business_ids),
                "state1", p.state1,
                "creat_time", Store.time(p.add_time),
                "save_time", Store.time(p.add_time));
    }

    private List<Store.FindPrice> newestFirst(List<Store.FindPrice> l) {
        Collections.sort(l, (a, c) -> Views.newer(a.add_time, a.id, c.add_time, c.id));
        return l;
    }

    /** The user's inquiries: active ones and cancelled ones. */
    private Object myFindPriceList(Backend.Req r) {
        Store.User u = s.user(r.str("publish_user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        List<Store.FindPrice> mine = new ArrayList<>();
        for (Store.FindPrice p : s.findPrices) {
            if (p.publish_user_id.equals(u.id)) mine.add(p);
        }
        List<Object> active = new ArrayList<>();
        List<Object> over = new ArrayList<>();
        for (Store.FindPrice p : newestFirst(mine)) {
            ("0".equals(p.state1) ? active : over).add(row(p));
        }
        return Backend.ok("获取成功", Backend.obj("find_prices", active, "find_prices_over", over));
    }

    private Object findPriceCancel(Backend.Req r) {
        Store.FindPrice p = s.findPrice(r.str("find_price_id"));
        if (p == null) {
            return Backend.fail("询价不存在");
        }
        if (!"0".equals(p.state1)) {
            return Backend.fail("该询价已取消");
        }
        p.state1 = "1";
        return Backend.ok("取消成功");
    }

    /** The active inquiries assigned to a shop. */
    private Object marketList(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("assign_business_id"));
        if (sh == null) {
            return Backend.fail(BusinessApi.NO_SHOP);
        }
        List<Store.FindPrice> l = new ArrayList<>();
        for (Store.FindPrice p : s.findPrices) {
            if ("0".equals(p.state1) && p.business_ids.contains(sh.id)) l.add(p);
        }
        List<Object> rows = new ArrayList<>();
        for (Store.FindPrice p : newestFirst(l)) {
            rows.add(row(p));
        }
        return Backend.ok("获取成功", rows);
    }

    private Object detailed(Backend.Req r) {
        Store.FindPrice p = s.findPrice(r.str("find_price_id"));
        if (p == null) {
            return Backend.fail("询价不存在");
        }
        return Backend.ok("获取成功", row(p));
    }

    // ---- finance ----

    private Object bankingInfo(Backend.Req r) {
        Store.Banking x = s.banking(r.str("banking_id"));
        if (x == null) {
            return Backend.fail("金融产品不存在");
        }
        return Backend.ok("获取成功", Backend.obj(
                "id", x.id,
                "name", x.name,
                "content_c", x.content_c,
                "content1_c", x.content1_c,
                "content_b", x.content_b,
                "content1_b", x.content1_b));
    }

    private static final String[] FIELDS = {"banking_id", "user_id", "username", "phone",
            "p_pinpai_id", "p_changshang_id", "p_chexi_id", "p_chexing_id", "period", "ratio",
            "p_pinpai_name", "p_pinpai_zhidaojia"};

    /** Common checks of both applications; null when fine. */
    private String check(Backend.Req r) {
        if (s.banking(r.str("banking_id")) == null) {
            return "金融产品不存在";
        }
        if (s.user(r.str("user_id")) == null) {
            return "请先登录";
        }
        if (s.model(r.str("p_chexing_id")) == null) {
            return "请选择车型";
        }
        if (r.str("username").isEmpty()) {
            return "请输入姓名";
        }
        if (!Views.isPhone(r.str("phone"))) {
            return "请输入正确的手机号";
        }
        return null;
    }

    private Store.Finance keep(Backend.Req r, String side) {
        Store.Finance f = new Store.Finance();
        f.id = s.newId();
        f.side = side;
        for (String k : FIELDS) {
            if (r.get(k) != null) f.fields.put(k, r.str(k));
        }
        f.time = System.currentTimeMillis();
        s.finances.add(f);
        return f;
    }

    private Object bankingAddToC(Backend.Req r) {
        String err = check(r);
        if (err == null && r.str("period").isEmpty()) err = "请选择分期期数";
        if (err == null && r.str("ratio").isEmpty()) err = "请选择首付比例";
        if (err != null) {
            return Backend.fail(err);
        }
        keep(r, "C");
        return Backend.ok("提交成功，工作人员将尽快与您联系");
    }

    /** The merchant application, with ID card, application form and (optional) licence photos. */
    private Object bankingAddToB(Backend.Req r) {
        String err = check(r);
        if (err == null && !"1".equals(s.user(r.str("user_id")).type1)) err = "仅认证车商可申请";
        if (err == null && r.file("pic_shenfenzheng") == null) err = "请上传身份证正面照片";
        if (err == null && r.file("pic_shenfenzheng2") == null) err = "请上传身份证反面照片";
        if (err == null && r.file("pic_apply_form") == null) err = "请上传申请表照片";
        if (err != null) {
            return Backend.fail(err);
        }
        Store.Finance f = keep(r, "B");
        for (String k : new String[]{"pic_shenfenzheng", "pic_shenfenzheng2", "pic_apply_form", "pic_drive_card"}) {
            if (r.file(k) != null) f.pics.put(k, s.keep(r.file(k)));
        }
        return Backend.ok("提交成功，工作人员将尽快与您联系");
    }
}
