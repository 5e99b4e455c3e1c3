/*
 * A recharge order: its id, its name and its total price as a decimal amount.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class RechargeBean implements Serializable {
    private String id;
    private String orderName;
    private double totalPrice;

    public String getId() {
        return id;
    }

    public String getOrderName() {
        return orderName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
