package com.garrino.huigeshou.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The backend replacement's rules that the app relies on. */
public class BackendServerTest {
    private static BackendServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** POSTs the form ("k", "v", ...) with the session id (or null); the answer text. */
    private static String post(String sid, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (sid != null) c.setRequestProperty("sessionid", sid);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private static JSONObject api(String sid, String method, String... form) throws Exception {
        return JSON.parseObject(post(sid, "/credit-app/" + method, form));
    }

    private static String newPhone() {
        return String.format("137%08d", (System.nanoTime() / 1000 % 100000) * 1000 + ++phones);
    }

    /** A new user: {phone, sessionid}. */
    private static String[] register() throws Exception {
        String phone = newPhone();
        assertEquals(0, api(null, "getVerifyCode4Register", "phone", phone).getIntValue("code"));
        JSONObject r = api(null, "register", "phone", phone, "code", server.lastCode(phone), "password", "abc123");
        assertEquals(0, r.getIntValue("code"));
        return new String[]{phone, r.getJSONObject("data").getString("sessionid")};
    }

    /** Every certification item done: two app forms, two item pages. */
    private static void certify(String sid) throws Exception {
        assertEquals(0, api(sid, "savePersonDetailInfo", "name", "张三", "id_number", "11010119900101123X",
                "address", "一号", "address_distinct", "北京市 东城区").getIntValue("code"));
        assertEquals(0, api(sid, "saveContacts", "name", "李四", "mobile", "13900000000", "relation", "1").getIntValue("code"));
        post(null, "/page/cert/2/done?sessionid=" + sid);
        post(null, "/page/cert/5/done?sessionid=" + sid);
    }

    private static JSONObject detect(String sid, String... conditions) throws Exception {
        return api(sid, "save_detection_info", Stream.concat(Stream.of("manufactor", "Apple", "model", "iPhone 7"),
                Stream.of(conditions)).toArray(String[]::new));
    }

    @Test
    public void quoteAndCertificationGate() throws Exception {
        String sid = register()[1];
        assertEquals(100, api(sid, "getMobile").getIntValue("code"));
        // iPhone 7 base 900, less wifi 100, battery 150 and screen repair 300
        JSONObject quote = detect(sid, "wifi", "2", "battery", "2", "sim", "1", "repair", "屏幕维修");
        assertEquals(-1, quote.getIntValue("code"));
        assertEquals(350, quote.getJSONObject("data").getJSONObject("item").getIntValue("price"));
        certify(sid);
        JSONObject full = detect(sid);
        assertEquals(0, full.getIntValue("code"));
        assertEquals(900, full.getJSONObject("data").getJSONObject("item").getIntValue("price"));
        assertEquals(0, api(sid, "getMobile").getIntValue("code"));
    }

    @Test
    public void refusals() throws Exception {
        String phone = newPhone();
        api(null, "getVerifyCode4Register", "phone", phone);
        String wrong = server.lastCode(phone) + "0";
        assertNotEquals(0, api(null, "register", "phone", phone, "code", wrong, "password", "abc123").getIntValue("code"));
        String[] user = register();
        assertNotEquals(0, api(null, "login", "phone", user[0], "password", "abc124").getIntValue("code"));
        String sid = api(null, "login", "phone", user[0], "password", "abc123").getJSONObject("data").getString("sessionid");
        assertEquals(-2, api(null, "getInfo").getIntValue("code"));
        assertEquals(-2, api("nosuchsession", "getMobile").getIntValue("code"));
        assertEquals(0, api(sid, "setPayPassword", "password", "123456").getIntValue("code"));
        JSONObject refused = api(sid, "doConfirmLoan", "money", "500", "pay_password", "654321");
        assertNotEquals(0, refused.getIntValue("code"));
        assertEquals("交易密码错误", refused.getString("message"));
        assertEquals(0, api(sid, "doConfirmLoan", "money", "500", "pay_password", "123456").getIntValue("code"));
    }

    @Test
    public void ordersByStatus() throws Exception {
        String[] user = register();
        String sid = user[1];
        certify(sid);
        detect(sid);
        api(sid, "setPayPassword", "password", "123456");
        api(sid, "sure_recycle_send_captcha");
        assertEquals(0, api(sid, "doConfirmPhone", "captcha", server.lastCode(user[0]), "pay_password", "123456").getIntValue("code"));
        assertEquals(1, api(sid, "getMyLoanOrders", "status", "1").getJSONObject("data").getJSONArray("item").size());
        assertEquals(1, api(sid, "getMyLoanOrders", "status", "2").getJSONObject("data").getJSONArray("item").size());
        assertEquals(0, api(sid, "getMyLoanOrders", "status", "4").getJSONObject("data").getJSONArray("item").size());
    }
}
