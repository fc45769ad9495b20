/*
 * Lists the weeks of a Diet passed in through the serializable "diet" extra. Tapping a day opens
 * DietDetails with the week, the day and the whole diet, started for a result under request code
 * 5. That result code is then passed on as this activity's result. onCreate must set selectedDiet
 * before setupWeekList, because the adapter unwraps the diet's weeks.
 */
package com.mitebex.MiteBex.Home

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import com.mitebex.MiteBex.AppResources.IdResources
import com.mitebex.MiteBex.R
import com.mitebex.MiteBex.Home.adapters.DietWeekAdapter
import com.mitebex.MiteBex.Network.model.Diet

class DietWeekDetails : AppCompatActivity() {
    private var selectedDiet: Diet? = null
    private val requestCode = 5

    private fun setupWeekList() {

        val list = findViewById<RecyclerView>(IdResources.week_list_view)
        list.setHasFixedSize(true)
        list.layoutManager = android.support.v7.widget.LinearLayoutManager(applicationContext, android.support.v7.widget.LinearLayoutManager.VERTICAL, false)
        // Throws if the diet or its weeks are null.
        val adapter = DietWeekAdapter(selectedDiet?.weeks!!, applicationContext!!)
        list.adapter = adapter

        adapter.setClickListener { week, day ->
            val intent = Intent(applicationContext, DietDetails::class.java)
            intent.putExtra("week", week)
            intent.putExtra("day", day)
            intent.putExtra("diet", selectedDiet)
            startActivityForResult(intent, requestCode)

        }

    }

    /**
     * Only results from DietDetails are forwarded, and this happens before the superclass handles
     * the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode)
            setResult(resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_week_details)
        setSupportActionBar(findViewById(IdResources.toolbar))
        // The cast throws if the extra is missing or holds another type.
        selectedDiet = intent.getSerializableExtra("diet") as Diet
        setupWeekList()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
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
