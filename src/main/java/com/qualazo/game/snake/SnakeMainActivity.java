package com.qualazo.game.snake;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Placeholder: the snake game is not in the source; its tile lands on this plain screen.
 */
public class SnakeMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText("蛇");
        setContentView(name);
    }
}
