/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.gundam.sdk.shell.even;

/** The game's receiver of the SDK's events. */
public abstract class SDKEventReceiver extends BaseReceiver {
}
