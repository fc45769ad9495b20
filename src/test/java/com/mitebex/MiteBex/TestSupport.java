package com.mitebex.MiteBex;

import android.content.Context;
import android.os.Looper;

import backend.FitnessBackend;

import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.CryptoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend stand-in, waiting for replies, a signed-in user. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once and forgets what the app kept from an earlier test: the
     * client that ApiClient built around an earlier test's context, and the downloaded data.
     */
    public static void reset() throws Exception {
        // Only the first call starts a server, so users persist across tests in the same JVM.
        FitnessBackend.start();
        // Reflection on these exact names; renaming either field in ApiClient makes every test
        // fail with NoSuchFieldException.
        for (String name : new String[]{"retrofit", "httpClient"}) {
            Field field = ApiClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Lists are reset to empty rather than null, so the tests can call isEmpty() on them.
        DataCache.profile = null;
        DataCache.workouts = new ArrayList<>();
        DataCache.diets = new ArrayList<>();
        DataCache.categories = new ArrayList<>();
    }

    /** Idles the main looper until the condition holds; false after ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The sleep lets background threads, such as the backend's request threads, make
            // progress between idles.
            Thread.sleep(20);
        }
        return false;
    }

    /** Registers a new user with the backend and stores its token as a sign-in would. */
    public static String signIn(Context context, String password) {
        // The backend keeps users for the life of the JVM and rejects a repeated e-mail, so each
        // call needs a fresh one.
        String email = "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
        // The backend stores the password string as sent, so a later login must send the same md5.
        String token = service.register("Test User", email, CryptoUtils.md5(password)).blockingGet().getToken();
        ApiKeyStore.setApiKey(context, token);
        return email;
    }
}
