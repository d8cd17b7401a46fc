/*
 * Builds the addresses and form maps for the server calls. GET methods return a full URL built by
 * url(), while POST methods return a HashMap built by form() whose target address the caller
 * chooses. url() appends "/museum/rest/", the module/action path and ".action" to getServer(),
 * then the name/value pairs as a URL-encoded query, and form() starts every map with the same
 * deviceType and clientType entries. page() and area() are shortcuts for the common paging and
 * area-search sets. The server is read again on every call, so a changed property applies to the
 * next address built.
 */
package com.ixlanor.botrip.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 接口地址：GET 接口返回完整 URL（&lt;server&gt;/museum/rest/&lt;module&gt;/&lt;action&gt;.action?参数），
 * POST 接口返回表单参数（地址写在调用处）。服务器地址取自系统属性 botrip.server。
 */
public class API {

    /** 后台地址，每次调用时读取。 */
    public static String getServer() {
        // Read on every call, so a property set later is picked up; the default is used while it
        // is unset.
        return System.getProperty("botrip.server", "http://127.0.0.1:7001");
    }

    /** path 为 "module/action"，其后是成对的参数名与值。 */
    private static String url(String path, String... params) {
        // Example: url("hall/detail", "id", "7") gives
        // <server>/museum/rest/hall/detail.action?id=7.
        StringBuilder sb = new StringBuilder(getServer()).append("/museum/rest/").append(path).append(".action");
        // params must hold name/value pairs; with an odd count params[i + 1] throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < params.length; i += 2) {
            // '?' goes before the first pair and '&' before the rest; only the values are encoded,
            // the names are used as written.
            sb.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(encode(params[i + 1]));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            // A null value becomes an empty parameter, so a missing id still yields "id="; form
            // encoding turns spaces into + and other non-ASCII text into %XX bytes.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only wraps a checked exception that
            // does not occur in practice.
            throw new IllegalStateException(e);
        }
    }

    /** POST 表单：deviceType、clientType 加上成对的参数名与值。 */
    private static HashMap<String, String> form(String... params) {
        // A new map on every call, so a caller can add entries such as a signature without
        // touching other requests.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("deviceType", "1");
        map.put("clientType", "2");
        for (int i = 0; i < params.length; i += 2) {
            // Null values are stored as ""; the pair rule of url() holds here too, and a repeated
            // name keeps its last value.
            map.put(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        return map;
    }

    private static String page(String path, String key, String value, int pageIndex, int pageRows) {
        // Numbers become text with "" + n; e.g. page(p, "viewerId", "5", 1, 10) appends
        // ?viewerId=5&pageIndex=1&pageRows=10.
        return url(path, key, value, "pageIndex", "" + pageIndex, "pageRows", "" + pageRows);
    }

    private static String area(String path, String pageIndex, String pageRows, String province, String city, String museumName) {
        // This order fixes the query order: paging first, then province, city and museumName.
        return url(path, "pageIndex", pageIndex, "pageRows", pageRows, "province", province, "city", city,
                "museumName", museumName);
    }

    // ---------------------------------------------------------------- viewer 用户

    public static HashMap<String, String> MobLogin(String phone, String scrert) {
        // The second argument is sent as given under the name "password".
        return form("phone", phone, "password", scrert);
    }

    public static HashMap<String, String> qqChatRegistered(String qqCode, String qq) {
        // The two values go under qqCode and qq.
        return form("qqCode", qqCode, "qq", qq);
    }

    public static HashMap<String, String> weChatLogin(String wecode, String name) {
        // The two values go under chatCode and chat.
        return form("chatCode", wecode, "chat", name);
    }

    public static HashMap<String, String> sianChatRegistered(String blogCode, String blog) {
        // The two values go under blogCode and blog.
        return form("blogCode", blogCode, "blog", blog);
    }

    public static String phoneexist(String phone) {
        // GET address with the phone number as its only parameter.
        return url("viewer/phoneExist", "phone", phone);
    }

    /** 表单由 PhoneRegDao 提交。 */
    public static String phoneRegistered(String phone, String psd) {
        // Returns the bare action address with no query; phone and psd are not read.
        return url("viewer/phoneRegister");
    }

    /** 表单由 ChangePsdDao 提交。 */
    public static String changePassword(String id, String oldPwd, String newPwd) {
        // Like phoneRegistered, only the bare address; none of the three arguments is read.
        return url("viewer/changePwd");
    }

    public static String getViewer(String id) {
        // The viewer id is sent as id.
        return url("viewer/getViewer", "id", id);
    }

    public static HashMap<String, String> saveSubIcon(String id) {
        // Same map as changeBg; the address the caller posts to tells the two apart.
        return form("id", id);
    }

    public static HashMap<String, String> changeBg(String id) {
        return form("id", id);
    }

    public static String addSign(String id) {
        // The argument is sent as viewerId, not id.
        return url("viewer/sign", "viewerId", id);
    }

    public static String checkifsign(String id) {
        // Same viewerId parameter as addSign, under checkSign.
        return url("viewer/checkSign", "viewerId", id);
    }

    // ---------------------------------------------------------------- hall 博物馆、场馆

    public static String queryMuseumByOrgCode(String orgCode) {
        // Most hall addresses identify the museum by orgCode.
        return url("hall/queryMuseumByOrgCode", "orgCode", orgCode);
    }

    public static String queryHallByOrgCode(String orgcode) {
        // The lowercase argument is sent under the name orgCode.
        return url("hall/queryHallByOrgCode", "orgCode", orgcode);
    }

    public static String queryHallMuseumByHallId(String orgCode, String hallid) {
        // orgCode comes before hallId in the query.
        return url("hall/queryHallMuseumByHallId", "orgCode", orgCode, "hallId", hallid);
    }

    public static String detail_changguan(int id, String orgCode) {
        // id 12 with orgCode "A1" gives ?id=12&orgCode=A1.
        return url("hall/detail", "id", "" + id, "orgCode", orgCode);
    }

    public static String QueryMovie(String orgCode) {
        // One parameter, orgCode.
        return url("hall/queryMovie", "orgCode", orgCode);
    }

    public static String museumBycainixihuan(int pageIndex, int pageRows) {
        // Paging only, written out rather than through page() because there is no leading key.
        return url("hall/queryLike", "pageIndex", "" + pageIndex, "pageRows", "" + pageRows);
    }

    public static String querydiscover(String viewerId, int pageIndex, int pageRows) {
        // Through page(): viewerId, then pageIndex and pageRows.
        return page("hall/queryDiscover", "viewerId", viewerId, pageIndex, pageRows);
    }

    public static String getCanGuanXuZhi(String orgcode) {
        // One parameter, orgCode, under hall/queryNotice.
        return url("hall/queryNotice", "orgCode", orgcode);
    }

    /** 场馆评论（hall/commentAdd，带图片）与藏品评论（treasure/commentAdd）共用。 */
    public static HashMap<String, String> commentadd(String busId, String viewerId, String content, String addr, float rating) {
        // rating is written with String.valueOf, so 4.5f becomes "4.5" and 4f becomes "4.0";
        // device is always "android".
        return form("busId", busId, "viewerId", viewerId, "content", content, "addr", addr,
                "rating", String.valueOf(rating), "device", "android");
    }

    public static String commentList(int pageIndex, int pageRows, String hallId) {
        // The hall id is sent as busId, first in the query, before the paging values.
        return url("hall/commentList", "busId", hallId, "pageIndex", "" + pageIndex, "pageRows", "" + pageRows);
    }

    public static String MuseumCommentList(int pageIndex, int pageRows, String id) {
        // Same address as commentList, with the id taken as the hall id.
        return commentList(pageIndex, pageRows, id);
    }

    public static String getMymuseumcomment(int pageIndex, int pageRows, String viewerId) {
        // Through page(), keyed by viewerId.
        return page("hall/queryMyComment", "viewerId", viewerId, pageIndex, pageRows);
    }

    public static String AddCollect(String viewerId, String busId, String device) {
        // device is passed on as the caller gives it, after viewerId and busId.
        return url("hall/collectAdd", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String revokeMesuemCollect(String viewerId, String busId, String device) {
        // Same three parameters as AddCollect, under collectRevoke.
        return url("hall/collectRevoke", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String checkCollectExist(String viewerId, String busId, String device) {
        // Same three parameters as AddCollect, under checkCollectExist.
        return url("hall/checkCollectExist", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String getMyCollect(String viewerId, int pageIndex, int pageRows) {
        // Through page(), keyed by viewerId.
        return page("hall/queryMyCollect", "viewerId", viewerId, pageIndex, pageRows);
    }

    public static String praiseaddbyhall(String busId, String viewerId) {
        // busId comes before viewerId, the same as the argument order.
        return url("hall/praiseAdd", "busId", busId, "viewerId", viewerId);
    }

    public static String praisedeletebyhall(String busId, String viewerId) {
        // Same two parameters as praiseaddbyhall.
        return url("hall/praiseDelete", "busId", busId, "viewerId", viewerId);
    }

    public static String checkpraiseexistbyhall(String busId, String viewerId) {
        // Same two parameters as praiseaddbyhall.
        return url("hall/checkPraiseExist", "busId", busId, "viewerId", viewerId);
    }

    public static String mesuemRating(String viewerId, String busId, String star, String device) {
        // star is a string and is sent unchecked, between busId and device.
        return url("hall/starAdd", "viewerId", viewerId, "busId", busId, "star", star, "device", device);
    }

    public static String getMyStar(String hallId, String viewerId) {
        // The hall id is sent as busId.
        return url("hall/queryMyStar", "busId", hallId, "viewerId", viewerId);
    }

    public static String checkRating(String hallId, String viewerId) {
        // The hall id is sent as busId, followed by viewerId.
        return url("hall/checkStar", "busId", hallId, "viewerId", viewerId);
    }

    public static String shareMesuem(String busId, String viewerId, String device) {
        // busId, viewerId and device in that order.
        return url("hall/share", "busId", busId, "viewerId", viewerId, "device", device);
    }

    public static String searchMuseumByArea(String province, String city, String museumName, String latitude, String longitude) {
        // Latitude and longitude are passed as text and encoded like the other values; a null one
        // becomes an empty parameter.
        return url("org/searchByArea", "province", province, "city", city, "museumName", museumName,
                "latitude", latitude, "longitude", longitude);
    }

    /** 开闭馆日历；第一个参数不参与拼接，地址统一取 getServer()。 */
    public static String OpenOrClose(String http, String orgCode) {
        // orgCode "A1" gives <server>/museum/rest/calendar/queryByOrgCode.action?orgCode=A1.
        return url("calendar/queryByOrgCode", "orgCode", orgCode);
    }

    /** 媒体地址：相对路径拼到服务器地址后。 */
    public static String GetVideo(String url) {
        // A value starting with "http" (which includes "https") is returned unchanged; otherwise
        // the server is prefixed with no slash added, so a relative path must start with "/", e.g.
        // "/upload/a.mp4".
        return url.startsWith("http") ? url : getServer() + url;
    }

    // ---------------------------------------------------------------- installation 服务设施

    public static String queryServiceByAreaAndName(String pageIndex, String pageRows, String province, String city, String museumName) {
        // Through area(): paging, then province, city and museumName.
        return area("installation/queryListByAreaAndName", pageIndex, pageRows, province, city, museumName);
    }

    public static String restDetail(String orgCode) {
        // Looked up by orgCode alone.
        return url("installation/detail", "orgCode", orgCode);
    }

    // ---------------------------------------------------------------- treasure 典藏

    public static String category(String orgCode) {
        // One parameter, orgCode.
        return url("treasure/category", "orgCode", orgCode);
    }

    public static String cangPinList(String orgCode, String categoryInfoId, String pageIndex, String pageRows, String hallId) {
        // categoryInfoId and hallId are sent as given; a null one is sent empty.
        return url("treasure/queryList", "orgCode", orgCode, "categoryInfoId", categoryInfoId,
                "pageIndex", pageIndex, "pageRows", pageRows, "hallId", hallId);
    }

    public static String queryListByOrgCode(String orgCode, int pageIndex, int pageRows) {
        // Through page() with int paging, keyed by orgCode.
        return page("treasure/queryListByOrgCode", "orgCode", orgCode, pageIndex, pageRows);
    }

    public static String queryListByAreaAndName(String pageIndex, String pageRows, String province, String city, String museumName) {
        // Through area(), under treasure.
        return area("treasure/queryListByAreaAndName", pageIndex, pageRows, province, city, museumName);
    }

    public static String queryLike(String pageIndex, String pageRows) {
        // Paging as strings, no other filter.
        return url("treasure/queryLike", "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String cangPinDetail(String orgCode, String treasureId) {
        // The treasure id is sent as id, after orgCode.
        return url("treasure/detail", "orgCode", orgCode, "id", treasureId);
    }

    public static String GetScan(String code) {
        // The scanned code is URL-encoded, so characters such as & or = stay inside the value.
        return url("treasure/scan", "code", code);
    }

    public static String cangpinCommentList(int pageIndex, int pageRows, String busId) {
        // The treasure id is sent as busId, first in the query.
        return url("treasure/commentList", "busId", busId, "pageIndex", "" + pageIndex, "pageRows", "" + pageRows);
    }

    public static String getMycangpincomment(String pageIndex, String pageRows, String viewerId) {
        // Paging values are strings sent as given; non-numeric text is not checked here.
        return url("treasure/queryMyComment", "viewerId", viewerId, "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String AddCangpinCollect(String viewerId, String busId, String device) {
        // device is passed on as the caller gives it.
        return url("treasure/collectAdd", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String revokeCangpinCollect(String viewerId, String busId, String device) {
        // Same three parameters as AddCangpinCollect, under collectRevoke.
        return url("treasure/collectRevoke", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String checkCangpinCollectExist(String viewerId, String busId, String device) {
        // Same three parameters as AddCangpinCollect, under checkCollectExist.
        return url("treasure/checkCollectExist", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String getMyCenterCangpin(String viewerId, int pageIndex, int pageRows) {
        // Through page(), keyed by viewerId.
        return page("treasure/queryMyCollect", "viewerId", viewerId, pageIndex, pageRows);
    }

    public static String praiseaddbycangpin(String busId, String viewerId) {
        // busId comes before viewerId.
        return url("treasure/praiseAdd", "busId", busId, "viewerId", viewerId);
    }

    public static String praisedeletebycangpin(String busId, String viewerId) {
        // Same two parameters as praiseaddbycangpin.
        return url("treasure/praiseDelete", "busId", busId, "viewerId", viewerId);
    }

    public static String checkpraiseexistbycangpin(String busId, String viewerId) {
        // Same two parameters as praiseaddbycangpin.
        return url("treasure/checkPraiseExist", "busId", busId, "viewerId", viewerId);
    }

    public static String shareCanping(String busId, String viewerId, String device) {
        // busId, viewerId and device in that order.
        return url("treasure/share", "busId", busId, "viewerId", viewerId, "device", device);
    }

    // ---------------------------------------------------------------- activity 活动

    public static String queryActiveListByAreaAndName(String viewerId, String pageIndex, String pageRows, String province,
                                                      String city, String museumName) {
        // Unlike area(), viewerId comes first; the rest follow area()'s order.
        return url("activity/queryListByAreaAndName", "viewerId", viewerId, "pageIndex", pageIndex, "pageRows", pageRows,
                "province", province, "city", city, "museumName", museumName);
    }

    public static String ActiveLIstByYear(String viewerId, String orgCode, String pageIndex, String pageRows, String year,
                                          String month) {
        // year and month are sent as the caller formats them.
        return url("activity/queryListByYear", "viewerId", viewerId, "orgCode", orgCode, "pageIndex", pageIndex,
                "pageRows", pageRows, "year", year, "month", month);
    }

    public static String queryActiveLike(String viewerId, String pageIndex, String pageRows) {
        // viewerId first, then string paging.
        return url("activity/queryLike", "viewerId", viewerId, "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String ActivityDetail(String orgCode, String id) {
        // The activity id is sent as id, after orgCode.
        return url("activity/detail", "orgCode", orgCode, "id", id);
    }

    public static String ActivityRefresh(String orgCode, int number) {
        // The int number is sent as text.
        return url("activity/queryRefresh", "orgCode", orgCode, "number", "" + number);
    }

    public static HashMap<String, String> subActivity(String orgCode, String activityId, String viewerId, String contact,
                                                      String tel, String num, String email, String qq, String content,
                                                      String idcard) {
        // Ten sign-up fields; null fields are sent as "", so the server sees every name.
        return form("orgCode", orgCode, "activityId", activityId, "viewerId", viewerId, "contact", contact, "tel", tel,
                "num", num, "email", email, "qq", qq, "content", content, "idcard", idcard);
    }

    public static String checkActiveApp(String viewerId, String activityId) {
        // viewerId before activityId.
        return url("activity/checkSub", "viewerId", viewerId, "activityId", activityId);
    }

    public static String revokeActiveApp(String viewerId, String activityId) {
        // Same two parameters as checkActiveApp.
        return url("activity/revokeSub", "viewerId", viewerId, "activityId", activityId);
    }

    public static String getMyAppointment(String viewerId, int pageIndex, int pageRows) {
        // Through page(), keyed by viewerId.
        return page("activity/queryMySub", "viewerId", viewerId, pageIndex, pageRows);
    }

    public static HashMap<String, String> activeCommentadd(String busId, String viewerId, String content, String addr) {
        // Same fields as commentadd but with no rating; device is always "android".
        return form("busId", busId, "viewerId", viewerId, "content", content, "addr", addr, "device", "android");
    }

    public static String getActiveComment(String pageIndex, String pageRows, String busId) {
        // busId first, then string paging.
        return url("activity/commentList", "busId", busId, "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String getMyctivecomment(String pageIndex, String pageRows, String viewerId) {
        // viewerId first, then string paging.
        return url("activity/queryMyComment", "viewerId", viewerId, "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String AddActiveCollect(String viewerId, String busId, String device) {
        // device is passed on as the caller gives it.
        return url("activity/collectAdd", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String revokeActiveCollect(String viewerId, String busId, String device) {
        // Same three parameters as AddActiveCollect.
        return url("activity/collectRevoke", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String checkActiveCollectExist(String viewerId, String busId, String device) {
        // Same three parameters as AddActiveCollect.
        return url("activity/checkCollectExist", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String getMyCenterActive(String viewerId, int pageIndex, int pageRows) {
        // Through page(), keyed by viewerId.
        return page("activity/queryMyCollect", "viewerId", viewerId, pageIndex, pageRows);
    }

    public static String praiseaddbyactive(String busId, String viewerId) {
        // busId comes before viewerId.
        return url("activity/praiseAdd", "busId", busId, "viewerId", viewerId);
    }

    public static String praisedeletebyactive(String busId, String viewerId) {
        // Same two parameters as praiseaddbyactive.
        return url("activity/praiseDelete", "busId", busId, "viewerId", viewerId);
    }

    public static String checkpraiseexistbyactive(String busId, String viewerId) {
        // Same two parameters as praiseaddbyactive.
        return url("activity/checkPraiseExist", "busId", busId, "viewerId", viewerId);
    }

    public static String shareActive(String busId, String viewerId, String device) {
        // busId, viewerId and device in that order.
        return url("activity/share", "busId", busId, "viewerId", viewerId, "device", device);
    }

    // ---------------------------------------------------------------- info 资讯

    public static String queryNewsListByAreaAndName(String pageIndex, String pageRows, String province, String city, String museumName) {
        // Through area(), under info.
        return area("info/queryListByAreaAndName", pageIndex, pageRows, province, city, museumName);
    }

    public static String queryListByHall(int pageIndex, int pageRows, String orgCode) {
        // int paging through page(), keyed by orgCode.
        return page("info/queryListByHall", "orgCode", orgCode, pageIndex, pageRows);
    }

    public static String queryListByNews(int pageIndex, int pageRows, String orgCode) {
        // Same shape as queryListByHall, under queryListByNews.
        return page("info/queryListByNews", "orgCode", orgCode, pageIndex, pageRows);
    }

    public static String queryNewsByHot(String orgCode) {
        // One parameter, orgCode.
        return url("info/queryNewsByHot", "orgCode", orgCode);
    }

    public static String QueryHallByHot(String orgCode) {
        // One parameter, orgCode.
        return url("info/queryHallByHot", "orgCode", orgCode);
    }

    public static String queryLikeNews(String pageIndex, String pageRows) {
        // Paging as strings, no other filter.
        return url("info/queryLike", "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String detail(int id, String orgCode) {
        // Same shape as detail_changguan, under info.
        return url("info/detail", "id", "" + id, "orgCode", orgCode);
    }

    public static HashMap<String, String> newsCommentadd(String busId, String viewerId, String content, String addr) {
        // Same fields as activeCommentadd; only the caller's target address differs.
        return form("busId", busId, "viewerId", viewerId, "content", content, "addr", addr, "device", "android");
    }

    public static String getNewsComment(String pageIndex, String pageRows, String busId) {
        // busId first, then string paging.
        return url("info/commentList", "busId", busId, "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String getMynewscomment(String pageIndex, String pageRows, String viewerId) {
        // viewerId first, then string paging.
        return url("info/queryMyComment", "viewerId", viewerId, "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String AddNewsCollect(String viewerId, String busId, String device) {
        // device is passed on as the caller gives it.
        return url("info/collectAdd", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String revokeNewsCollect(String viewerId, String busId, String device) {
        // Same three parameters as AddNewsCollect.
        return url("info/collectRevoke", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String checkNewsCollectExist(String viewerId, String busId, String device) {
        // Same three parameters as AddNewsCollect.
        return url("info/checkCollectExist", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String getMyCenterNews(String viewerId, int pageIndex, int pageRows) {
        // Through page(), keyed by viewerId.
        return page("info/queryMyCollect", "viewerId", viewerId, pageIndex, pageRows);
    }

    public static String praiseaddbyzixun(String busId, String viewerId) {
        // busId comes before viewerId.
        return url("info/praiseAdd", "busId", busId, "viewerId", viewerId);
    }

    public static String praisedeletebyzixun(String busId, String viewerId) {
        // Same two parameters as praiseaddbyzixun.
        return url("info/praiseDelete", "busId", busId, "viewerId", viewerId);
    }

    public static String checkpraiseexistbyzixun(String busId, String viewerId) {
        // Same two parameters as praiseaddbyzixun.
        return url("info/checkPraiseExist", "busId", busId, "viewerId", viewerId);
    }

    public static String shareNews(String busId, String viewerId, String device) {
        // busId, viewerId and device in that order.
        return url("info/share", "busId", busId, "viewerId", viewerId, "device", device);
    }

    // ---------------------------------------------------------------- product 文创

    public static String wenchuangquerylistbyareaandname(String pageIndex, String pageRows, String province, String city,
                                                         String museumName) {
        // Through area(), under product.
        return area("product/queryListByAreaAndName", pageIndex, pageRows, province, city, museumName);
    }

    public static String querywenchuangByOrgCode(String orgCode, int pageIndex, int pageRows) {
        // Through page() with int paging, keyed by orgCode.
        return page("product/queryListByOrgCode", "orgCode", orgCode, pageIndex, pageRows);
    }

    public static String wenchuangquerylike(String pageIndex, String pageRows) {
        // Paging as strings, no other filter.
        return url("product/queryLike", "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String wenchuangdetail(String productId) {
        // The product id is sent as id alone, with no orgCode.
        return url("product/detail", "id", productId);
    }

    public static HashMap<String, String> wenchuangcommentadd(String busId, String viewerId, String content, String addr) {
        // Same fields as the other comment forms, device fixed to "android".
        return form("busId", busId, "viewerId", viewerId, "content", content, "addr", addr, "device", "android");
    }

    public static String wenchuangcommentlist(String pageIndex, String pageRows, String busId) {
        // busId first, then string paging.
        return url("product/commentList", "busId", busId, "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String getMyproductcomment(String pageIndex, String pageRows, String viewerId) {
        // viewerId first, then string paging.
        return url("product/queryMyComment", "viewerId", viewerId, "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String wenchuangcollectadd(String busId, String viewerId, String device) {
        // The arguments come busId first, but viewerId is written first in the query.
        return url("product/collectAdd", "viewerId", viewerId, "busId", busId, "device", device);
    }

    public static String wenchuangcollectdelete(String busId, String viewerId) {
        // Unlike wenchuangcollectadd, no device parameter is sent.
        return url("product/collectDelete", "viewerId", viewerId, "busId", busId);
    }

    public static String wenchuangcheckcollectexist(String busId, String viewerId) {
        // viewerId and busId only, no device.
        return url("product/checkCollectExist", "viewerId", viewerId, "busId", busId);
    }

    /** 我收藏的文创（名称沿用调用处）。 */
    public static String getMyWenChuangComment(String pageIndex, String pageRows, String viewerId) {
        // viewerId first, then string paging.
        return url("product/queryMyCollect", "viewerId", viewerId, "pageIndex", pageIndex, "pageRows", pageRows);
    }

    public static String wenchuangpraiseadd(String busId, String viewerId) {
        // busId comes before viewerId.
        return url("product/praiseAdd", "busId", busId, "viewerId", viewerId);
    }

    public static String wenchuangpraisedelete(String busId, String viewerId) {
        // Same two parameters as wenchuangpraiseadd.
        return url("product/praiseDelete", "busId", busId, "viewerId", viewerId);
    }

    public static String checkpraiseexistbywenchuang(String busId, String viewerId) {
        // Same two parameters as wenchuangpraiseadd.
        return url("product/checkPraiseExist", "busId", busId, "viewerId", viewerId);
    }

    public static String shareWenChuang(String busId, String viewerId, String device) {
        // busId, viewerId and device in that order.
        return url("product/share", "busId", busId, "viewerId", viewerId, "device", device);
    }

    // ---------------------------------------------------------------- ticket 门票

    public static String querymenpiaolistbyareaandname(String pageIndex, String pageRows, String province, String city,
                                                       String museumName) {
        // Through area(), under ticket.
        return area("ticket/queryListByAreaAndName", pageIndex, pageRows, province, city, museumName);
    }

    public static String getTicketApp(String orgCode) {
        // One parameter, orgCode.
        return url("ticket/queryByOrgCode", "orgCode", orgCode);
    }

    public static HashMap<String, String> TicketSubActivity(String orgCode, String viewerId, String ticketId, String contact,
                                                            String type, String idcard, String tel, String num,
                                                            String orderDate, String content) {
        // orderDate and num are sent as the caller's text and are not checked here.
        return form("orgCode", orgCode, "viewerId", viewerId, "ticketId", ticketId, "contact", contact, "type", type,
                "idcard", idcard, "tel", tel, "num", num, "orderDate", orderDate, "content", content);
    }

    public static String getMyTicketAppointment(String viewerId, int pageIndex, int pageRows) {
        // Through page(), keyed by viewerId.
        return page("ticket/queryMyOrder", "viewerId", viewerId, pageIndex, pageRows);
    }

    // ---------------------------------------------------------------- advert 广告、config 配置、opinion 意见

    public static String getGuangGao(int pageIndex, int pageRows) {
        // int paging turned into text.
        return url("advert/queryList", "pageIndex", "" + pageIndex, "pageRows", "" + pageRows);
    }

    public static String getTuiguang(int pageIndex, int pageRows) {
        // Same paging as getGuangGao, under queryPromotion.
        return url("advert/queryPromotion", "pageIndex", "" + pageIndex, "pageRows", "" + pageRows);
    }

    public static String getTuiguangDetail(int id) {
        // The int id is sent as text.
        return url("advert/detail", "id", "" + id);
    }

    public static String querylike() {
        // No parameters, so the address ends at ".action" with no '?'.
        return url("advert/queryLike");
    }

    public static String querystart() {
        // Bare address, no parameters.
        return url("config/queryStart");
    }

    public static String querybyabout() {
        // Bare address, no parameters.
        return url("config/queryByAbout");
    }

    public static String querybyprotocol() {
        // Bare address, no parameters.
        return url("config/queryByProtocol");
    }

    public static String querybyversion() {
        // Bare address, no parameters.
        return url("config/queryByVersion");
    }

    public static String querybyintegral() {
        // Bare address, no parameters.
        return url("config/queryByIntegral");
    }

    public static HashMap<String, String> subjectPost(String device, String content, String qq) {
        // Here the caller supplies device, while the comment forms fix it to "android".
        return form("device", device, "content", content, "qq", qq);
    }
}
