/*
 * Static holder that the game writes and that ExitGameDialog reads each time the dialog is shown.
 */
package com.zeus.core.impl.internal.exit;

/**
 * The text the game sets for the SDK's exit dialog; null keeps the default text.
 */
public final class ExitGameTipsConfig {

    public static String text;

    private ExitGameTipsConfig() {
    }
}
