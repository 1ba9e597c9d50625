/*
 * A followed organization record: id, name, description, logo string and an int status, each with
 * a plain getter and setter that store values unchanged.
 */
package com.ah.dolphintv.dcbean;

public class FollowJiGou {
    private int company_id;
    private String company_name;
    private String description;
    /**
     * logo is kept as a String and is not checked.
     */
    private String logo;
    /**
     * status has no named values here; unset, it reads 0, as company_id does.
     */
    private int status;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
