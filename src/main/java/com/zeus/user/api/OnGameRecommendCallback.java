package com.zeus.user.api;

/**
 * The answer to a game recommendation request.
 */
public interface OnGameRecommendCallback {
}
