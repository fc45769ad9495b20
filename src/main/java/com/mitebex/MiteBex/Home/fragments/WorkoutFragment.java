/*
 * Shows a list of workouts and passes a tapped workout to the host. Workouts reach
 * populateWorkouts through the HomeListener callback showBanners, through setWorkouts, or through
 * onResume's fallback to DataCache.workouts. populateWorkouts hides the progress bar and installs
 * a new WorkoutAdapter2. Both showLoading and onResume start DataLoader.loadWorkouts while
 * DataCache.workoutsLoading is set. A null adapter marks a view that still needs filling, and
 * onDestroyView resets it along with the view cache.
 */
package com.mitebex.MiteBex.Home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.R;
import com.mitebex.MiteBex.decorations.SpacingDecoration;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataLoader;
import com.mitebex.MiteBex.Home.adapters.WorkoutAdapter2;
import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

public final class WorkoutFragment extends Fragment implements HomeListener
{
    public static final Companion Companion = new Companion();

    /**
     * Implemented by the host context, which onAttach requires.
     */
    public interface OnWorkoutSelectedListener { void onWorkoutSelected(Workout workout); }

    private OnWorkoutSelectedListener listener;
    private WorkoutAdapter2 adapter;
    /**
     * Keyed by view id and valid only for the current view hierarchy.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();

    // Looks up a view of the fragment's layout and remembers it for later calls.
    public View findViewCached(int id)
    {
        View view = viewCache.get(id);
        if (view == null)
        {
            View root = getView();
            // With no view there is nothing to search; null is returned and not cached.
            if (root == null) return null;
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void showLoading()
    {
        // Unlike the other screens, showLoading here starts the workout request while
        // DataCache.workoutsLoading is set.
        if (DataCache.workoutsLoading)
        {
            Context context = getContext();
            if (context == null) throw new NullPointerException();
            DataLoader.LoaderCompanion.loadWorkouts(context, this);
        }
    }

    @Override
    public void showFeed(Profile profile) {}

    @Override
    public void showBanners(ArrayList<Workout> workouts) { populateWorkouts(workouts); }

    @Override
    public void showProducts(ArrayList<Diet> diet) {}

    @Override
    public void showCategories(ArrayList<Category> categories) {}

    public void clearViewCache() { viewCache.clear(); }

    /**
     * Rebuilds the list from the given workouts without touching DataCache.
     */
    public final void setWorkouts(ArrayList<Workout> workouts) { populateWorkouts(workouts); }

    private void populateWorkouts(ArrayList<Workout> workouts)
    {
        Context context = getContext();
        // Without a context or a view nothing is shown; onResume later fills the list from
        // DataCache.workouts while the adapter is still null.
        if (context == null || getView() == null) return;
        ((ProgressBar) findViewCached(AppResources.IdResources.w_progress)).setVisibility(View.GONE);
        // The adapter gets the caller's list, and each call makes a new adapter that replaces any
        // earlier one.
        adapter = new WorkoutAdapter2(workouts, context);
        // Returns Unit for the adapter's Kotlin listener type. Taps after onDetach are ignored
        // because listener is null then.
        adapter.setItemClickListener(workout -> {
            if (listener != null) listener.onWorkoutSelected(workout);
            return Unit.INSTANCE;
        });
        RecyclerView workoutList = (RecyclerView) findViewCached(AppResources.IdResources.workout_list_view);
        if (workoutList != null) workoutList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Attachment fails with RuntimeException when the host cannot receive workout taps.
        if (context instanceof OnWorkoutSelectedListener) listener = (OnWorkoutSelectedListener) context;
        else throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_workout, container, false);
        // Looked up on the inflated view, because getView() is still null inside onCreateView.
        RecyclerView workoutList = (RecyclerView) view.findViewById(AppResources.IdResources.workout_list_view);
        if (workoutList != null)
        {
            workoutList.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            workoutList.setLayoutManager(linearLayoutManager);
            Context context = getContext();
            if (context == null) throw new NullPointerException();
            // Item spacing is the half_fab_margin dimension converted to pixels.
            workoutList.addItemDecoration(new SpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen.half_fab_margin)));
        }
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy and must not be reused with a new view;
        // without the adapter, onResume fills the new list.
        clearViewCache();
        adapter = null;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // While workouts are loading, request them; otherwise fill the list from DataCache.workouts
        // only if no adapter exists yet.
        if (DataCache.workoutsLoading)
        {
            Context context = getContext();
            if (context == null) throw new NullPointerException();
            DataLoader.LoaderCompanion.loadWorkouts(context, this);
        }
        else if (adapter == null) populateWorkouts(DataCache.workouts);
    }

    public static final class Companion
    {
        private Companion() { }

        /**
         * Returns a new instance with no arguments, so all data comes from DataCache or callbacks.
         */
        public final WorkoutFragment create() { return new WorkoutFragment(); }
    }
}
