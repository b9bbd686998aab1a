// Stand-in for the app's backend database: the in-memory state of the stand-in server, loaded
// from seed.json and changed only by the calls (and by the approve/reject hooks below).
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All state, in plain public lists that tests may read (and arrange) directly. Ids are strings;
 * new records get ids above {@link #lastId}. Times are epoch milliseconds.
 */
public class Store {

    public static class User {
        public String id, phone, password, username, pic_portrait;
        /** "1" = merchant, anything else consumer. */
        public String type1 = "0";
        /** "0" = normal account. */
        public String state1 = "0";
        /** Merchant certification: "0" none, "1" pending, "2" rejected, "3" approved. */
        public String authentication = "0";
        /** The shop applied for or owned ("" when none). */
        public String business_id = "";
        public String device_token = "", rong_token = "";
        public long add_time;
    }

    public static class Shop {
        public String id, user_id, business_name, username, phone;
        public String province, city, county, address, introduce;
        public String pic_head, pic_zhizhao, pic_shenfenzheng, pic_shenfenzheng2, pic_hand;
        public List<String> pic_xianche_array = new ArrayList<>();
        /** Longitude and latitude. */
        public double print_x, print_y;
        /** "0" = open. */
        public String state1 = "0";
        /** Same codes as User.authentication; only "3" shops are public and may write. */
        public String audit = "3";
        public String reason = "";
        public long add_time;
    }

    public static class Brand {
        public String id, p_pinpai_id, p_pinpai, p_pinpai_logo, p_shouzimu;
    }

    /** A series (车系); it also carries its maker (厂商). */
    public static class Series {
        public String id, p_chexi_id, p_chexi, p_pinpai_id, p_changshang_id, p_changshang;
        public String p_chexizhanshitu, price_refer, p_zuidizhidaojia_wan, p_zuigaozhidaojia_wan;
        public boolean hot;
    }

    /** A model (车型) with its colours and specification groups. */
    public static class Model {
        public String p_chexing_id, p_chexi_id, p_chexingmingcheng, p_changshangzhidaojia_yuan, p_niankuan;
        public List<String> color = new ArrayList<>();
        public List<String> inner_color = new ArrayList<>();
        public List<ParamGroup> params = new ArrayList<>();
    }

    public static class ParamGroup {
        public String param_type;
        public List<Param> data = new ArrayList<>();
    }

    public static class Param {
        public String cn_name, value;
    }

    /** A stock car. state1: "0" on sale, "1" off sale, "2" deleted. */
    public static class Car {
        public String id, business_id, car_name;
        public String p_pinpai_id, p_changshang_id, p_chexi_id, p_chexing_id;
        public String price_customer = "", price_delivery = "";
        public String color = "", inner_color = "", produce_date = "";
        public String follow_car = "0", reason = "", kaipiao = "", insurance = "", introduce = "";
        public String state1 = "0";
        public int number = 1;
        public List<String> pics = new ArrayList<>();
        public long add_time, update_time;
    }

    /** A find-car request (寻车) by a shop. state1 "0" active, "1" cancelled. */
    public static class FindCar {
        public String id, publish_business_id, car_name;
        public String p_pinpai_id, p_changshang_id, p_chexi_id, p_chexing_id;
        public String color = "", inner_color = "", province = "", city = "";
        public String distance_limit = "", youxiaoqi = "", tags = "", remarks = "";
        public String state1 = "0";
        public long add_time, update_time, overdue_at;
    }

    /** A quote (报价) by a shop on a find-car request. state1 "0" live, "1" cancelled. */
    public static class Offer {
        public String id, find_car_id, offer_business_id;
        public String price_offer, car_province = "", car_city = "", offer_youxiaoqi = "", remarks = "";
        public String state1 = "0";
        public long add_time, update_time, overdue_at;
    }

    /** A price inquiry (询价) by a user to chosen shops. state1 "0" active, "1" cancelled. */
    public static class FindPrice {
        public String id, publish_user_id, car_name;
        public String p_pinpai_id, p_changshang_id, p_chexi_id, p_chexing_id;
        public String username, phone;
        public List<String> business_ids = new ArrayList<>();
        public String state1 = "0";
        public long add_time;
    }

    /** A system notification. type "1" = shop notice (with business_id), else certification. */
    public static class Notice {
        public String id, user_id, business_id = "", type, state1 = "0", content, reason = "";
        public long time;
    }

    public static class Footmark {
        public String id, user_id, car_id, business_id;
        public long time;
    }

    /** A user who viewed one of the shop's cars (customer management, 历史浏览). */
    public static class Visit {
        public String user_id, business_id;
        public long time;
    }

    /** A user who contacted a shop through user/chatWithShop. */
    public static class Chat {
        public String user_id, business_id;
        public long time;
    }

    public static class CollectCar {
        public String user_id, car_id;
        public long time;
    }

    public static class CollectShop {
        public String user_id, business_id;
        public long time;
    }

    public static class Feedback {
        public String id, user_id, idea;
        public long time;
    }

    /** A finance application; side "B" (merchant) or "C" (consumer). */
    public static class Finance {
        public String id, side;
        public Map<String, String> fields = new HashMap<>();
        public Map<String, String> pics = new HashMap<>();
        public long time;
    }

    /** place "index" = home banner (api/getIndexData), "nearby" = 附近 tab (api/getAdvertPic). */
    public static class Banner {
        public String place, pic, type = "0", banking_id = "";
    }

    public static class Banking {
        public String id, name, content_c, content1_c, content_b, content1_b;
    }

    public static class Edition {
        public String edition, type, content;
    }

    public static class Upload {
        public String filename, type;
        public byte[] bytes;
    }

    public List<User> users = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Series> series = new ArrayList<>();
    public List<Model> models = new ArrayList<>();
    public List<Car> cars = new ArrayList<>();
    public List<FindCar> findCars = new ArrayList<>();
    public List<Offer> offers = new ArrayList<>();
    public List<FindPrice> findPrices = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Footmark> footmarks = new ArrayList<>();
    public List<Visit> visits = new ArrayList<>();
    public List<Chat> chats = new ArrayList<>();
    public List<CollectCar> collectCars = new ArrayList<>();
    public List<CollectShop> collectShops = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<Finance> finances = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Banking> bankings = new ArrayList<>();
    public Edition edition = new Edition();
    /** api/getIndexData show_jinrong: 0 shows the 特价 image, otherwise the finance image. */
    public int show_jinrong = 1;
    /** When true, a merchant application is approved as soon as it is submitted. */
    public boolean auto_approve = false;
    /** The last SMS code sent to each phone (auth/sendSms); a login/registration/reset uses it up. */
    public Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by name, served at /upload/&lt;name&gt;. */
    public transient Map<String, Upload> uploads = new HashMap<>();
    /** New ids are lastId+1, lastId+2, ... */
    public int lastId = 1000;

    private final transient Random random = new Random();

    /** A fresh state from the classpath resource /backend/seed.json. */
    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/seed.json not on the classpath");
            }
            String json = new String(Backend.readAll(in), StandardCharsets.UTF_8);
            Store s = new Gson().fromJson(json, Store.class);
            s.settle();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed records carry no times: they are stamped "now" (expiries from their validity). */
    private void settle() {
        if (uploads == null) {
            uploads = new HashMap<>();
        }
        if (smsCodes == null) {
            smsCodes = new HashMap<>();
        }
        long now = System.currentTimeMillis();
        for (User u : users) {
            if (u.add_time == 0) u.add_time = now;
        }
        for (Shop x : shops) {
            if (x.add_time == 0) x.add_time = now;
        }
        for (Car c : cars) {
            if (c.add_time == 0) c.add_time = now;
            if (c.update_time == 0) c.update_time = c.add_time;
        }
        for (FindCar f : findCars) {
            if (f.add_time == 0) f.add_time = now;
            if (f.update_time == 0) f.update_time = f.add_time;
            if (f.overdue_at == 0) f.overdue_at = f.add_time + days(f.youxiaoqi);
        }
        for (Offer o : offers) {
            if (o.add_time == 0) o.add_time = now;
            if (o.update_time == 0) o.update_time = o.add_time;
            if (o.overdue_at == 0) o.overdue_at = o.update_time + days(o.offer_youxiaoqi);
        }
        for (FindPrice p : findPrices) {
            if (p.add_time == 0) p.add_time = now;
        }
        for (Notice n : notices) {
            if (n.time == 0) n.time = now;
        }
        for (Footmark f : footmarks) {
            if (f.time == 0) f.time = now;
        }
        for (Visit v : visits) {
            if (v.time == 0) v.time = now;
        }
        for (Chat c : chats) {
            if (c.time == 0) c.time = now;
        }
    }

    // ---- merchant certification (the backend's act; no app call does this) ----

    /** Approves the pending application of user uid: shop public, user a merchant, notified. */
    public synchronized boolean approveBusiness(String uid) {
        User u = user(uid);
        Shop s = u == null ? null : shopAny(u.business_id);
        if (s == null || !"1".equals(s.audit)) {
            return false;
        }
        s.audit = "3";
        s.reason = "";
        u.type1 = "1";
        u.authentication = "3";
        notify(u.id, "2", "", "车商认证审核通过", "您的店铺「" + s.business_name + "」已通过审核，可以开始发布车源");
        return true;
    }

    /** Rejects the pending application of user uid with a reason; the user is notified. */
    public synchronized boolean rejectBusiness(String uid, String reason) {
        User u = user(uid);
        Shop s = u == null ? null : shopAny(u.business_id);
        if (s == null || !"1".equals(s.audit)) {
            return false;
        }
        s.audit = "2";
        s.reason = reason == null ? "" : reason;
        u.authentication = "2";
        notify(u.id, "2", "", "车商认证审核未通过", s.reason);
        return true;
    }

    // ---- lookups ----

    public User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    /** A shop in any certification state. */
    public Shop shopAny(String id) {
        if (id == null || id.isEmpty()) return null;
        for (Shop s : shops) {
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    /** An approved shop (public, and allowed to write), or null. */
    public Shop shop(String id) {
        Shop s = shopAny(id);
        return s != null && "3".equals(s.audit) ? s : null;
    }

    public Brand brand(String pinpaiId) {
        for (Brand b : brands) {
            if (b.p_pinpai_id.equals(pinpaiId)) return b;
        }
        return null;
    }

    public Series seriesById(String chexiId) {
        for (Series s : series) {
            if (s.p_chexi_id.equals(chexiId)) return s;
        }
        return null;
    }

    public Model model(String chexingId) {
        for (Model m : models) {
            if (m.p_chexing_id.equals(chexingId)) return m;
        }
        return null;
    }

    /** A car that is not deleted. */
    public Car car(String id) {
        for (Car c : cars) {
            if (c.id.equals(id) && !"2".equals(c.state1)) return c;
        }
        return null;
    }

    public FindCar findCar(String id) {
        for (FindCar f : findCars) {
            if (f.id.equals(id)) return f;
        }
        return null;
    }

    public Offer offer(String id) {
        for (Offer o : offers) {
            if (o.id.equals(id)) return o;
        }
        return null;
    }

    public FindPrice findPrice(String id) {
        for (FindPrice p : findPrices) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    public Banking banking(String id) {
        for (Banking b : bankings) {
            if (b.id.equals(id)) return b;
        }
        return null;
    }

    public boolean collected(String uid, String carId) {
        for (CollectCar c : collectCars) {
            if (c.user_id.equals(uid) && c.car_id.equals(carId)) return true;
        }
        return false;
    }

    public boolean collectedShop(String uid, String sid) {
        for (CollectShop c : collectShops) {
            if (c.user_id.equals(uid) && c.business_id.equals(sid)) return true;
        }
        return false;
    }

    public int unread(String uid) {
        int n = 0;
        for (Notice x : notices) {
            if (x.user_id.equals(uid) && "0".equals(x.state1)) n++;
        }
        return n;
    }

    // ---- acts shared by several areas ----

    public String newId() {
        return String.valueOf(++lastId);
    }

    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Adds an unread notification for user uid. */
    public Notice notify(String uid, String type, String businessId, String content, String reason) {
        Notice n = new Notice();
        n.id = newId();
        n.user_id = uid;
        n.type = type;
        n.business_id = businessId == null ? "" : businessId;
        n.content = content;
        n.reason = reason == null ? "" : reason;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    /** Stores an uploaded file under a new name and returns its path ("upload/u1007.png"). */
    public String keep(Upload u) {
        String ext = ".png";
        if (u.filename != null && u.filename.lastIndexOf('.') > 0) {
            ext = u.filename.substring(u.filename.lastIndexOf('.')).toLowerCase();
        }
        String name = "u" + newId() + ext;
        uploads.put(name, u);
        return "upload/" + name;
    }

    /** Fills the brand/maker/series ids from the model id when the client left them out. */
    public void fillIds(Car c) {
        Model m = model(c.p_chexing_id);
        Series s = m == null ? null : seriesById(m.p_chexi_id);
        if (s != null) {
            c.p_chexi_id = s.p_chexi_id;
            c.p_changshang_id = s.p_changshang_id;
            c.p_pinpai_id = s.p_pinpai_id;
        }
    }

    // ---- time and distance ----

    /** Milliseconds in a validity of the given (possibly fractional) number of days. */
    public static long days(String d) {
        try {
            return (long) (Double.parseDouble(d.trim()) * 24 * 3600 * 1000);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String time(long ms) {
        return ms == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    /** What is left until a moment: "2天5小时", "3小时20分钟", "0分钟" once past. */
    public static String left(long until) {
        long m = Math.max(0, until - System.currentTimeMillis()) / 60000;
        long d = m / (24 * 60);
        long h = m % (24 * 60) / 60;
        long min = m % 60;
        if (d > 0) return d + "天" + h + "小时";
        if (h > 0) return h + "小时" + min + "分钟";
        return min + "分钟";
    }

    public static boolean past(long when) {
        return when > 0 && when <= System.currentTimeMillis();
    }

    /** Kilometres (2 decimals) from "lng,lat" to the shop; 0 when no usable position was sent. */
    public static double dis(String userXy, Shop s) {
        if (userXy == null || s == null) return 0;
        String[] p = userXy.split(",");
        if (p.length != 2) return 0;
        double lng, lat;
        try {
            lng = Double.parseDouble(p[0].trim());
            lat = Double.parseDouble(p[1].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        double r = 6371.0;
        double dLat = Math.toRadians(s.print_y - lat);
        double dLng = Math.toRadians(s.print_x - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.print_y))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 2 * r * Math.asin(Math.sqrt(a));
        return Math.round(km * 100) / 100.0;
    }
}
