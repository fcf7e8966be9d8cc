package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MyApplication;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.google.zxing.client.android.Intents;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.settings.SettingsStore;
import app.util.DialogHelper;
import local.ContentServer;
import local.RouteServer;
import local.StepsServer;
import mapserver.MapServer;

/**
 * The host's part for tests and the start command: the stand-in servers on 127.0.0.1, activities
 * started as Android starts them, results handed back, and what a screen shows.
 */
public final class Host {

    private static ContentServer content;

    private Host() {
    }

    /** Starts the stand-in servers once per run and points the app's settings at them. */
    public static synchronized ContentServer servers() throws Exception {
        if (content == null) {
            content = ContentServer.start();
            StepsServer.start();
            RouteServer.start();
            MapServer.INSTANCE.start();
        }
        forgetEarlierDialogs();
        startProviders();
        CmsApi.API_URI = content.baseUrl() + "/api/v1.6";
        return content;
    }

    private static Application providersStarted;

    /**
     * Creates the content providers that the manifest declares, once per app, as Android does when
     * the app's process starts (Robolectric leaves them out). ProcessLifecycleOwner, one object for
     * the whole JVM, starts afresh first, as in a new process.
     */
    private static void startProviders() throws ReflectiveOperationException, PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (app == providersStarted) return;
        providersStarted = app;
        LifecycleOwner process = ProcessLifecycleOwner.get();
        Object[][] fresh = {{"mStartedCounter", 0}, {"mResumedCounter", 0}, {"mPauseSent", true}, {"mStopSent", true},
                {"mRegistry", new LifecycleRegistry(process)}};
        for (Object[] field : fresh) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(process, field[1]);
        }
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        // The app's onCreate observed the registry of before; it observes the fresh one, as in a new process.
        process.getLifecycle().addObserver((MyApplication) app);
    }

    /** Drops the dialogs that an earlier test's screens left showing: DialogHelper's list outlives a test's app. */
    @SuppressWarnings("unchecked")
    private static void forgetEarlierDialogs() throws ReflectiveOperationException {
        Field shown = DialogHelper.class.getDeclaredField("shown");
        shown.setAccessible(true);
        ((List<DialogFragment>) shown.get(null)).removeIf(d -> d.getActivity() != null
                && d.getActivity().getApplication() != RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, as time passes, until the condition holds (false after 15 s). */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The screens launched, with their controllers, for background() and front(). */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        launched.add(screen);
        return screen.get();
    }

    /** The app goes to the background: each of its screens still started pauses and stops, and a second passes. */
    public static void background() {
        for (ActivityController<?> screen : launched) {
            if (screen.get().getApplication() != RuntimeEnvironment.getApplication()) continue;
            Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The app comes back to the front on this screen: it starts and resumes again. */
    public static void front(Activity shown) {
        for (ActivityController<?> screen : launched) {
            if (screen.get() == shown) screen.restart().resume();
        }
    }

    /** The intent reaches the screen still on top (single top). */
    public static void deliver(Activity shown, Intent intent) {
        for (ActivityController<?> screen : launched) {
            if (screen.get() == shown) screen.newIntent(intent);
        }
    }

    /**
     * Waits until the screen starts another or finishes, and gives the started one created and
     * shown (null when it starts none). A permission request is answered as the user answers the
     * system's dialog: granted or not.
     */
    public static Activity follow(Activity from, boolean grant) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null || from.isFinishing());
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            if (grant) shadowOf(from.getApplication()).grantPermissions(names);
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            System.out.println("   asks for " + String.join(", ", names) + (grant ? ": granted" : ": denied"));
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(from).receiveResult(next, Activity.RESULT_OK, answer);
            return follow(from, grant);
        }
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Makes the mall the current one, as the first run, picking it and opening the home screen
     * do: a device id, the mall's id and code stored, its data and settings loaded.
     */
    public static MallData selectMall(int id) {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        if (prefs.getString("setting.term.UUID", null) == null) {
            prefs.edit().putString("setting.term.UUID", UUID.randomUUID().toString()).commit();
        }
        MallData[] got = new MallData[1];
        CmsApi.getMall(app, id, response -> got[0] = MallData.parseMall(response.getBodyText()), true);
        if (!await(() -> got[0] != null)) throw new AssertionError("mall " + id + " not loaded");
        SettingsStore.setSelectedMallId(app, id);
        SettingsStore.setMallCode(app, id, got[0].getMallCode());
        app.mallData = got[0];
        if (got[0].getMallProperty() != null) app.mallProperty = got[0].getMallProperty();
        return got[0];
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    public static void handBack(Activity caller, Activity child) {
        ShadowActivity done = shadowOf(child);
        shadowOf(caller).receiveResult(child.getIntent(), done.getResultCode(), done.getResultIntent());
    }

    /** The dialog of this request code (app.util.DialogHelper) once it shows, or null after 15 s. */
    public static AlertDialog dialog(int requestCode) {
        await(() -> DialogHelper.findDialog(requestCode) != null && DialogHelper.findDialog(requestCode).getDialog() != null
                && DialogHelper.findDialog(requestCode).getDialog().isShowing());
        DialogFragment shown = DialogHelper.findDialog(requestCode);
        return shown == null ? null : (AlertDialog) shown.getDialog();
    }

    /** The first view in the tree under root, itself included, that the test accepts, or null. */
    public static View find(View root, Predicate<View> which) {
        if (which.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), which);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks that view once it shows. */
    public static void click(View root, Predicate<View> which) {
        await(() -> find(root, which) != null);
        find(root, which).performClick();
    }

    /** The message of the dialog showing under this request code. */
    public static String message(int requestCode) {
        return ((TextView) dialog(requestCode).findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog showing under this request code. */
    public static void press(int requestCode, int which) {
        AlertDialog dialog = dialog(requestCode);
        if (dialog == null) throw new AssertionError("no dialog " + requestCode);
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's next location fix (GPS), past the provider's shortest interval of 5 s. */
    public static void fix(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setAccuracy(5f);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a list's item, scrolled into sight and laid out. */
    @SuppressWarnings("unchecked")
    public static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        for (int i = 0; i < 20 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {  // a list not laid out (a page out of sight): its item as the list binds it
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /**
     * The QR scanner, a device: answers the capture screen that the caller started with the text
     * read, as zxing-android-embedded's capture screen returns it.
     */
    public static Intent scan(Activity caller, String contents) {
        await(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scanner = shadowOf(caller).getNextStartedActivityForResult();
        Intent result = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(caller).receiveResult(scanner.intent, Activity.RESULT_OK, result);
        return scanner.intent;
    }

    /** The texts the screen shows, in layout order. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (out.length() > 0) out.append(" | ");
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
