// Stand-in for the PrettyDialog library class of this name: a dialog built in code with an icon, a bold
// title, a message and one full-width coloured button per addButton call.
package libs.mjn.prettydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

public class PrettyDialog extends Dialog {
    private final LinearLayout content;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;

    public PrettyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(dp(20), dp(20), dp(20), dp(20));
        content.setBackgroundColor(Color.WHITE);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        content.addView(iconView, new LinearLayout.LayoutParams(dp(64), dp(64)));
        titleView = addText(18, 0xFF212121);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        messageView = addText(15, 0xFF757575);
        setContentView(content);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PrettyDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public PrettyDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public PrettyDialog setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public PrettyDialog setMessageColor(int colorRes) {
        messageView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public PrettyDialog addButton(String text, int textColorRes, int backgroundColorRes, final PrettyDialogCallback callback) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        button.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        button.setOnClickListener(v -> {
            if (callback != null) callback.onClick();
        });
        content.addView(button, fullWidth(10));
        return this;
    }

    private TextView addText(int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        content.addView(view, fullWidth(8));
        return view;
    }

    private LinearLayout.LayoutParams fullWidth(int topMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(topMarginDp);
        return params;
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
