/*
 * Drives the Splash activity under Robolectric through four start-up paths: no stored token, a
 * token the backend accepts, a token it rejects, and a backend that can't be reached. With a
 * token, Splash starts a DataDownloader service. Robolectric only records started services, so
 * each test takes that Intent and runs the service by hand, then idles the main looper until
 * Splash reacts. Each test starts from TestSupport.reset(), which clears ApiClient's cached client
 * and the lists in DataCache.
 */
package com.mitebex.MiteBex.LoginAndRegistration;

import android.content.Intent;
import android.view.View;

import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataDownloader;
import com.mitebex.MiteBex.Home.Home;
import com.mitebex.MiteBex.Home.NoInternet;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        MainActivityTest.restore();
    }

    @Test
    public void withoutTokenShowsSignInAndRegister() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(AppResources.IdResources.signin).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(AppResources.IdResources.register).getVisibility());
        // Without a token nothing is downloaded, so Splash must not have started any service.
        assertNull(shadowOf(splash).getNextStartedService());
        splash.findViewById(AppResources.IdResources.register).performClick();
        // getNextStartedActivity removes the recorded intent, so each started activity can be
        // checked only once.
        assertEquals(RegisterActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTokenDownloadsTheDataThenOpensHome() throws Exception {
        // signIn registers a new user with a random e-mail, so the stored token is one the backend
        // really issued and no two tests share a user.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "secret1");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(DataDownloader.class.getName(), service.getComponent().getClassName());
        // Runs the downloader on the test thread with the Intent Splash recorded. Without this
        // step nothing is fetched and no activity ever follows.
        Robolectric.buildIntentService(DataDownloader.class, service).create().handleIntent();
        ShadowActivity shadow = shadowOf(splash);
        // peek leaves the intent recorded for the assertion below, where get would consume it.
        // idleUntil keeps running posted main-thread work and returns false after ten seconds.
        assertTrue(TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null));
        assertEquals(Home.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // setUp emptied the categories, so a non-empty list shows the download filled the cache
        // before Home opened.
        assertFalse(DataCache.categories.isEmpty());
    }

    @Test
    public void rejectedTokenIsForgottenAndTheButtonsShow() throws Exception {
        // A token the backend never issued, stored directly instead of through signIn.
        ApiKeyStore.setApiKey(RuntimeEnvironment.getApplication(), "stale-token");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        Robolectric.buildIntentService(DataDownloader.class, service).create().handleIntent();
        View signIn = splash.findViewById(AppResources.IdResources.signin);
        assertTrue(TestSupport.idleUntil(() -> signIn.getVisibility() == View.VISIBLE));
        // The rejected token is wiped. The store reads back as an empty string, the same value it
        // gives before any sign-in.
        assertEquals("", ApiKeyStore.getApiKey(splash));
        // A rejected token leaves Splash on its own screen, with no Home or NoInternet started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unreachableBackendOpensNoInternet() throws Exception {
        ApiKeyStore.setApiKey(RuntimeEnvironment.getApplication(), "any-token");
        MainActivityTest.offline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        Robolectric.buildIntentService(DataDownloader.class, service).create().handleIntent();
        ShadowActivity shadow = shadowOf(splash);
        assertTrue(TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null));
        assertEquals(NoInternet.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
