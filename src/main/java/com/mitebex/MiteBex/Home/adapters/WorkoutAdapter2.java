/*
 * Shows workouts as cards with a name, a description and a center-cropped image, and reports a tap
 * on a card together with its workout. There is a single row type: onCreateViewHolder delegates to
 * createWorkoutHolder, which inflates list_item_workout, and onBindViewHolder casts the holder and
 * fills it through bindWorkoutHolder. The click listener is attached once per holder and looks up
 * the item at tap time.
 */
package com.mitebex.MiteBex.Home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Network.model.Workout;
import com.mitebex.MiteBex.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutAdapter2 extends RecyclerView.Adapter {
    /**
     * Read on each bind and tap. The adapter keeps the caller's list, so changes to it show only
     * after a notify call.
     */
    private final ArrayList<Workout> items;
    private final Context context;
    /**
     * Invoked with the tapped workout; while null, taps do nothing.
     */
    private Function1<? super Workout, Unit> itemClickListener;

    public final ArrayList<Workout> getItems() {
        return this.items;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder,  int position) {
        // The cast holds because createWorkoutHolder is the only source of holders.
        this.bindWorkoutHolder((WorkoutViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return this.createWorkoutHolder(parent, viewType);
    }

    public WorkoutAdapter2( ArrayList<Workout> items,  Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    /**
     * Returns the stored listener cast to its exact type; null when none is set.
     */
    public final Function1<Workout, Unit> getItemClickListener() {
        return (Function1<Workout, Unit>) this.itemClickListener;
    }

    public WorkoutViewHolder createWorkoutHolder( ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout; parent only supplies the
        // layout params, and the view is not attached.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_workout, parent, false);
        return new WorkoutAdapter2.WorkoutViewHolder(view);
    }
    public final void setItemClickListener( Function1<? super Workout, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Fills a card from items at position. The image load uses the context-bound Glide manager
     * from Glide.with(context) instead of an activity-bound one.
     */
    public void bindWorkoutHolder( WorkoutViewHolder holder, int position) {
        TextView nameView = holder.getNameView();
        if (nameView != null) {
            nameView.setText(this.items.get(position).getName());
        }
        TextView descView = holder.getDescView();
        if (descView != null) {
            descView.setText(this.items.get(position).getDescription());
        }
        RequestManager requestManager = Glide.with(this.context);
        String image = this.items.get(position).getImage();
        // A null image URL throws a NullPointerException after the texts are set but before Glide
        // loads anything.
        if (image == null) {
            Intrinsics.throwNpe();
        }
        // Caches both the source and the transformed image on disk and center-crops into the
        // card's image view.
        requestManager.load(image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(holder.getImageView());
    }

    /**
     * Looks up the card's three views once, so binding does not search the layout again.
     */
    public final class WorkoutViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView descView;
        private final ImageView imageView;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getDescView() {
            return this.descView;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
        public WorkoutViewHolder( View view) {
            super(view);
            // A missing id in list_item_workout throws a NullPointerException when the holder is
            // created.
            TextView nameTextView = (TextView)view.findViewById(IdResources.workoutName);
            if (nameTextView == null) {
                Intrinsics.throwNpe();
            }

            this.nameView = nameTextView;
            TextView descTextView = (TextView)view.findViewById(IdResources.workoutDesc);
            if (descTextView == null) {
                Intrinsics.throwNpe();
            }

            this.descView = descTextView;
            ImageView image = (ImageView)view.findViewById(IdResources.workoutImage);
            if (image == null) {
                Intrinsics.throwNpe();
            }

            this.imageView = image;
            // The position is read at click time, so it follows moves. It is -1 during removal,
            // and such a tap is dropped.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClickListener.invoke(items.get(getAdapterPosition()));
                    }
                }

            });
        }
    }
}
