/*
 * Sends GET and POST requests asynchronously through a shared OkHttpClient, reads each response
 * body as text, and passes the outcome to a WebApiRequestCallback. Gson parses the body into the
 * model chosen by a ResponseType. Status codes are sorted in one of two ways, depending on whether
 * the response carries the handled marker header. In the unmarked branch, a 401 sends the request
 * through refreshRequest, which gets new tokens via WaonPointClient.wpClient and then runs the
 * request again through executeHttpRequest. A class-wide read/write lock serialises the credential
 * re-check done when a refresh itself is rejected.
 */
package jp.co.alnevan.waonpoint.wpsdk.web

import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.locks.ReentrantReadWriteLock
import jp.co.alnevan.waonpoint.wpsdk.WaonPointClient
import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.internal.SimpleApiRequestCallback
import jp.co.alnevan.waonpoint.wpsdk.model.ApiResponse
import jp.co.alnevan.waonpoint.wpsdk.model.BarcodeInfo
import jp.co.alnevan.waonpoint.wpsdk.model.DiscontinueResult
import jp.co.alnevan.waonpoint.wpsdk.model.PointGrantUseResponse
import jp.co.alnevan.waonpoint.wpsdk.model.PointInfo
import jp.co.alnevan.waonpoint.wpsdk.model.internal.AppCheckResponse
import jp.co.alnevan.waonpoint.wpsdk.model.internal.CardAuthResponse
import jp.co.alnevan.waonpoint.wpsdk.model.internal.TokenResponse
import jp.co.alnevan.waonpoint.wpsdk.model.internal.UserPropertiesResponse
import jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation.ApigeeErrorResponse
import jp.co.alnevan.waonpoint.wpsdk.puree.LogUtil
import jp.co.alnevan.waonpoint.wpsdk.web.interceptor.HttpHeaderWritingInterceptor
import jp.co.alnevan.waonpoint.wpsdk.web.request.ApiKeyHeader
import kotlin.concurrent.thread
import kotlin.text.Charsets
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.readBomAsCharset

/**
 * Takes its OkHttpClient and Gson from outside, so cookies, interceptors and parsing rules are
 * those of the injected instances.
 */
internal class ApiClient (private val httpClient: OkHttpClient, private val gson: Gson) {
    companion object {
        /**
         * Public so callers can compare the onFailure message against it; it is sent only for a
         * 412 in the marked branch.
         */
        const val CARD_INFO_EXPIRED = "cardInfoExpired"
        /**
         * Only the presence of this header is checked, never its value; it selects which status
         * mapping executeHttpRequest applies.
         */
        private const val WPAPI_HANDLED_HEADER = "X-WP-API-HANDLED"
    }

    /**
     * Tells mapToModel what to parse. Point, UserInfo and AuthCardSummary deliver only one field
     * of the parsed object, and PolicyPage delivers the raw text.
     */
    enum class ResponseType {
        Point,
        PointInfo,
        Barcode,
        UserInfo,
        Response,
        AppCheckResponse,
        TokenResponse,
        ApigeeErrorResponse,
        GrantUseResult,
        PolicyPage,
        AuthCardInfo,
        AuthCardSummary,
    }

    /**
     * Only the write lock is taken here, in refreshRequest's token-rejection path, so that the
     * stored credentials are re-read and acted on by one thread at a time.
     */
    private val lock = ReentrantReadWriteLock()

