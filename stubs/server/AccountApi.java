/*
 * Backend stand-in (see BackendServer): sign-in, tokens, account, WeChat binding, push binding,
 * messages and the V3 user calls (MyBasicApi, WeiXinV3LoginApi, the token and user calls of
 * BasicApi, V3Api's user calls).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.BackendServer.Reply;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

/**
 * Registers the account routes on the server's route table. Each handler reads the JSON body
 * through Req.s and answers with an ok or fail envelope, and it runs while dispatch holds the
 * store lock. Sign-in either checks an SMS code or consumes a one-click token. It refuses a phone
 * that has no account when Store reports it deleted recently, then finds or creates the user and
 * returns loginVo for a new session. loginType 2 also binds a WeChat openid, which is "o" plus the
 * authorization code. bindWechat returns null on success, so each caller falls through to its own
 * reply. It fails when the code is missing or the openid belongs to another user. Routes
 * registered as not open see only a user resolved from access_token. Account deletion needs the
 * SMS code sent to that user's own phone.
 */
final class AccountApi {

    static final String CODE_WRONG = "U-E000001";
    static final String FIRST_WECHAT_LOGIN = "U-00001";
    static final String CANNOT_REGISTER_FOR_SEVEN_DAYS = "U-E000011";

    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("wld-v2/m/plateform/user/smsCode", true, r -> {
            String phone = r.s("phone", "mobile");
            if (phone == null || phone.isEmpty()) return fail("U-E000002", "请输入手机号");
            if (!st.usersByPhone.containsKey(phone) && st.deletedRecently(phone)) {
                return fail(CANNOT_REGISTER_FOR_SEVEN_DAYS, "该手机号注销未满7天，暂不能注册");
            }
            st.sendSmsCode(phone);
            return ok("success", "验证码已发送");
        });
        s.route("wld-v2/m/plateform/user/wldRegisterAndLogin", true, r -> {
            String type = r.s("loginType");
            boolean sms = "1".equals(type) || "2".equals(type) && "1".equals(r.s("oauthWay"));
            boolean oneClick = "4".equals(type) || "2".equals(type) && "2".equals(r.s("oauthWay"));
            String phone;
            if (sms) {
                phone = r.s("phone");
                if (!st.checkSmsCode(phone, r.s("vcode"))) return fail(CODE_WRONG, "验证码错误");
            } else if (oneClick) {
                phone = st.useOneClickToken(r.s("vcode"));
                if (phone == null) return fail("U-E000003", "一键登录认证失败");
            } else {
                return fail("U-E000004", "不支持的登录方式");
            }
            if (!st.usersByPhone.containsKey(phone) && st.deletedRecently(phone)) {
                return fail(CANNOT_REGISTER_FOR_SEVEN_DAYS, "该手机号注销未满7天，暂不能注册");
            }
            Store.User u = st.userForPhone(phone);
            if ("2".equals(type)) {
                Reply bound = bindWechat(st, u, openId(r.s("thirdCode")));
                if (bound != null) return bound;
            }
            return ok(loginVo(st, st.login(u)));
        });
        s.route("wld-v2/m/plateform/user/thirdLogin", true, r -> {
            Store.User u = st.userForOpenId(openId(r.s("thirdCode")));
            if (u == null) return fail(FIRST_WECHAT_LOGIN, "首次微信登录需要绑定手机号码");
            return ok(loginVo(st, st.login(u)));
        });
        s.route("wld-v2/m/plateform/user/refreshToken", true, r -> {
            Store.Session session = st.refresh(r.s("refreshToken"));
            if (session == null) return fail("-1", "登录已过期，请重新登录");
            return ok(loginVo(st, session));
        });
        s.route("wld-v2/m/plateform/user/signout", true, r -> {
            for (String t : r.query.getOrDefault("access_token", new ArrayList<>())) st.logout(t);
            return ok("success");
        });
        s.route("wld-v2/m/plateform/user/userInfo", false, r -> ok(userInfo(r.user)));
        s.route("wld-v2/m/user/modifyUserInfoWithHealth", false, r -> {
            Store.User u = r.user;
            long now = System.currentTimeMillis();
            if (r.s("gender") != null) u.gender = r.s("gender");
            if (r.s("birthday") != null) u.birthday = r.s("birthday");
            if (r.s("stature") != null) {
                u.height = r.s("stature");
                u.heightTime = Store.time(now);
            }
            if (r.s("weight") != null) {
                u.weight = r.s("weight");
                u.weightTime = Store.time(now);
            }
            return ok("success");
        });

