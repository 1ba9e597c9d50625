/*
 * A theme detail: name, description, image, status, follower count, follow flag and a company id
 * and name, with plain accessors that store values unchanged.
 */
package com.ah.dolphintv.dcbean;

public class ZhuTiTheme {
    private String name;
    private String description;
    private String theme_image;
    /**
     * theme_status has no named values here and reads 0 when unset.
     */
    private int theme_status;
    /**
     * follow_count is independent of isfollow; toggling the flag through setIsfollow does not
     * change the count.
     */
    private int follow_count;
    /**
     * isfollow is a boolean here but an int in ChannelTypeTwo; its getter is isIsfollow because
     * the "is" prefix is added to the field name.
     */
    private boolean isfollow;
    private int company_id;
    private String company_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTheme_image() {
        return theme_image;
    }

    public void setTheme_image(String theme_image) {
        this.theme_image = theme_image;
    }

    public int getTheme_status() {
        return theme_status;
    }

    public void setTheme_status(int theme_status) {
        this.theme_status = theme_status;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
