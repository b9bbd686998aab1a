// Part of the backend stand-in: shops, a shop's stock and customers (business/*), and the merchant
// application (auth/becomeBusiness*, business/businessErrorInfoSubmit).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class BusinessApi {
    private final Backend b;
    private final Store s;
    private final Views v;

    BusinessApi(Backend b) {
        this.b = b;
        this.s = b.s();
        this.v = new Views(b);
        b.on("business/getBusiness", this::getBusiness);
        b.on("business/businessInfo", this::businessInfo);
        b.on("business/businessCarList", this::businessCarList);
        b.on("business/getBusinessInfo", this::getBusinessInfo);
        b.on("business/businessInfoSubmit", this::businessInfoSubmit);
        b.on("business/carList", this::carList);
        b.on("business/carUpdate", this::carUpdate);
        b.on("business/carUpdateSubmit", this::carUpdateSubmit);
        b.on("business/caradd", this::caradd);
        b.on("business/carStatusSave", this::carStatusSave);
        b.on("business/userEnterlist", this::userEnterlist);
        b.on("business/userChatlist", this::userChatlist);
        b.on("auth/becomeBusiness", this::becomeBusiness);
        b.on("auth/becomeBusinessSubmit", this::becomeBusinessSubmit);
        b.on("business/businessErrorInfoSubmit", this::businessErrorInfoSubmit);
    }

    static final String NO_SHOP = "商家不存在或未通过认证";

    /** Approved shops near the user (in the user's province when sent). */
    private Object getBusiness(Backend.Req r) {
        List<Object> rows = new ArrayList<>();
        for (Store.Shop sh : v.nearbyShops(r.get("province"), r.get("user_xy"))) {
            rows.add(v.shop(sh, r.get("user_xy")));
        }
        return Backend.ok("获取成功", rows);
    }

    /** A shop's public profile; collect_business for the viewer user_id. */
    private Object businessInfo(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null) {
            return Backend.fail("店铺不存在");
        }
        Map<String, Object> row = v.shop(sh, null);
        row.put("collect_business", s.collectedShop(r.str("user_id"), sh.id) ? 1 : 0);
        return Backend.ok("获取成功", row);
    }

    private List<Store.Car> shopCars(String sid, boolean onSaleOnly) {
        List<Store.Car> out = new ArrayList<>();
        for (Store.Car c : s.cars) {
            if (c.business_id.equals(sid) && !"2".equals(c.state1)
                    && (!onSaleOnly || "0".equals(c.state1))) {
                out.add(c);
            }
        }
        Collections.sort(out, (c1, c2) -> Views.newer(c1.add_time, c1.id, c2.add_time, c2.id));
        return out;
    }

    /** The shop's on-sale cars, 10 per page; num = how many are on sale. */
    private Object businessCarList(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null) {
            return Backend.fail("店铺不存在");
        }
        List<Store.Car> all = shopCars(sh.id, true);
        List<Object> rows = new ArrayList<>();
        for (Store.Car c : Views.page(all, r.num("page", 1), 10)) {
            rows.add(v.car(c, null));
        }
        return Backend.ok("获取成功", Backend.obj("num", String.valueOf(all.size()), "data", rows));
    }

    /** The owner's view of the shop, certificates included (any certification state). */
    private Object getBusinessInfo(Backend.Req r) {
        Store.Shop sh = s.shopAny(r.str("business_id"));
        if (sh == null) {
            return Backend.fail("店铺不存在");
        }
        Map<String, Object> row = v.shop(sh, null);
        row.put("pic_shenfenzheng", b.pic(sh.pic_shenfenzheng));
        row.put("pic_shenfenzheng2", b.pic(sh.pic_shenfenzheng2));
        row.put("pic_xianche_array", b.pics(sh.pic_xianche_array));
        row.put("audit", sh.audit);
        row.put("reason", Views.nz(sh.reason));
        return Backend.ok("获取成功", row);
    }

    private Object businessInfoSubmit(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null) {
            return Backend.fail(NO_SHOP);
        }
        if (r.str("username").isEmpty()) {
            return Backend.fail("请输入联系人");
        }
        if (!Views.isPhone(r.str("phone"))) {
            return Backend.fail("请输入正确的手机号");
        }
        if (r.str("introduce").isEmpty()) {
            return Backend.fail("请输入店铺简介");
        }
        sh.username = r.str("username");
        sh.phone = r.str("phone");
        sh.introduce = r.str("introduce");
        return Backend.ok("保存成功");
    }

    /** The shop's stock that is not deleted, on and off sale, 10 per page. */
    private Object carList(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null) {
            return Backend.fail(NO_SHOP);
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Car c : Views.page(shopCars(sh.id, false), r.num("page", 1), 10)) {
            rows.add(v.car(c, null));
        }
        return Backend.ok("获取成功", rows);
    }

    private Object carUpdate(Backend.Req r) {
        Store.Car c = s.car(r.str("car_id"));
        if (c == null) {
            return Backend.fail("车辆不存在");
        }
        return Backend.ok("获取成功", v.car(c, null));
    }

    /** Checks the sent car fields; returns the refusal message, or null when they are fine. */
    private String check(Backend.Req r, Store.Car c) {
        if (r.get("p_chexing_id") != null && s.model(r.str("p_chexing_id")) == null) {
            return "请选择车型";
        }
        if (r.get("price_customer") != null && !Views.positive(r.str("price_customer"))) {
            return "请输入正确的零售价";
        }
        if (given(r, "price_delivery") && !Views.positive(r.str("price_delivery"))) {
            return "请输入正确的批发价";
        }
        String follow = r.get("follow_car") != null ? r.str("follow_car") : c.follow_car;
        String reason = r.get("reason") != null ? r.str("reason") : c.reason;
        if ("1".equals(follow) && Views.nz(reason).isEmpty()) {
            return "请填写手续不随车的原因";
        }
        return null;
    }

    /** Copies the sent car fields (absent ones keep their value). */
    private void apply(Backend.Req r, Store.Car c) {
        if (r.get("p_chexing_id") != null) {
            c.p_chexing_id = r.str("p_chexing_id");
            s.fillIds(c);
        }
        if (r.get("price_customer") != null) c.price_customer = r.str("price_customer");
        if (r.get("price_delivery") != null) c.price_delivery = r.str("price_delivery");
        if (r.get("produce_date") != null) c.produce_date = r.str("produce_date");
        if (r.get("color") != null) c.color = r.str("color");
        if (r.get("inner_color") != null) c.inner_color = r.str("inner_color");
        if (r.get("follow_car") != null) c.follow_car = r.str("follow_car");
        if (r.get("reason") != null) c.reason = r.str("reason");
        if (r.get("kaipiao") != null) c.kaipiao = r.str("kaipiao");
        if (r.get("insurance") != null) c.insurance = r.str("insurance");
        if (r.get("introduce") != null) c.introduce = r.str("introduce");
        if (r.get("car_name") != null) c.car_name = r.str("car_name");
        if (Views.nz(c.car_name).isEmpty()) {
            Store.Model m = s.model(c.p_chexing_id);
            c.car_name = m == null ? "" : m.p_chexingmingcheng;
        }
    }

    private static boolean given(Backend.Req r, String k) {
        return !r.str(k).isEmpty();
    }

    /** A new stock car (on sale) with the uploaded pic_car[] pictures. */
    private Object caradd(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null) {
            return Backend.fail(NO_SHOP);
        }
        if (s.model(r.str("p_chexing_id")) == null) {
            return Backend.fail("请选择车型");
        }
        if (!Views.positive(r.str("price_customer"))) {
            return Backend.fail("请输入正确的零售价");
        }
        Store.Car c = new Store.Car();
        c.business_id = sh.id;
        String err = check(r, c);
        if (err != null) {
            return Backend.fail(err);
        }
        if (r.get("number") != null && (r.num("number", 0) < 1 || r.num("number", 0) > 1000)) {
            return Backend.fail("库存数量应为1-1000");
        }
        apply(r, c);
        if (r.get("number") != null) c.number = r.num("number", 1);
        for (Store.Upload u : r.fileList("pic_car")) {
            c.pics.add(s.keep(u));
        }
        c.id = s.newId();
        c.state1 = "0";
        c.add_time = System.currentTimeMillis();
        c.update_time = c.add_time;
        s.cars.add(c);
        return Backend.ok("添加成功");
    }

    /** Edits a stock car of the sending shop, its count left as it is; new pictures replace all the old ones. */
    private Object carUpdateSubmit(Backend.Req r) {
        Store.Car c = s.car(r.str("car_id"));
        if (c == null) {
            return Backend.fail("车辆不存在");
        }
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null || !sh.id.equals(c.business_id)) {
            return Backend.fail(NO_SHOP);
        }
        String err = check(r, c);
        if (err != null) {
            return Backend.fail(err);
        }
        apply(r, c);
        List<Store.Upload> files = r.fileList("pic_car");
        if (!files.isEmpty()) {
            c.pics.clear();
            for (Store.Upload u : files) {
                c.pics.add(s.keep(u));
            }
        }
        c.update_time = System.currentTimeMillis();
        return Backend.ok("修改成功");
    }

    /** state1 "0" on sale, "1" off sale, "2" deleted. */
    private Object carStatusSave(Backend.Req r) {
        Store.Car c = s.car(r.str("car_id"));
        if (c == null) {
            return Backend.fail("车辆不存在");
        }
        if (s.shop(c.business_id) == null) {
            return Backend.fail(NO_SHOP);
        }
        String st = r.str("state1");
        if (!st.equals("0") && !st.equals("1") && !st.equals("2")) {
            return Backend.fail("状态不正确");
        }
        c.state1 = st;
        c.update_time = System.currentTimeMillis();
        return Backend.ok(st.equals("0") ? "上架成功" : st.equals("1") ? "下架成功" : "删除成功");
    }

    /** Users who viewed the shop's cars (his_logs.count distinct users, newest first). */
    private Object userEnterlist(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null) {
            return Backend.fail(NO_SHOP);
        }
        List<Store.Visit> vs = new ArrayList<>();
        for (Store.Visit x : s.visits) {
            if (x.business_id.equals(sh.id)) vs.add(x);
        }
        Collections.sort(vs, (a, c) -> Long.compare(c.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (Store.Visit x : vs) {
            Store.User u = s.user(x.user_id);
            if (u != null) {
                rows.add(Backend.obj("user_id", u.id, "username", Views.nz(u.username),
                        "pic_portrait", b.pic(u.pic_portrait), "time", Store.time(x.time)));
            }
        }
        return Backend.ok("获取成功", Backend.obj("his_logs", Backend.obj("count", rows.size(), "data", rows)));
    }

    /** Users who contacted the shop through user/chatWithShop; id is the user's id (chat target). */
    private Object userChatlist(Backend.Req r) {
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null) {
            return Backend.fail(NO_SHOP);
        }
        List<Store.Chat> cs = new ArrayList<>();
        for (Store.Chat x : s.chats) {
            if (x.business_id.equals(sh.id)) cs.add(x);
        }
        Collections.sort(cs, (a, c) -> Long.compare(c.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (Store.Chat x : cs) {
            Store.User u = s.user(x.user_id);
            if (u != null) {
                rows.add(Backend.obj("id", u.id, "username", Views.nz(u.username),
                        "pic_portrait", b.pic(u.pic_portrait), "update_time", Store.time(x.time)));
            }
        }
        return Backend.ok("获取成功", rows);
    }

    // ---- merchant application ----

    /** What an application form starts from: the user's phone and any earlier application. */
    private Object becomeBusiness(Backend.Req r) {
        Store.User u = s.user(r.str("uid"));
        if (u == null) {
            return Backend.fail("用户不存在");
        }
        Store.Shop sh = s.shopAny(u.business_id);
        Map<String, Object> data = Backend.obj(
                "uid", u.id,
                "phone", r.get("phone") != null ? r.str("phone") : u.phone,
                "username", Views.nz(u.username),
                "authentication", u.authentication);
        if (sh != null) {
            data.put("business", v.shop(sh, null));
            data.put("reason", Views.nz(sh.reason));
        }
        return Backend.ok("获取成功", data);
    }

    private Object becomeBusinessSubmit(Backend.Req r) {
        Store.User u = s.user(r.get("uid") != null ? r.str("uid") : r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        if ("1".equals(u.authentication)) {
            return Backend.fail("认证审核中，请耐心等待");
        }
        if ("3".equals(u.authentication)) {
            return Backend.fail("您已是认证车商");
        }
        if ("2".equals(u.authentication)) {
            return Backend.fail("请重新提交认证资料");
        }
        Store.Shop sh = new Store.Shop();
        sh.id = s.newId();
        sh.user_id = u.id;
        String err = fillShop(r, u, sh);
        if (err != null) {
            return Backend.fail(err);
        }
        sh.add_time = System.currentTimeMillis();
        s.shops.add(sh);
        u.business_id = sh.id;
        return submitted(u);
    }

    /** The re-application after a rejection: updates the rejected shop, pending again. */
    private Object businessErrorInfoSubmit(Backend.Req r) {
        Store.User u = s.user(r.get("uid") != null ? r.str("uid") : r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        Store.Shop sh = s.shopAny(u.business_id);
        if (!"2".equals(u.authentication) || sh == null) {
            return Backend.fail("当前无需重新提交");
        }
        String err = fillShop(r, u, sh);
        if (err != null) {
            return Backend.fail(err);
        }
        return submitted(u);
    }

    private Object submitted(Store.User u) {
        Store.Shop sh = s.shopAny(u.business_id);
        sh.audit = "1";
        sh.reason = "";
        u.authentication = "1";
        if (s.auto_approve) {
            s.approveBusiness(u.id);
        }
        return Backend.ok("提交成功，请等待审核");
    }

    /**
     * Copies the application form into the shop. Text parts: business_name, username, phone,
     * province, city, county, address, introduce; print_x/print_y (lng/lat). Pictures: id_positive
     * and id_negative (ID card front/back), id_hand (ID held in hand), id_other (business licence),
     * file1 (shop photos; the first is also the shop's head picture).
     */
    private String fillShop(Backend.Req r, Store.User u, Store.Shop sh) {
        String name = r.get("business_name") != null ? r.str("business_name") : Views.nz(sh.business_name);
        if (name.isEmpty()) {
            return "请输入店铺名称";
        }
        String phone = r.get("phone") != null ? r.str("phone") : (sh.phone == null ? u.phone : sh.phone);
        if (!Views.isPhone(phone)) {
            return "请输入正确的手机号";
        }
        sh.business_name = name;
        sh.phone = phone;
        if (r.get("username") != null) sh.username = r.str("username");
        if (sh.username == null) sh.username = u.username;
        if (r.get("province") != null) sh.province = r.str("province");
        if (r.get("city") != null) sh.city = r.str("city");
        if (r.get("county") != null) sh.county = r.str("county");
        if (r.get("address") != null) sh.address = r.str("address");
        if (r.get("introduce") != null) sh.introduce = r.str("introduce");
        try {
            if (r.get("print_x") != null) sh.print_x = Double.parseDouble(r.str("print_x"));
            if (r.get("print_y") != null) sh.print_y = Double.parseDouble(r.str("print_y"));
        } catch (NumberFormatException e) {
            return "店铺位置不正确";
        }
        if (r.file("id_positive") != null) sh.pic_shenfenzheng = s.keep(r.file("id_positive"));
        if (r.file("id_negative") != null) sh.pic_shenfenzheng2 = s.keep(r.file("id_negative"));
        if (r.file("id_hand") != null) sh.pic_hand = s.keep(r.file("id_hand"));
        if (r.file("id_other") != null) sh.pic_zhizhao = s.keep(r.file("id_other"));
        if (!r.fileList("file1").isEmpty()) {
            sh.pic_xianche_array = new ArrayList<>();
            for (Store.Upload f : r.fileList("file1")) {
                sh.pic_xianche_array.add(s.keep(f));
            }
            sh.pic_head = sh.pic_xianche_array.get(0);
        }
        return null;
    }
}
