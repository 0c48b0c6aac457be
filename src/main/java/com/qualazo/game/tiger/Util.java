/*
 * Converts dp to pixels, rounded: 3 dp at density 1.5 is 4.5, which gives 5.
 */
package com.qualazo.game.tiger;

import android.content.Context;

public class Util {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
