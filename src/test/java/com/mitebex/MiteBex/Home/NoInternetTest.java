/*
 * Checks that the retry button on the no-connection screen starts Splash again and finishes this
 * screen.
 */
package com.mitebex.MiteBex.Home;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.LoginAndRegistration.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoInternetTest {

    @Test
    public void retryOpensSplashAndCloses() {
        NoInternet activity = Robolectric.buildActivity(NoInternet.class).setup().get();
        activity.findViewById(IdResources.reload_button).performClick();
        assertEquals(Splash.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing confirms that the click also called finish on the screen.
        assertTrue(activity.isFinishing());
    }
}
