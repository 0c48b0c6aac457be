/*
 * Creates each of the two music services and checks that its player is started and looping right
 * after onCreate, and reaches END once the service is destroyed.
 */
package com.qualazo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    @Test
    public void eachServiceLoopsItsMusicUntilItStops() {
        // the phone knows how long each sound lasts
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        for (Class<? extends TigerMusicServer> music : new Class[]{TigerMusicServer.class, TigerStartMusicServer.class}) {
            // Only create() runs, with no start command, so playback must begin in onCreate.
            ServiceController<? extends TigerMusicServer> service = Robolectric.buildService(music).create();
            ShadowMediaPlayer player = shadowOf(service.get().player);
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            assertTrue(service.get().player.isLooping());
            service.destroy();
            // END is the state after release(), so destroying the service must release its player.
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }
}
