/*
 * Shows two subscription plans, fills in their titles and prices from the billing library, lets
 * the user buy or switch plans, and reports new or changed purchases to the server. onCreate seeds
 * currentSku from the cached profile and shows that plan's shield. BillingManager then calls
 * onBillingReady, which loads plan details, attaches the click handlers and reveals the plan list.
 * A click starts a purchase through BillingManager. The result comes back in onPurchasesUpdated,
 * which compares it with currentSku and may call sendPurchaseToServer. currentSku is the shared
 * state that drives the shields, the repurchase guard and the server notification.
 */
package com.mitebex.MiteBex.Home

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.mitebex.MiteBex.AppResources
import com.mitebex.MiteBex.Home.Data.DataCache
import com.mitebex.MiteBex.Network.ApiClient
import com.mitebex.MiteBex.Network.ApiService
import com.mitebex.MiteBex.Network.CryptoUtils
import com.mitebex.MiteBex.Network.model.BaseResponse
import com.mitebex.MiteBex.Network.model.Profile
import com.mitebex.MiteBex.R
import com.mitebex.MiteBex.util.BillingManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class SubscriptionActivity : AppCompatActivity(), BillingManager.BillingListener {


    lateinit var profile: Profile
    /**
     * Set when a purchase flow starts so that onResume can undo showLoading once the user returns
     * from the purchase screen.
     */
    private var refreshOnResume: Boolean = false
    lateinit var progressDialog: ProgressDialog
    /**
     * Created in onCreate with this activity as both context and listener, and released in
     * onDestroy.
     */
    lateinit var billingManeger: BillingManager
    /**
     * The plan the user holds, or null for none. It is passed to startPurchase as the plan being
     * replaced.
     */
    var currentSku: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        setSupportActionBar(findViewById<Toolbar>(AppResources.IdResources.toolbar))
        progressDialog = ProgressDialog(this)
        profile = DataCache.profile
        if (profile!!.packageId != null) {
            currentSku = profile!!.packageId
            updatePlanShields(currentSku!!)
        }
        // onBillingReady and onPurchasesUpdated arrive through this manager, so it is created
        // after currentSku is seeded.
        billingManeger = BillingManager(this, this)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    /**
     * Shows the shield on the plan matching sku and hides the other one. Only all-lowercase or
     * all-uppercase matches count: "ei20" shows plan 2 only, while "Ei10" hides both shields.
     */
    private fun updatePlanShields(sku: String) {
        if (sku.equals("ei10")||sku.equals("EI10")) {
            findViewById<ImageView>(AppResources.IdResources.plan1sheild).visibility = View.VISIBLE

        } else {
            findViewById<ImageView>(AppResources.IdResources.plan1sheild).visibility = View.GONE

        }

        if (sku.equals("ei20")||sku.equals("EI20")) {
            findViewById<ImageView>(AppResources.IdResources.plan2sheild).visibility = View.VISIBLE

        } else {
            findViewById<ImageView>(AppResources.IdResources.plan2sheild).visibility = View.GONE

        }
    }

    private fun showProgress(str: String) {
        progressDialog.setMessage(str)
        progressDialog.show()
    }

    override fun onDestroy() {
        if (billingManeger != null) {
            // Releases the billing connection before the activity is torn down.
            billingManeger.release()
        }
        super.onDestroy()
    }

    /**
     * Only the last purchase in the list is examined. The server is told when a subscription
     * appears from none, or when the SKU differs ignoring case. For example, currentSku "ei10"
     * with a new "EI10" sends nothing, but a new "ei20" sends.
     */
    override fun onPurchasesUpdated(purchases: MutableList<Purchase>?) {
        var sku: String? = null
        lateinit var purchase: Purchase
        if (purchases!!.size > 0) {
            purchase = purchases!![purchases.size - 1]
            sku = purchase.a()

        }
        // Tell the server when a subscription appears or the subscribed SKU changes
        if(sku!=null&&currentSku==null){
            showProgress("Updating purchases")
            sendPurchaseToServer(purchase)
        }else if(currentSku!=null&&sku!=null&&!sku.toLowerCase().equals(currentSku!!.toLowerCase())) {
            showProgress("Updating purchases")
            sendPurchaseToServer(purchase)
        }
        // An empty list leaves sku null, so currentSku is cleared and the plan clicks treat the
        // user as unsubscribed. The shields stay unchanged.
        currentSku = sku
        if(currentSku!=null) {
            updatePlanShields(currentSku!!)
        }


    }

    /**
     * Base64-encodes the value from purchase.c() and sends it through notifyServer. The call runs
     * on the IO scheduler and the result is observed on the main thread, so the handler can update
     * views.
     */
    private fun sendPurchaseToServer(purchase: Purchase) {
        var apiService = ApiClient.getRetrofit(applicationContext).create(ApiService::class.java)
        apiService.notifyServer(CryptoUtils.base64Encode(purchase.c())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<BaseResponse>() {


            override fun onSuccess(registration: BaseResponse) {


                Log.d("result", registration.toString() + " token " )
                // Only the reply text "All good" counts as accepted. Any other reply still closes
                // the dialog, restores the plan list and sets RESULT_OK.
                if(registration.error.equals("All good")){
                    // Mark the cached data for reloading
                    DataCache.categoriesLoading = true
                    DataCache.dietsLoading = true
                    DataCache.profileLoading = true
                    DataCache.workoutsLoading = true
                    // Tells registered receivers that the cache flags were just reset.
                    sendBroadcast(Intent("com.mitebex.MiteBex.BROADCAST_INTENT"))



                }
                dismissProgressDialog()
                hideLoading()
                setResult(RESULT_OK)

            }


            override fun onError(e: Throwable) {


            }


        })

    }

    /**
     * Swaps the plan list for the spinner. INVISIBLE keeps the list's space in the layout.
     * hideLoading reverses this.
     */
    fun showLoading() {
        findViewById<ProgressBar>(AppResources.IdResources.progress).visibility = View.VISIBLE
        findViewById<LinearLayout>(AppResources.IdResources.subscriptionPlanLayout).visibility = View.INVISIBLE
    }

    fun hideLoading() {
        findViewById<ProgressBar>(AppResources.IdResources.progress).visibility = View.GONE
        findViewById<LinearLayout>(AppResources.IdResources.subscriptionPlanLayout).visibility = View.VISIBLE


    }

    /**
     * Requests both plans as subscriptions and copies each returned title and price into its
     * plan's views. Returned SKUs other than the two requested are ignored.
     */
    override fun onBillingReady() {
        val skuList = ArrayList<String>()
        skuList.add("ei10")
        skuList.add("ei20")
        billingManeger.querySkuDetails("subs", skuList, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(responseCode: Int, mutableList: MutableList<SkuDetails>) {
                // 0 is the billing library's OK response. On any other code the spinner stays and
                // no click handlers are attached, so neither plan can be tapped.
                if (responseCode == 0) {
                    for (sd in mutableList) {
                        val sku = sd.a();
                        val title = sd.d();
                        val price = sd.c();
                        if ("ei10" == sku) {
                            findViewById<TextView>(AppResources.IdResources.plan1title).text = title
                            findViewById<TextView>(AppResources.IdResources.plan1price).text = price
                        } else if ("ei20" == sku) {
                            Log.i("sku", "sku downloaded")
                            findViewById<TextView>(AppResources.IdResources.plan2title).text = title
                            findViewById<TextView>(AppResources.IdResources.plan2price).text = price

                        }

                    }

                    // Click handlers are attached only after details arrive, so a purchase never
                    // starts before the billing client is ready.
                    setPlanClickListeners()
                    findViewById<ProgressBar>(AppResources.IdResources.progress).visibility = View.GONE
                    findViewById<LinearLayout>(AppResources.IdResources.subscriptionPlanLayout).visibility = View.VISIBLE

                }
            }

        })
    }

    /**
     * Each plan checks for subscription support, refuses to repurchase the plan already held, and
     * otherwise starts a purchase that replaces currentSku. For example, holding "ei10" and
     * tapping plan 2 calls startPurchase("ei20", "ei10", "subs").
     */
    private fun setPlanClickListeners() {
        findViewById<LinearLayout>(AppResources.IdResources.plan1).setOnClickListener { view ->
            if (billingManeger.isSubscriptionSupported()) {
                // && binds tighter than ||, so this passes unless currentSku is exactly "ei10" or
                // "EI10". A held "Ei10" would still start a purchase.
                if (currentSku == null || currentSku != "ei10"&&currentSku!="EI10") {
                    showLoading()
                    billingManeger.startPurchase("ei10", currentSku, "subs")
                    // Makes onResume hide the spinner when the purchase screen closes.
                    refreshOnResume = true;
                } else {
                    Toast.makeText(this, "You have already subscribed to this plan", Toast.LENGTH_LONG).show()


                }
            } else {
                Toast.makeText(this, "Your device does not support subscriptions", Toast.LENGTH_LONG).show()

            }


        }
        findViewById<LinearLayout>(AppResources.IdResources.plan2).setOnClickListener { view ->
            if (billingManeger.isSubscriptionSupported()) {
                if (currentSku == null || currentSku != "ei20"&&currentSku!="EI20") {
                    showLoading()
                    billingManeger.startPurchase("ei20", currentSku, "subs")
                    refreshOnResume = true;
                } else {
                    Toast.makeText(this, "You have already subscribed to this plan", Toast.LENGTH_LONG).show()


                }
            } else {
                Toast.makeText(this, "Your device does not support subscriptions", Toast.LENGTH_LONG).show()

            }


        }

    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {

            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)

    }

    override fun onResume()  {
        super.onResume()
        // Restores the plan list once after a purchase flow, then clears the flag so later resumes
        // leave the views alone.
        if (refreshOnResume) {
            hideLoading()
            refreshOnResume = false
        }
    }


}
