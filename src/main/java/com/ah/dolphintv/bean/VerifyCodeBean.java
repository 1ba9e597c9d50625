/*
 * Adds no fields, so it carries only what BaseBean declares.
 */
package com.ah.dolphintv.bean;

public class VerifyCodeBean extends BaseBean {

}
