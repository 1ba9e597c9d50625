/*
 * Holds one channel video record with private fields and plain accessors. It lists the same data
 * fields as ChannelNewsBean.VideoBean except company_id. It carries none of that class's playback
 * state and does not implement Serializable, so moving data between the two means copying field by
 * field. Numbers are ints that read 0 until set, strings read null, and the two flags read false.
 */
package com.ah.dolphintv.bean;

public class ChannelVideoBean {
    /**
     * video_id and id are kept apart; nothing here derives one from the other.
     */
    private int video_id;
    private int id;
    private String title;
    /**
     * collection_count and first_collection_count, like viewer_count and first_count below, are
     * independent ints. No relation between them is enforced.
     */
    private int collection_count;
    private int first_collection_count;
    private String coverimage;
    /**
     * duration is a bare int, and this class does not fix its unit.
     */
    private int duration;
    private int video_theme_comment_count;
    private int viewer_count;
    private int first_count;
    private int type;
    private int video_theme_like_count;
    private int video_theme_share_count;
    /**
     * video_status is an int whose values this class does not interpret.
     */
    private int video_status;
    /**
     * The create time stays a string exactly as stored and is never parsed here.
     */
    private String video_create_time;
    private String play_url;
    private int theme_id;
    /**
     * Unlike in VideoBean, these flags are private. They are reachable only through
     * isIs_collection, isVideo_like and their setters.
     */
    private boolean is_collection;
    private boolean video_like;

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public int getFirst_collection_count() {
        return first_collection_count;
    }

    public void setFirst_collection_count(int first_collection_count) {
        this.first_collection_count = first_collection_count;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideo_theme_comment_count() {
        return video_theme_comment_count;
    }

    public void setVideo_theme_comment_count(int video_theme_comment_count) {
        this.video_theme_comment_count = video_theme_comment_count;
    }

    public int getViewer_count() {
        return viewer_count;
    }

    public void setViewer_count(int viewer_count) {
        this.viewer_count = viewer_count;
    }

    public int getFirst_count() {
        return first_count;
    }

    public void setFirst_count(int first_count) {
        this.first_count = first_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideo_theme_like_count() {
        return video_theme_like_count;
    }

    public void setVideo_theme_like_count(int video_theme_like_count) {
        this.video_theme_like_count = video_theme_like_count;
    }

    public int getVideo_theme_share_count() {
        return video_theme_share_count;
    }

    public void setVideo_theme_share_count(int video_theme_share_count) {
        this.video_theme_share_count = video_theme_share_count;
    }

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public String getVideo_create_time() {
        return video_create_time;
    }

    public void setVideo_create_time(String video_create_time) {
        this.video_create_time = video_create_time;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public boolean isVideo_like() {
        return video_like;
    }

    public void setVideo_like(boolean video_like) {
        this.video_like = video_like;
    }
}
