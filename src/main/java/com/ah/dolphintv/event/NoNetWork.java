package com.ah.dolphintv.event;

//当前的网络状态提示1----给标志：无网络时
public class NoNetWork {
}
