/*
 * Single-method callback a plugin implements to learn that the player was authenticated.
 */
package com.zeus.core.api.plugin;

/**
 * A plugin told when the player's authentication has succeeded.
 */
public interface AuthCallback {

    void onAuthSuccess();
}
