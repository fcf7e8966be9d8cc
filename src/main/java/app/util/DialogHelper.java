/*
 * Collects a dialog's texts, theme, layout and request code in DialogBuilder, which packs them
 * into the arguments of an AlertDialogFragment. The fragment rebuilds its AlertDialog from those
 * arguments alone, so a fragment that the FragmentManager recreates shows the same dialog. A
 * static list tracks the live fragments: show() and onStart add to it, onDestroy removes from it,
 * and findDialog and dismiss search it by request code.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Alert dialogs shown as DialogFragments. Each dialog carries a request code; the activity that
 * shows it, as a DialogListener, hears of its buttons (DialogInterface.BUTTON_*), of its custom
 * layout once inflated (-100) and of its being shown (-101), under that code.
 */
public class DialogHelper {

    /** The custom layout was inflated: bind its views */
    public static final int WHICH_BIND = -100;
    /** The dialog is shown */
    public static final int WHICH_SHOWN = -101;

    /**
     * Static, so it outlives any one activity; a fragment that is built but never shown is not in
     * it.
     */
    private static final List<AlertDialogFragment> shown = new ArrayList<>();

    public interface DialogListener {
        /**
         * view is the inflated custom layout, or null when the dialog has none.
         */
        void onDialogResult(int requestCode, AlertDialog dialog, int which, View view);
    }

    public static class DialogBuilder {
        public final Activity activity;
        /**
         * With the default of -1, the fragment tag becomes "dialog-1".
         */
        public int requestCode = -1;
        /**
         * 0 leaves AlertDialog.Builder to pick the activity's default alert dialog theme.
         */
        public int themeResId = 0;
        /**
         * No setter; a caller assigns it directly, and a nonzero value stops the fragment from
         * adding its default OK button.
         */
        public int layoutRes = 0;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButton;
        public CharSequence negativeButton;
        public CharSequence neutralButton;
        public boolean cancelable = true;

        public DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public DialogBuilder(Activity activity, int requestCode, int themeResId) {
            this(activity);
            this.requestCode = requestCode;
            this.themeResId = themeResId;
        }

        public DialogBuilder setTitle(int resId) {
            title = activity.getText(resId);
            return this;
        }

        public DialogBuilder setMessage(int resId) {
            message = activity.getText(resId);
            return this;
        }

        public DialogBuilder setPositiveButton(int resId) {
            positiveButton = activity.getText(resId);
            return this;
        }

        public DialogBuilder setNegativeButton(int resId) {
            negativeButton = activity.getText(resId);
            return this;
        }

        public DialogBuilder setNeutralButton(int resId) {
            neutralButton = activity.getText(resId);
            return this;
        }

        public DialogBuilder disableCancel() {
            cancelable = false;
            return this;
        }

        /** The dialog, not shown yet */
        public DialogFragment build() {
            // Every value goes into the arguments Bundle rather than a field, because only the
            // arguments are restored when the fragment is recreated.
            Bundle args = new Bundle();
            args.putInt("requestCode", requestCode);
            args.putInt("theme", themeResId);
            args.putInt("layout", layoutRes);
            args.putCharSequence("title", title);
            args.putCharSequence("message", message);
            args.putCharSequence("positive", positiveButton);
            args.putCharSequence("negative", negativeButton);
            args.putCharSequence("neutral", neutralButton);
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setArguments(args);
            // A fragment that is not cancelable cannot be dismissed with back or an outside touch.
            fragment.setCancelable(cancelable);
            return fragment;
        }

        /** Shows the dialog; nothing is shown once the activity is finishing */
        public DialogFragment show() {
            DialogFragment fragment = build();
            // Otherwise the fragment is returned unshown and untracked, so findDialog will not
            // find it.
            if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                // It is added before show() so that findDialog finds it at once; the contains
                // check in onStart keeps it from being added twice.
                shown.add((AlertDialogFragment) fragment);
                // A request code of 7 gives the tag "dialog7".
                fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog" + requestCode);
            }
            return fragment;
        }
    }

    /** The dialog of this request code shown last, or null */
    public static DialogFragment findDialog(int requestCode) {
        // Walks from the end, so with two dialogs of one code the later one wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).requestCode() == requestCode) return shown.get(i);
        }
        return null;
    }

    /** Closes the dialogs of this request code */
    public static void dismiss(int requestCode) {
        // Walks a copy, so onDestroy removing fragments from shown cannot break the loop.
        for (AlertDialogFragment fragment : new ArrayList<>(shown)) {
            if (fragment.requestCode() == requestCode) fragment.dismissAllowingStateLoss();
        }
    }

    public static class AlertDialogFragment extends DialogFragment
            implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {

        private View content;

        /**
         * requireArguments throws if the fragment has no arguments; build() always sets them.
         */
        int requestCode() {
            return requireArguments().getInt("requestCode");
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), args.getInt("theme"));
            builder.setTitle(args.getCharSequence("title"));
            builder.setMessage(args.getCharSequence("message"));
            if (args.getCharSequence("positive") != null) builder.setPositiveButton(args.getCharSequence("positive"), this);
            if (args.getCharSequence("negative") != null) builder.setNegativeButton(args.getCharSequence("negative"), this);
            if (args.getCharSequence("neutral") != null) builder.setNeutralButton(args.getCharSequence("neutral"), this);
            // a message given no button gets OK, which its handler reads as the positive answer
            if (args.getCharSequence("positive") == null && args.getCharSequence("negative") == null
                    && args.getCharSequence("neutral") == null && args.getInt("layout") == 0) builder.setPositiveButton(android.R.string.ok, this);
            if (args.getInt("layout") != 0) {
                // Inflated without a parent because the AlertDialog places the view itself.
                content = requireActivity().getLayoutInflater().inflate(args.getInt("layout"), null);
                builder.setView(content);
            }
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(this);
            // WHICH_BIND reaches the listener before the dialog is shown, so the views can be
            // filled before the user sees them.
            if (content != null) notify(dialog, WHICH_BIND);
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            // A fragment the FragmentManager restores is a new instance that show() never added;
            // it joins the list here.
            if (!shown.contains(this)) shown.add(this);
        }

        @Override
        public void onDestroy() {
            // Without this, the static list would keep destroyed fragments and findDialog could
            // return them.
            shown.remove(this);
            super.onDestroy();
        }

        @Override
        public void onShow(DialogInterface dialog) {
            notify((AlertDialog) dialog, WHICH_SHOWN);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3), so it
            // never clashes with WHICH_BIND or WHICH_SHOWN.
            notify((AlertDialog) dialog, which);
        }

        private void notify(AlertDialog dialog, int which) {
            // A detached fragment has a null activity, and an activity that is not a
            // DialogListener is never told anything.
            if (getActivity() instanceof DialogListener) {
                ((DialogListener) getActivity()).onDialogResult(requestCode(), dialog, which, content);
            }
        }
    }
}
