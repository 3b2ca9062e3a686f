// Stand-in for the app's backend (the UrlKeys.BASE_URL API) and its image storage
// (UrlKeys.BASE_QINIU_URL), for tests and the README's start command.
// Plain JDK HttpServer + fastjson 1.x; all state lives in memory, seeded from seed.json.
// The paths and fields follow what the app sends and reads.
package com.example.ztb.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** The refusal LoginInfoActivity's WeChat path shows to a company (type "2"). */
    private static final String COMPANY_REFUSED = "只有个人或代理商可以登录APP！";

    private interface Api {
        JSONObject call(JSONObject body);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final JSONObject st;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Api> routes = new HashMap<>();
    private final Random rnd = new SecureRandom();

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, loadSeed());
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API:     " + s.apiUrl());
        System.out.println("Storage: " + s.storageUrl());
    }

    private BackendServer(int port, JSONObject seed) throws IOException {
        st = seed;
        for (String t : new String[]{"users", "friends", "jobs", "sends", "invitations", "wages", "quits", "jf",
                "products", "orders", "factories", "kf", "srList", "tixian", "tuijian", "tuijianBodies", "agentApps", "images"}) arr(t);
        for (String t : new String[]{"codes", "yjRule", "seq"}) if (st.getJSONObject(t) == null) st.put(t, new JSONObject(true));
        // Each seeded image name is served as a generated 8x8 PNG of one flat colour, not as a
        // stored picture as in real image storage.
        for (Object name : arr("images")) files.put(String.valueOf(name), png(String.valueOf(name)));
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String apiUrl() { return "http://127.0.0.1:" + port(); }

    public String storageUrl() { return apiUrl() + "/files/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live state root (users, jobs, tuijian, tuijianBodies, codes ...). Synchronize on this server to change it. */
    public synchronized JSONObject state() { return st; }

    /** The bytes stored under a storage name, or null. */
    public synchronized byte[] file(String name) { return files.get(name); }

    private static JSONObject loadSeed() throws IOException {
        byte[] data;
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("seed.json")) {
            data = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/seed.json"));
        }
        return JSON.parseObject(new String(data, StandardCharsets.UTF_8), Feature.OrderedField);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] in = ex.getRequestBody().readAllBytes();
            Api api = routes.get(path);
            if (api == null) {
                String name = path.startsWith("/files/") ? path.substring(7) : path.substring(1);
                if ("POST".equals(method) && path.equals("/files/")) {
                    upload(ex, in);
                } else if ("GET".equals(method) && !name.isEmpty() && file(name) != null) {
                    send(ex, 200, contentType(name), file(name));
                } else {
                    sendJson(ex, 404, fail("找不到 " + path));
                }
                return;
            }
            if (!"POST".equals(method)) {
                sendJson(ex, 405, fail("请用 POST"));
                return;
            }
            JSONObject body;
            try {
                String text = new String(in, StandardCharsets.UTF_8).trim();
                body = text.isEmpty() ? null : JSON.parseObject(text);
            } catch (RuntimeException e) {
                sendJson(ex, 400, fail("请求体不是 JSON 对象"));
                return;
            }
            JSONObject reply;
            synchronized (this) {
                reply = api.call(body == null ? new JSONObject() : body);
            }
            sendJson(ex, 200, reply);
        } catch (RuntimeException e) {
            sendJson(ex, 500, fail("服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, int code, JSONObject o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    // --------------------------------------------------------------- storage

    private static final Pattern PART_NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** multipart/form-data with one part named "file": stores its bytes and answers the new name under "key". */
    private void upload(HttpExchange ex, byte[] in) throws IOException {
        // Qiniu's form upload refuses a request without an upload token, stores the file under the
        // key the client sends, and answers with hash and key; this accepts any multipart body
        // with a part named file, makes up its own name, and answers with success, msg, key and
        // url.
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!ct.toLowerCase().startsWith("multipart/form-data") || !bm.find()) {
            sendJson(ex, 400, fail("需要 multipart/form-data 上传"));
            return;
        }
        String raw = new String(in, StandardCharsets.ISO_8859_1), delim = "--" + bm.group(1);
        int pos = raw.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            int headEnd = raw.indexOf("\r\n\r\n", start);
            if (raw.startsWith("--", start) || headEnd < 0) break;
            int next = raw.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) break;
            String head = raw.substring(start, headEnd);
            Matcher nm = PART_NAME.matcher(head);
            if (nm.find() && nm.group(1).equals("file")) {
                Matcher fm = FILE_NAME.matcher(head);
                String orig = fm.find() ? new String(fm.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "";
                int dot = orig.lastIndexOf('.');
                String ext = dot >= 0 ? orig.substring(dot).toLowerCase() : "";
                if (!ext.matches("\\.[a-z0-9]{1,8}")) ext = "";
                byte[] bytes = Arrays.copyOfRange(in, headEnd + 4, next);
                JSONObject r = ok("上传成功");
                synchronized (this) {
                    String name = "u" + seq("file") + "-" + Integer.toHexString(rnd.nextInt(0x10000)) + ext;
                    files.put(name, bytes);
                    r.put("key", name);
                    r.put("url", storageUrl() + name);
                }
                sendJson(ex, 200, r);
                return;
            }
            pos = next + 2;
        }
        sendJson(ex, 400, fail("缺少名为 file 的文件"));
    }

    /** A tiny PNG of one flat colour derived from the name. */
    private static byte[] png(String text) {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (text.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) img.setRGB(x, y, colour);
        }
        return png(img);
    }

    /** The text as a QR code PNG: black on white, 4 pixels a module, with zxing's 4-module quiet zone. */
    private static byte[] qr(String text) {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        int n = m.getWidth() * 4;
        BufferedImage img = new BufferedImage(n, n, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < n; x++) {
            for (int y = 0; y < n; y++) img.setRGB(x, y, m.get(x / 4, y / 4) ? 0x000000 : 0xFFFFFF);
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // --------------------------------------------------------------- helpers

    private static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(String msg) { return row("success", true, "msg", msg); }

    private static JSONObject fail(String msg) { return row("success", false, "msg", msg); }

    private static JSONObject with(JSONObject reply, String key, Object value) {
        reply.put(key, value);
        return reply;
    }

    /** A body or row value as a trimmed string; "" when missing. */
    private static String s(JSONObject o, String key) {
        Object v = o == null ? null : o.get(key);
        return v == null ? "" : String.valueOf(v).trim();
    }

    private static BigDecimal dec(JSONObject o, String key) {
        try {
            return new BigDecimal(s(o, key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static int num(Object v, int def) {
        try {
            return v == null ? def : new BigDecimal(String.valueOf(v).trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    private JSONArray arr(String name) {
        JSONArray a = st.getJSONArray(name);
        if (a == null) st.put(name, a = new JSONArray());
        return a;
    }

    private List<JSONObject> rows(String table, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < arr(table).size(); i++) {
            JSONObject r = arr(table).getJSONObject(i);
            if (field == null || s(r, field).equals(value)) out.add(r);
        }
        return out;
    }

    private JSONObject find(String table, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        List<JSONObject> l = rows(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private JSONObject user(String id) { return find("users", "id", id); }

    /** The next free numeric id of a table, as a string. */
    private String nextId(String table) {
        long max = 0;
        for (JSONObject r : rows(table, null, null)) max = Math.max(max, num(r.get("id"), 0));
        return String.valueOf(max + 1);
    }

    private String seq(String name) {
        JSONObject seq = st.getJSONObject("seq");
        int v = seq.getIntValue(name) + 1;
        seq.put(name, v);
        return String.valueOf(v);
    }

    /** Rows (oldest first) paged newest first: rows (pageIndex-1)*pageSize ... of the reversed list. */
    private static JSONObject page(JSONObject b, List<JSONObject> rows, Function<JSONObject, JSONObject> f) {
        long index = Math.max(1, num(b.get("pageIndex"), 1)), size = num(b.get("pageSize"), 10);
        if (size < 1) size = 10;
        JSONArray list = new JSONArray();
        for (long i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            list.add(f.apply(rows.get(rows.size() - 1 - (int) i)));
        }
        return with(ok("查询成功"), "list", list);
    }

    private static JSONObject member(JSONObject u) {
        return row("id", s(u, "id"), "mobile", s(u, "mobile"), "name", s(u, "name"), "type", s(u, "type"), "userNumber", s(u, "userNumber"));
    }

    private JSONObject newUser(String mobile, String type, String openId, String password) {
        String id = nextId("users");
        long number = 100000 + Long.parseLong(id);
        while (find("users", "userNumber", String.valueOf(number)) != null) number++;
        JSONObject u = row("id", id, "mobile", mobile, "password", password, "openId", openId, "userNumber", String.valueOf(number),
                "name", "用户" + mobile.substring(7), "headPic", "", "type", type, "lastQd", "", "auth", "1", "state", "N", "jf", 0,
                "jlName", "", "jlMobile", "", "jobRemark", "", "balance", "0.00", "totalMoney", "0.00", "txMoney", "0.00", "leaderCompany", "");
        arr("users").add(u);
        return u;
    }

    /** null when sendId, mobile and code match a kept code; else the refusal text. */
    private String codeError(JSONObject b) {
        if (!s(b, "mobile").matches("\\d{11}")) return "请输入正确的手机号";
        JSONObject c = st.getJSONObject("codes").getJSONObject(s(b, "sendId"));
        if (c == null) return "请先获取验证码";
        if (!s(c, "mobile").equals(s(b, "mobile")) || !s(c, "code").equals(s(b, "code"))) return "验证码错误";
        return null;
    }

    private JSONObject job(String id) { return find("jobs", "id", id); }

    private static JSONObject jobRow(JSONObject j, String dateKey, String date) {
        return row("id", s(j, "id"), "name", s(j, "name"), dateKey, date, "companyName", s(j, "companyName"),
                "vedioPhoto", s(j, "vedioPhoto"), "price", s(j, "price"));
    }

    private JSONObject productRow(JSONObject p, String flag) {
        return row("headPic", s(p, "headPic"), "id", s(p, "id"), "productName", s(p, "productName"),
                "property", s(p, "property"), "price", s(p, "price"), "flag", flag);
    }

    private static String canExchange(JSONObject u, JSONObject p) {
        return u != null && u.getIntValue("jf") >= p.getIntValue("price") ? "0" : "1";
    }

    private JSONObject insert(String table, JSONObject r) {
        arr(table).add(r);
        return r;
    }

    // ------------------------------------------------------------------ API

    private void routes() {
        routes.put("/xcxsendMsg.client", this::sendMsg);
        routes.put("/login.client", this::login);
        routes.put("/wxLogin.client", this::wxLogin);
        routes.put("/checkMobile.client", this::checkMobile);
        routes.put("/userBd.client", this::userBd);
        routes.put("/registerCompany.client", this::registerCompany);
        routes.put("/saveCompany.client", this::saveCompany);
        routes.put("/findUser.client", this::findUser);
        routes.put("/updateUser.client", this::updateUser);
        routes.put("/saveResume.client", this::saveResume);
        routes.put("/addQD.client", this::addQD);
        routes.put("/kfList.client", b -> with(ok("查询成功"), "list", arr("kf")));
        routes.put("/erweima.client", this::erweima);
        routes.put("/wagesList.client", b -> page(b, rows("wages", "userId", s(b, "userId")),
                r -> row("id", s(r, "id"), "addDate", s(r, "addDate"), "endDate", s(r, "endDate"), "type", s(r, "type"), "price", s(r, "price"))));
        routes.put("/saveWages.client", this::saveWages);
        routes.put("/quitList.client", b -> page(b, rows("quits", "userId", s(b, "userId")),
                r -> row("id", s(r, "id"), "addDate", s(r, "addDate"), "quitDate", s(r, "quitDate"), "type", s(r, "type"))));
        routes.put("/saveQuit.client", this::saveQuit);
        routes.put("/jfList.client", b -> page(b, rows("jf", "userId", s(b, "userId")),
                r -> row("id", s(r, "id"), "addDate", s(r, "addDate"), "type", s(r, "type"), "jf", s(r, "jf"))));
        routes.put("/productList.client", b -> page(b, rows("products", null, null),
                p -> productRow(p, canExchange(user(s(b, "userId")), p))));
        routes.put("/readProduct.client", this::readProduct);
        routes.put("/saveProduct.client", this::saveProduct);
        routes.put("/orderList.client", b -> orders(b, "0"));
        routes.put("/orderEndList.client", b -> orders(b, "1"));
        routes.put("/friendList.client", b -> page(b, rows("friends", "userId", s(b, "userId")), r -> {
            JSONObject f = user(s(r, "friendId"));
            return row("id", s(f, "id"), "name", s(f, "name"), "headPic", s(f, "headPic"), "state", s(f, "state"));
        }));
        routes.put("/saveFriend.client", this::saveFriend);
        routes.put("/recommendFriend.client", b -> page(b, rows("friends", "userId", s(b, "userId")), r -> {
            JSONObject f = user(s(r, "friendId"));
            return row("id", s(f, "id"), "name", s(f, "name"));
        }));
        routes.put("/saveTuijian.client", this::saveTuijian);
        routes.put("/invitationList.client", b -> page(b, rows("invitations", "userId", s(b, "userId")),
                r -> jobRow(job(s(r, "jobId")), "invitationDate", s(r, "invitationDate"))));
        routes.put("/sendList.client", b -> page(b, rows("sends", "userId", s(b, "userId")),
                r -> jobRow(job(s(r, "jobId")), "addDate", s(r, "addDate"))));
        routes.put("/findJob.client", this::findJob);
        routes.put("/sendResume.client", this::sendResume);
        routes.put("/sendBGT.client", b -> {
            JSONArray list = new JSONArray();
            for (JSONObject f : rows("factories", null, null)) list.add(row("id", s(f, "id"), "name", s(f, "name")));
            return with(ok("查询成功"), "list", list);
        });
        routes.put("/saveBGT.client", this::saveBGT);
        routes.put("/yjList.client", b -> {
            JSONObject r = ok("查询成功"), rule = st.getJSONObject("yjRule");
            for (String k : new String[]{"oneday", "twoday", "onemoney", "twomoney"}) r.put(k, s(rule, k));
            return r;
        });
        routes.put("/myYj.client", this::myYj);
        routes.put("/tixianList.client", b -> page(b, rows("tixian", "userId", s(b, "userId")),
                r -> row("companyId", s(r, "companyId"), "userId", s(r, "userId"), "addDate", s(r, "addDate"),
                        "price", s(r, "price"), "zfbNumber", s(r, "zfbNumber"))));
        routes.put("/saveTiXian.client", this::saveTiXian);
        routes.put("/srList.client", b -> page(b, rows("srList", "agentId", s(b, "userId")), r -> {
            JSONObject u = user(s(r, "userId"));
            return row("userId", s(r, "userId"), "name", u != null ? s(u, "name") : s(r, "name"), "addDate", s(r, "addDate"),
                    "jf", s(r, "jf"), "type", s(r, "type"));
        }));
    }

    private JSONObject sendMsg(JSONObject b) {
        String mobile = s(b, "mobile");
        if (!mobile.matches("\\d{11}")) return fail("请输入正确的手机号");
        String sendId = seq("sendId"), code = String.format("%06d", rnd.nextInt(1000000));
        st.getJSONObject("codes").put(sendId, row("mobile", mobile, "code", code, "type", s(b, "type"), "addDate", now()));
        // No SMS is sent: the code only goes to standard output and into codes, where tests read
        // it.
        System.out.println("SMS to " + mobile + ": " + code);
        return with(ok("验证码已发送"), "sendId", sendId);
    }

    private JSONObject login(JSONObject b) {
        JSONObject u = find("users", "mobile", s(b, "mobile"));
        if (u == null) return fail("该手机号未注册");
        if (s(u, "password").isEmpty() || !s(u, "password").equals(s(b, "password"))) return fail("密码错误");
        if ("2".equals(s(u, "type"))) return fail(COMPANY_REFUSED);
        return with(ok("登录成功"), "member", member(u));
    }

    private JSONObject wxLogin(JSONObject b) {
        if (s(b, "openId").isEmpty()) return fail("微信授权失败");
        JSONObject u = find("users", "openId", s(b, "openId"));
        if (u == null) return with(with(ok("请绑定手机号"), "flag", "1"), "type", "");
        return with(with(with(ok("登录成功"), "flag", "2"), "type", s(u, "type")), "member", member(u));
    }

    private JSONObject checkMobile(JSONObject b) {
        String err = codeError(b);
        if (err != null) return fail(err);
        st.getJSONObject("codes").remove(s(b, "sendId"));
        JSONObject u = find("users", "mobile", s(b, "mobile"));
        if (u != null && "2".equals(s(u, "type"))) return fail(COMPANY_REFUSED);
        if (u == null) u = newUser(s(b, "mobile"), "4", "", "");
        return with(ok("登录成功"), "member", member(u));
    }

    private JSONObject userBd(JSONObject b) {
        String err = codeError(b), openId = s(b, "openId");
        if (err != null) return fail(err);
        if (openId.isEmpty()) return fail("缺少微信 openId");
        JSONObject u = find("users", "mobile", s(b, "mobile")), holder = find("users", "openId", openId);
        if (holder != null && holder != u) return fail("该微信已绑定其他手机号");
        if (u != null && "2".equals(s(u, "type"))) return fail(COMPANY_REFUSED);
        st.getJSONObject("codes").remove(s(b, "sendId"));
        if (u == null) u = newUser(s(b, "mobile"), "4", openId, "");
        u.put("openId", openId);
        return with(ok("绑定成功"), "member", member(u));
    }

    private JSONObject registerCompany(JSONObject b) {
        String err = codeError(b);
        if (err != null) return fail(err);
        if (s(b, "password").length() < 6) return fail("密码至少6位");
        if (find("users", "mobile", s(b, "mobile")) != null) return fail("该手机号已注册");
        if (find("users", "openId", s(b, "openId")) != null) return fail("该微信已绑定其他手机号");
        st.getJSONObject("codes").remove(s(b, "sendId"));
        JSONObject u = newUser(s(b, "mobile"), "2", s(b, "openId"), s(b, "password"));
        return with(ok("注册成功"), "data", member(u));
    }

    private JSONObject saveCompany(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        if (u == null) return fail("用户不存在");
        if (!"2".equals(s(u, "type"))) return fail("只有企业用户可以保存企业信息");
        JSONObject c = u.getJSONObject("company");
        if (c == null) u.put("company", c = new JSONObject(true));
        for (String k : b.keySet()) if (!k.equals("userId")) c.put(k, b.get(k));
        c.put("updateDate", now());
        return ok("保存成功");
    }

    private JSONObject findUser(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        if (u == null) return fail("用户不存在");
        JSONObject v = row("id", s(u, "id"), "mobile", s(u, "mobile"), "name", s(u, "name"), "headPic", s(u, "headPic"),
                "type", s(u, "type"), "userNumber", s(u, "userNumber"), "sfqd", today().equals(s(u, "lastQd")) ? "1" : "0",
                "auth", s(u, "auth"), "state", s(u, "state"), "jf", String.valueOf(u.getIntValue("jf")),
                "jlName", s(u, "jlName"), "jlMobile", s(u, "jlMobile"), "jobRemark", s(u, "jobRemark"));
        return with(ok("查询成功"), "user", v);
    }

    private JSONObject updateUser(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        if (u == null) return fail("用户不存在");
        if (s(b, "name").isEmpty()) return fail("昵称不能为空");
        u.put("name", s(b, "name"));
        if (!s(b, "headPic").isEmpty()) u.put("headPic", s(b, "headPic"));
        return ok("修改成功");
    }

    private JSONObject saveResume(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        if (u == null) return fail("用户不存在");
        if (s(b, "jlName").isEmpty() || s(b, "jlMobile").isEmpty()) return fail("请填写姓名和电话");
        for (String k : new String[]{"jlName", "jlMobile", "jobRemark"}) u.put(k, s(b, k));
        return ok("保存成功");
    }

    private JSONObject addQD(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        if (u == null) return fail("用户不存在");
        if (today().equals(s(u, "lastQd"))) return fail("今天已经签到过了");
        int points = st.containsKey("qdJf") ? st.getIntValue("qdJf") : 10;
        u.put("lastQd", today());
        u.put("jf", u.getIntValue("jf") + points);
        insert("jf", row("id", nextId("jf"), "userId", s(u, "id"), "addDate", now(), "type", "0", "jf", String.valueOf(points)));
        return ok("签到成功，获得" + points + "积分");
    }

    private JSONObject erweima(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        if (u == null) return fail("用户不存在");
        String name = "qr_" + s(u, "id") + ".png";
        if (!files.containsKey(name)) files.put(name, qr(s(u, "userNumber")));
        return with(ok("查询成功"), "erweima", name);
    }

    private JSONObject saveWages(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        BigDecimal price = dec(b, "price");
        if (u == null) return fail("用户不存在");
        if (price == null || price.signum() <= 0) return fail("请输入正确的预支金额");
        if (s(b, "zfbNumber").isEmpty()) return fail("请输入支付宝账号");
        insert("wages", row("id", nextId("wages"), "userId", s(u, "id"), "addDate", now(), "endDate", "", "type", "0",
                "price", price.stripTrailingZeros().toPlainString(), "zfbNumber", s(b, "zfbNumber")));
        return ok("预支申请已提交");
    }

    private JSONObject saveQuit(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        if (u == null) return fail("用户不存在");
        for (JSONObject q : rows("quits", "userId", s(u, "id"))) if ("0".equals(s(q, "type"))) return fail("已有离职申请在审核中");
        insert("quits", row("id", nextId("quits"), "userId", s(u, "id"), "addDate", now(), "quitDate", "", "type", "0"));
        return ok("离职申请已提交");
    }

    private JSONObject readProduct(JSONObject b) {
        JSONObject p = find("products", "id", s(b, "productId"));
        if (p == null) return fail("商品不存在");
        // The detail screen reads this flag the other way round: "1" offers the exchange.
        JSONObject v = productRow(p, "0".equals(canExchange(user(s(b, "userId")), p)) ? "1" : "0");
        v.put("titleImage", s(p, "titleImage"));
        return with(ok("查询成功"), "product", v);
    }

    private JSONObject saveProduct(JSONObject b) {
        JSONObject u = user(s(b, "userId")), p = find("products", "id", s(b, "productId"));
        if (u == null) return fail("用户不存在");
        if (p == null) return fail("商品不存在");
        if (s(b, "sjrName").isEmpty() || s(b, "phone").isEmpty() || s(b, "address").isEmpty()) return fail("请填写完整的收货信息");
        int price = p.getIntValue("price"), jf = u.getIntValue("jf");
        if (jf < price) return fail("积分不足");
        u.put("jf", jf - price);
        String date = now();
        insert("jf", row("id", nextId("jf"), "userId", s(u, "id"), "addDate", date, "type", "1", "jf", String.valueOf(price), "productId", s(p, "id")));
        JSONObject o = row("id", nextId("orders"), "userId", s(u, "id"), "productId", s(p, "id"), "state", "0", "addDate", date);
        for (String k : new String[]{"province", "city", "area", "address", "sjrName", "phone"}) o.put(k, s(b, k));
        insert("orders", o);
        return ok("兑换成功");
    }

    private JSONObject orders(JSONObject b, String state) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : rows("orders", "userId", s(b, "userId"))) if (state.equals(s(o, "state"))) mine.add(o);
        return page(b, mine, o -> {
            JSONObject r = productRow(find("products", "id", s(o, "productId")), "1");
            r.put("orderId", s(o, "id"));
            r.put("addDate", s(o, "addDate"));
            return r;
        });
    }

    private JSONObject saveFriend(JSONObject b) {
        JSONObject u = user(s(b, "userId")), f = find("users", "userNumber", s(b, "userNumber"));
        if (u == null) return fail("用户不存在");
        if (f == null) return fail("邀请码不存在");
        if (f == u) return fail("不能添加自己为好友");
        for (JSONObject r : rows("friends", "userId", s(u, "id"))) if (s(r, "friendId").equals(s(f, "id"))) return fail("已经是好友了");
        insert("friends", row("userId", s(u, "id"), "friendId", s(f, "id"), "addDate", now()));
        return ok("添加成功");
    }

    private JSONObject saveTuijian(JSONObject b) {
        arr("tuijianBodies").add(b);
        JSONObject j = job(s(b, "jobId"));
        if (j == null) return fail("职位不存在");
        List<String> ids = new ArrayList<>();
        for (String id : s(b, "userId").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        if (ids.isEmpty()) return fail("请选择推荐人");
        for (String id : ids) if (user(id) == null) return fail("推荐的用户不存在: " + id);
        String companyId = s(b, "companyId").isEmpty() ? s(j, "companyId") : s(b, "companyId"), date = now();
        for (String id : ids) {
            insert("tuijian", row("id", nextId("tuijian"), "userId", id, "jobId", s(j, "id"), "companyId", companyId, "addDate", date));
        }
        return ok("推荐成功");
    }

    private JSONObject findJob(JSONObject b) {
        JSONObject j = job(s(b, "id"));
        if (j == null) return fail("职位不存在");
        JSONObject v = row("id", s(j, "id"), "name", s(j, "name"), "companyName", s(j, "companyName"), "companyId", s(j, "companyId"),
                "price", s(j, "price"), "addDate", s(j, "addDate"), "vedioPhoto", s(j, "vedioPhoto"), "jobRemark", s(j, "jobRemark"));
        return with(ok("查询成功"), "job", v);
    }

    private JSONObject sendResume(JSONObject b) {
        JSONObject u = user(s(b, "userId")), j = job(s(b, "jobId"));
        if (u == null) return fail("用户不存在");
        if (j == null) return fail("职位不存在");
        for (JSONObject r : rows("sends", "userId", s(u, "id"))) if (s(r, "jobId").equals(s(j, "id"))) return fail("已经投递过该职位");
        insert("sends", row("userId", s(u, "id"), "jobId", s(j, "id"), "addDate", now()));
        return ok("投递成功");
    }

    private JSONObject saveBGT(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        if (u == null) return fail("用户不存在");
        if (!"4".equals(s(u, "type"))) return fail("只有普通用户可以申请成为代理商");
        if ("0".equals(s(u, "auth"))) return fail("申请正在审核中，请勿重复提交");
        if (find("factories", "id", s(b, "leaderCompany")) == null) return fail("请选择所在工厂");
        if (s(b, "idCard").isEmpty()) return fail("请输入身份证号码");
        if (s(b, "idCardPic").isEmpty() || s(b, "idCardPicF").isEmpty()) return fail("请上传身份证正反面照片");
        u.put("auth", "0");
        insert("agentApps", row("id", nextId("agentApps"), "userId", s(u, "id"), "leaderCompany", s(b, "leaderCompany"),
                "idCard", s(b, "idCard"), "idCardPic", s(b, "idCardPic"), "idCardPicF", s(b, "idCardPicF"), "addDate", now(), "state", "0"));
        return ok("申请已提交，请等待审核");
    }

    private JSONObject myYj(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        if (u == null) return fail("用户不存在");
        JSONObject r = ok("查询成功");
        r.put("money", money(dec(u, "balance")));
        r.put("totalMoney", money(dec(u, "totalMoney")));
        r.put("txMoney", money(dec(u, "txMoney")));
        return r;
    }

    private JSONObject saveTiXian(JSONObject b) {
        JSONObject u = user(s(b, "userId"));
        BigDecimal price = dec(b, "price");
        if (u == null) return fail("用户不存在");
        if (price == null || price.signum() <= 0 || price.scale() > 2) return fail("请输入正确的提现金额");
        if (s(b, "zfbNumber").isEmpty()) return fail("请输入支付宝账号");
        BigDecimal balance = dec(u, "balance");
        if (price.compareTo(balance) > 0) return fail("账户余额不足");
        u.put("balance", money(balance.subtract(price)));
        u.put("txMoney", money(dec(u, "txMoney").add(price)));
        insert("tixian", row("id", nextId("tixian"), "userId", s(u, "id"), "companyId", s(u, "leaderCompany"), "addDate", now(),
                "price", money(price), "zfbNumber", s(b, "zfbNumber")));
        return ok("提现申请已提交");
    }
}
