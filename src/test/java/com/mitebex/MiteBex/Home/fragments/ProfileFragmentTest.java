/*
 * Robolectric tests for the profile rows on the Home screen, reached through HomeTest.openHome
 * after TestSupport.reset. One test taps rows that open other screens, the two legal links, and
 * sign-out. The other two fill in the name and password dialogs and wait, through
 * TestSupport.idleUntil, for the backend's answer to show up in DataCache, in a toast or in the
 * dialog closing. The password test ends by logging in through the API with the new password, to
 * show the server stored it.
 */
package com.mitebex.MiteBex.Home.fragments;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Home;
import com.mitebex.MiteBex.Home.HomeTest;
import com.mitebex.MiteBex.Home.SubscriptionActivity;
import com.mitebex.MiteBex.Home.VideoStreamer;
import com.mitebex.MiteBex.LoginAndRegistration.Splash;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.CryptoUtils;
import com.mitebex.MiteBex.R;
import com.mitebex.MiteBex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Walks the view tree depth first and collects EditTexts in layout order, so index 0 is the
     * first field in the dialog. It does not look inside an EditText, and any other non-group view
     * adds nothing.
     */
    private static List<EditText> fields(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Taps a profile row and returns the most recent dialog, cast to AlertDialog, on the
     * assumption that the tap opened one.
     */
    private static AlertDialog openDialog(Home home, int row) {
        home.findViewById(row).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Pops the next recorded started activity and returns its class name; it fails with a
     * NullPointerException if nothing was started.
     */
    private static String nextStarted(Home home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensAndSignOutForgetsTheToken() throws Exception {
        Home home = HomeTest.openHome();
        home.findViewById(IdResources.subscriptionPlan).performClick();
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(home));
        home.findViewById(IdResources.about).performClick();
        assertEquals(VideoStreamer.class.getName(), nextStarted(home));
        TextView legal = home.findViewById(IdResources.pptc);
        // Gets every ClickableSpan across the whole text of the legal line.
        ClickableSpan[] links = ((Spanned) legal.getText()).getSpans(0, legal.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(legal);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // Both links open ACTION_VIEW on the same terms_url string.
            assertEquals(home.getString(R.string.terms_url), intent.getDataString());
        }
        home.findViewById(IdResources.signout).performClick();
        // Sign-out leaves the stored token reading back as an empty string.
        assertEquals("", ApiKeyStore.getApiKey(home));
        Intent splash = shadowOf(home).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        // Splash is started in a new task and Home finishes, so the signed-in screen is not left
        // behind.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void nameRowSendsTheNewNameAndThePageGetsTheReloadedProfile() throws Exception {
        Home home = HomeTest.openHome();
        AlertDialog dialog = openDialog(home, IdResources.nameEmail);
        // The name dialog's first field is prefilled with the name from the current profile.
        EditText name = fields(dialog.getWindow().getDecorView(), new ArrayList<>()).get(0);
        assertEquals("Test User", name.getText().toString());
        name.setText("New Name");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls until the reloaded profile in DataCache carries the new name, so the next step
        // does not race the network call.
        assertTrue(TestSupport.idleUntil(() -> "New Name".equals(DataCache.profile.getFullname())));
        dialog = openDialog(home, IdResources.nameEmail);
        // The reopened dialog is filled from the reloaded profile, not from text left in the old
        // dialog.
        assertEquals("New Name", fields(dialog.getWindow().getDecorView(), new ArrayList<>()).get(0).getText().toString());
    }

    @Test
    public void passwordRowNeedsBothFieldsAndShowsTheServersRefusal() throws Exception {
        Home home = HomeTest.openHome();
        AlertDialog dialog = openDialog(home, IdResources.password);
        List<EditText> fields = fields(dialog.getWindow().getDecorView(), new ArrayList<>());
        View ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // With both fields empty, the click sets an error on each field.
        ok.performClick();
        assertNotNull(fields.get(0).getError());
        assertNotNull(fields.get(1).getError());
        // Sent anyway, this would set the password to the md5 of nothing, and the last step fails.
        fields.get(0).setText("secret1");
        // The second field is still empty here.
        ok.performClick();
        // Field 0 takes the current password and field 1 the new one, so a wrong current password
        // brings the server's refusal back as a toast while the dialog stays open.
        fields.get(0).setText("wrong");
        fields.get(1).setText("secret2");
        ok.performClick();
        assertTrue(TestSupport.idleUntil(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShowing());
        fields.get(0).setText("secret1");
        // With the right current password the change goes through and the dialog closes.
        ok.performClick();
        assertTrue(TestSupport.idleUntil(() -> !dialog.isShowing()));
        ApiService service = ApiClient.getRetrofit(home).create(ApiService.class);
        // Logging in through the API with the md5 of the new password returns a token.
        assertNotNull(service.login(DataCache.profile.getEmail(), CryptoUtils.md5("secret2")).blockingGet().getToken());
    }
}
