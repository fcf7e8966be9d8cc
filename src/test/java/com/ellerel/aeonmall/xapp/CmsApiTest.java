/*
 * Checks how CmsApi handles its auth token, using the test servers and a device UUID kept in
 * default SharedPreferences; Replies records every response the caller's callback receives. With a
 * stale stored token, the first 401 makes CmsApi fetch and store a new token and repeat the call
 * once, so the caller sees only the 200, and later calls reuse that token. With no UUID the
 * credentials are refused, the second 401 reaches the caller, and no token is stored.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpRequest;
import app.http.HttpResponse;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class CmsApiTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void device() throws Exception {
        Host.servers();
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("setting.term.UUID", "cms-api-device").commit();
    }

    /** Collects what reaches the caller's callback. */
    private static class Replies implements HttpRequest.ResponseCallback {
        final List<HttpResponse> got = new ArrayList<>();

        @Override
        public void onResponse(HttpResponse response) {
            got.add(response);
        }

        /**
         * The result of Host.await is ignored; the size check fails both when nothing arrived and
         * when more than one reply had arrived, such as a retried call leaking its first 401.
         */
        HttpResponse await() {
            Host.await(() -> !got.isEmpty());
            assertEquals("replies reaching the caller", 1, got.size());
            return got.get(0);
        }
    }

    @Test
    public void a401FetchesANewTokenAndRepeatsTheCallOnce() throws Exception {
        prefs.edit().putString("api.auth.TOKEN", "stale").commit();
        Replies terms = new Replies();
        CmsApi.getTerms(context, terms, true);
        assertEquals(200, terms.await().statusCode);
        String token = prefs.getString("api.auth.TOKEN", null);
        assertNotNull(token);
        assertNotEquals("stale", token);

        // the stored token serves the next call without another exchange
        Replies again = new Replies();
        CmsApi.getSelf(context, again, false);
        assertEquals(200, again.await().statusCode);
        // The token is unchanged, so this call needed no new exchange.
        assertEquals(token, prefs.getString("api.auth.TOKEN", null));
    }

    @Test
    public void refusedCredentialsHandTheSecond401ToTheCaller() throws Exception {
        prefs.edit().remove("setting.term.UUID").commit();
        Replies mall = new Replies();
        CmsApi.getMall(context, 1, mall, true);
        HttpResponse refused = mall.await();
        assertEquals(401, refused.statusCode);
        // isStatus599 is false both for a plain 401 and for a null response.
        assertFalse(CmsApi.isStatus599(refused));
        assertFalse(CmsApi.isStatus599(null));
        assertNull(prefs.getString("api.auth.TOKEN", null));
    }
}
