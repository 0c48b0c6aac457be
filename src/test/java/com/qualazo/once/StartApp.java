package com.qualazo.once;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app on its host stand-in, Robolectric, doing the phone's part only: it launches
 * RSplashActivity as Android's launcher would, follows the screens that it starts, and prints the
 * screen it lands on, what that screen shows, and a PNG of it (target/screen.png).
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException, IOException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.qualazo.once.tw", RSplashActivity.class.getName());
        Activity screen = null;
        while (intent != null) {
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + next.getSimpleName() + " " + intent.getExtras());
            screen = Robolectric.buildActivity(next, intent).setup().get();
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("landed on " + screen.getClass().getSimpleName() + ", which shows:");
        View decor = screen.getWindow().getDecorView();
        print(decor);
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(picture));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("picture: target/screen.png");
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
