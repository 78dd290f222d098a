package com.zeus.user.entity;

/**
 * What the game asks the channel to recommend.
 */
public class RecommendParams {
}
