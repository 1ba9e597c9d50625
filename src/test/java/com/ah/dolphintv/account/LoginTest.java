/*
 * Covers phone-and-code login from the Me tab popup, the checks and Weibo button on the standalone
 * login screen, and the code button's countdown and wrong-code handling. Tests observe results
 * through widget text, LoginManager state, stored preferences and the IM service's current user.
 * Waits go through Host.await, and Host.idle moves the clock forward, so the countdown finishes
 * without real time passing.
 */
package com.ah.dolphintv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.MyMessageActivity;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.tencent.TIMManager;

import org.junit.Test;

import stubhost.Host;

/** Logging in. */
public class LoginTest extends AccountScreens {

    @Test
    public void codeLoginFromTheMeTabPopup() {
        MainActivity main = openMeTab();
        TextView name = in(me(main), R.id.tv_loginName);
        assertEquals("立即登录", name.getText().toString());

        press(in(me(main), R.id.tv_xiaoxi)); // messages want a login first
        View pop = popup();
        type(in(pop, R.id.ed_login_phone), "13900000001");
        type(in(pop, R.id.ed_login_v_code), sendCode(in(pop, R.id.tv_get_code), "13900000001"));
        press(in(pop, R.id.btn_login));

        Host.await("logged in", () -> !popupShowing());
        assertEquals("用户0001", name.getText().toString());
        // the unread badge comes with the stored token: the server's welcome notice
        TextView badge = in(me(main), R.id.tv_qipao1);
        Host.await("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        press(in(me(main), R.id.tv_xiaoxi));
        awaitTop(MyMessageActivity.class);

        // the next start logs the IM service in as this user
        String member = LoginManager.loginBean.data.member_id;
        // This is checked before the relaunch, so the await below proves that the relaunch, not
        // the login itself, signed the IM service in.
        assertFalse(member.equals(TIMManager.getInstance().getLoginUser()));
        host.launch();
        Host.await("IM login", () -> member.equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void loginScreenChecksThenWeiboLogin() throws Exception {
        // an account whose Weibo was bound on another phone
        String key = register("13900000003").getString("auth_key");
        // Binding wb-3 through the API with the new account's key makes the Weibo button log into
        // that account directly instead of opening the bind screen.
        ask("/account/my/thirdBind", key, "{\"type\":\"3\",\"user_id\":\"wb-3\"}");
        System.setProperty("umeng.identity.SINA", "uid=wb-3");
        LoginActivity login = (LoginActivity) host.start(new Intent(Host.app(), LoginActivity.class));
        // Ten digits trip the length check first. The next attempt has 11 digits but no code and
        // trips the code check, so the two checks run in that order.
        type(view(login, R.id.xet_mobile), "1390000000");
        press(view(login, R.id.btn_login));
        awaitToast("请输入11位手机号");
        type(view(login, R.id.xet_mobile), "13900000003");
        press(view(login, R.id.btn_login));
        awaitToast("请输入验证码");

        press(view(login, R.id.iv_login_wb));
        // The login screen finishes itself once the login succeeds.
        Host.await("logged in", () -> login.isFinishing());
        assertEquals("用户0003", LoginManager.loginBean.data.nick_name);
        assertEquals("login_weibo", SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_LOGIN_TYPE));
    }

    @Test
    public void codeChecksAndCountdown() {
        MainActivity main = openMeTab();
        press(in(me(main), R.id.rl_goto_login));
        View pop = popup();
        TextView getCode = in(pop, R.id.tv_get_code);

        type(in(pop, R.id.ed_login_phone), "12345678901"); // 11 digits, not a mobile number
        press(getCode);
        awaitToast("请输入正确的手机号");

        type(in(pop, R.id.ed_login_phone), "13900000002");
        sendCode(getCode, "13900000002");
        // Right after a code is sent, the button shows a two-digit count starting with 5 or 6
        // followed by s, for example 60s or 59s, and is disabled.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("[56]\\ds"));
        assertFalse(getCode.isEnabled());
        // Moving the clock on by 60 seconds ends the countdown, so the button shows the retry text
        // and accepts presses again.
        Host.idle(60_000);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        type(in(pop, R.id.ed_login_v_code), "0000"); // codes run from 1000
        press(in(pop, R.id.btn_login));
        awaitToast("验证码错误");
        // A rejected code keeps the popup open and the user logged out.
        assertTrue(popupShowing());
        assertFalse(LoginManager.getInstance().isLogined());
    }
}
