package com.ah.dolphintv.widget;

/**
 * Picasso transformation for large covers: corners with an 8dp radius.
 */
public class RoundTransform2 extends RoundTransform {

    public RoundTransform2() {
        super(8);
    }
}
