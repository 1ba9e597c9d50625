/*
 * Holds one order's details plus a total, with every value kept as a string.
 */
package com.ah.dolphintv.bean;

public class OrderDetailBean extends BaseBean {
    public String total;
    public Order order;

    public static class Order {
        public String status, title, frontcover, order_price, order_type, serial_number, pay_type, payment_time, create_time;
    }
}
