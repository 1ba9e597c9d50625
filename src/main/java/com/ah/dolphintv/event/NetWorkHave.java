package com.ah.dolphintv.event;

//当前的网络状态提示1----给标志
public class NetWorkHave {
}
