package com.zeus.sdk.param;

/**
 * The game's role data handed to the channel (kept as JSON in the SDK's cache).
 */
public class UserExtraData {
}
