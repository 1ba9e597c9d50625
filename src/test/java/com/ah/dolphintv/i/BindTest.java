package com.ah.dolphintv.i;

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

import org.junit.Test;

import stubhost.Host;

/** I2: binding a phone after a third-party login. */
public class BindTest extends AccountScreens {

    @Test
    public void firstQqLoginRegistersWithAPhone() throws Exception {
        System.setProperty("umeng.identity.QQ", "uid=qq-new-1;name=小鱼");
        MainActivity main = openMeTab();
        press(view(main, R.id.rl_goto_login));
        press(in(popup(), R.id.linear_qq));

        BindActivity bind = awaitTop(BindActivity.class); // 411: not registered yet
        bindPhone(bind, "13900000011");

        awaitTop(MainActivity.class);
        assertFalse("the login popups closed", popupShowing());
        assertEquals("小鱼", ((TextView) view(main, R.id.tv_loginName)).getText().toString());
        assertEquals("000", thirdLogin("2", "qq-new-1").getString("resultCode"));
    }

    @Test
    public void oldAccountWithoutPhoneBindsOne() throws Exception {
        System.setProperty("umeng.identity.QQ", "uid=legacy-qq-1");
        assertEquals("413", thirdLogin("2", "legacy-qq-1").getString("resultCode"));
        LoginActivity login = (LoginActivity) host.start(new Intent(Host.app(), LoginActivity.class));
        press(view(login, R.id.iv_login_qq));

        BindActivity bind = awaitTop(BindActivity.class);
        TextView getCode = view(bind, R.id.tv_get_code);
        type(view(bind, R.id.ed_login_phone), "12345678901");
        press(getCode);
        awaitToast("请输入正确的手机号");
        type(view(bind, R.id.ed_login_phone), "13900000012");
        sendCode(getCode, "13900000012");
        type(view(bind, R.id.ed_login_v_code), "0000");
        press(view(bind, R.id.btn_bind));
        awaitToast("验证码错误");
        assertTrue(host.top() == bind);

        type(view(bind, R.id.ed_login_v_code), lastCode("13900000012"));
        press(view(bind, R.id.btn_bind));
        awaitTop(LoginActivity.class);
        assertTrue(LoginManager.getInstance().isLogined());
        assertEquals("老用户", LoginManager.loginBean.data.nick_name);
        assertEquals("13900000012", thirdLogin("2", "legacy-qq-1").getJSONObject("data").getString("phone"));
    }

    private void bindPhone(BindActivity bind, String phone) throws Exception {
        type(view(bind, R.id.ed_login_phone), phone);
        type(view(bind, R.id.ed_login_v_code), sendCode(view(bind, R.id.tv_get_code), phone));
        press(view(bind, R.id.btn_bind));
    }
}
