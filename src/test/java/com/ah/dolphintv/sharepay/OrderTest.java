/*
 * Checks the order list and an order's detail for a logged-in user, both started as the host
 * starts them. The list must show exactly the two orders the stub server returns. The detail,
 * opened without extras, must show the first order's fields in screen order.
 */
package com.ah.dolphintv.sharepay;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.OrderActivity;
import com.ah.dolphintv.ui.OrderDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import stubhost.Host;

/** My orders and an order's detail, as the host opens them. */
public class OrderTest extends SharePayBase {

    @Test
    public void myOrdersAreListedAndTheDetailShowsTheFirst() throws Exception {
        host.launch();
        Host.idle(3100);
        login(awaitTop(MainActivity.class), "13700000201");
        OrderActivity orders = open(OrderActivity.class);
        Host.await("the orders", () -> texts(orders).containsAll(Arrays.asList(
                "深海探秘纪录片", "¥6.00  1", "2024-05-01 12:00:00", "城市论坛预告", "¥9.90  0", "2024-05-02 18:00:00")));
        // Exactly two rows, so the list holds only the server's two orders.
        assertEquals(2, ((ListView) view(orders, R.id.listView)).getCount());

        OrderDetailActivity detail = open(OrderDetailActivity.class);
        Host.await("the order", () -> texts(detail).contains("深海探秘纪录片"));
        // The whole text list in order, so both a missing label and an extra one fail the check.
        assertEquals(Arrays.asList("订单详情", "订单编号", "SN202405010001", "订单状态", "1", "深海探秘纪录片", "6.00",
                "下单时间", "2024-05-01 12:00:00", "支付方式", "1", "实付金额", "6.00"), texts(detail));
    }
}
