/*
 * Shows one category taken from DataCache, with a header image over a video that plays on tap, a
 * start button and the category's exercise list. onCreate reads the category id from the intent,
 * looks the category up and sets up the list layout, video and start button. onResume looks the
 * category up again and rebuilds the list adapter. currentPosition is shared by the play, touch
 * and completion handlers, so a paused video resumes where it stopped. Exercise screens opened
 * from the list use exerciseRequestCode, and their result code is passed on as this activity's own
 * result.
 */
package com.mitebex.MiteBex.Home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mitebex.MiteBex.App
import com.mitebex.MiteBex.AppResources.IdResources
import com.mitebex.MiteBex.R
import com.mitebex.MiteBex.Home.Data.DataCache
import com.mitebex.MiteBex.Home.adapters.ExerciseAdapter
import com.mitebex.MiteBex.Network.model.Category
import com.mitebex.MiteBex.Network.model.Exercise
import com.mitebex.MiteBex.decorations.SpacingDecoration

class CategoryDetail : AppCompatActivity() {

    private var categoryId: Int = 0
    /**
     * Playback position in milliseconds, saved on touch-pause and reset to 0 on completion; the
     * play handler seeks here when it is above 1.
     */
    var currentPosition: Int = 0
    var selectedCategory: Category? = null
    /**
     * Matched in onActivityResult to tell exercise screens opened from the list apart from other
     * results.
     */
    private val exerciseRequestCode = 8

    private fun setupExerciseList(list: List<Exercise>) {

        // onResume calls this each time, so a new adapter replaces the old one and reflects the
        // freshly looked-up category.
        val adapter = ExerciseAdapter(list, applicationContext!!)
        val exerciseList = findViewById<RecyclerView>(IdResources.exerciseList)
        exerciseList.adapter = adapter

        // The clicked row is sent as "position" along with "type" 0 and the category id, and the
        // screen is started for a result so onActivityResult can forward its result code.
        adapter.setOnItemClickListener({ position ->
            val intent = Intent(applicationContext, ExerciseDetails::class.java)
            intent.putExtra("type", 0)
            intent.putExtra("category", selectedCategory!!.id)
            intent.putExtra("position", position)
            startActivityForResult(intent, exerciseRequestCode)
        })


    }

    /**
     * Linear scan that returns the first cached category with a matching id, or null; callers
     * unwrap the result with !!, so an id missing from the cache ends in a NullPointerException.
     */
    private fun findCategory(id: Int): Category? {
        DataCache.categories.forEach { category ->
            if (id == category.id) {
                return category
            }
        }
        return null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupVideo(){
        val proxy = App.getProxy(applicationContext)

        // The video is loaded from the path returned by the proxy's a call, not from the raw video
        // field.
        val videoPath = proxy.a(selectedCategory!!.video!!)
        val videoView = findViewById<VideoView>(IdResources.videoView)

        Glide.with(this)
                .load(selectedCategory!!.image!!)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop())
                .into(findViewById<ImageView>(IdResources.cat_mask))

        // Playback starts on prepare only while the play icon is hidden, which the play tap
        // guarantees; if onPause has made it visible in the meantime, the prepared video stays
        // stopped.
        videoView.setOnPreparedListener ({ player ->

            if (findViewById<ImageView>(IdResources.play).visibility == View.INVISIBLE
                    || findViewById<ImageView>(IdResources.play).visibility == View.GONE) {
                findViewById<ImageView>(IdResources.play).visibility = View.INVISIBLE
                findViewById<ProgressBar>(IdResources.progress).visibility = View.GONE
                findViewById<ImageView>(IdResources.cat_mask).visibility = View.GONE
                videoView.start() }


        })

        findViewById<View>(IdResources.play).setOnClickListener {
            findViewById<View>(IdResources.play).visibility = View.GONE

            // Resume from the stored position, otherwise load the video from the start
            if (currentPosition > 1){
                findViewById<ImageView>(IdResources.cat_mask).visibility = View.GONE
                videoView.seekTo(currentPosition)
                videoView.start() }
            else{
                findViewById<ImageView>(IdResources.cat_mask).visibility = View.GONE
                findViewById<ProgressBar>(IdResources.progress).visibility = View.VISIBLE

                videoView.setVideoPath(videoPath)
                videoView.requestFocus()
            }

            // Registered on the first play tap. Any touch saves the position, pauses, and shows
            // the play icon again, and returning true consumes the event.
            videoView.setOnTouchListener { _, _ ->
                currentPosition = videoView.currentPosition
                videoView.pause()
                findViewById<View>(IdResources.play).visibility = View.VISIBLE

                return@setOnTouchListener true
            }
            // At the end the mask comes back over the video and the stored position is cleared, so
            // the next play starts from the beginning.
            videoView.setOnCompletionListener ({ _ ->
                currentPosition = 0
                findViewById<View>(IdResources.play).visibility = View.VISIBLE
                findViewById<ImageView>(IdResources.cat_mask).visibility = View.VISIBLE
                videoView.setMediaController(null)
            })
        }
    }

    private fun setupStartButton(){
        val startButton = findViewById<Button>(IdResources.startButton)
        // A category named "Legs" gives "Start legs exercises".
        startButton.text = "Start ${selectedCategory!!.name!!.toLowerCase()} exercises"
        supportActionBar!!.setTitle(selectedCategory!!.name!!)

        // Unlike a list tap, this always opens at position 0, sends no "type" extra and is not
        // started for a result.
        startButton.setOnClickListener {

            val intent = Intent(applicationContext, ExerciseDetails::class.java)
            intent.putExtra("category", selectedCategory!!.id)
            intent.putExtra("position", 0)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == exerciseRequestCode){
            // Only results from exercise screens are forwarded; any other request code leaves this
            // activity's result unchanged.
            setResult(resultCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_detail)
        setSupportActionBar(findViewById(IdResources.toolbar))

        // getInt returns 0 when the "category" extra is absent.
        categoryId = intent.extras.getInt("category")

        selectedCategory = findCategory(categoryId)

        val exerciseList = findViewById<RecyclerView>(IdResources.exerciseList)
        exerciseList.setHasFixedSize(true)
        exerciseList.layoutManager = android.support.v7.widget.LinearLayoutManager(applicationContext, android.support.v7.widget.LinearLayoutManager.VERTICAL, false)

        val spacingInPixels = applicationContext!!.resources.getDimensionPixelSize(R.dimen.half_fab_margin)
        exerciseList.addItemDecoration(SpacingDecoration(spacingInPixels))

        setupVideo()
        setupStartButton()

        Log.i("passed Category ", selectedCategory.toString())
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Pausing puts the mask and play icon back but keeps currentPosition, so the next play tap
     * resumes by seeking.
     */
    override fun onPause() {
        super.onPause()
        val videoView = findViewById<VideoView>(IdResources.videoView)
        videoView.pause()
        findViewById<ImageView>(IdResources.play).visibility = View.VISIBLE
        findViewById<ImageView>(IdResources.cat_mask).visibility = View.VISIBLE
        findViewById<ProgressBar>(IdResources.progress).visibility = View.GONE
        videoView.setMediaController(null)

    }

    override fun onResume() {
        super.onResume()
        // onCreate also calls setupVideo, so on every resume the image is reloaded and the
        // prepared and play listeners are set again.
        setupVideo()
        // The category is looked up again so the list shows the current cache contents after
        // returning from an exercise screen.
        selectedCategory = findCategory(categoryId)
        setupExerciseList(selectedCategory!!.exercises)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
}
