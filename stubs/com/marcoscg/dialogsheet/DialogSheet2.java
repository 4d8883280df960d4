// Stand-in for the DialogSheet library, which no registry here serves: only the members the app
// calls, on material's BottomSheetDialog. A title, the given view and a button that dismisses it.
package com.marcoscg.dialogsheet;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogSheet2 {

    private final BottomSheetDialog dialog;
    private final LinearLayout layout;
    private final TextView title;
    private final Button negative;

    public DialogSheet2(Context context) {
        dialog = new BottomSheetDialog(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        negative = new Button(context);
        negative.setVisibility(View.GONE);
        layout.addView(title);
        layout.addView(negative);
        dialog.setContentView(layout);
    }

    public DialogSheet2 setTitle(int titleRes) {
        title.setText(titleRes);
        return this;
    }

    public DialogSheet2 setTitleTextSize(int sp) {
        title.setTextSize(sp);
        return this;
    }

    public DialogSheet2 setView(View view) {
        layout.addView(view, 1);
        return this;
    }

    public DialogSheet2 setColoredNavigationBar(boolean colored) {
        if (colored && dialog.getWindow() != null) {
            dialog.getWindow().setNavigationBarColor(Color.WHITE);
        }
        return this;
    }

    /** The button dismisses the sheet, then calls the listener when one is given. */
    public DialogSheet2 setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setVisibility(View.VISIBLE);
        negative.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public DialogSheet2 setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
