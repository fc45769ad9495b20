/*
 * Tests the subscription screen: the two plans it lists, what an approved or an unapproved
 * purchase does on screen and on the server, and switching between plans. Each test loads the
 * shared data first. open waits for the plan titles, which fill in asynchronously, and purchase
 * approves the next billing request, clicks a plan, then waits for RESULT_OK with the progress
 * dialog hidden. Outcomes are read from the package id the server profile reports, the shield
 * views marking the held plan, and a broadcast carrying the app's action.
 */
package com.mitebex.MiteBex.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.TestSupport;
import com.mitebex.MiteBex.util.BillingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.mitebex.MiteBex.AppResources.IdResources.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    /** Opens the subscription screen from its intent once the plans show. */
    static SubscriptionActivity open(ActivityController<SubscriptionActivity> controller) throws Exception {
        SubscriptionActivity screen = controller.setup().get();
        TextView title = screen.findViewById(plan2title);
        // The titles fill in only once the plan details load, so an empty plan2 title means the
        // screen is not ready yet.
        assertTrue(TestSupport.idleUntil(() -> title.length() > 0));
        return screen;
    }

    /** Buys a plan on the screen opened by the intent, the billing stand-in approving it. */
    static SubscriptionActivity buy(Intent intent, int plan) throws Exception {
        SubscriptionActivity screen = open(Robolectric.buildActivity(SubscriptionActivity.class, intent));
        purchase(screen, plan);
        return screen;
    }

    private static void purchase(SubscriptionActivity screen, int plan) throws Exception {
        // This must come before the click; without it the purchase is not approved, as
        // withoutApprovalAPurchaseStaysUnpaid shows.
        BillingClient.approveNextPurchaseForTest();
        screen.findViewById(plan).performClick();
        assertTrue(TestSupport.idleUntil(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK
                && !screen.getProgressDialog().isShowing()));
    }

    private static String serverPackage() {
        ApiService service = ApiClient.getRetrofit(RuntimeEnvironment.getApplication()).create(ApiService.class);
        // The held plan is read straight from the server profile rather than from DataCache, so it
        // reflects what the purchase sent to the server.
        return service.getProfile().blockingGet().getPackageId();
    }

    private static boolean broadcastSent() {
        // Scans every broadcast the application sent for the app's own action.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.mitebex.MiteBex.BROADCAST_INTENT".equals(intent.getAction()));
    }

    private static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Before
    public void setUp() throws Exception {
        ExerciseDetailsTest.loadData();
    }

    @Test
    public void showsThePlansAndSendsAnApprovedPurchaseToTheServer() throws Exception {
        SubscriptionActivity screen = open(Robolectric.buildActivity(SubscriptionActivity.class));
        View root = screen.getWindow().getDecorView();
        assertEquals("Monthly plan", ExerciseDetailsTest.text(root, plan1title));
        assertEquals("$9.99", ExerciseDetailsTest.text(root, plan1price));
        assertEquals("Monthly plan with chat", ExerciseDetailsTest.text(root, plan2title));
        assertEquals("$19.99", ExerciseDetailsTest.text(root, plan2price));
        assertEquals(View.GONE, shown(screen, plan1sheild));
        // The loading flags are cleared first, so the later assertion proves that the purchase set
        // both of them again.
        DataCache.categoriesLoading = false;
        DataCache.workoutsLoading = false;

        purchase(screen, plan1);
        assertEquals("ei10", serverPackage());
        // plan1 records ei10 and gets the shield, and the plan list is visible again once the
        // purchase finishes.
        assertEquals(View.VISIBLE, shown(screen, plan1sheild));
        assertEquals(View.GONE, shown(screen, plan2sheild));
        assertEquals(View.VISIBLE, shown(screen, subscriptionPlanLayout));
        assertTrue(DataCache.categoriesLoading && DataCache.workoutsLoading);
        assertTrue(broadcastSent());
    }

    @Test
    public void withoutApprovalAPurchaseStaysUnpaid() throws Exception {
        ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class);
        SubscriptionActivity screen = open(controller);
        screen.findViewById(plan2).performClick();
        // The plan list is hidden while the unapproved purchase is pending.
        assertEquals(View.INVISIBLE, shown(screen, subscriptionPlanLayout));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(View.GONE, shown(screen, plan2sheild));
        // An empty package id from the server means nothing was recorded.
        assertEquals("", serverPackage());
        assertFalse(broadcastSent());
        // Pausing and resuming the screen brings the plan list back.
        controller.pause().resume();
        assertEquals(View.VISIBLE, shown(screen, subscriptionPlanLayout));
    }

    @Test
    public void theHeldPlanHasTheShieldAndAChangeReplacesIt() throws Exception {
        // The profile holds EI10 under packageID, yet the shield appears on plan1, whose purchase
        // records ei10, so the match ignores case.
        DataCache.profile = new Gson().fromJson("{\"packageID\":\"EI10\"}", Profile.class);
        SubscriptionActivity screen = open(Robolectric.buildActivity(SubscriptionActivity.class));
        assertEquals(View.VISIBLE, shown(screen, plan1sheild));
        assertEquals(View.GONE, shown(screen, plan2sheild));

        purchase(screen, plan2);
        assertEquals("ei20", serverPackage());
        assertEquals(View.GONE, shown(screen, plan1sheild));
        assertEquals(View.VISIBLE, shown(screen, plan2sheild));
        // Clicking the plan already held only shows a toast, and the plan list stays visible.
        screen.findViewById(plan2).performClick();
        assertEquals("You have already subscribed to this plan", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(screen, subscriptionPlanLayout));

        purchase(screen, plan1);
        assertEquals("ei10", serverPackage());
        // The billing client is a private field of BillingManager, so reflection reads it in order
        // to query the held subscriptions.
        Field client = BillingManager.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        List<Purchase> held = ((BillingClient) client.get(screen.getBillingManeger())).queryPurchases("subs");
        // After switching back only one subscription is held, so a change replaces the earlier
        // plan rather than adding to it.
        assertEquals(1, held.size());
        assertEquals("ei10", held.get(0).a());
    }
}
