package com.qualazo.game.rat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Placeholder: the rat game is not in the source; its tile lands on this plain screen.
 */
public class RatMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText("鼠");
        setContentView(name);
    }
}
