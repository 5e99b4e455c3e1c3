package com.pridatra.sharebike.model.entity;

/**
 * The ride under way, with the same fields as a finished ride's detail.
 */
public class RideBikeStayStillBean extends DetailBean {
}
