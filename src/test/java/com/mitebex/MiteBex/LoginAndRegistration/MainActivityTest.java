/*
 * Robolectric tests for the sign-in screen, plus the static helpers the other sign-in flow tests
 * import. signIn and type fill in the form, error reads a TextInputLayout's error, and snackbar
 * waits for the Snackbar text. opensHomeAfterTheDownload runs the DataDownloader service by hand
 * and expects Home. answerWith, offline and restore change the base address through pointAt. The
 * only server started here is kept in a static field so restore can stop it.
 */
package com.mitebex.MiteBex.LoginAndRegistration;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import backend.FitnessBackend;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Home.Data.DataDownloader;
import com.mitebex.MiteBex.Home.Home;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.R;
import com.mitebex.MiteBex.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The message shown for both timeouts and connection failures; the other test classes import
     * it.
     */
    static final String NETWORK = "Please check your network connection and try again";
    /**
     * Set only by answerWith; restore stops it and clears it, so at most one stub server is left
     * running between tests.
     */
    private static HttpServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        restore();
    }

    /** Back to the backend stand-in, after a test pointed the client elsewhere. */
    static void restore() throws Exception {
        if (server != null) {
            // Stops at once, with no grace period for exchanges still open.
            server.stop(0);
            server = null;
        }
        // FitnessBackend.start() returns the base address that pointAt installs.
        pointAt(FitnessBackend.start());
    }

    @Test
    public void signsInStoresTheTokenAndOpensHomeAfterTheDownload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String email = TestSupport.signIn(context, "secret1");
        // Clearing the token left by TestSupport.signIn means the final check can only pass if the
        // activity stored a token of its own.
        ApiKeyStore.clearApiKey(context);
        MainActivity activity = signIn(email, "secret1");
        opensHomeAfterTheDownload(activity);
        assertFalse(ApiKeyStore.getApiKey(context).isEmpty());
    }

    @Test
    public void checksTheFieldsBeforePosting() {
        MainActivity activity = signIn("", "");
        assertEquals(activity.getString(R.string.feildrequired), error(activity, IdResources.emailLayout));
        assertEquals(activity.getString(R.string.feildrequired), error(activity, IdResources.passwordLayout));
        activity = signIn("not-an-email", "secret1");
        assertEquals(activity.getString(R.string.invalidemail), error(activity, IdResources.emailLayout));
        // When only the email is wrong, the password field gets no error.
        assertNull(error(activity, IdResources.passwordLayout));
        // After a failed attempt the forgot-password link stays usable.
        assertTrue(activity.findViewById(IdResources.forgotPassword).isEnabled());
    }

    @Test
    public void answersWrongPasswordTimeoutAndNetworkFailure() throws Exception {
        String email = TestSupport.signIn(RuntimeEnvironment.getApplication(), "secret1");
        assertEquals("The email and password do not match", snackbar(signIn(email, "wrong")));
        // A 408 from the stub server is reported as a network failure, not as a refusal.
        answerWith(408);
        assertEquals(NETWORK, snackbar(signIn(email, "secret1")));
        offline();
        MainActivity activity = signIn(email, "secret1");
        assertEquals(NETWORK, snackbar(activity));
        // A failed connection also leaves the link enabled.
        assertTrue(activity.findViewById(IdResources.forgotPassword).isEnabled());
    }

    private static MainActivity signIn(String email, String password) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(activity, IdResources.emailEdittext, email);
        type(activity, IdResources.passwordEdittext, password);
        activity.findViewById(IdResources.signIn).performClick();
        return activity;
    }

    /**
     * Robolectric records startService but does not run an IntentService, so this waits for the
     * recorded start, runs DataDownloader's handleIntent on the test thread, and then waits for
     * the Home launch that the download triggers.
     */
    static void opensHomeAfterTheDownload(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(TestSupport.idleUntil(() -> shadow.peekNextStartedService() != null));
        Robolectric.buildIntentService(DataDownloader.class, shadow.getNextStartedService()).create().handleIntent();
        assertTrue(TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null));
        assertEquals(Home.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets the text directly on the view, which fires any text watchers the activity attached.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Turns the layout's CharSequence error into a String, keeping null as null so a field with no
     * error can be checked with assertNull.
     */
    static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** The text of the Snackbar that the activity shows, once it shows. */
    static String snackbar(Activity activity) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        // The view id the support design library gives a Snackbar's message TextView.
        int id = android.support.design.R.id.snackbar_text;
        // The result of the wait is not checked; if no Snackbar shows up before idleUntil gives
        // up, the lookup below finds nothing and null is returned.
        TestSupport.idleUntil(() -> decor.findViewById(id) != null);
        TextView text = decor.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    static void pointAt(String url) throws Exception {
        // The app's base address is read from this JVM-wide system property, and TestSupport.reset
        // runs only after it is set; answerWith, offline and restore all change the address
        // through here.
        System.setProperty("api.base.url", url);
        TestSupport.reset();
    }

    /** Points the app at a server that answers every call with this status. */
    static void answerWith(int status) throws Exception {
        // Port 0 lets the OS pick a free port, and the backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends only the status and headers with no body, and closing the
            // exchange finishes the reply.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        // The address is built from the port the server actually bound.
        pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Points the app at a closed port, so every call fails to connect. */
    static void offline() throws Exception {
        int port;
        // Binds a free loopback port and frees it again when the try block ends, so nothing
        // listens there and connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        pointAt("http://127.0.0.1:" + port + "/");
    }
}
