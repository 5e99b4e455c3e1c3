/*
 * Serializable holder of one String, pics, exposed through a plain getter and setter.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class FaultRepairPicBean implements Serializable {

    private String pics;


    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
