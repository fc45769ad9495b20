/*
 * A Robolectric test of the live coaching card on the Home screen. Buying a package through
 * HomeTest.buy and then sending the app's broadcast makes the profile reload, and the test waits
 * until DataCache shows the new package id. On ei10 the card still offers the subscription and
 * opens SubscriptionActivity, and its play button hides the mask and starts the video. On ei20 the
 * card's title and button change, and the button opens the Intercom messenger without starting an
 * activity.
 */
package com.mitebex.MiteBex.Home.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Home;
import com.mitebex.MiteBex.Home.HomeTest;
import com.mitebex.MiteBex.Home.SubscriptionActivity;
import com.mitebex.MiteBex.TestSupport;

import io.intercom.android.sdk.Intercom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void offersTheSubscriptionUntilOnlyTheEi20PackageOpensTheMessenger() throws Exception {
        Home home = HomeTest.openHome();
        TextView title = home.findViewById(IdResources.chat_title);
        TextView button = home.findViewById(IdResources.chat_button);
        assertEquals("Live Coaching From Sam", title.getText().toString());
        HomeTest.buy("ei10");
        // Buying alone is not seen by the screen; this broadcast is what makes it reload the
        // profile.
        home.sendBroadcast(new Intent("com.mitebex.MiteBex.BROADCAST_INTENT"));
        // Waits for the reloaded profile before the button text is read, since the reload is
        // asynchronous.
        assertTrue(TestSupport.idleUntil(() -> "ei10".equals(DataCache.profile.getPackageId())));
        assertEquals("Get access now", button.getText().toString());
        button.performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(IdResources.play_chat).performClick();
        assertEquals(View.GONE, home.findViewById(IdResources.cat_mask_chat).getVisibility());
        // ShadowVideoView records the last call made on the view, so START means start() was
        // called on the chat video.
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) home.findViewById(IdResources.videoViewChat)).getCurrentVideoState());

        HomeTest.buy("ei20");
        home.sendBroadcast(new Intent("com.mitebex.MiteBex.BROADCAST_INTENT"));
        // This polls the button text instead of the package id, because that text is what changes
        // once the ei20 profile is applied.
        assertTrue(TestSupport.idleUntil(() -> "Start Chat Now".equals(button.getText().toString())));
        assertEquals("Sam Carter Messenger", title.getText().toString());
        button.performClick();
        // A null next activity shows that the ei20 button no longer opens the subscription screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(Intercom.client().isMessengerDisplayed());
    }
}
