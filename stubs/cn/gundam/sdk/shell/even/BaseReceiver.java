/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.gundam.sdk.shell.even;

/** A receiver of the SDK's events: attached to the publisher when created, until detach(). */
public abstract class BaseReceiver {

    protected BaseReceiver() {
        EventPublisher.instance().attach(this);
    }

    public void detach() {
        EventPublisher.instance().detach(this);
    }
}
