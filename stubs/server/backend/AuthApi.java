// Part of the backend stand-in: accounts (auth/*) and the app version (api/getEdition).
package backend;

import java.util.ArrayList;
import java.util.List;

final class AuthApi {
    private final Backend b;
    private final Store s;

    AuthApi(Backend b) {
        this.b = b;
        this.s = b.s();
        b.on("auth/checkPhone", this::checkPhone);
        b.on("auth/sendSms", this::sendSms);
        b.on("auth/sendCode", this::sendCode);
        b.on("auth/loginForCheck", this::loginForCheck);
        b.on("auth/loginForPassword", this::loginForPassword);
        b.on("auth/register", this::register);
        b.on("auth/forgetPwd", this::forgetPwd);
        b.on("auth/editPwd", this::editPwd);
        b.on("auth/myInfo", this::myInfo);
        b.on("auth/usernameSave", this::usernameSave);
        b.on("auth/updateUserPortrait", this::updateUserPortrait);
        b.on("auth/testUploadImgs", this::testUploadImgs);
        b.on("auth/ideaAdd", this::ideaAdd);
        b.on("api/getEdition", this::getEdition);
    }

    private Object checkPhone(Backend.Req r) {
        String phone = r.str("phone");
        if (!Views.isPhone(phone)) {
            return Backend.fail("手机号格式不正确");
        }
        if (s.userByPhone(phone) != null) {
            return Backend.fail("该手机号已注册");
        }
        return Backend.ok("该手机号可以注册");
    }

    /** Generates a 6-digit code, keeps it for the phone and returns it in ceode. */
    private Object sendSms(Backend.Req r) {
        String phone = r.str("phone");
        if (!Views.isPhone(phone)) {
            return Backend.fail("手机号格式不正确");
        }
        return Backend.obj("status", 0, "msg", "验证码已发送", "ceode", s.newSmsCode(phone));
    }

    /** The forgot-password variant: only for registered phones. */
    private Object sendCode(Backend.Req r) {
        String phone = r.str("phone");
        if (s.userByPhone(phone) == null) {
            return Backend.fail("该手机号未注册");
        }
        return Backend.obj("status", 0, "msg", "验证码已发送", "ceode", s.newSmsCode(phone));
    }

    private Object loginData(Store.User u, String msg) {
        return Backend.ok(msg, Backend.obj(
                "id", u.id,
                "phone", u.phone,
                "state1", u.state1,
                "type1", u.type1,
                "rong_token", u.rong_token));
    }

    /** Login by phone; the code was compared on the client, the server checks one was sent. */
    private Object loginForCheck(Backend.Req r) {
        String phone = r.str("phone");
        Store.User u = s.userByPhone(phone);
        if (u == null) {
            return Backend.fail("该手机号未注册，请先注册");
        }
        if (s.smsCodes.remove(phone) == null) {
            return Backend.fail("请先获取验证码");
        }
        if (!"0".equals(u.state1)) {
            return Backend.fail("该账号已被禁用");
        }
        u.device_token = r.str("device_token");
        return loginData(u, "登录成功");
    }

    private Object loginForPassword(Backend.Req r) {
        Store.User u = s.userByPhone(r.str("phone"));
        if (u == null) {
            return Backend.fail("该手机号未注册");
        }
        if (!u.password.equals(r.str("password"))) {
            return Backend.fail("密码错误");
        }
        if (!"0".equals(u.state1)) {
            return Backend.fail("该账号已被禁用");
        }
        u.device_token = r.str("device_token");
        return loginData(u, "登录成功");
    }

    private Object register(Backend.Req r) {
        String phone = r.str("phone");
        String password = r.str("password");
        if (!Views.isPhone(phone)) {
            return Backend.fail("手机号格式不正确");
        }
        if (s.userByPhone(phone) != null) {
            return Backend.fail("该手机号已注册");
        }
        if (password.length() < 6) {
            return Backend.fail("密码不能少于6位");
        }
        if (s.smsCodes.remove(phone) == null) {
            return Backend.fail("请先获取验证码");
        }
        Store.User u = new Store.User();
        u.id = s.newId();
        u.phone = phone;
        u.password = password;
        u.username = "用户" + phone.substring(7);
        u.pic_portrait = "static/avatar.png";
        u.device_token = r.str("device_token");
        u.rong_token = "rong-" + u.id;
        u.add_time = System.currentTimeMillis();
        s.users.add(u);
        return loginData(u, "注册成功");
    }

