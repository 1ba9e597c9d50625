/*
 * Holds a page of orders as list items plus a total kept as a string.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class OrderBean extends BaseBean {
    public String total;
    public List<ItemBean> list;

    public static class ItemBean {
        /**
         * Every field is a string, prices and status included.
         */
        public String coverimage, title, order_type, order_price, ordertime, status, order_id, live_status, pay_type, serial_number;
    }
}
