/*
 * Checks the museum page and its tabs by driving the app through a Phone, which runs a local
 * backend for each test. Each test builds a new Phone, goes home, reaches the museum page through
 * museum(), then taps views by id name or shown text. Results are read from Phone.screen(), which
 * gives the top screen's class name, its shown texts and the toasts shown since the last look.
 * Where the screen cannot show an effect, get() asks the backend's REST routes directly. Audio is
 * checked through the media players recorded by players() and the voice files saved on external
 * storage.
 */
package com.ixlanor.botrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixlanor.botrip.common.BoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The museum's home page, its tabs and the museum screens of its services tab. */
@RunWith(RobolectricTestRunner.class)
public class MuseumJobsTest {

    /** From the start to the page of 杭州城市博物馆 (main hall 1), through the discover feed. */
    private static Phone museum(Phone phone) {
        // The waits let the discover feed and then the museum page load their data from the
        // backend before the next step looks at them; waitFor also follows the screens the app
        // starts.
        return phone.tap("ll_find").waitFor(1000).tap("iv_main").waitFor(1500);
    }

    /**
     * Makes a plain GET of the route under the backend's /museum/rest/ path and returns the whole
     * body.
     */
    private static String get(Phone phone, String route) throws IOException {
        InputStream in = new URL(phone.server.url() + "/museum/rest/" + route).openStream();
        try (Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty body makes next() throw NoSuchElementException.
            // Closing the Scanner closes the stream too.
            return s.useDelimiter("\\A").next();
        }
    }

    private static String uid() {
        // Read after a login, this is the viewerId that the backend queries below use, so they see
        // the logged-in user's likes, collections and stars.
        return BoApplication.cache.getAsString("userid");
    }

    private static String top(Phone phone) {
        // Gives the bare class name, such as "LoginActivity". Phone.top() returns null on an empty
        // stack, which would throw here.
        return phone.top().getClass().getSimpleName();
    }

    /** The media players the app makes from now on. */
    private static List<MediaPlayer> players() {
        // Call this before the app makes its players: only players created after the listener is
        // set are added to the list.
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        return players;
    }

