package com.qualazo.my_views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A focusable popup of the given size that closes on a touch outside it. setShowAlpha dims the
 * screen behind it while it shows.
 */
public class BasePopupWindow extends PopupWindow {

    private final Context context;
    private float showAlpha = 1f;

    /**
     * animationStyle is the popup's window animation; 0 shows it without one.
     */
    public BasePopupWindow(Context context, int animationStyle, int w, int h) {
        super(w, h);
        this.context = context;
        setAnimationStyle(animationStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenAlpha(1f);
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public void setShowAlpha(float alpha) {
        this.showAlpha = alpha;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setScreenAlpha(showAlpha);
    }

    private void setScreenAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
