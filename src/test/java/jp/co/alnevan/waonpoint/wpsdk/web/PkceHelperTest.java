/*
 * Checks PkceHelper's S256 code challenge against a known verifier and challenge pair.
 */
package jp.co.alnevan.waonpoint.wpsdk.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PkceHelperTest {

    /** The S256 challenge of the example in RFC 7636, appendix B. */
    @Test
    public void challengeIsTheUnpaddedBase64UrlOfTheVerifiersSha256() {
        // The expected challenge is the SHA-256 of the verifier in Base64url with no padding,
        // which gives 43 characters for the 32-byte digest.
        assertEquals("E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
                PkceHelper.INSTANCE.calcCodeChallenge("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"));
    }
}
