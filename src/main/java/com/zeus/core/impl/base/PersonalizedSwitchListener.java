/*
 * Callback that receives the new personalised-content state whenever the player toggles it.
 */
package com.zeus.core.impl.base;

/**
 * Told when the player turns personalised content on or off.
 */
public interface PersonalizedSwitchListener {

    void personalizedSwitch(boolean on);
}
