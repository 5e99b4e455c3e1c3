/*
 * Carries one text message, fixed when the event is built.
 */
package com.pridatra.sharebike.model;

public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
