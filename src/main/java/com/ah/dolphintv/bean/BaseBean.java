/*
 * Supplies the resultCode and message strings shared by the response beans that extend this class.
 */
package com.ah.dolphintv.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public String resultCode;
    public String message;
}
