package com.mitebex.MiteBex.Home.adapters;

import a.c.b.c;
import a.d_2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.c.b.i;
import com.a.a.c_2;
import com.a.a.j;
import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Network.model.Workout;
import com.mitebex.MiteBex.R;

import java.util.ArrayList;

/**
 * Raw-typed adapter for workout cards. Binding and creation go through the typed helpers below.
 */
public final class WorkoutAdapter2 extends RecyclerView.a_2 {
    private final ArrayList<Workout> items;
    private final Context context;
    private a.c.a.a_2<? super Workout, d_2> itemClickListener;

    public final ArrayList<Workout> getItems() {
        return this.items;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Only WorkoutViewHolder is ever created, so this cast always holds.
     */
    @Override
    public void onBindViewHolder( RecyclerView.x holder,  int position) {
        this.bindWorkoutHolder((WorkoutViewHolder)holder, position);
    }

    @Override
    public RecyclerView.x onCreateViewHolder( ViewGroup parent, int viewType) {
        return (RecyclerView.x)this.createWorkoutHolder(parent, viewType);
    }

    public WorkoutAdapter2( ArrayList<Workout> items,  Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    public final a.c.a.a_2<Workout, d_2> getItemClickListener() {
        return (a.c.a.a_2<Workout, d_2>) this.itemClickListener;
    }

    public WorkoutViewHolder createWorkoutHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_workout, parent, false);
        return new WorkoutAdapter2.WorkoutViewHolder(view);
    }
    public final void setItemClickListener( a.c.a.a_2<? super Workout, d_2> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Fills a card from items at position. The image load uses the context-bound Glide manager
     * from c_2.b instead of an activity-bound one.
     */
    public void bindWorkoutHolder( WorkoutViewHolder holder, int position) {
        TextView nameView = holder.getNameView();
        if (nameView != null) {
            Object o = this.items.get(position);
            nameView.setText((CharSequence)((Workout)o).getName());
        }
        TextView descView = holder.getDescView();
        if (descView != null) {
            Object o2 = this.items.get(position);
            descView.setText((CharSequence)((Workout)o2).getDescription());
        }
        j with = c_2.b(this.context);
        Object o3 = this.items.get(position);
        String image = ((Workout)o3).getImage();
        // A null image URL throws here instead of loading nothing.
        if (image == null) {
            c.a();
        }
        with.a(image).a(new com.a.a.g.e().b(i.a).e()).a(holder.getImageView());
    }

    public final class WorkoutViewHolder extends RecyclerView.x {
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
        /**
         * Each view lookup must succeed. A missing id in list_item_workout throws at creation
         * time, not at bind time.
         */
        public WorkoutViewHolder( View view) {
            super(view);
            TextView nameTextView = (TextView)view.findViewById(IdResources.workoutName);
            if (nameTextView == null) {
                c.a();
            }

            this.nameView = nameTextView;
            TextView descTextView = (TextView)view.findViewById(IdResources.workoutDesc);
            if (descTextView == null) {
                c.a();
            }

            this.descView = descTextView;
            ImageView image = (ImageView)view.findViewById(IdResources.workoutImage);
            if (image == null) {
                c.a();
            }

            this.imageView = image;
            // The position is read at click time, so it follows moves. It is -1 during removal,
            // which would make items.get throw.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    if (itemClickListener != null) {
                        itemClickListener.a(items.get(getAdapterPosition()));
                    }
                }

            });
        }
    }
}
