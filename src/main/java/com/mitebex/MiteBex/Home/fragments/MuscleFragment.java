/*
 * Shows a list of diets in a vertical RecyclerView and passes the selected diet and its position
 * to the host, which must implement OnDietSelectedListener or onAttach throws. When
 * DataCache.dietsLoading is set, onResume asks DataLoader to load diets and passes this fragment
 * as the HomeListener; the diets come back through showProducts, which builds the list and clears
 * the flag. Otherwise onResume fills the list from DataCache.diets if no adapter exists yet. Views
 * are cached by id in a map that onDestroyView empties, together with the adapter, so that lookups
 * and the list follow each new view hierarchy.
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

import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataLoader;
import com.mitebex.MiteBex.Home.adapters.WorkoutAdapter;
import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;
import com.mitebex.MiteBex.R;
import com.mitebex.MiteBex.decorations.SpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MuscleFragment extends Fragment implements HomeListener {
    /**
     * A holder for the factory method; create() only returns a new instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Set in onAttach and cleared in onDetach; the row click handler reads it at tap time, so taps
     * that arrive while it is null do nothing.
     */
    private OnDietSelectedListener listener;
    /**
     * The list most recently shown; the adapter gets this same object.
     */
    private ArrayList<Diet> diets;
    private WorkoutAdapter adapter;
    /**
     * Created lazily on the first lookup, and maps a view id to the view found in the current root
     * view.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Does nothing once the fragment is detached, because getContext() is null then, nor while it
     * has no view, so that onResume fills the list later. Each call builds a new adapter and click
     * listener.
     */
    private void showDiets(ArrayList<Diet> diets) {
        if (getContext() != null && getView() != null) {
            this.diets = diets;

            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            adapter = new WorkoutAdapter(this.diets, context);
            // Goes through the cache, which onDestroyView empties, so after the view is recreated
            // this finds the RecyclerView in the new hierarchy.
            RecyclerView categoryList = (RecyclerView) findCachedViewById(AppResources.IdResources.categoryList);
            if (categoryList != null) {
                categoryList.setAdapter(adapter);
            }
            WorkoutAdapter currentAdapter = adapter;
            if (currentAdapter != null) {
                currentAdapter.setClickListener(new Function2() {
                    @Override
                    public Object invoke(Object diet, Object position) {
                        OnDietSelectedListener current = listener;
                        if (current != null) {
                            // The function receives boxed arguments, so the diet is cast back to
                            // Diet and the position is unboxed through Number.
                            current.onDietSelected((Diet) diet, ((Number) position).intValue());
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    // Looks views up in the fragment's root view once and caches them by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no view yet, or with its view destroyed, the lookup returns null and nothing is
            // cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but get then returns null again, so later calls repeat
            // the lookup instead of keeping the miss.
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The HomeListener callbacks that this fragment doesn't use are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showFeed(Profile profile) {

    }

    @Override
    public void showBanners(ArrayList<Workout> workout) {

    }

    public void clearCachedViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void showProducts(ArrayList<Diet> diets) {
        showDiets(diets);
        // The flag is cleared after the list is shown, so a later onResume uses the cached
        // DataCache.diets instead of loading again.
        DataCache.dietsLoading = false;
    }

    @Override
    public void showCategories(ArrayList<Category> categories) {

    }

    /**
     * Lets the host replace the list directly; unlike showProducts, it leaves
     * DataCache.dietsLoading as it is.
     */
    public final void updateDiets(ArrayList<Diet> diets) {
        showDiets(diets);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement OnDietSelectedListener; any other context makes
        // attaching fail with a ClassCastException.
        if (context instanceof OnDietSelectedListener) {
            listener = (OnDietSelectedListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement OnRageComicSelected.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_muscle, container, false);

        RecyclerView sizedList = (RecyclerView) view.findViewById(AppResources.IdResources.categoryList);
        if (sizedList != null) {
            // Fixed size lets the RecyclerView skip measuring itself again when its items change.
            sizedList.setHasFixedSize(true);
        }
        RecyclerView managedList = (RecyclerView) view.findViewById(AppResources.IdResources.categoryList);
        if (managedList != null) {
            managedList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        RecyclerView decoratedList = (RecyclerView) view.findViewById(AppResources.IdResources.categoryList);
        if (decoratedList != null) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            // Half of the FAB margin dimension, converted to pixels, is used as the spacing that
            // the decoration puts around rows.
            int spacing = context.getResources().getDimensionPixelSize(R.dimen.half_fab_margin);
            decoratedList.addItemDecoration(new SpacingDecoration(spacing));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops views that belong to the destroyed hierarchy, and the adapter, so that onResume
        // fills the new list.
        clearCachedViews();
        adapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means taps made after detachment reach no host.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // While a load is pending, nothing is shown from the cache; the list appears only once
        // showProducts receives the diets.
        if (DataCache.dietsLoading) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            DataLoader.LoaderCompanion.loadDiets(context, this);
            return;
        }
        // Uses cached diets only when no adapter exists yet, as after the view is recreated.
        if (adapter == null) {
            showDiets(DataCache.diets);
        }
    }

    public interface OnDietSelectedListener {
        void onDietSelected(Diet diet, int position);
    }

    public static final class Companion {
        private Companion() {
        }

        public final MuscleFragment create() {
            return new MuscleFragment();
        }
    }
}
