/*
 * Acts as the single entry object of a point-service SDK. The constructor checks the calling
 * thread and its inputs, parses the licence JSON, and builds the state every later call depends
 * on: the storage manager, the header set, the OkHttp-backed ApiClient and the log sender. Public
 * methods do one of two things. They open a page through showWaonPointWebView and
 * WaonPointWebviewActivity, or they read the stored credential and make a Bearer-token API call
 * whose result goes to a wrapped callback. Card authentication chains an app check, an optional
 * policy-page fetch, a card post and a token exchange that ends in saveCredential. Quit and
 * discontinue post to the server, delete the credential, then ask for token revocation.
 */
package jp.co.alnevan.waonpoint.wpsdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import com.cookpad.puree.Puree
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import jp.co.alnevan.waonpoint.wpsdk.activity.WaonPointWebviewActivity
import jp.co.alnevan.waonpoint.wpsdk.callback.AuthEventCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.PageEventCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.internal.InternalAuthEventCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.internal.InternalPageEventCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.internal.InternalWebApiCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.internal.SimpleApiRequestCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.internal.SimplePageEventCallback
import jp.co.alnevan.waonpoint.wpsdk.exception.WaonPointClientInitializeException
import jp.co.alnevan.waonpoint.wpsdk.model.ApiResponse
import jp.co.alnevan.waonpoint.wpsdk.model.AuthCardSummary
import jp.co.alnevan.waonpoint.wpsdk.model.BarcodeInfo
import jp.co.alnevan.waonpoint.wpsdk.model.DiscontinueResult
import jp.co.alnevan.waonpoint.wpsdk.model.PointGrantUseResponse
import jp.co.alnevan.waonpoint.wpsdk.model.PointInfo
import jp.co.alnevan.waonpoint.wpsdk.model.Type
import jp.co.alnevan.waonpoint.wpsdk.model.UserProperties
import jp.co.alnevan.waonpoint.wpsdk.model.internal.AppCheckResponse
import jp.co.alnevan.waonpoint.wpsdk.model.internal.CardAuthResponse
import jp.co.alnevan.waonpoint.wpsdk.model.internal.CardInfo
import jp.co.alnevan.waonpoint.wpsdk.model.internal.Credential
import jp.co.alnevan.waonpoint.wpsdk.model.internal.Licence
import jp.co.alnevan.waonpoint.wpsdk.model.internal.TokenResponse
import jp.co.alnevan.waonpoint.wpsdk.puree.LogUtil
import jp.co.alnevan.waonpoint.wpsdk.puree.PureeConfigurator
import jp.co.alnevan.waonpoint.wpsdk.puree.WaonPointPureeLog
import jp.co.alnevan.waonpoint.wpsdk.storage.Encrypter
import jp.co.alnevan.waonpoint.wpsdk.storage.WaonPointStorageManager
import jp.co.alnevan.waonpoint.wpsdk.web.ApiClient
import jp.co.alnevan.waonpoint.wpsdk.web.PkceHelper
import jp.co.alnevan.waonpoint.wpsdk.web.cookie.WpCookieJar
import jp.co.alnevan.waonpoint.wpsdk.web.interceptor.HttpHeaderWritingInterceptor
import jp.co.alnevan.waonpoint.wpsdk.web.request.ApiKeyHeader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * WAONポイントSDKのクライアントクラス.
 * このクラスからWAONポイント会員の認証やAPIへのリクエストを実行します.
 *
 */
