/*
 * Checks that the diet week screen numbers its days continuously across weeks, and that tapping a
 * day opens the day screen with that day's meals. It loads the shared test data through
 * ExerciseDetailsTest.loadData and opens DietWeekDetails on the first cached diet. It then reads
 * rows from the week list. The activity that the day click asked to start is fed into a second
 * Robolectric controller, and that day screen is inspected.
 */
package com.mitebex.MiteBex.Home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.mitebex.MiteBex.AppResources.IdResources.*;
import static com.mitebex.MiteBex.Home.ExerciseDetailsTest.row;
import static com.mitebex.MiteBex.Home.ExerciseDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DietWeekDetailsTest {

    @Test
    public void weeksLabelTheirDaysThroughThePlanAndADayShowsItsMeals() throws Exception {
        ExerciseDetailsTest.loadData();
        Intent intent = new Intent().putExtra("diet", DataCache.diets.get(0));
        DietWeekDetails diet = Robolectric.buildActivity(DietWeekDetails.class, intent).setup().get();
        RecyclerView weeks = diet.findViewById(week_list_view);
        View first = row(weeks, 0);
        assertEquals("Week 1 Plan", text(first, weekName));
        // Only the first week row shows the titleDiet heading; the second row hides it as GONE, as
        // asserted a few lines below.
        assertEquals(View.VISIBLE, first.findViewById(titleDiet).getVisibility());
        assertEquals("Day 1", text(first, d1));
        View second = row(weeks, 1);
        assertEquals("Week 2 Plan", text(second, weekName));
        assertEquals(View.GONE, second.findViewById(titleDiet).getVisibility());
        int[] labels = {d1, d2, d3, d4, d5, d6, d7};
        // The second week continues the numbering, so label i of seven reads "Day (8 + i)": d1 is
        // Day 8 and d7 is Day 14.
        for (int i = 0; i < 7; i++) {
            assertEquals("Day " + (8 + i), text(second, labels[i]));
        }

        // day3 in week two is the third label, so 8 + 2 gives Day 10, which the day screen's
        // toolbar must show.
        second.findViewById(day3).performClick();
        DietDetails day = Robolectric.buildActivity(DietDetails.class, shadowOf(diet).getNextStartedActivity()).setup().get();
        assertEquals("Day 10", ((Toolbar) day.findViewById(toolbar)).getTitle().toString());
        ViewGroup meals = day.findViewById(day_diet_list);
        // Meal rows appear asynchronously, so the check waits for exactly three children before it
        // reads them.
        assertTrue(TestSupport.idleUntil(() -> meals.getChildCount() == 3));
        // The map is keyed by meal time, so the comparison does not depend on the order of the
        // rows.
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            shown.put(text(meals.getChildAt(i), titleDietDayTime), text(meals.getChildAt(i), dietItems));
        }
        Map<String, String> wanted = new HashMap<>();
        wanted.put("Breakfast", "Greek yoghurt");
        wanted.put("Lunch", "Tuna wrap");
        wanted.put("Dinner", "Beef stir fry");
        assertEquals(wanted, shown);
    }
}
