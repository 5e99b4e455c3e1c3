/*
 * Generic callback with a success path carrying a T and a failure path carrying a message.
 */
package com.pridatra.sharebike.ui.Iinterface;

public interface SubscriberListener<T> {
    void onSuccess(T t);
    void onFailure(String error);
}
