/*
 * Exercises password flows through their screens. One resets a forgotten password from the login
 * popup and then logs in with it. Another sets a first password and then changes it in account
 * safety. A third uses the older reset and confirm screens. The last makes the code-check client
 * fail on an HTML page sent with status 200. Server-side results are read with passwordLogin,
 * whose result code string is compared.
 */
package com.ah.dolphintv.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.manager.CodeManager;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.ChangePwdActivity;
import com.ah.dolphintv.ui.ConfirmPwdActivity;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.ResetpwdActivity;
import com.ah.dolphintv.ui.SafeActivity;
import com.ah.dolphintv.ui.SetPwdActivity;
import com.ah.dolphintv.ui.VerificationPhoneActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import stubhost.Host;

/** Forgot password; set or change the password. */
public class PasswordTest extends AccountScreens {

    @Test
    public void forgotPasswordFromTheLoginPopupThenLogInWithIt() throws Exception {
        // The account must exist before the forgot-password flow can verify its phone.
        register("13900000021");
        MainActivity main = openMeTab();
        press(in(me(main), R.id.rl_goto_login));
        // The popup is first switched to password login, where the forgot-password link lives.
        press(in(popup(), R.id.tv_pwd_login));
        press(in(popup(), R.id.tv_forget_pwd));

        VerificationPhoneActivity verify = awaitTop(VerificationPhoneActivity.class);
        type(view(verify, R.id.ed_login_phone), "13900000021");
        type(view(verify, R.id.ed_login_v_code), sendCode(view(verify, R.id.tv_get_code), "13900000021"));
        // On this screen btn_bind confirms the code and leads to SetPwdActivity.
        press(view(verify, R.id.btn_bind));
        SetPwdActivity set = awaitTop(SetPwdActivity.class);
        assertEquals("设置新密码", ((TextView) view(set, R.id.tv_title)).getText().toString());
        type(view(set, R.id.ed_login_pwd), "abc12345");
        type(view(set, R.id.ed_login_pwd_sure), "abc12345");
        press(view(set, R.id.btn_sure));

        awaitTop(MainActivity.class);
        View pop = popup(); // the login popup is still there
        type(in(pop, R.id.ed_login_phone_pwd), "13900000021");
        type(in(pop, R.id.ed_login_pwd), "abc12345");
        // Logging in with the new password proves the reset was saved on the server.
        press(in(pop, R.id.btn_login_pwd));
        Host.await("logged in", () -> !popupShowing());
        assertEquals("用户0021", ((TextView) in(me(main), R.id.tv_loginName)).getText().toString());
    }

    @Test
    public void setAFirstPasswordThenChangeIt() throws Exception {
        SafeActivity safe = openSafety("13900000022");
        TextView pwdRow = view(safe, R.id.tv_change_pwd);
        // An account with no password shows the set-password label; after the first password is
        // saved the same row reads "点击修改".
        assertEquals("设置密码", pwdRow.getText().toString());
        press(view(safe, R.id.linear_change_pwd));
        VerificationPhoneActivity verify = awaitTop(VerificationPhoneActivity.class);
        // The verification screen fills in the logged-in user's phone itself, so the test only
        // types the code.
        assertEquals("13900000022", ((TextView) view(verify, R.id.ed_login_phone)).getText().toString());
        type(view(verify, R.id.ed_login_v_code), sendCode(view(verify, R.id.tv_get_code), "13900000022"));
        press(view(verify, R.id.btn_bind));
        SetPwdActivity set = awaitTop(SetPwdActivity.class);
        type(view(set, R.id.ed_login_pwd), "first123");
        type(view(set, R.id.ed_login_pwd_sure), "first124");
        press(view(set, R.id.btn_sure));
        // A confirmation that differs by one character is refused and the screen stays open.
        awaitToast("两次输入密码不一致");
        type(view(set, R.id.ed_login_pwd_sure), "first123");
        press(view(set, R.id.btn_sure));

        awaitTop(SafeActivity.class);
        assertEquals("点击修改", pwdRow.getText().toString());
        assertEquals("000", passwordLogin("13900000022", "first123"));
        press(view(safe, R.id.linear_change_pwd));
        ChangePwdActivity change = awaitTop(ChangePwdActivity.class);
        // The checks run in order: a wrong old password first, then a format check on the new one
        // (punctuation is refused), and only then a real change.
        fillChange(change, "wrong123", "second12", "second12");
        awaitToast("原密码错误");
        fillChange(change, "first123", "second!!", "second!!");
        awaitToast("密码须为6-16位字母或数字");
        fillChange(change, "first123", "second12", "second12");
        awaitTop(SafeActivity.class);
        assertEquals("000", passwordLogin("13900000022", "second12"));
        // After the change the old password gives 412 instead of 000.
        assertEquals("412", passwordLogin("13900000022", "first123"));
    }

