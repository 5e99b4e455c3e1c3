/*
 * A list of ride records, each with its bike id, cost, ride time and creation time, the last kept
 * as the raw string. Being Serializable, it can be put in an Intent or Bundle.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;
import java.util.List;

public class ItineraryBean implements Serializable {
    private List<RecordBean> list;

    public List<RecordBean> getList() {
        return list;
    }

    public static class RecordBean implements Serializable {
        private String bikeId;
        private double cost;
        private int rideTime;
        private String createTime;

        public String getBikeId() {
            return bikeId;
        }

        public double getCost() {
            return cost;
        }

        public int getRideTime() {
            return rideTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
