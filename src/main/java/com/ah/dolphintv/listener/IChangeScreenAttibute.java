/*
 * Callback for pushing a new screen brightness value to its implementer.
 */
package com.ah.dolphintv.listener;

public interface IChangeScreenAttibute {

    void updateScreenBright(float lightness);
}
