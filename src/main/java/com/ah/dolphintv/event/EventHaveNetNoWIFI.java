package com.ah.dolphintv.event;

//当前的网络状态提示------给标志：有网络但是没有wifi
public class EventHaveNetNoWIFI {
}
