/*
 * Holds one nested order, whose only field is its int id.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class ReturnBikeBean implements Serializable {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
