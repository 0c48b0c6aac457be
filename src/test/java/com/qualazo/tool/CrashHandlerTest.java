/*
 * Checks that CrashHandler makes itself the default uncaught-exception handler and passes a crash
 * on exactly once to the handler set before it, even after init runs twice. The previous default
 * is saved and restored in finally because that setting is JVM-wide and would otherwise carry into
 * other tests.
 */
package com.qualazo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsHandedOnOnceToTheHandlerThatWasThere() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> handed = new ArrayList<Throwable>();
        // This recording handler is the one CrashHandler must find on its first init and pass
        // crashes to.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                handed.add(ex);
            }
        });
        try {
            // every game start calls init again
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            // The second init must not change where crashes go: the check below wants exactly one
            // delivery, to the recording handler.
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            RuntimeException crash = new RuntimeException("crash");
            // Called directly instead of letting a thread die, so the hand-on happens
            // synchronously and can be checked right after.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(1, handed.size());
            assertSame(crash, handed.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
