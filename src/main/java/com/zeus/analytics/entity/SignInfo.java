/*
 * Holds a sign record: a behavior flag, a count of sign times and a category string, which default
 * to false, 0 and null.
 */
package com.zeus.analytics.entity;

public class SignInfo {

    private boolean behavior;
    /**
     * Plain int with no range check, so zero or negative counts are stored as given.
     */
    private int signTimes;
    private String signCategory;

    public String getSignCategory() {
        return signCategory;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public boolean isBehavior() {
        return behavior;
    }

    public void setBehavior(boolean behavior) {
        this.behavior = behavior;
    }

    public void setSignCategory(String signCategory) {
        this.signCategory = signCategory;
    }

    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }

    @Override
    public String toString() {
        return "SignInfo{" +
                "behavior=" + behavior +
                ", signTimes=" + signTimes +
                ", signCategory='" + signCategory + '\'' +
                '}';
    }
}
