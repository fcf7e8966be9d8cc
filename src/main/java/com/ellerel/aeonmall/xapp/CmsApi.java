/*
 * Wraps the CMS REST endpoints in static methods and adds helpers for loading and decoding images.
 * Almost every endpoint method follows one pattern: it reads the stored bearer token through
 * authHeaders, builds an HttpRequest from a request-kind number, a URL under API_URI and an
 * optional list of NameValuePair parameters, attaches the headers with addParams and then calls
 * execute. The caller's callback is wrapped in an endpoint-specific AuthRetry callback, which also
 * receives the retry flag, the context and every argument the call was built from. postCredentials
 * and getDensity skip that wrapper, and getDensity sends no headers at all. The only state shared
 * between calls is the token and device UUID in default SharedPreferences, plus the ImageCache
 * singleton used by loadImage. loadImage either answers from that cache or queues an OkHttp
 * download handled by ImageLoadCallback, while decodeSampledBitmap downsamples image bytes and
 * undoes their Exif orientation.
 */
package com.ellerel.aeonmall.xapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.ellerel.aeonmall.xapp.models.ProfileData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.NameValuePair;
import android.preference.PreferenceManager;
import app.ui.ApiTokenSaveCallback;
import app.util.DateUtils;
import app.util.ImageCache;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * CMS APIコール
 */
public class CmsApi {
    /**
     * Sent as app_type only on the four mall listing requests: by region, keyword search, closest
     * and favorites. Other endpoints leave it out.
     */
    public static final String APP_TYPE = "1";
    /**
     * The default page size, stored as the string "30" so it can go straight into a NameValuePair.
     * The closest-mall request sends "3" instead, and the lucky-bag favorites and
     * shops-by-category requests send "99999".
     */
    public static final String PER_PAGE = Integer.toString(30);

    /**
     * Read once at class initialisation from the system property app.cms, falling back to the
     * built-in host, with /api/v1.6 appended. The field is public and not final, and each method
     * reads it when called, so a later assignment changes every URL built after it. Many methods
     * put this value into a String.format pattern, so a percent sign in the base URI would be read
     * as a format specifier.
     */
    public static String API_URI = System.getProperty("app.cms", "https://cms.retail-center.example") + "/api/v1.6";
    /**
     * Sent as the X-MOBILE-APP header by authHeaders and by postCredentials. getDensity is the
     * only request in this class that omits it.
     */
    private static final String USER_TOKEN = "YOUR_MOBILE_APP_KEY";

    /**
     * Reads the token from default shared preferences under api.auth.TOKEN on every call, not
     * once. A token saved after a credentials call is therefore picked up by the next request
     * without any other step. Each call returns a new HashMap, so a caller that changes the map
     * does not affect other requests.
     */
    public static Map<String, String> authHeaders(Context context) {
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("api.auth.TOKEN", null);
        final Map<String, String> headers = new HashMap<>();
        headers.put("X-MOBILE-APP", USER_TOKEN);
        // With no stored token, the Authorization value is "Bearer " with nothing after it, and
        // the header is still sent rather than dropped.
        headers.put("Authorization", "Bearer " + ((token == null)? "" : token));
        return headers;
    }

