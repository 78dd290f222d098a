/*
 * Stand-in for the Umeng analytics agent (vendor SDK not shipped): the calls the Umeng plugin
 * makes, each recorded as one line in RECORDS instead of being sent to Umeng.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    /** What the agent was given, e.g. "onEvent level_up {lv=3}". */
    public static final List<String> RECORDS = new CopyOnWriteArrayList<>();

    private MobclickAgent() {
    }

    public static void onProfileSignIn(String id) {
        RECORDS.add("onProfileSignIn " + id);
    }

    public static void onProfileSignIn(String id, String type) {
        RECORDS.add("onProfileSignIn " + id + " " + type);
    }

    public static void onProfileSignOff() {
        RECORDS.add("onProfileSignOff");
    }

    public static void onEvent(Context context, String eventId) {
        RECORDS.add("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        RECORDS.add("onEvent " + eventId + " " + map);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        RECORDS.add("onEventObject " + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        RECORDS.add("onEventValue " + eventId + " " + map + " " + value);
    }

    public static void onKillProcess(Context context) {
        RECORDS.add("onKillProcess");
    }

    public static void setPageCollectionMode(PageMode mode) {
        RECORDS.add("setPageCollectionMode " + mode);
    }
}
