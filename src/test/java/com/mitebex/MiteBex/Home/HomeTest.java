/*
 * Drives the main Home screen end to end. A newly signed-in user goes through Splash, its
 * DataDownloader service is run by hand, and the Home that Splash starts is checked page by page.
 * The five bottom-navigation items map to ViewPager positions 0 to 4: workouts, diets, muscle
 * categories, chat and profile. Helpers find a page's fragment by class, force a RecyclerView to
 * lay out so its rows exist, and read the intent that Home started for a result. buy records a
 * purchase for a product id directly through the server API.
 */
package com.mitebex.MiteBex.Home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataDownloader;
import com.mitebex.MiteBex.Home.adapters.CategoryAdapter;
import com.mitebex.MiteBex.Home.adapters.WorkoutAdapter;
import com.mitebex.MiteBex.Home.adapters.WorkoutAdapter2;
import com.mitebex.MiteBex.Home.fragments.MuscleFragment;
import com.mitebex.MiteBex.Home.fragments.MuscleFragment2;
import com.mitebex.MiteBex.Home.fragments.ProfileFragment;
import com.mitebex.MiteBex.Home.fragments.WorkoutFragment;
import com.mitebex.MiteBex.LoginAndRegistration.Splash;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.CryptoUtils;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Workout;
import com.mitebex.MiteBex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a cleared state, because openHome signs in a new user.
        TestSupport.reset();
    }

    /** Signs a new user in (password secret1), lets Splash download the data and opens the Home it starts. */
    public static Home openHome() throws Exception {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "secret1");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Robolectric does not run started services, so the intent Splash queued is handed to
        // DataDownloader and handled synchronously.
        Robolectric.buildIntentService(DataDownloader.class, shadowOf(splash).getNextStartedService()).create().handleIntent();
        ShadowActivity shadow = shadowOf(splash);
        // The wait covers both Home being started and the cache being filled, so Home never opens
        // on empty data.
        assertTrue(TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null && DataCache.profile != null
                && !DataCache.workouts.isEmpty() && !DataCache.diets.isEmpty()));
        return Robolectric.buildActivity(Home.class, shadow.getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the first fragment of the given class among the support fragment manager's
     * fragments, or throws an AssertionError naming the class if there is none.
     */
    public static <T extends Fragment> T page(Home home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    public static void buy(String productId) {
        ApiService service = ApiClient.getRetrofit(RuntimeEnvironment.getApplication()).create(ApiService.class);
        // The body is the JSON object {"productId": id} passed through CryptoUtils.base64Encode;
        // blockingGet waits for the server reply, so the purchase is recorded before the test goes
        // on.
        service.notifyServer(CryptoUtils.base64Encode("{\"productId\":\"" + productId + "\"}")).blockingGet();
    }

    private static RecyclerView list(Fragment page, int id) {
        RecyclerView list = page.getView().findViewById(id);
        // Fragment views here are never laid out by a real screen, so measuring and laying out at
        // 1000 by 3000 pixels creates the rows that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static Intent startedForResult(Home home) {
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // A negative request code would mean the activity was started without asking for a result.
        assertTrue(started.requestCode >= 0);
        return started.intent;
    }

    @Test
    public void opensOnWorkoutsAndEachItemShowsItsPageFilled() throws Exception {
        Home home = openHome();
        ViewPager pager = home.findViewById(IdResources.container);
        BottomNavigationView navigation = home.findViewById(IdResources.navigation);
        // Home opens on the workout page at pager position 0.
        assertEquals(0, pager.getCurrentItem());
        RecyclerView workouts = list(page(home, WorkoutFragment.class), IdResources.workout_list_view);
        assertEquals(2, workouts.getAdapter().getItemCount());
        assertEquals("Starter", ((TextView) workouts.getChildAt(0).findViewById(IdResources.workoutName)).getText().toString());

        // Each item moves the pager to its fixed position; the diet item shows MuscleFragment and
        // the muscle item shows MuscleFragment2.
        navigation.setSelectedItemId(IdResources.navigation_diet);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, list(page(home, MuscleFragment.class), IdResources.categoryList).getAdapter().getItemCount());
        navigation.setSelectedItemId(IdResources.muscle);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, list(page(home, MuscleFragment2.class), IdResources.categoryList).getAdapter().getItemCount());
        navigation.setSelectedItemId(IdResources.navigation_chat);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Get access now", ((TextView) home.findViewById(IdResources.chat_button)).getText().toString());
        navigation.setSelectedItemId(IdResources.navigation_profile);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(home.findViewById(IdResources.nameEmail).hasOnClickListeners());
        navigation.setSelectedItemId(IdResources.navigation_workout);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void listItemsOpenTheirScreens() throws Exception {
        Home home = openHome();
        // Row 1 is the second item in each list: the workout opens Workouts with w_position 1, the
        // diet opens DietWeekDetails, and the category row opens CategoryDetail with category 2.
        list(page(home, WorkoutFragment.class), IdResources.workout_list_view).getChildAt(1).performClick();
        Intent intent = startedForResult(home);
        assertEquals(Workouts.class.getName(), intent.getComponent().getClassName());
        assertEquals("Strength", ((Workout) intent.getSerializableExtra("workout")).getName());
        assertEquals(1, intent.getIntExtra("w_position", -1));

        list(page(home, MuscleFragment.class), IdResources.categoryList).getChildAt(1).performClick();
        intent = startedForResult(home);
        assertEquals(DietWeekDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("Muscle gain", ((Diet) intent.getSerializableExtra("diet")).getName());

        list(page(home, MuscleFragment2.class), IdResources.categoryList).getChildAt(1).performClick();
        intent = startedForResult(home);
        assertEquals(CategoryDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("category", -1));
    }

    @Test
    public void aTapWhileAListAwaitsItsNextLayoutOpensNothing() throws Exception {
        Home home = openHome();
        shadowOf(home).clearNextStartedActivities();
        for (RecyclerView list : new RecyclerView[]{list(page(home, WorkoutFragment.class), IdResources.workout_list_view),
                list(page(home, MuscleFragment.class), IdResources.categoryList)}) {
            // notifyDataSetChanged leaves the list waiting for a new layout, and a click on a row
            // in that state must start no activity.
            list.getAdapter().notifyDataSetChanged();
            list.getChildAt(0).performClick();
            assertNull(shadowOf(home).getNextStartedActivityForResult());
        }
    }

    @Test
    public void pagesWhoseViewsAreBuiltAgainShowTheirDataAgain() throws Exception {
        Home home = openHome();
        FragmentManager manager = home.getSupportFragmentManager();
        Fragment[] pages = {page(home, WorkoutFragment.class), page(home, MuscleFragment.class),
                page(home, MuscleFragment2.class), page(home, ProfileFragment.class)};
        for (Fragment page : pages) {
            // Detaching destroys the page views but keeps the fragments, so the show calls below
            // arrive while there are no views; after reattaching, the rebuilt views must show the
            // data delivered in the meantime.
            manager.beginTransaction().detach(page).commitNow();
        }
        home.showBanners(DataCache.workouts);
        home.showProducts(DataCache.diets);
        home.showCategories(DataCache.categories);
        home.showFeed(DataCache.profile);
        for (Fragment page : pages) {
            manager.beginTransaction().attach(page).commitNow();
        }
        assertEquals(2, list(pages[0], IdResources.workout_list_view).getAdapter().getItemCount());
        // The workout progress indicator must be hidden once the rebuilt page has its data.
        assertEquals(View.GONE, pages[0].getView().findViewById(IdResources.w_progress).getVisibility());
        assertEquals(2, list(pages[1], IdResources.categoryList).getAdapter().getItemCount());
        assertEquals(2, list(pages[2], IdResources.categoryList).getAdapter().getItemCount());
        assertTrue(pages[3].getView().findViewById(IdResources.nameEmail).hasOnClickListeners());
    }

    @Test
    public void resultOkAfterAPurchaseHandsTheUnlockedDataToThePages() throws Exception {
        Home home = openHome();
        // The subscription plan button starts its screen for a result, so Home can react to
        // RESULT_OK.
        home.findViewById(IdResources.subscriptionPlan).performClick();
        Intent subscription = startedForResult(home);
        assertEquals(SubscriptionActivity.class.getName(), subscription.getComponent().getClassName());
        // Product ei20 is recorded on the server before Home receives RESULT_OK, so the reload
        // that Home starts sees the unlocked data.
        buy("ei20");
        shadowOf(home).receiveResult(subscription, Activity.RESULT_OK, null);
        RecyclerView workouts = list(page(home, WorkoutFragment.class), IdResources.workout_list_view);
        RecyclerView diets = list(page(home, MuscleFragment.class), IdResources.categoryList);
        RecyclerView categories = list(page(home, MuscleFragment2.class), IdResources.categoryList);
        // The wait ends only when all four hold: the chat button text, the first exercise of
        // workout 1's first day, diet 1, and exercise 1 of category 1 all show unlocked.
        assertTrue(TestSupport.idleUntil(() -> "Start Chat Now".equals(((TextView) home.findViewById(IdResources.chat_button)).getText().toString())
                && !((WorkoutAdapter2) workouts.getAdapter()).getItems().get(1).getDays().get(0).getExercises().get(0).getLocked()
                && !((WorkoutAdapter) diets.getAdapter()).getItems().get(1).getLocked()
                && !((CategoryAdapter) categories.getAdapter()).getItems().get(1).getExercises().get(1).getLocked()));
    }
}
