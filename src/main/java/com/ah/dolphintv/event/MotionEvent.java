package com.ah.dolphintv.event;

//描述：事件
public class MotionEvent {
}
