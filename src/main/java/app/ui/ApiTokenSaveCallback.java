/*
 * Wraps another HTTP response callback so that a successful response body is first parsed with
 * Gson into an ApiCredential, and its access token is written to default shared preferences under
 * "api.auth.TOKEN". The wrapped callback then receives the same response whatever happened, and it
 * runs after the token is stored.
 */
package app.ui;

import android.content.Context;

import com.ellerel.aeonmall.xapp.models.ApiCredential;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ApiTokenSaveCallback implements HttpRequest.ResponseCallback {

    private final Context context;
    private final HttpRequest.ResponseCallback delegate;

    public ApiTokenSaveCallback(Context context, HttpRequest.ResponseCallback delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void onResponse(HttpResponse response) {

        // データを保存
        if ( response.isSuccess() ) {
            String jsonText = response.getBodyText();
            ApiCredential obj = null;
            if ( jsonText != null && !jsonText.isEmpty() ) {
                try {
                    // A malformed body throws JsonSyntaxException, which is swallowed. In that
                    // case obj stays null, nothing is stored and the delegate is still called.
                    obj = (new com.google.gson.Gson()).fromJson(jsonText, ApiCredential.class);
                } catch (com.google.gson.JsonSyntaxException e) {
                    // PASS
                }
            }
            if ( obj != null ) {
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the delegate below already reads the new token.
                android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("api.auth.TOKEN", obj.getAccessToken()).apply();
            }
        }

        // 後続のコールバックを実行
        if ( this.delegate != null ) {
            this.delegate.onResponse(response);
        }
    }
}
