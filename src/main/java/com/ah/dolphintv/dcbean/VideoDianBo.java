/*
 * Flat holder of one item's display fields: theme information, counts, a collection flag, statuses
 * and time strings. Every getter and setter reads or writes one field directly, with no checks or
 * derived values.
 */
package com.ah.dolphintv.dcbean;

public class VideoDianBo {

    private String address;//地址
    /**
     * video_theme_title and theme_name are stored separately; neither getter falls back to the
     * other when one is null.
     */
    private String video_theme_title;//专辑名字
    private String frontcover;//封面图
    private String coverimage;//图标
    private String stream_id;//唯一id
    private int viewer_count;//观看人数
    private int collection_count;//收藏
    /**
     * Nothing ties is_collection to collection_count; each changes only through its own setter.
     */
    private boolean is_collection;//是否收藏
    /**
     * theme_id is a String here, while JiGouZhuTiBean keeps its theme_id as an int, so matching
     * ids across the two needs an explicit conversion, such as Integer.parseInt on this value.
     */
    private String theme_id;//专辑id
    private String title;
    private String create_time;
    private String theme_name;//专辑名字
    private String theme_image;//专辑image
    private int video_id;//视频id
    private String video_theme_create_time;//专辑时间
    /**
     * Both initializers equal the int default, so check_status and video_status read 0 until they
     * are set.
     */
    private int check_status = 0;// 审核状态
    private int video_status = 0;// 视频状态

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public String getVideo_theme_create_time() {
        return video_theme_create_time;
    }

    public void setVideo_theme_create_time(String video_theme_create_time) {
        this.video_theme_create_time = video_theme_create_time;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getTheme_image() {
        return theme_image;
    }

    public void setTheme_image(String theme_image) {
        this.theme_image = theme_image;
    }

    public int getViewer_count() {
        return viewer_count;
    }

    public void setViewer_count(int viewer_count) {
        this.viewer_count = viewer_count;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    /**
     * duration is declared among the accessors; its position does not affect them, and it reads 0
     * until set.
     */
    private int duration;

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public String getVideo_theme_title() {
        return video_theme_title;
    }

    public void setVideo_theme_title(String video_theme_title) {
        this.video_theme_title = video_theme_title;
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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Starts at -9, so a comparison such as status == 0 is false for an instance whose status was
     * never set, whereas a plain int field would default to 0.
     */
    private int status = -9;//直播状态
    /**
     * start_time, create_time and video_theme_create_time are independent raw strings; none is
     * parsed here or derived from another.
     */
    private String start_time;//直播间开始时间
    private int number;
}
