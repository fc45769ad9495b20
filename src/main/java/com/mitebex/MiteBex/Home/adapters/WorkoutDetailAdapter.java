/*
 * Binds a list of workout days to RecyclerView rows, each showing a title, a "Day N" label and an
 * image that Glide loads with full disk caching and a center crop. Each row's holder finds its
 * three views once, when it is created, and throws if any of them is missing from the layout. A
 * tap on a row passes the row's adapter position to the click listener, which can be set at any
 * time after construction.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.Network.model.WorkoutDay;
import com.mitebex.MiteBex.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkoutDetailAdapter extends RecyclerView.Adapter<WorkoutDetailAdapter.WorkoutDetailViewHolder> {
    /**
     * Read on every tap rather than captured at bind time, so a listener set after the rows are
     * bound still takes effect; while it is null, taps are ignored.
     */
    private Function1<? super Integer, Unit> itemClickListener;
    /**
     * Kept by reference from the constructor, so getItemCount and binding always reflect the
     * caller's list as it is at that moment.
     */
    private final List<? extends WorkoutDay> items;
    private final Context context;

    public WorkoutDetailAdapter(List<? extends WorkoutDay> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The cast is unchecked; it holds because a function that accepts any supertype of Integer
     * also accepts an Integer.
     */
    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getItemClickListener() {
        return (Function1<Integer, Unit>) itemClickListener;
    }

    public final void setItemClickListener(Function1<? super Integer, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public WorkoutDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView but leaves attaching the row to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_workout_detail, parent, false);
        return new WorkoutDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkoutDetailViewHolder holder, int position) {
        TextView nameView = holder.getNameView();
        if (nameView != null) {
            nameView.setText(items.get(position).getTitle());
        }
        TextView dayView = holder.getDayView();
        if (dayView != null) {
            // A day value of 3 is shown as "Day 3".
            dayView.setText("Day " + items.get(position).getDay());
        }

        String image = items.get(position).getImage();
        // A day with no image fails the bind with an exception rather than passing null to Glide.
        if (image == null) {
            throw new NullPointerException();
        }
        // DiskCacheStrategy.ALL keeps both the downloaded image and the cropped result on disk, so
        // rows that are scrolled back into view reload from disk instead of the network.
        Glide.with(context)
                .load(image)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop())
                .into(holder.getImageView());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared as an inner class so that its click handler can reach the enclosing adapter's
     * getItemClickListener.
     */
    public final class WorkoutDetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView dayView;
        private final ImageView imageView;

        public WorkoutDetailViewHolder(View view) {
            super(view);
            // Each lookup throws at holder creation if the layout lacks the id, so a layout
            // mismatch shows up at once instead of later in onBindViewHolder.
            TextView foundName = (TextView) view.findViewById(AppResources.IdResources.workoutDetailName);
            if (foundName == null) {
                throw new NullPointerException();
            }
            nameView = foundName;
            TextView foundDay = (TextView) view.findViewById(AppResources.IdResources.dayView);
            if (foundDay == null) {
                throw new NullPointerException();
            }
            dayView = foundDay;
            ImageView foundImage = (ImageView) view.findViewById(AppResources.IdResources.workoutDetailImage);
            if (foundImage == null) {
                throw new NullPointerException();
            }
            imageView = foundImage;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The listener is fetched on each tap, so replacing it on the adapter also
                    // changes the listener used by rows that already exist.
                    Function1<Integer, Unit> listener = getItemClickListener();
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a row is
                    // being removed or laid out; such a tap is dropped.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.invoke(getAdapterPosition());
                    }
                }
            });
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final TextView getDayView() {
            return dayView;
        }

        public final ImageView getImageView() {
            return imageView;
        }
    }
}
