package com.qualazo.once;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualazo.tool.SharedPreferencesUtils;
import com.qualazo.tool.TimeMachine;

/**
 * The launcher: records today as the day the app started on, then opens the game chooser on
 * today's list.
 */
public class RSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String today = TimeMachine.today();
        SharedPreferencesUtils.put(this, TimeMachine.LAST_DATA, today);
        Intent intent = new Intent(this, GameChoiceActivity.class);
        intent.putExtra("now", "   now℃");
        intent.putExtra("todaydata", today);
        startActivity(intent);
        finish();
    }
}
