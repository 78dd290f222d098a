/*
 * Builds a channel's push params by scanning every metadata setting for the channel's prefix and
 * keeping the rest of each matching key with its value as text.
 */
package com.zeus.message.internal.params;

import com.zeus.core.internal.config.AccountManager;
import com.zeus.message.api.PushChannel;
import com.zeus.message.entity.PushParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The push parameters of a channel, shipped as settings named "ZEUS_PUSH.channel.key" (channel as
 * PushChannel.getChannel gives it); a channel without settings gets empty params.
 */
public final class PushParamsFactory {

    private static final String PREFIX = "ZEUS_PUSH.";

    private PushParamsFactory() {
    }

    public static PushParams getPushParams(PushChannel channel) {
        Map<String, String> params = new HashMap<>();
        // A null channel is read as PushChannel.NONE. Example: for a channel whose getChannel is
        // abc, the setting ZEUS_PUSH.abc.appKey becomes the param appKey.
        String prefix = PREFIX + (channel == null ? PushChannel.NONE : channel).getChannel() + ".";
        for (String key : AccountManager.getMetaData().keySet()) {
            if (key.startsWith(prefix)) {
                // The value is looked up again by key, and String.valueOf turns a null value into
                // the text null.
                params.put(key.substring(prefix.length()), String.valueOf(AccountManager.getMetaData().get(key)));
            }
        }
        return new PushParams(params);
    }
}