        // WeChat: an authorization code stands for the WeChat account "o" + code
        s.route("wld-v2/m/user/bindwxLogin", false, r -> {
            Reply bound = bindWechat(st, r.user, openId(r.s("code")));
            return bound != null ? bound : ok(map("message", "绑定成功"));
        });
        s.route("wld-v2/m/user/unbindWxLogin", false, r -> {
            String thirdId = r.s("thirdId");
            if (thirdId == null || !thirdId.equals(r.user.openId)) return fail("U-E000006", "未绑定该微信");
            r.user.openId = null;
            return ok(map("message", "解绑成功"));
        });
        s.route("wld-v2/m/plateform/user/thirdBindList", false, r -> {
            Store.User u = r.user;
            if (u.openId == null) return ok(map());
            return ok(map("thirdUserInfo", map("openid", u.openId, "nickname", u.nickname, "sex", u.gender,
                    "headimgurl", u.avatar)));
        });
        s.route("wld-v2/wx/application/code/callback/info/get", true, r -> {
            String openId = openId(r.s("code"));
            Store.User u = st.userForOpenId(openId);
            if (u == null) return ok(map("openId", openId, "loginState", "0"));
            Store.Session session = st.login(u);
            return ok(map("openId", openId, "loginState", "1", "accessToken", session.access,
                    "refreshToken", session.refresh));
        });
        s.route("wld-v2/m/plateform/user/phoneInfo", true, r -> {
            String phone = st.useOneClickToken(r.s("code"));
            if (phone == null) return fail("U-E000003", "手机号获取失败");
            return ok(map("phone", phone, "vcode", st.sendSmsCode(phone)));
        });
        s.route("wld-v2/plateform/user/short/wechatRegisterAndLogin", true, r -> {
            String phone = r.s("phone");
            if (!st.checkSmsCode(phone, r.s("vcode"))) return fail(CODE_WRONG, "验证码错误");
            if (!st.usersByPhone.containsKey(phone) && st.deletedRecently(phone)) {
                return fail(CANNOT_REGISTER_FOR_SEVEN_DAYS, "该手机号注销未满7天，暂不能注册");
            }
            Store.User u = st.userForPhone(phone);
            String openId = r.s("openId") != null ? r.s("openId") : openId(r.s("code"));
            Reply bound = bindWechat(st, u, openId);
            return bound != null ? bound : ok(loginVo(st, st.login(u)));
        });

        // account deletion: an SMS code to the account's phone, then the code deletes it
        s.route("wld-v2/m/user/logoutSendSms", false, r -> {
            st.sendSmsCode(r.user.phone);
            return ok("success", "验证码已发送");
        });
        s.route("wld-v2/m/user/logout", false, r -> {
            if (!st.checkSmsCode(r.user.phone, r.s("vcode"))) return fail(CODE_WRONG, "验证码错误");
            st.deleteUser(r.user);
            return ok(map("result", "1", "message", "账号已注销"));
        });

        s.route("wld-message-v2/m/xgPushAccount/updateBinding", false, r -> {
            r.user.pushAccount = r.s("account");
            r.user.pushToken = r.s("token");
            r.user.pushPlatform = r.s("platform");
            return ok("success");
        });
        s.route("wld-message-v2/m/xgPushAccount/unBinding", false, r -> {
            r.user.pushAccount = null;
            r.user.pushToken = null;
            r.user.pushPlatform = null;
            return ok("success");
        });

        // extended (partner) account: bound through its web page (bindExtend), unbound from the app
        s.route("wld-v2/m/user/isBindExtend", false, r -> ok(r.user.extendPhone == null ? map()
                : map("bindPhone", r.user.extendPhone, "wyUid", r.user.wyUid, "extendId", "E" + r.user.uid)));
        s.route("wld-v2/m/user/unBindExtend", false, r -> {
            r.user.extendPhone = null;
            return ok(map("message", "解绑成功"));
        });

