/*
 * A member's profile: the nested avatar and nickname, the total riding time in milliseconds, and
 * the balance.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class MemberInfo implements Serializable {
    private MemberBean member;
    /** riding time, in milliseconds */
    private long memberRideTimeStat;
    /** balance */
    private double memberBeenz;

    public MemberBean getMember() {
        return member;
    }

    /**
     * To get minutes, divide by 60000; for example, 5400000 is 90 minutes.
     */
    public long getMemberRideTimeStat() {
        return memberRideTimeStat;
    }

    public double getMemberBeenz() {
        return memberBeenz;
    }

    public static class MemberBean implements Serializable {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
