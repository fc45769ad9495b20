/*
 * Robolectric tests for RegisterActivity. A new random email is registered through the form, after
 * which the activity must store a token and open Home once the download has run, and the account
 * must accept an API login. Empty and badly formed fields are caught before any dialog opens. A
 * taken email, a 401 from a stub server and a closed port each show their snackbar text. tearDown
 * points the app back at FitnessBackend.
 */
package com.mitebex.MiteBex.LoginAndRegistration;

import android.content.Context;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.CryptoUtils;
import com.mitebex.MiteBex.R;
import com.mitebex.MiteBex.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import static com.mitebex.MiteBex.LoginAndRegistration.MainActivityTest.NETWORK;
import static com.mitebex.MiteBex.LoginAndRegistration.MainActivityTest.error;
import static com.mitebex.MiteBex.LoginAndRegistration.MainActivityTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        MainActivityTest.restore();
    }

    @Test
    public void registersStoresTheTokenAndOpensHomeAfterTheDownload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A random UUID makes the address new for each run, so the backend cannot already know it.
        String email = "new" + UUID.randomUUID() + "@example.com";
        // The activity from register goes straight into the shared check that the download service
        // runs and Home opens.
        MainActivityTest.opensHomeAfterTheDownload(register("New User", email, "secret1"));
        assertFalse(ApiKeyStore.getApiKey(context).isEmpty());
        ApiService api = ApiClient.getRetrofit(context).create(ApiService.class);
        // Logging in with the md5 of the chosen password returns a token, so the account was
        // created with that password.
        assertNotNull(api.login(email, CryptoUtils.md5("secret1")).blockingGet().getToken());
    }

    @Test
    public void checksTheFieldsBeforePosting() {
        // All three empty fields get the required-field error.
        RegisterActivity activity = register("", "", "");
        String required = activity.getString(R.string.feildrequired);
        assertEquals(required, error(activity, IdResources.fullnameLayout));
        assertEquals(required, error(activity, IdResources.emailLayout));
        assertEquals(required, error(activity, IdResources.passwordLayout));
        // new@ fails the email format check, while the name and password that are filled in get no
        // error.
        activity = register("New User", "new@", "secret1");
        assertEquals(activity.getString(R.string.invalidemail), error(activity, IdResources.emailLayout));
        assertNull(error(activity, IdResources.fullnameLayout));
        assertNull(error(activity, IdResources.passwordLayout));
        // No dialog means neither attempt got past the form checks.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void answersTakenEmailRejectionAndNetworkFailure() throws Exception {
        String email = TestSupport.signIn(RuntimeEnvironment.getApplication(), "secret1");
        // Registering with the email of an existing account shows the backend's own message.
        assertEquals("User already exists", snackbar(register("Other", email, "secret2")));
        MainActivityTest.answerWith(401);
        // A bare 401 from the stub server is shown with the same text as a failed sign-in.
        assertEquals("The email and password do not match", snackbar(register("Other", "a@example.com", "x")));
        MainActivityTest.offline();
        // A refused connection gets the shared network message.
        assertEquals(NETWORK, snackbar(register("Other", "b@example.com", "x")));
    }

    /**
     * Builds a new activity for each attempt and fills name, email and password in that order
     * before tapping register.
     */
    private static RegisterActivity register(String name, String email, String password) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        MainActivityTest.type(activity, IdResources.fullNameEdittext, name);
        MainActivityTest.type(activity, IdResources.emailEdittext, email);
        MainActivityTest.type(activity, IdResources.passwordEdittext, password);
        activity.findViewById(IdResources.register).performClick();
        return activity;
    }
}
