/*
 * Holds a purchase outcome flag. The two-argument constructor also stores a text in the message
 * field, which is inherited from BaseBean because it is not declared here.
 */
package com.ah.dolphintv.event;

import com.ah.dolphintv.bean.BaseBean;

public class EventPayResult extends BaseBean {//订单购买返回的结果

     public boolean payResult;//true 购买成功 ，false 失败

    public EventPayResult(boolean payResult) {
        this.payResult = payResult;
    }

    public EventPayResult(boolean payResult,String message) {
        this.payResult = payResult;
        this.message=message;
    }
}
