/*
 * Builds one AlertDialog in the constructor and shows it on demand. With no listener it has a
 * single 确定 button that only closes it; otherwise 确定 runs onOk and 取消 just closes.
 */
package com.example.hqonlineretailers.ModularHome.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框: title, message and 确定. With a listener it also has 取消, and 确定 calls onOk.
 */
public class TipsDialog {

    private AlertDialog dialog;

    public TipsDialog(Context context, String title, String msg, final DialogConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (listener == null) {
            // A null click listener still closes the dialog when tapped, so here 确定 only
            // dismisses.
            builder.setPositiveButton("确定", null);
        } else {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Runs on the main thread from the button click, and the dialog still closes
                    // afterwards.
                    listener.onOk();
                }
            });
            builder.setNegativeButton("取消", null);
        }
        // create() builds the dialog without showing it; nothing appears until show is called.
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    public interface DialogConfirmListener {
        void onOk();
    }
}
