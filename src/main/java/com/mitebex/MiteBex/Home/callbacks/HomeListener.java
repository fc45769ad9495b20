/*
 * Declares the callbacks a home screen receives: one for a loading state, and one each to display
 * a profile feed and lists of workouts, diets and categories.
 */
package com.mitebex.MiteBex.Home.callbacks;

import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;

import java.util.ArrayList;

 public interface HomeListener {
    public void showLoading();
    public void showFeed(Profile feed);
    public void showBanners(ArrayList<Workout> banners);
    public void showProducts(ArrayList<Diet> products);
    public void showCategories(ArrayList<Category> categories);


}
