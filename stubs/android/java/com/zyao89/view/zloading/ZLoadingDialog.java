// Stand-in for ZLoading (com.zyao89.view.zloading; not served by any registry): a plain loading
// dialog, an indeterminate progress circle in the loading colour above the hint text (its size and
// colour as set) on the dialog background colour. show() opens it, dismiss() closes it.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {

    private final Context context;
    private Dialog dialog;
    private int loadingColor = Color.BLACK;
    private String hintText = "";
    private float hintTextSize = -1;
    private int hintTextColor = Color.BLACK;
    private int dialogBackgroundColor = Color.WHITE;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * The animation type is ignored here, unlike ZLoading, where the builder type chooses which
     * animation is drawn; show() in this stub always builds a plain ProgressBar.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sp) {
        hintTextSize = sp;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hintTextColor = color;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        dialogBackgroundColor = color;
        return this;
    }

    public Dialog show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(dialogBackgroundColor);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        TextView hint = new TextView(context);
        hint.setText(hintText);
        hint.setTextColor(hintTextColor);
        if (hintTextSize > 0) {
            hint.setTextSize(hintTextSize);
        }
        layout.addView(progress);
        layout.addView(hint);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
