/*
 * One set of an exercise: its name, its repetition count and its rest.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

public class ExerciseSet implements java.io.Serializable {

    @SerializedName("name")
    private String mName;
    /**
     * The JSON key is rep; reps are held as a Long, while rest stays a string as sent.
     */
    @SerializedName("rep")
    private Long mReps;
    @SerializedName("rest")
    private String mRest;

    public String getName() {

        return mName;
    }

    public Long getReps() {

        return mReps;
    }

    public String getRest() {

        return mRest;
    }

}
