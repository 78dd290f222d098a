/*
 * Mutable record for one item change carried in the list given to the props events: category, id,
 * the amount changed, and the counts before and after. Fields start at null or zero until set, and
 * toString prints all five for logging.
 */
package com.zeus.analytics.api.entity;

public class PropsInfo {

    private String propsCategory;

    private String propsId;

    /**
     * Amount moved in this change; nothing here checks that it matches the gap between beforeNum
     * and afterNum.
     */
    private int propsNum;

    private int beforeNum;

    private int afterNum;

    public int getAfterNum() {
        return afterNum;
    }

    public int getBeforeNum() {
        return beforeNum;
    }

    public String getPropsCategory() {
        return propsCategory;
    }

    public String getPropsId() {
        return propsId;
    }

    public int getPropsNum() {
        return propsNum;
    }

    public void setAfterNum(int afterNum) {
        this.afterNum = afterNum;
    }

    public void setBeforeNum(int beforeNum) {
        this.beforeNum = beforeNum;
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
        // For example, a record with only propsId "gem" and propsNum 3 set prints as
        // PropsInfo{propsCategory='null', propsId='gem', propsNum=3, beforeNum=0, afterNum=0}.
        return "PropsInfo{" +
                "propsCategory='" + propsCategory + '\'' +
                ", propsId='" + propsId + '\'' +
                ", propsNum=" + propsNum +
                ", beforeNum=" + beforeNum +
                ", afterNum=" + afterNum +
                '}';
    }

    public interface PropsCategory {

    }

}
