/*
 * Flat holder of display fields for one item: theme details, counts, statuses and times. Each
 * field has one getter and one setter that read or write it directly, with no validation and no
 * link between fields. Times are kept as the strings supplied.
 */
package com.ah.dolphintv.dcbean;

public class ThemeVideo {

    /**
     * type is a bare int with no named values in this class; an object whose type was never set
     * reads 0.
     */
    private int type;//视频类型
    private String address;//地址
    private String live_coverimage;//直播间预览图
    private String coverimage;//直播间缩略图
    private int viewer_count;//观看人数
    private int collection_count;//收藏人数
    /**
     * Nothing here keeps collection_count in step with is_collection; setting one leaves the other
     * unchanged.
     */
    private boolean is_collection;//是否收藏
    private String title;//直播title
    private String theme_name;//主题title
    private String theme_image;//直播主题icon
    private String create_time;//创建时间
    /**
     * video_create_time, create_time and start_time are three separate strings; none is copied
     * from another when set.
     */
    private String video_create_time;//开始时间
    private int video_id;//直播id
    private int number;

    /**
     * The explicit 0 equals the int default, so an instance whose status was never set reports 0
     * either way; removing the initializer would not change behaviour.
     */
    private int check_status = 0;// 审核状态
    private int video_status = 0;// 视频状态
    private String live_title;

    private String stream_id;
    /**
     * live_status is a separate code from video_status and check_status; the class never derives
     * one from another.
     */
    private int live_status;// 直播状态

    public String getLive_coverimage() {
        return live_coverimage;
    }

    public void setLive_coverimage(String live_coverimage) {
        this.live_coverimage = live_coverimage;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getTheme_image() {
        return theme_image;
    }

    public void setTheme_image(String theme_image) {
        this.theme_image = theme_image;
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

    public int getViewer_count() {
        return viewer_count;
    }

    public void setViewer_count(int viewer_count) {
        this.viewer_count = viewer_count;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * The getter isIs_collection yields the JavaBeans property name is_collection, matching the
     * field, so renaming the method alters that property name.
     */
    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * start_time and duration are declared at the end, but the accessors above refer to them by
     * name regardless of position; duration reads 0 until set.
     */
    private String start_time;//开始时间

    private int duration;

}
