/*
 * Lists Diet objects as rows with a name, a description and a remote image, and reports row taps
 * to an optional listener with both the item and its position. RecyclerView's create and bind
 * callbacks forward to createHolder and bindHolder. Each holder looks up its three views once and
 * puts one click handler on the whole row. The items list is kept by reference, and the click
 * handler reads from that same list through getItems.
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
import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.R;
import com.mitebex.MiteBex.Network.model.Diet;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorkoutAdapter extends RecyclerView.Adapter {
    /**
     * Receives (tapped Diet, its adapter position). A null value means taps are ignored. It is
     * read at click time, so it can be set after the rows exist.
     */
    private Function2<? super Diet, ? super Integer, Unit> clickListener;
    private final ArrayList<Diet> items;
    private final Context context;

    public final Function2<Diet, Integer, Unit> getClickListener() {
        // An unchecked cast that gives callers the exact generic type. Any stored function still
        // accepts a Diet and an Integer.
        return (Function2<Diet, Integer, Unit>) this.clickListener;
    }

    public final void setClickListener(Function2<? super Diet, ? super Integer, Unit> clickListener) {
        this.clickListener = clickListener;
    }

    public void bindHolder(WorkoutViewHolder holder, int position) {
        TextView workoutName;
        if ((workoutName = holder.getWorkoutName()) != null) {
            workoutName.setText(this.items.get(position).getName());
        }

        TextView workoutDesc;
        if ((workoutDesc = holder.getWorkoutDesc()) != null) {
            // Both texts are rewritten on every bind, so a recycled row keeps no text from its
            // previous item.
            workoutDesc.setText(this.items.get(position).getDescription());
        }

        String image = this.items.get(position).getImage();
        // A Diet without an image fails binding with NullPointerException.
        if (image == null) {
            throw new NullPointerException();
        }
        // Glide replaces any earlier request on this ImageView, so a quickly recycled row does not
        // end up with the previous item's image. Results are cached on disk in both original and
        // transformed form and are center-cropped.
        Glide.with(this.context).load(image
        ).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
        ).into(holder.getWorkoutImage());
    }

    public WorkoutAdapter.WorkoutViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_workout, parent, false);
        return new WorkoutAdapter.WorkoutViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final ArrayList<Diet> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns WorkoutViewHolder.
        this.bindHolder((WorkoutViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public WorkoutAdapter(ArrayList<Diet> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    public final class WorkoutViewHolder extends RecyclerView.ViewHolder {
        private final TextView workoutName;
        private final TextView workoutDesc;
        private final ImageView workoutImage;

        public final TextView getWorkoutName() {
            return this.workoutName;
        }

        public final TextView getWorkoutDesc() {
            return this.workoutDesc;
        }

        public final ImageView getWorkoutImage() {
            return this.workoutImage;
        }

        public WorkoutViewHolder(View view) {
            super(view);
            // Construction fails if list_item_workout lacks workoutName, workoutDesc or
            // workoutImage.
            TextView textView = (TextView) view.findViewById(IdResources.workoutName);
            if (textView == null) {
                throw new NullPointerException();
            }

            this.workoutName = textView;
            textView = (TextView) view.findViewById(IdResources.workoutDesc);
            if (textView == null) {
                throw new NullPointerException();
            }

            this.workoutDesc = textView;
            ImageView imageView;
            imageView = (ImageView) view.findViewById(IdResources.workoutImage);
            if (imageView == null) {
                throw new NullPointerException();
            }

            this.workoutImage = imageView;
            // There is one handler per holder, set on the whole row view, so a tap anywhere on the
            // row counts.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function2<Diet, Integer, Unit> listener = WorkoutAdapter.this.getClickListener();
                    // getAdapterPosition is read three times; all run on the UI thread in one
                    // click, so they agree. A -1 value, while a layout is pending, drops the tap.
                    if (listener != null && WorkoutViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The item and the index come from the same current position, so tapping
                        // the third row calls the listener with (items.get(2), 2).
                        listener.invoke(WorkoutAdapter.this.getItems().get(WorkoutViewHolder.this.getAdapterPosition()), WorkoutViewHolder.this.getAdapterPosition());
                    }

                }
            });
        }
    }
}
