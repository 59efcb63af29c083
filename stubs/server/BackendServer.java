// Stand-in for the app's backend (issue 4): every endpoint the app calls, served on 127.0.0.1 by the
// JDK's HTTP server; document work in Work, shipped data in stubs/server/data. No Android classes.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final Gson GSON = new Gson();
    private static final Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
    private static final int PAGE_SIZE = 20;
    private static final long DAY = 86_400_000L;

    private final File dataDir;
    private final File store;
    private final Work work;
    private final HttpServer http;
    private final ExecutorService jobs;
    private final ExecutorService requests;
    private final String baseUrl;
    private final JsonObject app;
    private final JsonObject catalogue;
    private final JsonArray faq;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1);
    private final Map<String, Route> routes = new HashMap<>();

    // State, guarded by this.
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, UFile> files = new LinkedHashMap<>();
    private final Map<String, Job> jobsByToken = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> editorKeys = new HashMap<>();

    private BackendServer(File dataDir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            // POI logs through log4j-api; without a provider it prints a warning on first use.
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
        this.dataDir = dataDir.getAbsoluteFile();
        this.store = new File(this.dataDir, "store");
        store.mkdirs();
        work = new Work(new File(this.dataDir, "tmp"));
        app = data("app.json").getAsJsonObject();
        catalogue = data("templates.json").getAsJsonObject();
        faq = data("faq.json").getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        requests = Executors.newCachedThreadPool(daemon("server-http"));
        jobs = Executors.newFixedThreadPool(2, daemon("server-job"));
        http.setExecutor(requests);
        http.createContext("/", this::handle);
        routes();
    }

    /** Starts the server on a free loopback port; its state files live under dataDir. */
    public static BackendServer start(File dataDir) throws IOException {
        BackendServer s = new BackendServer(dataDir);
        s.http.start();
        log("listening on " + s.baseUrl + ", data in " + s.dataDir);
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        jobs.shutdownNow();
        requests.shutdownNow();
    }

    /** Test hook: marks an order paid; its user's VIP time grows by the plan's days. */
    public synchronized void markOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.status == 1) return;
        o.status = 1;
        User u = users.get(o.userId);
        if (u != null) u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + o.days * DAY;
        log("order " + orderNo + " marked paid");
    }

    /**
     * Test hook: replaces a value of app.json in memory, e.g. ("config.showSplashAd", "true") or
     * ("ads.launch", "[...]"); returns the value it replaced, as JSON, for the test to put back.
     */
    public synchronized String setData(String path, String json) {
        String[] keys = path.split("\\.");
        JsonObject o = app;
        for (int i = 0; i < keys.length - 1; i++) o = o.getAsJsonObject(keys[i]);
        JsonElement old = o.get(keys[keys.length - 1]);
        o.add(keys[keys.length - 1], JsonParser.parseString(json));
        return String.valueOf(old);
    }

    /** Test hook: the last SMS code "sent" to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        on("api/app/getConfig", this::getConfig);
        on("api/user/loginByUserToken", r -> {
            User u = userOrNull(r);
            String sid = r.session();
            if (u == null) {
                u = newUser();
                sid = newSession(u);
            }
            return userData(u, sid);
        });
        on("api/user/getVerifyCode", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(1, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(mobile, code);
            lastSms.put(mobile, code);
            log("SMS code for " + mobile + ": " + code);
            Files.writeString(new File(dataDir, "sms-codes.txt").toPath(), mobile + " " + code + "\n",
                    StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return "验证码已发送";
        });
        on("api/user/loginByMobile", r -> {
            String mobile = r.s("mobile");
            String code = smsCodes.get(mobile);
            if (code == null || !code.equals(r.s("verifyCode"))) throw new ApiError(1, "验证码错误");
            smsCodes.remove(mobile);
            User u = signIn(r, x -> mobile.equals(x.mobile), x -> {
                x.mobile = mobile;
                x.nickName = "用户" + mobile.substring(7);
            });
            return userData(u, newSession(u));
        });
        on("api/user/loginOrBindByWxCode", r -> {
            String code = r.s("code");
            if (code.isEmpty()) throw new ApiError(1, "授权失败");
            String openid = "o" + md5(code).substring(0, 20);
            User u = signIn(r, x -> openid.equals(x.wxOpenid), x -> {
                x.wxOpenid = openid;
                x.nickName = "微信用户" + x.id;
            });
            return userData(u, newSession(u));
        });
        on("api/user/logout", r -> {
            User u = user(r);
            if (r.i("isCloseAccount", 0) == 1) {
                users.remove(u.id);
                sessions.values().removeIf(id -> id == u.id);
                for (UFile f : new ArrayList<>(files.values())) if (f.userId == u.id) deleteFile(f);
                log("account " + u.id + " closed");
            } else {
                sessions.remove(r.session());
            }
            return "ok";
        });
        on("api/user/getUserFreeCount", r -> Map.of("freeCount", user(r).freeCount));
        on("api/user/addUserFree", r -> {
            User u = user(r);
            if (u.freeCount > 0) u.freeCount--;
            return Map.of("freeCount", u.freeCount);
        });
        on("api/user/feedback", r -> {
            if (r.s("data").isBlank()) throw new ApiError(1, "请填写反馈内容");
            feedback(user(r), r.s("data"), r.s("contacts"), r.s("type"));
            return "ok";
        });
        on("api/ad/view", r -> {
            JsonElement list = app.getAsJsonObject("ads").get(r.s("key"));
            return list == null ? List.of() : expand(list);
        });
        on("api/office/getAppProblem", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement group : faq) {
                List<Object> problems = new ArrayList<>();
                for (JsonElement p : group.getAsJsonObject().getAsJsonArray("problemList")) {
                    JsonObject q = p.getAsJsonObject();
                    problems.add(Map.of("question", q.get("question").getAsString(),
                            "answer", imageUrl("t", q.get("answer").getAsString())));
                }
                out.add(Map.of("title", group.getAsJsonObject().get("title").getAsString(), "problemList", problems));
            }
            return out;
        });

        // user files
        on("api/office/getCategoryList", r -> expand(app.get("categories")));
        on("api/office/getUserFileList", r -> {
            User u = user(r);
            int category = r.i("categoryId", 0);
            boolean byModify = r.i("theOrder", 1) == 2;
            String keyword = r.s("keyword").toLowerCase(Locale.ROOT);
            List<UFile> list = new ArrayList<>();
            for (UFile f : files.values()) {
                if (f.userId == u.id && (category == 0 || category == category(f.name))
                        && f.name.toLowerCase(Locale.ROOT).contains(keyword)) list.add(f);
            }
            list.sort((a, b) -> byModify ? Long.compare(b.modified, a.modified) : Long.compare(b.created, a.created));
            List<Object> rows = new ArrayList<>();
            for (UFile f : list) rows.add(fileJson(f));
            return page(rows, r.i("page", 1));
        });
        on("api/office/reFileNameById", r -> {
            UFile f = ownFile(r, r.s("fileId"));
            String name = r.s("name").trim();
            if (name.isEmpty()) throw new ApiError(1, "文件名不能为空");
            String ext = Work.ext(f.name);
            f.name = ext.isEmpty() ? name : name + "." + ext;
            f.modified = System.currentTimeMillis();
            return "ok";
        });
        on("api/office/delUserFileById", r -> {
            deleteFile(ownFile(r, r.s("fileId")));
            return "ok";
        });
        on("api/office/delFileByIds", r -> {
            Object ids = r.p.get("ids");
            if (!(ids instanceof List<?> list)) throw new ApiError(1, "ids 缺失");
            for (Object id : list) deleteFile(ownFile(r, Req.str(id)));
            return "ok";
        });
        on("api/office/uploadFile", r -> {
            Part part = r.file("file");
            File tmp = part.write(new File(work_tmp(), token()));
            UFile f = addFile(user(r), part.name, tmp);
            tmp.delete();
            return Map.of("fileId", f.id, "fileName", f.name);
        });
        on("api/office/uploadFileByUrl", r -> {
            File local = ownUrl(r.s("fileUrl"));
            if (local == null) throw new ApiError(1, "只能保存本服务的文件");
            String path = URI.create(r.s("fileUrl")).getPath();
            UFile f = addFile(user(r), URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8), local);
            return Map.of("fileId", f.id, "fileName", f.name);
        });
        on("api/office/getDownloadUrl", r -> Map.of("downloadUrl", url(ownFile(r, r.s("fileId")).rel)));

        // conversions
        on("api/office/fileTransfor", this::fileTransfor);
        on("api/office/imageTransfor", this::imageTransfor);
        on("api/office/getFileUrlByToken", r -> {
            Job job = jobsByToken.get(r.s("token"));
            if (job == null || job.userId != user(r).id) throw new ApiError(1, "转换任务不存在");
            if (job.error != null) throw new ApiError(1, "转换失败：" + job.error);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("token", job.token);
            out.put("fileName", r.s("fileName").isEmpty() ? job.fileName : r.s("fileName"));
            out.put("userId", String.valueOf(job.userId));
            out.put("fileUrl", "");
            if (job.result != null) {
                // The converted file takes the name that the app asks for.
                if (!r.s("fileName").isEmpty()) job.result.name = r.s("fileName");
                out.put("fileUrl", url(job.result.rel));
                out.put("fileId", job.result.id);
            }
            if (job.images != null) out.put("imageList", job.images);
            return out;
        });

        // recognition (slow work runs outside the lock)
        heavy("api/office/discernWords", r -> {
            int type = r.i("type", 1);
            if (type != 1 && type != 2 && type != 7) throw new ApiError(1, "不支持的识别类型");
            requireUser(r);
            List<String> lines = work.ocrLines(work.tempImage(Work.decodeImage(r.s("imageBase64Str"))));
            if (type != 2) {
                List<Object> content = new ArrayList<>();
                for (String line : lines) content.add(Map.of("words", line));
                return Map.of("content", content);
            }
            Map<String, String> fields = new LinkedHashMap<>();
            for (String line : lines) {
                String[] kv = line.split("[:：]", 2);
                if (kv.length == 2 && !kv[0].isBlank()) fields.put(kv[0].trim(), kv[1].trim());
            }
            if (fields.isEmpty() && !lines.isEmpty()) fields.put("内容", String.join("\n", lines));
            return Map.of("content", fields);
        });
        heavy("api/office/getExcel", r -> {
            requireUser(r);
            List<List<String>> table = work.ocrTable(work.tempImage(Work.decodeImage(r.s("image"))));
            if (table.isEmpty()) throw new ApiError(1, "没有识别到表格内容");
            String dir = "ocr/" + token();
            File xlsx = new File(store, dir + "/表格识别.xlsx");
            xlsx.getParentFile().mkdirs();
            work.writeXlsx(List.of(table), xlsx);
            StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>表格识别</title></head>"
                    + "<body><table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">");
            for (List<String> row : table) {
                html.append("<tr>");
                for (String cell : row) html.append("<td>").append(esc(cell)).append("</td>");
                html.append("</tr>");
            }
            Files.writeString(new File(store, dir + "/preview.html").toPath(), html.append("</table></body></html>"));
            return Map.of("excel", url(dir + "/表格识别.xlsx"), "preview", url(dir + "/preview.html"));
        });
        heavy("api/office/removeNotes", r -> {
            requireUser(r);
            byte[] jpeg = work.whitenColour(work.tempImage(Work.decodeImage(r.s("imageBaseStr"))));
            return Map.of("imageBaseStr", Base64.getEncoder().encodeToString(jpeg));
        });

        // templates and editor
        on("api/office/getTemplateCategoryList", r -> {
            List<Object> categories = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                List<Object> subs = new ArrayList<>();
                for (JsonElement s : c.getAsJsonArray("sub")) {
                    subs.add(Map.of("name", s.getAsJsonObject().get("name").getAsString(),
                            "templateist", templates(s.getAsJsonObject().getAsJsonArray("templates"))));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("appId", 1);
                m.put("id", c.get("id").getAsInt());
                m.put("imageUrl", expand(c.get("image")));
                m.put("intro", c.get("intro").getAsString());
                m.put("isHot", c.get("isHot").getAsInt());
                m.put("name", c.get("name").getAsString());
                m.put("parentId", 0);
                m.put("platform", "android");
                m.put("subCategoryList", subs);
                categories.add(m);
            }
            List<Object> topics = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("topics")) {
                JsonObject t = e.getAsJsonObject();
                topics.add(Map.of("name", t.get("name").getAsString(), "imageUrl", expand(t.get("image")),
                        "templateist", templates(t.getAsJsonArray("templates"))));
            }
            return Map.of("categoryList", categories, "topicList", topics);
        });
        on("api/office/searchFileTemplate", r -> {
            String keyword = r.s("keyword").trim().toLowerCase(Locale.ROOT);
            List<Object> out = new ArrayList<>();
            for (JsonElement t : catalogue.getAsJsonArray("templates")) {
                if (t.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                    out.add(templateJson(t.getAsJsonObject()));
                }
            }
            return out;
        });
        on("api/office/openTemplateById", r -> {
            JsonObject t = template(r.i("templateId", -1));
            if (t == null) throw new ApiError(1, "模板不存在");
            UFile f = addFile(user(r), t.get("name").getAsString() + "." + t.get("kind").getAsString(), templateFile(t));
            return Map.of("fileId", f.id, "fileName", f.name);
        });
        on("api/onlyoffice/forceSave", r -> {
            UFile f = files.get(editorKeys.get(r.s("fileKey")));
            if (f == null) throw new ApiError(1, "未知的文档");
            f.modified = System.currentTimeMillis();
            f.version++;
            return "ok";
        });

        // VIP and orders
        on("api/order/getPrice", r -> {
            String scheme = r.s("scheme").equals("Guidepayment") ? "Guidepayment" : "";
            List<Object> prices = new ArrayList<>();
            for (JsonElement e : app.getAsJsonArray("prices")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("scheme").getAsString().equals(scheme)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("currency", "CNY");
                m.put("discountPrice", p.get("discountPrice").getAsString());
                m.put("iapProductId", "");
                m.put("iapType", "");
                m.put("id", p.get("id").getAsInt());
                m.put("image", "");
                m.put("imageSelected", "");
                m.put("initialPrice", p.get("initialPrice").getAsString());
                m.put("intro", p.get("intro").getAsString());
                m.put("isIap", 0);
                m.put("name", p.get("name").getAsString());
                m.put("payCoupon", "");
                m.put("payCouponId", 0);
                m.put("payCouponMoney", 0);
                m.put("payCouponName", "");
                m.put("priceType", 1);
                m.put("quantity", p.get("days").getAsInt());
                m.put("rate", 1.0);
                m.put("remark", p.get("remark").getAsString());
                m.put("scene", "");
                m.put("scheme", scheme);
                m.put("versionList", "");
                m.put("select", false);
                prices.add(m);
            }
            List<Object> ways = new ArrayList<>();
            for (JsonElement e : app.getAsJsonArray("payWays")) {
                JsonObject way = expand(e).getAsJsonObject();
                way.addProperty("select", false);
                ways.add(way);
            }
            return Map.of("payPrices", prices, "payWays", ways, "thePrices", prices, "theWays", ways);
        });
        on("api/order/getCoupons", r -> {
            JsonArray list = app.getAsJsonObject("coupons").getAsJsonArray(r.s("scheme"));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : list == null ? new JsonArray() : list) {
                JsonObject c = e.getAsJsonObject();
                out.add(Map.of("id", c.get("id").getAsInt(), "money", c.get("money").getAsInt(),
                        "name", c.get("name").getAsString(), "remark", c.get("remark").getAsString(), "activate", false,
                        "configJson", Map.of("createTime", System.currentTimeMillis(), "intro", c.get("intro").getAsString(),
                                "remark", c.get("remark").getAsString(), "validTime", c.get("validTime").getAsLong(),
                                "minPrice", c.get("minPrice").getAsInt())));
            }
            return Map.of("scheme", r.s("scheme"), "payCoupons", out);
        });
        on("api/pay/createOrder", this::createOrder);
        on("api/order/queryOrder", r -> {
            User u = user(r);
            Order o = orders.get(r.s("orderNo"));
            if (o == null || o.userId != u.id) throw new ApiError(1, "订单不存在");
            return Map.of("isLogin", u.guest ? 0 : 1, "orderNo", o.orderNo, "orderStatus", o.status,
                    "vipIsValid", vip(u) ? 1 : 0, "vipTime", vipTime(u));
        });

        // customer chat: plain bodies except the page list
        on("api/customer/getNoReadCount", r -> new Plain(Map.of("msgCount", String.valueOf(user(r).unread))));
        on("api/customer/getIsArtificial", r -> new Plain(Map.of("isArtificial", user(r).artificial)));
        on("api/customer/getUserChatList", r -> {
            User u = user(r);
            if (u.chat.isEmpty()) {
                List<String> questions = new ArrayList<>();
                for (JsonElement g : faq) {
                    for (JsonElement p : g.getAsJsonObject().getAsJsonArray("problemList")) {
                        questions.add(p.getAsJsonObject().get("question").getAsString());
                    }
                }
                chat(u, 1, 3, 2, String.join("&", questions.subList(0, Math.min(5, questions.size()))), "");
            }
            u.unread = 0;
            int pageNo = Math.max(1, r.i("page", 1));
            int end = Math.max(0, u.chat.size() - (pageNo - 1) * PAGE_SIZE);
            return new Page(new ArrayList<Object>(u.chat.subList(Math.max(0, end - PAGE_SIZE), end)), pageNo, u.chat.size());
        });
        on("api/customer/userSendMsg", r -> {
            sendMsg(user(r), r.i("type", 2), r.s("content"));
            return new Plain("ok");
        });
        on("api/customer/upUserServiceStatus", r -> {
            log("chat status " + r.s("type") + " for reply " + r.s("appProblemReplyId") + " of user " + user(r).id);
            return new Plain("ok");
        });
        on("api/customer/getImageFileUrl", r -> {
            User u = user(r);
            List<String> urls = new ArrayList<>();
            for (Part p : r.files.getOrDefault("imageFile", List.of())) urls.add(url(chatUpload(u, p)));
            return new Plain(urls);
        });
        on("api/customer/getVideoFileUrl", r -> new Plain(Map.of("videoFileUrl", url(chatUpload(user(r), r.file("videoFile"))))));
    }

    private Object getConfig(Req r) {
        Map<String, Object> c = GSON.fromJson(app.get("config"), MAP);
        User u = userOrNull(r);
        boolean vip = u != null && vip(u);
        c.put("vipIsValid", vip ? 1 : 0);
        c.put("isDeviceLogin", u == null || u.guest);
        c.put("vipTime", u == null ? "" : vipTime(u));
        return c;
    }

    private Object createOrder(Req r) {
        User u = user(r);
        JsonObject price = find(app.getAsJsonArray("prices"), r.i("payPriceId", -1));
        JsonObject way = find(app.getAsJsonArray("payWays"), r.i("payWayId", -1));
        if (price == null || way == null) throw new ApiError(1, "套餐或支付方式不存在");
        int money = price.get("discountPrice").getAsInt();
        int couponId = r.i("couponId", -1);
        for (Map.Entry<String, JsonElement> scheme : app.getAsJsonObject("coupons").entrySet()) {
            JsonObject c = find(scheme.getValue().getAsJsonArray(), couponId);
            if (c != null && money >= c.get("minPrice").getAsInt()) money -= c.get("money").getAsInt();
        }
        Order o = new Order();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ids.getAndIncrement();
        o.userId = u.id;
        o.money = Math.max(1, money);
        o.days = price.get("days").getAsInt();
        orders.put(o.orderNo, o);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("money", o.money);
        out.put("orderNo", o.orderNo);
        if ("wxpay".equals(way.get("channel").getAsString())) {
            String nonce = token();
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String appid = app.getAsJsonObject("config").get("wxAppId").getAsString();
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appid", appid);
            pay.put("noncestr", nonce);
            pay.put("partnerid", "0000000000");
            pay.put("paypackage", "Sign=WXPay");
            pay.put("prepayid", "wx" + o.orderNo);
            pay.put("sign", md5(appid + nonce + o.orderNo + ts).toUpperCase(Locale.ROOT));
            pay.put("timestamp", ts);
            out.put("payParam", pay);
        } else {
            out.put("payUrl", baseUrl + "pay.html?orderNo=" + o.orderNo);
        }
        log("order " + o.orderNo + " created for user " + u.id + ", " + o.money + " cents, unpaid");
        return out;
    }

    // ---------------------------------------------------------------- conversions

    private static final List<String> WORD = List.of("doc", "docx", "wps", "odt", "rtf", "txt");
    private static final List<String> SHEET = List.of("xls", "xlsx", "et", "ods", "csv");
    private static final List<String> SLIDES = List.of("ppt", "pptx", "dps", "odp");

    private Object fileTransfor(Req r) throws IOException {
        User u = user(r);
        int type = r.i("fileType", 0);
        Part part = r.file("file");
        String ext = Work.ext(part.name);
        boolean ok = switch (type) {
            case 4 -> WORD.contains(ext);
            case 5 -> SHEET.contains(ext);
            case 6 -> SLIDES.contains(ext);
            case 1 -> ext.equals("pdf");
            case 7 -> ext.equals("pdf") || WORD.contains(ext) || SHEET.contains(ext) || SLIDES.contains(ext);
            default -> false;
        };
        if (!ok) throw new ApiError(1, "不支持的文件格式或转换类型");
        String base = safe(Work.baseName(part.name));
        Job job = newJob(u, base + (type == 1 ? ".docx" : type == 7 ? ".png" : ".pdf"));
        File dir = new File(work_tmp(), job.token);
        File in = part.write(new File(dir, "in." + ext));
        jobs.submit(() -> runJob(job, () -> {
            if (type == 1) {
                File out = new File(dir, base + ".docx");
                work.pdfToDocx(in, out);
                finish(job, out, null);
            } else if (type == 7) {
                File pdf = ext.equals("pdf") ? in : work.office(in, "pdf", dir);
                List<String> urls = new ArrayList<>();
                String rel = "jobs/" + job.token;
                for (File img : work.pdfToImages(pdf, new File(store, rel), "page")) urls.add(url(rel + "/" + img.getName()));
                finish(job, null, urls);
            } else {
                File pdf = work.office(in, "pdf", dir);
                File named = new File(dir, base + ".pdf");
                Files.move(pdf.toPath(), named.toPath(), StandardCopyOption.REPLACE_EXISTING);
                finish(job, named, null);
            }
        }));
        return Map.of("token", job.token, "fileName", job.fileName);
    }

    private Object imageTransfor(Req r) throws IOException {
        User u = user(r);
        int type = r.i("fileType", 0);
        String ext = switch (type) {
            case 9 -> "pdf";
            case 2 -> "xlsx";
            case 1 -> "docx";
            default -> throw new ApiError(1, "不支持的转换类型");
        };
        List<Part> parts = r.files.getOrDefault("files", List.of());
        if (parts.isEmpty()) throw new ApiError(1, "请选择图片");
        Job job = newJob(u, safe(Work.baseName(parts.get(0).name)) + "." + ext);
        File dir = new File(work_tmp(), job.token);
        List<File> images = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) images.add(parts.get(i).write(new File(dir, "in" + i + ".img")));
        jobs.submit(() -> runJob(job, () -> {
            File out = new File(dir, job.fileName);
            switch (type) {
                case 9 -> work.imagesToPdf(images, out);
                case 2 -> work.imagesToXlsx(images, out);
                default -> work.imagesToDocx(images, out);
            }
            finish(job, out, null);
        }));
        return Map.of("token", job.token, "fileName", job.fileName);
    }

    private interface Task {
        void run() throws Exception;
    }

    private void runJob(Job job, Task task) {
        File dir = new File(work_tmp(), job.token);
        try {
            task.run();
            log("job " + job.token + " done: " + job.fileName);
        } catch (Throwable t) {
            log("job " + job.token + " failed: " + t);
            synchronized (this) {
                job.error = t.getMessage() == null ? t.toString() : t.getMessage();
            }
        } finally {
            File[] left = dir.listFiles();
            for (File f : left == null ? new File[0] : left) f.delete();
            dir.delete();
        }
    }

    private synchronized Job newJob(User u, String fileName) {
        Job job = new Job();
        job.token = token();
        job.userId = u.id;
        job.fileName = fileName;
        jobsByToken.put(job.token, job);
        return job;
    }

    private synchronized void finish(Job job, File document, List<String> images) throws IOException {
        User u = users.get(job.userId);
        if (u == null) throw new IOException("account closed");
        if (document != null) job.result = addFile(u, document.getName(), document);
        job.images = images;
    }

    // ---------------------------------------------------------------- users and files

    private User newUser() {
        User u = new User();
        u.id = ids.getAndIncrement();
        u.nickName = "游客" + u.id;
        u.freeCount = app.get("freeCount").getAsInt();
        u.created = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    private String newSession(User u) {
        String sid = token();
        sessions.put(sid, u.id);
        return sid;
    }

    /** Signs in the account matching `known`, else turns the current guest (or a new user) into one via `bind`. */
    private User signIn(Req r, java.util.function.Predicate<User> known, java.util.function.Consumer<User> bind) {
        for (User x : users.values()) if (known.test(x)) return x;
        User u = userOrNull(r);
        if (u == null || !u.guest) u = newUser();
        u.guest = false;
        bind.accept(u);
        return u;
    }

    private User userOrNull(Req r) {
        Integer id = sessions.get(r.session());
        return id == null ? null : users.get(id);
    }

    private User user(Req r) {
        User u = userOrNull(r);
        if (u == null) throw new ApiError(1001, "请先登录");
        return u;
    }

    private synchronized void requireUser(Req r) {
        user(r);
    }

    private static boolean vip(User u) {
        return u.vipUntil > System.currentTimeMillis();
    }

    private static String vipTime(User u) {
        return u.vipUntil == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.vipUntil));
    }

    private Map<String, Object> userData(User u, String sid) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("appleName", "");
        user.put("avatar", "");
        user.put("bindApple", false);
        user.put("bindFacebook", false);
        user.put("bindMobile", !u.mobile.isEmpty());
        user.put("bindQq", false);
        user.put("bindWx", !u.wxOpenid.isEmpty());
        user.put("coinAmount", 0);
        user.put("downTime", "");
        user.put("email", "");
        user.put("fullVipTime", vipTime(u));
        user.put("id", u.id);
        user.put("intro", "");
        user.put("isGuest", u.guest ? 1 : 0);
        user.put("isPushDown", 0);
        user.put("lastLoginImei", "");
        user.put("mobile", u.mobile);
        user.put("nickName", u.nickName);
        user.put("qqName", "");
        user.put("shortVipTime", vipTime(u));
        user.put("userCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.created)));
        user.put("vipTime", vipTime(u));
        user.put("wxName", u.wxOpenid.isEmpty() ? "" : u.nickName);
        user.put("wxOpenid", u.wxOpenid);
        user.put("wxUnionid", "");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isLogin", u.guest ? 0 : 1);
        out.put("sessionid", sid);
        out.put("user", user);
        out.put("vipIsValid", vip(u) ? 1 : 0);
        out.put("vipTime", vipTime(u));
        return out;
    }

    private synchronized UFile addFile(User u, String name, File src) throws IOException {
        UFile f = new UFile();
        f.id = String.valueOf(ids.getAndIncrement());
        f.userId = u.id;
        f.name = name;
        String ext = Work.ext(name);
        f.rel = "u" + u.id + "/" + f.id + (ext.isEmpty() ? "" : "." + ext);
        File dest = new File(store, f.rel);
        dest.getParentFile().mkdirs();
        Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        f.created = f.modified = System.currentTimeMillis();
        files.put(f.id, f);
        return f;
    }

    private UFile ownFile(Req r, String id) {
        UFile f = files.get(id);
        if (f == null || f.userId != user(r).id) throw new ApiError(1, "文件不存在");
        return f;
    }

    private void deleteFile(UFile f) {
        files.remove(f.id);
        new File(store, f.rel).delete();
    }

    private static int category(String name) {
        String ext = Work.ext(name);
        if (WORD.contains(ext)) return 1;
        if (SHEET.contains(ext)) return 2;
        if (SLIDES.contains(ext)) return 3;
        if (ext.equals("pdf")) return 4;
        if (List.of("png", "jpg", "jpeg", "bmp", "gif", "webp").contains(ext)) return 5;
        return 6;
    }

    private Map<String, Object> fileJson(UFile f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("canDelete", "1");
        m.put("content", "");
        m.put("create_time", f.created);
        m.put("creator", String.valueOf(f.userId));
        m.put("deleted", "0");
        m.put("download_url", url(f.rel));
        m.put("duration", "");
        m.put("fileFolderId", 0);
        m.put("fileLocation", "");
        m.put("fileType", category(f.name));
        m.put("id", f.id);
        m.put("isTop", 0);
        m.put("modifier", String.valueOf(f.userId));
        m.put("modify_time", f.modified);
        m.put("name", f.name);
        m.put("originalFolderId", "");
        m.put("realName", f.rel.substring(f.rel.lastIndexOf('/') + 1));
        m.put("size", new File(store, f.rel).length());
        m.put("status", 1);
        m.put("version", f.version);
        return m;
    }

    private void feedback(User u, String data, String contacts, String type) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("time", System.currentTimeMillis());
        m.put("userId", u.id);
        m.put("type", type);
        m.put("contacts", contacts);
        m.put("data", data);
        Files.writeString(new File(dataDir, "feedback.jsonl").toPath(), GSON.toJson(m) + "\n",
                StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    // ---------------------------------------------------------------- chat

    private void chat(User u, int contentType, int userType, int type, String content, String replyId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ids.getAndIncrement());
        m.put("content", content);
        m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("contentType", contentType);
        m.put("userType", userType);
        m.put("type", type);
        m.put("appProblemReplyId", replyId);
        u.chat.add(m);
        if (userType != 1) u.unread++;
    }

    /** Stores a user message (1 suggestion, 2 text, 3 image URLs joined by '&', 4 video URL, 5 feedback) and answers it. */
    private void sendMsg(User u, int type, String content) throws IOException {
        if (content.isBlank()) throw new ApiError(1, "消息不能为空");
        switch (type) {
            case 3 -> {
                for (String image : content.split("&")) if (!image.isBlank()) chat(u, 2, 1, 3, image, "");
                return;
            }
            case 4 -> {
                chat(u, 3, 1, 4, content, "");
                return;
            }
            default -> chat(u, 1, 1, type, content, "");
        }
        if (type == 5) {
            feedback(u, content, "", "chat");
            chat(u, 1, 3, 4, "感谢您的反馈，我们会尽快处理。", "");
        } else if (content.trim().equals("人工服务")) {
            u.artificial = 1;
            chat(u, 1, 3, 6, "已为您转接人工客服，请稍候", "");
        } else {
            String text = content.trim();
            for (int g = 0; g < faq.size(); g++) {
                JsonArray problems = faq.get(g).getAsJsonObject().getAsJsonArray("problemList");
                for (int i = 0; i < problems.size(); i++) {
                    String q = problems.get(i).getAsJsonObject().get("question").getAsString();
                    if (text.contains(q) || (text.length() >= 2 && q.contains(text))) {
                        chat(u, 1, 3, 8, problems.get(i).getAsJsonObject().get("answer").getAsString(), g + "-" + i);
                        return;
                    }
                }
            }
            if (u.artificial != 1) chat(u, 1, 3, 7, "抱歉，没有找到相关问题的答案。您可以换个说法，或发送“人工服务”联系客服。", "");
        }
    }

    private String chatUpload(User u, Part p) throws IOException {
        String ext = Work.ext(p.name);
        String rel = "chat/u" + u.id + "/" + ids.getAndIncrement() + (ext.isEmpty() ? "" : "." + ext);
        p.write(new File(store, rel));
        return rel;
    }

    // ---------------------------------------------------------------- templates and data

    private JsonElement data(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) throw new IOException("missing server data " + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    /** Replaces "@img:text" strings with the URL of a picture of that text. */
    private JsonElement expand(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@img:")) {
            return new com.google.gson.JsonPrimitive(imageUrl("c", e.getAsString().substring(5)));
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(expand(x));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), expand(x.getValue()));
            return out;
        }
        return e;
    }

    private String imageUrl(String style, String text) {
        return baseUrl + "img/" + style + "/" + HexFormat.of().formatHex(text.getBytes(StandardCharsets.UTF_8)) + ".png";
    }

    private JsonObject template(int id) {
        return find(catalogue.getAsJsonArray("templates"), id);
    }

    private List<Object> templates(JsonArray ids) {
        List<Object> out = new ArrayList<>();
        for (JsonElement id : ids) out.add(templateJson(template(id.getAsInt())));
        return out;
    }

    private Map<String, Object> templateJson(JsonObject t) {
        return Map.of("id", t.get("id").getAsInt(), "name", t.get("name").getAsString(),
                "fileUrl", baseUrl + "templates/" + t.get("id").getAsInt() + "." + t.get("kind").getAsString());
    }

    /** The template's file, written by POI on first use. */
    private File templateFile(JsonObject t) throws IOException {
        File f = new File(dataDir, "templates/" + t.get("id").getAsInt() + "." + t.get("kind").getAsString());
        synchronized (catalogue) {
            if (!f.isFile()) {
                List<String> lines = new ArrayList<>();
                for (JsonElement l : t.getAsJsonArray("lines")) lines.add(l.getAsString());
                work.newOffice(t.get("kind").getAsString(), lines, f);
            }
        }
        return f;
    }

    private static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- HTTP

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(Handler handler, boolean heavy) {}

    private void on(String path, Handler h) {
        routes.put(path, new Route(h, false));
    }

    private void heavy(String path, Handler h) {
        routes.put(path, new Route(h, true));
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath().substring(1);
            if (path.startsWith("api/")) {
                api(ex, path);
            } else if (path.startsWith("store/")) {
                File f = local(path.substring(6));
                send(ex, 200, type(f.getName()), f.isFile() ? Files.readAllBytes(f.toPath()) : null);
            } else if (path.startsWith("templates/")) {
                JsonObject t = template(parseInt(Work.baseName(path.substring(10))));
                send(ex, 200, type(path), t == null ? null : Files.readAllBytes(templateFile(t).toPath()));
            } else if (path.matches("img/[ct]/[0-9a-f]{2,2000}\\.png")) {
                File f = new File(dataDir, "cache/" + path.replace('/', '_'));
                if (!f.isFile()) {
                    f.getParentFile().mkdirs();
                    String text = new String(HexFormat.of().parseHex(path.substring(6, path.length() - 4)), StandardCharsets.UTF_8);
                    Files.write(f.toPath(), Work.textImage(text, path.charAt(4) == 'c'));
                }
                send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
            } else if (path.equals("create.html") || path.equals("edit.html") || path.equals("pay.html")) {
                Req r = new Req(ex);
                r.p.putAll(query(ex.getRequestURI().getRawQuery()));
                String html;
                synchronized (this) {
                    html = path.equals("pay.html") ? payPage(r.s("orderNo")) : editorPage(r, path.equals("create.html"));
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/plain", null);
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Object out;
        try {
            Route route = routes.get(path);
            if (route == null) throw new ApiError(404, "unknown path " + path);
            Req r = parse(ex);
            if (route.heavy) {
                out = route.handler.handle(r);
            } else {
                synchronized (this) {
                    out = route.handler.handle(r);
                }
            }
        } catch (ApiError e) {
            out = new Plain(envelope(e.code, e.getMessage(), Map.of()));
        } catch (Exception e) {
            log(path + " failed: " + e);
            out = new Plain(envelope(500, e.getMessage() == null ? e.toString() : e.getMessage(), Map.of()));
        }
        if (out instanceof Plain p) {
            out = p.body;
        } else if (out instanceof Page p) {
            Map<String, Object> m = envelope(0, "ok", p.list);
            m.put("pageInfo", Map.of("page", p.page, "pageSize", PAGE_SIZE, "total", p.total,
                    "totalPage", (p.total + PAGE_SIZE - 1) / PAGE_SIZE));
            out = m;
        } else {
            out = envelope(0, "ok", out);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("encryptData", data);
        return m;
    }

    private Page page(List<Object> rows, int pageNo) {
        int from = Math.min(rows.size(), (Math.max(1, pageNo) - 1) * PAGE_SIZE);
        return new Page(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))), Math.max(1, pageNo), rows.size());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (body == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String type(String name) {
        return switch (Work.ext(name)) {
            case "pdf" -> "application/pdf";
            case "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "mp4" -> "video/mp4";
            case "html" -> "text/html; charset=utf-8";
            default -> "application/octet-stream";
        };
    }

    /** The stored file behind a path under store/, or a missing file if the path leaves the store. */
    private File local(String rawRel) throws IOException {
        String rel = URLDecoder.decode(rawRel.replace("+", "%2B"), StandardCharsets.UTF_8);
        File f = new File(store, rel).getCanonicalFile();
        return f.getPath().startsWith(store.getCanonicalPath() + File.separator) ? f : new File(store, "missing");
    }

    /** The local file behind one of this server's own URLs, else null. */
    private File ownUrl(String url) throws IOException {
        if (!url.startsWith(baseUrl)) return null;
        String path = URI.create(url).getRawPath().substring(1);
        if (path.startsWith("store/")) {
            File f = local(path.substring(6));
            return f.isFile() ? f : null;
        }
        if (path.startsWith("templates/")) {
            JsonObject t = template(parseInt(Work.baseName(path.substring(10))));
            return t == null ? null : templateFile(t);
        }
        return null;
    }

    private String url(String rel) {
        StringBuilder sb = new StringBuilder(baseUrl).append("store");
        for (String seg : rel.split("/")) sb.append('/').append(URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20"));
        return sb.toString();
    }

    private File work_tmp() {
        File f = new File(dataDir, "tmp");
        f.mkdirs();
        return f;
    }

    // ---------------------------------------------------------------- pages

    private String editorPage(Req r, boolean create) throws IOException {
        User u = userOrNull(r);
        UFile f = null;
        if (u != null && create) {
            String kind = r.s("fileExt");
            String name = switch (kind) {
                case "docx" -> "新建文档.docx";
                case "xlsx" -> "新建表格.xlsx";
                case "pptx" -> "新建演示文稿.pptx";
                default -> null;
            };
            if (name != null) {
                File blank = new File(work_tmp(), token() + "." + kind);
                work.newOffice(kind, List.of(), blank);
                f = addFile(u, name, blank);
                blank.delete();
            }
        } else if (u != null) {
            f = files.get(r.s("fileId"));
            if (f != null && f.userId != u.id) f = null;
        }
        Map<String, String> doc = new LinkedHashMap<>();
        doc.put("key", "");
        doc.put("url", "");
        doc.put("name", "");
        if (f != null) {
            String key = "k" + f.id + "-" + token().substring(0, 8);
            editorKeys.put(key, f.id);
            doc.put("key", key);
            doc.put("url", url(f.rel));
            doc.put("name", f.name);
        }
        String title = f == null ? "文档不存在" : esc(f.name);
        return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3 id=\"name\">" + title + "</h3>"
                + (f == null ? "" : "<p>" + new File(store, f.rel).length() + " bytes</p><p><a href=\"" + esc(doc.get("url")) + "\">下载</a></p>")
                + "<p>本地替身编辑页：不提供在线编辑。</p><script>var doc=" + GSON.toJson(doc) + ";"
                + "function getFileKey(){return doc.key}function getDownloadUrl(){return doc.url}"
                + "function getShowName(){return doc.name}</script></body></html>";
    }

    private String payPage(String orderNo) {
        Order o = orders.get(orderNo);
        String body = o == null ? "<p>订单不存在</p>"
                : "<p>订单号：" + esc(o.orderNo) + "</p><p>金额：" + String.format("%.2f", o.money / 100.0) + " 元</p><p>状态："
                        + (o.status == 1 ? "已支付" : "未支付") + "</p>";
        return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>支付</title></head><body><h3>订单支付</h3>" + body
                + "<p>本地替身支付页：这里不处理真实支付，订单保持未支付。</p></body></html>";
    }

    // ---------------------------------------------------------------- requests

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        r.p.putAll(query(ex.getRequestURI().getRawQuery()));
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (body.length == 0) return r;
        if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!m.find()) throw new ApiError(1, "bad multipart");
            multipart(body, m.group(1), r);
        } else if (ct.contains("x-www-form-urlencoded")) {
            query(new String(body, StandardCharsets.UTF_8)).forEach(r::put);
        } else {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) GSON.<Map<String, Object>>fromJson(json, MAP).forEach(r::put);
        }
        return r;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            out.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(filename, data));
            } else if (name != null) {
                r.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static final class Req {
        final HttpExchange ex;
        final Map<String, Object> p = new HashMap<>();
        final Map<String, Object> headers = new HashMap<>();
        final Map<String, List<Part>> files = new HashMap<>();

        Req(HttpExchange ex) {
            this.ex = ex;
        }

        /** Puts a body field; encryptData (Base64 of JSON, see ZJEncrypt) is opened into headers and fields. */
        void put(String key, Object value) {
            if (!key.equals("encryptData")) {
                p.put(key, value);
                return;
            }
            String json = new String(Base64.getMimeDecoder().decode(String.valueOf(value)), StandardCharsets.UTF_8);
            Map<String, Object> m = GSON.fromJson(json, MAP);
            if (m == null) return;
            if (m.get("headers") instanceof Map<?, ?> h) h.forEach((k, v) -> headers.put(String.valueOf(k), v));
            m.remove("headers");
            p.putAll(m);
        }

        static String str(Object v) {
            if (v == null) return "";
            if (v instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return String.valueOf(d.longValue());
            return String.valueOf(v);
        }

        String s(String key) {
            return str(p.get(key));
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String session() {
            String s = str(headers.get("sessionid"));
            if (s.isEmpty()) s = String.valueOf(ex.getRequestHeaders().getFirst("sessionid"));
            if (s.equals("null") || s.isEmpty()) s = s("sessionid");
            return s;
        }

        Part file(String name) {
            List<Part> list = files.get(name);
            if (list == null || list.isEmpty()) throw new ApiError(1, "缺少文件 " + name);
            return list.get(0);
        }
    }

    private record Part(String name, byte[] data) {
        File write(File f) throws IOException {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), data);
            return f;
        }
    }

    private record Plain(Object body) {}

    private record Page(List<Object> list, int page, int total) {}

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class User {
        int id;
        String mobile = "";
        String wxOpenid = "";
        String nickName;
        boolean guest = true;
        long vipUntil;
        long created;
        int freeCount;
        int unread;
        int artificial;
        final List<Map<String, Object>> chat = new ArrayList<>();
    }

    private static final class UFile {
        String id;
        int userId;
        String name;
        String rel;
        long created;
        long modified;
        int version = 1;
    }

    private static final class Job {
        String token;
        int userId;
        String fileName;
        volatile UFile result;
        volatile List<String> images;
        volatile String error;
    }

    private static final class Order {
        String orderNo;
        int userId;
        int money;
        int days;
        int status;
    }

    // ---------------------------------------------------------------- small helpers

    private String token() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String safe(String name) {
        String s = name.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        return s.isEmpty() ? "file" : s;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        AtomicInteger n = new AtomicInteger();
        return run -> {
            Thread t = new Thread(run, name + "-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    private static void log(String msg) {
        System.out.println("[server] " + msg);
    }
}
