/*
 * Robolectric tests for the VideoStreamer activity. One test checks that its player is playing
 * once queued main-thread work has run, and that it has stopped after pause and stop. The other
 * empties the activity's apiKey before setup, then expects a toast that names the error and a
 * player field left null.
 */
package com.mitebex.MiteBex.Home;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamerTest {

    @Test
    public void playsTheAboutVideoOnceItIsLoadedAndReleasesItOnStop() {
        ActivityController<VideoStreamer> controller = Robolectric.buildActivity(VideoStreamer.class).setup();
        VideoStreamer streamer = controller.get();
        // Idling the main looper runs everything posted during setup, so any player start the
        // activity queued has happened before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(streamer.player.isPlaying());
        // Pause and stop are driven through the controller, so the activity gets the same
        // lifecycle calls it would get on a device.
        controller.pause().stop();
        assertFalse(streamer.player.isPlaying());
    }

    @Test
    public void aPlayerThatCannotStartSaysSo() {
        ActivityController<VideoStreamer> controller = Robolectric.buildActivity(VideoStreamer.class);
        // The field is set on the instance before setup() runs onCreate, so the empty key is in
        // place before the player is created.
        controller.get().apiKey = "";
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The video player could not start (DEVELOPER_KEY_INVALID)", ShadowToast.getTextOfLatestToast());
        assertNull(controller.get().player);
    }
}
