package com.qualazo.tool;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;

import java.io.IOException;

public class OpenAssestsMp3 {

    /**
     * Plays the word's own recording, word + ".mp3" in the assets, when the app has one; else
     * speaks the word with the given TextToSpeech.
     */
    public static void openAssestsMp3(Context context, String word, TextToSpeech tts) {
        try (AssetFileDescriptor fd = context.getAssets().openFd(word + ".mp3")) {
            final MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.prepare();
            player.start();
        } catch (IOException e) {
            tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, word);
        }
    }
}
