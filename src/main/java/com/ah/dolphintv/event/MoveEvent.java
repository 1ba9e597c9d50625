package com.ah.dolphintv.event;

//移动视频播放的标识,当用户点击详情页的小窗口，自动播放视频时，高斯背景随视频移动
public class MoveEvent {
}
