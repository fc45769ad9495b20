/*
 * Shows a list of categories and passes a tapped category to the host. Categories arrive through
 * the HomeListener callback showCategories, which stores them in DataCache and builds a
 * CategoryAdapter. They can also come through onResume, which starts DataLoader.loadCategories
 * with this fragment as callback while DataCache.categoriesLoading is set, or otherwise builds the
 * adapter from the cache if none exists yet. The adapter field marks a filled view: onDestroyView
 * nulls it and clears the view cache, so a recreated view is filled again. The host context must
 * implement OnCategorySelectedListener.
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

import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.R;
import com.mitebex.MiteBex.decorations.SpacingDecoration;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataLoader;
import com.mitebex.MiteBex.Home.adapters.CategoryAdapter;
import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

public final class MuscleFragment2 extends Fragment implements HomeListener
{
    /**
     * Shared factory instance; create() returns a new fragment with no arguments.
     */
    public static final Companion Companion = new Companion();

    public interface OnCategorySelectedListener
    {
        void onCategorySelected(Category category);
    }

    private OnCategorySelectedListener listener;
    private ArrayList<Category> categories = new ArrayList<>();
    private CategoryAdapter adapter;
    /**
     * Keyed by view id and valid only for the current view hierarchy. A miss from findViewById is
     * stored as null, so the next call looks it up again.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();

    // Looks up a view of the fragment's layout and remembers it for later calls.
    public View findViewCached(int id)
    {
        View view = viewCache.get(id);
        if (view == null)
        {
            View root = getView();
            // Before onCreateView has returned, or after onDestroyView, there is no root, so null
            // is returned and nothing is cached.
            if (root == null) return null;
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void showLoading() { }

    /**
     * Rebuilds the adapter from DataCache.categories only; no request is made.
     */
    public final void reload() { populateCategories(); }

    @Override
    public void showFeed(Profile profile) { }

    @Override
    public void showBanners(ArrayList<Workout> workout) { }

    @Override
    public void showProducts(ArrayList<Diet> diet) { }

    @Override
    public void showCategories(ArrayList<Category> categories)
    {
        // Stored first because populateCategories reads DataCache.categories, not the argument.
        // The flag is cleared even if populate returns early, so onResume then builds from the
        // cache.
        DataCache.categories = categories;
        populateCategories();
        DataCache.categoriesLoading = false;
    }

    public void clearViewCache() { viewCache.clear(); }

    private void populateCategories()
    {
        Context context = getContext();
        // Without a view no adapter is built, so onResume fills the list once the view exists.
        if (context == null || getView() == null) return;
        // The adapter holds the same list instance as DataCache, not a copy.
        this.categories = DataCache.categories;
        adapter = new CategoryAdapter(categories, context);
        // The listener returns Unit because the adapter takes a Kotlin function type. Taps after
        // onDetach are dropped, since listener is null then.
        adapter.setClickListener(category -> {
            if (listener != null) listener.onCategorySelected(category);
            return Unit.INSTANCE;
        });

        RecyclerView categoryList = (RecyclerView) findViewCached(AppResources.IdResources.categoryList);
        if (categoryList != null) categoryList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Attachment fails with ClassCastException when the host cannot receive category taps.
        if (context instanceof OnCategorySelectedListener) listener = (OnCategorySelectedListener) context;
        else throw new ClassCastException(context.toString() + " must implement OnRageComicSelected.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_muscle, container, false);

        // Uses the freshly inflated view, not findViewCached, because getView() is still null
        // inside onCreateView.
        RecyclerView categoryList = (RecyclerView) view.findViewById(AppResources.IdResources.categoryList);
        if (categoryList != null)
        {
            categoryList.setHasFixedSize(true);
            categoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            Context context = getContext();
            // Item spacing is the half_fab_margin dimension converted to pixels.
            if (context == null) throw new NullPointerException();
            categoryList.addItemDecoration(new SpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen.half_fab_margin)));
        }

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; a new view must be looked up afresh, and
        // without the adapter onResume fills it.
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
        // While loading is flagged, the request is made with this fragment as callback;
        // showCategories then stores the result and builds the list. Otherwise a null adapter
        // means a new or recreated view, which is filled from the cache.
        if (DataCache.categoriesLoading)
        {
            Context context = getContext();
            if (context == null) throw new NullPointerException();
            DataLoader.LoaderCompanion.loadCategories(context, this);
        }
        else if (adapter == null) populateCategories();
    }

    public static final class Companion
    {
        private Companion() { }

        /**
         * Returns a new instance with no arguments, so the fragment carries no state of its own.
         */
        public final MuscleFragment2 create() { return new MuscleFragment2(); }
    }
}
