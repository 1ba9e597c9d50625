/*
 * Callback that hands a progress value, as a double, to its implementer.
 */
package com.ah.dolphintv.listener;

public interface IMoveProgress {
    void givePro(double progress);
}
