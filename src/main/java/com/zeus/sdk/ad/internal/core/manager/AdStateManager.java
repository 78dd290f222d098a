/*
 * Keeps one set of ad types behind the class lock: setShowing adds or removes a type, isShowing
 * reads the set, and init empties it.
 */
package com.zeus.sdk.ad.internal.core.manager;

import com.zeus.sdk.ad.base.AdType;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which ads cover the game screen now (shown and not yet closed).
 */
public final class AdStateManager {

    private static final Set<AdType> SHOWING = EnumSet.noneOf(AdType.class);

    private AdStateManager() {
    }

    public static synchronized void init() {
        SHOWING.clear();
    }

    /**
     * This is a set, not a count: two shows and then one close leave the type not showing, and a
     * null type throws on add.
     */
    public static synchronized void setShowing(AdType adType, boolean showing) {
        if (showing) {
            SHOWING.add(adType);
        } else {
            SHOWING.remove(adType);
        }
    }

    public static synchronized boolean isShowing(AdType adType) {
        return SHOWING.contains(adType);
    }
}
