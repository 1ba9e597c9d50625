/*
 * Drives the phone-binding screen from three entry points: a first QQ login, a QQ login for an
 * account that already exists without a phone, and a comment sent by a logged-in user whose stored
 * bind flag reads false. Each test acts through the real screens. It then checks both the UI and
 * the server's record, through thirdLogin or register, so a pass shows the bind reached the
 * backend. bindPhone fills in the phone and code and presses bind; callers await BindActivity
 * before it and the next screen after it.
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
import com.ah.dolphintv.ui.BindActivity;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;

import org.junit.Test;

import stubhost.Host;

/** Binding a phone after a third-party login. */
public class BindTest extends AccountScreens {

    @Test
    public void firstQqLoginRegistersWithAPhone() throws Exception {
        // The uid set here is the one thirdLogin asks about on the last line, so the two strings
        // must change together.
        System.setProperty("umeng.identity.QQ", "uid=qq-new-1;name=小鱼");
        MainActivity main = openMeTab();
        press(in(me(main), R.id.rl_goto_login));
        press(in(popup(), R.id.linear_qq));

        BindActivity bind = awaitTop(BindActivity.class); // 411: not registered yet
        bindPhone(bind, "13900000011");

        awaitTop(MainActivity.class);
        assertFalse("the login popups closed", popupShowing());
        assertEquals("小鱼", ((TextView) in(me(main), R.id.tv_loginName)).getText().toString());
        // Asking the server about the same uid afterwards shows that the bind registered the QQ
        // identity there, not only in the UI.
        assertEquals("000", thirdLogin("2", "qq-new-1").getString("resultCode"));
    }

    @Test
    public void oldAccountWithoutPhoneBindsOne() throws Exception {
        System.setProperty("umeng.identity.QQ", "uid=legacy-qq-1");
        // The 413 result is checked before any UI runs, so a change in this uid's server state
        // fails here rather than midway through the screens.
        assertEquals("413", thirdLogin("2", "legacy-qq-1").getString("resultCode"));
        LoginActivity login = (LoginActivity) host.start(new Intent(Host.app(), LoginActivity.class));
        press(view(login, R.id.iv_login_qq));

        BindActivity bind = awaitTop(BindActivity.class);
        TextView getCode = view(bind, R.id.tv_get_code);
        type(view(bind, R.id.ed_login_phone), "12345678901");
        press(getCode);
        // 12345678901 has 11 digits but is still refused by the app's phone check, so no code is
        // sent and the screen stays put.
        awaitToast("请输入正确的手机号");
        type(view(bind, R.id.ed_login_phone), "13900000012");
        sendCode(getCode, "13900000012");
        type(view(bind, R.id.ed_login_v_code), "0000");
        press(view(bind, R.id.btn_bind));
        // A wrong code leaves the user on BindActivity, which the next line checks by identity.
        awaitToast("验证码错误");
        assertTrue(host.top() == bind);

        type(view(bind, R.id.ed_login_v_code), lastCode("13900000012"));
        press(view(bind, R.id.btn_bind));
        awaitTop(LoginActivity.class);
        assertTrue(LoginManager.getInstance().isLogined());
        // The nickname comes from the existing server account, so the bind logged into that
        // account instead of creating a new one.
        assertEquals("老用户", LoginManager.loginBean.data.nick_name);
        assertEquals("13900000012", thirdLogin("2", "legacy-qq-1").getJSONObject("data").getString("phone"));
    }

    @Test
    public void bindAPhoneBeforeCommenting() throws Exception {
        VodActivityNew vod = (VodActivityNew) host.start(new Intent(Host.app(), VodActivityNew.class).putExtra("vodId", "2"));
        press(view(vod, R.id.view_pop)); // the overlay asks a logged-out user to log in
        View half = popup();
        type(in(half, R.id.ed_login_phone), "13900000013");
        type(in(half, R.id.ed_login_v_code), sendCode(in(half, R.id.tv_get_code), "13900000013"));
        press(in(half, R.id.btn_login));
        Host.await("logged in", () -> !popupShowing());
        assertEquals(View.GONE, view(vod, R.id.view_pop).getVisibility());

        // the account as an older version stored it: without a bound phone
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ISBIND, "false");
        type(view(vod, R.id.et_comment), "好看");
        view(vod, R.id.btn_send).setVisibility(View.VISIBLE); // as the keyboard comes up
        press(view(vod, R.id.btn_send));
        // With the bind flag forced to false, pressing send opens BindActivity instead of posting
        // the comment.
        bindPhone(awaitTop(BindActivity.class), "13900000014");
        awaitTop(VodActivityNew.class);
        assertEquals("true", LoginManager.getInstance().getBind());
        // After the bind the same button posts the comment, and the toast says it awaits review.
        press(view(vod, R.id.btn_send));
        awaitToast("感谢您的评论，评论内容将在审核通过后显示");
        // Registering the newly bound phone returns the logged-in account's id, so the phone was
        // attached to that account.
        assertEquals(LoginManager.loginBean.data.id, register("13900000014").getString("id"));
    }

    /**
     * The code typed is whatever sendCode returns for this phone; the caller must already hold the
     * BindActivity and awaits the screen that follows.
     */
    private void bindPhone(BindActivity bind, String phone) throws Exception {
        type(view(bind, R.id.ed_login_phone), phone);
        type(view(bind, R.id.ed_login_v_code), sendCode(view(bind, R.id.tv_get_code), phone));
        press(view(bind, R.id.btn_bind));
    }
}
