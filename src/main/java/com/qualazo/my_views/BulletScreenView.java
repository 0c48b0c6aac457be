package com.qualazo.my_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tiger game's start and over banner.
 */
public class BulletScreenView extends TextView {

    public BulletScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
