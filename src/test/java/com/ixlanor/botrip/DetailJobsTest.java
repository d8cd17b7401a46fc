/*
 * Robolectric tests that open detail screens from the home tiles fl_two, fl_three and fl_four, or
 * from the news tab. They check each screen's text, toasts, like and collect counts and comment
 * lists. Actions that need a login are first tried anonymously to show they lead to LoginActivity,
 * then repeated after signing in. Counts are checked after leaving and reopening a screen, so they
 * show what was stored, not only what the open screen changed. home waits for the tiles to load,
 * and get adds data on the server directly.
 */
package com.ixlanor.botrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** The detail screens of a collection item, a news article and a product, and their comments. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    private static final String NEWS = "杭州城市博物馆新展开幕";

    /**
     * Gives the simple class name of the top activity.
     */
    private static String top(Phone phone) {
        return phone.top().getClass().getSimpleName();
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** The app started, with the home screen's "猜你喜欢" tiles loaded. */
    static Phone home() {
        Phone phone = new Phone().home();
        // The loop polls up to 50 times, 200 ms apart (about ten seconds), for the tile text 榫卯拼装.
        // If it never appears, the phone is returned anyway.
        for (int i = 0; i < 50 && !phone.screen().contains("榫卯拼装"); i++) {
            phone.waitFor(200);
        }
        return phone;
    }

    /** From the home screen to the news article, through the "猜您喜欢" page's news tab. */
    private static Phone openNews(Phone phone) {
        // page("vPager", 4) moves the pager to page 4 before the article title is tapped.
        return phone.tap("ll_home").tap("ll_ulike").page("vPager", 4).tapText(NEWS);
    }

    @Test
    public void viewCollectionItem() {
        Phone phone = home().tap("fl_two");
        String s = phone.screen();
        // At first the screen shows the title and the picture count 1张 but not the description
        // 宫廷陈设用器。.
        assertTrue(s, s.contains("掐丝珐琅香炉") && s.contains("1张") && !s.contains("宫廷陈设用器。"));

        // ibtn_small shows the description and ibtn_big hides it again.
        assertTrue(phone.tap("ibtn_small").screen().contains("宫廷陈设用器。"));
        assertFalse(phone.tap("ibtn_big").screen().contains("宫廷陈设用器。"));

        // Both the picture group and the background open the image viewer at picture 1 of 1.
        assertEquals("ImageDetailsActivity: | 1/1", phone.tap("cangpin_img_group").screen());
        phone.back();
        assertEquals("ImageDetailsActivity: | 1/1", phone.tap("iv_bg").screen());
    }

    @Test
    public void likeAndCollectCollectionItem() {
        Phone phone = home().tap("fl_two");
        // An anonymous like opens LoginActivity. The two backs leave it and the detail screen
        // before signing in.
        assertEquals("LoginActivity", top(phone.tap("iv_like")));
        phone.back().back().signIn("13800000001", "secret1").tap("ll_home").tap("fl_two");

        assertTrue(phone.tap("iv_like").screen().contains("[toast 已点赞]"));
        assertTrue(phone.tap("btn_action_collect").screen().contains("[toast 收藏成功]"));
        phone.back().tap("fl_two");
        // The screen is reopened, so these counts are read fresh and show that the like and the
        // collect were stored.
        assertEquals("1", text(phone, "cangpin_detail_like"));
        assertEquals("1", text(phone, "cangpin_detail_collect"));

        // reopened, the screen knows both are set and takes them back
        assertTrue(phone.tap("iv_like").screen().contains("[toast 取消点赞]"));
        assertTrue(phone.tap("btn_action_collect").screen().contains("[toast 取消收藏]"));
        phone.back().tap("fl_two");
        assertEquals("0", text(phone, "cangpin_detail_like"));
        assertEquals("0", text(phone, "cangpin_detail_collect"));
    }

    @Test
    public void commentListAndQuickComment() {
        Phone phone = home().tap("fl_two");
        // The comment list also needs a login.
        assertEquals("LoginActivity", top(phone.tap("ll_comm_list")));
        phone.back().back().signIn("13800000001", "secret1").tap("ll_home");

        // collection item; an empty comment is refused
        phone.tap("fl_two").tap("ll_comm_list").tap("ll_talk").tap("comm_submit");
        // An empty comment is refused with 评论不能为空.
        assertTrue(phone.screen().contains("[toast 评论不能为空！]"));
        phone.tap("ll_talk").type("comm_content", "香炉的珐琅很细").tap("comm_submit");
        String s = phone.screen();
        // After submitting, the comment list is on top with the new comment and the 提交成功 toast.
        assertTrue(s, s.startsWith("TalkListNoImagsActivity") && s.contains("香炉的珐琅很细") && s.contains("[toast 提交成功]"));
        phone.back().back();

        // product and activity: each list holds its own comments only
        phone.tap("fl_four").tap("ll_comm_list").tap("ll_talk").type("comm_content", "积木很好拼").tap("comm_submit");
        s = phone.screen();
        // The product's list holds its own comment and not the collection item's.
        assertTrue(s, s.contains("积木很好拼") && !s.contains("香炉的珐琅很细"));
        phone.back().back();
        phone.tap("fl_three").tap("ll_comm_list").tap("ll_talk").type("comm_content", "导览讲得好").tap("comm_submit");
        s = phone.screen();
        assertTrue(s, s.contains("导览讲得好") && !s.contains("积木很好拼"));
        phone.back().back();

        // The collection item's comment is still there after comments were added to the other two
        // items.
        assertTrue(phone.tap("fl_two").tap("ll_comm_list").screen().contains("香炉的珐琅很细"));
    }

    @Test
    public void writeCommentFromDetailScreen() {
        Phone phone = home().signIn("13800000001", "secret1").tap("ll_home").tap("fl_two");

        // Sending from the empty editor brings up 说说你的想法哦~.
        phone.tap("comm_out").tap("id_rightbtn");
        assertTrue(phone.screen().contains("说说你的想法哦~"));
        phone.type("et_comment", "想看实物").tap("id_rightbtn");
        String s = phone.screen();
        // After sending, DianCangDetailActivity is back on top.
        assertTrue(s, s.startsWith("DianCangDetailActivity") && s.contains("[toast 提交成功]"));
        assertTrue(phone.tap("ll_comm_list").screen().contains("想看实物"));
        phone.back().back();

        // On the product screen ll_talk opens the same editor.
        phone.tap("fl_four").tap("ll_talk").type("et_comment", "想买一套").tap("id_rightbtn");
        assertTrue(phone.tap("ll_comm_list").screen().contains("想买一套"));
    }

    @Test
    public void readNewsArticle() throws Exception {
        Phone phone = home();
        // Four comments numbered 1 to 4 are added directly on the server for busId 1, in that
        // order.
        for (int i = 1; i <= 4; i++) {
            get(phone, "info/commentAdd", "busId=1&viewerId=1&addr=杭州&content=第" + i + "条评论");
        }
        String s = openNews(phone).screen();
        // The article's title and body are on screen.
        assertTrue(s, s.startsWith("NewsDetailsActivity") && s.contains(NEWS) && s.contains("特展汇集南宋文物两百余件。"));
        // the three newest comments, and a way to the rest
        assertTrue(s, s.contains("第4条评论") && s.contains("第3条评论") && s.contains("第2条评论")
                && !s.contains("第1条评论") && s.contains("查看更多评论"));
        // the title bar shows, though the home screen has faded its search bar of the same colour
        assertEquals(255, ((View) phone.view("iv_back").getParent()).getBackground().getAlpha());

        // the slideshow holds the cover and the article's picture
        assertEquals("ImageDetailsActivity: | 1/2", phone.tapInside("scrollimage").screen());
        // back() closes the image viewer and returns to the article.
        phone.back();

        // the full list needs a login; then it shows all four
        assertEquals("LoginActivity", top(phone.tap("comm_more")));
        // After signing in, the article is opened again the same way.
        phone.back().back().back().signIn("13800000001", "secret1");
        s = openNews(phone).tap("comm_more").screen();
        assertTrue(s, s.startsWith("TalkListNoImagsActivity") && s.contains("第1条评论") && s.contains("第4条评论"));

        // a comment written on the article is among its three on the next visit
        phone.back().tap("comm_submit").type("et_comment", "期待特展").tap("id_rightbtn");
        // The comment is sent and 提交成功 appears.
        assertTrue(phone.screen().contains("[toast 提交成功]"));
        // Reopening the article by its title shows the new comment among the three it lists.
        assertTrue(phone.back().tapText(NEWS).screen().contains("期待特展"));
    }

    @Test
    public void likeAndCollectNews() {
        Phone phone = openNews(home().signIn("13800000001", "secret1"));
        // A fresh article starts with zero likes.
        assertEquals("0", text(phone, "tv_likenum"));
        // The like shows no checked toast here. Only the count after reopening proves it.
        phone.tap("iv_like");
        assertTrue(phone.tap("iv_collect").screen().contains("[toast 收藏成功]"));
        phone.back().tapText(NEWS);
        assertEquals("1", text(phone, "tv_likenum"));
        assertEquals("1", text(phone, "tv_collectnum"));

        // A second like and a second collect take both back, so both counts read 0 after
        // reopening.
        phone.tap("iv_like").tap("iv_collect").back().tapText(NEWS);
        assertEquals("0", text(phone, "tv_likenum"));
        assertEquals("0", text(phone, "tv_collectnum"));
    }

    @Test
    public void viewProduct() {
        Phone phone = home().tap("fl_four");
        String s = phone.screen();
        assertTrue(s, s.startsWith("wenchuangDetailActivity") && s.contains("斗拱积木") && s.contains("￥199")
                && s.contains("还原古建斗拱。"));
        assertEquals("ImageDetailsActivity: | 1/1", phone.tap("mesuem_img_group").screen());
    }

    @Test
    public void likeAndCollectProduct() {
        Phone phone = home().tap("fl_four");
        // Collecting a product also needs a login.
        assertEquals("LoginActivity", top(phone.tap("iv_collect")));
        phone.back().back().signIn("13800000001", "secret1").tap("ll_home").tap("fl_four");

        assertTrue(phone.tap("iv_like").screen().contains("[toast 已点赞]"));
        assertTrue(phone.tap("iv_collect").screen().contains("[toast 收藏成功]"));
        phone.back().tap("fl_four");
        assertEquals("1", text(phone, "tv_likenum"));
        assertEquals("1", text(phone, "tv_collectnum"));

        // The reopened product knows both actions are set, so the taps take them back.
        assertTrue(phone.tap("iv_like").screen().contains("[toast 取消点赞]"));
        assertTrue(phone.tap("iv_collect").screen().contains("[toast 取消收藏]"));
    }

    @Test
    public void likeProductRightAfterLoggingInFromIt() { // The like is sent for the user who just logged in
        Phone phone = home().tap("fl_four");
        assertEquals("LoginActivity", top(phone.tap("iv_like")));
        phone.logIn("13800000001", "secret1");
        // This tap is the first like after logIn. Reopening and tapping again gives 取消点赞, so the
        // like was stored for this user.
        phone.tap("iv_like").back().tap("fl_four");
        assertTrue(phone.tap("iv_like").screen().contains("[toast 取消点赞]"));
    }

    /** A GET on the backend stand-in's route. */
    static String get(Phone phone, String route, String query) throws Exception {
        // The query string is built pair by pair. Values are URL-encoded as UTF-8 so Chinese text
        // survives, and keys are used as written.
        StringBuilder q = new StringBuilder();
        for (String pair : query.split("&")) {
            // The limit of 2 keeps any further = inside the value: "a=b=c" gives key a and value
            // b=c. A pair with no = leaves kv with a single element.
            String[] kv = pair.split("=", 2);
            // The first pair gets ? in front and the later ones get &.
            q.append(q.length() == 0 ? "?" : "&").append(kv[0]).append('=').append(URLEncoder.encode(kv[1], "UTF-8"));
        }
        // For example, route "info/commentAdd" becomes /museum/rest/info/commentAdd.action
        // followed by the query.
        try (Scanner in = new Scanner(new URL(phone.server.url() + "/museum/rest/" + route + ".action" + q).openStream(), "UTF-8")) {
            // \A matches only at the start of input, so next() returns the whole body as one
            // token. An empty body makes next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
