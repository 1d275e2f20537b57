/*
 * Stand-in for the app's remote HTTP API, which cannot be had: the DriversWS services
 * (api.example, drivers.example, service.example on port 8080: users, profile, truck, catalogues,
 * capacities, goods, grabs, orders, container upload, teams, feedback, version record) and the
 * FileWS services (images.example, files.example on port 80: image upload/download, the APK).
 * It listens on 127.0.0.1:8080 and 127.0.0.1:80 (every path answers on both ports) and keeps its
 * own state in memory; catalogues and goods come from stubs/server/data.json (path relative to the
 * working directory, or -Dstubserver.data=<file>). The caller is known by the header u (user id);
 * t, s and v are not checked. Replies are {"code":"200"|"400"|"500","msg":...,"data":...};
 * "500" = not logged in / login refused. Passwords are kept as upper-hex MD5 of the text register,
 * findPassword and changePassword send (login sends that MD5). Publishing a capacity needs a truck with
 * docks and both authentications passed. Goods match the request's bizType (2 = both) and are sorted
 * by sortField (0 id, 1 fee, 2 handling time, 3 ship company), sortDirection 1 ascending, 0 descending.
 *
 * Control paths (POST or GET, form or query fields; "user" = phone=<login name> or userId=<id>):
 *   /stub/sms/send     phone                 makes a 4-digit code for the phone, prints it as the SMS
 *   /stub/sms/verify   phone, code           "200" if the code matches the last one sent, else "400"
 *   /stub/sms/last     phone                 data = last code sent to the phone
 *   /stub/version      version, versionName, forceUpdate, desc   replaces those fields of the version record
 *   /stub/grab/accept  goodsId [, user]      the publisher accepts a grab (that user's, else the first
 *                                            pending one): it becomes the driver's current order
 *   /stub/order/terminate goodsId [, user] [, agree=1|0]  the publisher answers a termination request:
 *                                            1 ends the order (status -3, history), 0 keeps it (status 1)
 *   /stub/auth/pass    user [, kind=personal|truck]  licence (licenseAuth) and/or truck photos
 *                                            (drivinLicenseNoAuth, carPhotoAuth) pass authentication
 *   /stub/team/accept  user, orgId [, authStatus=1|-1]  the team/company accepts (or refuses) a binding
 *   /stub/listen       port, on=0|1          closes (0) or reopens (1) the listener on that port, so a test can
 *                                            hold the port with its own server for a while (ask on the other port)
 *   /stub/reset                              back to the initial state
 * The org/team catalogue to bind to (GetOrgAndTeamInfosDto) is at DriversWS/ws/user/getOrgAndTeamInfos.
 */
