/*
 * Hosts five pages in a pager that the bottom navigation switches between. It serves as every
 * page's selection listener and as the HomeListener that DataLoader reports to. Selections start
 * detail activities for a result, and a RESULT_OK return or the reload broadcast runs reload().
 * Its four loads report back through the show methods at the end, which push the data into the
 * fragments held in pages. Profile edits call the API through RxJava, with the work on an io
 * thread and the results on the main thread; failures appear as a toast.
 */
package com.mitebex.MiteBex.Home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataLoader;
import com.mitebex.MiteBex.Home.UI.NonSwipeableViewPager;
import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Home.fragments.MuscleFragment;
import com.mitebex.MiteBex.Home.fragments.MuscleFragment2;
import com.mitebex.MiteBex.Home.fragments.ProfileFragment;
import com.mitebex.MiteBex.Home.fragments.SubscriptionFragment;
import com.mitebex.MiteBex.Home.fragments.WorkoutFragment;
import com.mitebex.MiteBex.LoginAndRegistration.Splash;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.CryptoUtils;
import com.mitebex.MiteBex.Network.model.BaseResponse;
import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;
import com.mitebex.MiteBex.R;

import io.intercom.android.sdk.Intercom;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

/**
 * The main screen: five pages behind a bottom navigation. It handles the pages' listeners and
 * hands reloaded data back to them.
 */