    /**
     * クレデンシャルを取得 (/credentials)
     */
    public static void postCredentials(Context context, final HttpRequest.ResponseCallback callback) {
        // This is the same preference key that postHandoverWithCode reads. If it was never
        // written, the lookup yields null, and that null is handed to NameValuePair as device_id
        // without any check.
        String uuid = PreferenceManager.getDefaultSharedPreferences(context).getString("setting.term.UUID", null);
        final Map<String, String> headers = new HashMap<>();
        headers.put("X-MOBILE-APP", USER_TOKEN);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("device_id", uuid));
        // Uses request kind 0 with a parameter list, the same constructor form as the list fetches
        // below.
        HttpRequest request = new HttpRequest(0, API_URI + "/credentials", params, callback);
        // The headers go to addParams, as in the other calls, and also into
        // request.requestData.headers.
        request.addParams(headers);
        request.requestData.headers.putAll(headers);
        request.execute(new File[0]);
    }

    /**
     * プロフィール情報を取得 (/self)
     */
    public static void getSelf(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        // The headers are built before the request object. Every method in this class keeps that
        // order, so the token used is always the one stored when the method is called.
        final Map<String, String> headers = authHeaders(context);
        // The only inputs here are the context and the callback, so AuthRetrySelfCallback is built
        // from just the retry flag, the context and the callback.
        HttpRequest request = new HttpRequest(0, API_URI + "/self", new AuthRetrySelfCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }


    /**
     * プロフィールを登録/更新 (/self)
     */
    public static void updateSelfProfile(Context context, ProfileData profileData, final boolean startUpdate, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        // Every field except birthday is added whenever profileData exists. That means the
        // nickname, prefecture, height and weight are resent even if the caller changed only one
        // of them.
        if (profileData != null) {
            Date birthday = profileData.getBirthday();
            if (birthday != null) {
                // Formatting is delegated to DateUtils.formatDate here.
                // postSelfBirthdayGender builds its own year-month string instead.
                params.add(new NameValuePair("birthday_month", DateUtils.formatDate("yyyy-MM", birthday.getTime())));
            }
            int gender = profileData.getGender();
            // A gender of 0 is sent as an empty string, while any other value is sent as its
            // digits; for example 2 becomes "2". postSelfBirthdayGender, by contrast, always sends
            // the digits.
            params.add(new NameValuePair("gender", gender != 0 ? Integer.toString(gender) : ""));
            params.add(new NameValuePair("nickname", profileData.getNickname()));
            // prefecture_id is always included, so a profile whose prefecture is 0 sends "0"
            // rather than leaving the field out.
            params.add(new NameValuePair("prefecture_id", Integer.toString(profileData.getPrefectureId())));
            // Height and weight are sent with one decimal place using a dot as the decimal mark.
            // For example, 170.26 becomes "170.3".
            params.add(new NameValuePair("height", String.format(Locale.US, "%.1f", profileData.getHeight())));
            params.add(new NameValuePair("weight", String.format(Locale.US, "%.1f", profileData.getWeight())));
        }
        // startUpdate puts mallwalking_start=1 directly in the URL, so it travels in the query
        // string no matter how HttpRequest sends the parameter list. profileData and startUpdate
        // are both handed to the wrapper along with retry and context.
        HttpRequest request = new HttpRequest(4, API_URI + "/self" + (startUpdate ? "?mallwalking_start=1" : ""), params,
                new AuthRetryUpdateSelfProfileCallback(retry, context, profileData, startUpdate, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }


    /**
     * 端末のFCMトークンを設定 (/self)
     */
    public static void postFcmToken(Context context, String fcmToken, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("fcm_token", fcmToken));
        // The wrapper receives the token string itself, not a copy of the parameter list.
        HttpRequest request = new HttpRequest(4, API_URI + "/self", params,
                new AuthRetryPostFcmTokenCallback(retry, context, fcmToken, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }


    /**
     * 誕生月・性別を設定 (/self)
     */
    public static void postSelfBirthdayGender(Context context, int gender, int selectedYear, int selectedMonth, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("birthday_month",
                String.format(Locale.getDefault(), "%04d-%02d", selectedYear, selectedMonth + 1)));
        // gender goes out as digits even when it is 0, so "0" is sent here, whereas
        // updateSelfProfile would send an empty string.
        params.add(new NameValuePair("gender", Integer.toString(gender)));
        HttpRequest request = new HttpRequest(4, API_URI + "/self", params,
                new AuthRetryPostSelfBirthdayGenderCallback(retry, context, gender, selectedYear, selectedMonth, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }


    /**
     * 利用規約の一覧を取得 (/terms)
     */
    public static void getTerms(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/terms", new AuthRetryTermsCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 利用規約を送信 (/terms/{term_id})
     */
    public static void postTermAgreement(Context context, int id, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        // API_URI is concatenated into the pattern before formatting, so the id is the only
        // argument formatted. For example, id 3 yields a URL ending in /terms/3.
        final String url = String.format(Locale.getDefault(), API_URI + "/terms/%d", id);
        HttpRequest request = new HttpRequest(1, url, new AuthRetryPostTermAgreementCallback(retry, context, id, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 引き継ぎを登録 (/self/handover)
     */
    public static void postSelfHandover(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(1, API_URI + "/self/handover", new AuthRetryPostSelfHandoverCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 引き継ぎを解除 (/self/handover)
     */
    public static void deleteSelfHandover(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(3, API_URI + "/self/handover", new AuthRetryDeleteSelfHandoverCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * ユーザーのDisplay IDを確認 (/self/check_user_display_id)
     */
    public static void postCheckUserDisplayId(Context context, String userDisplayId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("display_id", userDisplayId));
        HttpRequest request = new HttpRequest(1, API_URI + "/self/check_user_display_id", params,
                new AuthRetryPostCheckUserDisplayIdCallback(retry, context, userDisplayId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * Display IDとコードを指定して引き継ぐ (/self/handover)
     */
    public static void postHandoverWithCode(Context context, String displayId, String code, HttpRequest.ResponseCallback callback, boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("device_id", PreferenceManager.getDefaultSharedPreferences(context).getString("setting.term.UUID", null)));
        params.add(new NameValuePair("display_id", displayId));
        params.add(new NameValuePair("code", code));
        HttpRequest request = new HttpRequest(4, API_URI + "/self/handover", params,
                new AuthRetryPostHandoverWithCodeCallback(retry, context, displayId, code, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * WAONとモールを紐づけ (/self/waon/link_with_mall)
     */
    public static void postWaonLinkWithMall(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        // mallId is passed to NameValuePair as an int, as the campaign_id and
        // include_campaign_code pairs elsewhere also are. The single-element list is copied into
        // an ArrayList rather than handed over as the fixed singleton.
        final List<NameValuePair> nvp = new ArrayList<>(Collections.singletonList(new NameValuePair("mall_id", mallId)));
        HttpRequest request = new HttpRequest(1, API_URI + "/self/waon/link_with_mall", nvp, new AuthRetryPostWaonLinkWithMallCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * WAONとモールの紐づけを解除 (/self/waon/link_with_mall)
     */
    public static void deleteWaonLink(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(3, API_URI + "/self/waon/link_with_mall", new AuthRetryDeleteWaonLinkCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 地域を指定してモール一覧を取得 (/malls/)
     */
    public static void getMallsByRegion(Context context, final int regionId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("app_type", APP_TYPE));
        params.add(new NameValuePair("per_page", PER_PAGE));
        params.add(new NameValuePair("region_id", Integer.toString(regionId)));
        HttpRequest request = new HttpRequest(0, API_URI + "/malls/", params, new AuthRetryMallsByRegionCallback(retry, context, regionId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * キーワードでモールを検索 (/malls/)
     */
    public static void searchMalls(Context context, final String keywords, final int page, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("app_type", APP_TYPE));
        params.add(new NameValuePair("per_page", Integer.toString(page)));
        if (keywords != null) {
            params.add(new NameValuePair("keywords", keywords));
        }
        HttpRequest request = new HttpRequest(0, API_URI + "/malls/", params, new AuthRetrySearchMallsCallback(retry, context, keywords, page, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 現在地から近いモールを取得。最大３件 (/malls/closest)
     */
    public static void getClosestMalls(Context context, double lat, double lng, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("app_type", APP_TYPE));
        params.add(new NameValuePair("lat", String.format(Locale.US, "%.9f", lat)));
        params.add(new NameValuePair("lng", String.format(Locale.US, "%.9f", lng)));
        params.add(new NameValuePair("per_page", "3"));
        HttpRequest request = new HttpRequest(0, API_URI + "/malls/closest", params,
                new AuthRetryClosestMallsCallback(retry, context, lat, lng, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールをお気に入りから削除 (/malls/{mall_id}/favorite)
     */
    public static void deleteMallFavorite(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = API_URI + "/malls/" + mallId + "/favorite";
        HttpRequest request = new HttpRequest(3, url, new AuthRetryDeleteMallFavoriteCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールをお気に入りに追加 (/malls/{mall_id}/favorite)
     */
    public static void postMallFavorite(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = API_URI + "/malls/" + mallId + "/favorite";
        HttpRequest request = new HttpRequest(1, url, new AuthRetryPostMallFavoriteCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * お気に入りのモール一覧を取得 (/malls/favorites)
     */
    public static void getFavoriteMalls(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("app_type", APP_TYPE));
        params.add(new NameValuePair("per_page", PER_PAGE));
        HttpRequest request = new HttpRequest(0, API_URI + "/malls/favorites", params, new AuthRetryFavoriteMallsCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }


    /**
     * モール詳細を取得 (/malls/{mall_id})
     */
    public static void getMall(Context context, int mallId, HttpRequest.ResponseCallback callback, boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/malls/" + mallId, new AuthRetryMallCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールを指定してクーポン一覧を取得 (/malls/{mall_id}/coupons)
     */
    public static void getCoupons(Context context, int mallId, boolean favoritesOnly, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));

        String url = API_URI + "/malls/%d";
        if (favoritesOnly) {
            url += "/coupons/favorites";
        } else {
            url += "/coupons";
        }
        // favoritesOnly is passed to the wrapper as well, so it knows which of the two paths was
        // used.
        HttpRequest request = new HttpRequest(0, String.format(Locale.getDefault(), url, mallId), params, new AuthRetryCouponsCallback(retry, context, mallId, favoritesOnly, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * ショップを絞り込んでクーポン一覧を取得 (/malls/{mall_id}/coupons)
     */
    public static void getCouponsByShop(Context context, int mallId, int shopId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        params.add(new NameValuePair("shop_id", Integer.toString(shopId)));
        HttpRequest request = new HttpRequest(0, String.format(Locale.getDefault(), API_URI + "/malls/%d/coupons", mallId), params, new AuthRetryCouponsByShopCallback(retry, context, mallId, shopId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * クーポン詳細を取得 (/malls/{mall_id}/coupons/{coupon_id})
     */
    public static void getCoupon(Context context, int mallId, int couponId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, String.format(Locale.getDefault(), API_URI + "/malls/%d/coupons/%d", mallId, couponId),
                new AuthRetryCouponCallback(retry, context, mallId, couponId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * クーポンをお気に入りから削除 (/malls/{mall_id}/coupons/{coupon_id}/favorite)
     */
    public static void deleteCouponFavorite(Context context, int mallId, int couponId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/coupons/%d/favorite", mallId, couponId);
        HttpRequest request = new HttpRequest(3, url, new AuthRetryDeleteCouponFavoriteCallback(retry, context, mallId, couponId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * クーポンをお気に入りに追加 (/malls/{mall_id}/coupons/{coupon_id}/favorite)
     */
    public static void postCouponFavorite(Context context, int mallId, int couponId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/coupons/%d/favorite", mallId, couponId);
        HttpRequest request = new HttpRequest(1, url, new AuthRetryPostCouponFavoriteCallback(retry, context, mallId, couponId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * クーポンを使用済にする (/malls/{mall_id}/coupons/{coupon_id}/finish)
     */
    public static void postCouponFinish(Context context, int mallId, int couponId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/coupons/%d/finish", mallId, couponId);
        HttpRequest request = new HttpRequest(4, url, new AuthRetryPostCouponFinishCallback(retry, context, mallId, couponId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * クーポンを使う (/malls/{mall_id}/coupons/{coupon_id}/use)
     */
    public static void postCouponUse(Context context, int mallId, int couponId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/coupons/%d/use", mallId, couponId);
        HttpRequest request = new HttpRequest(4, url, new AuthRetryPostCouponUseCallback(retry, context, mallId, couponId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * キャンペーンのコードの有効性をチェック (/malls/{mall_id}/campaigns/{campaign_id}/code_check)
     */
    public static void postCampaignCodeCheck(Context context, int mallId, int campaignId, String code, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("code", code));

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/campaigns/%d/code_check", mallId, campaignId);
        HttpRequest request = new HttpRequest(1, url, params, new AuthRetryPostCampaignCodeCheckCallback(retry, context, mallId, campaignId, code, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * クーポンタグ一覧を取得 (/malls/{mall_id}/coupon_tags/all)
     */
    public static void getCouponTags(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/coupon_tags/all", mallId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryCouponTagsCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールを指定して商品交換券一覧を取得 (/malls/{mall_id}/exchange_tickets)
     */
    public static void getExchangeTickets(Context context, int mallId, String status, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        if (status != null) {
            params.add(new NameValuePair("ongoing_status", status));
        }
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/exchange_tickets", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryExchangeTicketsCallback(retry, context, mallId, status, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 商品交換券詳細を取得 (/malls/{mall_id}/exchange_tickets/{exchange_ticket_id})
     */
    public static void getExchangeTicket(Context context, int mallId, int exchangeTicketId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params;
        if (campaignId >= 1) {
            params = new ArrayList<>();
            params.add(new NameValuePair("campaign_id", campaignId));
        } else {
            params = null;
        }
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/exchange_tickets/%d", mallId, exchangeTicketId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryExchangeTicketCallback(retry, context, mallId, exchangeTicketId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 商品交換券を取得 (/malls/{mall_id}/exchange_tickets/{exchange_ticket_id}/take)
     */
    public static void postExchangeTicketTake(Context context, int mallId, int exchangeTicketId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/exchange_tickets/%d/take", mallId, exchangeTicketId);
        // The null passed as the parameter list is explicit; the request carries only the ids in
        // its path.
        HttpRequest request = new HttpRequest(1, url, null, new AuthRetryExchangeTicketTakeCallback(retry, context, mallId, exchangeTicketId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 商品交換券を使用済にする (/malls/{mall_id}/exchange_tickets/{exchange_ticket_id}/finish)
     */
    public static void postExchangeTicketFinish(Context context, int mallId, int exchangeTicketId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/exchange_tickets/%d/finish", mallId, exchangeTicketId);
        // Uses request kind 4 with no parameters, where the take call above uses kind 1.
        HttpRequest request = new HttpRequest(4, url, null, new AuthRetryExchangeTicketFinishCallback(retry, context, mallId, exchangeTicketId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * ショップを指定して商品交換券一覧を取得 (/malls/{mall_id}/shops/{shop_id}/exchange_tickets)
     */
    public static void getShopExchangeTickets(Context context, int mallId, int shopId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        if (campaignId > 0) {
            params.add(new NameValuePair("campaign_id", Integer.toString(campaignId)));
        }
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shops/%d/exchange_tickets", mallId, shopId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryShopExchangeTicketsCallback(retry, context, mallId, shopId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールを指定してお得券一覧を取得 (/malls/{mall_id}/gift_certificates)
     */
    public static void getGiftCertificates(Context context, int mallId, String status, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        if ("now".equals(status)) {
            params.add(new NameValuePair("using_at", "now"));
        }
        HttpRequest request = new HttpRequest(0, String.format(Locale.getDefault(), API_URI + "/malls/%d/gift_certificates", mallId), params,
                new AuthRetryGiftCertificatesCallback(retry, context, mallId, status, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * お得券詳細を取得 (/malls/{mall_id}/gift_certificates/{gift_certificate_id})
     */
    public static void getGiftCertificate(Context context, int mallId, int giftId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, String.format(Locale.getDefault(), API_URI + "/malls/%d/gift_certificates/%d", mallId, giftId),
                new AuthRetryGiftCertificateCallback(retry, context, mallId, giftId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * お得券を使う (/malls/{mall_id}/gift_certificates/{gift_certificate_id}/use)
     */
    public static void postGiftCertificateUse(Context context, int mallId, int giftId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/gift_certificates/%d/use", mallId, giftId);
        HttpRequest request = new HttpRequest(4, url, new AuthRetryPostGiftCertificateUseCallback(retry, context, mallId, giftId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * お得券を使用済にする (/malls/{mall_id}/gift_certificates/{gift_certificate_id}/finish)
     */
    public static void postGiftCertificateFinish(Context context, int mallId, int giftId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/gift_certificates/%d/finish", mallId, giftId);
        HttpRequest request = new HttpRequest(4, url, new AuthRetryPostGiftCertificateFinishCallback(retry, context, mallId, giftId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールのプロモーションメッセージ一覧を取得 (/malls/{mall_id}/promotion_messages)
     */
    public static void getPromotionMessages(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/promotion_messages", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryPromotionMessagesCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールでのイベント情報一覧を取得 (/malls/{mall_id}/event_announcements)
     */
    public static void getEventAnnouncements(Context context, int mallId, String status, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        if (status != null) {
            params.add(new NameValuePair("ongoing_status", status));
        }

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/event_announcements", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryEventAnnouncementsCallback(retry, context, mallId, status, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * イベント情報詳細を取得 (/malls/{mall_id}/event_announcements/{event_announcement_id})
     */
    public static void getEventAnnouncement(Context context, int mallId, int anouncementId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/event_announcements/%d", mallId, anouncementId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryEventAnnouncementCallback(retry, context, mallId, anouncementId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * キャンペーンからのクーポン一覧を取得 (/malls/{mall_id}/announcement_campaigns/{campaign_id}/coupons)
     */
    public static void getAnnouncementCampaignCoupons(Context context, int mallId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/announcement_campaigns/%d/coupons", mallId, campaignId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryAnnouncementCampaignCouponsCallback(retry, context, mallId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * キャンペーン一覧を取得 (/malls/{mall_id}/campaigns)
     */
    public static void getCampaigns(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        params.add(new NameValuePair("include_campaign_code", 1));
        params.add(new NameValuePair("include_campaign_names", "poll"));

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/campaigns", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryCampaignsCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * キャンペーン情報詳細を取得 (/malls/{mall_id}/campaigns/{campaign_id})
     */
    public static void getCampaign(Context context, int mallId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/campaigns/%d", mallId, campaignId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryCampaignCallback(retry, context, mallId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * コードキャンペーンのコードでクーポンを取得 (/malls/{mall_id}/code_campaigns/{campaign_id}/take_for_coupon)
     */
    public static void postCodeCampaignTakeForCoupon(Context context, int mallId, int campaignId, String code, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("code", code));

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/code_campaigns/%d/take_for_coupon", mallId, campaignId);
        HttpRequest request = new HttpRequest(1, url, params, new AuthRetryPostCodeCampaignTakeForCouponCallback(retry, context, mallId, campaignId, code, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * コードキャンペーンのコードで取得 (/malls/{mall_id}/code_campaigns/{campaign_id}/take)
     */
    public static void postCodeCampaignTake(Context context, int mallId, int campaignId, String code, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("code", code));

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/code_campaigns/%d/take", mallId, campaignId);
        HttpRequest request = new HttpRequest(1, url, params, new AuthRetryPostCodeCampaignTakeCallback(retry, context, mallId, campaignId, code, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * アンケートキャンペーン回答結果画面の情報を取得 (/malls/{mall_id}/poll_campaigns/{campaign_id}/result)
     */
    public static void getPollResult(Context context, int mallId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/poll_campaigns/%d/result", mallId, campaignId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryPollResultCallback(retry, context, mallId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * アンケートキャンペーン回答完了する (/malls/{mall_id}/poll_campaigns/{campaign_id}/finish)
     */
    public static void postPollFinish(Context context, int mallId, int campaignId, byte[] json, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/poll_campaigns/%d/finish", mallId, campaignId);
        HttpRequest request = new HttpRequest(1, url, new AuthRetryPostPollFinishCallback(retry, context, mallId, campaignId, json, callback));
        request.setBody("application/json", json);
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * スタンプカードのキャンペーン情報詳細を取得 (/malls/{mall_id}/stamp_card_campaigns/{campaign_id})
     */
    public static void getStampCardCampaign(Context context, int mallId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/stamp_card_campaigns/%d", mallId, campaignId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryStampCardCampaignCallback(retry, context, mallId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * スタンプカードにqr_codeのstampを押す (/malls/{mall_id}/stamp_card_campaigns/{campaign_id}/qr_stamp/{qr_code})
     */
    public static void postStampCardQrStamp(Context context, int mallId, int campaignId, String qrCode, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/stamp_card_campaigns/%d/qr_stamp/%s", mallId, campaignId, qrCode);
        HttpRequest request = new HttpRequest(1, url, new AuthRetryPostStampCardQrStampCallback(retry, context, mallId, campaignId, qrCode, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * LuckyBagの商品交換券一覧を取得 (/malls/{mall_id}/lucky_bag_campaigns/{campaign_id}/exchange_tickets)
     */
    public static void getLuckyBagExchangeTickets(Context context, int mallId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/lucky_bag_campaigns/%d/exchange_tickets", mallId, campaignId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryLuckyBagExchangeTicketsCallback(retry, context, mallId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * LuckyBagをお気に入りから削除 (/malls/{mall_id}/lucky_bag_campaigns/{campaign_id}/exchange_tickets/{exchange_ticket_id}/favorite)
     */
    public static void deleteLuckyBagExchangeTicketFavorite(Context context, int mallId, int campaignId, int exchangeTicketId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/lucky_bag_campaigns/%d/exchange_tickets/%d/favorite", mallId, campaignId, exchangeTicketId);
        // The three ids are formatted into the path and an explicit null parameter list is passed.
        // postLuckyBagExchangeTicketFavorite builds the same URL with request kind 1.
        HttpRequest request = new HttpRequest(3, url, null, new AuthRetryLuckyBagExchangeTicketFavoriteDeleteCallback(retry, context, mallId, campaignId, exchangeTicketId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * LuckyBagをお気に入りに追加 (/malls/{mall_id}/lucky_bag_campaigns/{campaign_id}/exchange_tickets/{exchange_ticket_id}/favorite)
     */
    public static void postLuckyBagExchangeTicketFavorite(Context context, int mallId, int campaignId, int exchangeTicketId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/lucky_bag_campaigns/%d/exchange_tickets/%d/favorite", mallId, campaignId, exchangeTicketId);
        HttpRequest request = new HttpRequest(1, url, null, new AuthRetryLuckyBagExchangeTicketFavoriteCallback(retry, context, mallId, campaignId, exchangeTicketId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * LuckyBagお気に入り一覧を取得 (/malls/{mall_id}/lucky_bag_campaigns/exchange_tickets/favorites)
     */
    public static void getFavoriteLuckyBagExchangeTickets(Context context, int mallId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", "99999"));
        params.add(new NameValuePair("campaign_id", campaignId));
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/lucky_bag_campaigns/exchange_tickets/favorites", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryLuckyBagExchangeTicketFavoritesCallback(retry, context, mallId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * すべての業態を取得 (/malls/{mall_id}/business_hour_groups)
     */
    public static void getBusinessHourGroups(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = API_URI + "/malls/" + mallId + "/business_hour_groups";
        HttpRequest request = new HttpRequest(0, url, new AuthRetryBusinessHourGroupsCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールの施設一覧を取得 (/malls/{mall_id}/facilities)
     */
    public static void getFacilities(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/facilities", mallId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryFacilitiesCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 施設詳細を取得 (/malls/{mall_id}/facilities/{facility_id})
     */
    public static void getFacility(Context context, int mallId, int facilityId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/facilities/%d", mallId, facilityId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryFacilityCallback(retry, context, mallId, facilityId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールのショップ一覧を取得 (/malls/{mall_id}/shops)
     */
    public static void getShops(Context context, int mallId, int categoryId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        if (categoryId >= 0) {
            params.add(new NameValuePair("category_id", Integer.toString(categoryId)));
        }
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shops", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryShopsByCategoryCallback(retry, context, mallId, categoryId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * キーワードでショップを検索 (/malls/{mall_id}/shops)
     */
    public static void searchShops(Context context, int mallId, String keywords, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        if (keywords != null) {
            params.add(new NameValuePair("keywords", keywords));
        }
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shops", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetrySearchShopsCallback(retry, context, mallId, keywords, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * ショップ情報詳細を取得 (/malls/{mall_id}/shops/{shop_id})
     */
    public static void getShop(Context context, int mallId, int shopId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shops/%d", mallId, shopId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryShopCallback(retry, context, mallId, shopId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モール内のすべてのショップカテゴリを取得 (/malls/{mall_id}/shop_categories)
     */
    public static void getShopCategories(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shop_categories", mallId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryShopCategoriesCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * ショップをお気に入りから削除 (/malls/{mall_id}/shops/{shop_id}/favorite)
     */
    public static void deleteShopFavorite(Context context, int mallId, int shopId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shops/%d/favorite", mallId, shopId);
        HttpRequest request = new HttpRequest(3, url, new AuthRetryDeleteShopFavoriteCallback(retry, context, mallId, shopId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * ショップをお気に入りに追加 (/malls/{mall_id}/shops/{shop_id}/favorite)
     */
    public static void postShopFavorite(Context context, int mallId, int shopId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shops/%d/favorite", mallId, shopId);
        HttpRequest request = new HttpRequest(1, url, new AuthRetryPostShopFavoriteCallback(retry, context, mallId, shopId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * ショップお気に入り一覧を取得 (/malls/{mall_id}/shops/favorites)
     */
    public static void getFavoriteShops(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shops/favorites", mallId);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryFavoriteShopsCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モール内のお知らせ一覧を取得 (/malls/{mall_id}/shop_announcements)
     */
    public static void getMallShopAnnouncements(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shop_announcements", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryMallShopAnnouncementsCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * お知らせ詳細を取得 (/malls/{mall_id}/shop_announcements/{shop_announcement_id})
     */
    public static void getShopAnnouncement(Context context, int mallId, int shopAnnounceId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shop_announcements/%d", mallId, shopAnnounceId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryShopAnnouncementCallback(retry, context, mallId, shopAnnounceId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * ショップを絞り込んでお知らせ一覧を取得 (/malls/{mall_id}/shop_announcements)
     */
    public static void getShopAnnouncementsByShop(Context context, int mallId, int shopId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));
        params.add(new NameValuePair("shop_id", Integer.toString(shopId)));

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/shop_announcements", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryShopAnnouncementsByShopCallback(retry, context, mallId, shopId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールのイベント情報一覧を取得 (/malls/{mall_id}/entertainments)
     */
    public static void getEntertainments(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/entertainments", mallId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryEntertainmentsCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * イベント情報詳細を取得 (/malls/{mall_id}/entertainments/{entertainment_id})
     */
    public static void getEntertainment(Context context, int mallId, int entId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", PER_PAGE));

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/entertainments/%d", mallId, entId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryEntertainmentCallback(retry, context, mallId, entId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 設定情報を取得 (/malls/{mall_id}/mobile_app_setting)
     */
    public static void getMobileAppSetting(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/mobile_app_setting", mallId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryMobileAppSettingCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 即時抽選キャンペーンの抽選を行う (/malls/{mall_id}/instant_win_campaigns/{campaign_id}/draw)
     */
    public static void postInstantWinCampaignDraw(Context context, int mallId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/instant_win_campaigns/%d/draw", mallId, campaignId);
        HttpRequest request = new HttpRequest(4, url, new AuthRetryPostInstantWinCampaignDrawCallback(retry, context, mallId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 抽選結果取得 (/malls/{mall_id}/instant_win_campaigns/{campaign_id}/drawing)
     */
    public static void getInstantWinCampaignDrawing(Context context, int mallId, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/instant_win_campaigns/%d/drawing", mallId, campaignId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryInstantWinCampaignDrawingCallback(retry, context, mallId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 対象モールのインフォメーションを取得 (/malls/{mall_id}/information)
     */
    public static void getMallInformation(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/information", mallId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryMallInformationCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 対象モールのインフォメーションを既読にする (/malls/{mall_id}/information/read)
     */
    public static void postMallInformationRead(Context context, int mallId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/information/read", mallId);
        HttpRequest request = new HttpRequest(1, url, new AuthRetryPostInformationReadCallback(retry, context, mallId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * FAQ一覧を取得 (/faqs)
     */
    public static void getFaqs(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/faqs", new AuthRetryFaqsCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * 指定URLを取得
     */
    public static void getUrl(Context context, String url, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryByUrlCallback(retry, context, url, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * アンケートを取得 (/questionnaires/{questionnaire_id})
     */
    public static void getQuestionnaire(Context context, int questionnaireId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        // Because this delegates to getUrl, its retries go through AuthRetryByUrlCallback, which
        // holds the fully built questionnaire URL.
        getUrl(context, String.format(Locale.getDefault(), API_URI + "/questionnaires/%d", questionnaireId), callback, retry);
    }

    /**
     * QRRallyのQR登録 (/mallwalking/qr_rally/{qr_rally_id}/qr/{code})
     */
    public static void postQrRallyQr(Context context, int qrRallyId, String code, byte[] json, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/mallwalking/qr_rally/%d/qr/%s", qrRallyId, code);
        HttpRequest request = new HttpRequest(1, url, new AuthRetryPostQrRallyQrCallback(retry, context, qrRallyId, code, json, callback));
        request.setBody("application/json", json);
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * QRRallyの情報取得 (/mallwalking/qr_rally/{qr_rally_id})
     */
    public static void getQrRally(Context context, int qrRallyId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/mallwalking/qr_rally/%d", qrRallyId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryQrRallyCallback(retry, context, qrRallyId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * バナー一覧を取得 (/banners)
     */
    public static void getBanners(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/banners", new AuthRetryBannersCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingのバナー一覧を取得 (/mallwalking_banners)
     */
    public static void getMallwalkingBanners(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/mallwalking_banners", new AuthRetryMallwalkingBannersCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingのキャンペーンを取得 (/mallwalking_campaigns/{campaign_id})
     */
    public static void getMallwalkingCampaign(Context context, int campaignId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/mallwalking_campaigns/%d", campaignId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryMallwalkingCampaignCallback(retry, context, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingの着せ替え画像を取得 (/mallwalking_change_images/current)
     */
    public static void getMallwalkingChangeImage(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/mallwalking_change_images/current", new AuthRetryMallwalkingChangeImageCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingの有効な抽選会を取得 (/mallwalking_instant_win_drawings)
     */
    public static void getInstantWinDrawings(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/mallwalking_instant_win_drawings", new AuthRetryInstantWinDrawingsCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingの抽選券獲得履歴を取得 (/mallwalking_instant_win_ticket_acquisition_logs)
     */
    public static void getInstantWinTicketAcquisitionLogs(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/mallwalking_instant_win_ticket_acquisition_logs", new AuthRetryInstantWinTicketAcquisitionLogsCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingの利用状況を取得 (/mallwalking_usages)
     */
    public static void getMallwalkingUsages(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/mallwalking_usages", new AuthRetryMallwalkingUsagesCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingの週間歩数ランキングを取得 (/mallwalking_weekly_walk_count_rankings)
     */
    public static void getWeeklyWalkCountRankings(Context context, Date date, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        long time = date != null ? date.getTime() : 0L;
        params.add(new NameValuePair("date", DateUtils.formatDate("yyyy-MM-dd", time)));
        HttpRequest request = new HttpRequest(0, API_URI + "/mallwalking_weekly_walk_count_rankings", params,
                new AuthRetryWeeklyWalkCountRankingsCallback(retry, context, date, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モール内チャレンジを開始 (/mallwalking_challenge_in_mall/start)
     */
    public static void postChallengeInMallStart(Context context, int mallId, Date date, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("mall_id", Integer.toString(mallId)));
        // The timestamp format is left to DateUtils.formatIsoDate. The start and complete calls
        // both send the mall id as a decimal string.
        params.add(new NameValuePair("started_at", DateUtils.formatIsoDate(date)));
        HttpRequest request = new HttpRequest(4, API_URI + "/mallwalking_challenge_in_mall/start", params,
                new AuthRetryPostChallengeInMallStartCallback(retry, context, mallId, date, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モール内チャレンジを完了 (/mallwalking_challenge_in_mall/complete)
     */
    public static void postChallengeInMallComplete(Context context, int mallId, Date date, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("mall_id", Integer.toString(mallId)));
        params.add(new NameValuePair("completed_at", DateUtils.formatIsoDate(date)));
        HttpRequest request = new HttpRequest(4, API_URI + "/mallwalking_challenge_in_mall/complete", params,
                new AuthRetryPostChallengeInMallCompleteCallback(retry, context, mallId, date, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * どこでもチャレンジを完了 (/mallwalking_challenge_in_anywhere/complete)
     */
    public static void postChallengeInAnywhereComplete(Context context, Date date, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("completed_at", DateUtils.formatIsoDate(date)));
        HttpRequest request = new HttpRequest(4, API_URI + "/mallwalking_challenge_in_anywhere/complete", params,
                new AuthRetryPostChallengeInAnywhereCompleteCallback(retry, context, date, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingの即時抽選の抽選券を取得 (/mallwalking_instant_wins/current)
     */
    public static void getInstantWinsCurrent(Context context, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        HttpRequest request = new HttpRequest(0, API_URI + "/mallwalking_instant_wins/current", new AuthRetryInstantWinsCurrentCallback(retry, context, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingの即時抽選を行う (/mallwalking_instant_wins/current/draw)
     */
    public static void postInstantWinsCurrentDraw(Context context, int ticketId, final HttpRequest.ResponseCallback callback, final boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        List<NameValuePair> params = null;
        // Only ticket ids 1 and 2 produce a ticket_id parameter. Any other value, such as 0 or 3,
        // sends a null parameter list, yet the wrapper still receives the given ticketId.
        if (ticketId >= 1 && ticketId <= 2) {
            params = new ArrayList<>();
            params.add(new NameValuePair("ticket_id", Integer.toString(ticketId)));
        }

        HttpRequest request = new HttpRequest(4, API_URI + "/mallwalking_instant_wins/current/draw", params,
                new AuthRetryPostInstantWinsCurrentDrawCallback(retry, context, ticketId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * モールの混雑度を取得 (/malls/{mall_id}/density_2)
     */
    public static void getDensity(String mallId, final HttpRequest.ResponseCallback callback) {
        // replace removes every "/v1.6" in API_URI, so with the default base the path starts at
        // /api/malls instead of /api/v1.6/malls.
        final String url = String.format(Locale.getDefault(), API_URI.replace("/v1.6","") + "/malls/%s/density_2", mallId);
        new HttpRequest(0, url, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        }).execute(new File[0]);
    }

    /**
     * Returns false for a null response, so callers can pass a result without checking it first.
     * Any status other than exactly 599 also yields false.
     */
    public static boolean isStatus599(HttpResponse response) {
        return response != null && response.statusCode == 599;
    }

    /**
     * LuckyBagの時に店舗絞り込みするためにショップをカテゴリーごとに取得
     * @param context   コンテキスト
     * @param mallId    モールID
     * @param campaignId キャンペーンID
     * @param callback  コールバック
     * @param retry     リトライの可否
     */
    public static void getLuckyBagShopsByCategory(Context context, int mallId, int campaignId, final HttpRequest.ResponseCallback callback, boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("per_page", "99999"));

        final String url = String.format(Locale.getDefault(), API_URI + "/malls/%d/lucky_bag_campaigns/%d/shops_by_category", mallId, campaignId);
        HttpRequest request = new HttpRequest(0, url, params, new AuthRetryLuckyBagShopsByCategoryCallback(retry, context, mallId, campaignId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * mallwalkingキャンペーンのイメージをダウンロード
     * @param context   コンテキスト
     * @param campaignId キャンペーンID
     * @param imageId   ダウンロードするイメージのID
     * @param callback  コールバック
     * @param retry     リトライの可否
     */
    public static void getCampaignImageDownload(Context context, int campaignId, int imageId, HttpRequest.ResponseCallback callback, boolean retry) {
        final Map<String, String> headers = authHeaders(context);
        final String url = String.format(Locale.getDefault(), API_URI + "/mallwalking_campaigns/%d/download_images/%d", campaignId, imageId);
        HttpRequest request = new HttpRequest(0, url, new AuthRetryCampaignImageDownloadCallback(retry, context, campaignId, imageId, callback));
        request.addParams(headers);
        request.execute(new File[0]);
    }

    /**
     * This is told of a failed image load. On an invalid URL, loadImage calls onError of a non-null
     * instance, as ImageLoadCallback does; InstantWinErrorHandler implements it.
     */
    public interface ImageFallback {
        /**
         * Called with the exception that stopped a load; loadImage passes the
         * IllegalArgumentException raised for a malformed URL.
         */
        void onError(Exception e);
    }

    /**
     * @param activity      コールバックで使用するActivity
     * @param imageView     結果セット先のImageView
     * @param url           リクエストURL
     * @param acceptor      セットするイメージを検証する
     * @param fallback      リクエストに失敗した場合の処理
     * @param fixResolution 読み込み前にimageViewの画像をクリアするか
     * @param useCache      キャッシュの利用
     * @param showErrToast  エラー表示の可否
     */
    public static void loadImage(final Activity activity, final ImageView imageView, String url, final Object param, final ImageValidator acceptor, final ImageFallback fallback, final boolean fixResolution, boolean useCache, final boolean showErrToast) {
        // With no view there is nothing to update, so the call returns without touching the cache
        // and without calling fallback.
        if (imageView == null) {
            return;
        }
        // A null or empty URL clears the view and returns. fallback is not called in this case.
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }

        if (useCache) {
            // The next line reads ImageCache.instance, so this depends on the ImageCache
            // constructor assigning that static field.
            if (ImageCache.instance == null) {
                new ImageCache();
            }
            Bitmap image = ImageCache.instance.get(url);
            // On a cache hit the bitmap is shown at once. fixResolution, acceptor and the network
            // are all skipped, so a cached image is never passed through acceptor here.
            if (image != null) {
                imageView.setImageBitmap(image);
                return;
            }
        }

        // Clearing happens only on the network path. Without it, the previous image stays visible
        // until the download replaces it.
        if (fixResolution) {
            imageView.setImageDrawable(null);
        }
        try {
            // OkHttp's Request.Builder.url throws IllegalArgumentException for a string that is
            // not an http or https URL. That is the exception the catch below handles.
            Request request = new Request.Builder().url(url).build();
            // The call is queued asynchronously on OkHttp's own dispatcher. Showing the result,
            // caching it, checking it with acceptor and param, and reporting errors are all left
            // to ImageLoadCallback.
            new OkHttpClient()
                    .newCall(request).enqueue(new ImageLoadCallback(showErrToast, imageView, useCache, url, activity, acceptor, param, fallback));
        } catch (IllegalArgumentException e) {
            // URLが不正な場合
            if (fallback != null) {
                // A non-null fallback is told through onError, as InstantWinErrorHandler expects.
                // With a null fallback, an invalid URL leaves the view as it is and reports
                // nothing. InstantWinErrorHandler posts it to the UI thread of its own activity,
                // not the activity passed to loadImage.
                fallback.onError(e);
            }
        }
    }

    /**
     * No param, acceptor or fallback; the view is cleared first, the cache is used, and no error
     * toast is shown.
     */
    public static void loadImageWithoutExtras(final Activity activity, final ImageView imageView, String url) {
        loadImage(activity, imageView, url, null, null, null, true, true, false);
    }

    /**
     * @param activity  コールバックで使用するActivity
     * @param imageView 結果セット先のImageView
     * @param url       リクエストURL
     */
    public static void loadImageDefault(final Activity activity, final ImageView imageView, String url, final Object param, final ImageValidator acceptor) {
        // Keeps param and acceptor, clears the view first, uses the cache and enables the error
        // toast. A load failure therefore goes only to the toast, not to a fallback.
        loadImage(activity, imageView, url, param, acceptor, null, true, true, true);
    }

    /**
     * Lets the caller turn the cache off; the view is always cleared first and errors show a
     * toast.
     */
    public static void loadImageCached(final Activity activity, final ImageView imageView, String url, boolean useCache) {
        loadImage(activity, imageView, url, null, null, null, true, useCache, true);
    }

    public interface ImageValidator {
        /**
         * Receives the param object given to loadImage; loadImage hands it and the validator to
         * ImageLoadCallback together.
         */
        boolean accepts(Object param);
    }

    /**
     * The same request as postCredentials, with the caller's callback wrapped in an
     * ApiTokenSaveCallback built from the same context.
     */
    public static void postCredentialsDefault(Context context, final HttpRequest.ResponseCallback callback) {
        postCredentials(context, new ApiTokenSaveCallback(context, callback));
    }

    /**
     * 最大1040pxに縮小してデコードし、Exifの向きに合わせて回転する
     */
    public static Bitmap decodeSampledBitmap(byte[] imageBin, int width, int height) {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels. For bytes
        // it cannot parse, both stay at -1.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageBin, 0, imageBin.length, opt);
        // Zero or negative bounds mean the 1040 default, and larger requested bounds are capped at
        // 1040 in each direction.
        if (width <= 0) {
            width = 1040;
        } else {
            width = Math.min(width, 1040);
        }
        if (height <= 0) {
            height = 1040;
        } else {
            height = Math.min(height, 1040);
        }
        // The smaller of the two integer ratios is used, and never less than 1. For example,
        // 4000x3000 against 1040x1040 gives ratios 3 and 2, so the factor is 2; 2000x2000 gives 1
        // and is decoded at full size. For undecodable bytes, -1 divided by 1040 is 0, which
        // clamps to 1.
        opt.inSampleSize = Math.max(1, Math.min(opt.outWidth / width, opt.outHeight / height));
        opt.inJustDecodeBounds = false;
        // The second pass decodes real pixels with the sample factor. BitmapFactory may round the
        // factor down to a power of two.
        Bitmap image = BitmapFactory.decodeByteArray(imageBin, 0, imageBin.length, opt);
        if (image != null) {
            int orientation = 0;
            // Exif is read from a fresh stream over the same bytes. Any failure, or a missing tag,
            // leaves orientation at 0, which skips every case below.
            try {
                try (final ByteArrayInputStream is = new ByteArrayInputStream(imageBin)) {
                    final ExifInterface exif = new ExifInterface(is);
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                }
            } catch (Exception ignored) {
            }

            Matrix invert = null;
            // ORIENTATION_NORMAL and 0 match no case, so invert stays null and the decoded bitmap
            // is returned unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    invert = new Matrix();
                    // A mirror without a pivot; createBitmap places the transformed pixels into a
                    // bitmap of the mapped size.
                    invert.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    invert = new Matrix();
                    // The rotations pivot around the bitmap centre. Each is combined with the
                    // filtered createBitmap below.
                    invert.setRotate(180, image.getWidth() * 0.5f, image.getHeight() * 0.5f);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    invert = new Matrix();
                    invert.setScale(1, -1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    invert = new Matrix();
                    invert.setRotate(90, image.getWidth() * 0.5f, image.getHeight() * 0.5f);
                    // Rotates first and then mirrors horizontally; the transverse case below does
                    // the same with 270 degrees.
                    invert.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    invert = new Matrix();
                    invert.setRotate(90, image.getWidth() * 0.5f, image.getHeight() * 0.5f);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    invert = new Matrix();
                    invert.setRotate(270, image.getWidth() * 0.5f, image.getHeight() * 0.5f);
                    invert.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    invert = new Matrix();
                    invert.setRotate(270, image.getWidth() * 0.5f, image.getHeight() * 0.5f);
                    break;
            }

            if (invert != null) {
                // A new bitmap is created with filtering on. The original is recycled only after
                // the copy exists, and every later use goes to the new bitmap.
                Bitmap bitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), invert, true);
                image.recycle();
                image = bitmap;
            }
        }

        return image;
    }

}
