/*
 * Stand-in for the SPlayer audio library, which no registry here serves. It holds only the one
 * member that the app calls: init keeps the application context for later playback.
 */
package com.alex.voice;

import android.app.Application;
import android.content.Context;

public class SPlayer {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }
}
