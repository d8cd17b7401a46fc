/*
 * Robolectric tests for the "me" tab: the comment, favourite and booking lists, and the settings
 * screens. Most tests sign in with the one test account, then create the content a list should
 * show by calling the app's Biz classes or its upload helper directly, before the list is opened.
 * Checks read the top activity's name and the screen text, and the get helper asks the backend
 * directly, to confirm that a deletion or a cancellation reached the server. The user id comes
 * from the app's cache after signing in, so uid() must be called after signedIn().
 */
package com.ixlanor.botrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixlanor.botrip.biz.ActiveSubmitBiz;
import com.ixlanor.botrip.biz.MesueumAddCollectBiz;
import com.ixlanor.botrip.biz.MyCenterNewsCollectBiz;
import com.ixlanor.botrip.biz.PostCangpinCommBiz;
import com.ixlanor.botrip.biz.TicketSubmitBiz;
import com.ixlanor.botrip.biz.wenchuang.MyCenterWenChuangCollectBiz;
import com.ixlanor.botrip.common.AndroidUpLoadUtil;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.model.API;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The "me" tab's lists and settings: my comments, favourites and bookings, and the settings screen.
 * Content that other screens make (comments, favourites, bookings) is made with the app's own Biz classes.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * One account for all tests; it is also the contact number in the seeded bookings.
     */
    private static final String PHONE = "13900000001";

    private static Phone signedIn() {
        return new Phone().home().signIn(PHONE, "secret1");
    }

    private static String uid() {
        // Empty after logging out, which logOut checks.
        return BoApplication.cache.getAsString("userid");
    }

    private static String name(Phone phone) {
        return phone.top().getClass().getSimpleName();
    }

    /** A GET on the backend stand-in, answered as text ("" when it has nothing there). */
    private static String get(Phone phone, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(phone.server.url() + path).openConnection();
        // Any status other than 200 gives "", so a test can check that something is absent with
        // isEmpty().
        if (c.getResponseCode() != 200) {
            return "";
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // hasNext guards the empty body, for which next() would throw.
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    @Test
    public void backDialogCancelStaysAndConfirmLeaves() {
        Phone phone = new Phone().home().tap("ll_find");
        // Back on the home screen asks before leaving; cancelling must keep the activity and close
        // the dialog.
        phone.back().tapText("取消");
        assertEquals("MainActivity", name(phone));
        assertFalse(phone.screen().contains("确定要退出吗"));

        phone.back().tapText("确定");
        // No top activity is left once leaving is confirmed.
        assertNull(phone.top());
    }

    @Test
    public void myCommentsInFiveTabsOpenTheirItems() throws Exception {
        Phone phone = signedIn();
        // The museum comment is posted through the upload helper with an empty file list, the
        // others through PostCangpinCommBiz.
        AndroidUpLoadUtil.postFiles(API.getServer() + "/museum/rest/hall/commentAdd.action", new ArrayList<String>(),
                API.commentadd("1", uid(), "馆评", "杭州市", 4f));
        PostCangpinCommBiz.subComm("1", uid(), "瓶评", "杭州市", 4f);
        PostCangpinCommBiz.subWenchuangComm("1", uid(), "巾评", "杭州市");
        PostCangpinCommBiz.subActiveComm("1", uid(), "讲座评", "杭州市");
        PostCangpinCommBiz.subNewsComm("1", uid(), "新闻评", "杭州市");
        phone.tap("rl_pinglun");
        // Each row: the list's id, the comment text seeded above, the screen its row opens, and a
        // title that screen must show.
        String[][] tabs = {
                {"lv_talkmuseum", "馆评", "NewMuseumIndexActivity", "杭州城市博物馆"},
                {"lv_talkdiancang", "瓶评", "DianCangDetailActivity", "南宋官窑贯耳瓶"},
                {"lv_talkwenchuang", "巾评", "wenchuangDetailActivity", "官窑纹样丝巾"},
                {"lv_talkactive", "讲座评", "ForeCastActivity", "宋韵文化讲座"},
                {"lv_talknews", "新闻评", "NewsDetailsActivity", "杭州城市博物馆新展开幕"}};
        for (int i = 0; i < tabs.length; i++) {
            phone.page("vPager", i);
            assertTrue(phone.screen(), phone.screen().contains(tabs[i][1]));
            // Row 1 of each tab's list is touched in its centre, which must open the commented
            // item.
            phone.touch(phone.rowView(tabs[i][0], 1), 0.5f, 0.5f);
            assertEquals(tabs[i][2], name(phone));
            assertTrue(phone.screen().contains(tabs[i][3]));
            phone.back();
        }
    }

    @Test
    public void myFavouritesOpenAndSwipeToDelete() throws Exception {
        Phone phone = signedIn();
        // Two museums are added so the check below proves the list shows more than its first row.
        MesueumAddCollectBiz.add(uid(), "1", "");
        MesueumAddCollectBiz.add(uid(), "3", "");
        MesueumAddCollectBiz.addCangpin(uid(), "1", "");
        MyCenterWenChuangCollectBiz.AddWenChuangCollect(uid(), "1", "");
        MesueumAddCollectBiz.addActive(uid(), "1", "");
        MyCenterNewsCollectBiz.AddNewsCollect(uid(), "1", "");
        phone.tap("rl_shoucang");
        // both museums show, not only the first row
        assertTrue(phone.screen().contains("西湖陶瓷博物馆") && phone.screen().contains("杭州城市博物馆"));

        String[][] tabs = {
                {"NewMuseumIndexActivity", "西湖陶瓷博物馆"},
                {"DianCangDetailActivity", "南宋官窑贯耳瓶"},
                {"wenchuangDetailActivity", "官窑纹样丝巾"},
                {"ForeCastActivity", "宋韵文化讲座"},
                {"NewsDetailsActivity", "杭州城市博物馆新展开幕"}};
        for (int i = 0; i < tabs.length; i++) {
            // Row 0 is opened in each tab; in the museum tab that is the ceramics museum.
            phone.page("vPager", i).touch(phone.rowView("sm_listView", 0), 0.5f, 0.5f);
            assertEquals(tabs[i][0], name(phone));
            assertTrue(phone.screen().contains(tabs[i][1]));
            // back on the list, the row's delete menu removes it
            phone.back();
            View row = phone.rowView("sm_listView", 0);
            // Swiping left reveals the row's menu, and a touch at 97% of its width lands on the
            // delete item at the right edge.
            phone.swipeLeft(row).touch(row, 0.97f, 0.5f);
        }
        String museums = get(phone, "/museum/rest/hall/queryMyCollect.action?viewerId=" + uid());
        // Only row 0 was deleted in each tab, so the city museum stays in the museum list on the
        // server while every other kind is empty.
        assertTrue(museums, museums.contains("杭州城市博物馆") && !museums.contains("西湖陶瓷博物馆"));
        for (String kind : new String[]{"treasure", "product", "activity", "info"}) {
            assertTrue(get(phone, "/museum/rest/" + kind + "/queryMyCollect.action?viewerId=" + uid())
                    .contains("\"dataResult\":[]"));
        }
        // The last tab's list is now empty and shows the empty message.
        assertTrue(phone.screen().contains("您还没有收藏哦"));
    }

    @Test
    public void myTicketBookingOpensTheMuseumsTickets() {
        Phone phone = signedIn();
        // A booking at the city museum for 2030-01-01 by 张三, made before the list is opened.
        TicketSubmitBiz.TicketSubmitDao("HZCSBWG", uid(), "1", "张三", "身份证", "110101199001011234", PHONE, "2",
                "2030-01-01", "");
        String list = phone.tap("rl_yuyue").screen();
        assertTrue(list, list.contains("杭州城市博物馆") && list.contains("2030-01-01") && list.contains("张三"));

        // Row 1 is the seeded booking; it opens that museum's ticket page with its opening hours.
        phone.row("li_ticket", 1);
        assertEquals("TicketAppointmentActivity", name(phone));
        assertTrue(phone.screen().contains("09:00-17:00"));
    }

    @Test
    public void cancelSignUpOnlyBeforeTheActivityStarts() throws Exception {
        Phone phone = signedIn();
        ActiveSubmitBiz.ActiveSubmitDao("HZCSBWG", "1", uid(), "张三", PHONE, "1", "", "", "", "110101199001011234");
        ActiveSubmitBiz.ActiveSubmitDao("QTSCBWG", "4", uid(), "李四", PHONE, "1", "", "", "", "110101199001011234");
        // btn_right switches the bookings screen to activity sign-ups.
        phone.tap("rl_yuyue").tap("btn_right");
        // newest first: row 1 is the started exhibition tour, row 2 the coming lecture
        assertTrue(phone.screen().contains("丝绸之路特展导览") && phone.screen().contains("宋韵文化讲座"));
        phone.touch(phone.rowView("li_ticket", 1).findViewById(R.id.tv_maction), 0.5f, 0.5f);
        // The started tour refuses a cancellation.
        assertTrue(phone.screen().contains("此活动已经开始无法撤销"));

        phone.touch(phone.rowView("li_ticket", 2).findViewById(R.id.tv_maction), 0.5f, 0.5f);
        assertTrue(phone.screen().contains("确定要取消该预约吗"));
        phone.tapText("确定");
        // Confirming removes the lecture from the list.
        assertFalse(phone.screen().contains("宋韵文化讲座"));
        assertTrue(get(phone, "/museum/rest/activity/checkSub.action?activityId=1&viewerId=" + uid()).contains("FALSE"));
        // The server shows only the lecture's sign-up gone; the tour's is kept.
        assertTrue(get(phone, "/museum/rest/activity/checkSub.action?activityId=4&viewerId=" + uid()).contains("TRUE"));

        // After the removal, row 1 is still the tour and opens its activity page.
        phone.row("li_ticket", 1);
        assertEquals("ForeCastActivity", name(phone));
        assertTrue(phone.screen().contains("丝绸之路特展导览"));
    }

    @Test
    public void backToHomeButtons() {
        Phone phone = signedIn().tap("rl_yuyue").tap("btn_right").tapText("去逛逛");
        assertEquals("MainActivity", name(phone));
        assertTrue(phone.screen().contains("猜你喜欢"));
        phone.tap("ll_my").tap("rl_yuyue").tapText("去逛逛");
        assertTrue(phone.screen().contains("猜你喜欢"));
        // the bookings and the old main screens are gone: leaving this one leaves the app
        phone.back().tapText("确定");
        assertNull(phone.top());

        // The feedback screen's back button goes straight to the home screen rather than to the
        // settings.
        phone = new Phone().home().tap("ll_my").tap("config").tap("rl_fankui").tap("ibtn_back");
        assertEquals("MainActivity", name(phone));
        assertTrue(phone.screen().contains("猜你喜欢"));
    }

    @Test
    public void pointsRulesShowTheServersPicture() {
        Phone phone = new Phone().home().tap("ll_my").tap("rl_count").waitFor(1000);
        assertEquals("JiFenGuiZeActivity", name(phone));
        Bitmap shown = ((BitmapDrawable) ((ImageView) phone.view("img_jifen")).getDrawable()).getBitmap();
        // The shadow bitmap's resource id differs from the placeholder's, so the picture shown is
        // not the placeholder.
        assertNotEquals(R.drawable.zhanwei, shadowOf(shown).getCreatedFromResId());
    }

    @Test
    public void logOut() {
        Phone phone = signedIn().tap("config").tap("mbtn_exit");
        assertTrue(phone.screen().contains("真的要退出吗"));
        phone.tapText("确定");
        assertEquals("MainActivity", name(phone));
        assertTrue(phone.screen().contains("登录 / 注册"));
        assertEquals("", uid());
        // The settings screen no longer offers to log out, and favourites now need a sign-in.
        assertFalse(phone.tap("config").screen().contains("退出登录"));
        phone.back().tap("rl_shoucang");
        assertEquals("LoginActivity", name(phone));
    }

    @Test
    public void clearCacheShowsTheSizeThenClears() throws Exception {
        File pictures = new File(Phone.app().getCacheDir(), "picasso-cache");
        pictures.mkdirs();
        // 50 KiB in the picture cache gives a size starting with "50.".
        Files.write(new File(pictures, "1").toPath(), new byte[50 * 1024]);
        File downloads = new File(Environment.getExternalStorageDirectory(), "BTXCACHE/bg.png");
        Phone phone = new Phone().home().tap("ll_my");
        // This 1 KiB file is written after the tab opens; the size shown still starts with "50.",
        // yet clearing removes it as well.
        Files.write(downloads.toPath(), new byte[1024]);
        assertTrue(phone.tap("config").screen().contains("清除缓存 | 50."));

        phone.tap("clearn_cache").tapText("确定");
        assertEquals("MainActivity", name(phone));
        assertFalse(new File(pictures, "1").exists() || downloads.exists());
        // After clearing, the size reads 0K.
        assertTrue(phone.tap("config").screen().contains("清除缓存 | 0K"));
    }

    @Test
    public void recommendTheAppNeedsALogin() {
        // Recommending the app needs a sign-in; two backs return to the "me" tab to sign in.
        Phone phone = new Phone().home().tap("ll_my").tap("config").tap("sharetofre");
        assertEquals("LoginActivity", name(phone));

        phone.back().back().signIn(PHONE, "secret1").tap("config").tap("sharetofre");
        assertTrue(phone.screen().contains("分享到"));
        phone.tap("share_wechat");
        // The Phone's screen text shows toasts in brackets, which is how the sent message is
        // checked.
        assertTrue(phone.screen().contains("[toast 发送成功]"));
    }

    @Test
    public void feedbackWithTextContactAndThreePictures() throws Exception {
        // Four photos are available so that a fourth pick can be refused.
        Phone phone = new Phone().photo("a").photo("b").photo("c").photo("d");
        phone.home().tap("ll_my").tap("config").tap("rl_fankui");
        assertTrue(phone.tapText("提交").screen().contains("亲，您还未添加任何意见哦！"));

        phone.tap("ib_img");
        GridView grid = Phone.first(phone.top().getWindow().getDecorView(), GridView.class);
        for (int i = 1; i <= 4; i++) {
            // Grid children 1 to 4 are touched; the fourth pick brings up the three-picture limit.
            phone.touch(grid.getChildAt(i), 0.5f, 0.5f);
        }
        assertTrue(phone.screen().contains("最多只能选择3张图片"));
        phone.tapText("完成(3/3)");
        assertEquals(3, ((ViewGroup) phone.view("imgs")).getChildCount());
        phone.type("edt_feedback_content", "希望增加英文导览");
        // Text alone is not enough: the form then asks for a contact.
        assertTrue(phone.tapText("提交").screen().contains("亲，请留下您的联系方式哦"));

        phone.type("et_qq", "12345");
        assertTrue(phone.tapText("提交").screen().contains("提交成功"));
        // After sending, the text box is cleared.
        assertFalse(phone.screen().contains("希望增加英文导览"));
        assertFalse(get(phone, "/upload/3.png").isEmpty());
        // The server has a file at /upload/3.png and none at /upload/4.png.
        assertTrue(get(phone, "/upload/4.png").isEmpty());
    }

    @Test
    public void seeTheGuideAgain() {
        Phone phone = new Phone().home().tap("ll_my").tap("config").tap("rl_welcome");
        assertEquals("GuideActivity", name(phone));
        assertTrue(phone.screen().contains("发现身边的博物馆"));
        // The guide's third page has the enter button, and skipping from there returns home.
        phone.page("guide_viewpager", 2).tap("btn_enter").tapText("跳过");
        assertEquals("MainActivity", name(phone));
    }

    @Test
    public void aboutVersionAndAgreement() {
        Phone phone = new Phone().home().tap("ll_my").tap("config").tap("rl_aboutus").tap("rl_version");
        assertTrue(phone.screen().contains("最新版本：1.0.0"));
        phone.back().tap("rl_xieyi");
        assertTrue(phone.screen().contains("使用本应用即表示同意本协议。"));
    }
}
