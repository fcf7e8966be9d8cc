package es.zaltaren.sdk;

import es.zaltaren.sdk.communication.internal.NetworkConfiguration;
import es.zaltaren.sdk.communication.internal.session.SessionManager;
import es.zaltaren.sdk.communication.internal.http.DashboardUrls;
import es.zaltaren.sdk.communication.internal.http.HttpClient;
import es.zaltaren.sdk.internal.DebugSettings;

import java.util.concurrent.TimeUnit;

/**
 * This class encloses global configuration of the SDK.
 */
public class Configuration {

    /**
     * The network configuration holds the SSL flag. The HTTP client's account holds the
     * credentials. The session manager receives the account name. All three are set once, in the
     * constructor.
     */
    private static final String TAG = "Configuration";

    // Maximum age of a cached response, in milliseconds
    private long cacheMaxAge;

    private final NetworkConfiguration networkConfig;
    private final HttpClient credentials;
    private final SessionManager session;

    /**
     * Goes through setCacheMaxAge so the default passes the same checks. 5 seconds is stored as
     * 5000 ms.
     */
    public Configuration(NetworkConfiguration networkConf,
            HttpClient credentials,
            SessionManager sessionManager) {
        this.networkConfig = networkConf;
        this.credentials = credentials;
        this.session = sessionManager;

        // Default cache time of 5 seconds.
        setCacheMaxAge(5, TimeUnit.SECONDS);
    }

    /**
     * Allows the connection to remote servers with SSL certificates which are not
     * valid, such as those declared as self-signed or those whose domains do not
     * match.
     *
     * <p><b>This setting is not intended for production code.</b>
     *
     * @return true if setting was successful.
     */
    public synchronized boolean allowInvalidSSLCertificate(boolean allow) {
        // The flag lives in the shared NetworkConfiguration, not in this object.
        networkConfig.setAllowInvalidSslCertificate(allow);

        // Always returns true; no failure is reported.
        return true;
    }

    /**
     * Email of the current account
     * @return email of the current account or null
     */
    public synchronized String currentEmailAccount() {
        return credentials.account.email;
    }

    /**
     * Maximum age in milliseconds of a cache response to be discarded.
     *
     * <p>
     *     Defaults to {@code 5000} milliseconds.
     * </p>
     *
     * @return the value which represents the maximum age of the cache, in milliseconds.
     */
    public long getCacheMaxAge() {
        return this.cacheMaxAge;
    }

    /**
     * Gets the current base URL where the service is hosted.
     * @return The current endpoint
     */
    public synchronized String getDashboardURL() {
        // Reads through DashboardUrls.resolver, while setDashboardURL writes through
        // DebugSettings.
        return DashboardUrls.resolver.getDashboardUrl();
    }

    public boolean isAllowInvalidSSLCertificate() {
        return networkConfig.isAllowInvalidSslCertificate();
    }

    /**
     * Similar to {@link #setUserPass(String, String)} but instead of user
     * params it uses the client token.
     *
     * @param session The email of the account.
     * @param clientToken A non-null, non-empty string.
     * @return true if setting the token was successful.
     */
    public synchronized boolean setApiKey(String session, String clientToken) {
        if(session == null || session.length() == 0) {
            throw new IllegalArgumentException("email was null or empty");
        }

        if(clientToken == null || clientToken.length() == 0) {
            throw new IllegalArgumentException("apiKey was null or empty");
        }

        // Stores the key on the HTTP client's account first, then records the same account name on
        // the session manager.
        credentials.account.setApiKey(session, clientToken);

        this.session.setAccount(session);

        return true;
    }

    /**
     * Allows to indicate the maximum age in milliseconds for a cache response to be considered valid.
     * <p>
     * All responses with an age of the value specified or smaller will be considered as valid,
     * all other values will be considered expired.
     * </p>
     * Defaults to {@code 5000} milliseconds.
     *
     * @param age A non-negative integer value which represents the max-age for the cache responses.
     * @param timeUnit A non-null {@link TimeUnit}.
     * @return true if setting the max-age value was successful.
     */
    public synchronized boolean setCacheMaxAge(long age, TimeUnit timeUnit) {
        // Zero is accepted, so only responses of age 0 count as valid.
        if(age < 0) {
            throw new IllegalArgumentException("maxAge was a negative number");
        }

        if(timeUnit == null) {
            throw new IllegalArgumentException("timeUnit was null");
        }

        // For example, (2, MINUTES) gives 120000 ms. TimeUnit.toMillis saturates at Long.MAX_VALUE
        // instead of overflowing.
        long maxAge = timeUnit.toMillis(age);

        this.cacheMaxAge = maxAge;

        return true;
    }

    /**
     * Sets the service base URL. A null URL is ignored.
     *
     * @param url The new base URL
     */
    public synchronized void setDashboardURL(String url) {
        // Null is dropped silently; an empty string is still passed on.
        if(url == null) return;

        DebugSettings.setDashboardUrl(url);
    }

    /**
     * Sets the user credentials.
     *
     * @param session A non-null, non-empty string as the session.
     * @param password A non-null, non-empty string.
     * @return true if the user pass was set.
     */
    public synchronized boolean setUserPass(String session, String password) {
        // Only null and "" are rejected. The single-space placeholder that ZaltarenSdk.init uses
        // passes.
        if(session == null || session.length() == 0) {
            throw new IllegalArgumentException("email was null or empty");
        }
        if(password == null || password.length() == 0) {
            throw new IllegalArgumentException("password was null or empty");
        }

        // Same order as setApiKey: client account first, then session account.
        credentials.account.setUserPass(session, password);

        this.session.setAccount(session);

        return true;
    }
}
