/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.gundam.sdk.shell.even;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivers each event on the main thread to every attached receiver method subscribed to its
 * number; a method with one parameter gets the event's data.
 */
public final class EventPublisher {

    private static final EventPublisher INSTANCE = new EventPublisher();

    private final List<BaseReceiver> receivers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private EventPublisher() {
    }

    public static EventPublisher instance() {
        return INSTANCE;
    }

    public synchronized void attach(BaseReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    synchronized void detach(BaseReceiver receiver) {
        receivers.remove(receiver);
    }

    public void publish(final int event, final Object data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<BaseReceiver> current;
                synchronized (EventPublisher.this) {
                    current = new ArrayList<>(receivers);
                }
                for (BaseReceiver receiver : current) {
                    deliver(receiver, event, data);
                }
            }
        });
    }

    private static void deliver(BaseReceiver receiver, int event, Object data) {
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(receiver);
                    } else {
                        method.invoke(receiver, data);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
    }
}
