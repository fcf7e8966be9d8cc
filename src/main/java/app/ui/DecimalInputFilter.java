package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

/** Input filter that accepts up to three digits with an optional single decimal place. */
public class DecimalInputFilter implements InputFilter {

    public DecimalInputFilter(String pattern) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Check the text as it would read after this edit.
        String previous = dest.toString();
        // Example: dest "12." with "5" typed at the end gives "12.5", accepted; "1234" or "1.25"
        // are rejected.
        String latest = (previous.substring(0, dstart) + source + previous.substring(dend));
        // A deletion has an empty source, so returning "" still applies it; the pattern only
        // limits insertions.
        return latest.matches("\\d{1,3}(\\.\\d?)?") ? source : "";
    }
}
