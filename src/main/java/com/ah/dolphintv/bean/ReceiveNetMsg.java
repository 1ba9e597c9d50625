/*
 * Carries one chat message as received: an id, an int type, a send time and the raw content text.
 * generateBean parses that text with fastjson into msgBean, so the parsed form exists only after
 * that call.
 */
package com.ah.dolphintv.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 消息的对象
 */

public class ReceiveNetMsg implements Serializable {
    public String id ;//消息 ID
    public int msg_type ;//消息类型
    public String send_time ;//消息发送的时间
    public String msg_content ;
    public MsgBean msgBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }
    /**
     * Call this only after msg_content is set; until then msgBean stays null, and each later call
     * replaces msgBean with a fresh parse of the current content.
     */
    public void generateBean (){
        msgBean = JSON.parseObject(msg_content,MsgBean.class);
    }
}
