/*
 * Maps sub-channel acids to channel names. init replaces the empty map with the pairs parsed from
 * the asset. getChannelNameByAcid then looks names up, returning null for an unknown acid or when
 * init has not run yet.
 */
package com.zeus.core.internal.config;

import com.zeus.core.ZeusSDK;
import com.zeus.core.impl.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of sub-channels by their acid, from the asset "zeus_channel_acid.properties"
 * (acid=channel name); no file means no names.
 */
public final class ChannelUtils {

    private static Map<String, String> channels = new HashMap<>();

    private ChannelUtils() {
    }

    public static void init() {
        channels = FileUtils.parseAssetsKeyValueConfigFile(ZeusSDK.getInstance().getContext(),
                "zeus_channel_acid.properties", true);
    }

    public static String getChannelNameByAcid(String acid) {
        return channels.get(acid);
    }
}
