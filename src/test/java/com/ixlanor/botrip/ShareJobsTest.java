package com.ixlanor.botrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlanor.botrip.common.BoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sharing from the detail screens to WeChat, Moments, Weibo, QQ and Qzone (the SDK stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /** The shares the backend has counted for the signed-in user. */
    private static int shares(Phone phone) throws Exception {
        String viewer = DetailJobsTest.get(phone, "viewer/getViewer", "id=" + BoApplication.cache.getAsString("userid"));
        Matcher m = Pattern.compile("\"shareCount\":\"(\\d+)\"").matcher(viewer);
        assertTrue(viewer, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void shareToEveryTarget() throws Exception {
        Phone phone = DetailJobsTest.home().tap("fl_two");
        assertEquals("LoginActivity", phone.tap("ibtn_share").top().getClass().getSimpleName());
        phone.back().back().signIn("13800000001", "secret1").tap("ll_home").tap("fl_two");

        // a collection item, to each target; the popup stays open under the share screens
        String s = phone.tap("ibtn_share").screen();
        assertTrue(s, s.contains("微信好友") && s.contains("QQ空间"));
        assertTrue(phone.tap("share_wechat").screen().contains("[toast 发送成功]"));
        assertTrue(phone.tap("share_wezone").screen().contains("[toast 发送成功]"));
        assertTrue(phone.tap("share_sina").screen().contains("[toast 分享成功]"));
        phone.tap("share_qq").tap("share_qzone");
        assertEquals("DianCangDetailActivity", phone.top().getClass().getSimpleName());
        assertEquals(5, shares(phone));
        phone.back().back();

        // a museum, a product, an activity and a news article
        phone.tap("fl_one").tap("btn_share").tap("share_qq").back().back();
        phone.tap("fl_four").tap("iv_share").tap("share_sina").back().back();
        phone.tap("fl_three").tap("iv_share").tap("share_wechat").back().back();
        phone.tap("ll_ulike").page("vPager", 4).tapText("杭州城市博物馆新展开幕").tap("btn_share").tap("share_qzone");
        assertEquals(9, shares(phone));
    }
}
