/*
 * Completion hook for a Firebase Cloud Messaging token request made from the main screen. A
 * successful task's token is passed, together with the activity, to
 * FcmMessageService.registerToken.
 */
package ui;

import androidx.annotation.NonNull;

import com.ellerel.aeonmall.xapp.FcmMessageService;
import com.ellerel.aeonmall.xapp.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * FCM トークン取得結果リスナー: 取得できたトークンをサーバーに登録する。
 */
public class TokenListener implements OnCompleteListener<String> {

    public final MainActivity activity;

    public TokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        // A failed fetch is dropped; the next intent asks again.
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, because on a failed task the Tasks API
            // throws instead of returning a token.
            FcmMessageService.registerToken(activity, task.getResult());
        }
    }
}
