/*
 * A user's nickname and phone number, both read as strings.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String nickname;
    private String phone;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }
}
