/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ah.dolphintv.bean;

public class FilterBean {
}