public final class Home extends AppCompatActivity implements WorkoutFragment.OnWorkoutSelectedListener,
        MuscleFragment.OnDietSelectedListener, MuscleFragment2.OnCategorySelectedListener,
        SubscriptionFragment.OnChatSelectedListener, ProfileFragment.OnProfileActionListener, HomeListener {
    /**
     * One request code serves every screen started for a result. onActivityResult ignores it and
     * looks only at RESULT_OK, so any of those screens returning OK triggers a full reload.
     */
    private final int requestCode = 1;
    // Workouts, diets, muscle categories, chat, profile; instantiateItem swaps in the instances
    // the fragment manager restores.
    private final Fragment[] pages = {WorkoutFragment.Companion.create(), MuscleFragment.Companion.create(),
            MuscleFragment2.Companion.create(), SubscriptionFragment.Companion.create(), ProfileFragment.Companion.create()};
    /**
     * Set in onCreate. The navigation listener moves it by index, so the menu cases must keep the
     * same order as the pages array.
     */
    private NonSwipeableViewPager pager;

    // SubscriptionActivity sends this after a purchase.
    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a handler runs on the main thread, so reload can start
            // its loads directly from here.
            Home.this.reload();
        }
    };

    /**
     * Asks again for workouts, diets, categories and profile, with this activity as both context
     * and listener. Each result therefore comes back through showBanners, showProducts,
     * showCategories or showFeed.
     */
    private void reload() {
        DataLoader.LoaderCompanion.loadWorkouts(this, this);
        DataLoader.LoaderCompanion.loadDiets(this, this);
        DataLoader.LoaderCompanion.loadCategories(this, this);
        DataLoader.LoaderCompanion.loadProfile(this, this);
    }

    /**
     * Builds a new service from ApiClient's Retrofit for the application context on every call,
     * rather than keeping one in a field.
     */
    private ApiService apiService() {
        return ApiClient.getRetrofit(getApplicationContext()).create(ApiService.class);
    }

    // Shows the server's "error" text of a refusal, or the failure's own message.
    private void showError(Throwable e) {
        // Starts from the failure's own message, which is all there is when no HTTP response came
        // back.
        String message = e.getMessage();
        if (e instanceof HttpException) {
            // The error body of an HttpException is parsed as a BaseResponse. A missing or
            // unparsable body throws and is only logged, and a parsed body whose error is null
            // leaves the message as it was.
            try {
                BaseResponse response = new Gson().fromJson(((HttpException) e).response().errorBody().string(), BaseResponse.class);
                if (response.getError() != null) {
                    message = response.getError();
                }
            } catch (Exception unreadable) {
                unreadable.printStackTrace();
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * TYPE_TEXT_VARIATION_PASSWORD masks the typed characters; it is combined with TYPE_CLASS_TEXT
     * because a variation only applies within its class.
     */
    private EditText passwordField(int hint) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return editText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        pager = (NonSwipeableViewPager) findViewById(IdResources.container);
        // At first the adapter hands out the fragments built in the field initializer. When the
        // activity is recreated, the fragment manager returns its own restored instances instead.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Storing whatever super returns keeps pages pointing at the fragments actually
                // attached. The casts in the show methods then reach live pages, not unattached
                // copies.
                pages[position] = (Fragment) super.instantiateItem(container, position);
                return pages[position];
            }
        });
        // All pages stay alive, since a page fills its list only once.
        pager.setOffscreenPageLimit(pages.length - 1);
        ((BottomNavigationView) findViewById(IdResources.navigation)).setOnNavigationItemSelectedListener(item -> {
            // Menu ids map to pager positions 0 to 4, in the same order as pages. Returning true
            // marks the item selected; an unknown id returns false and the selection stays
            // unchanged.
            switch (item.getItemId()) {
                case IdResources.navigation_workout:
                    pager.setCurrentItem(0);
                    return true;
                case IdResources.navigation_diet:
                    pager.setCurrentItem(1);
                    return true;
                case IdResources.muscle:
                    pager.setCurrentItem(2);
                    return true;
                case IdResources.navigation_chat:
                    pager.setCurrentItem(3);
                    return true;
                case IdResources.navigation_profile:
                    pager.setCurrentItem(4);
                    return true;
                default:
                    return false;
            }
        });
        // Only broadcasts with exactly this action reach reloadReceiver.
        IntentFilter filter = new IntentFilter("com.mitebex.MiteBex.BROADCAST_INTENT");
        // From Android 13 a receiver registered in code must say whether other apps may reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reloadReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the destroyed activity would leak
        // the receiver.
        unregisterReceiver(reloadReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any started screen that returns RESULT_OK refreshes all four data sets, whatever its
        // request code. A cancelled return changes nothing.
        if (resultCode == RESULT_OK) {
            reload();
        }
    }

    @Override
    public void onWorkoutSelected(Workout workout) {
        Intent intent = new Intent(getApplicationContext(), Workouts.class);
        intent.putExtra("workout", workout);
        // The position comes from indexOf in DataCache.workouts, so it is -1 when the workout is
        // not found there.
        intent.putExtra("w_position", DataCache.workouts.indexOf(workout));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDietSelected(Diet diet, int position) {
        Intent intent = new Intent(getApplicationContext(), DietWeekDetails.class);
        intent.putExtra("diet", diet);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCategorySelected(Category category) {
        Intent intent = new Intent(getApplicationContext(), CategoryDetail.class);
        // Only the category id is passed; CategoryDetail finds the category from it, as
        // CategoryDetailTest shows with id 1.
        intent.putExtra("category", category.getId());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSelected(boolean chat) {
        // true opens the messenger. false opens the subscription screen for a result, so a
        // RESULT_OK on return reloads the data.
        if (chat) {
            Intercom.client().displayMessenger();
        } else {
            startActivityForResult(new Intent(getApplicationContext(), SubscriptionActivity.class), requestCode);
        }
    }

    @Override
    public void onSubscriptionClicked(Profile profile) {
        startActivityForResult(new Intent(getApplicationContext(), SubscriptionActivity.class), requestCode);
    }

    @Override
    public void onAboutClicked() {
        startActivity(new Intent(getApplicationContext(), VideoStreamer.class));
    }

    @Override
    public void onLegalClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url))));
    }

    @Override
    public void onSignOutClicked() {
        // The stored API key is cleared before leaving. NEW_TASK together with CLEAR_TASK removes
        // every activity of the task, so Back cannot reach a signed-in screen.
        ApiKeyStore.clearApiKey(this);
        Intent intent = new Intent(getApplicationContext(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNameEmailClicked(Profile profile) {
        // Only the full name is edited here, and the field starts with the current value.
        final EditText name = new EditText(this);
        name.setText(profile.getFullname());
        // The positive button's default handling closes the dialog at once, so the request runs
        // after it has gone. Success reloads the profile so both profile pages show the new name;
        // failure shows a toast.
        new AlertDialog.Builder(this).setTitle(R.string.change_name).setView(name)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        apiService().changeProfileName(name.getText().toString()).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        DataLoader.LoaderCompanion.loadProfile(Home.this, Home.this);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Home.this.showError(e);
                                    }
                                }))
                .show();
    }

    @Override
    public void onPasswordClicked(Profile profile) {
        // The dialog stacks the two password fields in a vertical layout, current above new.
        final EditText current = passwordField(R.string.current_password);
        final EditText changed = passwordField(R.string.new_password);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(current);
        layout.addView(changed);
        // OK gets a null listener here only so that the builder adds the button; the real click
        // handler is attached after show.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.change_password).setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Set after show, so the dialog stays open while a field is empty or the server refuses.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            // Both fields are checked before the method returns, so each empty field shows its own
            // error at the same time.
            boolean inputIsOk = true;
            for (EditText editText : new EditText[]{current, changed}) {
                if (editText.getText().toString().isEmpty()) {
                    editText.setError(getString(R.string.feildrequired));
                    inputIsOk = false;
                }
            }
            if (!inputIsOk) {
                return;
            }
            // Both passwords go to the server as CryptoUtils.md5 hashes, not as the typed text.
            // Only a success dismisses the dialog, so after a failure the typed values stay for
            // another try.
            apiService().updatePassword(CryptoUtils.md5(current.getText().toString()), CryptoUtils.md5(changed.getText().toString()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Home.this.showError(e);
                        }
                    });
        });
    }

    @Override
    public void showLoading() {
    }

    /**
     * The profile goes to two pages: index 3 (the chat and subscription page) and index 4 (the
     * profile page). The casts rely on pages keeping its initializer's order.
     */
    @Override
    public void showFeed(Profile profile) {
        ((SubscriptionFragment) pages[3]).refreshProfile(profile);
        ((ProfileFragment) pages[4]).updateProfile(profile);
    }

    /**
     * Workouts fill the page at index 0.
     */
    @Override
    public void showBanners(ArrayList<Workout> workouts) {
        ((WorkoutFragment) pages[0]).setWorkouts(workouts);
    }

    /**
     * Diets fill the page at index 1.
     */
    @Override
    public void showProducts(ArrayList<Diet> diets) {
        ((MuscleFragment) pages[1]).updateDiets(diets);
    }

    /**
     * The category list itself is not passed on; the page at index 2 is only told to reload.
     */
    @Override
    public void showCategories(ArrayList<Category> categories) {
        ((MuscleFragment2) pages[2]).reload();
    }
}
