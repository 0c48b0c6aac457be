package com.qualazo.service;

import com.qualazo.once.tw.R;

/**
 * Loops the tiger game's title music while started.
 */
public class TigerStartMusicServer extends TigerMusicServer {

    @Override
    int music() {
        return R.raw.tigerstartmusic;
    }
}
