package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.PeopleCountData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpRequest;
import app.http.HttpResponse;
import local.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class CmsApiTest {

    private ContentServer server;
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start();
        CmsApi.API_URI = server.baseUrl() + "/api/v1.6";
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("setting.term.UUID", "device-1").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Collects what reaches the caller's callback. */
    private static class Replies implements HttpRequest.ResponseCallback {
        final List<HttpResponse> got = new ArrayList<>();

        @Override
        public void onResponse(HttpResponse response) {
            got.add(response);
        }

        HttpResponse await() throws InterruptedException {
            for (int i = 0; i < 500 && got.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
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
        assertEquals(token, prefs.getString("api.auth.TOKEN", null));
    }

    @Test
    public void refusedCredentialsHandTheSecond401ToTheCaller() throws Exception {
        prefs.edit().remove("setting.term.UUID").commit();
        Replies mall = new Replies();
        CmsApi.getMall(context, 1, mall, true);
        assertEquals(401, mall.await().statusCode);
        assertNull(prefs.getString("api.auth.TOKEN", null));
    }

    @Test
    public void maintenanceAnswers599() throws Exception {
        server.setMaintenance(true);
        Replies mall = new Replies();
        CmsApi.getMall(context, 1, mall, true);
        HttpResponse response = mall.await();
        assertTrue(CmsApi.isStatus599(response));
        assertFalse(CmsApi.isStatus599(null));
    }

    @Test
    public void crowdLevelComesFromTheSameServer() throws Exception {
        Replies density = new Replies();
        CmsApi.getDensity("MB01", density);
        HttpResponse response = density.await();
        assertEquals(200, response.statusCode);
        assertNotNull(PeopleCountData.parse(response.getBodyText()));
    }

    @Test
    public void aPagedListFollowsLinksNext() throws Exception {
        Replies first = new Replies();
        CmsApi.searchMalls(context, null, 3, first, true);
        String body = first.await().getBodyText();
        MallData[] page1 = MallData.parseMalls(body);
        String next = PaginationLinksData.parse(body).getNextPage();
        assertEquals(3, page1.length);
        assertNotNull(next);

        Replies second = new Replies();
        CmsApi.getUrl(context, next, second, true);
        body = second.await().getBodyText();
        MallData[] page2 = MallData.parseMalls(body);
        assertEquals(2, page2.length);
        assertNotEquals(page1[0].getId(), page2[0].getId());
        assertNull(PaginationLinksData.parse(body).getNextPage());
    }

    @Test
    public void aFavouriteTogglesAndShowsInTheNextList() throws Exception {
        Replies star = new Replies();
        CmsApi.postMallFavorite(context, 2, star, true);
        assertTrue(star.await().isSuccess());
        assertTrue(favouriteMallIds().contains(2));

        Replies unstar = new Replies();
        CmsApi.deleteMallFavorite(context, 2, unstar, true);
        assertTrue(unstar.await().isSuccess());
        assertFalse(favouriteMallIds().contains(2));
    }

    private List<Integer> favouriteMallIds() throws Exception {
        Replies list = new Replies();
        CmsApi.getFavoriteMalls(context, list, true);
        List<Integer> ids = new ArrayList<>();
        for (MallData mall : MallData.parseMalls(list.await().getBodyText())) {
            assertTrue(mall.isFavorite());
            ids.add(mall.getId());
        }
        return ids;
    }
}
