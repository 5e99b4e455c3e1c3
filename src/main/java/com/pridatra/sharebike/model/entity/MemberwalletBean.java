/*
 * A member's wallet: the balance and the deposit, both as decimal amounts.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class MemberwalletBean implements Serializable {
    private double balance;
    private double deposit;

    public double getBalance() {
        return balance;
    }

    public double getDeposit() {
        return deposit;
    }
}
