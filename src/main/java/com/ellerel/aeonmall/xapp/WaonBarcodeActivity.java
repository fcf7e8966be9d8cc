/*
 * Displays a WAON POINT barcode with a countdown to its expiry, plus the point balance, using the
 * WaonPointClient held by MyApplication. fetchBarcode clears the current barcode and asks the
 * client for a new one. On success it also refetches point info and hands the value, time-to-live
 * and request time to BarcodeRefreshTask on the UI thread; a token failure opens re-authentication
 * dialog 998, and other failures show a toast. While the screen is resumed, tickCountDown reposts
 * itself every second through refreshRunnable, enables refresh once nextRefreshTime passes and
 * refetches once expireTime is reached. A zoom dialog, id 999, draws the same value vertically and
 * shares countdown and refresh state through the dialog fields.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.alnevan.waonpoint.wpsdk.WaonPointClient;
import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback;
import jp.co.alnevan.waonpoint.wpsdk.model.BarcodeInfo;

import app.ui.PointInfoCallback;
import app.ui.ToastTextRunnable;
import app.ui.WaonPageEventListener;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.ViewUtils;

//--------------------------------------------------------------------------------------------------
// WAONバーコード表示
//--------------------------------------------------------------------------------------------------
public class WaonBarcodeActivity extends BaseActivity
        implements DialogHelper.DialogListener
{
    public static final int DEFAULT_VALUE = 0;

    // ビュー関連変数
    public ImageView barcodeView;
    public TextView  countDownView;
    public Button    refreshButton;
    public TextView  pointView;

    // WAON POINT関連
    public WaonPointClient pointClient;
    public AtomicBoolean refreshing = new AtomicBoolean();
    /**
     * -1 means there is no balance: onCreate shows the token dialog for it, and updatePointView
     * shows the invalid-point text for any negative value.
     */
    public long            pointBalance = -1;

    public String barcodeValue = null;
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis(). 0 means no barcode is held;
     * tickCountDown does nothing while it is 0 or less, and fetchBarcode resets it to 0 before
     * each request.
     */
    public long   expireTime = 0;     // バーコードの有効期限
    /**
     * Also epoch milliseconds. Both refresh buttons stay disabled until the current time is
     * strictly past it.
     */
    public long   nextRefreshTime = 0; // 次回バーコード取得可能時間

    /**
     * A main-looper handler that holds the next scheduled tick; onPause removes the pending tick
     * from it and sets it to null.
     */
    public Handler timerHandler = null;

    // ダイアログ
    public ImageView dialogBarcodeView;
    /**
     * These are set when dialog 999 reports item -100. All but dialogBarcodeTextView are nulled by
     * the dialog's close button, so every use checks them for null first.
     */
    public TextView  dialogCountDownView;
    public Button    dialogRefreshButton = null;
    public TextView  dialogBarcodeTextView;

    //----------------------------------------------------------------------------------------------
    // onCreate()
    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 画面の明るさを最大にする
        Window w = getWindow();
        // Setting screenBrightness to 1.0f raises this window to full brightness while it is
        // shown, without changing the system setting.
        WindowManager.LayoutParams params = w.getAttributes();
        params.screenBrightness = 1.0f;
        w.setAttributes(params);

        // レイアウトの指定
        setContentView(R.layout.activity_waon_barcode);

        // WAONクライアントの取得
        MyApplication app = (MyApplication) getApplication();
        pointClient = app.getWaonClient();
        // The balance is seeded from app.lastTimestamp, and its value decides the branch below.
        pointBalance = app.lastTimestamp;

        updateHeader(this);

        // ウィンドウヘッダーレイアウトの設定
        View v;
        if ((v = findViewById(R.id.btn_close))     != null) v.setVisibility(View.VISIBLE);

        // ビューの取得
        barcodeView    = findViewById(R.id.iv_barcode);
        countDownView  = findViewById(R.id.tv_count_down);
        refreshButton  = findViewById(R.id.btn_refresh);
        pointView      = findViewById(R.id.tv_point);

        updatePointView();

        // With a client, a balance of 0 or more fetches a barcode, and exactly -1 asks for
        // re-authentication. A missing client, or a balance below -1, shows a toast and closes.
        if (pointClient != null && pointBalance >= 0) {
            fetchBarcode();
        }
        else if (pointClient != null && pointBalance == -1)  {
            showTokenExpiredDialog();
        }
        else {
            // WAONサービスが利用できない場合は終了する
            AppHelper.showToast(this, R.string.err_waon_svc_not_available);

            finish();
        }
    }

    //----------------------------------------------------------------------------------------------
    // onResume()
    //----------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        // Restarts the one-second tick that onPause stopped. If no barcode expiry is held yet, the
        // first tick returns at once and nothing is scheduled.
        super.onResume();

        // 残り時間表示タイマーの開始
        tickCountDown();
    }

    //----------------------------------------------------------------------------------------------
    // onPause()
    //----------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        super.onPause();

        // Removing the pending runnable breaks the tick chain, so no countdown or refetch runs
        // while the screen is paused.
        if (timerHandler != null) {
            timerHandler.removeCallbacks(refreshRunnable);
            timerHandler = null;
        }
    }

    //----------------------------------------------------------------------------------------------
    // onClick()
    //----------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The screen's refresh button and the dialog's refresh button share one fetch path.
            case R.id.btn_refresh:
            case R.id._dlg_btn_refresh:
                fetchBarcode();
                break;
            case R.id.btn_zoom:
                // The zoom dialog opens only once a barcode value is held; its views arrive later
                // through onDialogResult with item -100.
                if (barcodeValue != null) {
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                    builder.requestCode = 999;
                    builder.layoutRes = R.layout.dlg_waon_barcode;
                    builder.show();
                }
                break;
            case R.id.btn_view:
                ViewUtils.finishWithResult(this, true);
                break;
            case R.id._dlg_btn_close:
                // Clearing the image and nulling the dialog fields first stops tickCountDown and
                // fetchBarcode from writing to the views of a dismissed dialog.
                if (dialogBarcodeView != null) {
                    dialogBarcodeView.setImageDrawable(null);
                    dialogBarcodeView = null;
                }
                dialogCountDownView = null;
                dialogRefreshButton = null;

                DialogHelper.dismiss(999);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    //----------------------------------------------------------------------------------------------
    // ダイアログリスナ
    //----------------------------------------------------------------------------------------------
    @Override
    public void onDialogResult(int dialogId, AlertDialog dialog, int item, View contentView) {
        switch (dialogId) {
            case 998:
                // Neutral or negative on dialog 998 closes with a false result. Positive starts
                // authentication only when a client exists; without one, nothing happens here.
                if (item == Dialog.BUTTON_NEUTRAL || item == Dialog.BUTTON_NEGATIVE) {
                    ViewUtils.finishWithResult(this, false);
                }
                else if (item == Dialog.BUTTON_POSITIVE && pointClient != null) {
                    // WAONサービスのログインへ移行
                    refreshing.set(false);
                    pointClient.authenticate(new WaonPageEventListener(this));
                }
                break;
            case 999:
                // Item -101 draws the vertical barcode and item -100 collects the dialog's views.
                // drawBarcode returns early while dialogBarcodeView is null, so -101 draws nothing
                // if it arrives before -100.
                if (item == -101) {
                    // 縦向きのバーコードを描画する
                    if (barcodeValue != null) {
                        drawBarcode(barcodeValue, 1, 1990);
                    }
                }
                else if (item == -100) {
                    // ダイアログのビューを取得
                    dialogBarcodeView = contentView.findViewById(R.id.iv_barcode_vertical);
                    dialogCountDownView = contentView.findViewById(R.id._dlg_tv_count_down);

                    // The refresh button copies its state from nextRefreshTime as the dialog
                    // opens. The number is grouped by four characters: 12345678 becomes "1234
                    // 5678" once trim drops the trailing space, and 1234567890 becomes "1234 5678
                    // 90".
                    dialogBarcodeTextView = contentView.findViewById(R.id._dlg_tv_barcode);
                    (dialogRefreshButton = contentView.findViewById(R.id._dlg_btn_refresh))
                            .setEnabled(System.currentTimeMillis() > nextRefreshTime);

                    // バーコード番号を表示
                    if (dialogBarcodeTextView != null && barcodeValue != null) {
                        // 4桁ごとにスペースを挿入
                        dialogBarcodeTextView.setText(barcodeValue.replaceAll("(....)", "$1 ").trim());
                    }
                }
                break;
            default:
                break;
        }
    }

    //----------------------------------------------------------------------------------------------
    // 残り時間表示
    //----------------------------------------------------------------------------------------------
    public final void tickCountDown() {
        // バーコードが未取得なら何もしない
        if (expireTime <= 0) {
            return;
        }

        // Each tick re-reads the clock instead of counting calls, so a late tick still shows the
        // correct remaining time.
        long current_time = System.currentTimeMillis();

        // バーコード再取得可能表示
        boolean enable = current_time > nextRefreshTime;
        refreshButton.setEnabled(enable);
        if (dialogRefreshButton != null) {
            dialogRefreshButton.setEnabled(enable);
        }

        // 残り時間
        long remain = (expireTime - current_time) / 1000;
        // remain is whole seconds rounded down by integer division. 90,500 ms left gives 90, shown
        // as 1 minute 30 seconds. 999 ms left gives 0, which already triggers a refetch.
        if (remain <= 0) {
            // 有効期限が切れたので、再取得する
            timerHandler = null;

            // The chain stops here: fetchBarcode sets expireTime to 0, so later ticks return early
            // until expireTime is set again.
            fetchBarcode();
        }
        else {
            updateCountDown(remain);

            timerHandler = new Handler(Looper.getMainLooper());
            // Each tick schedules exactly one successor a second later, which forms the
            // one-per-second loop that onPause breaks.
            timerHandler.postDelayed(refreshRunnable, 1000);
        }
    }

    //----------------------------------------------------------------------------------------------
    // refreshRunnable
    //----------------------------------------------------------------------------------------------
    public final Runnable refreshRunnable = new Runnable() {
        // A single shared instance, so onPause can remove the pending tick by reference.
        @Override
        public void run() {
            tickCountDown();
        }
    };

    //------------------------------------------------------------------------------
    // 残り時間の更新
    //------------------------------------------------------------------------------
    public final void updateCountDown(long remain) {
        // Splits seconds into minutes and seconds; for example, 125 gives 2 and 5. The same text
        // goes to the screen and, when it is open, to the dialog. fetchBarcode passes 0 here to
        // reset the display.
        long min = remain / 60;
        long sec = remain % 60;

        String text = DateUtils.formatMinutesSeconds(min, sec);
        countDownView.setText(text);

        if (dialogCountDownView != null) {
            dialogCountDownView.setText(text);
        }

        timerHandler = new Handler(Looper.getMainLooper());
    }

    //------------------------------------------------------------------------------
    // drawBarcode()
    //------------------------------------------------------------------------------
    public final void drawBarcode(String barcode, int width, int height) {
        // Draws only into the zoom dialog's image view. The old image is cleared before the null
        // check on barcode, so a null value leaves the dialog blank.
        if (dialogBarcodeView == null) {
            return;
        }

        dialogBarcodeView.setImageDrawable(null);

        if (barcode == null) {
            return;
        }

        if (width > 0 && height > 0) {
            // バーコードを生成
            com.google.zxing.oned.Code128Writer writer = new com.google.zxing.oned.Code128Writer();
            // The requested height is passed as the matrix width and 1 as its height, so the bars
            // run along a single row of modules.
            com.google.zxing.common.BitMatrix bm = writer.encode(barcode, com.google.zxing.BarcodeFormat.CODE_128, height, 1);

            // バーコードを描画
            int[] pixels = new int[width * height];
            int index = 0;

            // Each bitmap row j takes its color from matrix column j, and every pixel in that row
            // gets that color, so the bars become stripes stacked top to bottom. With width 1 and
            // height 1990, as onDialogResult passes them, the array holds 1990 pixels, one per
            // row.
            for (int j = 0; j < height; j++) {
                int color = bm.get(j, 0) ?
                        Color.BLACK : Color.WHITE;

                for (int i = 0; i < width; i++) {
                    pixels[index++] = color;
                }
            }

            Bitmap map = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Copies the array row by row with a stride of width, filling the whole
            // width-by-height ARGB_8888 bitmap.
            map.setPixels(pixels, 0, width, 0, 0, width, height);

            // ImageViewに設定
            dialogBarcodeView.setImageBitmap(map);
        }
    }

    //----------------------------------------------------------------------------------------------
    // fetchBarcode()
    //----------------------------------------------------------------------------------------------
    public final void fetchBarcode() {
        // 初期化（ボタンとバーコードを無効に）
        barcodeValue = null;

        // Resets the countdown text to zero minutes and zero seconds before any request is sent.
        updateCountDown(0);

        barcodeView.setImageDrawable(null);

        if (dialogBarcodeView != null) {
            dialogBarcodeView.setImageDrawable(null);
        }

        // Both refresh buttons stay disabled from here; tickCountDown re-enables them once the
        // clock passes nextRefreshTime.
        refreshButton.setEnabled(false);
        if (dialogRefreshButton != null) {
            dialogRefreshButton.setEnabled(false);
        }

        // バーコードの再取得
        if (pointClient != null) {
            // Zeroing expireTime stops tickCountDown until a new expiry is set. With no client,
            // the views stay cleared and no request is sent.
            expireTime = 0;
            pointClient.fetchBarcode(new WebApiRequestCallback() {
                @Override
                public void onSuccess(Object o) {
                    BarcodeInfo info = (BarcodeInfo) o;

                    long ttl = info.getTimeToLive();
                    String value = info.getValue();
                    // The local time of the reply goes with the value and time-to-live to
                    // BarcodeRefreshTask, which runOnUiThread runs on the UI thread.
                    long req_time = System.currentTimeMillis();

                    // ポイントの再取得
                    pointClient.fetchPointInfo(new PointInfoCallback(WaonBarcodeActivity.this));

                    // 画面スレッドに戻って、取得結果を反映する
                    runOnUiThread(new BarcodeRefreshTask(WaonBarcodeActivity.this, value, ttl, req_time));
                }

                @Override
                public void onAppValidationFailure(String s) {
                    showError(WaonBarcodeActivity.this, "onAppValidationFailure(): " + s);
                }

                @Override
                public void onMemberAuthenticationFailure(String s) {
                    showError(WaonBarcodeActivity.this, "onMemberAuthenticationFailure(): " + s);
                }

                @Override
                public void onTokenValidationFailure(String s) {
                    // A token failure is the only case that opens the re-authentication dialog
                    // instead of a toast, and the dialog is built on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTokenExpiredDialog();
                        }
                    });
                }

                @Override
                public void onMemberStatusValidationFailure(String s) {
                    showError(WaonBarcodeActivity.this, "onMemberStatusValidationFailure(): " + s);
                }

                @Override
                public void onFailure(String s) {
                    showError(WaonBarcodeActivity.this, "onFailure(): " + s);
                }

                @Override
                public void onConnectionFailure(String s) {
                    showError(WaonBarcodeActivity.this, "onConnectionFailure(): " + s);
                }
            });
        }
    }

    //------------------------------------------------------------------------------
    // エラーの表示
    //------------------------------------------------------------------------------
    public static void showError(WaonBarcodeActivity activity, String msg) {
        // Posts the toast through runOnUiThread, so the WaonPointClient callbacks above can call
        // it from any thread.
        activity.runOnUiThread(new ToastTextRunnable(activity, msg));
    }

    //----------------------------------------------------------------------------------------------
    // ポイント表示の更新
    //----------------------------------------------------------------------------------------------
    public final void updatePointView() {
        // Uses the formatted number for 0 or more; any negative balance shows the invalid-point
        // text instead.
        if (pointBalance >= 0) {
            pointView.setText(getString(R.string.lbl_waon_point_fmt, pointBalance));
        }
        else {
            pointView.setText(R.string.lbl_waon_invalid_point);
        }
    }

    //----------------------------------------------------------------------------------------------
    // showTokenExpiredDialog()
    //----------------------------------------------------------------------------------------------
    public final void showTokenExpiredDialog() {
        // Dialog 998 offers authenticate and close buttons, and onDialogResult decides what each
        // button does.
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.requestCode = 998;
        builder.setMessage(R.string.msg_waon_token_expired);
        builder.setPositiveButton(R.string.btn_waon_authenticate);
        builder.setNegativeButton(R.string.btn_close);
        builder.show();
    }

}

// [END]
