/*
 * Runs the DataDownloader intent service through Robolectric and records every result it sends to
 * a ListenerResultReceiver on the main looper. The tests check three cases. A signed-in user's
 * download fills DataCache and reports -1. A user on the ei20 product is registered with the
 * messenger. A failure reports 0, with the HTTP status in the bundle, or 0 when no server answers.
 * Each test starts from TestSupport.reset, and tearDown points api.base.url back at the
 * FitnessBackend address, so a test that moved it cannot affect the next.
 */
package com.mitebex.MiteBex.Home.Data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import backend.FitnessBackend;

import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.CryptoUtils;
import com.mitebex.MiteBex.TestSupport;

import io.intercom.android.sdk.Intercom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataDownloaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every result code and bundle, in order of arrival. The receiver posts to the main looper, so
     * entries appear only while that looper runs.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    private final ListenerResultReceiver receiver = new ListenerResultReceiver(
            new Handler(Looper.getMainLooper()), (code, bundle) -> {
        codes.add(code);
        bundles.add(bundle);
    });

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("api.base.url", FitnessBackend.start());
        TestSupport.reset();
    }

    /**
     * The service is built with the receiver in its intent, and handleIntent calls its work method
     * directly instead of through the service's own background thread.
     */
    private void download() {
        Intent intent = new Intent(context, DataDownloader.class).putExtra("receiver", receiver);
        Robolectric.buildIntentService(DataDownloader.class, intent).create().handleIntent();
    }

    @Test
    public void signedInUserGetsAllTheDataAndSuccessIsReported() throws Exception {
        String email = TestSupport.signIn(context, "secret1");
        download();
        // Waits until a result code has arrived and the profile, two workouts and two diets are
        // all cached.
        assertTrue(TestSupport.idleUntil(() -> !codes.isEmpty() && DataCache.profile != null
                && DataCache.workouts.size() == 2 && DataCache.diets.size() == 2));
        // -1 is the success code, and it arrives exactly once.
        assertEquals(Collections.singletonList(-1), codes);
        assertEquals(email, DataCache.profile.getEmail());
        assertEquals("Arms", DataCache.categories.get(0).getName());
        assertEquals("Starter", DataCache.workouts.get(0).getName());
        assertEquals("Lean start", DataCache.diets.get(0).getName());
    }

    @Test
    public void ei20MemberIsRegisteredWithTheMessenger() throws Exception {
        String email = TestSupport.signIn(context, "secret1");
        // notifyServer with a JSON naming product ei20 puts the signed-in user on that product at
        // the backend before the download runs.
        ApiClient.getRetrofit(context).create(ApiService.class)
                .notifyServer(CryptoUtils.base64Encode("{\"productId\":\"ei20\"}")).blockingGet();
        download();
        assertTrue(TestSupport.idleUntil(() -> DataCache.profile != null));
        // The download registers the user with the messenger under the email and under the
        // profile's loggedInAlt as user hash. It also sets the package and paid_subscriber
        // attributes.
        assertEquals(email, Intercom.client().getUserId());
        assertEquals(DataCache.profile.getLoggedInAlt(), Intercom.client().getUserHash());
        assertEquals("ei20", Intercom.client().getAttributes().get("package"));
        assertEquals(true, Intercom.client().getAttributes().get("paid_subscriber"));
    }

    @Test
    public void failureReportsZeroWithTheHttpCodeOrZero() throws Exception {
        // A token the backend does not know makes the download fail with 401, which is reported as
        // code 0 with 401 under "code".
        ApiKeyStore.setApiKey(context, "stale-token");
        download();
        assertTrue(TestSupport.idleUntil(() -> !codes.isEmpty()));
        assertEquals(0, (int) codes.get(0));
        assertEquals(401, bundles.get(0).getInt("code"));

        // Binding to port 0 and closing again gives a local port that nothing listens on, so no
        // HTTP status exists. The bundle's "code" must then be 0; the -1 default would show if the
        // key were absent.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("api.base.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        // TestSupport.reset runs again after the URL changes, and the earlier results are cleared,
        // so codes.get(0) belongs to this download.
        TestSupport.reset();
        codes.clear();
        bundles.clear();
        download();
        assertTrue(TestSupport.idleUntil(() -> !codes.isEmpty()));
        assertEquals(0, (int) codes.get(0));
        assertEquals(0, bundles.get(0).getInt("code", -1));
    }
}
