/*
 * Records one props entry by category string, id and count, with PropsEvent naming get or consume.
 */
package com.zeus.analytics.entity;

public class PropsInfo {

    public enum PropsEvent {
        GET, CONSUME
    }

    /**
     * Declares no constants, so propsCategory has no predefined values and takes any string.
     */
    public static class PropsCategory {
    }

    private String propsCategory;
    private String propsId;
    /**
     * Defaults to 0, and its sign is not checked.
     */
    private int propsNum;

    public String getPropsCategory() {
        return propsCategory;
    }

    public String getPropsId() {
        return propsId;
    }

    public int getPropsNum() {
        return propsNum;
    }

    public void setPropsCategory(String propsCategory) {
        this.propsCategory = propsCategory;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public void setPropsNum(int propsNum) {
        this.propsNum = propsNum;
    }

    @Override
    public String toString() {
        return "PropsInfo{" +
                "propsCategory='" + propsCategory + '\'' +
                ", propsId='" + propsId + '\'' +
                ", propsNum=" + propsNum +
                '}';
    }
}
