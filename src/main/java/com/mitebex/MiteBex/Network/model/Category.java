/*
 * Gson model for one exercise category, mapping each JSON key through SerializedName onto an
 * m-prefixed field. It is Serializable together with the Exercise and ExerciseSet classes it
 * nests, so a whole category can be serialized as one object graph.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category implements java.io.Serializable {

    /**
     * A boxed Long, so it stays null when the key is missing, whereas the int mId falls back to 0.
     */
    @SerializedName("count")
    private Long mCount;
    @SerializedName("exercises")
    private List<Exercise> mExercises;
    @SerializedName("id")
    private int mId;
    @SerializedName("image")
    private String mImage;
    @SerializedName("name")
    private String mName;
    @SerializedName("video")
    private String mVideo;

    public Long getCount() {

        return mCount;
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

    public String getName() {

        return mName;
    }

    public String getVideo() {

        return mVideo;
    }

    @Override
    public String toString() {

        // The nested exercises are printed through Exercise.toString.
        return "Category{" +
                "mCount=" + mCount +
                ", mExercises=" + mExercises +
                ", mId=" + mId +
                ", mImage='" + mImage + '\'' +
                ", mName='" + mName + '\'' +
                ", mVideo='" + mVideo + '\'' +
                '}';
    }

}
