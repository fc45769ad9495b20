/*
 * Exercises DataLoader's four loads, first against the local FitnessBackend and then against a
 * throwaway HttpServer with scripted answers for /api/v1/workout. The listener records in shown
 * what each callback receives, so the tests can check both the callbacks and DataCache. The
 * server's call counts show three things. A workout load is asked again after a 500, up to a
 * limit. A 404 is not asked again and reaches no callback. A failed profile load calls
 * showLoading.
 */
package com.mitebex.MiteBex.Home.Data;

import android.content.Context;

import backend.FitnessBackend;

import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;
import com.mitebex.MiteBex.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds, in call order, the string "loading", a Profile, or the first element of each list; an
     * empty list would throw in those callbacks.
     */
    private final List<Object> shown = new ArrayList<>();
    private final HomeListener listener = new HomeListener() {
        public void showLoading() {
            shown.add("loading");
        }

        public void showFeed(Profile feed) {
            shown.add(feed);
        }

        public void showBanners(ArrayList<Workout> banners) {
            shown.add(banners.get(0));
        }

        public void showProducts(ArrayList<Diet> products) {
            shown.add(products.get(0));
        }

        public void showCategories(ArrayList<Category> categories) {
            shown.add(categories.get(0));
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("api.base.url", FitnessBackend.start());
        TestSupport.reset();
    }

    @Test
    public void eachLoadReachesTheListenerAndTheCache() throws Exception {
        // With a signed-in user, all four loads report once each. Each recorded object is the same
        // one now held in DataCache.
        String email = TestSupport.signIn(context, "secret1");
        DataLoader.LoaderCompanion.loadProfile(context, listener);
        DataLoader.LoaderCompanion.loadWorkouts(context, listener);
        DataLoader.LoaderCompanion.loadDiets(context, listener);
        DataLoader.LoaderCompanion.loadCategories(context, listener);
        assertTrue(TestSupport.idleUntil(() -> shown.size() == 4));
        assertTrue(shown.contains(DataCache.profile));
        assertEquals(email, DataCache.profile.getEmail());
        assertTrue(shown.containsAll(Arrays.asList(DataCache.workouts.get(0), DataCache.diets.get(0), DataCache.categories.get(0))));
        assertEquals("Starter", DataCache.workouts.get(0).getName());
        assertEquals("Lean start", DataCache.diets.get(0).getName());
        assertEquals("Arms", DataCache.categories.get(0).getName());
    }

    @Test
    public void workoutsAreAskedAgainOnlyAfterA500AFewTimesAndAFailedProfileShowsLoading() throws Exception {
        // Answers for successive workout requests; once they run out, every workout request gets
        // 500. Any other path gets 404.
        Deque<Integer> workoutAnswers = new ArrayDeque<>(Arrays.asList(500, 200, 404));
        AtomicInteger workoutCalls = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            int status = 404;
            if (exchange.getRequestURI().getPath().equals("/api/v1/workout")) {
                workoutCalls.incrementAndGet();
                status = workoutAnswers.isEmpty() ? 500 : workoutAnswers.poll();
            }
            // Only a 200 carries a body, a one-item workout list named "Again"; every other status
            // sends an empty JSON object.
            byte[] body = (status == 200 ? "[{\"name\":\"Again\"}]" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // First load: the 500 is followed by a second request, which gets 200. That makes two
            // calls to the server and one workout shown.
            DataLoader.LoaderCompanion.loadWorkouts(context, listener);
            assertTrue(TestSupport.idleUntil(() -> !shown.isEmpty()));
            assertEquals(2, workoutCalls.get());
            assertEquals("Again", ((Workout) shown.get(0)).getName());

            // Second load: it gets 404. After waiting and idling there are still three calls and
            // nothing new in shown, so a 404 is neither asked again nor reported.
            DataLoader.LoaderCompanion.loadWorkouts(context, listener);
            assertTrue(TestSupport.idleUntil(() -> workoutCalls.get() == 3));
            Thread.sleep(300);
            TestSupport.idleUntil(() -> true);
            assertEquals(3, workoutCalls.get());
            assertEquals(1, shown.size());

            // The profile path answers 404 here, and the failed load reports through showLoading
            // as the second entry.
            DataLoader.LoaderCompanion.loadProfile(context, listener);
            assertTrue(TestSupport.idleUntil(() -> shown.size() == 2));
            assertEquals("loading", shown.get(1));

            // From here every workout answer is 500. The load makes calls 4 to 7, four in all, and
            // then stops, which the three quiet rounds confirm.
            DataLoader.LoaderCompanion.loadWorkouts(context, listener);
            assertTrue(TestSupport.idleUntil(() -> workoutCalls.get() >= 7));
            for (int i = 0; i < 3; i++) {
                Thread.sleep(200);
                TestSupport.idleUntil(() -> true);
            }
            assertEquals(7, workoutCalls.get());
        } finally {
            // stop(0) closes the server without waiting; tearDown then restores the backend URL.
            server.stop(0);
        }
    }
}
