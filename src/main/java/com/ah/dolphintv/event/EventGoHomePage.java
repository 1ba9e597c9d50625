package com.ah.dolphintv.event;

//返回主界面的标志
public class EventGoHomePage {
}
