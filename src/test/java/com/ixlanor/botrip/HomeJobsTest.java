/*
 * Robolectric tests that drive the app's home tab through a Phone helper: each test builds a
 * Phone, opens the home screen, taps views by id name or visible text, and checks the top
 * activity's simple class name and the text on screen. Loads from the backend are given time
 * through waitFor, or through the main looper's clock when timers are tested. Two system
 * properties, botrip.location and botrip.scan, are set before a Phone is built and are cleared
 * after every test. The get helper reads a backend route directly, so a test can check what a tap
 * changed on the server.
 */
package com.ixlanor.botrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlanor.botrip.backend.BackendServer;
import com.ralvolia.widget.infiniteviewpager.InfiniteViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home tab (BoFragment): its own parts and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @After
    public void clearSettings() {
        // System properties are shared by the whole JVM, so without this a location or scan value
        // set by one test would still be set in every later test.
        System.clearProperty("botrip.location");
        System.clearProperty("botrip.scan");
    }

    static String top(Phone phone) {
        // Compared against plain names such as "MainActivity", so the package of the activity
        // plays no part.
        return phone.top().getClass().getSimpleName();
    }

    /** What the backend stand-in answers on one of its routes. */
    static String get(Phone phone, String route) {
        // The route gets ".action" put before its first question mark, for example
        // "viewer/getViewer?id=7" becomes "/museum/rest/viewer/getViewer.action?id=7"; a route
        // with no question mark is left as it is.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(phone.server.url() + "/museum/rest/"
                + route.replaceFirst("\\?", ".action?")).openStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole body one token; an empty body has no token, so
            // next() throws NoSuchElementException.
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            // Wrapping the IOException keeps test methods free of a throws clause.
            throw new IllegalStateException(e);
        }
    }

    static void assertShows(Phone phone, String screen, String... texts) {
        String shown = phone.screen();
        // The whole screen text is the failure message, so a wrong screen shows what was there
        // instead; the texts are only checked once the activity matches.
        assertEquals(shown, screen, top(phone));
        for (String t : texts) {
            assertTrue(t + " not in " + shown, shown.contains(t));
        }
    }

    @Test
    public void currentCityFoundByItself() {
        // Set before the Phone is built so the value is already there when the home screen opens.
        System.setProperty("botrip.location", "北京市,39.9163,116.3972");
        Phone phone = new Phone().home().waitFor(1000);
        assertShows(phone, "MainActivity", "北京");
        // the lists opened from the grid follow the found city
        phone.tap("ibtn_bo_huodong").waitFor(1000);
        assertShows(phone, "IndexActiveActivity", "北京", "古建筑修缮公开课");
        // The lecture is checked as absent so the test proves the list is filtered by the found
        // city, not just that it contains that city's activity.
        assertFalse(phone.screen().contains("宋韵文化讲座"));
    }

    @Test
    public void changeCity() {
        Phone phone = new Phone().home().tap("ll_location");
        assertShows(phone, "CityListActivity", "杭州", "全国");
        // Picking the 北京 row closes the city list and returns to the home screen, which the next
        // check relies on.
        phone.rowWith("lv_city", "北京");
        assertShows(phone, "MainActivity", "北京");
        phone.tap("ibtn_bo_ticket").waitFor(1000);
        assertShows(phone, "IndexFreeTicketActivity", "京城古建博物馆");
        // The other city's museum must be gone, proving the ticket list follows the new city
        // rather than the old one.
        assertFalse(phone.screen().contains("杭州城市博物馆"));
    }

    @Test
    public void searchMuseumAndOpenIt() {
        Phone phone = new Phone().home().tap("bo_edittext");
        assertShows(phone, "MuseumListActivity", "杭州城市博物馆", "西湖陶瓷博物馆");
        // Typing into the search field narrows the list before the matching row is picked from the
        // results.
        phone.type("sh", "陶瓷");
        phone.rowWith("search_result", "西湖陶瓷博物馆").waitFor(1000);
        assertShows(phone, "NewMuseumIndexActivity", "西湖陶瓷博物馆");
    }

    /** Taps the carousel's k-th advert. */
    static void tapAdvert(Phone phone, int k) {
        InfiniteViewPager pager = (InfiniteViewPager) phone.view("viewpager");
        // The pager's current item is a virtual index over repeated copies of the real items, so
        // current minus real is the virtual index of real item 0 in this cycle; for example,
        // virtual 1002 showing real 2 gives 1000, and k = 4 taps page 1004.
        phone.tapPage("viewpager", pager.getCurrentItem() - pager.getRealCurrentItem() + k).waitFor(1000);
    }

    @Test
    public void advertCarouselLoopsAndOpensByModule() {
        Phone phone = new Phone().home().waitFor(1000);
        InfiniteViewPager pager = (InfiniteViewPager) phone.view("viewpager");
        assertEquals(5, pager.getRealCount());
        // it moves on every 5 s, from the last advert to the first
        pager.setCurrentItem(pager.getCurrentItem() - pager.getRealCurrentItem() + 4, false);
        // Advancing the main looper's clock by 5 s runs the delayed task that moves the carousel,
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, pager.getRealCurrentItem());

        tapAdvert(phone, 0);
        assertShows(phone, "NewMuseumIndexActivity", "杭州城市博物馆");
        // Each advert is opened from the home screen, so back() returns there before the next tap.
        tapAdvert(phone.back(), 1);
        assertShows(phone, "ForeCastActivity", "宋韵文化讲座");
        tapAdvert(phone.back(), 2);
        assertShows(phone, "NewsDetailsActivity", "全省博物馆免费开放再扩围");
        tapAdvert(phone.back(), 3);
        assertShows(phone, "DianCangDetailActivity", "南宋官窑贯耳瓶");
        tapAdvert(phone.back(), 4);
        assertShows(phone, "wenchuangDetailActivity", "官窑纹样丝巾");
    }

    @Test
    public void promotionStripAndItsTaps() {
        Phone phone = new Phone().home().waitFor(1000);
        android.support.v4.view.ViewPager strip = (android.support.v4.view.ViewPager) phone.view("ad_verticalpager");
        assertEquals(3, strip.getAdapter().getCount());
        int first = strip.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The modulo allows for wrapping: if the strip starts on item 2, it must then be on item
        // 0.
        assertEquals((first + 1) % 3, strip.getCurrentItem());

        phone.tapPage("ad_verticalpager", 1).waitFor(1000);
        assertShows(phone, "NewMuseumIndexActivity", "京城古建博物馆");
        phone.back().tapPage("ad_verticalpager", 2).waitFor(1000);
        assertShows(phone, "ForeCastActivity", "古建筑修缮公开课");
        // a promotion with no screen of its own is looked up; found, it has no screen to open
        phone.back().tapPage("ad_verticalpager", 0);
        assertShows(phone, "MainActivity", "暂无信息！");
    }

    @Test
    public void guessYouLikeTiles() {
        Phone phone = new Phone().home().waitFor(1000);
        assertShows(phone, "MainActivity", "西湖陶瓷博物馆", "掐丝珐琅香炉", "丝绸之路特展导览", "斗拱积木");
        phone.tap("fl_one").waitFor(1000);
        assertShows(phone, "NewMuseumIndexActivity", "西湖陶瓷博物馆");
        phone.back().tap("fl_two").waitFor(1000);
        assertShows(phone, "DianCangDetailActivity", "掐丝珐琅香炉");
        phone.back().tap("fl_three").waitFor(1000);
        assertShows(phone, "ForeCastActivity", "丝绸之路特展导览");
        phone.back().tap("fl_four").waitFor(1000);
        assertShows(phone, "wenchuangDetailActivity", "斗拱积木");
    }

    @Test
    public void pullDownRefreshesHomePage() {
        Phone phone = new Phone();
        int port = phone.server.port();
        // The server is stopped before the home screen opens, so the first load gets nothing and
        // the museum name is missing.
        phone.server.stop();
        phone.home();
        assertFalse(phone.screen().contains("西湖陶瓷博物馆"));
        // Restarting on the same port lets the app reach the server at the address it already
        // uses.
        BackendServer.start(port);
        // A pull of 600 downward on the scroll view triggers the refresh, after which the tiles
        // and all five adverts are back.
        phone.pull("pulltorefreshscrollview", 600).waitFor(1000);
        assertShows(phone, "MainActivity", "西湖陶瓷博物馆", "斗拱积木");
        assertEquals(5, ((InfiniteViewPager) phone.view("viewpager")).getRealCount());
    }

    @Test
    public void scanQrCodeOpensCollectionItem() {
        // The property supplies the code the scan returns, which must open the matching collection
        // item.
        System.setProperty("botrip.scan", "T0001");
        Phone phone = new Phone().home().tap("ibtn_erweima").waitFor(1000);
        assertShows(phone, "DianCangDetailActivity", "南宋官窑贯耳瓶");
    }

    @Test
    public void regionalNewsListToArticle() {
        Phone phone = new Phone().home().tap("ibtn_bo_zixun").waitFor(1000);
        assertShows(phone, "IndexNewsActivity", "资讯动态", "杭州城市博物馆新展开幕");
        phone.tapText("杭州城市博物馆新展开幕").waitFor(1000);
        assertShows(phone, "NewsDetailsActivity", "资讯详情", "杭州城市博物馆新展开幕");
    }

    @Test
    public void browseActivitiesByCityOrMuseumWithPaging() {
        Phone phone = new Phone().home().tap("ibtn_bo_huodong").waitFor(1000);
        assertShows(phone, "IndexActiveActivity", "杭州", "宋韵文化讲座");

        // Choosing a museum replaces the city's activities with that museum's, so the city's
        // lecture must be gone.
        phone.tap("tv_mesuemname").rowWith("list_view", "西湖陶瓷博物馆").waitFor(1000);
        assertShows(phone, "IndexActiveActivity", "西湖陶瓷博物馆", "陶瓷拉坯体验");
        assertFalse(phone.screen().contains("宋韵文化讲座"));

        // nationwide: six activities, five a page
        phone.tap("tv_area").rowWith("lv_city", "全国").waitFor(1000);
        assertShows(phone, "IndexActiveActivity", "全国", "搜博物馆");
        // The first page is counted rather than fixed, and later counts are compared to it.
        int firstPage = phone.rows("active_list");
        // A negative pull drags up at the list's end to load the next page, which adds just the
        // sixth activity.
        phone.pull("active_list", -600).waitFor(1000);
        assertEquals(firstPage + 1, phone.rows("active_list"));
        // only an activity that takes sign-ups offers 报名
        assertTrue(offersSignUp(phone, "宋韵文化讲座"));
        assertFalse(offersSignUp(phone, "丝绸之路特展导览"));
        // A third page has nothing: the no-more-data message appears and the row count stays the
        // same.
        phone.pull("active_list", -600).waitFor(1000);
        assertTrue(phone.screen().contains("暂无更多数据"));
        assertEquals(firstPage + 1, phone.rows("active_list"));
    }

    /** Whether the activity row with this title, scrolled onto the screen, shows its 报名 button. */
    private static boolean offersSignUp(Phone phone, String title) {
        // The ListView is found inside the view named active_list by its class.
        android.widget.ListView list = Phone.first(phone.view("active_list"), android.widget.ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // Only rows on screen exist as children, so each position is scrolled into view and
            // laid out with settle before the children are searched.
            list.setSelection(i);
            phone.settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                android.widget.TextView t = list.getChildAt(c).findViewById(R.id.active_title);
                if (t != null && title.contentEquals(t.getText())) {
                    // isShown is false when the button or a parent is hidden, so a hidden 报名
                    // button counts as not offered.
                    return list.getChildAt(c).findViewById(R.id.btn_submit).isShown();
                }
            }
        }
        // Reached only when no position shows that title, which fails the test.
        throw new AssertionError("no activity " + title + " on " + phone.screen());
    }

    @Test
    public void collectionsWaterfallToItem() {
        Phone phone = new Phone().home().tap("ibtn_bo_diancang").waitFor(1500);
        assertShows(phone, "IndexDianCangActivity", "典藏精品", "南宋官窑贯耳瓶");
        phone.tapText("南宋官窑贯耳瓶").waitFor(1000);
        assertShows(phone, "DianCangDetailActivity", "南宋官窑贯耳瓶");
    }

    /** Fills the sign-up form (JoinPOP) and sends it. */
    static Phone join(Phone phone, String name, String idcard, String tel) {
        // Returns the Phone so callers can chain; the checks that follow read the text shown after
        // the confirm tap.
        return phone.type("name_text", name).type("idcard_text", idcard).type("phone_text", tel).tap("btn_confirm");
    }

    @Test
    public void signUpForActivity() {
        Phone phone = new Phone().home().tap("ibtn_bo_huodong").waitFor(1000);
        // Without a sign-in, tapping 报名 opens the login screen instead of the form.
        phone.tapNear("宋韵文化讲座", "btn_submit");
        assertEquals("LoginActivity", top(phone));

        // A new signed-in Phone; tapping ll_home comes back to the home tab after signing in.
        phone = new Phone().home().signIn("13812345678", "secret1").tap("ll_home").tap("ibtn_bo_huodong").waitFor(1000);
        phone.tapNear("宋韵文化讲座", "btn_submit");
        // the form refuses empty and malformed fields
        phone.tap("btn_confirm");
        assertShows(phone, "IndexActiveActivity", "姓名不能为空", "身份证不能为空", "手机号不能为空");
        // A 14-digit ID number and a mobile number starting 123 both fail format checks, while the
        // name passes.
        join(phone, "张三", "33010219900101", "12345678901");
        assertShows(phone, "IndexActiveActivity", "身份证格式错误", "手机号格式错误");

        // An 18-digit ID number and a mobile number starting 13 pass.
        join(phone, "张三", "330102199001011234", "13812345678");
        assertShows(phone, "IndexActiveActivity", "提交成功");
        phone.waitFor(1000);
        // After the wait, the row's sign-up count reads 11.
        assertShows(phone, "IndexActiveActivity", "已报名 | 11");

        // signed up already: from the activity's own page
        join(phone.tapText("宋韵文化讲座").waitFor(1000).tap("btn_join"), "张三", "330102199001011234", "13812345678");
        assertShows(phone, "ForeCastActivity", "该用户已经预约过该活动");

        join(phone.back().tapNear("青少年考古体验营", "btn_submit"), "张三", "330102199001011234", "13812345678");
        assertShows(phone, "IndexActiveActivity", "超过报名限制");

        // Switching to the ceramics museum's list reaches an activity whose sign-up deadline has
        // passed.
        phone.tap("tv_mesuemname").rowWith("list_view", "西湖陶瓷博物馆").waitFor(1000);
        join(phone.tapNear("陶瓷拉坯体验", "btn_submit"), "张三", "330102199001011234", "13812345678");
        assertShows(phone, "IndexActiveActivity", "已超过报名截止时间");
    }

    @Test
    public void activityDetailLikeCollectShareCommentSignUp() {
        Phone phone = new Phone().home().tap("ibtn_bo_huodong").waitFor(1000).tapText("宋韵文化讲座").waitFor(1000);
        assertShows(phone, "ForeCastActivity", "宋韵文化讲座", "南宋临安的城市生活", "主讲人：王教授", "已报名：10/12");
        phone.tap("iv_like");
        // Liking also needs a sign-in.
        assertEquals("LoginActivity", top(phone));

        phone = new Phone().home().signIn("13812345678", "secret1").tap("ll_home").tap("ibtn_bo_huodong").waitFor(1000);
        phone.tapText("宋韵文化讲座").waitFor(1000);
        assertTrue(phone.tap("iv_like").screen().contains("已点赞"));
        assertTrue(phone.tap("iv_collect").screen().contains("收藏成功"));
        // A second tap on like undoes it, so this message shows instead of 已点赞.
        assertTrue(phone.tap("iv_like").screen().contains("取消点赞"));
        // The signed-in user's id is read from the app cache to ask the server for that user's
        // counts.
        String uid = com.ixlanor.botrip.common.BoApplication.cache.getAsString("userid");
        // The server sends counts as quoted strings, so the match includes the quotes.
        assertTrue(get(phone, "viewer/getViewer?id=" + uid).contains("\"collectCount\":\"1\""));

        phone.tap("ll_talk").type("et_comment", "讲得真好").tapText("发布").waitFor(500);
        // After posting, the comment box is gone and the activity page is still on top.
        assertEquals("ForeCastActivity", top(phone));
        phone.tap("ll_comm_list").waitFor(1000);
        assertShows(phone, "TalkListNoImagsActivity", "讲得真好");

        phone.back().tap("iv_share").tap("share_qq").waitFor(500);
        assertEquals("ForeCastActivity", top(phone));
        // Sharing to QQ raises the user's share count on the server to 1.
        assertTrue(get(phone, "viewer/getViewer?id=" + uid).contains("\"shareCount\":\"1\""));

        join(phone.tap("btn_join"), "张三", "330102199001011234", "13812345678");
        assertShows(phone, "ForeCastActivity", "提交成功");
        phone.waitFor(1000);
        // After the wait the activity page shows the count one higher, 11 of 12.
        assertShows(phone, "ForeCastActivity", "已报名：11/12");
    }

    @Test
    public void freeTicketBooking() {
        Phone phone = new Phone().home().signIn("13812345678", "secret1").tap("ll_home").tap("ibtn_bo_ticket").waitFor(1000);
        assertShows(phone, "IndexFreeTicketActivity", "杭州城市博物馆", "西湖陶瓷博物馆");
        // Tapping the museum's ticket description opens its booking page.
        phone.tapText("免费参观，每日限3000人。").waitFor(1000);
        assertShows(phone, "TicketAppointmentActivity", "门票预约", "票价：免费（免费）", "开放时间：09:00—16:30");

        // With no field filled, the ID type is the first error shown.
        phone.tap("btn_yuyue").waitFor(500).tap("btn_confirm");
        assertTrue(phone.screen().contains("证件类型不能为空"));
        // With type, name and ID filled, the missing date is the next error.
        phone.tapText("身份证").type("name_text", "张三").type("idcard_text", "330102199001011234").tap("btn_confirm");
        assertTrue(phone.screen().contains("时间不能为空"));
        phone.tap("btn_date");
        // The year wheel is the first child of the date picker.
        com.ixlanor.botrip.common.wheelwidget.WheelView year = (com.ixlanor.botrip.common.wheelwidget.WheelView)
                ((android.view.ViewGroup) phone.view("dp_test")).getChildAt(0);
        // Moving one year back gives a date before today, which the picker rejects at once.
        year.setCurrentItem(year.getCurrentItem() - 1);
        assertTrue(phone.settle().screen().contains("时间不能早于今天！"));
        // Plus two from there ends one year ahead of the start, a valid future date.
        year.setCurrentItem(year.getCurrentItem() + 2);
        phone.settle().tap("btn_timeclose").tap("btn_confirm").waitFor(500);
        assertShows(phone, "TicketAppointmentActivity", "预约成功");

        phone.tap("btn_yuyue").type("name_text", "张三").type("idcard_text", "330102199001011234").tap("btn_date");
        // The wheel moves away and back, ending on the year it showed; the server then refuses a
        // second booking of the same ticket for this user.
        year.setCurrentItem(year.getCurrentItem() - 1);
        year.setCurrentItem(year.getCurrentItem() + 1);
        phone.settle().tap("btn_timeclose").tap("btn_confirm").waitFor(500);
        assertShows(phone, "TicketAppointmentActivity", "该用户已经预约过该门票");
    }

    @Test
    public void museumServicesToServiceTools() {
        Phone phone = new Phone().home().tap("ibtn_bo_service").waitFor(1000);
        assertShows(phone, "IndexServiceActivity", "馆内服务", "杭州城市博物馆", "提供语音导览器租借。");
        phone.tapText("提供语音导览器租借。").waitFor(1000);
        assertShows(phone, "ServiceToolsActivity", "服务设施", "西湖陶瓷博物馆");
    }

    @Test
    public void culturalProductsToProduct() {
        Phone phone = new Phone().home().tap("ibtn_bo_product").waitFor(1500);
        assertShows(phone, "IndexWenChuangActivity", "文创产品", "官窑纹样丝巾", "青瓷茶杯");
        // This product is only reached through the guess-you-like page, so it must not appear in
        // this list.
        assertFalse(phone.screen().contains("兔儿爷摆件"));
        phone.tapText("青瓷茶杯").waitFor(1000);
        assertShows(phone, "wenchuangDetailActivity", "青瓷茶杯");
    }

    @Test
    public void nearbyShopsLoadPlaceSearchAroundHere() {
        Phone phone = new Phone().home().tap("ibtn_bo_shang");
        assertShows(phone, "DistrictActivity", "周边商圈", "餐饮", "住宿", "购物");
        StringBuilder loaded = new StringBuilder();
        for (String tab : new String[]{"tab_1", "tab_2", "tab_3"}) {
            phone.tap(tab);
            // Every fragment with a view is read, so tabs visited earlier add their URLs again;
            // repeats do not matter because the checks only use contains.
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) {
                    android.webkit.WebView web = (android.webkit.WebView) f.getView().findViewById(R.id.wv);
                    loaded.append(shadowOf(web).getLastLoadedUrl()).append('\n');
                }
            }
        }
        for (String query : new String[]{"餐饮", "住宿", "购物"}) {
            // Each of the three queries must have been loaded with these fixed coordinates, a 1000
            // radius and the 杭州市 region.
            assertTrue(loaded.toString(), loaded.toString().contains("query=" + query + "&location=30.2741,120.1551&radius=1000&region=杭州市"));
        }
    }

    @Test
    public void guessYouLikePageFiveTabs() {
        Phone phone = new Phone().home().tap("ibtn_bo_more").waitFor(1000);
        assertShows(phone, "GuessUlikeActivity", "猜您喜欢", "丝绸与纺织文化博物馆。");
        phone.tapText("丝绸与纺织文化博物馆。").waitFor(1000);
        assertShows(phone, "NewMuseumIndexActivity", "钱塘丝绸博物馆");
        // Each of the five tabs opens its own kind of detail screen; back() returns to the list
        // each time.
        phone.back().tap("tab_2").waitFor(1000).tapText("西湖全景图卷").waitFor(1000);
        assertShows(phone, "DianCangDetailActivity", "西湖全景图卷");
        phone.back().tap("tab_3").waitFor(1000).tapText("兔儿爷摆件").waitFor(1000);
        assertShows(phone, "wenchuangDetailActivity", "兔儿爷摆件");
        phone.back().tap("tab_4").waitFor(1000).tapText("宋韵文化讲座").waitFor(1000);
        assertShows(phone, "ForeCastActivity", "宋韵文化讲座");
        phone.back().tap("tab_5").waitFor(1000).tapText("周一闭馆维护通知").waitFor(1000);
        assertShows(phone, "NewsDetailsActivity", "周一闭馆维护通知");
    }

    @Test
    public void guessYouLikeLeftWhileMuseumLoads() {
        Phone phone = new Phone().home().tap("ibtn_bo_more").waitFor(1000);
        // slowly() lets the test leave the museum screen with two backs before its data is
        // answered; after the answer the home screen must still be on top.
        phone.slowly().tapText("丝绸与纺织文化博物馆。").back().back().answer();
        assertEquals("MainActivity", phone.top().getClass().getSimpleName());
    }
}