package com.lornevio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {

    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A reply other than "200"; data may still be sent (requestList "400"). */
    static class Fail extends RuntimeException {
        final String code;
        final Object data;

        Fail(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A non-JSON reply (image, APK, page). */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class Req {
        final Map<String, String> p = new HashMap<String, String>();
        String uid, rest, fileName;
        byte[] file;
        User user;

        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v.trim();
        }

        int i(String k, int d) {
            String v = s(k);
            return v == null ? d : (int) Double.parseDouble(v);
        }
    }

    // Field names below are the JSON keys the app's beans read; transient fields stay server-side.
    static class User {
        int cityNo, driverType, licenseAuth;
        String licensePhoto, phone, photo, userName;
        transient int id;
        transient String loginName, pwd;
        transient Truck truck;
        transient Capacity cap;
        transient List<Bind> binds = new ArrayList<Bind>();
    }

    static class Truck {
        String carPhoto, drivinLicensePhoto, phone, truckNo, truckType;
        int carPhotoAuth, drivinLicenseNoAuth, ownType, truckId, workArea;
        List<Integer> dockNosList = new ArrayList<Integer>();
        float length, load;
    }

    static class Capacity {
        int bizType, capId, containedNum, containerType, expLoadNum, expUnloadNum, handlingLocationId, isCombine, shipCompanyId;
        String goodsName, handlingLocationName, handlingTime, lat, lng, shipCompanyName;
        transient boolean grabbed;
    }

    /** A grab of goods by a driver; accepted it is an order. The named fields go into GoodInfo. */
    static class Grab {
        String cabinetNo1, cabinetNo1Pic1, cabinetNo1Pic2, cabinetNo2, cabinetNo2Pic1, cabinetNo2Pic2, sealerNo1, sealerNo2;
        int isUpload;
        transient int userId, goodsId, capId, state; // state 0 requested, 1 order, 2 terminating, -3 terminated
        transient double price;
        transient String createTime, reason;
    }

    static class Bind {
        int authStatus, orgId, ownType, type;
    }

    static final Gson GSON = new Gson();
    static final Map<String, Api> API = new HashMap<String, Api>();
    static final Object LOCK = new Object();
    static final List<HttpServer> SERVERS = new ArrayList<HttpServer>();
    static boolean started, verbose = Boolean.getBoolean("stubserver.verbose");

    static JsonObject data, version;
    static Map<Integer, JsonObject> goods, orgs, teams;
    static Map<Integer, User> users;
    static List<Grab> grabs;
    static List<Object> records;
    static Map<String, String> sms;
    static Map<String, byte[]> images;
    static int nextUser, nextTruck, nextCap, nextImg;

    public static void main(String[] args) throws Exception {
        verbose = true;
        start();
        System.out.println("stand-in API server on 127.0.0.1:8080 and 127.0.0.1:80");
        Thread.currentThread().join();
    }

    /** Starts both listeners once per JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        reset();
        // Created on a daemon thread so the listener threads do not keep a test JVM alive.
        final Exception[] error = new Exception[1];
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    for (int port : new int[]{8080, 80}) {
                        SERVERS.add(listen(port));
                    }
                } catch (BindException e) {
                    System.err.println("stub server: port in use, another instance answers (" + e.getMessage() + ")");
                } catch (Exception e) {
                    error[0] = e;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        t.join();
        if (error[0] != null) {
            throw error[0];
        }
    }

    /** A listener on 127.0.0.1:port answering every path (also used by /stub/listen). */
    static HttpServer listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread th = new Thread(r, "stub-api");
            th.setDaemon(true);
            return th;
        }));
        server.start();
        return server;
    }

    /** Restores the initial state: data file reloaded, no users, grabs, images or codes. */
    public static void reset() throws IOException {
        synchronized (LOCK) {
            String name = System.getProperty("stubserver.data", "stubs/server/data.json");
            File f = new File(name).exists() ? new File(name) : new File("data.json");
            data = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            version = data.getAsJsonObject("version").deepCopy();
            users = new LinkedHashMap<Integer, User>();
            grabs = new ArrayList<Grab>();
            records = new ArrayList<Object>();
            sms = new HashMap<String, String>();
            images = new HashMap<String, byte[]>();
            nextUser = 1001;
            nextTruck = 501;
            nextCap = 3001;
            nextImg = 1;
            orgs = index(data.getAsJsonArray("orgs"), "orgId");
            teams = index(data.getAsJsonArray("teams"), "orgId");
            Map<Integer, JsonObject> docks = index(data.getAsJsonArray("docks"), "dockNo");
            Map<Integer, JsonObject> ships = index(data.getAsJsonArray("shipCompanies"), "orgCode");
            for (JsonObject o : orgs.values()) {
                images.put(o.get("logo").getAsString(), png(Integer.parseInt(o.get("logoColor").getAsString(), 16)));
            }
            goods = index(data.getAsJsonArray("goods"), "goodsId");
            for (JsonObject g : goods.values()) {
                int id = g.get("goodsId").getAsInt(), days = g.remove("days").getAsInt();
                JsonObject d = docks.get(g.get("dockNo").getAsInt()), o = orgs.get(g.get("publisherId").getAsInt());
                g.add("dockName", d.get("dockName"));
                g.add("portArea", d.get("portName"));
                g.add("portAreaId", d.get("portNo"));
                g.add("locLat", d.get("lat"));
                g.add("locLong", d.get("lng"));
                g.add("publisher", o.get("orgName"));
                g.add("publisherPhone", o.get("phone"));
                g.add("contactTel", o.get("phone"));
                g.add("handlingContact", o.get("contact"));
                g.add("contactPhone", o.get("contactPhone"));
                g.add("shipCompany", ships.get(g.get("shipCompanyId").getAsInt()).get("abbrName"));
                g.addProperty("handlingTime", day(days) + String.format(" %02d:00", 8 + id % 10));
                g.addProperty("arrivalTime", day(days) + " 08:00");
                g.addProperty("expirationTime", day(days - 1) + " 20:00");
                g.addProperty("voyageNo", "V" + (2400 + id));
                g.addProperty("waybillNo", "WB" + (880000 + id));
            }
        }
    }

    static Map<Integer, JsonObject> index(JsonArray a, String key) {
        Map<Integer, JsonObject> m = new LinkedHashMap<Integer, JsonObject>();
        for (JsonElement e : a) {
            m.put(e.getAsJsonObject().get(key).getAsInt(), e.getAsJsonObject().deepCopy());
        }
        return m;
    }

    static {
        // ---- users
        API.put("user/register", r -> {
            String phone = r.s("loginName") != null ? r.s("loginName") : r.s("phone"), pwd = r.s("password");
            if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            if (pwd == null) throw fail("密码不能为空");
            if (byPhone(phone) != null) throw fail("该手机号已注册");
            User u = new User();
            u.id = nextUser++;
            u.loginName = u.phone = phone;
            u.pwd = md5(pwd); // login sends MD5 of the same text the app registered with
            users.put(u.id, u);
            return String.valueOf(u.id);
        });
        API.put("user/login", r -> {
            User u = byPhone(r.s("loginName"));
            if (u == null) throw new Fail("500", "该账号尚未注册", null);
            if (!u.pwd.equalsIgnoreCase(String.valueOf(r.s("password")))) throw new Fail("500", "账号或密码错误", null);
            return String.valueOf(u.id);
        });
        API.put("user/checkPhoneExist", r -> {
            if (byPhone(r.s("phone")) == null) throw fail("该手机号尚未注册");
            return null;
        });
        API.put("user/checkSMSCode", r -> {
            checkCode(r);
            return null;
        });
        API.put("user/findPassword", r -> {
            User u = byPhone(r.s("phone"));
            if (u == null) throw fail("该手机号尚未注册");
            checkCode(r);
            if (r.s("password") == null) throw fail("新密码不能为空");
            u.pwd = md5(r.s("password"));
            sms.remove(r.s("phone"));
            return null;
        });
        API.put("user/changePassword", r -> {
            User u = me(r);
            if (!u.pwd.equalsIgnoreCase(String.valueOf(r.s("oldPasswordMD5")))) throw fail("旧密码输入有误");
            if (r.s("newPassword") == null) throw fail("新密码不能为空");
            u.pwd = md5(r.s("newPassword"));
            return null;
        });
        API.put("user/info", r -> me(r));
        API.put("user/setInfo", r -> {
            fill(me(r), r, "licensePhoto", "phone", "photo", "userName", "driverType", "cityNo");
            return null;
        });
        // ---- truck
        API.put("truck/getInfo", r -> {
            User u = me(r);
            if (u.truck == null) throw fail("您尚未设置车辆信息");
            return u.truck;
        });
        API.put("truck/setInfo", r -> {
            User u = me(r);
            Truck t = u.truck != null ? u.truck : new Truck();
            String licence = t.drivinLicensePhoto, car = t.carPhoto;
            fill(t, r, "workArea", "phone", "truckType", "length", "load", "truckNo", "drivinLicensePhoto", "carPhoto", "ownType");
            if (r.s("dockNos") != null) t.dockNosList = ints(r.s("dockNos"));
            if (t.drivinLicensePhoto != null && !t.drivinLicensePhoto.equals(licence)) t.drivinLicenseNoAuth = 0; // new photo: to be checked again
            if (t.carPhoto != null && !t.carPhoto.equals(car)) t.carPhotoAuth = 0;
            if (u.truck == null) {
                t.truckId = nextTruck++;
                u.truck = t;
            }
            return null;
        });
        // ---- catalogues
        API.put("base/allShopOrgInfo", r -> data.get("shipCompanies"));
        API.put("base/allDocks", r -> data.get("docks"));
        API.put("user/getOrgAndTeamInfos", r -> teams.values());
        API.put("user/getOrgInfo", r -> {
            JsonObject o = orgs.get(r.i("orgId", 0));
            if (o == null) throw fail("公司信息不存在");
            return o;
        });
        // ---- capacity
        API.put("logistic/setCapacity", r -> {
            User u = me(r);
            if (u.cap != null) throw fail("您已发布运力，请先取消当前运力");
            if (u.truck == null || u.truck.dockNosList == null || u.truck.dockNosList.isEmpty()) throw fail("请先设置车辆信息");
            if (u.licenseAuth != 1 || u.truck.carPhotoAuth != 1 || u.truck.drivinLicenseNoAuth != 1) throw fail("您的信息正在认证中，暂时不能发布运力！");
            Capacity c = new Capacity();
            fill(c, r, "bizType", "containedNum", "containerType", "expLoadNum", "expUnloadNum", "goodsName", "handlingLocationId",
                    "handlingLocationName", "handlingTime", "isCombine", "lat", "lng", "shipCompanyId", "shipCompanyName");
            if (c.handlingTime == null) c.handlingTime = r.s("handingDate"); // mode 2 sends a date under this key
            if (c.bizType < 0 || c.bizType > 2) throw fail("参数错误");
            if (c.handlingTime == null) throw fail("请填写装/卸货时间");
            c.capId = nextCap++;
            u.cap = c;
            return c.capId;
        });
        API.put("logistic/getCapacity", r -> {
            User u = me(r);
            if (u.cap == null) throw fail("暂无运力");
            return u.cap;
        });
        API.put("logistic/cancelCapacity", r -> {
            User u = me(r);
            if (u.cap == null) throw fail("暂无运力");
            for (Grab g : grabs) {
                if (g.capId == u.cap.capId && (g.state == 1 || g.state == 2) && g.isUpload == 0) throw fail("当前运力已匹配部分货源，请解约后重试");
            }
            final int capId = u.cap.capId;
            grabs.removeIf(g -> g.capId == capId && g.state == 0);
            u.cap = null;
            return null;
        });
        // ---- goods and grabs
        API.put("logistic/getMatchGoods", r -> {
            User u = me(r);
            if (u.cap == null) throw fail("请先发布运力");
            int biz = r.i("bizType", u.cap.bizType), field = r.i("sortField", 0);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject g : goods.values()) {
                Grab mine = grabOf(u, g.get("goodsId").getAsInt());
                if ((biz == 2 || g.get("bizType").getAsInt() == biz) && (mine == null || mine.state == 0)) list.add(view(g, u));
            }
            String key = field == 1 ? "fee" : field == 2 ? "handlingTime" : field == 3 ? "shipCompanyId" : "goodsId";
            Comparator<JsonObject> c = Comparator.comparing(o -> o.get(key).isJsonPrimitive() && o.get(key).getAsJsonPrimitive().isNumber()
                    ? String.format("%012.2f", o.get(key).getAsDouble()) : o.get(key).getAsString());
            list.sort(r.i("sortDirection", 1) == 0 ? c.reversed() : c); // 1 ascending, 0 descending
            return page(list, r);
        });
        API.put("logistic/getGoodInfo", r -> view(good(r), r.user));
        API.put("logistic/capacityRequest", r -> {
            User u = me(r);
            JsonObject g = good(r);
            int id = g.get("goodsId").getAsInt();
            if (u.cap == null) throw fail("请先发布运力");
            if (grabOf(u, id) != null) throw fail("您已经抢过此单了");
            if (view(g, null).get("status").getAsInt() != 0) throw fail("此单已经和别人成交了");
            double price = r.s("price") == null ? 0 : Double.parseDouble(r.s("price"));
            if (g.get("quoteType").getAsInt() == 1 && price <= 0) throw fail("请输入您的竞标价");
            Grab x = new Grab();
            x.userId = u.id;
            x.goodsId = id;
            x.capId = u.cap.capId;
            x.price = price;
            x.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            grabs.add(x);
            u.cap.grabbed = true;
            return null;
        });
        API.put("logistic/cancelCapacityRequest", r -> {
            Grab x = grabOf(me(r), good(r).get("goodsId").getAsInt());
            if (x == null) throw fail("您没有抢过此单");
            if (x.state != 0) throw fail("此单已成交，不能取消抢单");
            grabs.remove(x);
            return null;
        });
        API.put("logistic/requestList", r -> {
            User u = me(r);
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            out.put("list", list);
            out.put("isFirst", u.cap != null && !u.cap.grabbed);
            if (u.cap == null) throw new Fail("400", "暂无运力", out);
            for (Grab x : grabs) {
                if (x.userId == u.id && x.capId == u.cap.capId) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("goodsInfo", view(goods.get(x.goodsId), u));
                    row.put("createTime", x.createTime);
                    row.put("price", x.price);
                    list.add(row);
                }
            }
            out.put("list", page(list, r));
            return out;
        });
        API.put("logistic/orderList", r -> orders(me(r), false));
        API.put("logistic/getHisOrder", r -> page(orders(me(r), true), r));
        API.put("logistic/cancelOrder", r -> {
            Grab x = grabOf(me(r), r.i("goodsId", 0));
            if (x == null || x.state == 0 || x.state == -3 || x.isUpload == 1) throw fail("没有可解约的订单");
            if (x.state == 2) throw fail("该订单已在解约中");
            if (r.s("reason") == null) throw fail("解约原因不能为空");
            x.state = 2;
            x.reason = r.s("reason");
            return null;
        });
        API.put("logistic/addExposeReocrd", r -> {
            User u = me(r);
            String key = "expose " + u.id + " " + good(r).get("goodsId");
            if (records.contains(key)) throw fail("您已经举报过此信息");
            records.add(key);
            records.add(new HashMap<String, String>(r.p));
            return null;
        });
        Api container = r -> {
            Grab x = grabOf(me(r), r.i("goodsId", 0));
            if (x == null || x.state != 1) throw fail("没有可上传柜号信息的订单");
            if (r.s("containerId1") == null) throw fail("请输入柜号");
            x.cabinetNo1 = r.s("containerId1");
            x.sealerNo1 = r.s("sealer1");
            x.cabinetNo1Pic1 = r.s("pic1");
            x.cabinetNo1Pic2 = r.s("pic2");
            x.cabinetNo2 = r.s("containerId2");
            x.sealerNo2 = r.s("sealer2");
            x.cabinetNo2Pic1 = r.s("pic3");
            x.cabinetNo2Pic2 = r.s("pic4");
            x.isUpload = 1;
            return null;
        };
        API.put("logistic/uploadContainerInfo", container);
        API.put("logistic/signContainerInfo", container);
        // ---- teams, feedback
        API.put("user/getBoundTeam", r -> me(r).binds);
        API.put("user/bindTeam", r -> {
            User u = me(r);
            JsonObject t = teams.get(r.i("orgId", 0));
            if (t == null) throw fail("车队或公司不存在");
            Bind b = bind(u, t.get("orgId").getAsInt());
            if (b != null && b.authStatus != -1) throw fail("您已申请绑定该车队或公司");
            u.binds.remove(b);
            b = new Bind();
            b.orgId = t.get("orgId").getAsInt();
            b.ownType = t.get("ownType").getAsInt();
            b.type = r.i("type", 0);
            u.binds.add(b);
            return null;
        });
        API.put("user/addUserReply", r -> {
            me(r);
            if (r.s("comment") == null) throw fail("反馈意见不能为空");
            records.add(new HashMap<String, String>(r.p));
            return null;
        });
        // ---- files
        API.put("img/upload", r -> {
            if (r.file == null || r.file.length == 0) throw fail("请选择图片");
            String ext = r.fileName != null && r.fileName.matches(".*\\.\\w{1,4}") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
            String path = "img_" + nextImg++ + ext.toLowerCase();
            images.put(path, r.file);
            return path;
        });
        API.put("img/download", r -> {
            byte[] b = images.get(r.rest);
            return b == null ? null : new Raw(r.rest.endsWith(".png") ? "image/png" : "image/jpeg", b);
        });
        API.put("app/version", r -> version);
        API.put("apk/driver.apk", r -> {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("version.txt"));
                z.write(("stand-in package " + version.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
            }
            return new Raw("application/vnd.android.package-archive", b.toByteArray());
        });
        API.put("agreement.html", r -> html("软件许可及服务协议"));
        API.put("mulu.html", r -> html("使用指南"));
        // ---- control paths
        API.put("stub/sms/send", r -> {
            String phone = r.s("phone"), code = String.format("%04d", new Random().nextInt(10000));
            if (phone == null) throw fail("请输入手机号");
            sms.put(phone, code);
            System.out.println("[短信 " + phone + "] 您的验证码是：" + code + "，请勿泄露给他人。");
            return null;
        });
        API.put("stub/sms/verify", r -> {
            checkCode(r);
            return null;
        });
        API.put("stub/sms/last", r -> sms.get(r.s("phone")));
        API.put("stub/version", r -> {
            for (String k : new String[]{"version", "forceUpdate"}) if (r.s(k) != null) version.addProperty(k, r.i(k, 0));
            for (String k : new String[]{"versionName", "desc"}) if (r.s(k) != null) version.addProperty(k, r.s(k));
            return version;
        });
        API.put("stub/grab/accept", r -> {
            int id = good(r).get("goodsId").getAsInt();
            User u = who(r, false);
            if (view(goods.get(id), null).get("status").getAsInt() != 0) throw fail("此单已成交");
            for (Grab x : grabs) {
                if (x.goodsId == id && x.state == 0 && (u == null || x.userId == u.id)) {
                    x.state = 1;
                    return null;
                }
            }
            throw fail("没有待处理的抢单");
        });
        API.put("stub/order/terminate", r -> {
            User u = who(r, false);
            int id = r.i("goodsId", 0);
            for (Grab x : grabs) {
                if (x.goodsId == id && x.state == 2 && (u == null || x.userId == u.id)) {
                    x.state = r.i("agree", 1) == 1 ? -3 : 1;
                    return null;
                }
            }
            throw fail("没有解约中的订单");
        });
        API.put("stub/auth/pass", r -> {
            User u = who(r, true);
            String kind = String.valueOf(r.s("kind"));
            if (!kind.equals("truck")) u.licenseAuth = 1;
            if (!kind.equals("personal") && u.truck != null) u.truck.carPhotoAuth = u.truck.drivinLicenseNoAuth = 1;
            return null;
        });
        API.put("stub/team/accept", r -> {
            Bind b = bind(who(r, true), r.i("orgId", 0));
            if (b == null) throw fail("没有该绑定申请");
            b.authStatus = r.i("authStatus", 1);
            return null;
        });
        API.put("stub/listen", r -> {
            int port = r.i("port", 80);
            for (HttpServer s : new ArrayList<HttpServer>(SERVERS)) {
                if (s.getAddress().getPort() == port) {
                    s.stop(0);
                    SERVERS.remove(s);
                }
            }
            if (r.i("on", 1) == 1) SERVERS.add(listen(port));
            return null;
        });
        API.put("stub/reset", r -> {
            reset();
            return null;
        });
    }

    // ---- helpers

    static Fail fail(String msg) {
        return new Fail("400", msg, null);
    }

    static User me(Req r) {
        if (r.user == null) throw new Fail("500", "请先登录", null);
        return r.user;
    }

    static User byPhone(String phone) {
        for (User u : users.values()) if (u.loginName.equals(phone)) return u;
        return null;
    }

    /** The user a control path names by phone or userId; required or optional. */
    static User who(Req r, boolean required) {
        User u = r.s("phone") != null ? byPhone(r.s("phone")) : r.s("userId") != null ? users.get(r.i("userId", 0)) : null;
        if (u == null && (required || r.s("phone") != null || r.s("userId") != null)) throw fail("用户不存在");
        return u;
    }

    static void checkCode(Req r) {
        String code = r.s("phone") == null ? null : sms.get(r.s("phone"));
        if (code == null || !code.equals(r.s("code"))) throw fail("验证码不正确");
    }

    static JsonObject good(Req r) {
        JsonObject g = goods.get(r.i("goodsId", 0));
        if (g == null) throw fail("货源信息不存在");
        return g;
    }

    static Grab grabOf(User u, int goodsId) {
        for (Grab x : grabs) if (u != null && x.userId == u.id && x.goodsId == goodsId) return x;
        return null;
    }

    static Bind bind(User u, int orgId) {
        for (Bind b : u.binds) if (b.orgId == orgId) return b;
        return null;
    }

    /** GoodInfo as the given driver sees it: grab count, own grab, deal status, uploaded containers. */
    static JsonObject view(JsonObject g, User u) {
        int id = g.get("goodsId").getAsInt(), ask = 0, status = 0;
        for (Grab x : grabs) {
            if (x.goodsId == id && x.state != -3) ask++;
            if (x.goodsId == id && (x.state == 1 || x.state == 2)) status = 1;
        }
        Grab mine = grabOf(u, id);
        JsonObject v = g.deepCopy();
        v.addProperty("askNum", ask);
        v.addProperty("isRequested", mine != null ? 1 : 0);
        v.addProperty("status", mine != null && mine.state != 0 ? mine.state : status);
        v.addProperty("capId", mine != null ? mine.capId : u != null && u.cap != null ? u.cap.capId : 0);
        if (mine != null) {
            for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(mine).getAsJsonObject().entrySet()) v.add(e.getKey(), e.getValue());
        }
        return v;
    }

    /** Current orders (accepted or terminating, containers not yet uploaded) or history, newest first. */
    static List<JsonObject> orders(User u, boolean history) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Grab x : grabs) {
            boolean current = (x.state == 1 || x.state == 2) && x.isUpload == 0, done = x.state == -3 || (x.state != 0 && x.isUpload == 1);
            if (x.userId == u.id && (history ? done : current)) list.add(0, view(goods.get(x.goodsId), u));
        }
        return list;
    }

    static <T> List<T> page(List<T> list, Req r) {
        int size = Math.max(1, r.i("pageSize", 4)), from = Math.max(0, (r.i("pageNo", 1) - 1) * size);
        return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    /** Copies the named fields that the request carries, converted to the field's type. */
    static void fill(Object o, Req r, String... names) throws Exception {
        for (String n : names) {
            String v = r.s(n);
            if (v == null) continue;
            Field f = o.getClass().getDeclaredField(n);
            Class<?> t = f.getType();
            f.set(o, t == int.class ? (Object) (int) Double.parseDouble(v) : t == float.class ? (Object) Float.parseFloat(v) : v);
        }
    }

    static List<Integer> ints(String json) {
        return new ArrayList<Integer>(Arrays.asList(GSON.fromJson(json, Integer[].class)));
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
        return b.toString();
    }

    static Raw html(String title) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
        return new Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A 48x48 PNG of one colour (org logos). */
    static byte[] png(int rgb) throws IOException {
        int w = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws IOException {
        DataOutputStream s = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(d);
        s.writeInt(d.length);
        s.writeBytes(type);
        s.write(d);
        s.writeInt((int) crc.getValue());
    }

    // ---- HTTP

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), key = path.replaceFirst("^/(DriversWS/ws/|FileWS/ws/)?", "");
        Req r = new Req();
        if (key.startsWith("img/download/")) {
            r.rest = key.substring(13);
            key = "img/download";
        }
        Api api = API.get(key);
        int status = 200;
        Object out;
        try {
            parse(ex, r);
            if (api == null) {
                status = 404;
                out = envelope("404", "访问的地址不存在", null);
            } else {
                synchronized (LOCK) {
                    r.user = r.uid == null || !r.uid.matches("\\d{1,9}") ? null : users.get(Integer.parseInt(r.uid));
                    try {
                        out = api.call(r);
                        out = out instanceof Raw ? out : out == null && key.equals("img/download") ? null : envelope("200", "成功", out);
                    } catch (Fail f) {
                        out = envelope(f.code, f.getMessage(), f.data);
                    } catch (NumberFormatException | com.google.gson.JsonSyntaxException e) {
                        out = envelope("400", "参数错误", null);
                    }
                }
                if (out == null) {
                    status = 404;
                    out = envelope("404", "图片不存在", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope("500", "服务器异常：" + e, null);
        }
        byte[] body = out instanceof Raw ? ((Raw) out).bytes : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + path + " u=" + r.uid + " " + r.p + " -> " + (out instanceof Raw ? status + " " + body.length + " bytes" : GSON.toJson(out)));
        }
        ex.getResponseHeaders().set("Content-Type", out instanceof Raw ? ((Raw) out).type : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    static JsonObject envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** Query string, then a urlencoded or multipart body (part img = the file); caller from header u. */
    static void parse(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        form(r, ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && m.find()) {
            multipart(r, body, m.group(1));
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        r.uid = ex.getRequestHeaders().getFirst("u") != null ? ex.getRequestHeaders().getFirst("u") : r.s("u");
    }

    static void form(Req r, String s) throws IOException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            r.p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static void multipart(Req r, byte[] b, String boundary) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = find(b, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (at >= 0) {
            int head = at + delim.length - 2;
            if (head + 1 >= b.length || (b[head] == '-' && b[head + 1] == '-')) break;
            int start = find(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head), end = start < 0 ? -1 : find(b, delim, start + 4);
            if (end < 0) break;
            String h = new String(b, head, start - head, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(h), file = Pattern.compile("\\bfilename=\"([^\"]*)\"").matcher(h);
            byte[] content = Arrays.copyOfRange(b, start + 4, end);
            if (file.find() && (r.file == null || h.contains("name=\"img\""))) {
                r.file = content;
                r.fileName = file.group(1);
            } else if (name.find()) {
                r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = end + 2;
        }
    }

    static int find(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
