// Stand-in helper (no library of this name) shared by the Google Mobile Ads and Facebook Audience Network
// stand-ins: labelled placeholder views, the placeholder interstitial dialog, main-thread posts.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class AdPlaceholders {
    private AdPlaceholders() { }

    /** Runs the task later on the main thread, the way ad callbacks arrive. */
    public static void post(Runnable task) { new Handler(Looper.getMainLooper()).post(task); }

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A full-width box of the given height with a centred label, for banners and native ads. */
    public static TextView label(Context context, String text, int heightDp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF263238);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setBackgroundColor(0xFFCFD8DC);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, heightDp)));
        return view;
    }

    /**
     * Shows the placeholder interstitial on the given Activity context; onClosed runs when it is
     * dismissed; on a context that is not a live Activity it shows a toast and reports closed at once.
     */
    public static void showInterstitial(Context context, final Runnable onClosed) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Toast.makeText(context.getApplicationContext(), "Interstitial ad (stand-in)", Toast.LENGTH_SHORT).show();
            onClosed.run();
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(label(activity, "Interstitial ad (stand-in)", 160));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        box.addView(close, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(box);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
