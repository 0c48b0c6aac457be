/*
 * Fills the base popup with exit_layout, keeps its message view for SetMessage, and ties its two
 * buttons to the listener. Focus, outside-touch closing and undoing the screen dim come from the
 * base class.
 */
package com.qualazo.my_views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualazo.once.tw.R;

/**
 * Asks whether to leave: 退出 reports 1 and 继续 reports 0 to the listener, then the popup closes.
 */
public class ExitDialog extends BasePopupWindow {

    public interface PriorityListener {
        public void refreshPriorityUI(int cmd);
    }

    TextView exitinfo;

    public ExitDialog(Context mContext, int w, int h, final PriorityListener listener) {
        super(mContext, 0, w, h);
        View view = LayoutInflater.from(mContext).inflate(R.layout.exit_layout, null);
        exitinfo = view.findViewById(R.id.exitinfo);
        view.findViewById(R.id.exityes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the choice before dismiss runs, and dismiss then fires the
                // base class's alpha reset.
                listener.refreshPriorityUI(1);
                dismiss();
            }
        });
        view.findViewById(R.id.exitno).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refreshPriorityUI(0);
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * Works at any time after construction, as exitinfo is found there.
     */
    public void SetMessage(String message) {
        exitinfo.setText(message);
    }
}
