/*
 * Opens one day of a diet, picked by the week and day extras. It turns that day's label-to-text
 * map into DietDay rows for a vertical list and puts the day's title in the toolbar. The whole
 * Diet arrives as a serializable extra, so nothing is loaded here, and the up arrow simply
 * finishes the activity.
 */
package com.mitebex.MiteBex.Home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Home.adapters.DayDietAdapter;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.DietEntry;
import com.mitebex.MiteBex.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shows one day of a diet's week: its title in the toolbar and one row per labelled part of the
 * day's meals.
 */
public final class DietDetails extends AppCompatActivity {

    /**
     * One label of a diet day with its text.
     */
    public static final class DietDay {
        private final String title;
        private final String items;

        public DietDay(String title, String items) {
            this.title = title;
            this.items = items;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getItems() {
            return this.items;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_details);
        setSupportActionBar((Toolbar) findViewById(IdResources.toolbar));
        // The "diet" extra is required: without it diet is null and the next statement throws.
        // With week 1 and day 3, the lookup takes week index 1 and entry index 2. With neither
        // extra it takes the first day of the first week.
        Diet diet = (Diet) getIntent().getSerializableExtra("diet");
        // "week" is the week's position and "day" runs from 1 to 7.
        DietEntry entry = diet.getWeeks().get(getIntent().getIntExtra("week", 0)).get(getIntent().getIntExtra("day", 1) - 1);
        // Each map entry becomes one row, in the order the map iterates. A day with breakfast and
        // lunch labels gives two rows.
        ArrayList<DietDay> days = new ArrayList<>();
        for (Object label : entry.getDiet().entrySet()) {
            Map.Entry<String, String> meal = (Map.Entry<String, String>) label;
            days.add(new DietDay(meal.getKey(), meal.getValue()));
        }
        RecyclerView list = (RecyclerView) findViewById(IdResources.day_diet_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(new DayDietAdapter(days, this));
        // The action bar exists here only because the toolbar was installed as the support action
        // bar near the top of onCreate.
        getSupportActionBar().setTitle(entry.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. It finishes this screen instead
        // of starting a parent again; any other item gets the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
