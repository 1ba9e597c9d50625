/*
 * Models a mutable message record in which every field has a getter and a setter, so a sender
 * fills it through setters and a receiver reads it back after parsing. Because it is Serializable,
 * it can also go through Java serialization.
 */
package com.ah.dolphintv.bean;

import java.io.Serializable;

/**
 * A chat message, sent and read as JSON text inside an IM text message.
 */
public class MsgBean implements Serializable {
    /**
     * cmd and userAction are free-form strings; nothing here checks their values, so the sender
     * and the receiver must agree on them.
     */
    private String cmd;
    private String userId;
    private String nickName;
    private String headPic;
    private String userAction;
    private String msg;
    /**
     * contentImg sits alongside msg, so one message can carry text, an image or both; either field
     * may be null.
     */
    private String contentImg;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUserAction() {
        return userAction;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }
}
