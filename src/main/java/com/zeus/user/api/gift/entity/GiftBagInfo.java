package com.zeus.user.api.gift.entity;

/**
 * A gift bag the player received.
 */
public class GiftBagInfo {
}
