/*
 * Covers account-safety actions: moving the account to a new phone, binding and unbinding
 * third-party accounts, and logging out from settings or from account safety. The social
 * identities a test logs in or binds with are chosen through umeng.identity system properties, and
 * other accounts are prepared through register and ask. Results are checked by calling the server
 * again, by reading UMShareAPI authorization and by reading TIMManager's login user. After a
 * logout the old token's myAccount call is expected to return 504.
 */
package com.ah.dolphintv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.BindNewPhoneActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SafeActivity;
import com.ah.dolphintv.ui.SetActivity;
import com.ah.dolphintv.ui.VerificationPhoneActivity;
import com.tencent.TIMManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubhost.Host;

/** Changing the bound phone, third-party binding, logging out. */
public class SafetyTest extends AccountScreens {

    @Test
    public void changeTheBoundPhone() throws Exception {
        register("13900000032"); // someone else's phone
        SafeActivity safe = openSafety("13900000031");
        // The account id is captured so the move can be checked against the new phone.
        String id = LoginManager.loginBean.data.id;
        press(view(safe, R.id.linear_phone));
        VerificationPhoneActivity verify = awaitTop(VerificationPhoneActivity.class);
        // The verification screen already holds the current phone, so only the code for that phone
        // is typed.
        type(view(verify, R.id.ed_login_v_code), sendCode(view(verify, R.id.tv_get_code), "13900000031"));
        press(view(verify, R.id.btn_bind));

        BindNewPhoneActivity next = awaitTop(BindNewPhoneActivity.class);
        type(view(next, R.id.ed_login_phone), "13900000032");
        type(view(next, R.id.ed_login_v_code), sendCode(view(next, R.id.tv_get_code), "13900000032"));
        press(view(next, R.id.btn_bind));
        // The server refuses a phone registered to another account, and the screen stays open.
        awaitToast("该手机号已被其他账号绑定");
        Host.idle(60_000); // until the code can be asked for again
        type(view(next, R.id.ed_login_phone), "13900000033");
        type(view(next, R.id.ed_login_v_code), sendCode(view(next, R.id.tv_get_code), "13900000033"));
        press(view(next, R.id.btn_bind));

        awaitTop(SafeActivity.class);
        assertEquals("13900000033", LoginManager.loginBean.data.phone);
        // Registering the new phone returns the same id, so the account itself moved to that
        // phone.
        assertEquals(id, register("13900000033").getString("id"));
        assertNotEquals(id, register("13900000031").getString("id")); // the old phone is free again
    }

    @Test
    public void bindAndUnbindWeChat() throws Exception {
        // WeChat returns this uid and union id when the account is bound below.
        System.setProperty("umeng.identity.WEIXIN", "uid=wx-41;unionid=wx-union-41");
        System.setProperty("umeng.identity.QQ", "uid=legacy-qq-1"); // another account's QQ
        SafeActivity safe = openSafety("13900000041");
        String id = LoginManager.loginBean.data.id;
        TextView weixin = view(safe, R.id.tv_weixin_type), qq = view(safe, R.id.tv_qq_type);
        assertEquals("立即绑定", weixin.getText().toString());

        press(view(safe, R.id.linear_qq));
        // A QQ identity owned by another account is refused. The label stays unchanged and QQ
        // authorization is cleared again.
        awaitToast("该第三方账号已绑定其他用户");
        assertEquals("立即绑定", qq.getText().toString());
        assertFalse(UMShareAPI.get(safe).isAuthorize(safe, SHARE_MEDIA.QQ));

        press(view(safe, R.id.linear_weixin));
        Host.await("bound", () -> "已绑定".equals(weixin.getText().toString()));
        // Logging in with WeChat type "1" and this uid now resolves to the current account.
        assertEquals(id, thirdLogin("1", "wx-41").getJSONObject("data").getString("id"));

        press(view(safe, R.id.linear_weixin));
        // Unbinding takes effect only after confirming in the popup.
        press(in(popup(), R.id.tv_sure));
        Host.await("unbound", () -> "立即绑定".equals(weixin.getText().toString()));
        assertFalse(UMShareAPI.get(safe).isAuthorize(safe, SHARE_MEDIA.WEIXIN));
        // Once unbound, the uid gets 411 from thirdLogin again.
        assertEquals("411", thirdLogin("1", "wx-41").getString("resultCode"));
    }

    @Test
    public void logOutFromSettings() throws Exception {
        // an account whose WeChat was bound on another phone
        String key = register("13900000051").getString("auth_key");
        // Binding through the API first lets the popup's WeChat button log straight into this
        // account.
        ask("/account/my/thirdBind", key, "{\"type\":\"1\",\"user_id\":\"wx-51\"}");
        System.setProperty("umeng.identity.WEIXIN", "uid=wx-51");
        MainActivity main = openMeTab();
        press(in(me(main), R.id.rl_goto_login));
        press(in(popup(), R.id.linear_weixin));
        Host.await("logged in", () -> !popupShowing());
        assertEquals("用户0051", ((TextView) in(me(main), R.id.tv_loginName)).getText().toString());
        String token = LoginManager.getInstance().getToken();

        host.launch(); // a later start: the IM service logs in too
        Host.idle(3100);
        // main is read again after the relaunch, so the presses below go to the activity now on
        // top.
        main = awaitTop(MainActivity.class);
        Host.await("IM login", () -> TIMManager.getInstance().getLoginUser() != null);
        press(view(main, R.id.rl_tab3));
        press(in(me(main), R.id.rl_gotoSetting));
        SetActivity set = awaitTop(SetActivity.class);
        press(view(set, R.id.btn_logout));
        // Settings confirms logout with a platform AlertDialog, which is taken from Robolectric's
        // shadow and confirmed through its positive button.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        press(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        main = awaitTop(MainActivity.class);
        // Logout signs the IM service out, clears WeChat authorization and resets the tab's name,
        // and the old token now returns 504.
        Host.await("IM logout", () -> TIMManager.getInstance().getLoginUser() == null);
        assertFalse(UMShareAPI.get(main).isAuthorize(main, SHARE_MEDIA.WEIXIN));
        assertEquals("立即登录", ((TextView) in(me(main), R.id.tv_loginName)).getText().toString());
        assertEquals("504", myAccount(token).getString("resultCode"));
    }

    @Test
    public void logOutFromAccountSafety() throws Exception {
        SafeActivity safe = openSafety("13900000061");
        String token = LoginManager.getInstance().getToken();
        // Account safety confirms logout through the app's own popup and then returns to
        // SetActivity.
        press(view(safe, R.id.tv_logout));
        press(in(popup(), R.id.tv_sure));
        awaitTop(SetActivity.class);
        assertFalse(LoginManager.getInstance().isLogined());
        // Logout also clears the static login bean to null.
        assertNull(LoginManager.loginBean);
        assertEquals("504", myAccount(token).getString("resultCode"));
    }

    /**
     * Fetches the account record with the given token and returns the whole response, so callers
     * can read resultCode.
     */
    private static JSONObject myAccount(String token) throws Exception {
        return ask("/Account/My/myAccount", token, "{}");
    }
}
