/*
 * Declares an empty class, so an instance carries nothing but its type.
 */
package com.ah.dolphintv.event;

public class EventFinishShortVideo {
}
