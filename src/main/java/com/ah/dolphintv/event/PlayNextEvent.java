/*
 * Carries one int position, which stays zero until setPositoion stores a value.
 */
package com.ah.dolphintv.event;

public class PlayNextEvent {

    private int positoion;

    public int getPositoion() {
        return positoion;
    }

    public void setPositoion(int positoion) {
        this.positoion = positoion;
    }
}
