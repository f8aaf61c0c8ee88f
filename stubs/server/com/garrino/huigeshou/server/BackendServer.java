/*
 * Replacement of the app's own backend (not available here): a small working server on 127.0.0.1
 * that answers every endpoint the app calls, from its data file (backend-data.json beside this
 * class) and from the state the app's requests build up in memory (users, sessions, SMS codes,
 * certification, detections, orders, loans). It also serves the plain HTML pages and the solid
 * colour placeholder PNGs the app opens. Test scope only; it is not part of the app.
 */
package com.garrino.huigeshou.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public class BackendServer {

    /** ConfigDetailBean keys the app uses, each with the method name it serves. */
    private static final String[][] KEYS = {
            {"creditAppIndex", "getIndex"}, {"creditTabBarList", "getTabbarList"},
            {"creditNoticePopList", "getPopboxList"},
            {"publicNoticeList", "getNoticeList"},
            {"creditUserRegGetCode", "getVerifyCode4Register"}, {"creditUserRegister", "register"},
            {"creditUserLogin", "login"}, {"creditUserLogout", "logout"},
            {"creditUserSetPaypassword", "setPayPassword"}, {"creditUserResetPwdCode", "getResetPayPwdCode"},
            {"creditUserResetPayPassword", "resetPayPassword"}, {"creditUserGetInfo", "getInfo"},
            {"creditCardGetPersonInfo", "getPersonInfo"}, {"creditCardSavePersonInfo", "savePersonDetailInfo"},
            {"creditInfoSavePersonInfo", "savePersonBaseInfo"},
            {"creditCardGetVerificationInfo", "getVerificationInfo"},
            {"creditAppUserCreditTop", "getUserCreditTop"}, {"creditAppActiveShow", "getAppActiveShowTop"},
            {"creditCardSaveContacts", "saveContacts"}, {"creditLoanApplyLoan", "doConfirmLoan"},
            {"creditLoanGetMyLoan", "getMyLoanSuccess"}, {"creditLoanGetMyOrders", "getMyLoanOrders"},
            {"creditMyCouponList", "getMyCouponList"},
            {"creditLoanGetConfirmLoanGai", "getConfirmLoan"},
            {"creditPictureUploadImage", "uploadImage"}, {"FacePlusIdcard", "ocrIdcard"}};
    private static final String SDF = "yyyy-MM-dd HH:mm";

    private final HttpServer http;
    private final JSONObject data;
    private final Map<String, String> keyToMethod = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** Codes waiting to be used, by purpose and phone, and the last code sent to each phone (kept after use). */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    /** One registered user and everything the app has saved for it. */
    private static class User {
        String phone, password, payPassword;
        final JSONObject profile = new JSONObject();
        JSONObject contacts;
        final Set<Integer> done = new HashSet<>();
        /** The certification message box was acknowledged (知道了). */
        boolean boxSeen;
        JSONObject detection;
        final List<JSONObject> orders = new ArrayList<>();
        final Map<String, JSONObject> loans = new LinkedHashMap<>();
        /** The coupons a new user is given, by id; a loan marks the one it used. */
        final Map<String, JSONObject> coupons = new LinkedHashMap<>();
    }

    /** One request: method name, form (query and body), session user and the Host to build URLs. */
    private static class Req {
        String name, path, host, sid;
        final Map<String, String> form = new HashMap<>();
        User user;

        String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return (int) Double.parseDouble(get(key).replaceAll("<[^>]*>", "").replace(",", ""));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A finished answer: content type and body. */
    private static class Answer {
        final String type;
        final byte[] body;

        Answer(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        for (String[] k : KEYS) keyToMethod.put(k[0], k[1]);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend server could not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    public void stop() {
        http.stop(0);
    }

    // ------------------------------------------------------------------ transport

    private void exchange(HttpExchange ex) throws IOException {
        Answer a;
        try {
            a = dispatch(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            a = json(envelope(-1, "服务器错误", new JSONObject()), "");
        }
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(200, a.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(a.body);
        }
    }

    private synchronized Answer dispatch(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = "http://" + (host == null ? "127.0.0.1:" + getPort() : host);
        parseForm(ex.getRequestURI().getRawQuery(), r.form);
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (ctype == null || !ctype.startsWith("multipart/")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.form);
        }
        r.sid = ex.getRequestHeaders().getFirst("sessionid");
        if (r.sid == null || r.sid.isEmpty()) r.sid = r.form.get("sessionid");
        String phone = r.sid == null ? null : sessions.get(r.sid);
        r.user = phone == null ? null : users.get(phone);

        String p = r.path;
        if (p.startsWith("/img/")) return new Answer("image/png", png(p.substring(5)));
        // The download answers with 1024 zero bytes under the Android package type, so the app
        // receives a file of the right type that is not an installable package, unlike the app's
        // real backend, which serves the actual update.
        if (p.startsWith("/download/")) return new Answer("application/vnd.android.package-archive", new byte[1024]);
        if (p.startsWith("/page/") || p.startsWith("/credit-web/")) return page(r);
        if (p.equals("/credit/web/credit-app/config")) return json(envelope(0, "", item(config(r))), r.host);
        if (p.startsWith("/api/")) r.name = keyToMethod.get(p.substring(5));
        else if (p.startsWith("/credit-app/")) r.name = p.substring(12);
        if (r.name == null) return json(envelope(-1, "接口不存在: " + p, new JSONObject()), r.host);
        JSONObject res = call(r);
        // SelfDetectionActivity and DeviceDetectionActivity read "error" before the code
        if ("save_detection_info".equals(r.name) && !res.containsKey("error")) res.put("error", true);
        return json(res, r.host);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            try {
                form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
                // a malformed pair is skipped
            }
        }
    }

    /** JSON answer; "{HOST}" in the data file's strings becomes this server's address. */
    private static Answer json(JSONObject o, String host) {
        String text = JSON.toJSONString(o).replace("{HOST}", host);
        return new Answer("application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject envelope(int code, String message, Object dataPart) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("message", message);
        o.put("data", dataPart);
        return o;
    }

    private static JSONObject ok(Object dataPart) {
        return envelope(0, "", dataPart);
    }

    private static JSONObject fail(String message) {
        return envelope(-1, message, new JSONObject());
    }

    private static JSONObject item(Object o) {
        JSONObject d = new JSONObject();
        d.put("item", o);
        return d;
    }

    private JSONObject copy(String key) {
        return JSON.parseObject(data.getJSONObject(key).toJSONString());
    }

    private JSONArray copyArray(String key) {
        return JSON.parseArray(data.getJSONArray(key).toJSONString());
    }

    // ------------------------------------------------------------------ API

    private JSONObject call(Req r) {
        switch (r.name) {
            case "getTabbarList": return ok(copy("tabbar"));
            case "getIndex": return ok(index(r.user));
            case "getPopboxList": return ok(new JSONObject().fluentPut("pop_list", copyArray("pop_list")));
            case "getNoticeList": return ok(new JSONObject().fluentPut("notices", copyArray("notices")));
            case "request_phone_type_list": return ok(phoneTypes(true));
            case "get_hotsale_list": return hotSale(r.num("page", 1));
            case "getVerifyCode4Register": return verifyCodeForRegister(r.get("phone"));
            case "register": return register(r);
            case "login": return login(r);
            case "getResetPayPwdCode": return resetPayPwdCode(r);
            case "resetPayPassword": return resetPayPassword(r);
            case "applyLoanConfirm":
                return ok(new JSONObject().fluentPut("item", data.getJSONObject("recycle").getJSONArray("confirm_lines")));
            // The uploaded image is neither parsed nor stored here, since multipart bodies are
            // skipped above; each call just returns a new placeholder URL from the seq counter,
            // which /img/ then serves as a solid colour square rather than the picture sent.
            case "uploadImage": return ok(item(new JSONObject().fluentPut("url", "{HOST}/img/upload_" + (++seq) + ".png")));
            // Identity-card recognition always fails in this stub, whatever image is sent, so the
            // app only ever sees its error path here and never a recognised name or number.
            case "ocrIdcard": return fail("身份证识别服务不可用");
            default: break;
        }
        if (r.user == null) return envelope(-2, "请先登录", new JSONObject());
        User u = r.user;
        switch (r.name) {
            case "logout":
                sessions.remove(r.sid);
                return ok(new JSONObject());
            case "getInfo": return ok(item(account(u)));
            case "setPayPassword": return setPayPassword(u, r.get("password"));
            case "getPersonInfo": return ok(item(personInfo(u)));
            case "savePersonDetailInfo": return savePerson(u, r, true);
            case "savePersonBaseInfo": return savePerson(u, r, false);
            case "saveContacts": return saveContacts(u, r);
            case "getVerificationInfo": return ok(item(verification(u, r)));
            case "getUserCreditTop": return ok(creditTop(u));
            case "getAppActiveShowTop":
                u.boxSeen = true;
                return ok(new JSONObject());
            case "save_detection_info": return saveDetection(u, r);
            case "generateMobile": return generateMobile(u, r);
            case "getMobile": return getMobile(u);
            case "getConfirmLoan": return confirmLoan(u, r);
            case "sure_recycle_send_captcha":
                sendCode("recycle", u.phone);
                return envelope(0, "验证码已发送", new JSONObject());
            case "doConfirmPhone": return confirmPhone(u, r);
            case "getMyLoanOrders": return myOrders(u, r);
            case "doConfirmLoan": return confirmLoanApply(u, r);
            case "getMyLoanSuccess": return loanSuccess(u, r);
            case "getMyCouponList": return myCoupons(u);
            case "doRepay": return repay(u, r);
            default: return fail("接口不存在: " + r.name);
        }
    }

    private JSONObject config(Req r) {
        JSONObject c = copy("config");
        JSONObject urls = new JSONObject();
        for (String[] k : KEYS) urls.put(k[0], r.host + "/api/" + k[0]);
        c.put("dataUrl", urls);
        return c;
    }

    // ---------------- users, sessions, SMS

    /** Sends a code for one purpose (register, recycle, reset); each endpoint checks the code sent for it. */
    private String sendCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + " " + phone, code);
        sent.put(phone, code);
        // No SMS is delivered in this stub: the code is only printed and kept in sent, where tests
        // read it back through lastCode, unlike the real backend, which sends it to the phone.
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    private boolean takeCode(String purpose, String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(purpose + " " + phone))) return false;
        codes.remove(purpose + " " + phone);
        return true;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private JSONObject verifyCodeForRegister(String phone) {
        if (!isPhone(phone)) return fail("手机号码输入不正确");
        if (users.containsKey(phone)) return envelope(1000, "该手机号已注册，请输入登录密码", new JSONObject());
        sendCode("register", phone);
        return envelope(0, "验证码已发送", new JSONObject().fluentPut("phone", phone));
    }

    private JSONObject register(Req r) {
        String phone = r.get("phone"), password = r.get("password");
        if (!isPhone(phone)) return fail("手机号码输入不正确");
        if (users.containsKey(phone)) return envelope(1000, "该手机号已注册，请直接登录", new JSONObject());
        if (password.length() < 6 || password.length() > 16) return fail("请设置6-16位登录密码");
        if (!takeCode("register", phone, r.get("code"))) return fail("验证码错误");
        User u = new User();
        u.phone = phone;
        u.password = password;
        for (Object c : copyArray("coupons")) {
            JSONObject coupon = (JSONObject) c;
            coupon.put("coupon_id", "C" + (++seq));
            coupon.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + coupon.getIntValue("days_remain") * 86400000L)) + "到期");
            u.coupons.put(coupon.getString("coupon_id"), coupon);
        }
        users.put(phone, u);
        return ok(loginData(u));
    }

    private JSONObject login(Req r) {
        User u = users.get(r.get("phone"));
        if (u == null) return fail("该手机号尚未注册");
        if (!u.password.equals(r.get("password"))) return fail("登录密码错误");
        return ok(loginData(u));
    }

    private JSONObject loginData(User u) {
        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sid, u.phone);
        JSONObject user = new JSONObject();
        user.put("uid", u.phone.hashCode() & 0x7fffffff);
        user.put("username", u.phone);
        user.put("realname", masked(u.profile.getString("name")));
        return new JSONObject().fluentPut("sessionid", sid).fluentPut("user", user);
    }

    private static String masked(String name) {
        return name == null || name.isEmpty() ? "" : "*" + name.substring(1);
    }

    private JSONObject setPayPassword(User u, String password) {
        if (!password.matches("\\d{6}")) return fail("交易密码须为6位数字");
        u.payPassword = password;
        return envelope(0, "交易密码设置成功", new JSONObject());
    }

    private JSONObject resetPayPwdCode(Req r) {
        String phone = r.get("phone").isEmpty() && r.user != null ? r.user.phone : r.get("phone");
        if (!users.containsKey(phone)) return fail("该手机号尚未注册");
        sendCode("reset", phone);
        return envelope(0, "验证码已发送", new JSONObject());
    }

    private JSONObject resetPayPassword(Req r) {
        String phone = r.get("phone").isEmpty() && r.user != null ? r.user.phone : r.get("phone");
        User u = users.get(phone);
        if (u == null) return fail("该手机号尚未注册");
        if (!r.get("password").matches("\\d{6}")) return fail("交易密码须为6位数字");
        if (!takeCode("reset", phone, r.get("code"))) return fail("验证码错误");
        return setPayPassword(u, r.get("password"));
    }

    /** Checks the trade password; null when it is right, else the refusal. */
    private static JSONObject checkPayPassword(User u, String password) {
        if (u.payPassword == null) return envelope(-1, "请先设置交易密码", new JSONObject());
        if (!u.payPassword.equals(password)) return envelope(-1, "交易密码错误", new JSONObject());
        return null;
    }

    private JSONObject account(User u) {
        JSONObject rows = new JSONObject();
        rows.put("list", copyArray("account"));
        rows.put("phone", u.phone);
        return rows;
    }

    // ---------------- catalogue and quotes

    private JSONObject findModel(String brand, String model) {
        for (Object b : data.getJSONArray("brands")) {
            JSONObject bo = (JSONObject) b;
            for (Object t : bo.getJSONArray("type")) {
                JSONObject to = (JSONObject) t;
                if (to.getString("name").equalsIgnoreCase(model)
                        && (brand.isEmpty() || bo.getString("brand").equalsIgnoreCase(brand))) return to;
            }
        }
        return null;
    }

    /** Price of a model at a storage size: its base price adjusted by the storage table. */
    private int basePrice(String brand, String model, int storage, int fallback) {
        JSONObject m = findModel(brand, model);
        if (m == null) return fallback;
        JSONObject st = data.getJSONObject("storage");
        int price = m.getIntValue("price");
        if (storage > 0 && st.containsKey("" + storage)) {
            price += st.getIntValue("" + storage) - st.getIntValue("" + m.getIntValue("memory"));
        }
        return price;
    }

    /** Brands and models with prices (as strings for the picker, as numbers for the home). */
    private JSONArray phoneTypes(boolean priceAsText) {
        JSONArray a = JSON.parseArray(data.getJSONArray("brands").toJSONString());
        if (priceAsText) {
            for (Object b : a) {
                for (Object t : ((JSONObject) b).getJSONArray("type")) {
                    JSONObject to = (JSONObject) t;
                    to.put("price", to.getString("price"));
                }
            }
        }
        return a;
    }

    private JSONArray hotPhones() {
        JSONArray hot = copyArray("hot");
        for (Object h : hot) {
            JSONObject ho = (JSONObject) h;
            ho.put("price", "" + basePrice(ho.getString("vendor"), ho.getString("type"), 0, 0));
        }
        return hot;
    }

    private JSONObject hotSale(int page) {
        JSONArray all = data.getJSONArray("hotsale");
        int size = data.getIntValue("hotsale_page_size");
        page = Math.max(page, 1);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JSONObject o = JSON.parseObject(all.getJSONObject(i).toJSONString());
            o.put("pic_url", "{HOST}/img/sale_" + (i + 1) + ".png");
            list.add(o);
        }
        JSONObject pg = new JSONObject();
        pg.put("currPage", "" + page);
        pg.put("pageSize", "" + size);
        pg.put("totalCount", "" + all.size());
        return ok(new JSONObject().fluentPut("list", list).fluentPut("pagination", pg));
    }

    /** Quote: the model's base price less the data file's deduction for each condition chosen. */
    private int quote(Req r) {
        JSONObject d = data.getJSONObject("deductions");
        int price = basePrice(r.get("manufactor"), r.get("model"), r.num("storageCapacity", 0), data.getIntValue("default_price"));
        for (String k : new String[]{"wifi", "sim", "microphone", "cameraFront", "cameraBack", "battery"}) {
            if (r.num(k, 1) == 2) price -= d.getIntValue(k);
        }
        price -= d.getJSONObject("repair").getIntValue(r.get("repair"));
        price -= d.getJSONObject("color").getIntValue(r.get("color"));
        return Math.max(price, 50);
    }

    private void storeDetection(User u, Req r, int price) {
        JSONObject det = new JSONObject();
        for (String k : new String[]{"manufactor", "model", "storageCapacity", "wifi", "sim", "microphone",
                "cameraFront", "cameraBack", "battery", "repair", "color", "version", "deviceId"}) {
            if (r.form.containsKey(k)) det.put(k, r.get(k));
        }
        det.put("price", price);
        det.put("time", new SimpleDateFormat(SDF).format(new Date()));
        u.detection = det;
    }

    private JSONObject saveDetection(User u, Req r) {
        int price = quote(r);
        storeDetection(u, r, price);
        JSONObject o = envelope(certDone(u) ? 0 : -1,
                certDone(u) ? "检测完成，回收价" + price + "元" : "检测完成，请先完成认证", item(u.detection));
        o.put("error", false);
        return o;
    }

    private JSONObject generateMobile(User u, Req r) {
        int price = basePrice(r.get("manufactor"), r.get("model"), r.num("storageCapacity", 0), r.num("price", 0));
        if (price <= 0) return fail("未知机型");
        storeDetection(u, r, price);
        return envelope(0, "估价完成", item(u.detection));
    }

    /** Home button state: 0 no detection, 2 certification incomplete, 1 ready to confirm, 3 ordered. */
    private int amountButton(User u) {
        if (u == null || u.detection == null) return 0;
        if (u.detection.getBooleanValue("ordered")) return 3;
        return certDone(u) ? 1 : 2;
    }

    private JSONObject index(User u) {
        JSONObject o = copy("index");
        int button = amountButton(u);
        o.put("amount_button", button);
        if (u != null && u.detection != null) {
            o.put("amount", u.detection.getIntValue("price"));
            o.put("deviceName", u.detection.getString("manufactor") + " " + u.detection.getString("model"));
            o.put("imageUrl", "{HOST}/img/phone_" + String.valueOf(u.detection.getString("model")).replace(" ", "").toLowerCase() + ".png");
        }
        if (button == 2) o.put("button_name", "去认证");
        if (button == 1) o.put("button_name", "确认回收");
        if (button == 3) o.put("button_name", "寄出手机");
        o.put("hot", hotPhones());
        o.put("phone_infos", phoneTypes(false));
        o.put("notices", copyArray("notices"));
        return o;
    }

    // ---------------- certification

    private boolean certDone(User u) {
        for (Object i : data.getJSONObject("cert").getJSONArray("items")) {
            if (!u.done.contains(((JSONObject) i).getIntValue("tag"))) return false;
        }
        return true;
    }

    private JSONObject personInfo(User u) {
        JSONObject o = JSON.parseObject(data.getJSONObject("person_options").toJSONString());
        o.put("real_verify_status", u.done.contains(1) ? 1 : 0);
        for (String k : new String[]{"name", "id_number", "address", "address_distinct"}) {
            o.put(k, u.profile.getString(k) == null ? "" : u.profile.getString(k));
        }
        o.put("face_recognition_picture", "");
        o.put("id_number_z_picture", "");
        o.put("id_number_f_picture", "");
        o.put("degrees", u.profile.getIntValue("degrees"));
        o.put("live_period", u.profile.getIntValue("live_time_type"));
        o.put("marriage", u.profile.getIntValue("marriage"));
        return o;
    }

    private JSONObject savePerson(User u, Req r, boolean withIdentity) {
        if (withIdentity) {
            if (r.get("name").isEmpty() || !r.get("id_number").matches("\\d{15}|\\d{17}[\\dXx]")) return fail("请填写真实姓名和身份证号");
            u.profile.put("name", r.get("name"));
            u.profile.put("id_number", r.get("id_number").toUpperCase());
        } else if (!u.done.contains(1)) {
            return fail("请先完成实名信息");
        }
        if (r.get("address").isEmpty() || r.get("address_distinct").isEmpty()) return fail("请填写居住地址");
        for (String k : new String[]{"address", "address_distinct", "latitude", "longitude"}) u.profile.put(k, r.get(k));
        for (String k : new String[]{"live_time_type", "marriage", "degrees"}) u.profile.put(k, r.num(k, 0));
        u.done.add(1);
        return envelope(0, "保存成功", new JSONObject());
    }

    private JSONObject saveContacts(User u, Req r) {
        if (r.get("name").isEmpty() || r.get("mobile").isEmpty()) return fail("请填写紧急联系人姓名和手机号");
        JSONObject c = new JSONObject();
        for (String k : new String[]{"name", "mobile", "relation", "name_spare", "mobile_spare", "relation_spare"}) c.put(k, r.get(k));
        u.contacts = c;
        u.done.add(3);
        return envelope(0, "保存成功", new JSONObject());
    }

    private JSONObject verification(User u, Req r) {
        JSONObject cert = data.getJSONObject("cert");
        JSONArray list = new JSONArray();
        for (Object i : cert.getJSONArray("items")) {
            JSONObject it = JSON.parseObject(((JSONObject) i).toJSONString());
            int tag = it.getIntValue("tag");
            boolean done = u.done.contains(tag);
            it.put("status", done ? 1 : 0);
            it.put("operator", cert.getString(done ? "done" : "todo"));
            it.put("url", it.getBooleanValue("page") ? r.host + "/page/cert/" + tag + "?sessionid=" + r.sid : "");
            it.remove("page");
            list.add(it);
        }
        JSONObject o = new JSONObject();
        o.put("real_verify_status", u.done.contains(1) ? 1 : 0);
        // The message box tells the user once every item is done that the form can be submitted.
        o.put("message_box", certDone(u) && !u.boxSeen ? cert.getString("message_box") : "");
        o.put("list_name", cert.getJSONObject("list_name").toJSONString());
        o.put("showReadContactsTip", !u.done.contains(3));
        o.put("list", list);
        o.put("header", creditTop(u).getJSONObject("header"));
        o.put("footer", cert.getJSONObject("footer"));
        o.put("agreement", cert.getJSONObject("agreement"));
        return o;
    }

    private JSONObject creditTop(User u) {
        int total = data.getJSONObject("cert").getJSONArray("items").size();
        JSONObject header = new JSONObject();
        header.put("status", 1);
        header.put("title", "认证进度");
        // The header draws progress in steps of 20 ("0".."100"), so the share is rounded down to one.
        header.put("data", "" + (u.done.size() * 5 / total * 20));
        header.put("active_title", "");
        header.put("active_url", "");
        JSONObject o = new JSONObject();
        o.put("header", header);
        o.put("footer", data.getJSONObject("cert").getJSONObject("footer"));
        o.put("message", "");
        return o;
    }

    private JSONObject getMobile(User u) {
        if (u.detection == null) return envelope(100, "请先完成手机检测", new JSONObject());
        if (!certDone(u)) return envelope(1, "请先完成全部认证项", new JSONObject());
        return envelope(0, "", item(u.detection));
    }

    // ---------------- recycle orders

    private JSONObject confirmLoan(User u, Req r) {
        if (u.detection == null) return envelope(100, "请先完成手机检测", new JSONObject());
        JSONObject rc = data.getJSONObject("recycle");
        int price = u.detection.getIntValue("price");
        int retainage = price * rc.getIntValue("retainage_percent") / 100;
        int period = rc.getIntValue("period");
        JSONObject params = new JSONObject();
        params.put("list1", values(price + "元（回收价）", retainage + "元（保证金）", (price - retainage) + "元（预付款）", retainage + "元（剩余款）"));
        params.put("list2", values("收款方式", rc.getString("bank")));
        params.put("list3", values(period + "天以内", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + period * 86400000L))));
        JSONObject it = new JSONObject();
        it.put("show_confirm", true);
        it.put("real_pay_pwd_status", u.payPassword == null ? 0 : 1);
        it.put("url_one_text", "《回收协议》");
        it.put("url_one", "{HOST}/page/agreement");
        it.put("url_two_text", "《服务协议》");
        it.put("url_two", "{HOST}/page/service");
        it.put("tip", rc.getString("tip"));
        it.put("button_name", rc.getString("button_name"));
        it.put("order_params", params);
        return ok(item(it));
    }

    private static JSONArray values(String... v) {
        JSONArray a = new JSONArray();
        for (String s : v) a.add(new JSONObject().fluentPut("value", s));
        return a;
    }

    private JSONObject confirmPhone(User u, Req r) {
        if (u.detection == null) return envelope(100, "请先完成手机检测", new JSONObject());
        if (u.detection.getBooleanValue("ordered")) return fail("该检测已下单");
        if (!certDone(u)) return fail("请先完成全部认证项");
        if (r.get("captcha").isEmpty() || !r.get("captcha").equals(codes.get("recycle " + u.phone))) return fail("验证码错误");
        JSONObject refused = checkPayPassword(u, r.get("pay_password"));
        if (refused != null) return refused;
        codes.remove("recycle " + u.phone);
        JSONObject order = new JSONObject();
        String id = "R" + (++seq);
        int price = u.detection.getIntValue("price");
        order.put("id", id);
        order.put("status", 2);
        order.put("title", u.detection.getString("manufactor") + " " + u.detection.getString("model") + " 回收");
        order.put("time", new SimpleDateFormat(SDF).format(new Date()));
        order.put("text", price + ".00元 待付款");
        order.put("url", "{HOST}/page/order/" + id);
        order.put("price", price);
        order.put("period", r.num("period", 0));
        u.orders.add(0, order);
        u.detection.put("ordered", true);
        return envelope(0, "回收订单已提交", item(new JSONObject().fluentPut("order_id", id)));
    }

    private JSONObject myOrders(User u, Req r) {
        int page = Math.max(r.num("page", 1), 1), size = Math.max(r.num("pagsize", 10), 1), status = r.num("status", 1);
        List<JSONObject> match = new ArrayList<>();
        for (JSONObject o : u.orders) if (status <= 1 || o.getIntValue("status") == status) match.add(o);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(match.size(), page * size); i++) {
            JSONObject o = match.get(i);
            JSONObject row = new JSONObject();
            for (String k : new String[]{"title", "time", "text", "url"}) row.put(k, o.get(k));
            list.add(row);
        }
        return ok(new JSONObject().fluentPut("item", list).fluentPut("link_url", "{HOST}/page/refund-help"));
    }

    // ---------------- loans

    private JSONObject confirmLoanApply(User u, Req r) {
        int money = r.num("money", 0);
        if (money <= 0) return fail("借款金额错误");
        JSONObject refused = checkPayPassword(u, r.get("pay_password"));
        if (refused != null) return refused;
        JSONObject coupon = u.coupons.get(r.get("coupon_id"));
        if (!r.get("coupon_id").isEmpty() && (coupon == null || coupon.getBooleanValue("used"))) return fail("优惠券不可用");
        if (coupon != null) coupon.put("used", true);
        JSONObject loan = new JSONObject();
        String id = "L" + (++seq);
        JSONObject cfg = data.getJSONObject("loan");
        loan.put("order_id", id);
        loan.put("money", money);
        loan.put("period", cfg.getIntValue("period"));
        loan.put("fee", money * cfg.getIntValue("fee_percent") / 100);
        loan.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        loan.put("repaid", false);
        loan.put("coupon_id", r.get("coupon_id"));
        u.loans.put(id, loan);
        return ok(item(new JSONObject().fluentPut("order_id", id)));
    }

    private JSONObject myCoupons(User u) {
        JSONArray list = new JSONArray();
        for (JSONObject c : u.coupons.values()) if (!c.getBooleanValue("used")) list.add(c);
        return ok(item(list));
    }

    private JSONObject loanSuccess(User u, Req r) {
        JSONObject loan = u.loans.get(r.get("order_id"));
        if (loan == null) return fail("借款订单不存在");
        JSONObject o = new JSONObject();
        o.put("money_amount", loan.getIntValue("money") + ".00");
        o.put("counter_fee", loan.getIntValue("fee") + ".00");
        o.put("loan_term", loan.getIntValue("period"));
        o.put("apply_date", loan.getString("date"));
        o.put("detail_url", "{HOST}/page/loan/" + loan.getString("order_id"));
        o.put("dialog", copy("index").getJSONObject("dialog"));
        return ok(o);
    }

    private JSONObject repay(User u, Req r) {
        JSONObject refused = checkPayPassword(u, r.get("pay_password"));
        if (refused != null) return refused;
        JSONObject open = null;
        for (JSONObject l : u.loans.values()) if (!l.getBooleanValue("repaid")) open = l;
        if (open == null) return fail("没有待还款的借款");
        open.put("repaid", true);
        return envelope(0, "还款成功", item(new JSONObject().fluentPut("order_id", open.getString("order_id"))));
    }

    // ------------------------------------------------------------------ pages and images

    private Answer page(Req r) {
        String p = r.path;
        String title, body;
        if (p.startsWith("/page/cert/")) {
            String[] parts = p.substring(11).split("/");
            int tag = parts[0].matches("\\d+") ? Integer.parseInt(parts[0]) : -1;
            JSONObject it = null;
            for (Object i : data.getJSONObject("cert").getJSONArray("items")) {
                if (((JSONObject) i).getIntValue("tag") == tag) it = (JSONObject) i;
            }
            if (it == null) return html(r, "认证", "<p>没有这个认证项</p>");
            title = it.getString("title");
            if (r.user == null) {
                body = "<p id='result'>请先登录</p>";
            } else if (parts.length > 1 && parts[1].equals("done")) {
                r.user.done.add(tag);
                body = "<p id='result'>" + title + "已完成</p>";
            } else {
                body = "<form id='cert' method='post' action='/page/cert/" + tag + "/done'>"
                        + "<input type='hidden' name='sessionid' value='" + r.sid + "'/>"
                        + "<p>" + it.getString("subtitle") + "</p><p><input name='info' value=''/></p>"
                        + "<p><button id='submit' type='submit'>提交</button></p></form>"
                        + (r.user.done.contains(tag) ? "<p>已完成</p>" : "");
            }
            return html(r, title, body);
        }
        if (p.startsWith("/page/order/")) {
            for (User u : users.values()) {
                for (JSONObject o : u.orders) {
                    if (p.endsWith("/" + o.getString("id"))) {
                        return html(r, "回收订单", "<p>订单号 " + o.getString("id") + "</p><p>" + o.getString("title")
                                + "</p><p>" + o.getString("time") + "</p><p>" + o.getString("text") + "</p>");
                    }
                }
            }
            return html(r, "回收订单", "<p>订单不存在</p>");
        }
        if (p.startsWith("/page/loan/")) {
            for (User u : users.values()) {
                JSONObject l = u.loans.get(p.substring(11));
                if (l != null) {
                    return html(r, "借款详情", "<p>借款单号 " + l.getString("order_id") + "</p><p>金额 " + l.getIntValue("money")
                            + ".00元</p><p>期限 " + l.getIntValue("period") + "天</p><p>" + (l.getBooleanValue("repaid") ? "已还款" : "待还款") + "</p>");
                }
            }
            return html(r, "借款详情", "<p>借款不存在</p>");
        }
        String name = p.startsWith("/credit-web/") ? "strategy" : p.substring(6);
        JSONArray pg = data.getJSONObject("pages").getJSONArray(name);
        if (pg == null) return html(r, "页面不存在", "<p>页面不存在</p>");
        return html(r, pg.getString(0), pg.getString(1));
    }

    private static Answer html(Req r, String title, String body) {
        String text = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new Answer("text/html;charset=utf-8", text.replace("{HOST}", r.host).getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid PNG whose colour follows from the name, so different images look different. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.9f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
