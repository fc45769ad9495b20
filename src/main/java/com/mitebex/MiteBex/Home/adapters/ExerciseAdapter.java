package com.mitebex.MiteBex.Home.adapters;

import a.c.a.a_2;
import a.c.b.c;
import a.d_2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.a.a.c_2;
import com.a.a.j;
import com.mitebex.MiteBex.IdResources;
import com.mitebex.MiteBex.Network.model.Exercise;
import com.mitebex.MiteBex.R;

import java.util.List;

/**
 * Shows one row per exercise with its name, a sets count row and an image, and reports item clicks
 * by adapter position.
 */
public final class ExerciseAdapter extends RecyclerView.Adapter {
    private final List<Exercise> items;
    private final Context context;
    private a_2<? super Integer, d_2> itemClickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final a_2<Integer, d_2> getOnItemClickListener() {
        return (a_2<Integer, d_2>) itemClickListener;
    }

    public ExerciseViewHolder onCreateExerciseViewHolder(ViewGroup parent, int viewType) {
        c.b(parent, "parent");
        // attachToRoot must stay false: RecyclerView adds the view itself, and the parent is still
        // used for the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_exercise, parent, false);
        c.a(view, "LayoutInflater.from(cont…_exercise, parent, false)");
        return new ExerciseViewHolder(view);
    }


    public final void setOnItemClickListener(a_2<? super Integer, d_2> listener) {
        this.itemClickListener = listener;
    }

    public void onBindExerciseViewHolder(ExerciseViewHolder holder, int position) {
        TextView nameTextView;
        c.b(holder, "holder");
        nameTextView = holder.getNameTextView();
        if (nameTextView != null) {
            nameTextView.setText(this.items.get(position).getName());
        }

        c.a(this.items.get(position).getSets(), "items.get(position).sets");
        // The sets row is only shown when the exercise has sets
        if (this.items.get(position).getSets().size() > 0) {
            TextView setsTextView = holder.getSetsText();
            if (setsTextView != null) {
                c.a(this.items.get(position).getSets(), "items.get(position).sets");
                // For example, an exercise with 3 sets shows "3 sets".
                setsTextView.setText((CharSequence) (String.valueOf(this.items.get(position).getSets().size()) + " sets"));
            }
            TableRow setsRow = holder.getSetsRow();
            if (setsRow != null) {
                setsRow.setVisibility(View.VISIBLE);
            }
        } else {
            TableRow setsRow = holder.getSetsRow();
            if (setsRow != null) {
                // Holders are recycled, so the row must be hidden explicitly; otherwise a row
                // shown for an earlier item with sets would stay visible.
                setsRow.setVisibility(View.GONE);
            }
        }

        j requestManager = c_2.b(this.context);
        String image = this.items.get(position).getImage();
        if (image == null) {
            c.a();
        }
        requestManager.a(image).a(new com.a.a.g.e().b(com.a.a.c.b.i.a).e()).a(holder.getExerciseImage());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.onBindExerciseViewHolder((ExerciseAdapter.ExerciseViewHolder) viewHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) this.onCreateExerciseViewHolder(parent, viewType);

    }

    public ExerciseAdapter(List<? extends Exercise> items, Context context) {
        super();
        c.b(items, "items");
        c.b(context, "context");
        // The list is stored as passed, so later changes to it show up in getItemCount.
        this.items = (List<Exercise>) items;
        this.context = context;
    }

    /**
     * Not static, so the click handler can reach the adapter's current listener.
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
            c.b(view, "view");
            View found = view.findViewById(IdResources.id.exersizeName);
            if (found == null) {
                c.a();

            }

            this.nameTextView = (TextView) found;
            found = view.findViewById(IdResources.id.setsTextView);
            if (found == null) {
                c.a();

            }

            this.setsText = (TextView) found;
            // The sets row alone is not checked after lookup; binding tolerates it being null.
            this.setsRow = (TableRow) view.findViewById(IdResources.id.setRow);
            found = view.findViewById(IdResources.id.exerciseImage);
            if (found == null) {
                c.a();

            }

            this.exerciseImage = (ImageView) found;
            this.itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The listener is read on each click, so one set after the holders exist still
                    // applies; with none set, clicks do nothing.
                    a_2<Integer, d_2> listener = ExerciseAdapter.this.getOnItemClickListener();
                    if (listener != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) if the item was
                        // removed or a layout is pending; it is passed to the listener unchanged.
                        d_2 result = (d_2) listener.a(ExerciseViewHolder.this.getAdapterPosition());

                    }
                }
            }));

        }
    }
}