    private static boolean playing(List<MediaPlayer> players) {
        for (MediaPlayer p : players) {
            // Only the STARTED state counts, so a paused player makes this false and a resumed one
            // makes it true again.
            if (shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    private static File voice(String name) {
        // The guide audio is saved under BTX/Voice on external storage, which Phone marks as
        // mounted when it is built.
        return new File(Environment.getExternalStorageDirectory(), "BTX/Voice/" + name);
    }

    @Test
    public void openMuseumPage() {
        Phone phone = museum(new Phone().home());
        String page = phone.screen();
        assertTrue(page, page.startsWith("NewMuseumIndexActivity:") && page.contains("杭州城市博物馆")
                && page.contains("杭州:多云") && page.contains("2张") && page.contains("0人觉得很赞"));
        ImageView star = (ImageView) phone.view("img_star");
        assertEquals(R.drawable.star_four, shadowOf(star.getDrawable()).getCreatedFromResId()); // 4.5 stars

        // The group of images opens at its first image of two, which matches the "2张" count shown
        // on the page; the background image alone gives 1/1.
        assertEquals("ImageDetailsActivity: | 1/2", phone.tap("mesuem_img_group").screen());
        assertEquals("ImageDetailsActivity: | 1/1", phone.back().tap("iv_bg").screen());
        assertTrue(phone.back().tap("btn_openclose").screen().contains("开闭馆时间 | 周二至周日 09:00-17:00 开放"));
        assertTrue(phone.back().tap("tv_title").screen().endsWith("| 杭州城市博物馆"));
    }

    @Test
    public void likeAndUnlikeMuseum() throws IOException {
        Phone phone = museum(new Phone().home());
        // A logged-out like opens the login screen instead. logIn registers the number with the
        // backend and logs in there, and the app then returns to the museum page.
        assertEquals("LoginActivity", top(phone.tap("iv_like")));
        phone.logIn("13800000001", "secret1");
        assertEquals("NewMuseumIndexActivity", top(phone));

        assertTrue(phone.tap("iv_like").screen().contains("[toast 已点赞]"));
        // busId=1 is the museum that museum() opens, so this asks the backend whether the like was
        // stored for this viewer.
        assertTrue(get(phone, "hall/checkPraiseExist.action?busId=1&viewerId=" + uid()).contains("TRUE"));
        // The second tap toggles the like off. screen() reports only toasts shown since its last
        // call, so the earlier toast cannot satisfy this check.
        assertTrue(phone.tap("iv_like").screen().contains("[toast 取消点赞]"));
        assertTrue(get(phone, "hall/checkPraiseExist.action?busId=1&viewerId=" + uid()).contains("FALSE"));
    }

    @Test
    public void collectAndUncollectMuseum() throws IOException {
        Phone phone = museum(new Phone().home());
        assertEquals("LoginActivity", top(phone.tap("iv_collect")));
        phone.logIn("13800000001", "secret1");

        assertTrue(phone.tap("iv_collect").screen().contains("[toast 收藏成功]"));
        // Asks for the first ten of this viewer's collected items. After the second tap the
        // museum's name must be gone from them.
        String mine = "hall/queryMyCollect.action?pageIndex=1&pageRows=10&viewerId=" + uid();
        assertTrue(get(phone, mine).contains("杭州城市博物馆"));
        assertTrue(phone.tap("iv_collect").screen().contains("[toast 取消收藏]"));
        assertFalse(get(phone, mine).contains("杭州城市博物馆"));
    }

    @Test
    public void introTabHallsDescriptionAndHallAudio() {
        // players() is set up before the page opens, so every player the app makes from here on is
        // recorded.
        List<MediaPlayer> players = players();
        Phone phone = museum(new Phone().home());
        assertTrue(phone.screen().contains("| 主展馆 | 南宋专题馆 | 馆藏文物三万余件"));

        // Page 1 of this pager holds the description. The text ends with a clickable span that
        // expands or collapses it.
        phone.page("viewpager", 1).waitFor(1000);
        TextView text = (TextView) phone.view("tv_museum_introduce");
        assertTrue(text.getText().toString(), text.getText().toString().endsWith("再现南宋...s"));
        // The first ClickableSpan in the collapsed text is the expand arrow. Clicking it swaps in
        // the full text, and the collapse then clicks a span read from that new text.
        ClickableSpan arrow = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0];
        arrow.onClick(text);
        assertTrue(text.getText().toString().endsWith("审美成就。s"));
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertTrue(text.getText().toString().endsWith("再现南宋...s"));

        // On this page the listen button downloads the audio of hall 2 and then plays it.
        phone.tap("ibtn_museum_listen").waitFor(1000);
        assertTrue(voice("hzcs_hall2.wav").isFile());
        assertTrue(playing(players));
    }

    @Test
    public void playAudioGuide() {
        List<MediaPlayer> players = players();
        Phone phone = museum(new Phone().home());
        // The file is absent before the first tap, so the file found after the tap must be that
        // tap's download.
        assertFalse(voice("hzcs_hall1.wav").exists());
        phone.tap("ibtn_museum_listen").waitFor(1000);
        assertTrue(voice("hzcs_hall1.wav").isFile());
        assertTrue(playing(players));
        // A second tap pauses the player and a third starts it again; playing() tells the two
        // states apart.
        phone.tap("ibtn_museum_listen");
        assertFalse(playing(players));
        phone.tap("ibtn_museum_listen");
        assertTrue(playing(players));

        // a collection item's guide, from the museum's collection
        phone.page("view_pager", 1).tap("rl_diancang").waitFor(1000).tapText("南宋官窑贯耳瓶").waitFor(1000);
        assertEquals("DianCangDetailActivity", top(phone));
        // The item's own voice button downloads its guide as a separate file and plays it. Tapping
        // it again stops playback.
        phone.tap("ibtn_voice").waitFor(1000);
        assertTrue(voice("t1.wav").isFile());
        assertTrue(playing(players));
        phone.tap("ibtn_voice");
        assertFalse(playing(players));
    }

    @Test
    public void commentOnMuseumWithPicturesAndStars() throws IOException {
        // Four photos are saved before launch so the picker lists them. Then three earlier
        // comments from another viewer are added to the backend, so the tab's newest-three view
        // and the full list can be checked.
        Phone phone = new Phone().photo("p0").photo("p1").photo("p2").photo("p3").home().signIn("13800000001", "secret1");
        for (String earlier : new String[]{"第一条", "第二条", "第三条"}) {
            get(phone, "hall/commentAdd.action?busId=1&viewerId=99&addr=x&content=" + java.net.URLEncoder.encode(earlier, "UTF-8"));
        }
        museum(phone).tap("ll_talk");
        assertTrue(phone.tapText("发布").screen().contains("说说你的想法哦~"));
        // Items 1 to 3 of the picker grid are picked. A fourth pick goes past the limit of three,
        // and the done button then reads 3/3.
        phone.tap("ib_img").pick(1).pick(2).pick(3);
        assertTrue(phone.pick(4).screen().contains("[toast 最多只能选择3张图片]"));
        phone.tapText("完成(3/3)").type("et_museum", "展品讲解很清楚");
        ((RatingBar) phone.view("rb")).setRating(4);
        assertTrue(phone.tapText("发布").waitFor(1000).screen().contains("[toast 提交成功]"));
        // The backend keeps the star as the string "4" in its JSON.
        assertTrue(get(phone, "hall/queryMyStar.action?busId=1&viewerId=" + uid()).contains("\"star\":\"4\""));

        // rated once: the bar shows the earlier stars and cannot change them
        phone.tap("ll_talk").waitFor(500);
        RatingBar bar = (RatingBar) phone.view("rb");
        // The bar shows the stored rating exactly (delta 0) and is disabled.
        assertEquals(4f, bar.getRating(), 0f);
        assertFalse(bar.isEnabled());
        // Setting the bar from code still changes its value. The backend check that follows shows
        // the stored star stays 4 after this second post.
        bar.setRating(1);
        phone.type("et_museum", "再来一次").tapText("发布").waitFor(1000);
        assertTrue(get(phone, "hall/queryMyStar.action?busId=1&viewerId=" + uid()).contains("\"star\":\"4\""));

        // the newest three on the intro tab, all of them with their pictures in the full list
        String intro = phone.back().tap("iv_main").waitFor(1500).screen();
        // Five comments exist now. The intro tab shows the newest three: the two posted here and
        // the last of the earlier ones, and not the one before that.
        assertTrue(intro, intro.contains("再来一次") && intro.contains("展品讲解很清楚") && intro.contains("第三条")
                && !intro.contains("第二条"));
        String all = phone.tap("rl_seetalkmore").waitFor(1000).screen();
        assertTrue(all, all.startsWith("TalkListActivity:") && all.contains("再来一次"));
        // Dragging 2000 pixels upwards scrolls the full list to its end, where the oldest comment
        // shows.
        assertTrue(phone.drag("lv_talklist", -2000).screen().contains("第一条"));
        String posted = get(phone, "hall/commentList.action?busId=1&pageIndex=2&pageRows=1");
        // With one row per page, page 2 is the second-newest comment, the one posted with three
        // pictures. Three PIC markers split the body into four pieces.
        assertTrue(posted, posted.contains("展品讲解很清楚") && posted.split("\"type\":\"PIC\"").length == 4);
    }

    @Test
    public void commentFromFeedsCommentList() throws IOException {
        // The comment is added before the feed opens, so the comment list shows it on first load.
        Phone phone = new Phone().home();
        get(phone, "hall/commentAdd.action?busId=1&viewerId=99&addr=x&content=" + java.net.URLEncoder.encode("城市记忆很丰富", "UTF-8"));
        phone.tap("ll_find").waitFor(1000);
        // The feed's talk button needs a login. Once logged in, the same button opens the comment
        // list.
        assertEquals("LoginActivity", top(phone.tap("ll_talk")));
        phone.logIn("13800000001", "secret1");
        String list = phone.tap("ll_talk").waitFor(500).screen();
        assertTrue(list, list.startsWith("TalkListActivity:") && list.contains("城市记忆很丰富"));

        // On the list screen, ll_talk opens the form for a new comment.
        phone.tap("ll_talk").type("et_museum", "第一次来").tapText("发布").waitFor(1000);
        assertTrue(phone.screen().contains("[toast 提交成功]"));
        assertTrue(get(phone, "hall/commentList.action?busId=1&pageIndex=1&pageRows=5").contains("第一次来"));
    }

    @Test
    public void videoTab() {
        // Page 2 of the museum page's pager is the video tab.
        Phone phone = museum(new Phone().home()).page("view_pager", 2);
        assertTrue(phone.screen().contains("杭州城市记忆"));
        phone.tap("fl_movie_main");
        assertEquals("MovieShowActivity", top(phone));
        VideoView video = (VideoView) phone.view("vv_movie");
        // The video address is built from the backend's base URL, so the app streams from the
        // local server.
        assertEquals(phone.server.url() + "/media/hzcs_city.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void servicesTabTicketsAndTools() {
        Phone phone = museum(new Phone().home()).page("view_pager", 1);
        assertTrue(phone.screen().contains("开放时间 | 周二至周日 09:00-17:00 开放（16:30停止入馆），周一闭馆 | 教育活动"));
        String tickets = phone.tap("rl_ticket").waitFor(500).screen();
        assertTrue(tickets, tickets.startsWith("TicketAppointmentActivity:") && tickets.contains("咨询电话：0571-87000001"));
        String tools = phone.back().tap("rl_tools").waitFor(500).screen();
        assertTrue(tools, tools.startsWith("ServiceToolsActivity:") && tools.contains("提供免费讲解、轮椅借用与寄存服务。"));
    }

    @Test
    public void museumActivitiesByYear() {
        Phone phone = museum(new Phone().home()).page("view_pager", 1).tap("rl_active").waitFor(500);
        String list = phone.screen();
        assertTrue(list, list.startsWith("ActiveActivity:") && list.contains("宋韵文化讲座") && list.contains("青少年考古体验营")
                && !list.contains("陶瓷拉坯体验"));
        assertEquals("ForeCastActivity", top(phone.tapText("宋韵文化讲座")));

        // Taken from the device clock: the last-year item must show one less than the current
        // year, followed by 年.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        phone.back().tap("btn_expand").tap("last_year_item").waitFor(500);
        assertEquals((year - 1) + "年", ((TextView) phone.view("active_year")).getText().toString());
        String none = phone.screen();
        // The backend holds no activities for last year, so the list shows its empty text and none
        // of this year's items.
        assertTrue(none, none.contains("暂无数据") && !none.contains("宋韵文化讲座"));
    }

    @Test
    public void museumCollectionByCategory() {
        Phone phone = museum(new Phone().home()).page("view_pager", 1).tap("rl_diancang").waitFor(1000);
        assertTrue(phone.screen().contains("馆内典藏 | 瓷器 | 书画"));
        // The first category page shows two items, and page 1 of the inner pager shows one.
        assertEquals("南宋官窑贯耳瓶 越窑青瓷莲花碗", shownPage(phone, "viewpager"));
        assertEquals("西湖全景图卷", shownPage(phone.page("viewpager", 1).waitFor(500), "viewpager"));
        String item = phone.tapText("西湖全景图卷").waitFor(1000).screen();
        assertTrue(item, item.startsWith("DianCangDetailActivity: | 1张 | 西湖全景图卷"));
    }

    /** The collection items' names on the page the pager shows. */
    private static String shownPage(Phone phone, String pager) {
        // Pager children are pages laid side by side, so the shown page is the child whose left
        // edge is the current item times the pager width. For example, item 1 of a 480-pixel pager
        // sits at left 480.
        android.support.v4.view.ViewPager p = (android.support.v4.view.ViewPager) phone.view(pager);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i).getLeft() == p.getCurrentItem() * p.getWidth()) {
                names(p.getChildAt(i), names);
            }
        }
        // Each name is followed by a space, which trim drops at the end. If no child is at that
        // offset, the result is empty.
        return names.toString().trim();
    }

