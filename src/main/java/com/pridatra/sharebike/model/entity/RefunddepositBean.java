/*
 * Serializable holder of one double, deposit, whose accessors are named getDepositCount and
 * setDepositCount rather than after the field.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class RefunddepositBean implements Serializable {
    private double deposit;

    public RefunddepositBean() {
    }

    public double getDepositCount() {
        return deposit;
    }

    public void setDepositCount(double depositCount) {
        this.deposit = depositCount;
    }
}