    @Suppress("UNCHECKED_CAST")
    private fun <T> executeHttpRequest(request: Request, type: ResponseType, callback: WebApiRequestCallback<in T>) {
        // The URL is masked before logging, and the body is never logged.
        LogUtil.debug("API request: url=${LogUtil.maskUrl(request.url.toString())}")
        val call = httpClient.newCall(request)
        // enqueue returns at once; every callback method below runs later on an OkHttp dispatcher
        // thread.
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The body is read once, into a string. A missing body gives null, and a read or
                // decode error ends the call with onFailure before any status handling.
                val bodyString = try {
                    response.body?.run {
                        source().use {
                            // Uses the charset from Content-Type, or UTF-8 if none is given. A
                            // byte-order mark, if present, overrides this and is consumed rather
                            // than left in the string.
                            val parserCharset = contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                            it.readString(it.readBomAsCharset(parserCharset))
                        }
                    }
                } catch (e: Exception) {
                    callback.onFailure("response is unknown format")
                    return
                }
                try {
                    LogUtil.debug("API response: code=${response.code}")
                    // Marked responses map each error status to a specific callback method and
                    // never retry; unmarked responses are handled in the else branch below.
                    if (response.header(WPAPI_HANDLED_HEADER) != null) {
                        when (response.code) {
                            200 -> {
                                if (bodyString == null) {
                                    callback.onFailure("empty response body.")
                                } else {
                                    // mapToModel returns null instead of throwing, so a 200 with
                                    // an unparsable body becomes onFailure rather than an
                                    // exception.
                                    val model = mapToModel(bodyString, type)
                                    if (model != null) callback.onSuccess(model as T) else callback.onFailure("unknown response body.")
                                }
                            }
                            // 停止済みトークンとして Apigee に通知する
                            406, 410 -> {
                                // Both outcomes pass the same message; only the method differs,
                                // onTokenValidationFailure when discontinuation succeeds and
                                // onFailure when it does not.
                                WaonPointClient.wpClient.discontinueToApigee(
                                    object : SimpleApiRequestCallback<DiscontinueResult>() {
                                        override fun onSuccess(response: DiscontinueResult) {
                                            callback.onTokenValidationFailure("token stopped by center")
                                        }
                                        override fun onFailure(message: String) {
                                            callback.onFailure("token stopped by center")
                                        }
                                    })
                            }
                            412 -> callback.onFailure(CARD_INFO_EXPIRED)
                            // A 503 and a 404 are both reported as connection failures, with the
                            // body as the message or an empty string if there is none.
                            503 -> {
                                callback.onConnectionFailure(bodyString ?: "")
                            }
                            400 -> {
                                // The body of a marked 400 is ignored, and the caller always gets
                                // the fixed text "InputError".
                                callback.onMemberAuthenticationFailure("InputError")
                            }
                            401 -> {
                                callback.onAppValidationFailure(bodyString ?: "")
                            }
                            403 -> {
                                callback.onMemberStatusValidationFailure(
                                    bodyString ?: "MemberStatusError"
                                )
                            }
                            404 -> {
                                callback.onConnectionFailure(bodyString ?: "")
                            }
                            else -> {
                                callback.onFailure(bodyString ?: "")
                            }
                        }
                    } else {
                        // Without the marker, only 200, 404, 400 and 401 get special handling; 401
                        // is the only status that leads to a retry.
                        when (response.code) {
                            200 -> {
                                if (bodyString == null) {
                                    callback.onFailure("empty response body.")
                                } else {
                                    val model = mapToModel(bodyString, type)
                                    // The return inside let exits onResponse itself, so onSuccess
                                    // is skipped once onFailure has been called for an unparsable
                                    // body.
                                    callback.onSuccess(
                                        (model ?: let {
                                            callback.onFailure("unknown response body.")
                                            return
                                        }) as T
                                    )
                                }
                            }
                            404 -> {
                                callback.onConnectionFailure(bodyString ?: "")
                            }
                            400 -> {
                                if (bodyString != null) {
                                    // The 400 body is read as a gateway error. A description
                                    // containing either refresh-token phrase becomes
                                    // onTokenValidationFailure; any other description, or a body
                                    // that fails to parse, is passed through unchanged to
                                    // onFailure.
                                    val errorResponse =
                                        mapToModel(bodyString, ResponseType.ApigeeErrorResponse)
                                    (errorResponse as? ApigeeErrorResponse)?.let {
                                        if (it.description.contains("refresh token is invalid")
                                            || it.description.contains("refresh token expired")
                                        ) {
                                            callback.onTokenValidationFailure("refresh token is invalidate")
                                        } else {
                                            callback.onFailure(bodyString)
                                        }
                                    } ?: callback.onFailure(bodyString)
                                } else {
                                    callback.onFailure("unknown response.")
                                }
                            }
                            401 -> {
                                // The request is rebuilt so that refreshRequest can swap the
                                // Authorization header. Only POST keeps its body; any other method
                                // is rebuilt without a body, as the builder's default GET.
                                val builder = if (request.method == "POST") {
                                    Request.Builder().url(request.url).headers(request.headers)
                                        .post(request.body!!)
                                } else {
                                    Request.Builder().url(request.url).headers(request.headers)
                                }
                                // The callback is handed over as is, so the caller sees only the
                                // result of the retried request, or a token error.
                                refreshRequest(builder, type, callback)
                            }
                            else -> {
                                callback.onFailure(bodyString ?: "")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown while dispatching, including one raised by a callback
                    // method, ends in this generic onFailure.
                    callback.onFailure("response is unknown format")
                }
            }

            // OkHttp calls this for I/O errors such as an unreachable host, a timeout or a
            // cancelled call; no status code is available here.
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.debug("API no response")
                callback.onConnectionFailure("no response")
            }
        })
    }

    /**
     * Loads the current member's stored refresh token and asks the server for new tokens. On
     * success it stores them and replays the request with the new bearer token. Because the replay
     * goes back through executeHttpRequest, a further 401 starts another refresh.
     */
    private fun <T> refreshRequest(builder: Request.Builder, type: ResponseType, callback: WebApiRequestCallback<in T>) {
        val refreshToken = WaonPointClient.wpClient.wpStorageManager
            .loadCredential(WaonPointClient.wpClient.clubOrgMemberId)
            ?.refreshToken
        // Without a stored refresh token there is nothing to refresh with, so the caller gets a
        // plain failure rather than a token failure.
        if (refreshToken == null) {
            callback.onFailure("can't load refreshToken.")
            return
        }
        WaonPointClient.wpClient.refreshAccessToken(object : SimpleApiRequestCallback<TokenResponse>() {
            override fun onSuccess(response: TokenResponse) {
                // A false result means the new pair could not be stored; the request is then not
                // retried and a token failure is reported.
                val ret = WaonPointClient.wpClient.updateCredential(response.accessToken, response.refreshToken)
                if (ret) {
                    // addHeader appends, so the old Authorization value is removed first to avoid
                    // sending two.
                    builder.removeHeader("Authorization")
                    builder.addHeader("Authorization", "Bearer ${response.accessToken}")
                    val newRequest = builder.build()
                    executeHttpRequest(newRequest, type, callback)
                } else {
                    callback.onTokenValidationFailure("can't refresh access token.")
                }
            }

            // Any other failure of the refresh call is also reported to the caller as a token
            // failure.
            override fun onFailure(message: String) {
                callback.onTokenValidationFailure("can't refresh access token.")
            }

            // The refresh token was rejected. After a short wait, the stored credentials are
            // re-read under the write lock. If the stored refresh token differs from the one sent,
            // another refresh has already rotated it, so the request is replayed with the stored
            // access token. If it is the same, the tokens are revoked.
            override fun onTokenValidationFailure(message: String) {
                // すでに refresh 済みの可能性を考えてリトライ
                Thread.sleep(50)

                // 全てのロックを一旦解放する
                val readLock = lock.readLock()
                // ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so this
                // thread's own read holds are released first to avoid blocking on itself. A thread
                // already holding the write lock can re-enter it, so nothing is released in that
                // case.
                val readLockCount = if (lock.writeHoldCount > 0) 0 else lock.readHoldCount
                (0 until readLockCount).forEach { _ -> readLock.unlock() }

                val writeLock = lock.writeLock()
                writeLock.lock()
                try {
                    val credential =
                        WaonPointClient.wpClient.wpStorageManager.loadCredential(
                            WaonPointClient.wpClient.clubOrgMemberId
                        )
                    if (credential == null || credential.accessToken == null) {
                        // The return still runs the finally block. The callback runs on a new
                        // thread, which does not hold the write lock.
                        thread { callback.onFailure("token is deleted.") }
                        return
                    }

                    // Example: a 401 retry sent refresh token A, but the store now holds B, so
                    // another caller's refresh won; the request is replayed with B's access token.
                    if (credential.refreshToken != refreshToken) {
                        builder.removeHeader("Authorization")
                        builder.addHeader("Authorization", "Bearer ${credential.accessToken}")
                        val newRequest = builder.build()
                        // The replay is only enqueued here, so the write lock is released before
                        // its response arrives.
                        executeHttpRequest(newRequest, type, callback)
                    } else {
                        WaonPointClient.wpClient.wpStorageManager.revokeOnlyToken(
                            WaonPointClient.wpClient.clubOrgMemberId
                        )
                        thread { callback.onTokenValidationFailure("can't refresh access token.") }
                    }
                } finally {
                    // ロックを復旧する
                    (0 until readLockCount).forEach { _ -> readLock.lock() }
                    // Read holds are taken back while the write lock is still held, which
                    // ReentrantReadWriteLock allows as a downgrade. Releasing the write lock first
                    // could leave this thread waiting behind another writer.
                    writeLock.unlock()
                }
            }
        }, refreshToken)
    }

    /**
     * A null map gives empty Headers. Keys and values are trimmed, and every entry is kept, since
     * the mapping never yields null. Example: " Accept " to " a/b " becomes the pair "Accept",
     * "a/b".
     */
    private fun toHeaders(map: Map<String, String>?): Headers {
        val sanitized = (map ?: mapOf()).mapNotNull { (key, value) ->
            val trimmedKey = key.trim()
            val trimmedValue = value.trim()
            trimmedKey to trimmedValue
        }
        // headersOf expects names and values alternating in one flat vararg array, hence the
        // flatMap.
        return Headers.headersOf(*sanitized.flatMap { (key, value) -> listOf(key, value) }.toTypedArray())
    }

    /**
     * A null body is sent as zero bytes, and the text is encoded as UTF-8. No media type is
     * attached here; post and postExpectNoResponseBody set Content-type as a header instead.
     */
    private fun toJsonBody(body: String?): RequestBody {
        val bytes = (body ?: "").toByteArray()
        return RequestBody.create(null, bytes, 0, bytes.size)
    }

    /**
     * Any exception during parsing yields null, including a field read on a null parse result;
     * callers treat null as an unknown body.
     */
    private fun mapToModel(body: String?, type: ResponseType): Any? {
        return try {
            when (type) {
                ResponseType.Point -> gson.fromJson(body, PointInfo::class.java).totalPoint
                ResponseType.PointInfo -> gson.fromJson(body, PointInfo::class.java)
                ResponseType.Barcode -> gson.fromJson(body, BarcodeInfo::class.java)
                ResponseType.UserInfo -> gson.fromJson(body, UserPropertiesResponse::class.java).userProperties
                ResponseType.Response -> gson.fromJson(body, ApiResponse::class.java)
                ResponseType.AppCheckResponse -> gson.fromJson(body, AppCheckResponse::class.java)
                ResponseType.TokenResponse -> gson.fromJson(body, TokenResponse::class.java)
                ResponseType.ApigeeErrorResponse -> gson.fromJson(body, ApigeeErrorResponse::class.java)
                ResponseType.GrantUseResult -> gson.fromJson(body, PointGrantUseResponse::class.java)
                // 利用規約は modelとせずそのまま Stringで返す
                ResponseType.PolicyPage -> body
                ResponseType.AuthCardInfo -> gson.fromJson(body, CardAuthResponse::class.java)
                ResponseType.AuthCardSummary -> gson.fromJson(body, UserPropertiesResponse::class.java).authCardSummary
            }
        } catch (e: Exception) {
            null
        }
    }


    /**
     * An unparsable URL makes the !! throw synchronously to the caller rather than reaching the
     * callback. Query parameters are percent-encoded by addQueryParameter and appended to any
     * already in the URL.
     */
    fun <T> get(
        url: String,
        headers: Map<String, String>?,
        parameters: Map<String, String>?,
        type: ResponseType,
        callback: WebApiRequestCallback<in T>) {
        val httpUrlBuilder = url.toHttpUrlOrNull()!!.newBuilder()
        parameters?.forEach {
            httpUrlBuilder.addQueryParameter(it.key, it.value)
        }

        val request = Request.Builder()
            .url(httpUrlBuilder.build())
            .headers(toHeaders(headers))
            .build()
        executeHttpRequest(request, type, callback)
    }

    /**
     * Behaves like get for the URL and parameters, but sends the body with POST and sets the given
     * mediaType as Content-type.
     */
    fun <T> post(
        url: String,
        headers: Map<String, String>?,
        parameters: Map<String, String>?,
        body: String?,
        type: ResponseType,
        callback: WebApiRequestCallback<in T>,
        mediaType: String = "application/json; charset=utf-8") {
        val httpUrlBuilder: HttpUrl.Builder = url.toHttpUrlOrNull()!!.newBuilder()
        parameters?.forEach {
            httpUrlBuilder.addQueryParameter(it.key, it.value)
        }
        val requestBuilder = Request.Builder()
            .url(httpUrlBuilder.build())
            .headers(toHeaders(headers))
            .post(toJsonBody(body))

        // Removes any Content-type that came from the caller's header map, so exactly one value,
        // mediaType, is sent.
        requestBuilder.removeHeader("Content-type") // 元のheaderを削除
        requestBuilder.addHeader("Content-type", mediaType) // 新しい値を追加

        val request = requestBuilder.build()
        executeHttpRequest(request, type, callback)
    }

    // 一部のAPIではHTTP Response Bodyが返らないため、 callbackでのハンドリングを用意する
    fun postExpectNoResponseBody(
        url: String,
        headers: Map<String, String>?,
        body: String?,
        callback: Callback,
        mediaType: String = "application/json; charset=utf-8") {
        // Here the URL string goes straight to Request.Builder.url, which throws on an invalid
        // URL, and no query parameters are added.
        val requestBuilder = Request.Builder().url(url).headers(toHeaders(headers)).post(toJsonBody(body))
        requestBuilder.removeHeader("Content-type") // 元のheaderを削除
        requestBuilder.addHeader("Content-type", mediaType) // 新しい値を追加

        // Unlike executeHttpRequest, this path does no logging, status mapping or token refresh;
        // the raw OkHttp callback handles the Response itself.
        httpClient.newCall(requestBuilder.build()).enqueue(callback)
    }

    /**
     * Returns null for an unparsable URL; otherwise returns whatever the client's cookie jar holds
     * for that URL.
     */
    fun getCookies(url: String): List<Cookie>? {
        val httpUrl = url.toHttpUrlOrNull() ?: return null
        return httpClient.cookieJar.loadForRequest(httpUrl)
    }

    /**
     * ネットワークインターセプター [httpClient.networkInterceptors] に登録されている HttpHeaderWritingInterceptor のヘッダを更新する。
     *
     * @param apiKeyHeader 変更後の API_KEYヘッダー情報
     */
    fun setApiKeyHeader(apiKeyHeader: ApiKeyHeader) {
        // Interceptors of other types are skipped; if none match, the call changes nothing.
        for (interceptor: Interceptor in httpClient.networkInterceptors) {
            (interceptor as? HttpHeaderWritingInterceptor)?.run {
                this.updateApiKeyHeader(apiKeyHeader)
            }
        }
    }
}
