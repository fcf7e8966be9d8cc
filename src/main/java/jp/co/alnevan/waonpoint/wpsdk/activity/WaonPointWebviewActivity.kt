/*
 * Hosts a WebView that loads server pages with API key headers and runs an OAuth
 * authorization-code login with PKCE inside it. onCreate builds the endpoint URLs from string
 * resources and the intent's encoded credentials, installs a WebViewClient that routes navigation
 * and errors, then either starts authentication or loads the requested page. authenticate checks
 * app status through the API, loadAuthPage copies API cookies into the WebView and opens the card
 * authorization page, and tokenIssue exchanges the returned code using the codeVerifier kept by
 * loadAuthPage, so loadAuthPage must run before tokenIssue. Failures go to the authParam callback
 * (which ends the activity) when one is set, otherwise to bundled error pages.
 */
package jp.co.alnevan.waonpoint.wpsdk.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.io.File

import jp.co.alnevan.waonpoint.wpsdk.R
import jp.co.alnevan.waonpoint.wpsdk.WaonPointClient
import jp.co.alnevan.waonpoint.wpsdk.callback.AuthEventCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.internal.SimpleApiRequestCallback
import jp.co.alnevan.waonpoint.wpsdk.fragment.ConfirmDialogFragment
import jp.co.alnevan.waonpoint.wpsdk.model.DiscontinueResult
import jp.co.alnevan.waonpoint.wpsdk.model.internal.AppCheckResponse
import jp.co.alnevan.waonpoint.wpsdk.model.internal.Credential
import jp.co.alnevan.waonpoint.wpsdk.model.internal.TokenResponse
import jp.co.alnevan.waonpoint.wpsdk.puree.LogUtil
import jp.co.alnevan.waonpoint.wpsdk.web.ApiClient
import jp.co.alnevan.waonpoint.wpsdk.web.NativeMethods
import jp.co.alnevan.waonpoint.wpsdk.web.PkceHelper

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Relies on mHandler and setDefaultBrightness from BrightControlActivity; nearly all WebView work
 * is posted through mHandler.
 */
class WaonPointWebviewActivity : BrightControlActivity() {
    private lateinit var webView: WebView
    private lateinit var clientId: String
    /**
     * Holds "Basic " followed by the intent extra as received, which is already Base64 text, so it
     * is sent as the token endpoint's Authorization header without re-encoding.
     */
    private lateinit var basicAuthorization: String
    private lateinit var redirectUri: String
    /**
     * Written by loadAuthPage and read by tokenIssue; being lateinit, reading it before any
     * loadAuthPage call throws UninitializedPropertyAccessException.
     */
    private lateinit var codeVerifier: String
    private lateinit var domain: String
    private lateinit var cardAuthPageUrl: String
    private lateinit var tokenIssueUrl: String
    private lateinit var apiCheckApiUrl: String
    private lateinit var apigeeBasePath: String
    private lateinit var apiFoundationBasePath: String
    private lateinit var downloadManager: DownloadManager
    /**
     * Ids of downloads started by this WebView; the receiver removes each one as it completes, and
     * onDestroy cancels whatever is still listed.
     */
    private var downloadIds: ArrayList<Long> = arrayListOf()

    /**
     * Page to reopen after a successful token issue; set by authenticate and shadowed in onCreate
     * by a local of the same name.
     */
    private var requestedUrl: String? = null
    /**
     * Carries a callback, card info and a state string; when WaonPointClient.wpClient.authParam is
     * set, errors are reported to its callback and the activity finishes instead of showing error
     * pages.
     */
    class AuthCardParam(var callback: AuthEventCallback, var cardInfo: String, var state: String)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.redirectUri = this.resources.getString(R.string.auth_redirect_url)
        this.domain = this.resources.getString(R.string.domain)
        /**
         * The base path resources are format templates filled with domain; each endpoint URL below
         * is a base path followed by a relative path resource.
         */
        this.apigeeBasePath = String.format(this.resources.getString(R.string.base_path_apigee), this.domain)
        this.apiFoundationBasePath = String.format(this.resources.getString(R.string.base_path_api_foundation),
                this.domain)
        this.apiCheckApiUrl = "$apiFoundationBasePath${resources.getString(R.string.check_app)}"
        this.cardAuthPageUrl = "$apigeeBasePath${resources.getString(R.string.page_authenticate)}"
        this.tokenIssueUrl = "$apigeeBasePath${resources.getString(R.string.api_token)}"

