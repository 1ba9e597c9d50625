package com.ah.dolphintv.event;

/**
 * event --------- 发送和接收事件的类，不能有任何逻辑上的处理
 */
public class EventUpdate {
}
