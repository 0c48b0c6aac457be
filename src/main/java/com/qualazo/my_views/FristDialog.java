/*
 * Shows a popup with an info text and two buttons: tapping fristno ends the whole process, and
 * tapping fristyes only closes the popup.
 */
package com.qualazo.my_views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualazo.once.tw.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FristDialog extends BasePopupWindow {

    TextView fristinfo;
    TextView fristno;
    TextView fristyes;
    FristDialog fristdialog;
    ExecutorService cachedThreadPool;

    public FristDialog(Context mContext, int w, int h) {
        super(mContext,0,w,h);
        View view = LayoutInflater.from(mContext).inflate(R.layout.frist_layout,null);
        fristinfo = view.findViewById(R.id.fristinfo);
        fristno = view.findViewById(R.id.fristno);
        fristyes = view.findViewById(R.id.fristyes);
        cachedThreadPool = Executors.newCachedThreadPool();
        // Lets links in the info text respond to taps; without a movement method, link spans are
        // drawn but ignore clicks.
        fristinfo.setMovementMethod(LinkMovementMethod.getInstance());
        fristno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the process at once with status 0, instead of only closing the popup.
                System.exit(0);
                dismiss();
            }
        });
        fristyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup and leaves the app running.
                dismiss();
            }
        });
        setContentView(view);
    }

}
