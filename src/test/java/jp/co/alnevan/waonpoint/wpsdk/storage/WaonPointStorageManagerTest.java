/*
 * Exercises WaonPointStorageManager under Robolectric against the preferences file "wpsdk_club",
 * which the manager made with "club" writes to. DeviceKeyStore is installed before every test,
 * because the manager keeps its key there. The tests cover a credential that is saved, updated,
 * token-revoked and deleted per member, and a per-member count of authentication tries. They also
 * cover a key once held in the file that moves to the keystore while data sealed with it still
 * reads. The assertions read the file directly to see what was stored.
 */
package jp.co.alnevan.waonpoint.wpsdk.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jp.co.alnevan.waonpoint.wpsdk.model.internal.Credential;
import local.DeviceKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaonPointStorageManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = context.getSharedPreferences("wpsdk_club", Context.MODE_PRIVATE);

    @Before
    public void keystore() {
        // Each manager built below encrypts with a key held in this keystore, so it has to be in
        // place before any test runs.
        DeviceKeyStore.install();
    }

    /**
     * A fresh manager on each call, so the credential test shows that state carries over through
     * the preferences file rather than inside one instance.
     */
    private WaonPointStorageManager manager() {
        return new WaonPointStorageManager(context, new Encrypter(), "club", new Gson());
    }

    @Test
    public void credentialIsKeptEncryptedPerMemberAndItsTokensAreRevokedAlone() {
        // Updating before any credential is saved returns false and writes no entry, as the
        // key-set check after the save confirms.
        assertFalse(manager().updateCredential("m1", "a2", "r2"));
        manager().saveCredential("m1", new Credential("a1", "r1", "phone1"));
        // The phone value must not appear in plain text in any value of the file.
        assertFalse(preferences.getAll().toString().contains("phone1"));
        // The key stays in the Keystore: the file holds the encrypted credential alone.
        assertEquals(Collections.singleton("credential_m1"), preferences.getAll().keySet());
        assertNull(manager().loadCredential("m2"));

        assertTrue(manager().updateCredential("m1", "a2", "r2"));
        assertEquals(new Credential("a2", "r2", "phone1"), manager().loadCredential("m1"));

        // Revoking clears the access and refresh tokens only: the phone stays and the entry
        // remains until deleteCredential removes it and returns true.
        manager().revokeOnlyToken("m1");
        assertEquals(new Credential(null, null, "phone1"), manager().loadCredential("m1"));
        assertTrue(manager().deleteCredential("m1"));
        assertNull(manager().loadCredential("m1"));
    }

    @Test
    public void authLimitCountsTriesPerMember() {
        WaonPointStorageManager manager = manager();
        // With a limit of 2, the first two tries pass and the third fails. The count for "limited"
        // leaves "other" untouched, and a null limit passes whatever the count.
        assertTrue(manager.checkAuthLimit("limited", 2));
        assertTrue(manager.checkAuthLimit("limited", 2));
        assertFalse(manager.checkAuthLimit("limited", 2));
        assertTrue(manager.checkAuthLimit("other", 2));
        assertTrue(manager.checkAuthLimit("limited", null));
    }

    /** A key that an earlier version kept in the file is moved to the Keystore, and what it encrypted still reads. */
    @Test
    public void keyKeptInTheFileMovesToTheKeystore() throws Exception {
        byte[] key = new byte[32];
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, new byte[12]));
        byte[] sealed = cipher.doFinal("20260101".getBytes(StandardCharsets.UTF_8));
        // The first 12 bytes stand for the IV, and the GCM ciphertext with its 16-byte tag
        // follows. Both this value and the raw key go into the file as Base64.
        byte[] stored = new byte[12 + sealed.length];
        System.arraycopy(sealed, 0, stored, 12, sealed.length);
        preferences.edit().putString("key", Base64.encodeToString(key, Base64.NO_WRAP))
                .putString("policy_agreed_date_m1", Base64.encodeToString(stored, Base64.NO_WRAP)).commit();

        // The first load decrypts with the file's key and takes that key out of the file. A second
        // manager still decrypts, so the key now comes from the keystore.
        assertEquals("20260101", manager().loadPolicyAgreedDate("m1"));
        assertFalse(preferences.contains("key"));
        assertEquals("20260101", manager().loadPolicyAgreedDate("m1"));
    }
}
