package com.ah.dolphintv.event;

//用户退出登录成功
public class EventLogout {
}
