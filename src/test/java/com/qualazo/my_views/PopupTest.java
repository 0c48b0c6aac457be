/*
 * Shows each popup over a bare Activity's decor view and checks its buttons: the first-run dialog
 * closes on agree and requests JVM exit with status 0 on decline, the choice dialog reports which
 * of four images was tapped and closes, and the exit dialog dims the host window only while it
 * shows. Decline is tested by installing ExitTrap as security manager, turning System.exit into a
 * SecurityException that records the status; the finally block removes the trap whether or not the
 * click threw.
 */
package com.qualazo.my_views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.qualazo.once.tw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final View anchor = host.getWindow().getDecorView();

    /** Stands in for the end of the process: System.exit throws instead. */
    static class ExitTrap extends SecurityManager {
        /**
         * Stays -1 unless checkExit ran, so the assertion on 0 proves an exit with status 0 was
         * requested, not just that some exception occurred.
         */
        int status = -1;

        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing stops the exit; the exception travels back out of performClick to the catch
            // in the test.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void fristDialogClosesOnAgreeAndEndsTheAppOnDecline() {
        FristDialog frist = new FristDialog(host, 300, 400);
        frist.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        frist.getContentView().findViewById(R.id.fristyes).performClick();
        assertTrue(!frist.isShowing());

        // The agree click dismissed the popup, so it is shown again before decline is tried.
        frist.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            frist.getContentView().findViewById(R.id.fristno).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, trap.status);
    }

    @Test
    public void choiceDialogReportsEachImageAndCloses() {
        final List<Integer> chosen = new ArrayList<Integer>();
        ChoiceDialog choice = new ChoiceDialog(host, 300, 200, new ChoiceDialog.PriorityListener() {
            @Override
            public void refreshPriorityUI(int i) {
                chosen.add(i);
            }
        });
        for (int image : new int[]{R.id.choicegame, R.id.choicepicture, R.id.choiceflash, R.id.choicepinxie}) {
            // Each click closes the dialog, so it is reopened before every image.
            choice.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            choice.getContentView().findViewById(image).performClick();
            assertTrue(!choice.isShowing());
        }
        // The listener must receive 0 to 3 in the order the images are clicked.
        assertEquals("[0, 1, 2, 3]", chosen.toString());
    }

    @Test
    public void exitDialogDimsTheScreenWhileItShows() {
        ExitDialog exit = new ExitDialog(host, 300, 200, new ExitDialog.PriorityListener() {
            @Override
            public void refreshPriorityUI(int cmd) {
            }
        });
        exit.setShowAlpha(0.5f);
        exit.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        assertEquals(0.5f, host.getWindow().getAttributes().alpha, 0f);
        assertTrue(exit.isFocusable() && exit.isOutsideTouchable());
        exit.dismiss();
        assertEquals(1f, host.getWindow().getAttributes().alpha, 0f);
    }
}
