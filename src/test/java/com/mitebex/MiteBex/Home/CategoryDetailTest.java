/*
 * Checks CategoryDetail for category 1, using the data that ExerciseDetailsTest.loadData puts in
 * place. It covers the toolbar title, the start button text, the exercise rows and the intents
 * that open ExerciseDetails from a row or from the start button. It also covers how the intro
 * video's mask and play button respond to play, prepare and touch.
 */
package com.mitebex.MiteBex.Home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.mitebex.MiteBex.Home.Data.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import static com.mitebex.MiteBex.AppResources.IdResources.*;
import static com.mitebex.MiteBex.Home.ExerciseDetailsTest.row;
import static com.mitebex.MiteBex.Home.ExerciseDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailTest {

    @Test
    public void showsTheIntroVideoAndTheExercisesAndOpensThem() throws Exception {
        ExerciseDetailsTest.loadData();
        // Only the category id is passed, as Home does; the screen finds "Arms" on its own.
        CategoryDetail screen = Robolectric.buildActivity(CategoryDetail.class, new Intent().putExtra("category", 1)).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("Arms", ((Toolbar) screen.findViewById(toolbar)).getTitle().toString());
        assertEquals("Start arms exercises", text(root, startButton));
        RecyclerView list = screen.findViewById(exerciseList);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("Tricep dips", text(second, exersizeName));

        // Clicking the second row starts ExerciseDetails with type 0, category 1 and position 1,
        // the row's index.
        second.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExerciseDetails.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));
        assertEquals(1, started.getIntExtra("category", -1));
        assertEquals(1, started.getIntExtra("position", -1));
        // The start button opens the same screen at position 0, the first exercise.
        screen.findViewById(startButton).performClick();
        started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExerciseDetails.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("position", -1));

        VideoView video = screen.findViewById(videoView);
        assertEquals(View.VISIBLE, screen.findViewById(cat_mask).getVisibility());
        // The mask covers the video before play. Play sets the first category's video as the path
        // and hides the mask.
        screen.findViewById(play).performClick();
        assertEquals(DataCache.categories.get(0).getVideo(), shadowOf(video).getVideoPath());
        assertEquals(View.GONE, screen.findViewById(cat_mask).getVisibility());
        // Robolectric does not prepare media itself, so the test fires the prepared listener; the
        // screen then starts playback.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // A touch on the playing video pauses it and brings the play button back.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, screen.findViewById(play).getVisibility());
    }
}
