/*
 * Token and sign id from a login; Config keeps values under the same names.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String token;
    private String signId;

    public String getToken() {
        return token;
    }

    public String getSignId() {
        return signId;
    }
}
