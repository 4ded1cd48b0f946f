/*
 * Base class for the Robolectric tests. It starts one in-process gateway per JVM on a free port
 * and publishes its URL as a system property for the app to read. waitFor polls for answers that
 * arrive on other threads.
 */
package com.synovex.alocus;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import gateway.Gateway;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the gateway stand-in runs in-process on a free port, and the app points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Gateway gateway;

    static {
        try {
            // Port 0 lets the system choose a free port. If this fails, every test class extending
            // this one fails to load.
            gateway = Gateway.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the gateway before Robolectric creates the application, which reads gateway.url. */
    @BeforeClass
    public static void pointAtGateway() {
        System.setProperty("gateway.url", gateway.getUrl());
    }

    /** Idles the main looper until the condition holds: the gateway answers on okhttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Polls for up to 30 s, running main-looper tasks between checks so callbacks posted from
        // other threads get their turn.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs whatever the final answer posted, just before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
