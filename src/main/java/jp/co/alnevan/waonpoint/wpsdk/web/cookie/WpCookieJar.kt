/*
 * Keeps cookies in memory. A response adds its cookies and first removes stored cookies of the
 * same name that match the response URL. A request gets the unexpired cookies matching its URL,
 * and expired ones are dropped from the store.
 */
package jp.co.alnevan.waonpoint.wpsdk.web.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal class WpCookieJar : CookieJar {

    private val storedCookies = mutableListOf<Cookie>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val filteredCookies = mutableListOf<Cookie>()
        val expiredCookies = mutableListOf<Cookie>()
        storedCookies.filterNotNull().forEach {
            if (it.expiresAt < System.currentTimeMillis()) {
                expiredCookies.add(it)
            } else if (it.matches(url)) {
                filteredCookies.add(it)
            }
        }
        // Expired cookies are pruned only when a request loads cookies.
        storedCookies.removeAll(expiredCookies)
        return filteredCookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.filterNotNull().forEach { cookie ->
            val duplicateCookies = storedCookies.filterNotNull().filter {
                it.matches(url) && it.name == cookie.name
            }
            storedCookies.removeAll(duplicateCookies)
        }
        storedCookies.addAll(cookies.filterNotNull())
    }
}
