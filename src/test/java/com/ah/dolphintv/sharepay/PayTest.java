/*
 * Tests the pay gate on paid video and live screens. gate waits for the buy button to show with
 * its exact price label, and pay opens the method dialog and taps one option. By default the stub
 * server answers unpaid, and the fee panel must stay shown. The second test first checks the guest
 * and free cases, then sets ApiServer.paid for paid answers and resets it in finally so other
 * tests keep the unpaid default.
 */
package com.ah.dolphintv.sharepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.LiveActivityTwo;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.VodActivity;
import com.ah.dolphintv.ui.VodActivityOld;
import com.ah.dolphintv.ui.fragment.PaySelectFragmentDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubhost.Host;
import stubserver.ApiServer;

/** Paying to watch a paid video or live stream; the pay host answers unpaid. */
public class PayTest extends SharePayBase {

    /**
     * Launches the app, lets 3100 ms of the clock pass, then logs in on the main screen with the
     * given phone.
     */
    private void loggedIn(String phone) throws Exception {
        host.launch();
        Host.idle(3100);
        login(awaitTop(MainActivity.class), phone);
    }

    private static Button gate(FragmentActivity a, String price) {
        Button buy = view(a, R.id.btn_buy);
        // Waits for both visibility and the exact price text, since the label fills in only after
        // the screen's data loads.
        Host.await("the pay gate", () -> buy.isShown() && price.equals(buy.getText().toString()));
        return buy;
    }

    /** Taps the pay method in the dialog the buy button opens. */
    private void pay(FragmentActivity a, Button buy, int method) {
        tap(buy);
        Host.idle();
        // The dialog is found by its tag after idling, so its show transaction has committed;
        // method is the view id of the option to tap.
        PaySelectFragmentDialog dialog = (PaySelectFragmentDialog) a.getSupportFragmentManager().findFragmentByTag("PaySelectFragmentDialog");
        tap(dialog.getView().findViewById(method));
    }

    @Test
    public void aPaidVideoStaysClosedAfterTheUnpaidAnswer() throws Exception {
        loggedIn("13700000101");
        VodActivity vod = open(VodActivity.class, "vodId", "2");
        pay(vod, gate(vod, "3.00元立即观看"), R.id.tv_pay_wechat);
        Host.await("the pay host's answer", () -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // Lets another second pass after the unpaid toast, so a late change to the gate would show
        // up before the check.
        Host.idle(1000);
        assertTrue(view(vod, R.id.ll_fee).isShown());
    }

    @Test
    public void guestsAreSentToLoginFreeVideosHaveNoGateAndAPaidAnswerOpensIt() throws Exception {
        // This part runs logged out, so the gated buy tap sends the user to login.
        VodActivityOld old = open(VodActivityOld.class, "vodId", "2");
        tap(gate(old, "3.00元立即观看"));
        awaitTop(LoginActivity.class);
        VodActivityOld free = open(VodActivityOld.class, "vodId", "1");
        Host.await("the free video", () -> texts(free).contains("海豚的一天"));
        assertFalse(view(free, R.id.ll_fee).isShown());
        // Closes the guest's screens before logging in, so the awaits below match only screens
        // opened after login.
        closeScreens();

        loggedIn("13700000102");
        // A static flag read by the stub API; it is reset in finally even when an assertion fails.
        ApiServer.paid = true;
        try {
            LiveActivityTwo live = open(LiveActivityTwo.class, "stream_id", "101");
            pay(live, gate(live, "9.90元观看"), R.id.tv_pay_alipay);
            Host.await("the live gate opened", () -> !view(live, R.id.ll_fee).isShown());

            VodActivity vod = open(VodActivity.class, "vodId", "2");
            pay(vod, gate(vod, "3.00元立即观看"), R.id.tv_pay_wechat);
            Host.await("the video gate opened", () -> !view(vod, R.id.ll_fee).isShown());
            assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        } finally {
            ApiServer.paid = false;
        }
    }
}
