/*
 * Lists DietDetails.DietDay entries as rows of a title and an items text, with no click handling.
 * RecyclerView's create and bind callbacks forward to createHolder and bindHolder. The list given
 * to the constructor is kept as it is, and its size is the row count.
 */
package com.mitebex.MiteBex.Home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Home.DietDetails;
import com.mitebex.MiteBex.R;

import java.util.List;

public final class DayDietAdapter extends RecyclerView.Adapter {
    private final List<DietDetails.DietDay> days;
    private final Context context;

    public DayDietAdapter.DayDietViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds item views itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_day_diet, parent, false);
        return new DayDietAdapter.DayDietViewHolder(view);
    }

    public void bindHolder(DayDietAdapter.DayDietViewHolder holder, int position) {
        TextView title;
        if ((title = holder.getTitle()) != null) {
            // Both texts come from the DietDay at this position and are overwritten on every bind,
            // so a recycled row keeps no text from its previous day.
            title.setText(this.days.get(position).getTitle());
        }

        TextView items;
        if ((items = holder.getItems()) != null) {
            items.setText(this.days.get(position).getItems());
        }

    }

    @Override
    public int getItemCount() {
        return this.days.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((DayDietAdapter.DayDietViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public DayDietAdapter(List<DietDetails.DietDay> items, Context context) {
        super();
        this.days = items;
        this.context = context;
    }

    public final class DayDietViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView items;

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getItems() {
            return this.items;
        }

        public DayDietViewHolder(View view) {
            super(view);
            // Construction throws NullPointerException if list_item_day_diet lacks either id.
            TextView textView = (TextView) view.findViewById(IdResources.titleDietDayTime);
            if (textView == null) {
                throw new NullPointerException();
            }

            this.title = textView;
            textView = (TextView) view.findViewById(IdResources.dietItems);
            if (textView == null) {
                throw new NullPointerException();
            }

            this.items = textView;
        }
    }
}
