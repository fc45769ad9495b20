/*
 * Shows a list of Category objects as rows with a name, an exercise count and a remote image, and
 * passes taps on a row to an optional listener. RecyclerView's create and bind callbacks forward
 * to createHolder and bindHolder. Each holder looks up its views once, and its click handler reads
 * the tapped item from the same list the adapter displays. That list is kept by reference, not
 * copied, so the caller, getItems and the adapter all share it.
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
import com.mitebex.MiteBex.Network.model.Category;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * A null value means taps are ignored. It is read again on every click, so it can be set or
     * replaced after the rows already exist.
     */
    private Function1<? super Category, Unit> clickListener;
    private final ArrayList<Category> items;
    private final Context context;

    public final Function1<Category, Unit> getClickListener() {
        // An unchecked cast that gives callers the exact generic type. Any stored function still
        // accepts a Category.
        return (Function1<Category, Unit>) this.clickListener;
    }

    public final void setClickListener(Function1<? super Category, Unit> clickListener) {
        this.clickListener = clickListener;
    }

    public void bindHolder(CategoryViewHolder holder, int position) {
        TextView categoryName;
        if ((categoryName = holder.getCategoryName()) != null) {
            categoryName.setText(this.items.get(position).getName());
        }

        TextView exerciseCount;
        if ((exerciseCount = holder.getExerciseCount()) != null) {
            // getCount is unboxed with longValue, so a null count throws. A count of 12 shows as
            // "12 Exercises".
            exerciseCount.setText(String.valueOf(this.items.get(position).getCount().longValue()) + " Exercises");
        }

        String image = this.items.get(position).getImage();
        // A category without an image makes binding fail with NullPointerException instead of
        // showing an empty image.
        if (image == null) {
            throw new NullPointerException();
        }
        // Glide loads the image asynchronously, caches both the source and the transformed result
        // on disk, and center-crops it into the holder's ImageView. A new load on a recycled row
        // replaces the old request for that view.
        Glide.with(this.context).load(image
        ).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
        ).into(holder.getImage());
    }

    public CategoryAdapter.CategoryViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_category, parent, false);
        return new CategoryAdapter.CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final ArrayList<Category> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CategoryViewHolder.
        this.bindHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public CategoryAdapter(ArrayList<Category> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryName;
        private final TextView exerciseCount;
        private final ImageView image;

        public final TextView getCategoryName() {
            return this.categoryName;
        }

        public final TextView getExerciseCount() {
            return this.exerciseCount;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public CategoryViewHolder(View view) {
            super(view);
            // Any of the three ids missing from list_item_category throws here, so the layout must
            // contain all of them.
            TextView textView = (TextView) view.findViewById(IdResources.categoryName);
            if (textView == null) {
                throw new NullPointerException();
            }

            this.categoryName = textView;
            textView = (TextView) view.findViewById(IdResources.numExersise);
            if (textView == null) {
                throw new NullPointerException();
            }

            this.exerciseCount = textView;
            ImageView imageView;
            imageView = (ImageView) view.findViewById(IdResources.catImage);
            if (imageView == null) {
                throw new NullPointerException();
            }

            this.image = imageView;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function1<Category, Unit> listener = CategoryAdapter.this.getClickListener();
                    // getAdapterPosition can be NO_POSITION (-1) while a layout is pending; such
                    // a tap is dropped.
                    if (listener != null && CategoryViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Passes the Category at the holder's current adapter position, which
                        // follows the inserts and removals reported to the adapter, not the
                        // position the row was bound at.
                        listener.invoke(CategoryAdapter.this.getItems().get(CategoryViewHolder.this.getAdapterPosition()));
                    }

                }
            });
        }
    }
}
