/*
 * Fills one props_log upload through the inherited put, one prop per instance: its id, the count
 * moved, and the count before and after.
 */
package com.zeus.analytics.es.core.info;

/**
 * A props_log event: one prop got or consumed.
 */
public class PropsEventInfo extends BaseEventInfo {

    public void setScene(String scene) {
        put("scene", scene);
    }

    public void setPropsId(String propsId) {
        put("props_id", propsId);
    }

    public void setPropsNum(int propsNum) {
        put("props_num", propsNum);
    }

    /**
     * before_num and after_num are stored as given; nothing here checks that they differ by
     * props_num, e.g. 5 before, 2 consumed, 3 after.
     */
    public void setBeforeNum(int beforeNum) {
        put("before_num", beforeNum);
    }

    public void setAfterNum(int afterNum) {
        put("after_num", afterNum);
    }

    public void setReason(String reason) {
        put("reason", reason);
    }
}
