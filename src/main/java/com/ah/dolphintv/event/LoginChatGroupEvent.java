package com.ah.dolphintv.event;

/**
 * Marker event: the IM login is done, so the live room's chat group can be opened.
 */
public class LoginChatGroupEvent {
}