        s.route("wld-message-v2/m/message/v2/countNoReadMessage", false, r -> {
            int n = 0;
            for (Store.Message m : r.user.messages) if (!m.read) n++;
            return ok(String.valueOf(n));
        });
        s.route("wld-message-v2/m/message/v2/obdMessage/countNoReadMessage", false, r -> ok("0"));
        s.route("wld-message-v2/m/message/v2/queryNoReadDialogMessage", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Message m : r.user.messages) {
                if (!m.dialog || m.read) continue;
                list.add(map("id", m.id, "recordId", m.recordId, "messageType", "DIALOG", "masterType", "SYS",
                        "url", m.url, "dialogImgUrl", m.imageUrl,
                        "messageInfo", map("id", m.id, "title", m.title, "dialogImgUrl", m.imageUrl,
                                "dialogUrl", m.url, "dialogCloseAllow", "1")));
            }
            return ok(list);
        });
        s.route("wld-message-v2/m/message/v2/readMessage", false, r -> {
            Set<String> ids = strings(r.body.get("messageIdList"));
            ids.addAll(strings(r.body.get("recordIdList")));
            for (Store.Message m : r.user.messages) {
                if (ids.contains(m.id) || ids.contains(m.recordId)) m.read = true;
            }
            return ok("success");
        });
        s.route("wld-v2/m/wxApi/pushMsg", false, r -> {
            r.user.wxSubscriptions.add(r.body);
            return ok(map("result", "1"));
        });
        s.route("wld-v2/user/secret", true, r -> {
            String imei = r.s("imei");
            if (imei == null) return fail("U-E000007", "缺少设备标识");
            return ok(st.secrets.computeIfAbsent(imei, k -> st.randomHex(16)));
        });

        // V3 user calls
        s.route("wld-v2/h5/patient/info/infoCompleteFlag", false, r -> {
            Store.User u = r.user;
            boolean complete = u.gender != null && u.birthday != null && u.height != null && u.weight != null;
            return ok(map("userId", u.uid, "userName", u.nickname, "isNewUser", complete ? "0" : "1",
                    "completeInfoFlag", complete ? "1" : "0", "nextStage", "0",
                    "needCompleteStage", complete ? "" : "0"));
        });
        s.route("wld-v2/h5/patient/basic/info", false, r -> {
            Store.User u = r.user;
            return ok(map("userId", u.uid, "userName", u.nickname, "avatar", u.avatar, "nickname", u.nickname,
                    "phone", u.phone, "gender", u.gender, "remark", "",
                    "wechatNickName", u.openId != null ? u.nickname : null,
                    "vipState", u.channel ? 1 : 0, "patients", new ArrayList<>(), "sugarCount", 0,
                    "pressureCount", 0, "serveCount", u.channel ? 1 : 0, "followCount", u.members.size() - 1));
        });
    }

    /** The WeChat account (openid) an authorization code stands for. */
    static String openId(String code) {
        return code == null || code.isEmpty() ? null : "o" + code;
    }

    /** Binds the WeChat account to u; a failure reply when it belongs to another account. */
    private static Reply bindWechat(Store st, Store.User u, String openId) {
        if (openId == null) return fail("U-E000005", "微信授权失败");
        Store.User other = st.userForOpenId(openId);
        if (other != null && other != u) return fail("U-E000008", "该微信已绑定其他账号");
        u.openId = openId;
        return null;
    }

    static Map<String, Object> loginVo(Store st, Store.Session s) {
        Store.User u = s.user;
        return map("uid", u.uid, "accessToken", s.access, "refreshToken", s.refresh,
                "tokenExpireTime", s.expires, "peopleBindStatus", u.channel ? "1" : "0",
                "userPlateFormDetailInfo", userInfo(u), "applicationId", Catalog.APPLICATION_ID);
    }

    /** An unset birthday reads "0", the value the app's profile check takes for none. */
    static Map<String, Object> userInfo(Store.User u) {
        return map("uid", u.uid, "wyUid", u.wyUid, "nickname", u.nickname, "gender", u.gender,
                "avatar", u.avatar, "birthday", u.birthday == null ? "0" : u.birthday, "phone", u.phone,
                "createTime", Store.time(u.createTime), "applyCode", "woxiangjiankang",
                "weight", u.weight == null ? null : map("value", u.weight, "flagTime", u.weightTime),
                "height", u.height == null ? null : map("value", u.height, "flagTime", u.heightTime));
    }

    private static Set<String> strings(JsonElement e) {
        Set<String> set = new HashSet<>();
        if (e instanceof JsonArray) {
            for (JsonElement x : (JsonArray) e) if (!x.isJsonNull()) set.add(x.getAsString());
        }
        return set;
    }
}
