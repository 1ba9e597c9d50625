/*
 * Pins small utility rules that screens rely on, each checked by calling the static utility
 * directly under Robolectric. It covers preference defaults, JSON list parsing, the one-second
 * fast-click window, phone and password checks, and the guest sign. Expected values are literals
 * or, for the sign, computed independently with MessageDigest. The fast-click test moves
 * Robolectric's SystemClock instead of waiting real time.
 */
package com.ah.dolphintv.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import com.ah.dolphintv.dcbean.FollowTheme;
import com.ah.dolphintv.util.FastClickUtils;
import com.ah.dolphintv.util.IsPhoneUtils;
import com.ah.dolphintv.util.MyUtils;
import com.ah.dolphintv.util.RandomUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules in the app's utilities that its screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    @Test
    public void preferencesDefaultToEmptyOrTheGivenDefault() {
        // An unset key read without a default gives "", not null.
        assertEquals("", SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ACCOUNT));
        // The default is returned only while the key is unset; once stored, the stored value wins.
        assertEquals("false", SharedPreferenceUtil.getInfoFromShared(SPConstans.XIEYI_AGREE, "false"));
        SharedPreferenceUtil.setInfoToShared(SPConstans.XIEYI_AGREE, "true");
        assertEquals("true", SharedPreferenceUtil.getInfoFromShared(SPConstans.XIEYI_AGREE, "false"));
        // no token is stored as "" at start, so a request says "Bearer " with nothing after it
        assertEquals("", SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN, "none"));
    }

    @Test
    public void listDataParsesAnArrayAndTakesEmptyTextAsNone() {
        // Parses a JSON array into FollowTheme objects in order, so index 1 holds theme_id 8.
        List<FollowTheme> list = MyUtils.listData(FollowTheme.class, "[{\"theme_id\":7},{\"theme_id\":8}]");
        assertEquals(2, list.size());
        assertEquals(8, list.get(1).getTheme_id());
        // Empty text yields an empty list rather than null or an exception.
        assertTrue(MyUtils.listData(FollowTheme.class, "").isEmpty());
    }

    @Test
    public void aClickWithinASecondOfTheLastAcceptedOneIsFast() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        assertFalse(FastClickUtils.isFastClick());
        // Each step is set relative to the real clock, not the last set time. 900 ms after the
        // accepted click is inside the window, so the click counts as fast.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 900);
        assertTrue(FastClickUtils.isFastClick());
        // 1100 ms after the first accepted click, only 200 ms after the rejected one, the click
        // passes. A rejected click does not restart the window.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1100);
        assertFalse(FastClickUtils.isFastClick());
    }

    @Test
    public void phonesAndPasswordsAreChecked() {
        assertTrue(IsPhoneUtils.isPhone("13800000000"));
        // A number starting "12" fails, as does a ten-digit one.
        assertFalse(IsPhoneUtils.isPhone("12800000000"));
        assertFalse(IsPhoneUtils.isPhone("1380000000"));
        // isPwd gives false for six letters and digits, and true for five characters or for text
        // containing a space.
        assertFalse(IsPhoneUtils.isPwd("abc123"));
        assertTrue(IsPhoneUtils.isPwd("abc12"));
        assertTrue(IsPhoneUtils.isPwd("abc 123"));
    }

    @Test
    public void theGuestSignIsTheUpperMd5OfCodeDeviceAndClient() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        String code = RandomUtils.random();
        assertEquals(6, code.length());
        String uuid = com.ah.dolphintv.util.AndroidUtil.getDeviceUUID(a);
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        // Expected sign: MD5 of code + uuid + "client", as 32 uppercase hex digits. BigInteger(1,
        // ...) keeps the value positive, and %032X restores leading zeros.
        String expected = String.format("%032X", new java.math.BigInteger(1, md5.digest((code + uuid + "client").getBytes())));
        assertEquals(expected, RandomUtils.md5Random(a, code));
    }
}
