/*
 * Handles account requests: the constructor registers one handler per route on ShopServer. Each
 * handler reads request parameters or a JSON body, checks the users held in the server's shared
 * Store and the six-digit codes kept in memory in smsCodes, and answers through Replies.
 */
package shopstub;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static shopstub.Store.str;

/** Users: login, register, SMS codes, passwords, bound phone, profile. */
public class Account {
    private final Store st;
    /** phone -> the last SMS code sent to it. */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Random random = new Random();
    private Path uploads;

    Account(ShopServer s) {
        st = s.store;
        // the password comes in a POST form, never in a url
        s.route("/user/toLogin", r -> {
            if (!"POST".equals(r.method)) return Replies.fail("405", "请用POST提交登录");
            JsonObject u = st.userByPhone(r.param("account"));
            if (u == null) return Replies.fail("400", "该账号未注册");
            if (!u.get("password").getAsString().equals(r.param("password"))) return Replies.fail("400", "密码错误");
            return Replies.ok(st.login(u));
        });
        // a registered phone fails with the text the login and reset screens compare
        s.route("/user/verifyPhoneNum", r -> st.userByPhone(r.param("phoneNum")) != null
                ? Replies.fail("300", "手机号已注册，请直接登录") : Replies.ok("手机号可以注册"));
        s.route("/user/sendMessage", r -> {
            String phone = r.param("phoneNum");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) return Replies.fail("400", "手机号不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            // No SMS is sent here: the code is only stored in smsCodes and printed to standard
            // output, so it is read from the console or through smsCode().
            System.out.println("[shop] SMS to " + phone + ": " + code);
            return Replies.ok("验证码已发送");
        });
        s.route("/user/verifyCode", r -> codeOk(r.param("phonenum"), r.param("code"))
                ? Replies.ok("验证通过") : Replies.fail("400", "验证码错误"));
        s.route("/user/registerUser", r -> {
            JsonObject b = r.json().getAsJsonObject();
            String phone = str(b, "phoneNum"), password = str(b, "password");
            if (st.userByPhone(phone) != null) return Replies.fail("300", "手机号已注册，请直接登录");
            if (!codeOk(phone, str(b, "code"))) return Replies.fail("400", "验证码错误");
            if (password == null || !password.matches("[A-Za-z0-9]{6,20}")) return Replies.fail("400", "密码为6-20位数字字母组合");
            smsCodes.remove(phone);
            return Replies.ok(st.login(st.addUser(phone, password)));
        });
        s.route("/user/forgetPassword", r -> {
            JsonObject b = r.json().getAsJsonObject();
            String phone = str(b, "phoneNum"), password = str(b, "password");
            JsonObject u = st.userByPhone(phone);
            if (u == null) return Replies.fail("400", "该账号未注册");
            if (!codeOk(phone, str(b, "code"))) return Replies.fail("400", "验证码错误");
            if (password == null || !password.matches("[A-Za-z0-9]{6,20}")) return Replies.fail("400", "密码为6-20位数字字母组合");
            smsCodes.remove(phone);
            u.addProperty("password", password);
            return Replies.ok("密码已修改");
        });
        // code is "old,new": the code sent to the bound phone, then the one sent to the new phone
        s.route("/user/updateBindMoblie", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject b = r.json().getAsJsonObject();
            String oldPhone = str(b, "oldPhoneNum"), phone = str(b, "phoneNum");
            String[] codes = String.valueOf(str(b, "code")).split(",", -1);
            if (!u.get("mobile").getAsString().equals(oldPhone)) return Replies.fail("400", "原手机号不正确");
            if (st.userByPhone(phone) != null) return Replies.fail("300", "该手机号已被绑定");
            if (codes.length != 2 || !codeOk(oldPhone, codes[0]) || !codeOk(phone, codes[1])) return Replies.fail("400", "验证码错误");
            smsCodes.remove(oldPhone);
            smsCodes.remove(phone);
            u.addProperty("mobile", phone);
            u.addProperty("account", phone);
            return Replies.ok("绑定成功");
        });
        s.route("/user/isLogin", r -> {
            String code = r.param("loginCode");
            if (code == null || code.isEmpty()) return Replies.fail("400", "登录标示不能为空");
            return st.loginCodes.containsKey(code) ? Replies.ok("已登录") : Replies.needLogin();
        });
        // the profile of the logged-in user; a head picture comes as a base64 data URL and is kept
        // as a file whose path the answer gives in headPicPath
        s.route("/user/updateMemberInfo", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject b = r.json().getAsJsonObject();
            String nickName = str(b, "nickName"), sex = str(b, "sex"), headPic = str(b, "headPic");
            if (nickName != null && nickName.trim().isEmpty()) return Replies.fail("400", "昵称不能为空");
            if (nickName != null) u.addProperty("nickName", nickName.trim());
            if (sex != null) u.addProperty("sex", sex);
            if (headPic != null && !headPic.isEmpty()) {
                byte[] img = Base64.getDecoder().decode(headPic.substring(headPic.indexOf(',') + 1));
                if (uploads == null) uploads = Files.createTempDirectory("shop-uploads");
                Path file = uploads.resolve("head-" + u.get("userId").getAsString() + "-" + st.newId() + ".jpg");
                Files.write(file, img);
                u.addProperty("headPicPath", file.toString());
            }
            JsonObject bean = u.deepCopy();
            bean.remove("password");
            bean.addProperty("loginCode", r.loginCode);
            return Replies.ok(bean);
        });
    }

    /** The code last sent to this phone by SMS, or null (what the person reads on the phone). */
    public String smsCode(String phone) {
        synchronized (st) {
            return smsCodes.get(phone);
        }
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }
}
