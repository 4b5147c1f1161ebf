// Stand-in for the CountryCodePicker library class of this name: a text view showing "+<code>" of the
// selected country; tapping it offers a short fixed list of countries. Pakistan is the default.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class CountryCodePicker extends AppCompatTextView {
    private static final String[] NAMES = {"Pakistan", "India", "Bangladesh", "Saudi Arabia",
            "United Arab Emirates", "United Kingdom", "United States"};
    private static final int[] CODES = {92, 91, 880, 966, 971, 44, 1};

    private int selected;

    public CountryCodePicker(Context context) { this(context, null); }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> showPicker());
        select(0);
    }

    public String getSelectedCountryCode() { return String.valueOf(CODES[selected]); }

    private void select(int index) {
        selected = index;
        setText("+" + CODES[index]);
    }

    private void showPicker() {
        String[] labels = new String[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) labels[i] = NAMES[i] + " (+" + CODES[i] + ")";
        new AlertDialog.Builder(getContext())
                .setTitle("Select country")
                .setItems(labels, (dialog, which) -> select(which))
                .show();
    }
}
