/*
 * Carries one int type code, which MainActivity reads as its state.
 */
package com.pridatra.sharebike.model;

public class MessageEventInt {
    private final int type;

    public MessageEventInt(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
