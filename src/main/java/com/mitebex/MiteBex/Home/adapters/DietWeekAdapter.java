/*
 * Shows one card per week. Each card has a week title, seven day rows labeled with running day
 * numbers, and a diet title that only the first card shows. Binding uses just the position: the
 * titles and day labels are computed from it, and the DietEntry lists only decide how many cards
 * there are. Each day row has its own click handler, which reports the week position and the day
 * within that week, 1 to 7, to an optional listener.
 */
package com.mitebex.MiteBex.Home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Network.model.DietEntry;
import com.mitebex.MiteBex.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DietWeekAdapter extends RecyclerView.Adapter {
    /**
     * Called with (week position, day within week). A null value means day taps are ignored. It is
     * fetched on each click, so setting it later still takes effect.
     */
    private Function2<? super Integer, ? super Integer, Unit> clickListener;
    /**
     * Holds one inner list per week; the adapter reads only the outer list's size.
     */
    private final List<List<DietEntry>> weeks;
    private final Context context;

    public final Function2<Integer, Integer, Unit> getClickListener() {
        // An unchecked cast to the exact generic type. The stored function accepts any pair of
        // Integers either way.
        return (Function2<Integer, Integer, Unit>) this.clickListener;
    }

    public final void setClickListener(Function2<? super Integer, ? super Integer, Unit> clickListener) {
        this.clickListener = clickListener;
    }

    public void bindHolder(DietWeekAdapter.DietWeekViewHolder holder, int position) {
        // Only the first week shows the diet title.
        holder.getDietTitle().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        TextView weekTitle;
        if ((weekTitle = holder.getWeekTitle()) != null) {
            // Positions start at 0, so position 0 reads "Week 1 Plan" and position 3 reads "Week 4
            // Plan".
            weekTitle.setText("Week " + (position + 1) + " Plan");
        }

        TableRow row = holder.getDay1Row();
        if (row != null) {
            TextView dayLabel;
            // Day numbers run on across weeks as position*7+1. Week position 0 starts at Day 1,
            // and position 2 starts at Day 15.
            if ((dayLabel = (TextView)row.findViewById(IdResources.d1)) != null) {
                dayLabel.setText("Day " + (position * 7 + 1));
            }
        }

        row = holder.getDay2Row();
        if (row != null) {
            TextView dayLabel;
            // The second row is position*7+2, so position 2 gives Day 16.
            if ((dayLabel = (TextView)row.findViewById(IdResources.d2)) != null) {
                dayLabel.setText("Day " + (position * 7 + 2));
            }
        }

        row = holder.getDay3Row();
        if (row != null) {
            TextView dayLabel;
            // Position 2 gives Day 17. The label is looked up inside its row on every bind rather
            // than kept in the holder.
            if ((dayLabel = (TextView)row.findViewById(IdResources.d3)) != null) {
                dayLabel.setText("Day " + (position * 7 + 3));
            }
        }

        row = holder.getDay4Row();
        if (row != null) {
            TextView dayLabel;
            // Position 2 gives Day 18.
            if ((dayLabel = (TextView)row.findViewById(IdResources.d4)) != null) {
                dayLabel.setText("Day " + (position * 7 + 4));
            }
        }

        row = holder.getDay5Row();
        if (row != null) {
            TextView dayLabel;
            // Position 2 gives Day 19.
            if ((dayLabel = (TextView)row.findViewById(IdResources.d5)) != null) {
                dayLabel.setText("Day " + (position * 7 + 5));
            }
        }

        row = holder.getDay6Row();
        if (row != null) {
            TextView dayLabel;
            // Position 2 gives Day 20.
            if ((dayLabel = (TextView)row.findViewById(IdResources.d6)) != null) {
                dayLabel.setText("Day " + (position * 7 + 6));
            }
        }

        row = holder.getDay7Row();
        if (row != null) {
            TextView dayLabel;
            // The seventh row closes the week: position 2 gives Day 21, and the next card starts
            // again at Day 22.
            if ((dayLabel = (TextView)row.findViewById(IdResources.d7)) != null) {
                dayLabel.setText("Day " + (position * 7 + 7));
            }
        }

    }

    public DietWeekAdapter.DietWeekViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the card itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.diet_week_list_item, parent, false);
        return new DietWeekAdapter.DietWeekViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.weeks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns DietWeekViewHolder.
        this.bindHolder((DietWeekAdapter.DietWeekViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public DietWeekAdapter(List<? extends List<? extends DietEntry>> items, Context context) {
        super();
        // A double unchecked cast keeps the caller's list without copying it. Because only the
        // size of weeks is read, the element type is never relied on at run time.
        this.weeks = (List<List<DietEntry>>) (List) items;
        this.context = context;
    }

    public final class DietWeekViewHolder extends RecyclerView.ViewHolder {
        private final TextView weekTitle;
        private final TextView dietTitle;
        private final TableRow day1Row;
        private final TableRow day2Row;
        private final TableRow day3Row;
        private final TableRow day4Row;
        private final TableRow day5Row;
        private final TableRow day6Row;
        private final TableRow day7Row;

        public final TextView getWeekTitle() {
            return this.weekTitle;
        }

        public final TextView getDietTitle() {
            return this.dietTitle;
        }

        public final TableRow getDay1Row() {
            return this.day1Row;
        }

        public final TableRow getDay2Row() {
            return this.day2Row;
        }

        public final TableRow getDay3Row() {
            return this.day3Row;
        }

        public final TableRow getDay4Row() {
            return this.day4Row;
        }

        public final TableRow getDay5Row() {
            return this.day5Row;
        }

        public final TableRow getDay6Row() {
            return this.day6Row;
        }

        public final TableRow getDay7Row() {
            return this.day7Row;
        }

        public DietWeekViewHolder(View view) {
            super(view);
            // A weekName or titleDiet id missing from diet_week_list_item throws
            // NullPointerException here.
            TextView textView = (TextView)view.findViewById(IdResources.weekName);
            if (textView == null) {
                throw new NullPointerException();
            }

            this.weekTitle = textView;
            textView = (TextView)view.findViewById(IdResources.titleDiet);
            if (textView == null) {
                throw new NullPointerException();
            }

            this.dietTitle = textView;
            TableRow dayRow;
            // The seven day rows are required in the same way; a single missing day id stops
            // construction.
            dayRow = (TableRow)view.findViewById(IdResources.day1);
            if (dayRow == null) {
                throw new NullPointerException();
            }

            this.day1Row = dayRow;
            dayRow = (TableRow)view.findViewById(IdResources.day2);
            if (dayRow == null) {
                throw new NullPointerException();
            }

            this.day2Row = dayRow;
            dayRow = (TableRow)view.findViewById(IdResources.day3);
            if (dayRow == null) {
                throw new NullPointerException();
            }

            this.day3Row = dayRow;
            dayRow = (TableRow)view.findViewById(IdResources.day4);
            if (dayRow == null) {
                throw new NullPointerException();
            }

            this.day4Row = dayRow;
            dayRow = (TableRow)view.findViewById(IdResources.day5);
            if (dayRow == null) {
                throw new NullPointerException();
            }

            this.day5Row = dayRow;
            dayRow = (TableRow)view.findViewById(IdResources.day6);
            if (dayRow == null) {
                throw new NullPointerException();
            }

            this.day6Row = dayRow;
            dayRow = (TableRow)view.findViewById(IdResources.day7);
            if (dayRow == null) {
                throw new NullPointerException();
            }

            this.day7Row = dayRow;
            // Listeners are attached once per holder, not on each bind, so each one reads the week
            // position when clicked instead of capturing it.
            this.day1Row.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function2<Integer, Integer, Unit> listener = DietWeekAdapter.this.getClickListener();
                    // The week position is read at click time and can be -1 while a layout is
                    // pending; such a tap is dropped.
                    if (listener != null && DietWeekViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reports day 1 of the week. A tap on this row of week position 2, the
                        // card for Days 15 to 21, calls the listener with (2, 1).
                        listener.invoke(DietWeekViewHolder.this.getAdapterPosition(), 1);
                    }

                }
            }));
            this.day2Row.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function2<Integer, Integer, Unit> listener = DietWeekAdapter.this.getClickListener();
                    if (listener != null && DietWeekViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reports day 2. The listener gets the index within the week, so the
                        // running day number is position*7+2.
                        listener.invoke(DietWeekViewHolder.this.getAdapterPosition(), 2);
                    }

                }
            }));
            this.day3Row.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function2<Integer, Integer, Unit> listener = DietWeekAdapter.this.getClickListener();
                    if (listener != null && DietWeekViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reports day 3 together with the current week position. Week position 1
                        // gives (1, 3), which the card shows as Day 10.
                        listener.invoke(DietWeekViewHolder.this.getAdapterPosition(), 3);
                    }

                }
            }));
            this.day4Row.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function2<Integer, Integer, Unit> listener = DietWeekAdapter.this.getClickListener();
                    if (listener != null && DietWeekViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reports day 4. Week position 0 gives (0, 4), which the card shows as Day
                        // 4.
                        listener.invoke(DietWeekViewHolder.this.getAdapterPosition(), 4);
                    }

                }
            }));
            this.day5Row.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function2<Integer, Integer, Unit> listener = DietWeekAdapter.this.getClickListener();
                    if (listener != null && DietWeekViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reports day 5 with the week position read at click time.
                        listener.invoke(DietWeekViewHolder.this.getAdapterPosition(), 5);
                    }

                }
            }));
            this.day6Row.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function2<Integer, Integer, Unit> listener = DietWeekAdapter.this.getClickListener();
                    if (listener != null && DietWeekViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reports day 6 with the week position read at click time.
                        listener.invoke(DietWeekViewHolder.this.getAdapterPosition(), 6);
                    }

                }
            }));
            this.day7Row.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function2<Integer, Integer, Unit> listener = DietWeekAdapter.this.getClickListener();
                    if (listener != null && DietWeekViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reports day 7, the last row. Week position 2 gives (2, 7), which the
                        // card shows as Day 21.
                        listener.invoke(DietWeekViewHolder.this.getAdapterPosition(), 7);
                    }

                }
            }));
        }
    }
}