    private static void names(android.view.View v, StringBuilder out) {
        // Goes depth first through the page and collects the text of every view with this id, in
        // child order.
        if (v.getId() == R.id.tv_cangpin_title) {
            out.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                names(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void museumNews() {
        Phone phone = museum(new Phone().home()).page("view_pager", 1).tap("rl_news").waitFor(1000);
        String news = phone.screen();
        assertTrue(news, news.startsWith("MuseumNewsIndexActivity: | 杭州城市博物馆新展开幕")
                && news.contains("馆内新闻 | 行业动态 | 周一闭馆维护通知") && news.contains("国际博物馆日主题发布"));
        String detail = phone.tapText("周一闭馆维护通知").waitFor(1000).screen();
        assertTrue(detail, detail.startsWith("NewsDetailsActivity:") && detail.contains("周一闭馆维护通知"));
    }

    @Test
    public void museumProducts() {
        Phone phone = museum(new Phone().home()).page("view_pager", 1).tap("rl_wenchuang").waitFor(1000);
        String products = phone.screen();
        assertTrue(products, products.startsWith("MuseumWenchuangActivity:") && products.contains("官窑纹样丝巾")
                && products.contains("西湖十景书签") && !products.contains("青瓷"));
        // The detail screen's class name starts in lower case, and is matched as it stands.
        assertEquals("wenchuangDetailActivity", top(phone.tapText("西湖十景书签").waitFor(500)));
    }

    @Test
    public void visitorNotice() {
        Phone phone = museum(new Phone().home()).page("view_pager", 1).tap("rl_xuzhi").waitFor(500);
        // This compares the whole screen string, so any further text shown on the notice screen
        // fails the test.
        assertEquals("CanGuanXuZhiActivity: | 参观须知 | 1. 免费参观，凭身份证领票入馆。 2. 馆内禁止吸烟、饮食。 3. 请勿使用闪光灯拍照。",
                phone.screen());
    }
}
