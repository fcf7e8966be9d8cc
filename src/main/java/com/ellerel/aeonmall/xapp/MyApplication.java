/*
 * Holds process-wide state: mall data, the WAON POINT client, the PvsApi initialization queue, a
 * point status with its listeners, and a flag telling whether the top screen was in front when the
 * app came to the foreground. onCreate registers the application with ProcessLifecycleOwner, so
 * onStart runs whenever the app moves to the foreground. whenInitialized queues callers on
 * initListeners while PvsApi starts, and initListener drains that queue. The WAON client is built
 * lazily by getWaonClient and dropped by changeMemberId so that it gets rebuilt.
 */
package com.ellerel.aeonmall.xapp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.MallPropertyData;
import com.ellerel.lib.PvsApi;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

import jp.co.alnevan.waonpoint.wpsdk.WaonPointClient;
import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback;
import jp.co.alnevan.waonpoint.wpsdk.exception.WaonPointClientInitializeException;
import app.settings.SettingsStore;
import app.util.ViewUtils;

public class MyApplication extends Application implements DefaultLifecycleObserver {
    public MallData mallData;
    public MallPropertyData mallProperty = new MallPropertyData();

    public final PvsApi pvsApi = PvsApi.INSTANCE;
    public final List<PvsApi.InitializeDoneListener> initListeners = new ArrayList<>();
    /**
     * Runs each queued non-null listener and then empties the queue, so a listener is called only
     * once per initialization.
     */
    public final PvsApi.InitializeDoneListener initListener = new PvsApi.InitializeDoneListener() {
        @Override
        public void callback() {
            for (PvsApi.InitializeDoneListener listener: initListeners) {
                if (listener != null) {
                    listener.callback();
                }
            }
            initListeners.clear();
        }
    };

    // 最後に起動したのがトップ画面 MainActivity かを判定用
    public boolean mainActivityVisible = false;

    // WAON POINT API 関連
    public WaonPointClient waonClient = null;

    /**
     * Receives the values passed to notifyTime, including those stored by setPointStatus.
     */
    public interface TimeListener {
        void onTime(long time);
    }
    public long lastTimestamp = -2;
    public List<TimeListener> timeListeners = new ArrayList<>();

    @Override
    public void onStart(LifecycleOwner source) {
        // A review status of 1 is advanced to 2 each time the app comes to the foreground; other
        // values are left alone.
        if (android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("review.STATUS", 0) == 1) {
            // フラグがセットされていたら２に変更
            SettingsStore.setReviewStatus(this, 2);
        }
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String className = null;
        try {
            // Only the task at the front is inspected; any failure leaves className null and the
            // flag unchanged.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
            if ((taskInfoList != null) && (taskInfoList.size() >= 1)) {
                className = taskInfoList.get(0).topActivity.getClassName();
            }
        } catch (Exception ex) {
        }
        // The flag is only ever set to true here; this method never resets it.
        if (StartActivity.class.getName().equals(className) || MainActivity.class.getName().equals(className)) {
            mainActivityVisible = true;
        }
    }

    /**
     * WaonPointClientを生成し、waonClientにセットして返す
     * @return WaonPointClient
     */
    public final WaonPointClient createWaonClient() {
        String waonId = SettingsStore.getWaonId(this);
        Context context = getApplicationContext();
        String licData = ViewUtils.readAssetText(this, "AeonMall.lic");

        // The previous client is dropped first, so a missing license, a missing WAON ID or a
        // failed construction all return null and leave the field null.
        waonClient = null;
        if ((licData != null) && (waonId != null)) {
            try {
                waonClient = new WaonPointClient(context, licData, "YOUR_APP_ID", waonId);
            } catch (WaonPointClientInitializeException e) {
                e.getMessage();
            }
        }
        return waonClient;
    }

    /**
     * WaonPointClientを返す
     * @return WaonPointClient
     */
    public WaonPointClient getWaonClient() {
        // When creation fails the field stays null, so each later call tries again.
        return (waonClient == null ? createWaonClient() : waonClient);
    }

    /**
     * Ordinals 0 and 2 start an initialization and queue the listener, 1 only queues it for the
     * initialization already running, and 3 calls it at once; any other ordinal drops it without a
     * call.
     */
    public void whenInitialized(PvsApi.InitializeDoneListener listener) {
        // 初期化状態の序数で分岐する
        switch (pvsApi.getInitializeState().ordinal()) {
            // A failed initialization (2) is tried again like a first one.
            case 0:
            case 2: {
                String waonId = SettingsStore.getWaonId(this);
                String temporalId;
                if (waonId != null) {
                    // The temporary ID is the WAON ID with its trailing digits removed, so "ab123"
                    // becomes "ab"; without a stored ID a fixed value is used.
                    temporalId = waonId.replaceFirst("[0-9]+$", "");
                } else {
                    temporalId = "999999a";
                }
                // The listener is queued before initialization begins, so it is already in the
                // list if initListener fires before this call returns.
                initListeners.add(listener);
                pvsApi.initializeWithoutActivity(temporalId, getApplicationContext(), initListener);
                break;
            }
            case 1:
                initListeners.add(listener);
                break;
            case 3:
                listener.callback();
                break;
        }
    }

    /**
     * メンバーIDが変更された際の処理。同じIDならば無視。
     * @param memberId メンバーID
     */
    public void changeMemberId(String memberId) {
        // A null or unchanged ID does nothing. Otherwise the current member is discontinued while
        // the previously stored WAON ID is still in place, the new ID is stored, and the client is
        // cleared so getWaonClient builds a new one afterwards.
        if ((memberId != null) && (!memberId.equals(SettingsStore.getWaonId(this)))) {
            // 会員解除
            discontinueWaon();
            android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putString("setting.waon.FULL_ID", memberId).apply();
            // WaonClientはgetWaonClientの呼び出し時に生成
            waonClient = null;
        }
    }

    /**
     * WAON POINTを退会させる
     */
    public void discontinueWaon() {
        // Without a client nothing is sent, and the callback ignores every outcome, so the success
        // or failure of the discontinue request is never reported.
        WaonPointClient wc = getWaonClient();
        if (wc == null) {
            return;
        }
        WebApiRequestCallback callback = new
                WebApiRequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onAppValidationFailure(String message) {
                    }

                    @Override
                    public void onConnectionFailure(String message) {
                    }

                    @Override
                    public void onTokenValidationFailure(String message) {
                    }

                    @Override
                    public void onMemberAuthenticationFailure(String message) {
                    }

                    @Override
                    public void onMemberStatusValidationFailure(String message) {
                    }
                };
        wc.discontinue(callback);
    }

    @Override
    public void onCreate(LifecycleOwner source) {
    }

    @Override
    public void onResume(LifecycleOwner source) {
    }

    @Override
    public void onPause(LifecycleOwner source) {
    }

    @Override
    public void onStop(LifecycleOwner source) {
    }

    @Override
    public void onDestroy(LifecycleOwner source) {
    }

    /** Stores the point status (see lastTimestamp) and passes it to the listeners. */
    public final void setPointStatus(long status) {
        // The value is stored before listeners are told, so a listener reading lastTimestamp sees
        // the new status.
        lastTimestamp = status;
        notifyTime(status);
    }

    /**
     * 新しい時間を各リスナーへ伝達する
     *
     * @param time long値
     */
    public final void notifyTime(long time) {
        // Listeners are called in insertion order, and null entries are skipped.
        for(TimeListener listener: timeListeners) {
            if(listener != null) {
                listener.onTime(time);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // Registering here makes this object's onStart run when the whole process comes to the
        // foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
