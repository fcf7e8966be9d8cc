package es.zaltaren.sdk.v1;

import android.content.Context;

import es.zaltaren.sdk.ZaltarenSdk;
import es.zaltaren.sdk.communication.internal.InternalCommunicationManager;
import es.zaltaren.sdk.communication.internal.dashboard.DashboardUrlHolder;
import es.zaltaren.sdk.utils.Handler;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class provides the functionality to log in to the Zaltaren platform.
 */
@Deprecated
public final class ZaltarenLogin {
    private static final String tag = ZaltarenLogin.class.getSimpleName();

    private static InternalCommunicationManager communicationManager;

    /**
     * @param communicationManager Injection of the communicationManager
     */
    public static synchronized void injectDependencies(InternalCommunicationManager communicationManager) {
        ZaltarenLogin.communicationManager = communicationManager;
    }

    /**
     * Login with Zaltaren credentials
     * @param context   Android application context.
     * @param username  Zaltaren username.
     * @param password  Zaltaren password.
     * @param callback  Notification of successful login, wrong credentials, or connection error.
     */
    @Deprecated
    public static synchronized void login(Context context, final String username, final String password,
                                          final ZaltarenLoginResponseHandler callback) {
        ZaltarenSdk.init(context.getApplicationContext());
        // The credentials are stored before they are validated. Nothing here clears them when
        // validation fails.
        ZaltarenSdk.configuration().setUserPass(username, password);
        ZaltarenSdk.communicationManager().validateUserCredentials(new Handler<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onLogin(ZaltarenDataManager.getZaltarenDataManager());
            }

            @Override
            public void onFailure(es.zaltaren.sdk.error.Error error) {
                // Only code 401 counts as wrong credentials. Every other failure, including other
                // client errors, is reported as a connection error.
                if (error.getCode() == 401) {
                    callback.onWrongLogin();
                } else {
                    callback.onConnectionError();
                }
            }
        });
    }

    /**
     * Login with an apikey/apisecret.
     * @param context   Android application context.
     * @param username  apikey
     * @param password  apisecret
     * @return the data manager where you can recover the information about your organization.
     */
    @Deprecated
    public static ZaltarenDataManager login(Context context, String username, String password) {
        ZaltarenSdk.init(context.getApplicationContext());
        // Stores the key pair and returns at once, without checking it against the server.
        ZaltarenSdk.configuration().setApiKey(username, password);
        return ZaltarenDataManager.getZaltarenDataManager();
    }

    /**
     * Logs out with the Zaltaren Dashboard user account.
     */
    @Deprecated
    public static void logout() {
        communicationManager.logout();
    }

    /**
     * Logs out; the given credentials are not used.
     * @param username the username for logout
     * @param password the password for logout
     */
    @Deprecated
    public static void logout(String username, String password) {
        // The credentials are ignored; this behaves like logout().
        communicationManager.logout();
    }

    /**
     * Enables or disables SSL invalid certificate.
     * @param allowInvalidSSLCertificate flag allowInvalidSSLCertificate
     */
    @Deprecated
    public static void setAllowInvalidSSL(boolean allowInvalidSSLCertificate) {
        ZaltarenSdk.configuration().allowInvalidSSLCertificate(allowInvalidSSLCertificate);
    }

    /**
     * Set a different dashboardUrl.
     * @param dashboardUrl the new dashboard url.
     * @throws MalformedURLException in case of Zaltaren dashboardUrl parsing error.
     */
    @Deprecated
    public static void setDashboardUrl(String dashboardUrl) throws MalformedURLException {
        // Parsing first makes a malformed string throw before the stored URL changes.
        URL url = new URL(dashboardUrl);
        DashboardUrlHolder.setUrl(url.toString());
    }

    /**
     * Set the default dashboardUrl.
     */
    @Deprecated
    public static void setDefaultDashboardUrl() {
        DashboardUrlHolder.setUrl("https://dashboard.example");
    }
}
