/*
 * Exercises the exercise pager screen: page content, the tip popup, video playback states, the
 * position counter, the dot indicator and the locked page's route to the subscription screen. The
 * static helpers are shared with the other Home tests. loadData fills DataCache once per test, and
 * row, page and text read bound views out of a RecyclerView after waiting for layout. open passes
 * four intent extras, type, category, position and w_position, which decide which exercise list
 * the screen shows and where it starts.
 */
package com.mitebex.MiteBex.Home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataLoader;
import com.mitebex.MiteBex.Home.adapters.ExerciseListAdapter;
import com.mitebex.MiteBex.R;
import com.mitebex.MiteBex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static com.mitebex.MiteBex.AppResources.IdResources.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailsTest {

    /** Signs a new user in and loads the workouts, diets, categories and profile into DataCache. */
    static void loadData() throws Exception {
        // State left by an earlier test is cleared before signing in, so DataCache starts empty
        // for the new user.
        TestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app, "secret1");
        // The four loads finish asynchronously; the idle wait below is what lets them complete
        // before any test reads DataCache.
        DataLoader.LoaderCompanion.loadWorkouts(app, null);
        DataLoader.LoaderCompanion.loadDiets(app, null);
        DataLoader.LoaderCompanion.loadCategories(app, null);
        DataLoader.LoaderCompanion.loadProfile(app, null);
        assertTrue(TestSupport.idleUntil(() -> DataCache.profile != null && !DataCache.workouts.isEmpty()
                && !DataCache.diets.isEmpty() && !DataCache.categories.isEmpty()));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) throws Exception {
        // A RecyclerView binds holders only for positions near the viewport, so it scrolls first;
        // the wait then covers the layout pass that follows.
        list.scrollToPosition(position);
        assertTrue(TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View page(ExerciseDetails details, int position) throws Exception {
        return row(details.findViewById(exerciseListView), position);
    }

    /**
     * In these tests type 0 goes with category 1 or 2, and type 1 goes with category 21 and
     * workout 1; position is the page the screen should start on, as
     * pagingMovesTheCountAndTheHighlightedDot checks.
     */
    private static ExerciseDetails open(int type, int category, int position, int workout) {
        Intent intent = new Intent().putExtra("type", type).putExtra("category", category)
                .putExtra("position", position).putExtra("w_position", workout);
        return Robolectric.buildActivity(ExerciseDetails.class, intent).setup().get();
    }

    /**
     * A page is judged unlocked only by its holder class, which must be
     * ExerciseListAdapter.VideoViewHolder.
     */
    private static boolean unlocked(ExerciseDetails details, int position) {
        RecyclerView list = details.findViewById(exerciseListView);
        return list.findViewHolderForAdapterPosition(position) instanceof ExerciseListAdapter.VideoViewHolder;
    }

    /**
     * Each dot is matched by the drawable resource its background was created from, so the
     * drawables must give one id per dot, in order; a count mismatch fails before any dot is
     * checked.
     */
    private static void assertDots(ExerciseDetails details, int... drawables) {
        ViewGroup dots = details.findViewById(bulletLayout);
        assertEquals(drawables.length, dots.getChildCount());
        for (int i = 0; i < drawables.length; i++) {
            assertEquals(drawables[i], shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    @Before
    public void setUp() throws Exception {
        loadData();
    }

    @Test
    public void pagesShowSetsTipsAndVideoAndALockedOneOffersTheSubscription() throws Exception {
        ExerciseDetails details = open(0, 1, 0, 0);
        // The counter sits outside the pages, so it is read from the window's decor view.
        assertEquals("Exercise 1 of 2", text(details.getWindow().getDecorView(), exerciseCount));
        View page = page(details, 0);
        assertEquals("Bicep curls", text(page, exerciseNameTextView));
        ViewGroup sets = page.findViewById(setsParent);
        assertEquals(2, sets.getChildCount());
        assertEquals("Set 1", text(sets.getChildAt(0), setName));
        assertEquals("12 reps", text(sets.getChildAt(0), reps));
        assertEquals("60 sec", text(sets.getChildAt(0), rest));

        // A tip click shows a PopupWindow; the latest one on the application is read and then
        // dismissed so it does not stay open for the later steps.
        page.findViewById(tip).performClick();
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Keep your elbows close to your body", ((TextView) bubble.getContentView()).getText().toString());
        bubble.dismiss();

        VideoView video = page.findViewById(videoView);
        // Play shows a toast and sets the video URI to the first exercise of the first cached
        // category; the progress bar stays visible until the player reports that it is prepared.
        page.findViewById(play).performClick();
        assertEquals("Watch the video before you start", ShadowToast.getTextOfLatestToast());
        assertEquals(DataCache.categories.get(0).getExercises().get(0).getVideoLink(), shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, page.findViewById(progressBar).getVisibility());
        // Calling the prepared listener by hand simulates the player becoming ready, which starts
        // playback and hides the play button.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.INVISIBLE, page.findViewById(play).getVisibility());
        // Losing focus pauses the video and brings the play button back.
        video.clearFocus();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, page.findViewById(play).getVisibility());

        // Page 1 of category 1 binds the locked layout, with its own name view and a buy button
        // that opens SubscriptionActivity.
        View locked = page(details, 1);
        assertEquals("Tricep dips", text(locked, exerciseNameTextViewLocked));
        locked.findViewById(buyExerciselocked).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagingMovesTheCountAndTheHighlightedDot() throws Exception {
        ExerciseDetails details = open(0, 2, 0, 0);
        // At start the first dot is the selected one and the second a plain bullet.
        assertDots(details, R.drawable.selectebullet, R.drawable.bullet);
        page(details, 1);
        assertEquals("Exercise 2 of 2", text(details.getWindow().getDecorView(), exerciseCount));
        assertDots(details, R.drawable.bullet, R.drawable.selectebullet);
        page(details, 0);
        assertEquals("Exercise 1 of 2", text(details.getWindow().getDecorView(), exerciseCount));
        assertDots(details, R.drawable.selectebullet, R.drawable.bullet);

        // Opening at position 1 must select the second page from the start, not only after a
        // scroll.
        ExerciseDetails second = open(0, 2, 1, 0);
        assertEquals("Exercise 2 of 2", text(second.getWindow().getDecorView(), exerciseCount));
        assertDots(second, R.drawable.bullet, R.drawable.selectebullet);

        // The workout day screen needs the looper idled before its counter reads page 2; the
        // layout check confirms that page 1 is fully on screen.
        ExerciseDetails day = open(1, 21, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Exercise 2 of 2", text(day.getWindow().getDecorView(), exerciseCount));
        assertEquals(1, ((LinearLayoutManager) ((RecyclerView) day.findViewById(exerciseListView)).getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void aPurchaseFromALockedPageReloadsCategoryAndWorkoutLists() throws Exception {
        // Two screens are open at once: category 1 at its locked page 1, and workout 1's day
        // screen at page 0.
        ExerciseDetails category = open(0, 1, 1, 0);
        ExerciseDetails workout = open(1, 21, 0, 1);
        page(category, 1).findViewById(buyExerciselocked).performClick();
        Intent fromCategory = shadowOf(category).getNextStartedActivity();
        // Only the category's subscription screen actually buys plan2; the workout screen just
        // receives RESULT_OK, and both screens must then reload and show those pages unlocked.
        SubscriptionActivityTest.buy(fromCategory, plan2);
        shadowOf(category).receiveResult(fromCategory, Activity.RESULT_OK, null);
        page(workout, 0).findViewById(buyExerciselocked).performClick();
        Intent fromWorkout = shadowOf(workout).getNextStartedActivity();
        shadowOf(workout).receiveResult(fromWorkout, Activity.RESULT_OK, null);
        assertTrue(TestSupport.idleUntil(() -> unlocked(category, 1) && unlocked(workout, 0)));
        // The category screen passes RESULT_OK on to its own caller after the purchase.
        assertEquals(Activity.RESULT_OK, shadowOf(category).getResultCode());
    }
}
