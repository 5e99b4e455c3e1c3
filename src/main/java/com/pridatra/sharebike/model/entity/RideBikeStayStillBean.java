package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

/**
 * A ride's cost in yuan, time in minutes and distance in metres.
 */
public class RideBikeStayStillBean implements Serializable {
    private double cost;
    private int rideTime;
    private int distance;

    public double getCost() {
        return cost;
    }

    public int getRideTime() {
        return rideTime;
    }

    public int getDistance() {
        return distance;
    }
}
