/*
 * Checks that the WaonPointClient constructor refuses licence text that is not of the expected
 * form, throwing WaonPointClientInitializeException with a message that names the reason.
 */
package jp.co.alnevan.waonpoint.wpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import jp.co.alnevan.waonpoint.wpsdk.exception.WaonPointClientInitializeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaonPointClientTest {

    /** The licence check: text that is not of the licence's form makes no client. */
    @Test
    public void licenceNotOfItsFormIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        // Each case pairs the licence text with the expected message. The first two cases give the
        // syntax error, and the third, whose value holds non-ASCII characters, gives the two-byte
        // message.
        String[][] cases = {
                {"not a licence", "licence file syntax error"},
                {"{\"lic\":\"abc\",\"scope\":\"point\"}", "licence file syntax error"},
                {"{\"lic\":\"\u30e9\u30a4\u30bb\u30f3\u30b9\"}", "parameter contain two byte character"},
        };
        for (String[] c : cases) {
            try {
                new WaonPointClient(context, c[0], "YOUR_APP_ID", "member0001");
                // Reached only if the constructor returns. Its AssertionError is not a
                // WaonPointClientInitializeException, so the catch below lets it through.
                fail("a client was made from " + c[0]);
            } catch (WaonPointClientInitializeException e) {
                assertEquals(c[1], e.getMessage());
            }
        }
    }
}
