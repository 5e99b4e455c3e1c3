package com.pridatra.sharebike.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The bikes near a position, nearest first; while a bike is reserved, only that bike and the
 * seconds left of the reservation.
 */
public class IndexBean implements Serializable {
    private List<BikeBean> bikes;
    private int remain;

    public List<BikeBean> getBikes() {
        return bikes;
    }

    public int getRemain() {
        return remain;
    }

    public static class BikeBean implements Serializable {
        private String bikeId;
        private String address;
        /** metres */
        private int distance;
        /** minutes on foot */
        private int walkTime;
        /** yuan per half hour */
        private double price;

        public String getBikeId() {
            return bikeId;
        }

        public String getAddress() {
            return address;
        }

        public int getDistance() {
            return distance;
        }

        public int getWalkTime() {
            return walkTime;
        }

        public double getPrice() {
            return price;
        }
    }
}