    /** Sets the password of the phone's account (after an SMS code was sent to that phone). */
    private Object forgetPwd(Backend.Req r) {
        String phone = r.str("phone");
        Store.User u = s.userByPhone(phone);
        if (u == null) {
            return Backend.fail("该手机号未注册");
        }
        if (r.str("password").length() < 6) {
            return Backend.fail("密码不能少于6位");
        }
        if (s.smsCodes.remove(phone) == null) {
            return Backend.fail("请先获取验证码");
        }
        u.password = r.str("password");
        return Backend.ok("密码修改成功");
    }

    private Object editPwd(Backend.Req r) {
        Store.User u = s.user(r.str("uid"));
        if (u == null) {
            return Backend.fail("用户不存在");
        }
        if (r.str("password").length() < 6) {
            return Backend.fail("密码不能少于6位");
        }
        u.password = r.str("password");
        return Backend.ok("密码修改成功");
    }

    /** The profile, with the shop applied for or owned (business_id is the client's sid). */
    private Object myInfo(Backend.Req r) {
        Store.User u = s.user(r.str("uid"));
        if (u == null) {
            return Backend.fail("用户不存在");
        }
        Store.Shop sh = s.shopAny(u.business_id);
        return Backend.ok("获取成功", Backend.obj(
                "id", u.id,
                "phone", u.phone,
                "username", Views.nz(u.username),
                "pic_portrait", b.pic(u.pic_portrait),
                "type1", u.type1,
                "state1", u.state1,
                "authentication", u.authentication,
                "business_id", sh == null ? "" : sh.id,
                "business_name", sh == null ? "" : Views.nz(sh.business_name),
                "business_pic_head", sh == null ? "" : b.pic(sh.pic_head)));
    }

    private Object usernameSave(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("用户不存在");
        }
        String name = r.str("username");
        if (name.isEmpty()) {
            return Backend.fail("昵称不能为空");
        }
        u.username = name;
        return Backend.obj("status", 0, "msg", "修改成功", "data", name);
    }

    /** Avatar upload: the user id comes in the part map (user_id or uid), one file part. */
    private Object updateUserPortrait(Backend.Req r) {
        Store.User u = s.user(r.get("user_id") != null ? r.str("user_id") : r.str("uid"));
        if (u == null) {
            return Backend.fail("用户不存在");
        }
        Store.Upload file = null;
        for (List<Store.Upload> l : r.files.values()) {
            if (!l.isEmpty()) {
                file = l.get(0);
            }
        }
        if (file == null) {
            return Backend.fail("请选择头像图片");
        }
        u.pic_portrait = s.keep(file);
        return Backend.obj("status", 0, "msg", "上传成功", "data", b.pic(u.pic_portrait));
    }

    private Object testUploadImgs(Backend.Req r) {
        List<String> urls = new ArrayList<>();
        for (List<Store.Upload> l : r.files.values()) {
            for (Store.Upload f : l) {
                urls.add(b.pic(s.keep(f)));
            }
        }
        if (urls.isEmpty()) {
            return Backend.fail("没有收到图片");
        }
        return Backend.ok("上传成功", urls);
    }

    private Object ideaAdd(Backend.Req r) {
        Store.User u = s.user(r.str("user_id"));
        if (u == null) {
            return Backend.fail("请先登录");
        }
        if (r.str("idea").isEmpty()) {
            return Backend.fail("请输入反馈内容");
        }
        Store.Feedback f = new Store.Feedback();
        f.id = s.newId();
        f.user_id = u.id;
        f.idea = r.str("idea");
        f.time = System.currentTimeMillis();
        s.feedbacks.add(f);
        return Backend.ok("感谢您的反馈");
    }

    private Object getEdition(Backend.Req r) {
        return Backend.ok("获取成功", Backend.obj(
                "edition", s.edition.edition,
                "type", s.edition.type,
                "content", s.edition.content));
    }
}
