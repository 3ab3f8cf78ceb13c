/*
 * Gives tests a shared setup and a polling wait. setUp should run first so that AppSystem has a
 * context before code that needs one runs, and waitFor then pumps the main looper while it polls a
 * condition.
 */
package com.jh.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.common.app.application.AppSystem;
import com.jh.standin.server.ServiceStandIn;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Shared test setup: starts the server stand-in (once per JVM, as the HTTP proxy), sets AppSystem's
 * context, and waits for background work that posts back to the main looper.
 */
public final class TestEnv {

	private TestEnv() {
	}

	/** Call from a @Before; returns the server's port. */
	public static int setUp() {
		int port = ServiceStandIn.start();
		AppSystem.getInstance().setContext(RuntimeEnvironment.getApplication());
		return port;
	}

	/** Idles the main looper until done holds; fails after 10 seconds. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle() runs the work posted to the main looper so far, so callbacks posted from
			// worker threads take effect before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for background work");
			}
			try {
				// The short sleep lets worker threads progress between polls; the 10000 ms
				// deadline above bounds the loop.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt becomes a test failure instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}
}
