/*
 * Before each test, the static instance fields of UserSessionManager and ContextManager are set to
 * null through reflection, so no manager carries over from an earlier test. The server then starts
 * on port 8765 and uid 1 goes into the userInfo preferences, and the server stops after every
 * test. Subclasses call await to keep handling main-looper messages while replies come back from
 * other threads.
 */
package com.telnotix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.telnotix.component.manager.ContextManager;
import com.telnotix.component.manager.UserSessionManager;
import com.telnotix.shop.ShopServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the tests: the stand-in shop server in-process, user 1 logged in, fresh managers. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopCase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        for (Class<?> c : new Class<?>[] {UserSessionManager.class, ContextManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        server = ShopServer.start(8765);
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("uid", "1").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until cond holds: the replies come back from worker threads. */
    protected static void await(BooleanSupplier cond) {
        // The limit is ten seconds. The condition is tested before any idle, so a condition that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives worker threads time to post their replies before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
