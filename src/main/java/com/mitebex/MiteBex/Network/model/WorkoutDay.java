/*
 * One day of a workout: its number, title, image, a rest-day flag and the exercises for that day.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkoutDay implements java.io.Serializable {

    /**
     * mDay is a boxed Long that is null if absent, while mId is a primitive int that falls back to
     * 0.
     */
    @SerializedName("day")
    private Long mDay;
    @SerializedName("exercises")
    private List<Exercise> mExercises;
    @SerializedName("id")
    private int mId;
    @SerializedName("image")
    private String mImage;
    /**
     * A Boolean, so a missing restday key leaves null rather than false.
     */
    @SerializedName("restday")
    private Boolean mRestDay;
    @SerializedName("title")
    private String mTitle;

    public Long getDay() {

        return mDay;
    }

    public List<Exercise> getExercises() {

        return mExercises;
    }

    public int getId() {

        return mId;
    }

    public String getImage() {

        return mImage;
    }

    public Boolean getRestDay() {

        return mRestDay;
    }

    public String getTitle() {

        return mTitle;
    }

}
