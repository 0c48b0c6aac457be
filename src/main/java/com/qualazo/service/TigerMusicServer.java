/*
 * Creates the player for music()'s resource in onCreate and loops it until onDestroy. A subclass
 * changes the track by overriding music() alone, since onCreate reads the track through that call.
 */
package com.qualazo.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.qualazo.once.tw.R;

/**
 * Loops the tiger game's music while started.
 */
public class TigerMusicServer extends Service {

    MediaPlayer player;

    int music() {
        return R.raw.tigermusic;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, music());
        player.setLooping(true);
        player.start();
    }

    @Override
    public void onDestroy() {
        // The player is released after stopping and is not used again.
        player.stop();
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
