/*
 * Robolectric tests for ResetPassword. Its intent carries the email and the user types the code
 * and the new password twice. A right code read from FitnessBackend changes the password, shows a
 * toast and leads to sign-in with the email already filled in. Empty or mismatched fields are
 * caught on the form. A wrong code, a 401 and a closed port each show their snackbar text, and
 * tearDown points the app back at FitnessBackend.
 */
package com.mitebex.MiteBex.LoginAndRegistration;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import backend.FitnessBackend;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Network.ApiClient;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.mitebex.MiteBex.LoginAndRegistration.MainActivityTest.NETWORK;
import static com.mitebex.MiteBex.LoginAndRegistration.MainActivityTest.error;
import static com.mitebex.MiteBex.LoginAndRegistration.MainActivityTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        MainActivityTest.restore();
    }

    @Test
    public void setsTheNewPasswordThenOpensSignInWithTheEmail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String email = TestSupport.signIn(context, "secret1");
        ApiService api = ApiClient.getRetrofit(context).create(ApiService.class);
        // blockingGet waits for the request to finish, so the backend holds a code before
        // resetCodeFor reads it.
        api.askReset(email).blockingGet();
        ResetPassword activity = reset(email, FitnessBackend.resetCodeFor(email), "secret2", "secret2");
        ShadowActivity shadow = shadowOf(activity);
        // Waits for the reset request to finish and for the next screen to be started.
        assertTrue(TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null));
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadow.getNextStartedActivity();
        // Building MainActivity from the intent ResetPassword started shows that the email extra
        // reaches the sign-in form.
        MainActivity signIn = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(email, ((TextView) signIn.findViewById(IdResources.emailEdittext)).getText().toString());
        // Logging in with the md5 of the new password returns a token, so the server stored it.
        assertNotNull(api.login(email, CryptoUtils.md5("secret2")).blockingGet().getToken());
    }

    @Test
    public void checksTheFieldsBeforePosting() {
        // The email comes from the intent here, so only the code and the two password fields are
        // checked for being empty.
        ResetPassword activity = reset("a@example.com", "", "", "");
        String required = activity.getString(R.string.feildrequired);
        assertEquals(required, error(activity, IdResources.codeLayout));
        assertEquals(required, error(activity, IdResources.newPasswordLayout));
        assertEquals(required, error(activity, IdResources.confirmPasswordLayout));
        // Both passwords are filled in but differ, so the error goes on the confirm field.
        activity = reset("a@example.com", "123456", "secret2", "secret3");
        assertEquals("passwords do not match", error(activity, IdResources.confirmPasswordLayout));
        // No dialog means neither attempt got past the form checks.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void answersWrongCodeRejectionAndNetworkFailure() throws Exception {
        String email = TestSupport.signIn(RuntimeEnvironment.getApplication(), "secret1");
        // No reset code was requested for this account, so the code cannot match and the backend's
        // wrong-code message is shown.
        assertEquals("Please enter the valid six digit code", snackbar(reset(email, "123456", "s", "s")));
        MainActivityTest.answerWith(401);
        // A bare 401 from the stub server is shown with the same text as a failed sign-in.
        assertEquals("The email and password do not match", snackbar(reset(email, "123456", "s", "s")));
        MainActivityTest.offline();
        // A refused connection gets the shared network message.
        assertEquals(NETWORK, snackbar(reset(email, "123456", "s", "s")));
    }

    private static ResetPassword reset(String email, String code, String password, String again) {
        // ResetPassword gets its email only from this extra, so every attempt has to be launched
        // with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPassword.class).putExtra("email", email);
        ResetPassword activity = Robolectric.buildActivity(ResetPassword.class, intent).setup().get();
        MainActivityTest.type(activity, IdResources.codeEditText, code);
        MainActivityTest.type(activity, IdResources.newPasswordEdittext, password);
        MainActivityTest.type(activity, IdResources.confirmPasswordEdittext, again);
        activity.findViewById(IdResources.reset).performClick();
        return activity;
    }
}
