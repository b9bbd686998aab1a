// Part of the backend stand-in: favourites (collect/*), footprints and shop contacts (user/*),
// notifications and chat partners (notification/*).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SocialApi {
    private final Backend b;
    private final Store s;
    private final Views v;

    SocialApi(Backend b) {
        this.b = b;
        this.s = b.s();
        this.v = new Views(b);
        b.on("collect/collectCar", this::collectCar);
        b.on("collect/collectCarDelete", this::collectCarDelete);
        b.on("collect/collectCarList", this::collectCarList);
        b.on("collect/collectBusiness", this::collectBusiness);
        b.on("collect/collectBusinessDelete", this::collectBusinessDelete);
        b.on("collect/collectBusinessList", this::collectBusinessList);
        b.on("user/addFootmark", this::addFootmark);
        b.on("user/footmarkList", this::footmarkList);
        b.on("user/footmarkDelete", this::footmarkDelete);
        b.on("user/chatWithShop", this::chatWithShop);
        b.on("notification/getList", this::getList);
        b.on("notification/getUnreadNum", this::getUnreadNum);
        b.on("notification/alreadyRead", this::alreadyRead);
        b.on("notification/getChatLogInfo", this::getChatLogInfo);
    }

    // ---- favourites ----

    private Object collectCar(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        Store.Car c = s.car(r.str("car_id"));
        if (c == null) {
            return Backend.fail("车辆不存在");
        }
        if (!s.collected(u.id, c.id)) {
            Store.CollectCar x = new Store.CollectCar();
            x.user_id = u.id;
            x.car_id = c.id;
            x.time = System.currentTimeMillis();
            s.collectCars.add(x);
        }
        return Backend.ok("收藏成功");
    }

    private Object collectCarDelete(Backend.Req r) {
        for (Iterator<Store.CollectCar> it = s.collectCars.iterator(); it.hasNext(); ) {
            Store.CollectCar x = it.next();
            if (x.user_id.equals(r.str("user_id")) && x.car_id.equals(r.str("car_id"))) {
                it.remove();
            }
        }
        return Backend.ok("已取消收藏");
    }

    /** All collected cars (unpaged), off-sale and deleted ones included with their state1. */
    private Object collectCarList(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        List<Store.CollectCar> mine = new ArrayList<>();
        for (Store.CollectCar x : s.collectCars) {
            if (x.user_id.equals(u.id)) mine.add(x);
        }
        Collections.sort(mine, (a, c) -> Long.compare(c.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (Store.CollectCar x : mine) {
            for (Store.Car c : s.cars) {
                if (c.id.equals(x.car_id)) {
                    Map<String, Object> row = v.car(c, r.get("user_xy"));
                    row.put("add_time", Store.time(x.time));
                    rows.add(row);
                }
            }
        }
        return Backend.ok("获取成功", rows);
    }

    private Object collectBusiness(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null) {
            return Backend.fail("店铺不存在");
        }
        if (!s.collectedShop(u.id, sh.id)) {
            Store.CollectShop x = new Store.CollectShop();
            x.user_id = u.id;
            x.business_id = sh.id;
            x.time = System.currentTimeMillis();
            s.collectShops.add(x);
        }
        return Backend.ok("收藏成功");
    }

    private Object collectBusinessDelete(Backend.Req r) {
        for (Iterator<Store.CollectShop> it = s.collectShops.iterator(); it.hasNext(); ) {
            Store.CollectShop x = it.next();
            if (x.user_id.equals(r.str("user_id")) && x.business_id.equals(r.str("business_id"))) {
                it.remove();
            }
        }
        return Backend.ok("已取消收藏");
    }

    /** All collected shops (unpaged); state1 "0" = open. dis is text in this bean. */
    private Object collectBusinessList(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        List<Store.CollectShop> mine = new ArrayList<>();
        for (Store.CollectShop x : s.collectShops) {
            if (x.user_id.equals(u.id)) mine.add(x);
        }
        Collections.sort(mine, (a, c) -> Long.compare(c.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (Store.CollectShop x : mine) {
            Store.Shop sh = s.shopAny(x.business_id);
            if (sh != null) {
                Map<String, Object> row = v.shop(sh, r.get("user_xy"));
                row.put("dis", String.valueOf(row.get("dis")));
                row.put("state1", "3".equals(sh.audit) ? sh.state1 : "1");
                rows.add(row);
            }
        }
        return Backend.ok("获取成功", rows);
    }

    // ---- footprints, visits, contacts ----

    /** One footprint per user and car (refreshed), and a visit of the car's shop. */
    private Object addFootmark(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        Store.Car c = s.car(r.str("car_id"));
        if (c == null) {
            return Backend.fail("车辆不存在");
        }
        long now = System.currentTimeMillis();
        Store.Footmark f = null;
        for (Store.Footmark x : s.footmarks) {
            if (x.user_id.equals(u.id) && x.car_id.equals(c.id)) f = x;
        }
        if (f == null) {
            f = new Store.Footmark();
            f.id = s.newId();
            f.user_id = u.id;
            f.car_id = c.id;
            s.footmarks.add(f);
        }
        f.business_id = c.business_id;
        f.time = now;
        Store.Visit visit = null;
        for (Store.Visit x : s.visits) {
            if (x.user_id.equals(u.id) && x.business_id.equals(c.business_id)) visit = x;
        }
        if (visit == null) {
            visit = new Store.Visit();
            visit.user_id = u.id;
            visit.business_id = c.business_id;
            s.visits.add(visit);
        }
        visit.time = now;
        return Backend.ok("已记录");
    }

    /** The user's viewed cars, newest first, paged, with the car's state1 and collect flag. */
    private Object footmarkList(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        List<Store.Footmark> mine = new ArrayList<>();
        for (Store.Footmark f : s.footmarks) {
            if (f.user_id.equals(u.id)) mine.add(f);
        }
        Collections.sort(mine, (a, c) -> Views.newer(a.time, a.id, c.time, c.id));
        List<Object> rows = new ArrayList<>();
        for (Store.Footmark f : Views.page(mine, r.num("page", 1), r.num("num", 10))) {
            for (Store.Car c : s.cars) {
                if (c.id.equals(f.car_id)) {
                    Map<String, Object> row = v.car(c, r.get("user_xy"));
                    row.put("footmark_id", f.id);
                    row.put("collect", s.collected(u.id, c.id) ? 1 : 0);
                    row.put("time", Store.time(f.time));
                    rows.add(row);
                }
            }
        }
        return Backend.ok("获取成功", rows);
    }

    private Object footmarkDelete(Backend.Req r) {
        for (Iterator<Store.Footmark> it = s.footmarks.iterator(); it.hasNext(); ) {
            if (it.next().id.equals(r.str("footmark_id"))) {
                it.remove();
                return Backend.ok("删除成功");
            }
        }
        return Backend.fail("足迹不存在");
    }

    /** Records that the user contacted the shop (feeds the shop's customer list). */
    private Object chatWithShop(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        Store.Shop sh = s.shop(r.str("business_id"));
        if (sh == null) {
            return Backend.fail("店铺不存在");
        }
        if (sh.user_id.equals(u.id)) {
            return Backend.fail("不能联系自己的店铺");
        }
        Store.Chat chat = null;
        for (Store.Chat x : s.chats) {
            if (x.user_id.equals(u.id) && x.business_id.equals(sh.id)) chat = x;
        }
        if (chat == null) {
            chat = new Store.Chat();
            chat.user_id = u.id;
            chat.business_id = sh.id;
            s.chats.add(chat);
        }
        chat.time = System.currentTimeMillis();
        return Backend.ok("success");
    }

    // ---- notifications ----

    private Object getList(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        List<Store.Notice> mine = new ArrayList<>();
        for (Store.Notice n : s.notices) {
            if (n.user_id.equals(u.id)) mine.add(n);
        }
        Collections.sort(mine, (a, c) -> Views.newer(a.time, a.id, c.time, c.id));
        List<Object> rows = new ArrayList<>();
        for (Store.Notice n : Views.page(mine, r.num("page", 1), 10)) {
            rows.add(Backend.obj(
                    "id", n.id,
                    "user_id", n.user_id,
                    "business_id", Views.nz(n.business_id),
                    "type", n.type,
                    "state1", n.state1,
                    "time", Store.time(n.time),
                    "content", Views.nz(n.content),
                    "reason", Views.nz(n.reason)));
        }
        return Backend.ok("获取成功", rows);
    }

    /** data = the unread count as text. */
    private Object getUnreadNum(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        return Backend.ok("获取成功", String.valueOf(s.unread(u.id)));
    }

    private Object alreadyRead(Backend.Req r) {
        for (Store.Notice n : s.notices) {
            if (n.id.equals(r.str("nid"))) {
                n.state1 = "1";
                return Backend.ok("已读");
            }
        }
        return Backend.fail("消息不存在");
    }

    /**
     * Chat partners for the conversation list: the shops (their owners) this user contacted, and,
     * for the user's shop business_id, the customers who contacted it.
     */
    private Object getChatLogInfo(Backend.Req r) {
        String uid = r.str("user_id");
        Store.Shop own = s.shop(r.str("business_id"));
        List<Object> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Store.Chat x : s.chats) {
            if (x.user_id.equals(uid)) {
                Store.Shop sh = s.shopAny(x.business_id);
                if (sh != null && !seen.contains(sh.user_id)) {
                    seen.add(sh.user_id);
                    rows.add(Backend.obj("user_id", sh.user_id, "username", Views.nz(sh.username),
                            "pic_portrait", b.pic(sh.pic_head)));
                }
            }
            if (own != null && own.user_id.equals(uid) && x.business_id.equals(own.id)) {
                Store.User u = s.user(x.user_id);
                if (u != null && !seen.contains(u.id)) {
                    seen.add(u.id);
                    rows.add(Backend.obj("user_id", u.id, "username", Views.nz(u.username),
                            "pic_portrait", b.pic(u.pic_portrait)));
                }
            }
        }
        return Backend.ok("获取成功", rows);
    }
}