        // クライアントIDとベーシック認証用文字列の解析
        val extra = intent.extras
        val oAuthDataKey = extra?.getString(WaonPointWebviewActivity.OAUTH_DATA_KEY)
        /**
         * The decoded extra is split on ":" and its first part is the client ID, so decoded text
         * "abc:xyz" gives clientId "abc".
         */
        val oAuthData = Base64.decode(oAuthDataKey, Base64.DEFAULT)
        this.clientId = String(oAuthData).split(":")[0]
        this.basicAuthorization = "Basic ".plus(oAuthDataKey)

        setContentView(R.layout.activity_wp_view)
        // WebView
        this.webView = findViewById<WebView>(R.id.wp_webview)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = false
        webView.settings.useWideViewPort = false
        if (LogUtil.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true)
            LogUtil.debug("WebView debug mode start")
        }
        /**
         * Exposes NativeMethods to page scripts under NATIVE_INTERFACE_NAME; onDestroy removes it
         * again.
         */
        webView.addJavascriptInterface(NativeMethods(this), WaonPointWebviewActivity.NATIVE_INTERFACE_NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String) {
                LogUtil.debug("WebView onPageFinished: url=${LogUtil.maskUrl(url)}")
                super.onPageFinished(view, url)
                // cardAuthPageUrl is used as a regular expression, so any finished URL containing
                // a match reports "wrong page transaction" and closes the activity.
                if (Regex(this@WaonPointWebviewActivity.cardAuthPageUrl).containsMatchIn(url)) {
                    WaonPointClient.wpClient.pageEventCallback?.onFailure("wrong page transaction")
                    finish()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Brightness is reset on every page start, posted so it runs on the handler's
                // thread.
                mHandler.post {
                    setDefaultBrightness()
                }
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                LogUtil.debug("WebView onReceivedError: url${failingUrl}= code=$errorCode")
                mHandler.post {
                    setDefaultBrightness()
                }
                loadOfflineErrorPage()
            }

            @TargetApi(23)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // SDK_INT >= 23のときはこのonReceivedErrorが呼ばれる
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtil.debug("WebView onReceivedError: url=${request.url} code=${error.errorCode}")
                }
                // Only main-frame failures replace the page; failed images or scripts leave the
                // current page as is.
                if (request.isForMainFrame) {
                    mHandler.post {
                        setDefaultBrightness()
                    }
                    loadOfflineErrorPage()
                }
            }

            @TargetApi(23)
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse) {
                LogUtil.debug("WebView onReceivedHttpError: url${LogUtil.maskUrl(request?.url.toString())} code=${errorResponse.statusCode}")
                // A response carrying the X-WP-API-HANDLED header gets default handling, leaving
                // the server's own error content on screen.
                if (errorResponse.responseHeaders.get("X-WP-API-HANDLED") != null) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    return
                }

                // SDK_INT >= 23のときはこのonReceivedHttpErrorが呼ばれるが SDK_INT ≧ 21 で使用可能なAPIのみ使っているのでbackportしなくてよし
                if (request != null && request.isForMainFrame) {
                    // For main-frame responses: 403 shows the unknown error page; 404 and 5xx end
                    // the auth flow through authParam when set, otherwise show an error page only
                    // when the body is missing or at most 100 bytes. Example: a 503 with a 2 KB
                    // body and no authParam does nothing, so the server's page stays visible.
                    when (errorResponse.statusCode) {
                        403 -> {
                            loadUnknownErrorPage()
                        }
                        404 -> {
                            val authParam = WaonPointClient.wpClient.authParam
                            if (authParam != null) {
                                authParam.callback.onConnectionFailure("not found.")
                                finish()
                            } else if (errorResponse.data == null || errorResponse.data.readBytes().size <= 100) {
                                loadOfflineErrorPage()
                            }
                        }
                        in 500..599 -> {
                            val authParam = WaonPointClient.wpClient.authParam
                            if (authParam != null) {
                                authParam.callback.onFailure("page request error: ${errorResponse.statusCode}")
                                finish()
                            } else if (errorResponse.data == null || errorResponse.data.readBytes().size <= 100) {
                                loadUnknownErrorPage()
                            }
                        }
                        else -> {
                            super.onReceivedHttpError(view, request, errorResponse)
                        }
                    }
                } else {
                    super.onReceivedHttpError(view, request, errorResponse)
                }
            }

            @TargetApi(24)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val urlString = request.url.toString()
                if (urlString.isEmpty() || ERROR_URL_REGEX.toRegex().matches(urlString)) {
                    loadUnknownErrorPage()
                } else if ("^$domain.+".toRegex().matches(urlString)) {
                    loadPageWithApiHeader(urlString)
                } else {
                    mHandler.post {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
                    }
                }
                return true
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
                if (urlString.isEmpty() || ERROR_URL_REGEX.toRegex().matches(urlString)) {
                    loadUnknownErrorPage()
                } else if ("^$domain.+".toRegex().matches(urlString)) {
                    loadPageWithApiHeader(urlString)
                } else {
                    mHandler.post {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
                    }
                }
                return true
            }
        }
        /**
         * Each download is saved to the app's external Downloads directory under the fixed
         * DOWNLOAD_FILE_NAME, so later downloads target the same file; the enqueued id is recorded
         * for the completion receiver.
         */
        webView.setDownloadListener { url, _, _, mimeType, _ ->
            val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), WaonPointWebviewActivity.DOWNLOAD_FILE_NAME)
            val request = DownloadManager.Request(Uri.parse(url)).setMimeType(mimeType).setDestinationUri(Uri.fromFile(file)).setVisibleInDownloadsUi(true)
            downloadIds.add((getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request))
        }

        // ロードするページの情報
        val requestedUrl: String? = intent.extras!!.getString(WaonPointWebviewActivity.PAGE_URL_KEY, "").let { if (it.isEmpty() || !"^$domain.+".toRegex().matches(it)) null else it }
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        /**
         * Registered before any page loads so completion broadcasts are not missed; onDestroy
         * unregisters it.
         */
        registerReceiver(receiver, filter)
        /**
         * With the authentication flag, an existing authParam skips the app check and uses its
         * state directly, while without one authenticate runs first; without the flag the
         * requested page loads, or the unknown error asset when none passed the domain check.
         */
        if (intent.extras!!.getBoolean(WaonPointWebviewActivity.NEED_AUTHENTICATION_FLAG_KEY)) {
            val authParam = WaonPointClient.wpClient.authParam
            if (authParam != null) {
                loadAuthPage(authParam.state)
            } else {
                authenticate(requestedUrl)
            }
        } else {
            loadPageWithApiHeader(requestedUrl ?: WaonPointWebviewActivity.UNKNOWN_ERROR_PAGE_PATH)
        }
    }

    /**
     * Cleans up in reverse of onCreate: removes the script bridge, notifies onPageClosed, drops
     * the receiver and cancels unfinished downloads.
     */
    override fun onDestroy() {
        webView.removeJavascriptInterface(WaonPointWebviewActivity.NATIVE_INTERFACE_NAME)
        WaonPointClient.wpClient.pageEventCallback?.onPageClosed()
        unregisterReceiver(receiver)
        for (downloadId in downloadIds) {
            downloadManager.remove(downloadId)
        }
        super.onDestroy()
    }

    /**
     * Stores requestedUrl, then asks the app-check endpoint whether authentication may proceed; a
     * stored smartPhoneManagementId for the member is sent as a query parameter, marking a
     * re-authentication.
     */
    fun authenticate(requestedUrl: String?) {
        this.requestedUrl = requestedUrl
        // 会員ID毎の起動後API回数チェック
        val credential = WaonPointClient.wpClient.wpStorageManager.loadCredential(WaonPointClient.wpClient.apiKeyHeader.clubOrgMemberId)
        val smartPhoneManagementId = credential?.smartPhoneManagementId
        val queryParams: Map<String, String>? = smartPhoneManagementId?.let { mapOf("smartPhoneManagementId" to it) }
        if (queryParams != null) {
            LogUtil.debug("reAuthenticate")
        }
        WaonPointClient.wpClient.apiClient.get(this.apiCheckApiUrl, null, queryParams, ApiClient.ResponseType.AppCheckResponse, object : SimpleApiRequestCallback<AppCheckResponse>() {
            override fun onSuccess(response: AppCheckResponse) {
                // Checks run in order: cooperation type 1 needs a member id, type 2 forbids one,
                // then the stored auth count must be within authLimitNumber; the first failure
                // reports and finishes. Other types skip the first two checks.
                if (response.clubOrgCooperationType == 1
                        && !WaonPointClient.wpClient.apiKeyHeader.hasClubOrgMemberId()) {
                    WaonPointClient.wpClient.pageEventCallback?.onAppValidationFailure("need clubOrgMemberId.")
                    finish()
                    return
                } else if (response.clubOrgCooperationType == 2
                        && WaonPointClient.wpClient.apiKeyHeader.hasClubOrgMemberId()) {
                    WaonPointClient.wpClient.pageEventCallback?.onAppValidationFailure("do not need clubOrgMemberId.")
                    finish()
                    return
                } else if (!WaonPointClient.wpClient.wpStorageManager.checkAuthLimit(WaonPointClient.wpClient.apiKeyHeader.clubOrgMemberId, response.authLimitNumber)) {
                    WaonPointClient.wpClient.pageEventCallback?.onAuthLimitFailure("auth limit over. limit is ${response.authLimitNumber}")
                    finish()
                    return
                }

                // runOnUiThread puts the page load on the UI thread whichever thread delivers the
                // callback.
                runOnUiThread {
                    loadAuthPage(response.state)
                }
            }
            override fun onConnectionFailure(message: String) {
                loadOfflineErrorPage()
            }
            override fun onAppValidationFailure(message: String) {
                WaonPointClient.wpClient.pageEventCallback?.onAppValidationFailure(message)
                finish()
            }
            override fun onFailure(message: String) {
                WaonPointClient.wpClient.pageEventCallback?.onFailure(message)
                finish()
            }
        })
    }

    /**
     * Every call generates a new verifier, replacing any earlier one, and sends its S256 challenge
     * with the state.
     */
    private fun loadAuthPage(state: String) {
        // ページを開く
        this.codeVerifier = PkceHelper.generateCodeVerifier()
        val codeChallenge = PkceHelper.calcCodeChallenge(codeVerifier)
        val queryParams = mapOf(
                "response_type" to "code",
                "client_id" to this.clientId,
                "redirect_uri" to this.redirectUri,
                "scope" to WaonPointClient.wpClient.getScope(),
                "state" to state,
                "code_challenge" to codeChallenge,
                "code_challenge_method" to "S256"
        )
        val cookieManager = CookieManager.getInstance()
        // Cookie copying runs in the clear callback, so stale WebView cookies are gone before the
        // API client's cookies for apiFoundationBasePath are written; a null result aborts with
        // onFailure.
        cookieManager.removeAllCookies {
            val cookies = WaonPointClient.wpClient.apiClient.getCookies(apiFoundationBasePath)

            // ベースパスとなるAPIエンドポイントのcookieが取得できない場合は失敗として処理停止。
            if (cookies == null) {
                WaonPointClient.wpClient.pageEventCallback?.onFailure("cant find cookies in path")
                finish()
                return@removeAllCookies
            }

            for (cookie in cookies) {
                val isHttpOnly = if (cookie.httpOnly) "HttpOnly;" else ""
                val isSecure = if (cookie.secure) "Secure;" else ""
                // A cookie that is HttpOnly and Secure becomes "name=value; domain=d; HttpOnly;
                // Secure;"; missing flags leave blank spaces.
                cookieManager.setCookie(apiFoundationBasePath, "${cookie.name}=${cookie.value}; domain=${cookie.domain}; $isHttpOnly $isSecure")
            }
            // flush persists the copied cookies before the authorization page request goes out.
            cookieManager.flush()

            val uriBuilder = this@WaonPointWebviewActivity.cardAuthPageUrl.toHttpUrlOrNull()!!.newBuilder()
            // HttpUrl's builder percent-encodes each query value as it is added.
            for ((key, value) in queryParams) uriBuilder.addQueryParameter(key, value)
            loadPageWithApiHeader(uriBuilder.build().toString())
        }
    }

    /**
     * Every in-domain load goes through here so the API key header map is sent as extra request
     * headers.
     */
    private fun loadPageWithApiHeader(url: String) {
        mHandler.post {
            webView.loadUrl(url, WaonPointClient.wpClient.apiKeyHeader.toHeaderMap())
        }
    }

    /**
     * Throws if the WebView has no URL yet.
     */
    val currentUrl: String get() {
        return webView.url!!
    }

    // エラーページをロードする
    private fun loadOfflineErrorPage() {
        // Offline failures end an auth flow via onConnectionFailure; otherwise the bundled network
        // error page is shown.
        val authParam = WaonPointClient.wpClient.authParam
        if (authParam != null) {
            authParam.callback.onConnectionFailure("network error occured in pageload")
            finish()
        } else {
            mHandler.post {
                webView.loadUrl(WaonPointWebviewActivity.OFFLINE_ERROR_PAGE_PATH)
            }
        }
    }

    // エラーページをロードする
    fun loadUnknownErrorPage() {
        // Same split as loadOfflineErrorPage, but ending with onFailure or the unknown error
        // asset.
        val authParam = WaonPointClient.wpClient.authParam
        if (authParam != null) {
            authParam.callback.onFailure("error in authentication")
            finish()
        } else {
            mHandler.post {
                webView.loadUrl(WaonPointWebviewActivity.UNKNOWN_ERROR_PAGE_PATH)
            }
        }
    }

    /**
     * After discontinueToApigee succeeds, authentication restarts with the current page as the
     * target to return to; failure reports an empty message and finishes.
     */
    fun revokeCredential() {
        WaonPointClient.wpClient.discontinueToApigee(object : SimpleApiRequestCallback<DiscontinueResult>() {
            override fun onSuccess(response: DiscontinueResult) {
                mHandler.post {
                    authenticate(currentUrl)
                }
            }
            override fun onFailure(message: String) {
                mHandler.post {
                    WaonPointClient.wpClient.pageEventCallback?.onFailure("")
                    finish()
                }
            }
        })
    }

    /**
     * Sends a form-encoded authorization_code grant with Basic credentials and the PKCE verifier;
     * on success the tokens are saved with smartPhoneManagementId under the member id, a dialog is
     * shown, and its button reopens requestedUrl or finishes.
     */
    fun tokenIssue(authorizationCode: String, smartPhoneManagementId: String) {
        val headers = mapOf("Authorization" to basicAuthorization)

        val params = "grant_type=authorization_code" +
                "&code=$authorizationCode" +
                "&redirect_uri=$redirectUri" +
                "&code_verifier=$codeVerifier"

        WaonPointClient.wpClient.apiClient.post(tokenIssueUrl, headers, null, params, ApiClient.ResponseType.TokenResponse, object : SimpleApiRequestCallback<TokenResponse>() {
            override fun onSuccess(response: TokenResponse) {
                val newCredential = Credential(response.accessToken, response.refreshToken, smartPhoneManagementId)
                WaonPointClient.wpClient.wpStorageManager.saveCredential(WaonPointClient.wpClient.apiKeyHeader.clubOrgMemberId, newCredential)
                WaonPointClient.wpClient.pageEventCallback?.onAuthenticationSuccess()
                showResultDialog(resources.getString(R.string.message_tokenIssue_complete_title), resources.getString(R.string.message_tokenIssue_positive_button)) {
                    mHandler.post{
                        if (requestedUrl != null) {
                            loadPageWithApiHeader(requestedUrl!!)
                        } else {
                            finish()
                        }
                    }
                }
            }
            override fun onConnectionFailure(message: String) {
                loadOfflineErrorPage()
            }
            override fun onAppValidationFailure(message: String) {
                WaonPointClient.wpClient.pageEventCallback?.onAppValidationFailure(message)
                finish()
            }
            override fun onFailure(message: String) {
                WaonPointClient.wpClient.pageEventCallback?.onFailure(message)
                finish()
            }
        }, "application/x-www-form-urlencoded")
    }

    /**
     * Both outcomes show a result dialog whose button finishes the activity; only success notifies
     * onDiscontinueSuccess.
     */
    fun discontinue() {
        WaonPointClient.wpClient.discontinue(object : SimpleApiRequestCallback<DiscontinueResult>() {
            override fun onSuccess(response: DiscontinueResult) {
                WaonPointClient.wpClient.pageEventCallback?.onDiscontinueSuccess()
                showResultDialog(resources.getString(R.string.message_discontinue_complete_title), resources.getString(R.string.message_discontinue_positive_button)) {
                    finish()
                }
            }
            override fun onFailure(message: String) {
                showResultDialog(resources.getString(R.string.message_discontinue_failure_title), resources.getString(R.string.message_discontinue_positive_button)) {
                    finish()
                }
            }
        })
    }

    /**
     * Passes title and button text to ConfirmDialogFragment through its arguments bundle and hands
     * it the optional action; showing is posted through mHandler.
     */
    fun showResultDialog(title: String, positiveButton: String, action: (()->Unit)? = null) {
        val confirmDialog = ConfirmDialogFragment()
        val bundle = Bundle()
        bundle.putString("title_key", title)
        bundle.putString("positive_button_key", positiveButton)
        confirmDialog.arguments = bundle
        confirmDialog.setAction(action)
        mHandler.post {
            confirmDialog.show(this.fragmentManager, "fragment_tag")
        }
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, intent: Intent) {
            // Defaults to -1 when the extra is missing; remove returns false for ids not started
            // here, so unrelated downloads are ignored.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadIds.remove(downloadId)) {
                val query = DownloadManager.Query().setFilterById(downloadId)
                downloadManager.query(query).use { cursor -> cursor.apply {
                    moveToFirst()
                    // Successful downloads end silently; any other status shows the download
                    // failure dialog.
                    if (getInt(getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        return
                    } else {
                        showResultDialog(resources.getString(R.string.message_download_failure_title), resources.getString(R.string.message_download_failure_positive_button))
                    }
                } }
            }
        }
    }

    /**
     * The public keys name the intent extras and the script bridge; the private paths point at
     * bundled HTML assets.
     */
    companion object {
        private const val UNKNOWN_ERROR_PAGE_PATH = "file:///android_asset/wp_sdk_assets_unknown_error.html"
        private const val OFFLINE_ERROR_PAGE_PATH = "file:///android_asset/wp_sdk_assets_network_error.html"
        private const val DOWNLOAD_FILE_NAME = "policy.pdf"
        private const val ERROR_URL_REGEX = "wpapi://.*waonpoint\\.com.*error.*"
        const val OAUTH_DATA_KEY = "oauthDataKey"
        const val PAGE_URL_KEY = "urlKey"
        const val NEED_AUTHENTICATION_FLAG_KEY = "needAuthenticationFlagKey"
        const val NATIVE_INTERFACE_NAME = "native"
    }

}
