package com.qualazo.tool;

import android.content.Context;
import android.widget.Toast;

public class MyToastUtils {

    /**
     * Shows info as a Toast of the given duration; the last argument is not used.
     */
    public static void showinfo(Context context, String info, int duration, int which) {
        Toast.makeText(context, info, duration).show();
    }
}
