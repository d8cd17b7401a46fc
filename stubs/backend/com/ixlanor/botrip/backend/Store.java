/*
 * Stand-in for the app's backend server, its data and routes: museums and halls, collection items, products,
 * activities, news, adverts, tickets, services and config texts from seed.json, and the state the app builds up
 * (viewers, comments, collects, praises, ratings, shares, sign-ins, activity sign-ups, ticket orders, feedback,
 * SMS and uploads). Answers in the backend's envelope {"resource","count","dataResult"}; BackendServer serves it.
 */
package com.ixlanor.botrip.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Store {

    private static final String[][] CATEGORIES = {
            {"hall", "HALL"}, {"treasure", "TREA"}, {"activity", "ACTI"}, {"info", "INFOR"}, {"product", "PROD"}};

    private final String base;
    private JsonObject seed;
    private final Map<String, JsonObject> orgs = new LinkedHashMap<String, JsonObject>();
    private final Map<String, JsonObject> halls = new LinkedHashMap<String, JsonObject>();
    private final List<JsonObject> viewers = new ArrayList<JsonObject>();
    private final List<JsonObject> comments = new ArrayList<JsonObject>();
    private final List<JsonObject> appointments = new ArrayList<JsonObject>();
    private final List<JsonObject> orders = new ArrayList<JsonObject>();
    private final List<JsonObject> feedback = new ArrayList<JsonObject>();
    private final List<JsonObject> smsSent = new ArrayList<JsonObject>();
    /** "category|viewerId|busId" */
    private final List<String> collects = new ArrayList<String>();
    private final List<String> praises = new ArrayList<String>();
    private final List<String> shares = new ArrayList<String>();
    /** "viewerId|hallId" to star */
    private final Map<String, Integer> stars = new HashMap<String, Integer>();
    private final Map<String, BackendServer.Upload> uploads = new LinkedHashMap<String, BackendServer.Upload>();
    private int nextId;

    Store(String base) {
        this.base = base;
        load();
    }

    synchronized void load() {
        seed = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("seed.json"),
                Charset.forName("UTF-8"))).getAsJsonObject();
        seed = (JsonObject) resolveDates(seed);
        orgs.clear();
        halls.clear();
        viewers.clear();
        comments.clear();
        appointments.clear();
        orders.clear();
        feedback.clear();
        smsSent.clear();
        collects.clear();
        praises.clear();
        shares.clear();
        stars.clear();
        uploads.clear();
        int attachId = 1;
        for (JsonObject m : arr(seed, "museums")) {
            orgs.put(s(m, "orgCode"), m);
            for (JsonObject h : arr(m, "halls")) {
                h.addProperty("orgCode", s(m, "orgCode"));
                halls.put(s(h, "id"), h);
            }
        }
        for (String kind : new String[]{"museums", "treasures", "products", "activities", "news", "adverts", "tickets", "configs"}) {
            for (JsonObject e : arr(seed, kind)) {
                if (!e.has("createTime")) {
                    e.addProperty("createTime", time(-30, "10:00:00"));
                }
                List<JsonObject> owners = new ArrayList<JsonObject>(arr(e, "halls"));
                owners.add(e);
                if (e.has("service")) {
                    owners.add(e.getAsJsonObject("service"));
                }
                for (JsonObject o : owners) {
                    for (String key : new String[]{"attach", "videos"}) {
                        for (JsonObject a : arr(o, key)) {
                            a.addProperty("id", attachId++);
                        }
                    }
                }
            }
        }
        nextId = 1;
    }

    /** Seed times written "@<days> HH:mm:ss" are that many days from today. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                en.setValue(resolveDates(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("@[+-]?\\d+ .*")) {
            String[] p = e.getAsString().substring(1).split(" ", 2);
            return new JsonPrimitive(time(Integer.parseInt(p[0].replace("+", "")), p[1]));
        }
        return e;
    }

    // ---- routes ----

    synchronized JsonObject handle(String module, String action, Map<String, String> p, List<BackendServer.Upload> files) {
        String cat = null;
        for (String[] c : CATEGORIES) {
            if (c[0].equals(module)) {
                cat = c[1];
            }
        }
        if (cat != null) {
            JsonObject r = common(cat, action, p, files);
            if (r != null) {
                return r;
            }
        }
        switch (module + "/" + action) {
            // viewer
            case "viewer/phoneExist":
                return check(viewerBy("phone", p(p, "phone")) != null);
            case "viewer/phoneRegister":
                return phoneRegister(p);
            case "viewer/phoneLogin":
                return phoneLogin(p);
            case "viewer/qqLogin":
                return socialLogin("qqCode", "qq", p);
            case "viewer/weChatLogin":
                return socialLogin("chatCode", "chat", p);
            case "viewer/blogLogin":
                return socialLogin("blogCode", "blog", p);
            case "viewer/changePwd":
                return changePwd(p);
            case "viewer/resetPwd":
                return resetPwd(p);
            case "viewer/getViewer": {
                JsonObject v = viewerBy("id", p(p, "id"));
                return list(v == null ? new ArrayList<JsonObject>() : Collections.singletonList(viewerJson(v, true)));
            }
            case "viewer/saveBasicViewer":
                return saveBasicViewer(p);
            case "viewer/saveSubIcon":
                return saveImage("icon", p, files);
            case "viewer/saveBackGround":
                return saveImage("background", p, files);
            case "viewer/sign":
                return sign(p(p, "viewerId"));
            case "viewer/checkSign": {
                JsonObject v = viewerBy("id", p(p, "viewerId"));
                JsonObject o = code("0000");
                o.addProperty("value", v != null && today().equals(s(v, "lastSign")) ? "TRUE" : "FALSE");
                return o;
            }
            // hall
            case "hall/queryMuseumByOrgCode": {
                JsonObject main = mainHall(p(p, "orgCode"));
                return list(main == null ? new ArrayList<JsonObject>()
                        : Collections.singletonList(hallJson(main, true, false)));
            }
            case "hall/queryHallByOrgCode": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject h : halls.values()) {
                    if (s(h, "orgCode").equals(p(p, "orgCode"))) {
                        rows.add(hallJson(h, false, false));
                    }
                }
                return list(rows);
            }
            case "hall/queryHallMuseumByHallId":
            case "hall/detail": {
                JsonObject h = halls.get(p(p, action.equals("detail") ? "id" : "hallId"));
                return list(h == null ? new ArrayList<JsonObject>() : Collections.singletonList(hallJson(h, false, false)));
            }
            case "hall/queryMovie": {
                JsonObject main = mainHall(p(p, "orgCode"));
                if (main == null) {
                    return list(new ArrayList<JsonObject>());
                }
                JsonObject o = hallJson(main, true, false);
                JsonArray videos = new JsonArray();
                for (JsonObject h : halls.values()) {
                    if (s(h, "orgCode").equals(s(main, "orgCode"))) {
                        videos.addAll(attach(h, "videos", h, "hallId"));
                    }
                }
                o.add("hallAttach", videos);
                return list(Collections.singletonList(o));
            }
            case "hall/queryLike": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject h : popular("HALL", mainHalls())) {
                    rows.add(hallJson(h, true, true));
                }
                return list(page(rows, p));
            }
            case "hall/queryDiscover": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                String viewerId = p(p, "viewerId");
                for (JsonObject h : page(mainHalls(), p)) {
                    JsonObject m = hallJson(h, true, true);
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "name", "summary", "orgCode", "cover", "thumbnail", "commentNum",
                            "praiseNum", "collectNum"}) {
                        o.add(k, m.get(k));
                    }
                    o.addProperty("ifCollect", collects.contains(key("HALL", viewerId, s(h, "id"))) ? "1" : "0");
                    o.addProperty("ifPraise", praises.contains(key("HALL", viewerId, s(h, "id"))) ? "1" : "0");
                    rows.add(o);
                }
                return list(rows);
            }
            case "hall/queryNotice": {
                JsonObject org = orgs.get(p(p, "orgCode"));
                List<JsonObject> rows = new ArrayList<JsonObject>();
                if (org != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("orgCode", s(org, "orgCode"));
                    o.addProperty("content", s(org, "notice"));
                    rows.add(o);
                }
                return list(rows);
            }
            case "hall/starAdd": {
                int star = Math.max(0, Math.min(5, num(p(p, "star"), 0)));
                stars.put(p(p, "viewerId") + "|" + p(p, "busId"), star);
                return code("0000");
            }
            case "hall/queryMyStar": {
                Integer star = stars.get(p(p, "viewerId") + "|" + p(p, "busId"));
                List<JsonObject> rows = new ArrayList<JsonObject>();
                if (star != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("viewerId", p(p, "viewerId"));
                    o.addProperty("busId", p(p, "busId"));
                    o.addProperty("star", String.valueOf(star));
                    rows.add(o);
                }
                return list(rows);
            }
            case "hall/checkStar":
                return check(stars.containsKey(p(p, "viewerId") + "|" + p(p, "busId")));
            case "org/searchByArea":
                return searchByArea(p);
            case "calendar/queryByOrgCode":
                return calendar(p(p, "orgCode"));
            // installation
            case "installation/queryListByAreaAndName": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject m : page(area(arr(seed, "museums"), "name", p), p)) {
                    rows.add(serviceJson(m, false));
                }
                return list(rows);
            }
            case "installation/detail": {
                JsonObject m = orgs.get(p(p, "orgCode"));
                return list(m == null ? new ArrayList<JsonObject>() : Collections.singletonList(serviceJson(m, true)));
            }
            // treasure
            case "treasure/category": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : arr(seed, "treasureCategories")) {
                    if (s(c, "orgCode").equals(p(p, "orgCode"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", i(c, "id"));
                        o.addProperty("name", s(c, "name"));
                        o.addProperty("orgCode", s(c, "orgCode"));
                        o.addProperty("count", filter(arr(seed, "treasures"), "categoryInfoId", s(c, "id")).size());
                        rows.add(o);
                    }
                }
                return list(rows);
            }
            case "treasure/queryList": {
                List<JsonObject> t = filter(arr(seed, "treasures"), "orgCode", p(p, "orgCode"));
                t = filter(filter(t, "categoryInfoId", p(p, "categoryInfoId")), "hallId", p(p, "hallId"));
                return treasures(page(t, p));
            }
            case "treasure/queryListByOrgCode":
                return treasures(page(filter(arr(seed, "treasures"), "orgCode", p(p, "orgCode")), p));
            case "treasure/queryListByAreaAndName":
                return treasures(page(area(arr(seed, "treasures"), "name", p), p));
            case "treasure/queryLike":
                return treasures(page(popular("TREA", arr(seed, "treasures")), p));
            case "treasure/detail":
                return treasures(filter(arr(seed, "treasures"), "id", p(p, "id")));
            case "treasure/scan": {
                List<JsonObject> t = filter(arr(seed, "treasures"), "planarCode", p(p, "code"));
                return treasures(t.isEmpty() ? filter(arr(seed, "treasures"), "id", p(p, "code")) : t);
            }
            // activity
            case "activity/queryListByAreaAndName":
                return activities(page(latest(area(arr(seed, "activities"), "title", p)), p), p(p, "viewerId"));
            case "activity/queryListByYear": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                String month = p(p, "month").length() == 1 ? "0" + p(p, "month") : p(p, "month");
                for (JsonObject a : filter(arr(seed, "activities"), "orgCode", p(p, "orgCode"))) {
                    if (s(a, "startTime").startsWith(p(p, "year"))
                            && (month.isEmpty() || s(a, "startTime").substring(5, 7).equals(month))) {
                        rows.add(a);
                    }
                }
                return activities(page(latest(rows), p), p(p, "viewerId"));
            }
            case "activity/queryLike":
                return activities(page(popular("ACTI", arr(seed, "activities")), p), p(p, "viewerId"));
            case "activity/detail":
                return activities(filter(arr(seed, "activities"), "id", p(p, "id")), p(p, "viewerId"));
            case "activity/queryRefresh": {
                List<JsonObject> rows = latest(filter(arr(seed, "activities"), "orgCode", p(p, "orgCode")));
                int n = num(p(p, "number"), rows.size());
                return activities(rows.subList(0, Math.min(n, rows.size())), "");
            }
            case "activity/subActivity":
                return subActivity(p);
            case "activity/checkSub":
                return check(appointment(p(p, "viewerId"), p(p, "activityId")) != null);
            case "activity/revokeSub":
                appointments.remove(appointment(p(p, "viewerId"), p(p, "activityId")));
                return code("0000");
            case "activity/queryMySub": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject a : page(newestFirst(filter(appointments, "viewerId", p(p, "viewerId"))), p)) {
                    JsonObject act = find(arr(seed, "activities"), s(a, "activityId"));
                    JsonObject o = a.deepCopy();
                    o.addProperty("activityTitle", s(act, "title"));
                    o.addProperty("startTime", s(act, "startTime"));
                    o.addProperty("name", s(orgs.get(s(act, "orgCode")), "name"));
                    rows.add(o);
                }
                return list(rows);
            }
            // info
            case "info/queryListByAreaAndName":
                return news(page(latest(area(arr(seed, "news"), "title", p)), p));
            case "info/queryListByHall":
                return news(page(latest(filter(filter(arr(seed, "news"), "newsType", "HALL"), "orgCode", p(p, "orgCode"))), p));
            case "info/queryListByNews":
                return news(page(latest(filter(arr(seed, "news"), "newsType", "INDUSTRY")), p));
            case "info/queryNewsByHot":
                return news(filter(latest(filter(arr(seed, "news"), "newsType", "INDUSTRY")), "hot", "1"));
            case "info/queryHallByHot":
                return news(filter(latest(filter(filter(arr(seed, "news"), "newsType", "HALL"), "orgCode", p(p, "orgCode"))), "hot", "1"));
            case "info/queryLike":
                return news(page(popular("INFOR", arr(seed, "news")), p));
            case "info/detail":
                return news(filter(arr(seed, "news"), "id", p(p, "id")));
            // product
            case "product/queryListByAreaAndName":
                return products(page(area(arr(seed, "products"), "name", p), p));
            case "product/queryListByOrgCode":
                return products(page(filter(arr(seed, "products"), "orgCode", p(p, "orgCode")), p));
            case "product/queryLike":
                return products(page(popular("PROD", arr(seed, "products")), p));
            case "product/detail":
                return products(filter(arr(seed, "products"), "id", p(p, "id")));
            // ticket
            case "ticket/queryListByAreaAndName": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject t : page(area(arr(seed, "tickets"), "name", p), p)) {
                    JsonObject org = orgs.get(s(t, "orgCode"));
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(t, "id"));
                    o.addProperty("orgCode", s(t, "orgCode"));
                    o.addProperty("orgCodeName", s(org, "name"));
                    o.addProperty("star", Math.round(star(org)));
                    copy(o, t, "summary", "price");
                    rows.add(o);
                }
                return list(rows);
            }
            case "ticket/queryByOrgCode": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject t : filter(arr(seed, "tickets"), "orgCode", p(p, "orgCode"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(t, "id"));
                    o.addProperty("org_code", s(t, "orgCode"));
                    o.addProperty("bus_start", s(t, "busStart"));
                    o.addProperty("bus_end", s(t, "busEnd"));
                    o.addProperty("cover", abs(s(t, "cover")));
                    o.addProperty("thumbnail", abs(s(t, "cover")));
                    o.addProperty("create_time", s(t, "createTime"));
                    o.addProperty("modify_time", s(t, "createTime"));
                    copy(o, t, "price", "discount", "content", "notice", "tel", "signed");
                    rows.add(o);
                }
                return list(rows);
            }
            case "ticket/subTicketOrder":
                return subTicketOrder(p);
            case "ticket/queryMyOrder":
                return list(page(newestFirst(filter(orders, "viewerId", p(p, "viewerId"))), p));
            // advert, config, opinion
            case "advert/queryList":
                return adverts(page(filter(arr(seed, "adverts"), "category", "ADVERT"), p));
            case "advert/queryPromotion":
                return adverts(page(filter(arr(seed, "adverts"), "category", "PROMOTION"), p));
            case "advert/detail":
                return adverts(filter(arr(seed, "adverts"), "id", p(p, "id")));
            case "advert/queryLike": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject g : arr(seed, "guess")) {
                    JsonObject o = new JsonObject();
                    copy(o, g, "id", "module", "moduleId", "title", "summary", "orgCode");
                    o.addProperty("cover", abs(s(g, "cover")));
                    rows.add(o);
                }
                return list(rows);
            }
            case "config/queryStart":
                return config("START");
            case "config/queryByAbout":
                return config("ABOUT");
            case "config/queryByProtocol":
                return config("PROTOCOL");
            case "config/queryByVersion":
                return config("VERSION");
            case "config/queryByIntegral":
                return config("INTEGRAL");
            case "opinion/submit": {
                JsonObject f = new JsonObject();
                copy(f, p, "device", "content", "qq");
                f.addProperty("createTime", now());
                f.add("pictures", saveAll(files));
                feedback.add(f);
                return code("0000");
            }
            default:
                return null;
        }
    }

    /** The comment, collect, praise and share routes that hall, treasure, activity, info and product share. */
    private JsonObject common(String cat, String action, Map<String, String> p, List<BackendServer.Upload> files) {
        String viewerId = p(p, "viewerId");
        String busId = p(p, "busId");
        String k = key(cat, viewerId, busId);
        switch (action) {
            case "commentAdd": {
                JsonObject c = new JsonObject();
                c.addProperty("id", String.valueOf(nextId++));
                c.addProperty("category", cat);
                c.addProperty("busId", busId);
                c.addProperty("viewerId", viewerId);
                c.addProperty("content", p(p, "content"));
                c.addProperty("addr", p(p, "addr"));
                c.addProperty("device", p(p, "device"));
                c.addProperty("createTime", now());
                c.add("pictures", saveAll(files));
                comments.add(c);
                return code("0000");
            }
            case "commentList":
            case "queryMyComment": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                List<JsonObject> mine = filter(comments, "category", cat);
                mine = action.equals("commentList") ? filter(mine, "busId", busId) : filter(mine, "viewerId", viewerId);
                for (JsonObject c : page(newestFirst(mine), p)) {
                    rows.add(commentJson(c));
                }
                return list(rows);
            }
            case "collectAdd":
                if (!collects.contains(k)) {
                    collects.add(k);
                }
                return code("0000");
            case "collectRevoke":
            case "collectDelete":
                collects.remove(k);
                return code("0000");
            case "checkCollectExist":
                return check(collects.contains(k));
            case "praiseAdd":
                if (!praises.contains(k)) {
                    praises.add(k);
                }
                return code("0000");
            case "praiseDelete":
                praises.remove(k);
                return code("0000");
            case "checkPraiseExist":
                return check(praises.contains(k));
            case "share":
                shares.add(k);
                return code("0000");
            case "queryMyCollect": {
                List<JsonObject> items = new ArrayList<JsonObject>();
                for (int n = collects.size() - 1; n >= 0; n--) {
                    String[] c = collects.get(n).split("\\|", -1);
                    if (c[0].equals(cat) && c[1].equals(viewerId) && item(cat, c[2]) != null) {
                        items.add(item(cat, c[2]));
                    }
                }
                items = page(items, p);
                if (cat.equals("HALL")) {
                    List<JsonObject> rows = new ArrayList<JsonObject>();
                    for (JsonObject h : items) {
                        rows.add(hallJson(h, true, true));
                    }
                    return list(rows);
                }
                return cat.equals("TREA") ? treasures(items) : cat.equals("ACTI") ? activities(items, viewerId)
                        : cat.equals("INFOR") ? news(items) : products(items);
            }
            default:
                return null;
        }
    }

    // ---- viewers ----

    private JsonObject phoneRegister(Map<String, String> p) {
        if (p(p, "phone").isEmpty() || p(p, "password").isEmpty()) {
            return code("0002");
        }
        if (viewerBy("phone", p(p, "phone")) != null) {
            return code("0003");
        }
        JsonObject v = newViewer(p(p, "phone"));
        v.addProperty("phone", p(p, "phone"));
        v.addProperty("basePhone", p(p, "phone"));
        v.addProperty("password", p(p, "password"));
        return code("0000");
    }

    private JsonObject phoneLogin(Map<String, String> p) {
        if (p(p, "phone").isEmpty() || p(p, "password").isEmpty()) {
            return code("0002");
        }
        JsonObject v = viewerBy("phone", p(p, "phone"));
        if (v == null) {
            return code("0004");
        }
        if (!s(v, "password").equalsIgnoreCase(p(p, "password"))) {
            return code("0003");
        }
        return login(v);
    }

    /** QQ, WeChat and Weibo: the viewer with this code, made on first use. */
    private JsonObject socialLogin(String codeKey, String nameKey, Map<String, String> p) {
        if (p(p, codeKey).isEmpty()) {
            return code("0002");
        }
        JsonObject v = viewerBy(codeKey, p(p, codeKey));
        if (v == null) {
            v = newViewer(p(p, nameKey));
            v.addProperty(codeKey, p(p, codeKey));
        }
        v.addProperty(nameKey, p(p, nameKey));
        return login(v);
    }

    private JsonObject login(JsonObject v) {
        JsonObject r = list(Collections.singletonList(viewerJson(v, false)));
        v.addProperty("isFirstLogin", "0");
        return r;
    }

    private JsonObject newViewer(String name) {
        JsonObject v = new JsonObject();
        v.addProperty("id", String.valueOf(nextId++));
        v.addProperty("name", name);
        v.addProperty("integral", "0");
        v.addProperty("createTime", now());
        v.addProperty("isFirstLogin", "1");
        viewers.add(v);
        return v;
    }

    private JsonObject changePwd(Map<String, String> p) {
        JsonObject v = viewerBy("id", p(p, "id"));
        if (v == null) {
            return code("0004");
        }
        if (!s(v, "password").equalsIgnoreCase(p(p, "oldPwd"))) {
            return code("0003");
        }
        v.addProperty("password", p(p, "newPwd"));
        return code("0000");
    }

    /** The app sends the new password as typed; it is kept as MD5 like the others. */
    private JsonObject resetPwd(Map<String, String> p) {
        JsonObject v = viewerBy("phone", p(p, "phone"));
        if (v == null) {
            return code("0004");
        }
        v.addProperty("password", md5(p(p, "newPwd")));
        return code("0000");
    }

    private JsonObject saveBasicViewer(Map<String, String> p) {
        JsonObject v = viewerBy("id", p(p, "id"));
        if (v == null) {
            return code("0004");
        }
        for (String k : new String[]{"name", "sex", "birthday", "basePhone"}) {
            if (p.containsKey(k)) {
                v.addProperty(k, p.get(k));
            }
        }
        return code("0000");
    }

    private JsonObject saveImage(String field, Map<String, String> p, List<BackendServer.Upload> files) {
        JsonObject v = viewerBy("id", p(p, "id"));
        if (v == null) {
            return code("0004");
        }
        if (!files.isEmpty()) {
            v.addProperty(field, save(files.get(0)));
        }
        return code("0000");
    }

    private JsonObject sign(String viewerId) {
        JsonObject v = viewerBy("id", viewerId);
        if (v == null) {
            return code("0001");
        }
        if (today().equals(s(v, "lastSign"))) {
            return code("0004");
        }
        v.addProperty("lastSign", today());
        v.addProperty("integral", String.valueOf(i(v, "integral") + i(seed, "signPoints")));
        return code("0000");
    }

    private JsonObject viewerBy(String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonObject v : viewers) {
            if (s(v, key).equals(value)) {
                return v;
            }
        }
        return null;
    }

    private JsonObject viewerJson(JsonObject v, boolean info) {
        JsonObject o = new JsonObject();
        copy(o, v, "id", "name", "sex", "birthday", "phone", "chat", "chatCode", "qq", "qqCode", "blog", "blogCode",
                "icon", "background", "integral", "createTime", "isFirstLogin");
        if (info) {
            copy(o, v, "basePhone", "password");
            o.addProperty("Grade", String.valueOf(1 + i(v, "integral") / 100));
            o.addProperty("commentCount", String.valueOf(filter(comments, "viewerId", s(v, "id")).size()));
            o.addProperty("collectCount", String.valueOf(marks(collects, null, s(v, "id"), null)));
            o.addProperty("shareCount", String.valueOf(marks(shares, null, s(v, "id"), null)));
            o.addProperty("ifSign", today().equals(s(v, "lastSign")));
        }
        return o;
    }

    // ---- activities and tickets ----

    private JsonObject subActivity(Map<String, String> p) {
        JsonObject a = find(arr(seed, "activities"), p(p, "activityId"));
        if (a == null || p(p, "viewerId").isEmpty()) {
            return code("0001");
        }
        if (appointment(p(p, "viewerId"), p(p, "activityId")) != null) {
            return code("0006");
        }
        if (!s(a, "lastTime").isEmpty() && now().compareTo(s(a, "lastTime")) > 0) {
            return code("0007");
        }
        int num = num(p(p, "num"), 1);
        if (i(a, "limitedNum") > 0 && signNum(a) + num > i(a, "limitedNum")) {
            return code("0004");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        o.addProperty("activityId", p(p, "activityId"));
        copy(o, p, "viewerId", "contact", "tel", "email", "qq", "content", "idcard");
        o.addProperty("num", String.valueOf(num));
        o.addProperty("createTime", now());
        o.addProperty("status", "1");
        appointments.add(o);
        return code("0000");
    }

    private JsonObject appointment(String viewerId, String activityId) {
        for (JsonObject a : appointments) {
            if (s(a, "viewerId").equals(viewerId) && s(a, "activityId").equals(activityId)) {
                return a;
            }
        }
        return null;
    }

    private int signNum(JsonObject activity) {
        int n = i(activity, "signNum");
        for (JsonObject a : filter(appointments, "activityId", s(activity, "id"))) {
            n += i(a, "num");
        }
        return n;
    }

    private JsonObject subTicketOrder(Map<String, String> p) {
        JsonObject t = find(arr(seed, "tickets"), p(p, "ticketId"));
        if (t == null || p(p, "viewerId").isEmpty()) {
            return code("0001");
        }
        for (JsonObject o : orders) {
            if (s(o, "viewerId").equals(p(p, "viewerId")) && s(o, "ticketId").equals(p(p, "ticketId"))) {
                return code("0006");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        copy(o, p, "ticketId", "viewerId", "contact", "type", "idcard", "tel", "num", "orderDate", "content");
        o.addProperty("orgCode", s(t, "orgCode"));
        o.addProperty("name", s(orgs.get(s(t, "orgCode")), "name"));
        o.addProperty("price", s(t, "price"));
        o.addProperty("createTime", now());
        o.addProperty("status", "1");
        orders.add(o);
        return code("0000");
    }

    // ---- item shapes ----

    /** A hall; asMuseum shows its museum (name, texts, pictures of the org). */
    private JsonObject hallJson(JsonObject h, boolean asMuseum, boolean starAsNumber) {
        JsonObject org = orgs.get(s(h, "orgCode"));
        JsonObject src = asMuseum ? org : h;
        JsonObject o = new JsonObject();
        o.addProperty("id", i(h, "id"));
        o.addProperty("name", s(src, "name"));
        o.addProperty("orgCode", s(org, "orgCode"));
        o.addProperty("orgCodeName", s(org, "name"));
        o.addProperty("categoryInfoId", i(org, "categoryInfoId"));
        for (String k : new String[]{"summary", "description"}) {
            o.addProperty(k, s(src, k).isEmpty() ? s(org, k) : s(src, k));
        }
        for (String k : new String[]{"cover", "thumbnail"}) {
            o.addProperty(k, abs(s(src, k).isEmpty() ? s(org, k) : s(src, k)));
        }
        copy(o, org, "startTime", "endTime", "province", "city", "longitude", "latitude", "explain", "createTime");
        o.addProperty("modifyTime", s(org, "createTime"));
        o.addProperty("createUser", 1);
        o.addProperty("language", "zh_CN");
        o.addProperty("status", "1");
        o.addProperty("ismainhall", s(h, "ismainhall"));
        o.addProperty("parentId", "YES".equals(s(h, "ismainhall")) ? 0 : i(mainHall(s(org, "orgCode")), "id"));
        counts(o, "HALL", s(h, "id"));
        if (starAsNumber) {
            o.addProperty("star", Math.round(star(org)));
        } else {
            o.addProperty("star", String.format(Locale.US, "%.1f", star(org)));
        }
        o.add("hallAttach", attach(h, "attach", h, "hallId"));
        return o;
    }

    private JsonObject mainHall(String orgCode) {
        for (JsonObject h : halls.values()) {
            if (s(h, "orgCode").equals(orgCode) && "YES".equals(s(h, "ismainhall"))) {
                return h;
            }
        }
        return null;
    }

    private List<JsonObject> mainHalls() {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (String orgCode : orgs.keySet()) {
            rows.add(mainHall(orgCode));
        }
        return rows;
    }

    /** The average of the viewers' stars for the org's halls, or the seed's star before anyone rated. */
    private double star(JsonObject org) {
        int sum = 0, n = 0;
        for (Map.Entry<String, Integer> e : stars.entrySet()) {
            JsonObject h = halls.get(e.getKey().split("\\|", -1)[1]);
            if (h != null && s(h, "orgCode").equals(s(org, "orgCode"))) {
                sum += e.getValue();
                n++;
            }
        }
        return n == 0 ? Double.parseDouble(s(org, "star").isEmpty() ? "0" : s(org, "star")) : (double) sum / n;
    }

    private JsonObject searchByArea(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject m : area(arr(seed, "museums"), "name", p)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(mainHall(s(m, "orgCode")), "id"));
            copy(o, m, "name", "orgCode", "addr", "email", "postCode", "province", "city", "county", "longitude",
                    "latitude", "keyValue", "planarCode");
            o.addProperty("orgType", "MUSEUM");
            o.addProperty("Summary", s(m, "summary"));
            o.addProperty("Tel", s(m, "tel"));
            o.addProperty("hotLine", s(m, "tel"));
            o.addProperty("logo", abs(s(m, "thumbnail")));
            o.addProperty("language", "zh_CN");
            o.addProperty("range", distance(p(p, "latitude"), p(p, "longitude"), s(m, "latitude"), s(m, "longitude")));
            rows.add(o);
        }
        return list(rows);
    }

    /** Metres between two points as a whole-number string; "0" without a position. */
    private static String distance(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
            return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** The coming week: open, or closed on the museum's closing weekday (1 = Monday). */
    private JsonObject calendar(String orgCode) {
        JsonObject org = orgs.get(orgCode);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (org != null) {
            Calendar c = Calendar.getInstance();
            for (int d = 0; d < 7; d++) {
                int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(d + 1));
                o.addProperty("orgCode", orgCode);
                o.addProperty("busDate", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                o.addProperty("category", weekday == i(org, "closedDay") ? "CLOSE" : "OPEN");
                o.addProperty("fixedType", "WEEK");
                o.addProperty("explain", s(org, "explain"));
                o.addProperty("status", "1");
                o.addProperty("createTime", s(org, "createTime"));
                rows.add(o);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return list(rows);
    }

    private JsonObject serviceJson(JsonObject m, boolean withAttach) {
        JsonObject sv = m.getAsJsonObject("service");
        JsonObject o = new JsonObject();
        o.addProperty("id", s(mainHall(s(m, "orgCode")), "id"));
        copy(o, m, "orgCode", "province", "city");
        o.addProperty("orgCodeName", s(m, "name"));
        copy(o, sv, "content", "product", "shop", "special", "toilet", "speaker");
        if (withAttach) {
            o.addProperty("star", String.valueOf(Math.round(star(m))));
            o.add("installationAttach", attach(sv, "attach", o, "installationId"));
        } else {
            o.addProperty("star", Math.round(star(m)));
        }
        return o;
    }

    private JsonObject treasures(List<JsonObject> items) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i(t, "id"));
            copy(o, t, "name", "categoryInfoId", "number", "orgCode", "hallId", "summary", "description", "planarCode",
                    "width", "height", "treasureType", "startTime", "endTime", "createTime");
            o.addProperty("strstarttime", s(t, "startTime"));
            o.addProperty("strendtime", s(t, "endTime"));
            o.addProperty("modifyTime", s(t, "createTime"));
            o.addProperty("orgCodeName", s(orgs.get(s(t, "orgCode")), "name"));
            o.addProperty("parentName", s(find(arr(seed, "treasureCategories"), s(t, "categoryInfoId")), "name"));
            o.addProperty("cover", abs(s(t, "cover")));
            o.addProperty("thumbnail", abs(s(t, "cover")));
            o.addProperty("create_user", "1");
            o.addProperty("createUser", "1");
            o.addProperty("createUserName", "admin");
            o.addProperty("language", "zh_CN");
            o.addProperty("status", "1");
            counts(o, "TREA", s(t, "id"));
            o.add("treasureAttach", attach(t, "attach", t, "attachId"));
            rows.add(o);
        }
        return list(rows);
    }

    private JsonObject products(List<JsonObject> items) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i(t, "id"));
            copy(o, t, "orgCode", "name", "categoryInfoId", "categoryInfoIdName", "spec", "number", "size", "color",
                    "material", "priceStart", "priceEnd", "summary", "description", "createTime");
            o.addProperty("modifyTime", s(t, "createTime"));
            o.addProperty("orgCodeName", s(orgs.get(s(t, "orgCode")), "name"));
            o.addProperty("cover", abs(s(t, "cover")));
            o.addProperty("thumbnail", abs(s(t, "cover")));
            o.addProperty("createUser", "1");
            o.addProperty("language", "zh_CN");
            o.addProperty("status", "1");
            counts(o, "PROD", s(t, "id"));
            o.add("productAttach", attach(t, "attach", t, "productId"));
            rows.add(o);
        }
        return list(rows);
    }

    private JsonObject activities(List<JsonObject> items, String viewerId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i(a, "id"));
            copy(o, a, "orgCode", "title", "subject", "holdingUnit", "startTime", "endTime", "addr", "speaker", "contact",
                    "tel", "category", "cost", "content", "lastTime", "notice", "signed", "createTime");
            o.addProperty("modifyTime", s(a, "createTime"));
            o.addProperty("orgCodeName", s(orgs.get(s(a, "orgCode")), "name"));
            o.addProperty("limitedNum", i(a, "limitedNum"));
            o.addProperty("signNum", signNum(a));
            o.addProperty("status", "1");
            o.addProperty("cover", abs(s(a, "cover")));
            o.addProperty("thumbnail", abs(s(a, "cover")));
            o.add("activityAttach", new JsonArray());
            o.addProperty("year", s(a, "startTime").substring(0, 4));
            o.addProperty("month", s(a, "startTime").substring(5, 7));
            o.addProperty("ifSub", appointment(viewerId, s(a, "id")) != null ? "1" : "0");
            counts(o, "ACTI", s(a, "id"));
            rows.add(o);
        }
        return list(rows);
    }

    private JsonObject news(List<JsonObject> items) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject n : items) {
            JsonObject org = orgs.get(s(n, "orgCode"));
            JsonObject o = new JsonObject();
            o.addProperty("id", i(n, "id"));
            copy(o, n, "orgCode", "categoryInfoName", "title", "deputyTitle", "happenTime", "author", "summary", "content",
                    "newsType", "createTime");
            o.addProperty("categoryInfoId", i(n, "categoryInfoId"));
            o.addProperty("source", s(n, "author"));
            o.addProperty("summay", s(n, "summary"));
            o.addProperty("orgCodeName", s(org, "name"));
            o.addProperty("province", org == null ? s(n, "province") : s(org, "province"));
            o.addProperty("city", org == null ? s(n, "city") : s(org, "city"));
            o.addProperty("orgType", org == null ? "" : "MUSEUM");
            o.addProperty("modifyTime", s(n, "createTime"));
            o.addProperty("cover", abs(s(n, "cover")));
            o.addProperty("thumbnail", abs(s(n, "cover")));
            o.addProperty("pubStatus", "1");
            o.addProperty("orderNo", i(n, "id"));
            o.addProperty("createUser", 1);
            o.addProperty("language", "zh_CN");
            o.addProperty("status", "1");
            counts(o, "INFOR", s(n, "id"));
            JsonArray a = attach(n, "attach", n, "informationId");
            for (JsonElement e : a) {
                e.getAsJsonObject().addProperty("informationName", s(n, "title"));
            }
            o.add("informationAttach", a);
            rows.add(o);
        }
        return list(rows);
    }

    private JsonObject adverts(List<JsonObject> items) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i(a, "id"));
            copy(o, a, "orgCode", "category", "content", "module", "moduleId", "createTime");
            o.addProperty("cover", abs(s(a, "cover")));
            o.addProperty("thumbnail", abs(s(a, "cover")));
            o.addProperty("status", "1");
            rows.add(o);
        }
        return list(rows);
    }

    private JsonObject config(String category) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : filter(arr(seed, "configs"), "category", category)) {
            JsonObject o = new JsonObject();
            copy(o, c, "id", "category", "title", "content", "createTime");
            if (c.has("cover")) {
                o.addProperty("cover", abs(s(c, "cover")));
            }
            if (c.has("attach")) {
                o.add("settingAttach", attach(c, "attach", c, "settingId"));
            }
            rows.add(o);
        }
        return list(rows);
    }

    private JsonObject commentJson(JsonObject c) {
        JsonObject item = item(s(c, "category"), s(c, "busId"));
        JsonObject org = item == null ? null : orgs.get(s(item, "orgCode"));
        JsonObject v = viewerBy("id", s(c, "viewerId"));
        JsonObject o = new JsonObject();
        copy(o, c, "id", "category", "busId", "viewerId", "content", "addr", "device", "createTime");
        o.addProperty("orgCode", s(item, "orgCode"));
        o.addProperty("orgName", s(org, "name"));
        o.addProperty("title", s(item, "title").isEmpty() ? s(item, "name") : s(item, "title"));
        o.addProperty("cover", abs(s(item, "cover")));
        o.addProperty("thumbnail", abs(s(item, "cover")));
        o.addProperty("viewerName", s(v, "name"));
        o.addProperty("viewerIcon", s(v, "icon"));
        o.addProperty("integral", v == null ? "0" : s(v, "integral"));
        JsonArray list = new JsonArray();
        int n = 1;
        for (JsonElement url : c.getAsJsonArray("pictures")) {
            JsonObject a = new JsonObject();
            a.addProperty("id", s(c, "id") + "-" + n++);
            copy(a, c, "category", "busId");
            a.addProperty("name", "");
            a.addProperty("summary", "");
            a.addProperty("type", "PIC");
            a.addProperty("url", url.getAsString());
            a.addProperty("attachCover", url.getAsString());
            list.add(a);
        }
        o.add("list", list);
        return o;
    }

    /** The seed's attachments of owner, each naming its parent under parentKey. */
    private JsonArray attach(JsonObject owner, String key, JsonObject parent, String parentKey) {
        JsonArray out = new JsonArray();
        for (JsonObject a : arr(owner, key)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(a, "id"));
            o.addProperty(parentKey, s(parent, "id"));
            if (parentKey.equals("hallId")) {
                o.addProperty("hallAttach", s(owner, "name"));
            }
            copy(o, a, "name", "summary", "type");
            o.addProperty("url", abs(s(a, "url")));
            o.addProperty("attachCover", abs(s(a, "attachCover").isEmpty() ? s(owner, "cover") : s(a, "attachCover")));
            out.add(o);
        }
        return out;
    }

    private void counts(JsonObject o, String cat, String busId) {
        o.addProperty("commentNum", filter(filter(comments, "category", cat), "busId", busId).size());
        o.addProperty("collectNum", marks(collects, cat, null, busId));
        o.addProperty("praiseNum", marks(praises, cat, null, busId));
    }

    private JsonObject item(String cat, String busId) {
        if (cat.equals("HALL")) {
            return halls.get(busId);
        }
        return find(arr(seed, cat.equals("TREA") ? "treasures" : cat.equals("ACTI") ? "activities"
                : cat.equals("INFOR") ? "news" : "products"), busId);
    }

    // ---- outside: SMS, weather, uploads ----

    synchronized JsonObject sms(Map<String, String> p) {
        JsonObject m = new JsonObject();
        copy(m, p, "username", "mobile", "content", "xh");
        m.addProperty("time", now());
        smsSent.add(m);
        return code("0000");
    }

    synchronized List<String> smsTo(String mobile) {
        List<String> texts = new ArrayList<String>();
        for (JsonObject m : filter(smsSent, "mobile", mobile)) {
            texts.add(s(m, "content"));
        }
        return texts;
    }

    /** Baidu weather answer for a seed city; "杭州" finds 杭州市. */
    synchronized JsonObject weather(String city) {
        JsonObject o = new JsonObject();
        for (JsonObject c : arr(seed, "cities")) {
            if (!city.isEmpty() && sameArea(s(c, "city"), city)) {
                JsonObject d = new JsonObject();
                d.addProperty("city", trimArea(s(c, "city")));
                copy(d, c, "weather", "l_tmp", "h_tmp");
                d.addProperty("date", today());
                o.addProperty("errNum", 0);
                o.addProperty("errMsg", "success");
                o.add("retData", d);
                return o;
            }
        }
        o.addProperty("errNum", -1);
        o.addProperty("errMsg", "fail");
        o.add("retData", new JsonObject());
        return o;
    }

    synchronized BackendServer.Upload upload(String name) {
        return uploads.get(name);
    }

    private JsonArray saveAll(List<BackendServer.Upload> files) {
        JsonArray a = new JsonArray();
        for (BackendServer.Upload u : files) {
            a.add(save(u));
        }
        return a;
    }

    private String save(BackendServer.Upload u) {
        int dot = u.filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : u.filename.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        String name = (uploads.size() + 1) + ext;
        uploads.put(name, u);
        return base + "/upload/" + name;
    }

    // ---- lists, filters and envelope ----

    private static JsonObject code(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("resource", code);
        return o;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonObject o = code("0000");
        o.addProperty("count", rows.size());
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        o.add("dataResult", a);
        return o;
    }

    private static JsonObject check(boolean yes) {
        JsonObject v = new JsonObject();
        v.addProperty("value", yes ? "TRUE" : "FALSE");
        return list(Collections.singletonList(v));
    }

    /** pageIndex (1-based) and pageRows; without pageRows the whole list. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int rows = num(p(p, "pageRows"), 0);
        if (rows <= 0) {
            return all;
        }
        int from = (Math.max(1, num(p(p, "pageIndex"), 1)) - 1) * rows;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + rows));
    }

    /** Rows whose key equals value; an empty value keeps all. */
    private static List<JsonObject> filter(List<JsonObject> rows, String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : rows) {
            if (value.isEmpty() || s(r, key).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String id) {
        List<JsonObject> f = filter(rows, "id", id);
        return id.isEmpty() || f.isEmpty() ? null : f.get(0);
    }

    /** Rows of the museums in province and city whose museum name or own name holds museumName. */
    private List<JsonObject> area(List<JsonObject> rows, String nameKey, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String q = p(p, "museumName").trim();
        for (JsonObject r : rows) {
            JsonObject org = orgs.get(s(r, "orgCode"));
            JsonObject where = org == null ? r : org;
            if (sameArea(s(where, "province"), p(p, "province")) && sameArea(s(where, "city"), p(p, "city"))
                    && (s(org, "name").contains(q) || s(r, nameKey).contains(q))) {
                out.add(r);
            }
        }
        return out;
    }

    private static boolean sameArea(String have, String asked) {
        return asked.trim().isEmpty() || trimArea(have).equals(trimArea(asked));
    }

    private static String trimArea(String s) {
        s = s.trim();
        return s.endsWith("市") || s.endsWith("省") ? s.substring(0, s.length() - 1) : s;
    }

    /** The most collected, praised and commented first. */
    private List<JsonObject> popular(final String cat, List<JsonObject> rows) {
        final Map<JsonObject, Integer> score = new HashMap<JsonObject, Integer>();
        for (JsonObject r : rows) {
            score.put(r, marks(collects, cat, null, s(r, "id")) + marks(praises, cat, null, s(r, "id"))
                    + filter(filter(comments, "category", cat), "busId", s(r, "id")).size());
        }
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return score.get(b) - score.get(a);
            }
        });
        return out;
    }

    /** By startTime or happenTime, the latest first. */
    private static List<JsonObject> latest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return (s(b, "startTime") + s(b, "happenTime")).compareTo(s(a, "startTime") + s(a, "happenTime"));
            }
        });
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        Collections.reverse(out);
        return out;
    }

    private static String key(String cat, String viewerId, String busId) {
        return cat + "|" + viewerId + "|" + busId;
    }

    /** Marks (collects, praises or shares) matching the non-null parts. */
    private static int marks(List<String> marks, String cat, String viewerId, String busId) {
        int n = 0;
        for (String m : marks) {
            String[] k = m.split("\\|", -1);
            if ((cat == null || k[0].equals(cat)) && (viewerId == null || k[1].equals(viewerId))
                    && (busId == null || k[2].equals(busId))) {
                n++;
            }
        }
        return n;
    }

    // ---- small helpers ----

    private static List<JsonObject> arr(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String key) {
        return num(s(o, key), 0);
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String p(Map<String, String> p, String key) {
        return BackendServer.str(p.get(key));
    }

    private static void copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            to.addProperty(k, s(from, k));
        }
    }

    private static void copy(JsonObject to, Map<String, String> from, String... keys) {
        for (String k : keys) {
            to.addProperty(k, p(from, k));
        }
    }

    private String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + "/" + path;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String time(int days, String clock) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + clock;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
