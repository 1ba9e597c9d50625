/*
 * Carries the text, image and link for one share, plus a share_id that only its setter fills.
 */
package com.ah.dolphintv.dcbean;

public class MyShareContent {

    private String title;// 标题
    private String description;// 描述
    private String shareHeadImage;// 分享缩略图
    private String shareLink;// 分享链接
    private String friendsCircleTitle;// 分享朋友圈标题

    private String share_id;// 分享记录id

    /**
     * The five-argument form fills every field except share_id, which stays null until setShare_id
     * is called.
     */
    public MyShareContent(String title, String description, String shareHeadImage, String shareLink, String friendsCircleTitle) {
        this.title = title;
        this.description = description;
        this.shareHeadImage = shareHeadImage;
        this.shareLink = shareLink;
        this.friendsCircleTitle = friendsCircleTitle;
    }

    /**
     * The no-argument form leaves all six fields null; nothing supplies defaults.
     */
    public MyShareContent() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareHeadImage() {
        return shareHeadImage;
    }

    public void setShareHeadImage(String shareHeadImage) {
        this.shareHeadImage = shareHeadImage;
    }

    /**
     * Returns the link as stored; nothing here checks that it is a well-formed URL.
     */
    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * friendsCircleTitle is kept apart from title, and neither getter falls back to the other when
     * one is null.
     */
    public String getFriendsCircleTitle() {
        return friendsCircleTitle;
    }

    public void setFriendsCircleTitle(String friendsCircleTitle) {
        this.friendsCircleTitle = friendsCircleTitle;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }
}
