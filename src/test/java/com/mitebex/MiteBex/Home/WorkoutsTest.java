/*
 * A Robolectric test of the Workouts activity, started with the first cached workout and its
 * position. It checks the day list, and that tapping a rest day starts nothing while a training
 * day starts ExerciseDetails. It then builds that screen from the recorded intent and checks its
 * first page. Last, it feeds RESULT_OK back to Workouts and expects Workouts to set the same
 * result code on itself.
 */
package com.mitebex.MiteBex.Home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitebex.MiteBex.Home.Data.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.mitebex.MiteBex.AppResources.IdResources.*;
import static com.mitebex.MiteBex.Home.ExerciseDetailsTest.row;
import static com.mitebex.MiteBex.Home.ExerciseDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

    @Test
    public void aDayOpensItsExercisesAndARestDayNothing() throws Exception {
        // Fills DataCache, which the intent on the next line reads from, so this must run first.
        ExerciseDetailsTest.loadData();
        Intent intent = new Intent().putExtra("workout", DataCache.workouts.get(0)).putExtra("w_position", 0);
        Workouts workouts = Robolectric.buildActivity(Workouts.class, intent).setup().get();
        RecyclerView days = workouts.findViewById(workoutsList);
        // This workout has three days, and the second of them is a rest day.
        assertEquals(3, days.getAdapter().getItemCount());
        View rest = row(days, 1);
        assertEquals("Day 2", text(rest, dayView));
        assertEquals("Rest day", text(rest, workoutDetailName));

        rest.performClick();
        // A null next activity means tapping the rest row started nothing.
        assertNull(shadowOf(workouts).getNextStartedActivity());
        row(days, 2).performClick();
        Intent started = shadowOf(workouts).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("type", -1));
        // The recorded intent is replayed into a real ExerciseDetails, so the extras Workouts put
        // in it are exactly what that screen receives.
        ExerciseDetails details = Robolectric.buildActivity(ExerciseDetails.class, started).setup().get();
        assertEquals("Exercise 1 of 1", text(details.getWindow().getDecorView(), exerciseCount));
        View page = ExerciseDetailsTest.page(details, 0);
        assertEquals("Wall sit", text(page, exerciseNameTextView));
        // An exercise without a message shows no toast.
        page.findViewById(play).performClick();
        assertNull(ShadowToast.getLatestToast());

        // Handing RESULT_OK to Workouts as the result of the intent it started shows that it
        // passes a child's success on as its own result.
        shadowOf(workouts).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(workouts).getResultCode());
    }
}
