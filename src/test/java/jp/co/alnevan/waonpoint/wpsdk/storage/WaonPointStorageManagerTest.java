package jp.co.alnevan.waonpoint.wpsdk.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import jp.co.alnevan.waonpoint.wpsdk.model.internal.Credential;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaonPointStorageManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private WaonPointStorageManager manager() {
        return new WaonPointStorageManager(context, new Encrypter(), "club", new Gson());
    }

    @Test
    public void credentialIsKeptEncryptedPerMemberAndItsTokensAreRevokedAlone() {
        assertFalse(manager().updateCredential("m1", "a2", "r2"));
        manager().saveCredential("m1", new Credential("a1", "r1", "phone1"));
        assertFalse(context.getSharedPreferences("wpsdk_club", Context.MODE_PRIVATE).getAll().toString().contains("phone1"));
        assertNull(manager().loadCredential("m2"));

        assertTrue(manager().updateCredential("m1", "a2", "r2"));
        assertEquals(new Credential("a2", "r2", "phone1"), manager().loadCredential("m1"));

        manager().revokeOnlyToken("m1");
        assertEquals(new Credential(null, null, "phone1"), manager().loadCredential("m1"));
        assertTrue(manager().deleteCredential("m1"));
        assertNull(manager().loadCredential("m1"));
    }

    @Test
    public void authLimitCountsTriesPerMember() {
        WaonPointStorageManager manager = manager();
        assertTrue(manager.checkAuthLimit("limited", 2));
        assertTrue(manager.checkAuthLimit("limited", 2));
        assertFalse(manager.checkAuthLimit("limited", 2));
        assertTrue(manager.checkAuthLimit("other", 2));
        assertTrue(manager.checkAuthLimit("limited", null));
    }
}
