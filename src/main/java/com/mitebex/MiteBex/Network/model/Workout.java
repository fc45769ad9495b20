/*
 * Gson model for one workout program, with a description, an image, a coming-soon flag and its
 * list of days.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Workout implements java.io.Serializable {

    @SerializedName("comingsoon")
    private Boolean mComingSoon;
    /**
     * Each WorkoutDay carries its own exercises, so the whole program is read from one JSON
     * object.
     */
    @SerializedName("days")
    private List<WorkoutDay> mDays;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("image")
    private String mImage;
    @SerializedName("name")
    private String mName;

    public Boolean getComingSoon() {

        return mComingSoon;
    }

    public List<WorkoutDay> getDays() {

        return mDays;
    }

    public String getDescription() {

        return mDescription;
    }

    public String getImage() {

        return mImage;
    }

    public String getName() {

        return mName;
    }

}
