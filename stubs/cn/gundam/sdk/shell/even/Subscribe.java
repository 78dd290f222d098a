/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.gundam.sdk.shell.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a receiver method that takes the event with this number. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
