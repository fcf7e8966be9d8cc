/*
 * Static helpers for common view, activity and intent chores. The find-and-set helpers look a view
 * up by id and quietly do nothing when it is absent or, for text setters, when it is not a
 * TextView. Intent launchers such as openUri, openAppSettings and sendEmail catch
 * ActivityNotFoundException, so a device with no matching handler does not crash, and openUri
 * reports the outcome through its return value. Other helpers read assets, convert HTML, report
 * display size and adjust layout weights.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ViewUtils
{
    /**
     * Builds a market URI from this app's package name. It returns false when openUri finds no app
     * that handles the market scheme.
     */
    public static boolean openPlayStore(@NonNull Context context)
    {
        // Open application on Play Store
        return ViewUtils.openUri(context, Uri.parse(String.format("market://details?id=%s",
                context.getPackageName())));
    }

    public static void hideKeyboard(@NonNull Context context, @Nullable View view)
    {
        if (view == null)
            return;

        try {
            // The window token comes from the given view, so the view must be attached for the
            // keyboard to close. Any exception is swallowed, which makes this a best-effort call.
            InputMethodManager imm =
                    (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }

    public static void setActivityChildEnabled(@NonNull Activity activity, int viewId,
                                               boolean enabled)
    {
        View view = activity.findViewById(viewId);
        if (view != null)
            view.setEnabled(enabled);
    }

    public static void setEnabledRecursive(@Nullable View view, boolean enabled)
    {
        if (view == null)
            return;

        // The parent is set before its children, depth first. Child states are not remembered, so
        // re-enabling a subtree enables every view in it.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            int n = group.getChildCount();
            for (int i = 0; i < n; i++)
                ViewUtils.setEnabledRecursive(group.getChildAt(i), enabled);
        }
    }

    /**
     * position counts only RadioButton children and skips other views, so dividers don't shift
     * positions. A negative or too-large index gives null.
     */
    @Nullable
    public static RadioButton getRadioButtonAt(@Nullable RadioGroup group, int position)
    {
        if (group == null)
            return null;

        // index counts only the RadioButtons seen so far and is post-incremented, so the first
        // button matches position 0. For children [button, divider, button], position 1 returns
        // the button at child index 2.
        int index = 0;
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                if (index++ == position)
                    return (RadioButton)view;
            }
        }
        return null;
    }

    public static void finishWithResult(@NonNull Activity activity, boolean success)
    {
        // The result is set before finish so that the caller's activity-result callback receives
        // it. An empty Intent goes along as the data.
        activity.setResult((success) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }

    @Nullable
    public static Spanned fromHtml(@Nullable String html)
    {
        if (html == null)
            return null;

        // FROM_HTML_MODE_LEGACY on N and later matches what the one-argument form did on older
        // versions.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }

    @Nullable
    @SuppressLint("ObsoleteSdkInt")
    public static String readAssetText(@NonNull Context context, @NonNull String fileName)
    {
        StringBuilder text = new StringBuilder();
        Resources res = context.getResources();
        AssetManager assetManager = res.getAssets();

        // try-with-resources closes the asset stream on both the normal and the error path. The
        // text is decoded with the platform default charset.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine strips line terminators, and the loop adds "\n" after every line, including
            // the last. CRLF input therefore comes back with LF endings plus a trailing newline.
            while ((line = in.readLine()) != null) {
                text.append(line);
                text.append("\n");
            }
        } catch (IOException ex) {
            // A missing asset or a read error discards any partial text and returns null.
            return null;
        }

        return text.toString();
    }

    public static Point getScreenSize()
    {
        Point size = new Point();
        // Uses the system Resources rather than the context's, so the size reflects the whole
        // display in pixels and not the app's configuration.
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        size.x = metrics.widthPixels;
        size.y = metrics.heightPixels;
        return size;
    }

    public static boolean openUri(Context context, Uri uri)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the
            // application context, start the viewer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
    }

    public static void openAppSettings(Activity activity, int requestCode)
    {
        try {
            // Opens this app's details page in system settings. The outcome comes back to the
            // activity under requestCode.
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())), requestCode);
        } catch (android.content.ActivityNotFoundException ex) {
        }
    }

    public static void openLocationSettings(Activity activity, int requestCode)
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The activity receives requestCode when the user returns from location settings.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void sendEmail(@NonNull Context context, @Nullable String to, @NonNull String subject,
                                 @NonNull String text)
    {
        try {
            // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. A null
            // recipient leaves the address for the user to fill in.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            if (to != null)
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(emailIntent);
        } catch (android.content.ActivityNotFoundException ex) {
        }
    }

    public static void setActivityViewEnabled(@NonNull Activity activity, int viewId, boolean enabled) {
        View view = activity.findViewById(viewId);
        if (view != null)
            view.setEnabled(enabled);
    }

    public static void setChildViewEnabled(@NonNull View parent, int viewId, boolean enabled)
    {
        View view = parent.findViewById(viewId);
        if (view != null)
            view.setEnabled(enabled);
    }

    public static void setTextRes(Activity activity, int viewId, int textResId)
    {
        View view = activity.findViewById(viewId);
        if (view instanceof TextView) {
            TextView textView = (TextView)view;
            // textResId is resolved as a string resource by TextView. Subclasses such as Button
            // and EditText are accepted too.
            textView.setText(textResId);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public static void setText2(Activity activity, int viewId, CharSequence text)
    {
        View view = activity.findViewById(viewId);
        if (view instanceof TextView) {
            TextView textView = (TextView)view;
            textView.setText(text);
        }
    }

    public static void setChildText(@NonNull View parent, int viewId, CharSequence text)
    {
        View view = parent.findViewById(viewId);
        if (view instanceof TextView) {
            TextView textView = (TextView)view;
            textView.setText(text);
        }
    }

    public static void setLinearWeight(@Nullable View view, float weight)
    {
        if (view == null)
            return;

        // Only layout params from a LinearLayout parent have a weight, and any other params are
        // left alone. A negative weight is clamped to 0. Calling setLayoutParams triggers a new
        // layout pass.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams)params).weight = Math.max(weight, 0.0f);
            view.setLayoutParams(params);
        }
    }

    public static void setVisibility(Activity activity, int viewId, int visibility)
    {
        View view = activity.findViewById(viewId);
        // visibility is expected to be View.VISIBLE, INVISIBLE or GONE.
        if (view != null)
            view.setVisibility(visibility);
    }

    public static void setChildVisibility(View parent, int id, int visibility)
    {
        View view = parent.findViewById(id);
        if (view != null)
            view.setVisibility(visibility);
    }
}
