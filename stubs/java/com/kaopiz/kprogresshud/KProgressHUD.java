// Stand-in for the KProgressHUD library class of this name: a dialog with an indeterminate spinner over a
// dimmed screen.
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * This stub ignores the style and animation speed and always shows a plain ProgressBar spinner.
 */
public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private int backgroundColor = 0xB0000000;
    private boolean autoDismiss = true;
    private float dimAmount;
    private Dialog dialog;

    private KProgressHUD(Context context) { this.context = context; }
    public static KProgressHUD create(Context context) { return new KProgressHUD(context); }
    public KProgressHUD setStyle(Style style) { return this; }
    public KProgressHUD setBackgroundColor(int color) { backgroundColor = color; return this; }
    public KProgressHUD setAutoDismiss(boolean autoDismiss) { this.autoDismiss = autoDismiss; return this; }
    public KProgressHUD setAnimationSpeed(int speed) { return this; }
    public KProgressHUD setDimAmount(float dimAmount) { this.dimAmount = dimAmount; return this; }

    public KProgressHUD show() {
        // A dialog cannot be shown on an Activity that is going away.
        if (isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) return this;
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout box = new FrameLayout(context);
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.setBackgroundColor(backgroundColor);
            box.addView(new ProgressBar(context));
            dialog.setContentView(box);
            // Here autoDismiss decides whether the back button can cancel the dialog, whereas in
            // KProgressHUD it makes a determinate HUD close itself when progress reaches its
            // maximum.
            dialog.setCancelable(autoDismiss);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (isShowing()) dialog.dismiss();
    }

    public boolean isShowing() { return dialog != null && dialog.isShowing(); }
}
