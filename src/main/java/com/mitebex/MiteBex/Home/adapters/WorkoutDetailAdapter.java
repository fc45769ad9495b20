package com.mitebex.MiteBex.Home.adapters;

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
import com.mitebex.MiteBex.IdResources;
import com.mitebex.MiteBex.Network.model.WorkoutDay;
import com.mitebex.MiteBex.R;

import java.util.List;

/**
 * Binds a list of WorkoutDay items to rows showing title, "Day N" and an image, and reports row
 * clicks by adapter position.
 */
public final class WorkoutDetailAdapter extends RecyclerView.Adapter<WorkoutDetailAdapter.WorkoutDetailViewHolder> {
    private a.c.a.a_2<? super Integer, d_2> itemClickListener;
    /**
     * Held by reference, not copied; changes made to the caller's list show up only after the
     * adapter is notified.
     */
    private final List<? extends WorkoutDay> items;
    private final Context context;

    public WorkoutDetailAdapter(List<? extends WorkoutDay> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The cast is unchecked, but it only widens how the stored listener is typed; callers pass it
     * an Integer position.
     */
    @SuppressWarnings("unchecked")
    public final a.c.a.a_2<Integer, d_2> getItemClickListener() {
        return (a.c.a.a_2<Integer, d_2>) itemClickListener;
    }

    public final void setItemClickListener(a.c.a.a_2<? super Integer, d_2> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public WorkoutDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
            dayView.setText("Day " + items.get(position).getDay());
        }

        // A null image URL stops binding with an exception instead of loading nothing, so every
        // item must carry an image.
        String image = items.get(position).getImage();
        if (image == null) {
            throw new NullPointerException();
        }
        // Loads into the row's ImageView, which replaces whatever a recycled row was showing
        // before.
        c_2.b(context)
                .a(image)
                .a(new com.a.a.g.e().b(i.a).e())
                .a(holder.getImageView());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class WorkoutDetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView dayView;
        private final ImageView imageView;

        /**
         * All three child views must exist in the inflated layout; a missing id fails here, at row
         * creation, rather than later during binding.
         */
        public WorkoutDetailViewHolder(View view) {
            super(view);
            TextView foundName = (TextView) view.findViewById(IdResources.Id.workoutDetailName);
            if (foundName == null) {
                throw new NullPointerException();
            }
            nameView = foundName;
            TextView foundDay = (TextView) view.findViewById(IdResources.Id.dayView);
            if (foundDay == null) {
                throw new NullPointerException();
            }
            dayView = foundDay;
            ImageView foundImage = (ImageView) view.findViewById(IdResources.Id.workoutDetailImage);
            if (foundImage == null) {
                throw new NullPointerException();
            }
            imageView = foundImage;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The listener is read at click time, so one set after the rows are created
                    // still receives clicks.
                    a.c.a.a_2<Integer, d_2> listener = getItemClickListener();
                    if (listener != null) {
                        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a row is
                        // being removed or laid out; the listener receives that value as it is.
                        listener.a(getAdapterPosition());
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
