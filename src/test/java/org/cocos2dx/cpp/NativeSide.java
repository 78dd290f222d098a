package org.cocos2dx.cpp;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowLooper;

/** What reached the game's native stand-in, which prints one line per jcc call to System.out. */
final class NativeSide {

    private static final ByteArrayOutputStream seen = new ByteArrayOutputStream();

    static {
        final PrintStream out = System.out;
        // Each byte goes to the original stream first and then to the buffer; autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (seen) {
                    seen.write(b);
                }
            }
        }, true));
    }

    static void clear() {
        synchronized (seen) {
            seen.reset();
        }
    }

    static String lines() {
        synchronized (seen) {
            // Decodes, as UTF-8, all bytes captured since the last clear.
            return seen.toString(StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the line (without "native ") reached the native side. */
    static void await(String call) throws InterruptedException {
        // Waits up to 8 s of real time, idling the main looper and checking every 20 ms. On
        // timeout, the failure message includes everything captured.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            if (lines().contains("native " + call)) {
                return;
            }
        }
        fail("native side did not get " + call + " but:\n" + lines());
    }
}
