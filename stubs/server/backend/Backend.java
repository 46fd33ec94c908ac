/*
 * 本机替身（stub）：代替 app 的业务后台（所有 url_* 接口）、阿里云 OSS 对象存储和阿里云短信接口，
 * 只用于在本机运行和测试 app，不是产品的一部分。
 * 监听 127.0.0.1 上给定端口的小型 HTTP 服务（每个连接答一个请求）：
 * - 业务接口：POST /<url 名去掉 url_>（表单 UTF-8），回答 {"response":"success","<键>":...}；
 *   目录数据来自同目录的 seed.json，用户、心愿单、灵感、预约、预算配置和统计保存在内存（data()）。
 * - 对象存储：PUT/GET/DELETE /oss/<key>；seed 里的 images/... 图片在启动时生成纯色 PNG。
 * - 短信：阿里云 SDK 经 http.proxyHost/http.proxyPort 代理到本服务（请求路径 "/"），
 *   记下每个号码（RecNum）要发送的验证码（ParamString 的 code），smsCode(phone) 可读。
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class Backend {

    private static final String ERROR = "{\"response\":\"error\"}";

    private final ServerSocket server;
    private final JSONObject data;
    private final String base;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        byte[] seed = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/backend/seed.json"));
        data = JSON.parseObject(new String(seed, StandardCharsets.UTF_8));
        base = "http://127.0.0.1:" + port;
        addImages(data);
        objects.put(data.getJSONObject("version").getString("apk"), "talvilin placeholder apk".getBytes(StandardCharsets.UTF_8));
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        daemon(this::accept);
    }

    /** 关闭端口并等到它拒绝连接（accept 线程阻塞时关闭会推迟片刻） */
    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        while (true) {
            try (Socket probe = new Socket("127.0.0.1", server.getLocalPort())) {
                Thread.sleep(10);
            } catch (IOException | InterruptedException e) {
                return;
            }
        }
    }

    /** 短信替身最后一次给该号码发送的验证码，没有时为 null */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 内存中的全部数据（seed.json 的内容加上运行中保存的用户数据），测试可直接修改 */
    public JSONObject data() {
        return data;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                daemon(() -> serve(s));
            } catch (IOException e) {
                // stop() 关闭了 server
            }
        }
    }

    /**
     * 一个连接只答一个请求，答完即关闭（Connection: close）。不用 com.sun.net.httpserver，
     * 因为它把回答头名改写成 "Content-type"，而阿里云 SDK 只认 "Content-Type"。
     */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = line(in).split(" ");
            if (request.length < 2) {
                return;
            }
            int length = 0;
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                if (h.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(h.substring(15).trim());
                }
            }
            byte[] body = in.readNBytes(length);
            // 经代理来的短信请求，请求行里是完整地址 http://sms.aliyuncs.com/?...，路径为 "/"
            URI uri = new URI(request[1]);
            Object[] reply = handle(request[0], uri, body);
            byte[] out = reply[2] instanceof byte[] ? (byte[]) reply[2] : ((String) reply[2]).getBytes(StandardCharsets.UTF_8);
            OutputStream os = s.getOutputStream();
            os.write(("HTTP/1.1 " + reply[0] + (reply[0].equals(200) ? " OK" : " Error") + "\r\nContent-Type: " + reply[1]
                    + "\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            os.write(out);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                b.write(c);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    /** 返回 {状态码, Content-Type, 回答体（String 或 byte[]）} */
    private Object[] handle(String method, URI uri, byte[] body) throws IOException {
        String path = uri.getPath();
        if (path.startsWith("/oss/")) {
            return oss(method, path.substring(5), body);
        }
        Map<String, String> p = form(uri.getRawQuery());
        p.putAll(form(new String(body, StandardCharsets.UTF_8)));
        if (path.equals("/")) {
            return sms(p);
        }
        String out;
        synchronized (data) {
            out = api(path.substring(1), p);
        }
        return new Object[]{out == null ? 404 : 200, "application/json;charset=UTF-8", out == null ? "" : out};
    }

    private String api(String name, Map<String, String> p) {
        String uid = str(p, "userId");
        JSONObject user = data.getJSONObject("users").getJSONObject(uid);
        switch (name) {
            case "useradd": {
                JSONObject u = new JSONObject();
                u.put("id", newId());
                for (String k : new String[]{"phone", "verificationPhone", "name", "danyuan", "remark"}) {
                    u.put(k, "");
                }
                u.put("time", now());
                u.put("mianJi", 0);
                u.put("queShiFlag", 0);
                u.put("phoneInfo", str(p, "phoneInfo"));
                data.getJSONObject("users").put(u.getString("id"), u);
                return ok("useradd", u);
            }
            case "userget":
                if (user == null) {
                    return ERROR;
                }
                // 用户查过却没有的单元（queShiFlag 1）现在已录入：报告 2，app 随后按 danyuan 重新取单元
                if (user.getIntValue("queShiFlag") == 1 && unit(user.getString("danyuan").split("/", -1)) != null) {
                    user.put("queShiFlag", 2);
                }
                return ok("useradd", user);
            case "version": {
                JSONObject v = data.getJSONObject("version");
                JSONObject r = new JSONObject();
                r.put("url", base + "/oss/" + v.getString("apk"));
                r.put("isnew", compareVersion(str(p, "version"), v.getString("name")) < 0);
                r.put("force", v.getBooleanValue("force"));
                return ok("version", r);
            }
            case "appconfigs":
            case "taocanlist":
            case "gexingbaolist":
            case "gongzhanglist":
            case "lingganlist":
            case "yusuanmobanlist":
                return ok(name, data.get(name));
            case "taocaninfolist":
                return ok("taocaninfo", data.get("taocaninfo"));
            case "layoutconfiglist":
                return ok("layoutconfigs", data.get("layoutconfigs"));
            case "pinpaihuodonglist":
                return ok("huodonglist", data.get("pinpaihuodong"));
            case "youhuihuodonglist":
                return ok("huodonglist", data.get("youhuihuodong"));
            case "gongzhangdetail":
                return found("gongzhangdetail", find("gongzhangdetail", "gongZhang_id", str(p, "gongzhang_id")));
            case "jiancaicompany":
                return found("jiancaicompany", find("jiancaicompany", "name", str(p, "jiancaicompany")));
            case "pinpaipaihangbang": {
                String leiXin = str(p, "pinPaiLeiXin");
                JSONArray r = new JSONArray();
                for (JSONObject b : list("pinpai")) {
                    if (leiXin.isEmpty() || leiXin.equals("all") || leiXin.equals(b.getString("pinPaiLeiXin"))) {
                        r.add(b);
                    }
                }
                return ok("pinpaipaipangbang", r);
            }
            case "pinpaichanpinlist": {
                String leiXing = str(p, "pinPaiLeiXing");
                JSONArray r = new JSONArray();
                for (JSONObject c : list("jiancai")) {
                    if (c.getString("pinPai").equals(str(p, "pinpai"))
                            && (leiXing.isEmpty() || leiXing.equals(c.getString("jianCaiLeiXing")))
                            && (!"1".equals(p.get("isTeJia")) || c.getBooleanValue("isTeJia"))
                            && (!"1".equals(p.get("isYouHui")) || c.getBooleanValue("isYouHui"))) {
                        r.add(c);
                    }
                }
                return ok("pinpaichanpinlist", r);
            }
            case "danyuaninfo": {
                String[] key = {str(p, "xiaoquName"), str(p, "dongHao"), str(p, "danYuanHao")};
                JSONObject unit = unit(key);
                if (user != null) {
                    user.put("danyuan", String.join("/", key));
                    user.put("queShiFlag", unit == null ? 1 : 0);
                    if (unit != null) {
                        user.put("mianJi", unit.get("jianZhuMianJi"));
                    }
                }
                return found("danyuaninfo", unit);
            }
            case "xiaoqunamelist":
                return ok(name, distinct("xiaoQuName", null, null));
            case "donghaolist":
                return ok(name, distinct("dongHao", str(p, "xiaoquName"), null));
            case "danyuanhaolist":
                return ok(name, distinct("danYuanHao", str(p, "xiaoquName"), str(p, "dongHao")));
            case "customlingganget":
                return ok(name, mine("customlinggan", "userId", uid, str(p, "phone")));
            case "customlingganadd": {
                JSONObject c = new JSONObject();
                for (String k : new String[]{"name", "phone", "remark", "failureUrls"}) {
                    c.put(k, str(p, k));
                }
                c.put("id", newId());
                c.put("urls", "");
                c.put("taoCanGeXingBao", "");
                c.put("time", now());
                c.put("userId", uid);
                data.getJSONArray("customlinggan").add(c);
                learnPhone(user, c.getString("phone"));
                return ok("customlingganadd", c);
            }
            case "customlingganupdate": {
                JSONObject c = find("customlinggan", "id", str(p, "id"));
                if (c == null) {
                    return result(false);
                }
                String urls = c.getString("urls");
                c.put("urls", urls.isEmpty() ? str(p, "url") : urls + ";" + str(p, "url"));
                String failure = str(p, "failureUrl");
                String failures = c.getString("failureUrls");
                c.put("failureUrls", failures.contains(failure + ";") ? failures.replace(failure + ";", "") : failures.replace(failure, ""));
                return result(true);
            }
            case "customlinggandel":
                return result(remove("customlinggan", str(p, "id"), "userId", uid));
            case "wishlistop":
                return wishList(p, uid, user);
            case "yuyueadd": {
                JSONObject y = new JSONObject();
                y.putAll(p);
                y.remove("Appversion");
                for (String k : new String[]{"jianZhuMianJi", "yuGuJia", "danJia"}) {
                    y.put(k, number(str(p, k)));
                }
                y.put("gongZhangId", (int) number(str(p, "gongZhangId")));
                y.put("jinDuState", (int) number(str(p, "jinDuState")));
                y.put("id", newId());
                data.getJSONArray("yuyue").add(y);
                learnPhone(user, str(p, "userPhone"));
                if (user != null && !str(p, "userName").isEmpty()) {
                    user.put("name", str(p, "userName"));
                }
                return ok("yuyueadd", y);
            }
            case "useryusuangconfigsupdate": {
                // 记录之间以两个字符 "\n" 分隔，每条为 目录:建材类型:配置值
                JSONArray configs = new JSONArray();
                for (String record : str(p, "configs").split("\\\\n")) {
                    String[] f = record.split(":", 3);
                    if (f.length >= 2) {
                        JSONObject c = new JSONObject();
                        c.put("muLuName", f[0]);
                        c.put("jianCaiLeiXingName", f[1]);
                        c.put("configs", f.length == 3 ? f[2] : "");
                        configs.add(c);
                    }
                }
                data.getJSONObject("yusuanconfigs").put(uid, configs);
                return result(true);
            }
            case "userClientStatistics": {
                JSONObject stats = data.getJSONObject("statistics");
                if (!stats.containsKey(uid)) {
                    stats.put(uid, new JSONArray());
                }
                stats.getJSONArray(uid).add(str(p, "opStatistics"));
                return result(true);
            }
            default:
                return null;
        }
    }

    /** 心愿单：op = get / add / modify / del */
    private String wishList(Map<String, String> p, String uid, JSONObject user) {
        switch (str(p, "op")) {
            case "get":
                return ok("wishlist", mine("wishlist", "user_id", uid, str(p, "phone")));
            case "add": {
                JSONObject w = new JSONObject();
                for (String k : new String[]{"phone", "pinpai", "xinghao", "mendian", "yuanjia", "remark", "failureUrl"}) {
                    w.put(k, str(p, k));
                }
                w.put("id", newId());
                w.put("picture", str(p, "url"));
                w.put("yuohuijia", "");
                w.put("time", now());
                w.put("user_id", uid);
                w.put("state", 0);
                data.getJSONArray("wishlist").add(w);
                learnPhone(user, w.getString("phone"));
                return ok("wishlistentity", w);
            }
            case "modify": {
                JSONObject w = find("wishlist", "id", str(p, "id"));
                if (w != null) {
                    w.put("picture", str(p, "url"));
                    w.put("failureUrl", str(p, "failureUrl"));
                }
                return found("wishlistentity", w);
            }
            case "del":
                return result(remove("wishlist", str(p, "id"), "user_id", uid));
            default:
                return ERROR;
        }
    }

    /** 按 小区/栋号/单元号 找单元，返回合并了户型尺寸的完整单元数据 */
    private JSONObject unit(String[] key) {
        if (key.length != 3) {
            return null;
        }
        for (JSONObject u : list("danyuan")) {
            if (key[0].equals(u.getString("xiaoQuName")) && key[1].equals(u.getString("dongHao")) && key[2].equals(u.getString("danYuanHao"))) {
                JSONObject r = new JSONObject();
                JSONObject layout = data.getJSONObject("huxing").getJSONObject(u.getString("huXing"));
                if (layout != null) {
                    r.putAll(layout);
                }
                r.putAll(u);
                return r;
            }
        }
        return null;
    }

    private Set<String> distinct(String field, String xiaoQu, String dong) {
        Set<String> r = new LinkedHashSet<String>();
        for (JSONObject u : list("danyuan")) {
            if ((xiaoQu == null || xiaoQu.equals(u.getString("xiaoQuName"))) && (dong == null || dong.equals(u.getString("dongHao")))) {
                r.add(u.getString(field));
            }
        }
        return r;
    }

    /** 该用户的记录：按 userId（不是 -1 时）或手机号匹配 */
    private JSONArray mine(String listName, String userField, String uid, String phone) {
        JSONArray r = new JSONArray();
        for (JSONObject o : list(listName)) {
            if ((!uid.isEmpty() && !uid.equals("-1") && uid.equals(o.getString(userField)))
                    || (!phone.isEmpty() && phone.equals(o.getString("phone")))) {
                r.add(o);
            }
        }
        return r;
    }

    private boolean remove(String listName, String id, String userField, String uid) {
        JSONObject o = find(listName, "id", id);
        return o != null && uid.equals(o.getString(userField)) && data.getJSONArray(listName).remove(o);
    }

    private JSONObject find(String listName, String field, String value) {
        for (JSONObject o : list(listName)) {
            if (value.equals(o.getString(field))) {
                return o;
            }
        }
        return null;
    }

    private JSONObject[] list(String name) {
        return data.getJSONArray(name).toArray(new JSONObject[0]);
    }

    /** 经短信验证的号码（11 位）记为该用户的手机号，userget 时一并返回 */
    private static void learnPhone(JSONObject user, String phone) {
        if (user != null && phone.length() == 11) {
            user.put("phone", phone);
            user.put("verificationPhone", phone);
        }
    }

    private String newId() {
        int id = data.getIntValue("nextId");
        data.put("nextId", id + 1);
        return String.valueOf(id);
    }

    private static String ok(String key, Object value) {
        JSONObject r = new JSONObject();
        r.put("response", "success");
        r.put(key, value);
        return r.toJSONString();
    }

    private static String found(String key, Object value) {
        return value == null ? ERROR : ok(key, value);
    }

    private static String result(boolean b) {
        return "{\"response\":\"success\",\"result\":\"" + b + "\"}";
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Double.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> r = new HashMap<String, String>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                r.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return r;
    }

    /** 对象存储：/oss/<key> 的 PUT 保存、GET 读取、DELETE 删除 */
    private Object[] oss(String method, String key, byte[] body) {
        // Requests are never checked for the Authorization signature that the OSS SDK sends. Any
        // PUT, GET or DELETE is accepted here, whereas Alibaba Cloud OSS verifies that signature
        // unless the bucket's ACL allows anonymous access.
        byte[] found = null;
        if (method.equals("PUT")) {
            objects.put(key, body);
            found = new byte[0];
        } else if (method.equals("GET")) {
            found = objects.get(key);
        } else if (method.equals("DELETE") && objects.remove(key) != null) {
            found = new byte[0];
        }
        // The Content-Type here depends only on the key's suffix: .png gives image/png and
        // anything else gives octet-stream. OSS instead returns the Content-Type given at upload.
        // serve also sends no ETag or other OSS headers, only Content-Type, Content-Length and
        // Connection.
        return new Object[]{found == null ? 404 : 200, key.endsWith(".png") ? "image/png" : "application/octet-stream",
                found == null ? new byte[0] : found};
    }

    /** 阿里云短信 SingleSendSms 的替身：记下验证码，按 SDK 期望回答 JSON 的 RequestId 和 Model */
    private Object[] sms(Map<String, String> p) {
        JSONObject r = new JSONObject();
        r.put("RequestId", UUID.randomUUID().toString());
        // Only Action and RecNum are checked. The request signature, AccessKey, SignName and
        // TemplateCode, which the real Alibaba Cloud SMS service verifies, are ignored. No message
        // is sent; the code is only stored for smsCode.
        if (!"SingleSendSms".equals(p.get("Action")) || str(p, "RecNum").isEmpty()) {
            r.put("Code", "InvalidParameter");
            r.put("Message", "need Action=SingleSendSms and RecNum");
            return new Object[]{400, "application/json", r.toJSONString()};
        }
        JSONObject param = JSON.parseObject(str(p, "ParamString"));
        for (String phone : str(p, "RecNum").split(",")) {
            smsCodes.put(phone, param == null ? "" : param.getString("code"));
        }
        r.put("Model", UUID.randomUUID().toString());
        return new Object[]{200, "application/json", r.toJSONString()};
    }

    /** seed 数据里出现的每个图片 key（images/...，多个以 ; 分隔）放一张纯色 PNG */
    private void addImages(Object node) throws IOException {
        if (node instanceof Map) {
            for (Object v : ((Map<?, ?>) node).values()) {
                addImages(v);
            }
        } else if (node instanceof Iterable) {
            for (Object v : (Iterable<?>) node) {
                addImages(v);
            }
        } else if (node instanceof String) {
            for (String key : ((String) node).split(";")) {
                if (key.startsWith("images/") && !objects.containsKey(key)) {
                    objects.put(key, png(0xff000000 | (key.hashCode() & 0x7f7f7f) + 0x404040));
                }
            }
        }
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 120];
        Arrays.fill(pixels, rgb);
        img.setRGB(0, 0, 160, 120, pixels, 0, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
