package com.ah.dolphintv.event;

/** 完成关注和取消关注的操作需要的通知
 * event --------- 发送和接收事件的类，不能有任何逻辑上的处理
 */
public class EventVodFollow {
}
