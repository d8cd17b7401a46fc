/*
 * Launches the app on a Robolectric phone, pages the guide to its last page and enters, then
 * checks that MainActivity's home, find and my tabs each show their expected text, returning to
 * home last.
 */
package com.ixlanor.botrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher, through the guide, to the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsThroughGuideToMainScreenAndItsTabs() {
        Phone phone = new Phone().launch();
        assertEquals("GuideActivity", phone.top().getClass().getSimpleName());

        phone.page("guide_viewpager", 2).tap("btn_enter").waitFor(3000);
        assertEquals("MainActivity", phone.top().getClass().getSimpleName());
        String home = phone.screen();
        assertTrue(home, home.contains("西湖陶瓷博物馆") && home.contains("猜你喜欢"));

        assertTrue(phone.tap("ll_find").waitFor(1000).screen().contains("杭州城市博物馆"));
        assertTrue(phone.tap("ll_my").screen().contains("我的收藏"));
        // Switching back to home confirms that the first tab still shows its museum after the
        // other tabs have been opened.
        assertTrue(phone.tap("ll_home").screen().contains("西湖陶瓷博物馆"));
    }
}
