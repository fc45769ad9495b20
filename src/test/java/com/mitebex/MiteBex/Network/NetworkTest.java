package com.mitebex.MiteBex.Network;

import android.content.Context;

import backend.FitnessBackend;

import com.mitebex.MiteBex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiService service;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        service = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    @Test
    public void callsWithoutCallerInTheAppAreAnswered() {
        String email = TestSupport.signIn(context, "secret1");
        assertEquals("All good", service.resetPassword(email).blockingGet().getError());
        assertTrue(FitnessBackend.resetCodeFor(email).matches("\\d{6}"));
        assertTrue(service.getDash("101").blockingGet().endsWith("/media/exercise101.mp4"));
    }

    @Test
    public void storedTokenIsSentUntilCleared() {
        assertEquals("", ApiKeyStore.getApiKey(context));
        String email = TestSupport.signIn(context, "secret1");
        assertFalse(ApiKeyStore.getApiKey(context).isEmpty());
        // getProfile takes no token argument, so the stored key must reach the request through the
        // client itself.
        assertEquals(email, service.getProfile().blockingGet().getEmail());
        assertTrue(ApiKeyStore.clearApiKey(context));
        assertEquals("", ApiKeyStore.getApiKey(context));
        try {
            service.getProfile().blockingGet();
            fail("the profile came without a token");
        } catch (HttpException e) {
            // Once the key is cleared the request carries no valid token. The reply is a 401,
            // which reaches the caller as an HttpException.
            assertEquals(401, e.code());
        }
    }

    @Test
    public void md5IsLowerHexWithLeadingZerosAndBase64KeepsTheLineBreak() {
        // The MD5 of "a" starts with 0c, so a leading zero nibble must survive the conversion to
        // hex.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", CryptoUtils.md5("a"));
        assertEquals("aGk=\n", CryptoUtils.base64Encode("hi"));
    }
}
