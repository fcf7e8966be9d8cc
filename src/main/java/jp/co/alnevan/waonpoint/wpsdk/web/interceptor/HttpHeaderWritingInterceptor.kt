/*
 * Appends the API key header, built from the current ApiKeyHeader, to each request in the chain.
 * updateApiKeyHeader swaps that source so later requests carry the new value.
 */
package jp.co.alnevan.waonpoint.wpsdk.web.interceptor

import jp.co.alnevan.waonpoint.wpsdk.web.request.ApiKeyHeader

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Request のヘッダーに Api Key を追加する Interceptor。
 */
internal class HttpHeaderWritingInterceptor(private var apiKeyHeader: ApiKeyHeader) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()
            .addHeader(ApiKeyHeader.HEADER_NAME, apiKeyHeader.getApiKey())

        return chain.proceed(newRequestBuilder.build())
    }

    fun updateApiKeyHeader(apiKeyHeader: ApiKeyHeader) {
        this.apiKeyHeader = apiKeyHeader
    }
}
