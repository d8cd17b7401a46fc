/*
 * Robolectric tests of the discover tab: paging the museum feed, liking and collecting from a
 * card, opening a museum, and rotating while a museum opens. The feed is moved by dragging
 * lv_discover and read from the screen text. cover searches the view tree for the picture of the
 * card with a given title so that a test can click it. get checks on the server what a tap stored.
 */
package com.ixlanor.botrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.botrip.common.BoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The discover tab: the feed of museums, likes and collects from it, and a museum opened from it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /** Scrolls the feed to its end, pulls it up for the next page and scrolls on to the new end. */
    private static String pullUp(Phone phone) {
        // Negative distances scroll toward the end of the feed. The 500 ms wait lets the next page
        // arrive before the last drag.
        return phone.drag("lv_discover", -3000).drag("lv_discover", -600).waitFor(500).drag("lv_discover", -3000).screen();
    }

    @Test
    public void browseFeedByPages() {
        Phone phone = new Phone().home().tap("ll_find").waitFor(1000);
        String first = phone.screen();
        // The first page stops before 钱塘丝绸博物馆. Each card shows its title, its text and three
        // counts, all 0人 at first.
        assertTrue(first, first.contains("| 发现 | 杭州城市博物馆 | 讲述杭州城市变迁的综合性博物馆。 | 0人 | 0人 | 0人 | 西湖陶瓷博物馆"));
        assertFalse(first.contains("钱塘丝绸博物馆"));

        String more = pullUp(phone);
        assertTrue(more, more.contains("| 京城古建博物馆 | 以古代建筑与宫廷文物为主题的博物馆。"));
        more = pullUp(phone);
        assertTrue(more, more.contains("| 北京民俗博物馆 | 展示老北京风俗的博物馆。"));
        // The third pull-up finds nothing left and shows 没有更多数据.
        assertTrue(pullUp(phone).contains("[toast 没有更多数据]"));

        // A large positive drag returns to the top, and a further 600 pulls down to reload. The
        // first card is back in view.
        String again = phone.drag("lv_discover", 6000).drag("lv_discover", 600).waitFor(500).screen();
        assertTrue(again, again.contains("| 发现 | 杭州城市博物馆"));
    }

    @Test
    public void likeAndCollectFromFeed() throws IOException {
        Phone phone = new Phone().home().tap("ll_find").waitFor(1000);
        // Collecting needs a login. After logIn the test goes on on the feed.
        assertEquals("LoginActivity", phone.tap("ll_shoucang").top().getClass().getSimpleName());
        phone.logIn("13800000001", "secret1").waitFor(500);
        // The row count from before the collect, compared below to check that the reload didn't
        // append the list a second time.
        int rows = phone.rows("lv_discover");

        // the first card's comment, like and collect counts; the feed is loaded anew, not twice
        assertTrue(phone.tap("ll_shoucang").waitFor(500).screen().contains("杭州城市博物馆 | 讲述杭州城市变迁的综合性博物馆。 | 0人 | 0人 | 1人"));
        assertEquals(rows, phone.rows("lv_discover"));
        String mine = "hall/queryMyCollect.action?pageIndex=1&pageRows=10&viewerId=" + BoApplication.cache.getAsString("userid");
        // The server's list of this user's collects now includes the museum.
        assertTrue(get(phone, mine).contains("杭州城市博物馆"));
        assertTrue(phone.tap("ll_like").waitFor(500).screen().contains("杭州城市博物馆 | 讲述杭州城市变迁的综合性博物馆。 | 0人 | 1人 | 1人"));

        // A second tap on like, then on collect, takes each back.
        assertTrue(phone.tap("ll_like").waitFor(500).screen().contains("| 0人 | 0人 | 1人"));
        assertTrue(phone.tap("ll_shoucang").waitFor(500).screen().contains("杭州城市博物馆 | 讲述杭州城市变迁的综合性博物馆。 | 0人 | 0人 | 0人"));
        assertFalse(get(phone, mine).contains("杭州城市博物馆"));
    }

    @Test
    public void phoneTurnedWhileMuseumLoads() {
        Phone phone = new Phone().home().tap("ll_find").waitFor(1000).slowly();
        // The card is clicked, the phone rotated, and answer() called. After that, MainActivity
        // must be the top screen.
        cover(phone.view("lv_discover"), "杭州城市博物馆").performClick();
        phone.rotate().answer();
        assertEquals("MainActivity", phone.top().getClass().getSimpleName());
    }

    private static String get(Phone phone, String route) throws IOException {
        // route is appended after /museum/rest/ exactly as given, with .action included by the
        // caller.
        InputStream in = new URL(phone.server.url() + "/museum/rest/" + route).openStream();
        try (Scanner s = new Scanner(in, "UTF-8")) {
            // \A makes the whole response body one token.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void openMuseumFromFeed() {
        // The feed is dragged by -400 before the 西湖陶瓷博物馆 card is looked up.
        Phone phone = new Phone().home().tap("ll_find").waitFor(1000).drag("lv_discover", -400);
        cover(phone.view("lv_discover"), "西湖陶瓷博物馆").performClick();
        String page = phone.waitFor(1500).screen();
        // The museum screen starts with the introduction, and the title is followed by the weather
        // text 杭州:多云.
        assertTrue(page, page.startsWith("NewMuseumIndexActivity: | 展示越窑、龙泉窑与南宋官窑瓷器。")
                && page.contains("| 西湖陶瓷博物馆 | 杭州:多云"));
    }

    /** The cover picture of the feed card with this title. */
    private static View cover(View v, String title) {
        // Only groups are searched. A leaf view never matches and falls through to null.
        if (v instanceof ViewGroup) {
            TextView t = (TextView) v.findViewById(R.id.tv_title);
            View image = v.findViewById(R.id.iv_main);
            // The list itself is skipped, because findViewById on it would find the first card's
            // title and picture. A card matches when its own subtree holds both views and its
            // title text equals title exactly.
            if (v.getId() != R.id.lv_discover && t != null && image != null && title.equals(t.getText().toString())) {
                return image;
            }
            // The search is depth-first over the children, and the first match in child order
            // wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = cover(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means no card with this title is in the tree.
        return null;
    }
}