    @Test
    public void olderResetScreens() throws Exception {
        register("13900000023");
        LoginActivity login = (LoginActivity) host.start(new Intent(Host.app(), LoginActivity.class));
        press(view(login, R.id.tv_login_password));
        press(view(login, R.id.tv_forgot_password));
        ResetpwdActivity reset = awaitTop(ResetpwdActivity.class);
        type(view(reset, R.id.xet_mobile), "13900000023");
        type(view(reset, R.id.et_code), sendCode(view(reset, R.id.tv_getcode), "13900000023"));
        press(view(reset, R.id.btn_next));
        View pwdStep = view(reset, R.id.ll_pwd);
        Host.await("the password step", () -> pwdStep.getVisibility() == View.VISIBLE);
        touch(view(reset, R.id.ivTopLeft)); // back to the phone step, whose next button leads on again
        touch(view(reset, R.id.btn_next));
        Host.await("the password step", () -> pwdStep.getVisibility() == View.VISIBLE);
        type(view(reset, R.id.xet_password), "123456");
        type(view(reset, R.id.xet_confirmpwd), "123456");
        press(view(reset, R.id.btn_ok));
        // This older screen refuses the all-digit 123456 and asks for a mix of letters and digits.
        awaitToast("请输入6-16位字母、数字组合密码");
        type(view(reset, R.id.xet_password), "reset123");
        type(view(reset, R.id.xet_confirmpwd), "reset123");
        press(view(reset, R.id.btn_ok));
        // The reset screen finishes itself on success.
        Host.await("reset", () -> reset.isFinishing());
        assertEquals("000", passwordLogin("13900000023", "reset123"));

        // the orphan last step, as the host opens it for a logged-in user
        login(login, "13900000023");
        // The confirm screen is started directly, with the phone passed as an extra.
        ConfirmPwdActivity confirm = (ConfirmPwdActivity) host.start(
                new Intent(Host.app(), ConfirmPwdActivity.class).putExtra("phone", "13900000023"));
        type(view(confirm, R.id.xet_pwd), "again123");
        type(view(confirm, R.id.xet_pwd_confirm), "again124");
        press(view(confirm, R.id.btn_next));
        awaitToast("两次输入密码不一致");
        type(view(confirm, R.id.xet_pwd_confirm), "again123");
        press(view(confirm, R.id.btn_next));
        Host.await("confirmed", () -> confirm.isFinishing());
        // After the confirm, the cached login bean's password_hash field reads "1".
        assertEquals("1", LoginManager.loginBean.data.password_hash);
        assertEquals("000", passwordLogin("13900000023", "again123"));
    }

    @Test
    public void aCodeCheckAnsweredWithAnErrorPageFails() throws Exception {
        // Binding port 0 picks a free port. Every path answers with an HTML error page but HTTP
        // status 200, so the failure can only be found by reading the body.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        proxy.start();
        try {
            VerificationPhoneActivity verify = (VerificationPhoneActivity) host.start(
                    new Intent(Host.app(), VerificationPhoneActivity.class).putExtra("type", "forget"));
            // The base URL points at the proxy only from here on, after the screen has started;
            // requestCode and validateCode below both go to it.
            ServiceUrlManager.setServiceBaseUrl("http://127.0.0.1:" + proxy.getAddress().getPort());
            CodeManager.getInstance().requestCode(verify, "13900000024", CodeManager.SEND_MESSSAGE_TYPE_MODIFYPWD);
            // A one-element array lets the anonymous callback set a flag that the await lambda can
            // read, since lambdas need effectively final locals.
            boolean[] failed = new boolean[1];
            CodeManager.getInstance().validateCode(verify, "13900000024", "1234", new CodeManager.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail() {
                    failed[0] = true;
                }
            });
            // Only onFail sets the flag; a success would leave it false and the await unmet.
            Host.await("the check failed", () -> failed[0]);
        } finally {
            // The proxy is stopped in finally, so its port is released even when the await fails.
            proxy.stop(0);
        }
    }

    /**
     * Fills the old, new and repeated password fields and presses confirm; the caller then awaits
     * either a toast or SafeActivity.
     */
    private void fillChange(ChangePwdActivity change, String old, String pwd, String again) {
        type(view(change, R.id.ed_login_pwd_old), old);
        type(view(change, R.id.ed_login_pwd), pwd);
        type(view(change, R.id.ed_login_pwd_sure), again);
        press(view(change, R.id.btn_sure));
    }
}
