/*
 * Serializable record for one entry of a live listing. Every field is public and, except
 * object_id, also has a plain getter and setter, so touching a field directly or through its
 * accessor has the same effect.
 */
package com.ah.dolphintv.dcbean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the runtime computes one from the class shape, so adding,
 * removing or retyping a field makes previously serialized instances fail to deserialize.
 */
public class NewLiveHomeVO implements Serializable {

    public String title;//视频标题
    public String coverimage;//直播间缩略图
    /**
     * status and is_playback are bare ints; no constants here name their values, and they read 0
     * until set.
     */
    public int status;//直播状态
    public String stream_id;//直播间id
    public String frontcover;//直播间封面
    /**
     * start_time is a raw string; nothing here parses it.
     */
    public String start_time;//直播开始时间
    public int is_playback;
    public String play_url;//回放链接
    /**
     * object_id has no getter or setter; it is reachable only as the public field.
     */
    public String object_id;//视频id
    public String address;//直播间名称
    public int appointment_count;
    public int number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getFrontcover() {
        return frontcover;
    }

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAppointment_count() {
        return appointment_count;
    }

    public void setAppointment_count(int appointment_count) {
        this.appointment_count = appointment_count;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
