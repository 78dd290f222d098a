/*
 * Failure carries no code or message; only the success call has data.
 */
package com.zeus.user.api;

/**
 * Result of the real-name certification; on success with the player's age.
 */
public interface OnRealNameCertificationListener {

    void onCertificationSuccess(int age);

    void onCertificationFailed();
}
