/*
 * Names where the game's accounts come from: the game's own login (SELF) or the channel through
 * the server's auth (THIRD). ComponentInitializer picks THIRD when the extra-auth setting is on.
 */
package com.zeus.core.internal.component.property;

/**
 * How the game's accounts come about: from the game's own login (SELF) or from a third party,
 * the channel, through the server's auth (THIRD), whose user ids can be relied on.
 */
public class ApplicationProperty {

    public enum ChannelType {
        SELF,
        THIRD
    }

    /**
     * Fixed at construction; ComponentInitializer builds a new instance on every call.
     */
    private final ChannelType channelType;

    public ApplicationProperty(ChannelType channelType) {
        this.channelType = channelType;
    }

    public ChannelType getChannelType() {
        return channelType;
    }
}
