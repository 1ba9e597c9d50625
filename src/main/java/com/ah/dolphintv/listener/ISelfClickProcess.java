/*
 * Two no-argument callbacks, OneClick and TwoClick, for separate click handling.
 */
package com.ah.dolphintv.listener;

public interface ISelfClickProcess {

    void OneClick();

    void TwoClick();
}
