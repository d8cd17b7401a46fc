/*
 * Robolectric tests that drive the app through a Phone object. Each test starts at the home
 * screen, taps views by id and types into fields, then checks the top screen's text, its class
 * name or a view's drawable. Some steps create or verify accounts outside the UI: they call
 * PhoneRegBiz or MobLoginBiz directly, or send HTTP GETs to the server Phone exposes. That lets a
 * test, for example, make a number exist halfway through a flow. The private helpers at the end
 * read the top screen's name, fill the first register screen, measure background bitmaps, and
 * fetch bytes or text from the server.
 */
package com.ixlanor.botrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ixlanor.botrip.biz.MobLoginBiz;
import com.ixlanor.botrip.biz.PhoneRegBiz;
import com.ixlanor.botrip.common.AndroidUpLoadUtil;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.UtilityCommon;
import com.ixlanor.botrip.model.API;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Logging in, registering, passwords and the profile on the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    // The "me" tab shows the viewer; the profile is a phone login's, with its change-password row
    @Test
    public void logInWithPhone() {
        // After a phone login the app ends on MainActivity with the logged-in number on screen.
        Phone phone = new Phone().home().signIn("13800000040", "secret40");
        assertEquals("MainActivity", name(phone));
        assertTrue(phone.screen().contains("13800000040"));
        String info = phone.tap("me").screen();
        // Passing info as the message makes a failure print the whole screen. 修改密码 is the
        // change-password row and 手机号 the phone row.
        assertTrue(info, info.contains("修改密码") && !info.contains("手机号"));
    }

    @Test
    public void logInRefusesEmptyFieldsWrongPasswordAndUnknownPhone() {
        // The refusals come in order: empty user name, then empty password, then an unknown
        // number, then a wrong password. Each later check needs the earlier fields filled.
        Phone phone = new Phone().home().tap("ll_my").tap("tv_login");
        assertTrue(phone.tap("id_loginBtn").screen().contains("用户名不能为空"));
        phone.type("id_phoneNum", "13800000041");
        assertTrue(phone.tap("id_loginBtn").screen().contains("密码不能为空"));
        phone.type("id_passNum", "secret41");
        assertTrue(phone.tap("id_loginBtn").screen().contains("手机号不存在"));
        // The number is registered directly with the hash of a different password. The same tap
        // now finds the account but refuses secret41.
        PhoneRegBiz.reg("13800000041", UtilityCommon.MD5ByLower("other41"));
        assertTrue(phone.tap("id_loginBtn").screen().contains("密码错误"));
        // Every refused attempt leaves the user on LoginActivity.
        assertEquals("LoginActivity", name(phone));
    }

    // The QQ user is made on first use; a third-party profile has a phone row instead of the password row
    @Test
    public void logInWithQq() {
        Phone phone = new Phone().home().tap("ll_my").tap("tv_login").tap("id_qq");
        assertEquals("MainActivity", name(phone));
        assertTrue(phone.screen().contains("QQ用户"));
        String info = phone.tap("me").screen();
        assertTrue(info, info.contains("手机号") && !info.contains("修改密码"));
    }

    @Test
    public void logInWithWeChat() {
        Phone phone = new Phone().home().tap("ll_my").tap("tv_login").tap("id_wechat");
        assertEquals("MainActivity", name(phone));
        assertTrue(phone.screen().contains("微信用户"));
    }

    @Test
    public void logInWithWeibo() {
        Phone phone = new Phone().home().tap("ll_my").tap("tv_login").tap("id_sinaweibo");
        assertEquals("MainActivity", name(phone));
        assertTrue(phone.screen().contains("微博用户"));
    }

    // Agreement, phone check, SMS code, then back to log in with the new account
    @Test
    public void registerWithPhone() {
        Phone phone = new Phone().home().tap("ll_my").tap("tv_login").tap("id_register");
        // tv_protocol opens the agreement. The text is read only after waitFor(500).
        assertTrue(phone.tap("tv_protocol").waitFor(500).screen().contains("使用本应用即表示同意本协议"));
        // back() returns from the agreement to the form, which still needs all three fields.
        phone.back().type("et_phone", "13800000044").type("et_password1", "secret44").type("et_password2", "secret44");
        phone.tap("btn_next").tap("id_getCodeBtn");
        assertEquals("RegisterSMSActivity", name(phone));
        // phone.smsCode supplies the code typed in. 注册成功，请登录 says registration succeeded and asks
        // for a login.
        phone.type("id_captcha", phone.smsCode("13800000044")).tap("id_rightbtn");
        assertTrue(phone.screen().contains("注册成功，请登录"));
        assertEquals("LoginActivity", name(phone));
        phone.type("id_phoneNum", "13800000044").type("id_passNum", "secret44").tap("id_loginBtn");
        assertEquals("MainActivity", name(phone));
        assertTrue(phone.screen().contains("13800000044"));
    }

    @Test
    public void registerRefusesBadInputAndTakenPhone() {
        Phone phone = new Phone().home().tap("ll_my").tap("tv_login").tap("id_register");
        // btn_radio toggles the agreement box: the first tap unchecks it and disables 下一步, and the
        // second checks it again.
        phone.tap("btn_radio");
        assertFalse(phone.view("btn_next").isEnabled());
        phone.tap("btn_radio");
        assertTrue(phone.view("btn_next").isEnabled());
        // Each next call retypes all three fields, so only the value under test changes: an empty
        // confirmation, mismatched passwords, a five-character password, then a ten-digit number.
        assertTrue(next(phone, "13800000045", "secret45", "").contains("不能为空"));
        assertTrue(next(phone, "13800000045", "secret45", "secret46").contains("两次密码需要相同"));
        assertTrue(next(phone, "13800000045", "five5", "five5").contains("密码不能小于6位数"));
        assertTrue(next(phone, "1380000004", "secret45", "secret45").contains("手机号输入格式有误"));
        // The number is registered directly, so only the taken-number check can fail here. The
        // stored password plays no part.
        PhoneRegBiz.reg("13800000045", "x");
        assertTrue(next(phone, "13800000045", "secret45", "secret45").contains("该手机号已存在"));
        // Every refused form stays on Register2Activity.
        assertEquals("Register2Activity", name(phone));
    }

    // The SMS-code screen (RegisterActivity's, under RegisterSMSActivity): a code only for a mobile number,
    // and only the code sent lets the registration through
    @Test
    public void smsCodeScreen() {
        Phone phone = new Phone().home().tap("ll_my").tap("tv_login").tap("id_register");
        // 12000000045 gets through the first screen, but its code button is disabled. 13800000046
        // below gets an enabled one.
        next(phone, "12000000045", "secret45", "secret45");
        assertEquals("RegisterSMSActivity", name(phone));
        assertFalse(phone.view("id_getCodeBtn").isEnabled());
        phone.back().tap("id_register");
        next(phone, "13800000046", "secret46", "secret46");
        assertTrue(phone.view("id_getCodeBtn").isEnabled());
        // Once tapped, the button counts down. s后重新获取 is its seconds-until-retry text.
        assertTrue(phone.tap("id_getCodeBtn").screen().contains("s后重新获取"));
        // 0000 is not the code sent, so 验证码错误 appears and the screen stays.
        assertTrue(phone.type("id_captcha", "0000").tap("id_rightbtn").screen().contains("验证码错误"));
        assertEquals("RegisterSMSActivity", name(phone));
    }

    @Test
    public void forgotPassword() {
        Phone phone = new Phone().home();
        // The account is made with secret47 before the flow starts. Logging in with newpass47
        // afterwards proves the reset replaced it.
        PhoneRegBiz.reg("13800000047", UtilityCommon.MD5ByLower("secret47"));
        phone.tap("ll_my").tap("tv_login").tap("id_forgetPass");
        phone.type("et_phone", "13800000047").tap("btn_getcode");
        phone.type("et_code", phone.smsCode("13800000047")).type("et_password1", "newpass47").type("et_password2", "newpass47");
        assertTrue(phone.tap("btn_ok").screen().contains("密码重置成功"));
        phone.type("id_phoneNum", "13800000047").type("id_passNum", "newpass47").tap("id_loginBtn");
        assertEquals("MainActivity", name(phone));
        assertTrue(phone.screen().contains("13800000047"));
    }

    @Test
    public void forgotPasswordRefusesWrongCodeAndUnknownPhone() {
        Phone phone = new Phone().home().tap("ll_my").tap("tv_login").tap("id_forgetPass");
        // 13800000048 is never registered.
        phone.type("et_phone", "13800000048").tap("btn_getcode");
        phone.type("et_code", "0000").type("et_password1", "newpass48").type("et_password2", "newpass48");
        // The wrong code is refused first. The unregistered number shows up only once the right
        // code is entered.
        assertTrue(phone.tap("btn_ok").screen().contains("验证码错误"));
        // Only et_code is retyped. The passwords typed above stay in place.
        phone.type("et_code", phone.smsCode("13800000048"));
        assertTrue(phone.tap("btn_ok").screen().contains("该手机号还未注册"));
    }

    // Name, counts, level badge and background from the backend
    @Test
    public void profileSummary() throws Exception {
        Phone phone = new Phone().home().signIn("13800000049", "secret49");
        // The user id is read from the app cache after the login.
        String id = BoApplication.cache.getAsString("userid");
        get(phone, "/museum/rest/hall/collectAdd.action?viewerId=" + id + "&busId=1&device=android");
        get(phone, "/museum/rest/viewer/sign.action?viewerId=" + id);
        // The PNG is uploaded as this user's background straight to the server, with the form
        // fields API.changeBg builds for the id.
        AndroidUpLoadUtil.postFiles(phone.server.url() + "/museum/rest/viewer/saveBackGround.action",
                new ArrayList<String>(Collections.singletonList(picture(phone).getPath())), API.changeBg(id));
        // The test leaves for config and comes back to the me tab, then reads it after
        // waitFor(1000).
        String me = phone.tap("config").back().waitFor(1000).screen();
        // Each count comes before its label: 0 comments, 1 collect from the collectAdd call above,
        // and 0 shares.
        assertTrue(me, me.contains("13800000049 | 0 | 评论 | 1 | 收藏 | 0 | 分享"));
        // getCreatedFromResId tells which drawable resource the level badge was made from.
        assertEquals(R.drawable.up1, shadowOf(((ImageView) phone.view("iv_level")).getDrawable()).getCreatedFromResId());
        assertEquals(64, width(phone.view("ll_bg")));
    }

    // Once a day, points added; after that the icon shows the day as signed and a second try adds nothing
    @Test
    public void dailySignIn() {
        Phone phone = new Phone().home().signIn("13800000050", "secret50");
        String id = BoApplication.cache.getAsString("userid");
        // 签到成功 is the success message. The server then reports 5 points for this user.
        assertTrue(phone.tap("iv_qiandao").screen().contains("签到成功"));
        assertTrue(get(phone, "/museum/rest/viewer/getViewer.action?id=" + id).contains("\"integral\":\"5\""));
        // idleFor runs the main looper's queued work over four seconds of simulated time before
        // the screen is reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        phone.tap("config").back();
        assertEquals(R.drawable.qiandao, shadowOf(((ImageView) phone.view("iv_qiandao")).getDrawable()).getCreatedFromResId());
        // A second tap on the same day shows no success message, and integral stays at 5.
        assertFalse(phone.tap("iv_qiandao").screen().contains("签到成功"));
        assertTrue(get(phone, "/museum/rest/viewer/getViewer.action?id=" + id).contains("\"integral\":\"5\""));
    }

    // Details, avatar and background, shown back when the profile is opened again
    @Test
    public void editPersonalDetails() throws IOException {
        Phone phone = new Phone().home().signIn("13800000051", "secret51");
        // The PNG has to be in the Pictures folder before pick(1) below can choose it.
        picture(phone);
        phone.tap("me").type("et_name", "小博").tap("rb_woman").type("et_age", "30");
        phone.tap("btn_change_user_img").pick(1).tap("btn_change_bg").pick(1);
        assertEquals("HumanInfoActivity", name(phone));
        // waitFor(1500) gives the save time to finish before the server is queried.
        phone.tap("save").waitFor(1500);
        String viewer = get(phone, "/museum/rest/viewer/getViewer.action?id=" + BoApplication.cache.getAsString("userid"));
        // Once the pictures are uploaded, both fields hold URLs beginning with http.
        assertTrue(viewer, viewer.contains("\"icon\":\"http") && viewer.contains("\"background\":\"http"));
        assertTrue(phone.screen().contains("小博"));
        String info = phone.tap("me").waitFor(1500).screen();
        // The summary shows the age after a | separator.
        assertTrue(info, info.contains("小博") && info.contains(" | 30"));
        assertTrue(((RadioButton) phone.view("rb_woman")).isChecked());
        // r_bg on the info screen carries the uploaded background, 64 wide.
        assertEquals(64, width(phone.view("r_bg")));
    }

    // Age and phone checks (a QQ profile shows the phone field, empty at first)
    @Test
    public void personalDetailsRefuseBadAgeAndPhone() {
        Phone phone = new Phone().home().tap("ll_my").tap("tv_login").tap("id_qq").tap("me");
        // Saving without changes already fails the age check. 0 and 101 are the values just
        // outside the allowed 1 to 100.
        assertTrue(phone.tap("save").screen().contains("年龄必须在1到100之间"));
        assertTrue(phone.type("et_age", "0").tap("save").screen().contains("年龄必须在1到100之间"));
        assertTrue(phone.type("et_age", "101").tap("save").screen().contains("年龄必须在1到100之间"));
        // With a valid age, the phone check runs next. 1390000005 has ten digits.
        assertTrue(phone.type("et_age", "30").type("et_phone", "1390000005").tap("save").screen().contains("电话号码必须为11位"));
        assertEquals("HumanInfoActivity", name(phone));
    }

    @Test
    public void changePassword() {
        Phone phone = new Phone().home().signIn("13800000052", "secret52").tap("me").tap("ll_changepsd");
        phone.type("et_oldpsd", "secret52").type("et_newpsd1", "newpass52").type("et_newpsd2", "newpass52");
        assertTrue(phone.tap("btn_ok").screen().contains("修改密码成功"));
        assertEquals("HumanInfoActivity", name(phone));
        // MobLoginDao gets the hash of the new password. A non-null result shows the change
        // reached the account.
        assertTrue(MobLoginBiz.MobLoginDao("13800000052", UtilityCommon.MD5ByLower("newpass52")) != null);
    }

    @Test
    public void changePasswordRefusesDifferentNewPasswordsAndWrongOldOne() {
        Phone phone = new Phone().home().signIn("13800000053", "secret53").tap("me").tap("ll_changepsd");
        phone.type("et_oldpsd", "secret53").type("et_newpsd1", "newpass53").type("et_newpsd2", "newpass54");
        assertTrue(phone.tap("btn_ok").screen().contains("两次新密码输入不相同"));
        // Only et_newpsd2 is retyped to match, so this tap passes the equality check and fails on
        // the wrong old password.
        phone.type("et_oldpsd", "wrong53").type("et_newpsd2", "newpass53");
        assertTrue(phone.tap("btn_ok").screen().contains("原始密码错误"));
        assertEquals("ChangePassWordActivity", name(phone));
    }

    private static String name(Phone phone) {
        // Gives the top activity's simple class name, e.g. "LoginActivity", for the tests to
        // compare.
        return phone.top().getClass().getSimpleName();
    }

    /** Fills the first register screen and taps 下一步; returns what the screen then shows. */
    private static String next(Phone phone, String number, String password1, String password2) {
        // The screen is read after the tap, so the text is either a refusal message or the next
        // screen.
        return phone.type("et_phone", number).type("et_password1", password1).type("et_password2", password2)
                .tap("btn_next").screen();
    }

    /** Width of a view's background picture: the stand-in's pictures are 64 wide, the default background 48. */
    private static int width(View view) {
        // The background must be a BitmapDrawable, or the cast throws ClassCastException.
        return ((BitmapDrawable) view.getBackground()).getBitmap().getWidth();
    }

    /** A PNG in the device's Pictures folder, where the picture picker finds it. */
    private static File picture(Phone phone) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored, because it also returns false when the folder already
        // exists.
        pictures.mkdirs();
        File file = new File(pictures, "mine.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file's bytes are whatever the server serves at /img/mine.png.
            out.write(bytes(phone, "/img/mine.png"));
        }
        return file;
    }

    private static byte[] bytes(Phone phone, String path) throws IOException {
        // try-with-resources closes the stream even when a read throws.
        try (InputStream in = new URL(phone.server.url() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The body is copied in chunks of up to 4096 bytes until read returns -1 at the end of
            // the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String get(Phone phone, String path) {
        try {
            // The bytes are decoded as UTF-8 so Chinese text in the response compares correctly
            // with the literals in the tests.
            return new String(bytes(phone, path), "UTF-8");
        } catch (IOException e) {
            // The checked IOException is wrapped so that tests with no throws clause, such as
            // dailySignIn, can call get.
            throw new IllegalStateException(e);
        }
    }
}
