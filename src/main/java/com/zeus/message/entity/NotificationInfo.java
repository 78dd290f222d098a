/*
 * Holder of notification content: title, text, small icon resource id, large icon and big picture
 * bitmaps, and a content intent. It is assembled through the nested Builder, whose setters each
 * return the builder for chaining. build copies the six fields into a new instance through the
 * private constructor, so later builder changes do not alter objects already built. Fields that
 * were never set keep Java defaults: null for the objects and 0 for smallIcon.
 */
package com.zeus.message.entity;

import android.content.Intent;
import android.graphics.Bitmap;

public final class NotificationInfo {

    private CharSequence title;
    private CharSequence contentText;
    private int smallIcon;
    private Bitmap largeIcon;
    private Bitmap bigPicture;
    private Intent contentIntent;

    public static class Builder {

        private CharSequence title;

        private CharSequence contentText;

        private int smallIcon;

        private Bitmap largeIcon;

        private Bitmap bigPicture;

        private Intent contentIntent;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setBigPicture(Bitmap bigPicture) {
            this.bigPicture = bigPicture;
            return this;
        }

        public Builder setContentIntent(Intent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        /**
         * Can be called more than once, and each call yields a separate instance that shares the
         * same bitmap and intent references.
         */
        public NotificationInfo build() {
            return new NotificationInfo(this);
        }
    }

    /**
     * Private, so Builder.build is the only way to create an instance, and no setters exist after
     * construction.
     */
    private NotificationInfo(Builder builder) {
        this.title = builder.title;
        this.contentText = builder.contentText;
        this.smallIcon = builder.smallIcon;
        this.largeIcon = builder.largeIcon;
        this.bigPicture = builder.bigPicture;
        this.contentIntent = builder.contentIntent;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    /**
     * Returns 0 when setSmallIcon was never called, so callers should treat 0 as no icon chosen.
     */
    public int getSmallIcon() {
        return smallIcon;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public Bitmap getBigPicture() {
        return bigPicture;
    }

    public Intent getContentIntent() {
        return contentIntent;
    }
}
