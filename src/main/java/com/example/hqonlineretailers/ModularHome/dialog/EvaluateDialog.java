/*
 * Builds a vertical layout in code with a name line and a rating bar, wraps it in an AlertDialog
 * that has a single submit button, and keeps that dialog until show is called. The listener
 * receives the rating only when the button is pressed; closing the dialog any other way sends
 * nothing.
 */
package com.example.hqonlineretailers.ModularHome.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 评分框: the store name and a five-star RatingBar; 提交 hands the chosen stars to the listener.
 */
public class EvaluateDialog {

    private AlertDialog dialog;

    public EvaluateDialog(Context context, String title, String name, final RatingListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding values are in pixels, not dp, so the spacing changes with screen density.
        layout.setPadding(40, 20, 40, 0);
        TextView nameText = new TextView(context);
        nameText.setText(name);
        layout.addView(nameText);
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // A step of 1 keeps ratings whole, from 0 to 5.
        ratingBar.setStepSize(1);
        // A WRAP_CONTENT width lets the bar show exactly the five stars set above instead of
        // stretching.
        layout.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The rating is read when the button is tapped, so it is whatever is
                        // selected then, and the listener must be non-null by that time.
                        listener.onSubmit(ratingBar.getRating());
                    }
                }).create();
    }

    /**
     * The dialog is built once and kept, so show can be called again after a dismissal.
     */
    public void show() {
        dialog.show();
    }

    public interface RatingListener {
        void onSubmit(float rating);
    }
}
