package com.ah.dolphintv.event;

//登录成功刷新标识
public class EventLoginSuccess {
}
