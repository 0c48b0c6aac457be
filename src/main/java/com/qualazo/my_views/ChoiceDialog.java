/*
 * Shows a popup of four image choices; tapping one passes that choice's fixed index, 0 to 3, to
 * the listener given at construction and then dismisses the popup.
 */
package com.qualazo.my_views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.qualazo.once.tw.R;

public class ChoiceDialog extends BasePopupWindow {

    /**
     * Called on every click without a null check, so a listener must be supplied.
     */
    private PriorityListener listener;

    ImageView choicegame;
    ImageView choicepicture;
    ImageView choiceflash;
    ImageView choicepinxie;

    /**
     * The index passed in is 0 for choicegame, 1 for choicepicture, 2 for choiceflash and 3 for
     * choicepinxie.
     */
    public interface PriorityListener{
        public void refreshPriorityUI(int i);
    }
    public ChoiceDialog(Context mContext, int w, int h,PriorityListener listener){
        super(mContext,0,w,h);
        this.listener = listener;
        // Inflated with no parent; the root becomes the popup's content only at the end of the
        // constructor, once all handlers are attached.
        View view = LayoutInflater.from(mContext).inflate(R.layout.choice_layout,null);
        choicegame = view.findViewById(R.id.choicegame);
        choicepicture = view.findViewById(R.id.choicepicture);
        choiceflash = view.findViewById(R.id.choiceflash);
        choicepinxie = view.findViewById(R.id.choicepinxie);

        choicegame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
                listener.refreshPriorityUI(0);
                dismiss();
            }
        });

        choicepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refreshPriorityUI(1);
                dismiss();
            }
        });

        choiceflash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refreshPriorityUI(2);
                dismiss();
            }
        });

        choicepinxie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refreshPriorityUI(3);
                dismiss();
            }
        });

        setContentView(view);
    }
}
