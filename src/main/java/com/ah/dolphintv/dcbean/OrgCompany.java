/*
 * Holds only an organization description string, null until set.
 */
package com.ah.dolphintv.dcbean;

public class OrgCompany {
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
