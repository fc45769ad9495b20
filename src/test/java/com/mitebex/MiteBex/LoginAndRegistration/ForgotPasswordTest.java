/*
 * Robolectric tests for the ForgotPassword activity. Each builds a fresh activity through ask(),
 * types an email and taps reset. A known email leads to ResetPassword, with the email passed along
 * and a reset code kept by FitnessBackend. Bad input is caught on the form, and the backend's
 * refusal, a 401 and an unreachable server each end up in a snackbar. tearDown always points the
 * app back at FitnessBackend, because answerWith and offline change the base address for the whole
 * JVM.
 */
package com.mitebex.MiteBex.LoginAndRegistration;

import android.content.Intent;

import backend.FitnessBackend;

import com.mitebex.MiteBex.AppResources.IdResources;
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

import static com.mitebex.MiteBex.LoginAndRegistration.MainActivityTest.NETWORK;
import static com.mitebex.MiteBex.LoginAndRegistration.MainActivityTest.error;
import static com.mitebex.MiteBex.LoginAndRegistration.MainActivityTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        // The base address is kept in a system property, so without this, a test that pointed the
        // app at a stub server or a closed port would leave the next test class pointed there too.
        MainActivityTest.restore();
    }

    @Test
    public void asksForAResetCodeThenOpensResetPassword() throws Exception {
        // Gives the email of an account whose password is secret1.
        String email = TestSupport.signIn(RuntimeEnvironment.getApplication(), "secret1");
        ForgotPassword activity = ask(email);
        ShadowActivity shadow = shadowOf(activity);
        // Waits until the request has finished and the activity has started its next screen.
        assertTrue(TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(ResetPassword.class.getName(), next.getComponent().getClassName());
        assertEquals(email, next.getStringExtra("email"));
        // The backend now holds a reset code for this email, which ResetPassword would need.
        assertNotNull(FitnessBackend.resetCodeFor(email));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checksTheEmailBeforePosting() {
        // An empty email gets the required-field error, and a value without the email form gets
        // the invalid-email error.
        ForgotPassword activity = ask("");
        assertEquals(activity.getString(R.string.feildrequired), error(activity, IdResources.emailLayout));
        activity = ask("nobody");
        assertEquals(activity.getString(R.string.invalidemail), error(activity, IdResources.emailLayout));
        // Neither attempt got far enough to open a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void answersUnknownUserRejectionAndNetworkFailure() throws Exception {
        // The backend's answer for an unknown email is shown as it is.
        assertEquals("User does not exist", snackbar(ask("nobody@example.com")));
        MainActivityTest.answerWith(401);
        // A bare 401 from the stub server is turned into this fixed text.
        assertEquals("The email is", snackbar(ask("nobody@example.com")));
        MainActivityTest.offline();
        // A refused connection gets the shared network message.
        assertEquals(NETWORK, snackbar(ask("nobody@example.com")));
    }

    /**
     * Each call builds a new activity, so errors and snackbars from one attempt do not carry over
     * into the next.
     */
    private static ForgotPassword ask(String email) {
        ForgotPassword activity = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        MainActivityTest.type(activity, IdResources.emailEdittext, email);
        activity.findViewById(IdResources.reset).performClick();
        return activity;
    }
}
