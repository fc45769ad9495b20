/*
 * Lists the days of a workout received through the intent and opens ExerciseDetails for any day
 * that is not a rest day. The caller's workout position is forwarded with each opened day.
 * onCreate must read the intent before building the list, because the click handler indexes
 * selectedWorkout's days. Every result code returned from ExerciseDetails is passed back as this
 * activity's own result.
 */
package com.mitebex.MiteBex.Home

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.mitebex.MiteBex.AppResources
import com.mitebex.MiteBex.Home.adapters.WorkoutDetailAdapter
import com.mitebex.MiteBex.Network.model.Workout
import com.mitebex.MiteBex.Network.model.WorkoutDay
import com.mitebex.MiteBex.R
import com.mitebex.MiteBex.decorations.SpacingDecoration

class Workouts : AppCompatActivity() {


    /**
     * The adapter and the click handler both use this workout's day list, so adapter positions
     * index it directly.
     */
    private var selectedWorkout: Workout? = null

    /**
     * Read from the "w_position" extra, defaulting to 0, and forwarded unchanged to
     * ExerciseDetails.
     */
    private var selectedPosition: Int = 0
    /**
     * onActivityResult does not check this value.
     */
    private val requestCode: Int = 10

    private fun setupWorkoutList(days: List<WorkoutDay>) {

        // The list's own size does not depend on its rows, so RecyclerView need not re-measure it.
        findViewById<RecyclerView>(AppResources.IdResources.workoutsList).setHasFixedSize(true)

        findViewById<RecyclerView>(AppResources.IdResources.workoutsList).layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // Spacing between rows comes from the half_fab_margin dimension, converted to pixels.
        findViewById<RecyclerView>(AppResources.IdResources.workoutsList).addItemDecoration(SpacingDecoration(applicationContext!!.getResources().getDimensionPixelSize(
                R.dimen.half_fab_margin)))

        var workoutAdapter = WorkoutDetailAdapter(days, applicationContext!!)
        findViewById<RecyclerView>(AppResources.IdResources.workoutsList).adapter = workoutAdapter
        workoutAdapter.setItemClickListener { position ->


            // Rest days have no exercises to open
            var day = selectedWorkout!!.days.get(position)
            if (!day.restDay) {
                val intent = Intent(applicationContext, ExerciseDetails::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("category", day.id)
                intent.putExtra("position", 0)
                intent.putExtra("w_position", selectedPosition)
                startActivityForResult(intent, requestCode)
            }
        }

    }

    /**
     * Passes on every result code whatever the request. When details are opened several times, the
     * last returned code wins.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workouts)
        setSupportActionBar(findViewById<Toolbar>(AppResources.IdResources.toolbar))

        // The caller must supply a serializable Workout under "workout", because the non-null cast
        // throws if the extra is absent.
        selectedWorkout = intent.getSerializableExtra("workout") as Workout
        selectedPosition = intent.getIntExtra("w_position", 0)

        // This runs after selectedWorkout is assigned, since the click handler dereferences it
        // with !!.
        setupWorkoutList(selectedWorkout!!.days)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        if (id == android.R.id.home) {

            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)

    }
}
