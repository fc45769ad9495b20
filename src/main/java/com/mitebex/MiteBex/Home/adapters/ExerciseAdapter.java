/*
 * Shows a list of Exercise objects as RecyclerView rows, each with the exercise name, a count of
 * its sets and an image loaded through Glide. onCreateViewHolder inflates list_item_exercise and
 * wraps it in an ExerciseViewHolder, which looks up its child views once. onBindViewHolder casts
 * the generic holder back and fills it from the item at that position. A tap on a row passes the
 * row's adapter position to the listener set through setOnItemClickListener, which is read at tap
 * time, so it can be set or replaced after rows exist.
 */
package com.mitebex.MiteBex.Home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.Network.model.Exercise;
import com.mitebex.MiteBex.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseAdapter extends RecyclerView.Adapter {
    /**
     * Kept as passed, with no copy, so getItemCount and every bind read the caller's list
     * directly.
     */
    private final List<Exercise> items;
    private final Context context;
    /**
     * Null until setOnItemClickListener is called; taps before then do nothing because the click
     * handler checks for null.
     */
    private Function1<? super Integer, Unit> itemClickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final Function1<Integer, Unit> getOnItemClickListener() {
        return (Function1<Integer, Unit>) itemClickListener;
    }

    /**
     * attachToRoot is false so the RecyclerView adds the row itself, while the parent still
     * supplies the layout params for the inflated root.
     */
    public ExerciseViewHolder onCreateExerciseViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_exercise, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…_exercise, parent, false)");
        return new ExerciseViewHolder(view);
    }


    public final void setOnItemClickListener(Function1<? super Integer, Unit> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holders are reused for other positions, so every field, including the sets row's visibility,
     * is set on each bind; otherwise a recycled row could keep the previous exercise's values.
     */
    public void onBindExerciseViewHolder(ExerciseViewHolder holder, int position) {
        TextView nameTextView;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        nameTextView = holder.getNameTextView();
        if (nameTextView != null) {
            nameTextView.setText(this.items.get(position).getName());
        }

        Intrinsics.checkExpressionValueIsNotNull(this.items.get(position).getSets(), "items.get(position).sets");
        // The sets row is only shown when the exercise has sets
        if (this.items.get(position).getSets().size() > 0) {
            TextView setsTextView = holder.getSetsText();
            if (setsTextView != null) {
                Intrinsics.checkExpressionValueIsNotNull(this.items.get(position).getSets(), "items.get(position).sets");
                // For an exercise with 3 sets this shows "3 sets"; with 0 sets the else branch
                // hides the row instead.
                setsTextView.setText(String.valueOf(this.items.get(position).getSets().size()) + " sets");
            }
            TableRow setsRow = holder.getSetsRow();
            if (setsRow != null) {
                setsRow.setVisibility(View.VISIBLE);
            }
        } else {
            TableRow setsRow = holder.getSetsRow();
            if (setsRow != null) {
                setsRow.setVisibility(View.GONE);
            }
        }

        // The image URL must be non-null: a null value throws NullPointerException before any load
        // starts. DiskCacheStrategy.ALL caches the fetched and the transformed image, and
        // centerCrop fills the ImageView.
        RequestManager requestManager = Glide.with(this.context);
        String image = this.items.get(position).getImage();
        if (image == null) {
            Intrinsics.throwNpe();
        }
        requestManager.load(image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(holder.getExerciseImage());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ExerciseViewHolder.
        this.onBindExerciseViewHolder((ExerciseAdapter.ExerciseViewHolder) viewHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.onCreateExerciseViewHolder(parent, viewType);

    }

    /**
     * Throws at construction if items or context is null, so later code never has to check them.
     */
    public ExerciseAdapter(List<? extends Exercise> items, Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.items = (List<Exercise>) items;
        this.context = context;
    }

    /**
     * An inner, non-static class, so its click handler can reach the adapter's current listener.
     */
    public final class ExerciseViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameTextView;
        private final TableRow setsRow;
        private final TextView setsText;
        private final ImageView exerciseImage;


        public final TextView getSetsText() {
            return setsText;
        }

        public final TableRow getSetsRow() {
            return setsRow;
        }


        public final TextView getNameTextView() {
            return this.nameTextView;
        }

        public final ImageView getExerciseImage() {
            return exerciseImage;
        }

        public ExerciseViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // The name view, sets text view and image view must exist in the layout; a missing one
            // throws NullPointerException when the holder is built.
            View found = view.findViewById(AppResources.IdResources.exersizeName);
            if (found == null) {
                Intrinsics.throwNpe();

            }

            this.nameTextView = (TextView) found;
            found = view.findViewById(AppResources.IdResources.setsTextView);
            if (found == null) {
                Intrinsics.throwNpe();

            }

            this.setsText = (TextView) found;
            // The sets row is not checked here, so bind null-checks it before changing its
            // visibility.
            this.setsRow = (TableRow) view.findViewById(AppResources.IdResources.setRow);
            found = view.findViewById(AppResources.IdResources.exerciseImage);
            if (found == null) {
                Intrinsics.throwNpe();

            }

            this.exerciseImage = (ImageView) found;
            // One listener is set per holder when it is created, and the position is read at tap
            // time rather than captured, because the holder is later bound to other positions.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function1<Integer, Unit> listener = ExerciseAdapter.this.getOnItemClickListener();
                    // The position can be RecyclerView.NO_POSITION (-1) if the item was removed
                    // or a layout is pending; such a tap is dropped.
                    if (listener != null && ExerciseViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        Unit result = (Unit) listener.invoke(ExerciseViewHolder.this.getAdapterPosition());

                    }
                }
            });

        }
    }
}
