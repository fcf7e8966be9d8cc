/*
 * Receives Firebase Cloud Messaging tokens and notifications. A new token is posted to the server
 * only after the app has an auth token, and it is cached in default shared preferences once the
 * server accepts it, so an unchanged token is not sent again. A notification with a "url" data key
 * opens a dialog activity carrying all data keys, and one whose "mall_id" matches the selected
 * mall broadcasts "MESSAGE_PUSHED".
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import android.content.Intent;

import com.aeonmall.shopping_app.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import app.http.HttpRequest;
import app.http.HttpResponse;

///
/// FCM(Firebase メッセージングサービス)
///
public class FcmMessageService extends FirebaseMessagingService {

    ///
    /// トークン登録を行う
    ///
    ///     API成功時、トークンを保存
    ///
    public static void registerToken(final Context context, final String token) {
        if (token == null) {
            return;
        }
        String prefToken = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("api.FCM_TOKEN", null);
        // The cached token is written only after a successful post, so after a failure the same
        // token is sent again on the next call.
        if (token.equals(prefToken)) {
            // トークンの変更なし
            return;
        }

        CmsApi.postFcmToken(context, token, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // Nothing is saved on failure, leaving the old cache in place.
                if (Objects.requireNonNull(response).isSuccess()) {
                    // 登録成功
                    android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api.FCM_TOKEN", token).apply();
                }
            }
        }, true);
    }


    ///
    /// FirebaseMessagingService 実装
    ///

    @Override
    public void onNewToken(String token) {
        // アプリの認証後のみトークンを処理する
        if (android.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("api.auth.TOKEN", null) != null) {
            // Before authentication the new token is dropped; it is sent only when registerToken
            // is called again with it.
            registerToken(this, token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages carry no notification, so they neither show a dialog nor send the
        // broadcast.
        if (notification == null) {
            return;
        }

        String title = notification.getTitle();
        String body = notification.getBody();

        // 画面にメッセージ表示
        if (title == null) {
            // The app name stands in for a missing title; a missing body stays null.
            title = getString(R.string.app_name);
        }

        // データ部 (予約済みのキーを除く)
        Map<String, String> data = remoteMessage.getData();
        // Only messages with a "url" key open the dialog; others only go through the mall check
        // below.
        if (data.containsKey("url")) {

            // ダイアログを表示
            Intent intent = new Intent(this, ShowDialogActivity.class);
            // A service has no activity task, so starting an activity from here needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", title);
            intent.putExtra("body", body);

            // Data entries are added after title and body, so a data key named "title" or "body"
            // replaces those extras.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }

            this.startActivity(intent);
        }

        // 対象のモールID一致判定
        if (data.containsKey("mall_id")) {
            String mallId = data.get("mall_id");

            if (mallId != null) {
                try {
                    int targetMallId = Integer.parseInt(mallId);
                    // The selected mall id defaults to -1, so with no mall selected only a mall_id
                    // of "-1" matches.
                    int currentMallId = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1);

                    // The broadcast carries no extras; receivers only learn that a message for the
                    // current mall arrived.
                    if (targetMallId == currentMallId) {
                        // 更新
                        Intent intent = new Intent("MESSAGE_PUSHED");
                        this.sendBroadcast(intent);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }
}
