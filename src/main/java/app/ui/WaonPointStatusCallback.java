package app.ui;

import com.ellerel.aeonmall.xapp.MyApplication;

import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback;
import jp.co.alnevan.waonpoint.wpsdk.model.PointInfo;

/**
 * 所有ポイント取得結果コールバック (メイン画面).
 * The point total, -1 for a card that is not registered, or -2 on any other failure is stored as
 * the application's point status and passed to its listeners.
 */
public class WaonPointStatusCallback implements WebApiRequestCallback {

    public final MyApplication app;

    public WaonPointStatusCallback(final MyApplication app) {
        this.app = app;
    }

    public final void setStatus(long status) {
        app.setPointStatus(status);
    }

    @Override
    public void onSuccess(final Object object) {
        setStatus(((PointInfo) object).getTotalPoint());
    }

    @Override
    public void onMemberAuthenticationFailure(String s) {
        setStatus(-1);
    }

    @Override
    public void onTokenValidationFailure(String s) {
        setStatus(-1);
    }

    @Override
    public void onMemberStatusValidationFailure(String s) {
        setStatus(-2);
    }

    @Override
    public void onConnectionFailure(String s) {
        setStatus(-2);
    }

    @Override
    public void onAppValidationFailure(String s) {
        setStatus(-2);
    }

    @Override
    public void onFailure(String s) {
        setStatus(-2);
    }
}
