package com.qualazo.my_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that reports itself focused, so that its marquee runs without focus.
 */
public class MyMarqueeTextView extends TextView {

    public MyMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