class WaonPointClient @Throws(WaonPointClientInitializeException::class) @JvmOverloads constructor(
    context: Context,
    licenceData: String,
    private val clubOrgId: String,
    internal val clubOrgMemberId: String? = null
) {
    /**
     * Set by showWaonPointWebView just before the activity starts. Each launch replaces the
     * previous value, so only the latest caller's callback is held here.
     */
    internal var pageEventCallback: PageEventCallback? = null

    /** アプリケーションコンテキスト */
    private val appContext: Context = context.applicationContext

    /** json生成ツール */
    private val gson = Gson()

    /** アピジー基底パス */
    private val apigeeBasePath: String

    /** ApiFoundation基底パス */
    private val apiFoundationBasePath: String


    /** ライセンス情報 */
    private val licence: Licence

    /**
     * SDKで獲得したプロパティ情報を保存するマネージャ
     */
    internal val wpStorageManager: WaonPointStorageManager

    /**
     * APIへリクエストする際に付与する共通パラメータ
     */
    internal val apiKeyHeader: ApiKeyHeader

    /** HTTPクライアント */
    internal val apiClient: ApiClient


    /**
     * Steps run in a fixed order: base paths, then the thread and character checks, licence
     * parsing, storage, and finally the header set. The header needs licence.licPart and
     * licence.scope, and getHardWearId reads wpStorageManager, so those must already be assigned.
     * Any failed check throws WaonPointClientInitializeException before the wpClient assignment at
     * the end is reached.
     */
    init {

        // WAONポイント　APIのベースパスを設定します。
        apigeeBasePath = String.format(appContext.resources.getString(R.string.base_path_apigee), appContext.resources.getString(R.string.domain))
        // Each base path is a format string resource filled with the same domain resource as its
        // one argument.
        apiFoundationBasePath = String.format(appContext.resources.getString(R.string.base_path_api_foundation), appContext.resources.getString(R.string.domain))

        // Identifiers pass through LogUtil.mask before logging; clubOrgMemberId may be null at
        // this point.
        LogUtil.debug("init: club=" + LogUtil.mask(clubOrgId) + " member=" + LogUtil.mask(clubOrgMemberId))

        // メインスレッド以外で呼ばれた場合、例外をスローします。
        if (Thread.currentThread() != appContext.mainLooper.thread) {
            // Because the comparison is against the main looper's thread, construction from a
            // background thread fails before any storage, HTTP or log object is created.
            throw WaonPointClientInitializeException("call only from main thread")
        }

        // ライセンス情報、クラブ組織IDまたはクラブ組織会員IDに二バイト文字が含まれていた場合、例外をスローします。
        if (isContainTwoByteCharacter(licenceData) || isContainTwoByteCharacter(clubOrgId) || isContainTwoByteCharacter(clubOrgMemberId)) {
            // A null clubOrgMemberId passes this check, because isContainTwoByteCharacter returns
            // false for null.
            throw WaonPointClientInitializeException("parameter contain two byte character")
        }

        // ライセンスファイルのパースを実行します。
        licence = try {
            // Gson fills Licence from the JSON text, and the three required fields are then
            // checked. Any exception raised here, whether a JSON error or the null-field throw
            // below, is caught and rethrown with the same message. Callers therefore cannot tell a
            // syntax error from a missing field.
            gson.fromJson(licenceData, Licence::class.java)
                .also {
                    if (it.licPart == null || it.oauthData == null || it.scope == null) {
                        throw WaonPointClientInitializeException("licence file syntax error")
                    }
                }
        } catch (e: Exception) {
            throw WaonPointClientInitializeException("licence file syntax error")
        }

        // 共通パラメータはHttpリクエスト時に自動的にヘッダに追加します。
        val manager = WaonPointStorageManager(appContext, Encrypter(), clubOrgId, gson)
        // The manager is scoped by clubOrgId. It must be assigned before the builder below, since
        // getHardWearId reads this field.
        wpStorageManager = manager
        // This header object is passed to HttpHeaderWritingInterceptor for the client below.
        // updatePolicyAgreedDate later sets its policy date in place.
        apiKeyHeader = ApiKeyHeader.Builder()
            .license(licence.licPart)
            .sdkVersion(SDK_VERSION)
            .hardWareID(getHardWearId())
            .hardWareName(Build.MODEL)
            .clubOrgId(clubOrgId)
            .clubOrgMemberId(clubOrgMemberId)
            .scope(licence.scope)
            .policyAgreedDate(manager.loadPolicyAgreedDate(clubOrgMemberId))
            .build()
        val okhttp = OkHttpClient.Builder().apply {
            // Every request through this client, including the log posts configured below, goes
            // through the header interceptor and the SDK cookie jar.
            addInterceptor(HttpHeaderWritingInterceptor(apiKeyHeader))
            cookieJar(WpCookieJar())
            // Only the read timeout is raised, to 70 seconds; connect and write timeouts keep the
            // OkHttp defaults.
            readTimeout(70, TimeUnit.SECONDS)
        }.build()
        apiClient = ApiClient(okhttp, gson)

        // ログ送信用パラメータの設定
        val configurator = PureeConfigurator()
        // The configurator gets a sender lambda. Each log body is posted to the api_log path under
        // apiFoundationBasePath through the same ApiClient, with no extra headers or query, and
        // the outcome goes to the callback passed in.
        configurator.configure(
            context = appContext,
            clubOrgMemberId = clubOrgMemberId,
            waonPointStorageManager = wpStorageManager,
            hwid = getHardWearId()
        ) { body, callback ->
            apiClient.post(
                url = "$apiFoundationBasePath${appContext.resources.getString(R.string.api_log)}",
                headers = null,
                parameters = null,
                body = body,
                type = ApiClient.ResponseType.Response,
                callback = callback
            )
        }
        // Publishing this instance is the last step, so wpClient is only set once construction has
        // fully succeeded. Constructing a second client replaces it, and code that reads
        // wpClient.wpStorageManager then uses the newer instance.
        wpClient = this
    }

    /** 認証パラメータを保持する変数*/
    internal var authParam: WaonPointWebviewActivity.AuthCardParam? = null

    /**
     * WAONポイントのWebビューを表示します.
     *
     * @param callback  ページイベントのメソッドを実装したコールバック.
     * @param pageUrl   表示するWEBページのURL
     * @param params    WEBページのURLに付加するクエリ
     * @param ignoreAuthenticationFlag 認証の有無を判定するかどうかのフラグ(true:判定しない、false:判定する).
     * @param authParam 認証パラメータ
     */
    private fun showWaonPointWebView(callback: PageEventCallback, pageUrl: String? = null, params: Map<String, String>?=null, ignoreAuthenticationFlag:Boolean=false, authParam: WaonPointWebviewActivity.AuthCardParam? = null) {
        // 生成されていないhttpUrlが送られる場合がある為、パースし直す
        var url: String? = null
        // A given page URL is parsed and rebuilt with params added as encoded query parameters;
        // for example, a pair a to "1 2" becomes a=1%202. An unparseable URL makes the !! throw,
        // which the public callers catch and report as unhandled error.
        pageUrl?.also{
            val httpUrl = it.toHttpUrlOrNull()!!

            val builder = httpUrl.newBuilder()
            params?.forEach { param ->
                builder.addQueryParameter(param.key, param.value)
            }
            url = builder.build().toString()
        }

        // 認証が必要かどうかのフラグを取得します.
        var needAuthenticationFlag = false
        // The credential is read once per launch. A credential whose accessToken is null counts
        // the same as no credential in both branches below.
        val credential = wpStorageManager.loadCredential(clubOrgMemberId)

        // Cases: with no URL and a stored access token, the call fails with already have token.
        // With no URL and no token, the auth flow opens with the flag true. With a URL,
        // ignoreAuthenticationFlag false and no token, the flag is set true. showPolicy passes
        // ignoreAuthenticationFlag true, so its flag stays false even without a token.
        if (url == null) {
            // 認証フローを開始する場合
            if (credential?.accessToken != null) {
                callback.onFailure("already have token")
                return
            }
            needAuthenticationFlag = true
        } else {
            if(!ignoreAuthenticationFlag && (credential == null ||  credential.accessToken == null)){
                needAuthenticationFlag = true
            }
        }

        // ActivityとのコールバックのためSDK内から利用
        pageEventCallback = callback
        // Non-card launches pass null here, which clears any card parameters left from an earlier
        // authenticate call.
        this.authParam = authParam

        // The application context has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is
        // required to start an activity from it. The licence oauthData travels to the activity as
        // an extra.
        appContext.startActivity(Intent(appContext, WaonPointWebviewActivity::class.java)
            .putExtra("urlKey", url)
            .putExtra("needAuthenticationFlagKey", needAuthenticationFlag)
            .putExtra("oauthDataKey", licence.oauthData)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * カード情報を使って認証を行います.
     *
     * @param cardInfo  WAONアプリよりICカード認証情報取得UseCaseを使用して取得したWAONカードAPI ver 1.0形式の暗号化前の情報をJSON形式で設定します.
     * @param callback  認証時のイベントのメソッドを実装したコールバック.
     */
    fun authenticate(callback: AuthEventCallback, cardInfo: String) {
        // Card authentication goes ahead only if cardInfo parses to a valid CardInfo and no access
        // token is stored. It then asks the check_app endpoint for the app settings and continues
        // inside that response callback. Every failure returns through the wrapped callback.
        val callback = InternalAuthEventCallback(callback)
        try {
            LogUtil.debug("authenticate with cardInfo")
            // カード情報の妥当性を確認します。
            try {
                // A JsonSyntaxException and a parsed object whose isValid() is false give the same
                // invalid card info failure. The parsed object only serves this check; the raw
                // cardInfo string is what gets sent later.
                val companion = gson.fromJson(cardInfo, CardInfo::class.java)
                if (companion.isValid().not()) {
                    callback.onFailure("invalid card info.")
                    return
                }
            } catch (e: JsonSyntaxException) {
                callback.onFailure("invalid card info.")
                return
            }
            // トークンの有無を確認します。
            wpStorageManager.loadCredential(clubOrgMemberId)
                ?.also { credential ->
                    if (credential.accessToken != null) {
                        callback.onFailure("already have token")
                        return
                    }
                }

            // 認証前にアプリのチェックを行います。
            val url =
                "$apiFoundationBasePath${appContext.resources.getString(R.string.check_app)}"

            // If a smartPhoneManagementId is stored from an earlier credential, it is sent as a
            // query parameter. Otherwise params stays null and the request carries no query.
            val params = wpClient.wpStorageManager.loadCredential(apiKeyHeader.clubOrgMemberId)
                ?.smartPhoneManagementId
                ?.let { smartPhoneManagementId ->
                    mapOf("smartPhoneManagementId" to smartPhoneManagementId)
                }
            apiClient.get(url, null, params, ApiClient.ResponseType.AppCheckResponse,
                object : SimpleApiRequestCallback<AppCheckResponse>() {
                    override fun onSuccess(response: AppCheckResponse) {

                        // Cooperation type 1 requires a member ID and type 2 forbids one, judged
                        // by apiKeyHeader.hasClubOrgMemberId(). Any other value passes without a
                        // check. For example, type 2 with a member ID given to the constructor
                        // ends in onAppValidationFailure.
                        when {
                            response.clubOrgCooperationType == 1 && !apiKeyHeader.hasClubOrgMemberId() -> {
                                callback.onAppValidationFailure("need clubOrgMemberId.")
                                return
                            }
                            response.clubOrgCooperationType == 2 && apiKeyHeader.hasClubOrgMemberId() -> {
                                callback.onAppValidationFailure("do not need clubOrgMemberId.")
                                return
                            }
                        }

                        // 認証可能回数のチェックを行います。
                        if (!wpClient.wpStorageManager.checkAuthLimit(
                                apiKeyHeader.clubOrgMemberId,
                                response.authLimitNumber
                            )
                        ) {
                            // checkAuthLimit decides from the server's authLimitNumber and the
                            // member's stored state. A false result stops the flow, and the limit
                            // is echoed in the message.
                            callback.onAuthLimitFailure("auth limit over. limit is ${response.authLimitNumber}")
                            return
                        }

                        // policySkipFlag is compared with true, so null and false both take the
                        // web-view route below. Only an explicit true goes to requestPolicyPage,
                        // which authenticates without showing the policy page.
                        if (response.policySkipFlag == true) {
                            // 約款画面表示をしないケースについては、別処理で実行
                            requestPolicyPage(callback, response.state, cardInfo)
                            return
                        }

                        // 上手く行ったらActivityに移動して、ActivityからこのPackageのfuncをcallします。
                        showWaonPointWebView(
                            callback, pageUrl = null,
                            params = null,
                            ignoreAuthenticationFlag = false,
                            authParam = WaonPointWebviewActivity.AuthCardParam(
                                callback,
                                cardInfo,
                                response.state
                            )
                        )
                    }

                    // Each failure kind from the app check is forwarded unchanged to the auth
                    // callback.
                    override fun onAppValidationFailure(message: String) {
                        callback.onAppValidationFailure(message)
                    }

                    override fun onConnectionFailure(message: String) {
                        callback.onConnectionFailure(message)
                    }

                    override fun onFailure(message: String) {
                        callback.onFailure(message)
                    }
                }
            )
        } catch (e: Exception) {
            // An exception raised while preparing the call is logged through Puree at ERROR level
            // with its message, and the caller sees only a generic unhandled error. Every public
            // method below repeats this pattern.
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * 非接触IC認証で通過しなかった場合の認証画面起動メソッド.
     * 内部から使用
     * @param callback  ページイベントのメソッドを実装したコールバック.
     */
    fun authenticate(callback: PageEventCallback) {
        val callback = InternalPageEventCallback(callback)
        try {
            LogUtil.debug("authenticate")
            // With no pageUrl, this opens the authentication flow, or fails with already have
            // token when one is stored.
            showWaonPointWebView(callback)
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * クラブ組織会員の退会を行います.
     *
     * @param callback WEB_APIリクエストのイベントのメソッドを実装したコールバック.
     */
    fun clubOrgMemberQuit(callback: WebApiRequestCallback<in DiscontinueResult>) {
        val callback = InternalWebApiCallback(callback)
        try {
            LogUtil.debug("clubOrgMemberQuit")
            // Quit and discontinue share one flow and differ only in the endpoint path under
            // apigeeBasePath.
            discontinueToApiFoundation("$apigeeBasePath${appContext.resources.getString(R.string.club_org_member_quit)}", callback)
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * SDKの廃止を行います.
     *
     * @param callback WEB_APIリクエストのイベントのメソッドを実装したコールバック.
     */
    fun discontinue(callback: WebApiRequestCallback<in DiscontinueResult>) {
        val callback = InternalWebApiCallback(callback)
        try {
            LogUtil.debug("discontinue")
            // Same flow as clubOrgMemberQuit, using the discontinue_sdk path.
            discontinueToApiFoundation("$apigeeBasePath${appContext.resources.getString(R.string.discontinue_sdk)}", callback)
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * 退会処理を呼んだ後、Apigeeの処理を行います.
     * WPSDKは保持しているCredentialを削除し、Apigeeにトークンの失効を依頼します.
     *
     * @param callback WEB_APIリクエストのイベントのメソッドを実装したコールバック.
     */
    private fun discontinueToApiFoundation(url: String, callback: WebApiRequestCallback<in DiscontinueResult>) {
        // With no stored credential, this ends at once in onTokenValidationFailure. With a stored
        // access token it posts to the server; without one it sends the user through
        // authenticate(pageCallback). When that page reports success, this method runs again with
        // the same url and callback.
        LogUtil.debug("discontinue or quit to ApiFoundation")
        wpStorageManager.loadCredential(clubOrgMemberId)
            ?.also { credential ->

                // WEB画面の認証のフラグのコールバック
                val pageCallback = object : SimplePageEventCallback() {
                    // Records a successful login, so that closing the page afterwards does not
                    // also report page closed to the caller.
                    private var isAuthenticationSucceeded = false

                    override fun onPageClosed() {
                        if (!isAuthenticationSucceeded) {
                            this.onFailure("page closed.")
                        }
                    }

                    override fun onFailure(message: String) {
                        callback.onFailure(message)
                    }

                    override fun onAuthenticationSuccess() {
                        isAuthenticationSucceeded = true

                        // 認証が成功した場合、もう一度実行します。
                        discontinueToApiFoundation(url, callback)
                    }
                }

                // 退会処理を行います。
                if (credential.accessToken != null) {
                    // 取得したトークンを利用して、退会処理を行います。
                    val headerParams = mapOf("Authorization" to "Bearer " + credential.accessToken)
                    // The JSON body has one key, named by a resource string, whose value is the
                    // stored smartPhoneManagementId.
                    val body =
                        """{"${appContext.resources.getString(R.string.param_smart_phone_management_id)}":"${credential.smartPhoneManagementId}"}"""
                    // Outcome mapping: success passes Type.deleted to discontinueToApigee and a
                    // generic failure passes Type.forceDeleted. A rejected token goes back through
                    // authenticate(pageCallback). An app-validation failure reaches the caller
                    // without deleting anything.
                    apiClient.post(url, headerParams, null, body, ApiClient.ResponseType.Response,
                        object : SimpleApiRequestCallback<ApiResponse>() {
                            override fun onFailure(message: String) {
                                // エラーの場合も強制削除として進めます。
                                discontinueToApigee(credential.accessToken!!, Type.forceDeleted, callback)
                            }

                            override fun onTokenValidationFailure(message: String) = authenticate(pageCallback)
                            override fun onSuccess(response: ApiResponse) = discontinueToApigee(credential.accessToken!!, Type.deleted, callback)
                            override fun onAppValidationFailure(message: String) = callback.onAppValidationFailure(message)
                        }
                    )
                } else {
                    authenticate(pageCallback)
                }
            }
            ?: callback.onTokenValidationFailure("haven't token")
    }

    /**
     * ApigeeのトークンAPIを実行し、アクセストークンを失効させます.
     */
    private fun discontinueToApigee(accessToken: String, apiFoundationResult: Type, callback: WebApiRequestCallback<in DiscontinueResult>) {
        // Deletion comes before revocation and gates it: if deleteCredential returns false, the
        // caller gets onFailure and no revoke request is sent. Once the credential is deleted, the
        // caller always gets onSuccess. Status 200 yields the apiFoundationResult passed in; a
        // network error or any other status yields forceDeleted. For example, a successful server
        // call (deleted) followed by a revoke answering 401 reports forceDeleted.
        LogUtil.debug("discontinueToApigee")
        val url = "$apigeeBasePath${appContext.resources.getString(R.string.token_revoke)}"
        val headerParams = mapOf(
            "Authorization" to "Basic ${licence.oauthData}"
        )
        // The token is inserted as is into a form body; the content type is given as the last
        // argument of the post.
        val body = "token=$accessToken"

        // Credentialを削除します。削除できた場合のみトークンの失効を依頼します。
        if (wpStorageManager.deleteCredential(clubOrgMemberId)) {
            apiClient.postExpectNoResponseBody(url, headerParams, body, object : Callback {
                override fun onFailure(call: Call, exception: IOException) {
                    // 通信エラーでも無視して進めます。
                    callback.onSuccess(DiscontinueResult(Type.forceDeleted))
                }

                override fun onResponse(call: Call, response: Response) {
                    callback.onSuccess(if (response.code == 200) DiscontinueResult(apiFoundationResult) else DiscontinueResult(Type.forceDeleted))
                }
            }, "application/x-www-form-urlencoded")
        } else {
            callback.onFailure("")
            return
        }
    }

    /**
     * 保持しているアクセストークンを使ってApigeeのトークン失効処理を行います.
     *
     * @param callback WEB_APIリクエストのイベントのメソッドを実装したコールバック.
     */
    internal fun discontinueToApigee(callback: SimpleApiRequestCallback<in DiscontinueResult>) {
        // Passes Type.deleted as the server result. When no credential or access token is stored,
        // nothing is sent and the callback is never invoked.
        wpStorageManager.loadCredential(clubOrgMemberId)?.accessToken?.also { accessToken ->
            discontinueToApigee(accessToken, Type.deleted, callback)
        }
    }

    /**
     * ApiFdoundation経由で認証を行います.
     * ApiFdoundationから返されるauthorizationCodeをもとに、APIにトークンリクエストを実行します.
     *
     * @param callback WebView上の認証が完了した後のコールバック
     * @param authorizationCode アピジー経由で取得した認証コード
     * @param codeVerifier PKCE
     * @param smartPhoneManagementId スマートフォン管理ID
     */
    private fun tokenIssue(callback: AuthEventCallback, authorizationCode: String, codeVerifier: String, smartPhoneManagementId: String) {
        // Exchanges the authorization code from authenticateCardInfo for tokens, using the PKCE
        // verifier made in requestPolicyPage. The redirect URI must match the one in that earlier
        // authorization request, and both read the same auth_redirect_url resource.
        val clientRedirectURI = appContext.resources.getString(R.string.auth_redirect_url)

        // OAuth2.0の認証
        val url = "$apigeeBasePath${appContext.resources.getString(R.string.api_token)}"
        // licence.oauthData goes into the Basic header without re-encoding; requestPolicyPage
        // decodes the same value to get the client ID.
        val headerParams = mapOf(
            "Authorization" to "Basic ${licence.oauthData}"
        )

        // The four fields are joined as given into a form-encoded body for the authorization_code
        // grant.
        val body = "grant_type=authorization_code" +
            "&code=$authorizationCode" +
            "&redirect_uri=$clientRedirectURI" +
            "&code_verifier=$codeVerifier"
        apiClient.post(url, headerParams, null, body, ApiClient.ResponseType.TokenResponse,
            object : SimpleApiRequestCallback<TokenResponse>() {
                // The new Credential holds both tokens plus the smartPhoneManagementId from the
                // card response. It is saved under apiKeyHeader.clubOrgMemberId through the static
                // wpClient, and only after that is success reported.
                override fun onSuccess(response: TokenResponse) {
                    // 認証トークンを保持します。
                    val credential = Credential(response.accessToken, response.refreshToken, smartPhoneManagementId)
                    wpClient.wpStorageManager.saveCredential(apiKeyHeader.clubOrgMemberId, credential)
                    callback.onAuthenticationSuccess()
                }

                override fun onConnectionFailure(message: String) = callback.onConnectionFailure(message)
                override fun onFailure(message: String) = callback.onFailure(message)
            }, "application/x-www-form-urlencoded")
    }

    /**
     * 約款画面を表示しない場合の認証処理(ICカード読み取りはアプリが行う)
     * @param callback WEB画面の認証のフラグのコールバック
     * @param cardInfo WAONアプリよりICカード認証情報取得UseCaseを使用して取得したWAONカードAPI ver 1.0形式の暗号化前の情報をJSON形式で設定します.
     * @param state OAuthのstate
     */
    private fun requestPolicyPage(callback: AuthEventCallback, state: String, cardInfo: String) {
        // Starts an OAuth authorization request with PKCE. A fresh code verifier is made here and
        // only its S256 challenge is sent; the verifier itself travels on through
        // authenticateCardInfo to tokenIssue. The response is an HTML page, from which the CSRF
        // header name and token are scraped.
        val url = "$apigeeBasePath${appContext.resources.getString(R.string.page_authenticate)}"
        // The decoded text is split at colons and the part before the first one becomes client_id.
        // For example, decoded text abc:xyz gives abc; with no colon, the whole decoded text is
        // used.
        var clientId = String(Base64.decode(licence.oauthData, Base64.DEFAULT), Charsets.UTF_8)
            .split(":")[0]
        val clientRedirectURI = appContext.resources.getString(R.string.auth_redirect_url)

        val codeVerifier = PkceHelper.generateCodeVerifier()

        val params = mapOf(
            "response_type" to "code",
            "client_id" to clientId,
            "redirect_uri" to clientRedirectURI,
            "scope" to wpClient.getScope(),
            "state" to state,
            "code_challenge" to PkceHelper.calcCodeChallenge(codeVerifier),
            "code_challenge_method" to "S256"
        )
        apiClient.get(url, null, params, ApiClient.ResponseType.PolicyPage, object : SimpleApiRequestCallback<String>() {
            override fun onSuccess(response: String) {
                // The two patterns read the content attribute of the meta tags named _csrf_header
                // and _csrf. In groupValues, index 0 is the whole match and index 1 the captured
                // value, hence the size check before using index 1. If either tag is missing, the
                // flow ends in internal error.
                val regex1 = Regex("meta name=\\\"_csrf_header\\\" content=\\\"(.+)\\\"")
                val matchResult1 = regex1.find(response)
                val header = matchResult1?.groupValues
                val regex2 = Regex("meta name=\\\"_csrf\\\" content=\\\"(.+)\\\"")
                val matchResult2 = regex2.find(response)
                val token = matchResult2?.groupValues
                if (header != null && header.size > 1 && token != null && token.size > 1) {
                    authenticateCardInfo(callback, cardInfo, header[1], token[1], state, codeVerifier)
                } else {
                    callback.onFailure("internal error.")
                }
            }

            override fun onConnectionFailure(message: String) = callback.onConnectionFailure(message)
            override fun onAppValidationFailure(message: String) = callback.onAppValidationFailure(message)
            override fun onFailure(message: String) = callback.onFailure(message)
        })
    }

    /**
     * 約款表示をしない場合のメソッド
     *
     * @param callback WEB画面の認証のフラグのコールバック
     * @param cardInfo WAONアプリよりICカード認証情報取得UseCaseを使用して取得したWAONカードAPI ver 1.0形式の暗号化前の情報をJSON形式で設定します.
     * @param csrfHeaderName CSRF対策タグ
     * @param csrfToken CSRF対策タグ
     * @param state OAuthのstate
     * @param codeVerifier PKCE
     */
    private fun authenticateCardInfo(callback: AuthEventCallback, cardInfo: String, csrfHeaderName: String, csrfToken: String, state: String, codeVerifier: String) {
        // Posts the raw cardInfo JSON with the scraped CSRF header, passing state in the
        // parameters argument. On success, the returned authorizationCode and
        // smartPhoneManagementId feed tokenIssue.
        val url = "$apiFoundationBasePath${appContext.resources.getString(R.string.auth_card_info)}"
        val headerParams = mapOf(csrfHeaderName to csrfToken)
        val pathParams = mapOf(
            "state" to state
        )
        // 約款画面を表示しない場合にSkipの状態に変えておく
        wpStorageManager.savePolicyAgreedDate("skip", clubOrgMemberId)
        // The skip marker is written both to storage and to the live header before the request, so
        // it stays set even if card authentication then fails.
        updatePolicyAgreedDate("skip")
        val memberErrorCode = appContext.resources.getString(R.string.member_attribute_empty_message)

        apiClient.post(url, headerParams, pathParams, cardInfo, ApiClient.ResponseType.AuthCardInfo, object : SimpleApiRequestCallback<CardAuthResponse>() {
            override fun onSuccess(response: CardAuthResponse) =
                tokenIssue(callback, response.authorizationCode, codeVerifier, response.smartPhoneManagementId)

            override fun onConnectionFailure(message: String) = callback.onConnectionFailure(message)
            override fun onAppValidationFailure(message: String) =  callback.onAppValidationFailure(message)
            // Member-status failures are split by text. A message containing the
            // member_attribute_empty_message resource goes to onEmptyMemberProperties; any other
            // goes to onInvalidMemberStatus.
            override fun onMemberStatusValidationFailure(message: String) = if (message.contains(memberErrorCode)) {
                callback.onEmptyMemberProperties(message)
            } else {
                callback.onInvalidMemberStatus(message)
            }
            override fun onFailure(message: String) {
                // Only the exact message cardInfoExpired maps to onCardInfoExpired; every other
                // generic failure becomes onAuthFailure.
                if (message == "cardInfoExpired") {
                    callback.onCardInfoExpired(message)
                } else {
                    callback.onAuthFailure(message)
                }
            }
        }, "application/json")
    }

    /**
     * WAONポイントの残高を取得します.
     *
     * @param callback  WEB_APIリクエストのイベントのメソッドを実装したコールバック.
     */
    fun fetchWaonPoint(callback: WebApiRequestCallback<in Long>) {
        // Token-bearing calls share this shape: the stored access token goes into a Bearer header,
        // and the wrapped callback receives the typed result. The return inside the lambdas leaves
        // the method, so the token failure below runs only when there is no credential or no
        // access token.
        val callback = InternalWebApiCallback(callback)
        try {
            LogUtil.debug("fetchWaonPoint")
            val url =
                "$apigeeBasePath${appContext.resources.getString(R.string.api_point)}"

            wpStorageManager.loadCredential(clubOrgMemberId)?.also { credential ->
                credential.accessToken?.also {
                    @Suppress("NAME_SHADOWING") val headerParams = mapOf("Authorization" to "Bearer $it")
                    // Same URL as fetchPointInfo; only the ResponseType differs. Point is used
                    // here, and it yields the balance as a Long.
                    apiClient.get(url, headerParams, null, ApiClient.ResponseType.Point, callback)
                    return
                }
            }
            callback.onTokenValidationFailure("can't load credentials.")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * 認証カードのサマリー情報の取得を行います.
     *
     * @param callback  WEB_APIリクエストのイベントのメソッドを実装したコールバック.
     */
    fun getAuthCardSummary(callback: WebApiRequestCallback<in AuthCardSummary>) {
        val callback = InternalWebApiCallback(callback)
        try {
            LogUtil.debug("getAuthCardSummary")
            val url =
                "$apigeeBasePath${appContext.resources.getString(R.string.member_properties)}"

            wpStorageManager.loadCredential(clubOrgMemberId)?.also { credential ->
                credential.accessToken?.also {
                    @Suppress("NAME_SHADOWING") val headerParams = mapOf("Authorization" to "Bearer $it")
                    wpStorageManager.loadCredential(clubOrgMemberId)?.also { token ->
                        val date = Date()
                        // A new timestamp is made on each call, using ASCII digits.
                        val requestDate = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date)
                        // requestDate is 14 digits in the device's default time zone. xHash is the
                        // SHA-1 of requestDate followed by smartPhoneManagementId, written as
                        // lowercase hex: 20 bytes give 40 characters. %02x prints a byte of 10 as
                        // 0a and a negative byte such as -1 as ff.
                        val xHash = MessageDigest.getInstance("SHA-1")
                            .digest((requestDate + token.smartPhoneManagementId).toByteArray())
                            .joinToString(separator = "") { b: Byte -> String.format("%02x", b) }
                        @Suppress("NAME_SHADOWING") val params = mapOf("requestDate" to requestDate, "xHash" to xHash)
                        apiClient.get(url, headerParams, params, ApiClient.ResponseType.AuthCardSummary, callback)
                        return
                    } ?: run {
                        callback.onTokenValidationFailure("haven't token")
                        return
                    }
                }
            }
            callback.onTokenValidationFailure("can't load credentials.")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * WAONポイントの情報の取得を行います.
     *
     * @param callback  WEB_APIリクエストのイベントのメソッドを実装したコールバック.
     */
    fun fetchPointInfo(callback: WebApiRequestCallback<in PointInfo>) {
        val callback = InternalWebApiCallback(callback)
        try {
            LogUtil.debug("fetchWaonPointInfo")
            val url =
                "$apigeeBasePath${appContext.resources.getString(R.string.api_point)}"
            wpStorageManager.loadCredential(clubOrgMemberId)?.also { credential ->
                credential.accessToken?.also {
                    @Suppress("NAME_SHADOWING") val headerParams = mapOf("Authorization" to "Bearer $it")
                    // Same endpoint as fetchWaonPoint; ResponseType.PointInfo parses the fuller
                    // point record instead of a Long.
                    apiClient.get(url, headerParams, null, ApiClient.ResponseType.PointInfo, callback)
                    return
                }
            }
            callback.onTokenValidationFailure("can't load credentials.")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * WAONポイントのバーコード情報を取得します.
     *
     * @param callback  WEB_APIリクエストのイベントのメソッドを実装したコールバック.
     */
    fun fetchBarcode(callback: WebApiRequestCallback<in BarcodeInfo>) {
        val callback = InternalWebApiCallback(callback)
        try {
            LogUtil.debug("fetchBarcode")
            val url =
                "$apigeeBasePath${appContext.resources.getString(R.string.api_barcode)}"
            wpStorageManager.loadCredential(clubOrgMemberId)?.also { credential ->
                credential.accessToken?.also {
                    @Suppress("NAME_SHADOWING") val headerParams = mapOf("Authorization" to "Bearer $it")
                    apiClient.get(url, headerParams, null, ApiClient.ResponseType.Barcode, callback)
                    return
                }
            }
            callback.onTokenValidationFailure("can't load credentials.")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * クラブ組織会員のプロパティ情報を取得します.
     *
     * @param callback  WEB_APIリクエストのイベントのメソッドを実装したコールバック.
     * @param birthDate 生年月日
     */
    fun fetchUserProperties(callback: WebApiRequestCallback<in UserProperties>, birthDate: Date) {
        val callback = InternalWebApiCallback(callback)
        try {
            LogUtil.debug("fetchUserProperties")
            val url =
                "$apigeeBasePath${appContext.resources.getString(R.string.member_properties)}"
            // The birth date is formatted as yyyy-MM-dd in the device's default time zone before
            // the credential is checked.
            val strBirthDate = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).format(birthDate)
            wpStorageManager.loadCredential(clubOrgMemberId)?.also { credential ->
                credential.accessToken?.also {
                    @Suppress("NAME_SHADOWING") val headerParams = mapOf("Authorization" to "Bearer $it")
                    apiClient.get(url, headerParams, mapOf("birthDate" to strBirthDate), ApiClient.ResponseType.UserInfo, callback)
                    return
                }
            }
            callback.onTokenValidationFailure("can't load credentials.")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * 会員のWAONカードを使って、ポイント使用を行います.
     *
     * @param transactionInfo 暗号化された取引情報
     * @param signatureInfo 暗号化された商品情報
     * @param callback WEB_APIリクエストのイベントのメソッドを実装したコールバック
     */
    fun grantUseWaonPoint(transactionInfo: String, signatureInfo: String, callback: WebApiRequestCallback<in PointGrantUseResponse>) {
        val callback = InternalWebApiCallback(callback)
        try {
            LogUtil.debug("grantUseWaonPoint")
            val url =
                "$apigeeBasePath${appContext.resources.getString(R.string.point_grant_and_use)}"
            wpStorageManager.loadCredential(clubOrgMemberId)?.also { credential ->
                credential.accessToken?.also {
                    @Suppress("NAME_SHADOWING") val headerParams = mapOf("Authorization" to "Bearer $it")

                    // Both values are joined as given into a form-encoded body, in the order
                    // transactionInfo then signatureInfo.
                    val body = "transactionInfo=$transactionInfo&signatureInfo=$signatureInfo"
                    apiClient.post(url, headerParams, null, body, ApiClient.ResponseType.GrantUseResult, callback, "application/x-www-form-urlencoded")
                    return
                }
            }
            callback.onTokenValidationFailure("can't load credentials.")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * WAONポイントサイトを表示します.
     *
     * @param callback ページイベントのメソッドを実装したコールバック.
     */
    fun showWaonPoint(callback: PageEventCallback) {
        val callback = InternalPageEventCallback(callback)
        try {
            LogUtil.debug("showWaonPoint")
            // Because a pageUrl is given, a missing token does not stop the launch; it only sets
            // needAuthenticationFlag for the activity.
            showWaonPointWebView(callback, "$apiFoundationBasePath${appContext.resources.getString(R.string.page_point)}")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * バーコードWebサイトを表示します.
     *
     * @param callback ページイベントのメソッドを実装したコールバック.
     */
    fun showBarcode(callback: PageEventCallback) {
        val callback = InternalPageEventCallback(callback)
        try {
            LogUtil.debug("showBarcode")
            showWaonPointWebView(callback, "$apiFoundationBasePath${appContext.resources.getString(R.string.page_barcode)}")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * ユーザープロパティ設定Webサイトを表示します.
     *
     * @param callback ページイベントのメソッドを実装したコールバック.
     */
    fun showUserProperties(callback: PageEventCallback) {
        val callback = InternalPageEventCallback(callback)
        try {
            LogUtil.debug("showUserProperties")
            showWaonPointWebView(callback, "$apiFoundationBasePath${appContext.resources.getString(R.string.page_properties)}")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * WAONポイント利用規約を表示します.
     *
     * @param callback ページイベントのメソッドを実装したコールバック.
     */
    fun showPolicy(callback: PageEventCallback) {
        val callback = InternalPageEventCallback(callback)
        try {
            LogUtil.debug("showPolicy")
            // ignoreAuthenticationFlag true keeps needAuthenticationFlag false, so the policy page
            // opens even without a stored token.
            showWaonPointWebView(callback, "$apiFoundationBasePath${appContext.resources.getString(R.string.page_policy)}", ignoreAuthenticationFlag = true)
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * WAONポイント利用規約の更新WebViewを表示します.
     *
     * @param callback ページイベントのメソッドを実装したコールバック.
     */
    fun showUpdatedPolicy(callback: PageEventCallback) {
        val callback = InternalPageEventCallback(callback)
        try {
            LogUtil.debug("showUpdatedPolicy")
            showWaonPointWebView(callback, "$apiFoundationBasePath${appContext.resources.getString(R.string.page_update_policy)}")
        } catch (e: Exception) {
            Puree.send(
                WaonPointPureeLog(
                    severity = WaonPointPureeLog.Severity.ERROR,
                    message = "uncaughtException in SDK: ${e.message}"
                )
            )
            callback.onFailure("unhandled error.")
        }
    }

    /**
     * APIへ再アクセスするためのRefreshTokenを元に、再度AccessTokenを取得します.
     */
    internal fun refreshAccessToken(callback: WebApiRequestCallback<in TokenResponse>, refreshToken: String) {
        // Unlike the public methods, this has no try/catch and saves nothing itself.
        // updateCredential is the separate step that writes a new token pair to storage.
        LogUtil.debug("refreshAccessToken")
        val url = "$apigeeBasePath${appContext.resources.getString(R.string.api_token)}"
        val headerParams = mapOf(
            "Authorization" to "Basic ${licence.oauthData}"
        )

        val body = "grant_type=refresh_token&refresh_token=$refreshToken"
        apiClient.post(url, headerParams, null, body, ApiClient.ResponseType.TokenResponse, callback, "application/x-www-form-urlencoded")
    }

    /**
     * Credentialのupdateを行います.
     */
    internal fun updateCredential(accessToken: String, refreshToken: String): Boolean {
        return wpStorageManager.updateCredential(clubOrgMemberId, accessToken, refreshToken)
    }

    /**
     * SDK_VERSION reaches every request through the header set built in init. wpClient is
     * lateinit, so reading it before any constructor has completed throws
     * UninitializedPropertyAccessException.
     */
    companion object {

        /** SDK版 */
        private const val SDK_VERSION = "1.2.3a"

        /**
         * SDK インスタンス
         */
        @SuppressLint("StaticFieldLeak") // wpClientインスタンス内のcontextはapplicationContextなので警告無視
        internal lateinit var wpClient: WaonPointClient

    }

    /**
     * SDK独自のハードウェアIDを取得します.
     */
    private fun getHardWearId(): String { // 保持しているIDがなければ新たに生成してSDK内に保持する
        @Suppress("NAME_SHADOWING") val wpStorageManager = this.wpStorageManager
        // The first call generates a random UUID and saves it under HARD_WEAR_ID. Later calls
        // return the stored value, so the ID stays the same for as long as storage keeps it. The
        // return inside also exits with the stored value directly.
        return wpStorageManager.load(WaonPointStorageManager.Type.HARD_WEAR_ID)?.also { return it }
            ?: UUID.randomUUID().toString().also { wpStorageManager.save(WaonPointStorageManager.Type.HARD_WEAR_ID, it) }
    }

    /**
     * UTF-8で1バイトに収まらない文字が含まれているかを判定します.
     */
    private fun isContainTwoByteCharacter(value: String?): Boolean {
        return if (value != null) {
            // Compares the UTF-8 byte count with the character count, so any non-ASCII character
            // trips it, not only two-byte ones. For example, abc gives 3 bytes for 3 characters
            // and passes, while aé gives 3 bytes for 2 characters and is rejected.
            value.toByteArray(Charsets.UTF_8).size != value.length
        }
        else false
    }
    
    internal fun getScope(): String {
        // requestPolicyPage reads this through wpClient.getScope(), that is, from the most
        // recently published instance.
        return licence.scope
    }

    /**
     * アピジーの約款フラグ状態を更新する
     */
    internal fun updatePolicyAgreedDate(policyAgreedDate: String) {
        // Sets the date on the shared header object and hands it back to apiClient, so requests
        // sent afterwards carry the new value; authenticateCardInfo calls this with skip.
        apiKeyHeader.setPolicyAgreedDate(policyAgreedDate)
        apiClient.setApiKeyHeader(apiKeyHeader)
    }

}
