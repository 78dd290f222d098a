package com.zeus.user.api.gift;

/**
 * The answer to a gift bag request.
 */
public interface OnGiftBagListener {
}
