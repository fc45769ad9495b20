/*
 * Static holders shared by the download callbacks and by any screen that reads them. Each loading
 * flag starts true and is set false only by a successful callback, so it stays true after a failed
 * request.
 */
package com.mitebex.MiteBex.Home.Data;

import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;

import java.util.ArrayList;

/**
 * Holds the downloaded feed and user profile data
 */
public class DataCache {
    public static boolean profileLoading = true;
    /**
     * Null until a profile request succeeds.
     */
    public static Profile profile;

    public static boolean workoutsLoading = true;
    /**
     * Replaced by the response list on success, not appended to.
     */
    public static ArrayList<Workout> workouts = new ArrayList<>();

    public static boolean dietsLoading = true;
    public static ArrayList<Diet> diets = new ArrayList<>();

    public static boolean categoriesLoading = true;
    public static ArrayList<Category> categories = new ArrayList<>();

}
