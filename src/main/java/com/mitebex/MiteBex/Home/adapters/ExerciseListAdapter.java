/*
 * Binds a list of exercises into two kinds of rows: playable rows with a name, a thumbnail, one
 * row per set, a tip icon and an inline video, and locked rows with a name, a thumbnail and a buy
 * button. The item's locked flag picks the row type, and both onCreateViewHolder and
 * onBindViewHolder switch on it. Playback is coordinated through the shared playingHolder field,
 * which marks the row whose play button was tapped last. Tapping another row pauses and resets
 * that one, and recycling, focus loss, completion or scrolling out of view clear the mark. Binding
 * only stores the video link; the video is loaded when play is tapped.
 */
package com.mitebex.MiteBex.Home.adapters;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mitebex.MiteBex.App;
import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Home.UI.CustomTextureVideoView;
import com.mitebex.MiteBex.Network.model.Exercise;
import com.mitebex.MiteBex.Network.model.ExerciseSet;
import com.mitebex.MiteBex.R;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ExerciseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position on every bind and click. The adapter keeps the caller's list reference, so
     * rows change through that list followed by a notify call.
     */
    private final List<Exercise> items;
    /**
     * Used for inflation, Glide requests, display metrics, the media controller and the tip
     * bubble, and held strongly for the adapter's lifetime.
     */
    private final Activity activity;
    private WeakReference<Activity> activityRef;
    /**
     * Called with the exercise each time a playable row's play button is tapped, before playback
     * starts; may be null, in which case only playback happens.
     */
    private Function1<? super Exercise, Unit> itemClickListener;
    /**
     * Called with the exercise when a locked row's buy button is tapped; may be null.
     */
    private Function1<? super Exercise, Unit> buyListener;
    /**
     * The one row currently marked as playing, or null. The adapter and every VideoViewHolder read
     * and write it directly, since the holders are inner classes.
     */
    private VideoViewHolder playingHolder;

	/**
	 * Converts scale-independent pixels to a fractional pixel count using the display's
	 * scaledDensity, which also follows the user's font-size setting; for example 14sp at a
	 * scaledDensity of 2.0 gives 28.0.
	 */
	public final float spToPx(int sp) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float pixels = sp * metrics.scaledDensity;
        return pixels;
    }

	/**
	 * Returns the stored listener cast to its exact type; null when none has been set.
	 */
	public final Function1<Exercise, Unit> getBuyListener() {
		return (Function1<Exercise, Unit>) buyListener;
	}

	public final void setBuyListener(Function1<? super Exercise, Unit> buyListener) {
		this.buyListener = buyListener;
	}

	/**
	 * Meant to be called while the list scrolls. It pauses the playing row once its video view
	 * has scrolled out of the list's visible area.
	 */
	public final void checkPlayingVisibility(RecyclerView recyclerView) {
		// With no row playing there is nothing to check, so scrolling costs nothing.
		if (playingHolder != null) {
			playingHolder.stopIfHidden(recyclerView);
		}
	}

	/**
	 * Same conversion as spToPx, rounded to the nearest whole pixel: 8sp at a scaledDensity of 1.5
	 * gives 12, and 7sp gives 10.5, which rounds to 11.
	 */
	public final int spToPxInt(int sp) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int pixels = Math.round(sp * metrics.scaledDensity);
		return pixels;
	}

	public final View createSetRow() {
		// Inflating with a null parent leaves the row unattached, so the caller adds it to the
		// sets container; layout attributes on the row's root are not applied without a parent.
		View setView = LayoutInflater.from(this.activity).inflate(R.layout.list_item_set_rep, null, false);
		return setView;
	}

	public final void setItemClickListener( Function1<? super Exercise, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ExerciseListAdapter(final List<? extends Exercise> items, final Activity context) {
        super();
        // The unchecked cast stores a list of any Exercise subtype as List<Exercise>; the adapter
        // only reads from it.
        this.items = (List<Exercise>)items;
        this.activity = context;
        activityRef = new WeakReference<Activity>(this.activity);
    }

    public final List<Exercise> getItems() {
        return this.items;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Type 1 is a locked row and type 0 a playable one; onCreateViewHolder and
        // onBindViewHolder rely on the same two numbers.
        Boolean locked = this.items.get(position).getLocked();
        return (locked) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position ) {

        switch (viewHolder.getItemViewType()) {
            case 0: {
                // The holder sits in a Ref.ObjectRef so the tip click listener created below can
                // reach it.
                final Ref.ObjectRef holder = new Ref.ObjectRef();
                holder.element = (VideoViewHolder)viewHolder;

                ((VideoViewHolder)holder.element).getRootView().setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (holder.element != null) {
                    TextView nameView = ((VideoViewHolder)holder.element).getNameView();
                    if (nameView != null) {
                        nameView.setText(this.items.get(position).getName());
                    }
                }

                // Only stores the link; loading waits until the play button is tapped.
                if (holder.element != null) {
                    ((VideoViewHolder)holder.element).setVideoPath(this.items.get(position).getVideoLink());
                }
                ((VideoViewHolder)holder.element).getProgressBar().setVisibility(View.GONE);

                if (holder.element != null) {
                    ((VideoViewHolder)holder.element).setSets(this.items.get(position).getSets());
                }

                // The request is bound to the activity, so Glide ties the load to that activity's
                // lifecycle.
                final RequestManager requestManager = Glide.with(this.activity);
                final String image = this.items.get(position).getImage();
                // A null image URL throws a NullPointerException here, before Glide is asked to
                // load anything.
                if (image == null) {
                    Intrinsics.throwNpe();
                }
                // Caches both the source and the transformed image on disk and center-crops into
                // the thumbnail.
                requestManager.load(image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into((holder.element != null) ? ((VideoViewHolder)holder.element).getThumbView() : null);

                ((VideoViewHolder)holder.element).getSetsContainer().removeAllViews();
                // Each set becomes one row; for example, a set with rest 30 and reps 12 shows "30
                // sec" and "12 reps". The old rows are cleared just above, because holders are
                // reused and rows would otherwise pile up.
                for (final ExerciseSet set : this.items.get(position).getSets()) {
                    final View setView = this.createSetRow();
                    final TextView setName = (TextView)setView.findViewById(AppResources.IdResources.setName);
                    setName.setText("" + set.getName());
                    final TextView restTextView = (TextView)setView.findViewById(AppResources.IdResources.rest);
                    restTextView.setText(set.getRest() + " sec");
                    final TextView repsTextView = (TextView)setView.findViewById(AppResources.IdResources.reps);
                    repsTextView.setText(set.getReps() + " reps");
                    ((VideoViewHolder)holder.element).getSetsContainer().addView(setView);
                }
                ((VideoViewHolder)holder.element).getTipView().setOnClickListener(new View.OnClickListener() {
                    public final void onClick(final View it) {
                        // The tip is read using the position captured when this row was bound.
                        final String tips = items.get(position).getTips();
                        final boolean isNotAvail = tips == null || tips.length() == 0;
                        // Nothing is shown when the tip is null, empty, or exactly "tips" or
                        // "Tips"; the comparison is case-sensitive, so "TIPS" would still be
                        // shown.
                        if (!isNotAvail && !Intrinsics.areEqual(items.get(position).getTips(), "tips") && !Intrinsics.areEqual(items.get(position).getTips(), "Tips")) {
                            // The bubble is built from the tip text, four 8sp values and one 14sp
                            // value converted to pixels, the theme font and the primary colour.
                            com.c.a.a.b_2 tipBubble = new com.c.a.a.b_2.a_2()
                                    .a(items.get(position).getTips())
                                    .a( spToPxInt(8), spToPxInt(8), spToPxInt(8), spToPxInt(8))
                                    .a(spToPx(14))
                                    .a(ResourcesCompat.getFont(getActivity(), R.font.theme_font))
                                    .a(ResourcesCompat.getColor(getActivity().getResources(), R.color.colorPrimary, null)).a();
                            // Shows the bubble anchored to the tip icon.
                            new com.c.a.a.c.a_2
                                    (activity).a(
                                    ((VideoViewHolder)holder.element).getTipView())
                                    .a(tipBubble).a(Gravity.TOP).a().a();
                        }
                    }
                });
                break;
            }
            case 1: {
                // Locked rows only get their name and thumbnail here; the buy button's listener is
                // set once in the holder's constructor.
                final LockedViewHolder locked = (LockedViewHolder)viewHolder;
                TextView nameView = locked.getNameView();
                if (nameView != null) {
                    nameView.setText(this.items.get(position).getName());
                }
                final RequestManager requestManager = Glide.with(this.activity);
                final String image = this.items.get(position).getImage();
                // As in the playable case, a null image URL throws before any load starts.
                if (image == null) {
                    Intrinsics.throwNpe();
                }
                final RequestBuilder<Drawable> request = requestManager.load(image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop());
                request.into(locked.getThumbView());

                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        RecyclerView.ViewHolder runtimeViewHolder = 	 null;
        // viewType comes from getItemViewType: 0 inflates a playable row, and any other value
        // inflates a locked row.
        if (viewType == 0) {
            final View view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_set, parent, false);
	        runtimeViewHolder = new VideoViewHolder(view);
        }
        else {
            final View view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_exersizedetails_locked, parent, false);
	        runtimeViewHolder = new LockedViewHolder(view);
        }
        return runtimeViewHolder;
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {

        // Only playable rows hold a video view that needs releasing.
        if (holder.getItemViewType() == 0) {
            VideoViewHolder videoViewHolder = (VideoViewHolder)holder;

            // A recycled holder is about to be bound to another exercise. If it is the playing
            // one, its mark is cleared and its video paused first, so playback does not continue
            // under a different item.
            if (Intrinsics.areEqual( videoViewHolder, playingHolder)) {
                playingHolder = null;
                videoViewHolder.stopVideo();
            }

            // Runs for every playable row, playing or not, and only after any stop above.
            videoViewHolder.getVideoView().recycle();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Holds one playable row's views and owns its playback listeners. The listeners are wired once
     * in the constructor and compare against the adapter's playingHolder to tell whether this row
     * is the active one.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView nameView;
        private final CustomTextureVideoView videoView;
        private final ImageView thumbView;
        private final ImageView playButton;
        private final ImageView tipView;
        private final LinearLayout setsContainer;
        private final ProgressBar progressBar;
        private final FrameLayout thumbOverlay;
        /**
         * Set at bind time and compared with the video view's loaded path to choose between
         * loading a new source and replaying.
         */
        private String videoPath;
        private List<? extends ExerciseSet> sets;

        public final View getRootView() {
            return this.rootView;
        }

		/**
		 * Uses the video view, which shows while the row plays, as the marker for whether the row is
		 * still on screen.
		 */
		public final void stopIfHidden(RecyclerView recyclerView) {
			// checkPlayingVisibility only passes the playing holder here; stopVideo also clears
			// playingHolder, so scrolling out ends the row's playing mark.
			if (isOffScreen( videoView, recyclerView)) {
				stopVideo();
			}
		}

		// set video path now
		public final void setVideoPath(String videoLink ) {
		   videoPath = videoLink;
		}

		public final void setSets(List<? extends ExerciseSet> list) {
		    sets = list;
		}

		/**
		 * True only when the view is VISIBLE but no part of it falls inside the given rect. A
		 * hidden view never counts as off screen.
		 */
		public final boolean isOffScreen(View view, RecyclerView recyclerView) {
			Rect rect = new Rect();
			// getHitRect fills rect with the list's bounds in its parent's coordinates.
			// getLocalVisibleRect then overwrites rect with the part of the view visible in its
			// window and returns false when none of it is visible.
			recyclerView.getHitRect(rect);
			return view.getVisibility() == View.VISIBLE && !view.getLocalVisibleRect(rect);
		}

		public final TextView getNameView() {
		    return this.nameView;
	    }

        public final CustomTextureVideoView getVideoView() {
	        return this.videoView;
        }

        public final ImageView getThumbView() {
            return this.thumbView;
        }

        public final ImageView getPlayButton() {
            return this.playButton;
        }

        public final ImageView getTipView() {
            return this.tipView;
        }

        public final LinearLayout getSetsContainer() {
            return this.setsContainer;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final FrameLayout getThumbOverlay() {
            return this.thumbOverlay;
        }

		public final String getVideoPath() {
		    return videoPath;
		}

		public final void stopVideo() {
			Log.v("Video", "stopVideo");
			// The thumbnail overlay and play button are restored only if playback had hidden them,
			// and the spinner is hidden only in the play-button branch.
			videoView.pause();
			if ( thumbOverlay.getVisibility() == View.INVISIBLE) {
				thumbOverlay.setVisibility(View.VISIBLE);
			}
			if ( playButton.getVisibility() == View.INVISIBLE) {
				playButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
			// Clears the shared mark unconditionally; every caller in this file calls stopVideo on
			// the playing holder.
			playingHolder = null;
		}

        public VideoViewHolder(final View view) {
            super(view);
	        rootView = view;
	        TextView nameTextView = (TextView)view.findViewById(IdResources.exerciseNameTextView);
	        // Each lookup must find its view in the inflated list_item_set layout; a missing id
	        // throws a NullPointerException when the holder is created.
	        if (nameTextView == null) {
		        Intrinsics.throwNpe();
	        }
	        nameView = nameTextView;
	        CustomTextureVideoView videoTexture = (CustomTextureVideoView)view.findViewById(IdResources.videoView);
	        if (videoTexture == null) {
		        Intrinsics.throwNpe();
	        }
	        videoView = videoTexture;
	        ImageView imageView = (ImageView)view.findViewById(IdResources.thumb);
	        if (imageView == null) {
		        Intrinsics.throwNpe();
	        }
	        thumbView = imageView;
	        ImageView playImage = (ImageView)view.findViewById(IdResources.play);
	        if (playImage == null) {
		        Intrinsics.throwNpe();
	        }
	        playButton = playImage;
	        ImageView tipImage = (ImageView)view.findViewById(IdResources.tip);
	        if (tipImage == null) {
		        Intrinsics.throwNpe();
	        }
	        tipView = tipImage;
	        LinearLayout layout = (LinearLayout)view.findViewById(IdResources.setsParent);
	        if (layout == null) {
		        Intrinsics.throwNpe();
	        }
	        setsContainer = layout;
	        ProgressBar bar = (ProgressBar)view.findViewById(IdResources.progressBar);
	        if (bar == null) {
		        Intrinsics.throwNpe();
	        }
	        progressBar = bar;
	        FrameLayout overlay = (FrameLayout)view.findViewById(IdResources.thumbOverlay);
	        if (overlay == null) {
		        Intrinsics.throwNpe();
	        }
	        thumbOverlay = overlay;
            // Fires when a newly set source is ready. Playback starts only if this row is still
            // the playing one, so a row that was left while it loaded stays paused once prepared.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						public final void onPrepared(MediaPlayer mp) {
                        // Marked prepared even when playback does not start.
                        videoView.setIsPrepared(true);
							if ( Intrinsics.areEqual( playingHolder,
									 VideoViewHolder.this)) {
                                if (thumbOverlay.getVisibility() == View.VISIBLE) {
                                    thumbOverlay.setVisibility(View.INVISIBLE);
                                }
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                playButton.setVisibility(View.INVISIBLE);
                                videoView.start();
                            }
                        }
                    });
            // Each play tap ends with requestFocus on the video view, so losing focus later while
            // this row plays stops it.
            videoView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						public final void onFocusChange(View v, boolean hasFocus) {
                            Log.v("Video", "onFocusChange" + hasFocus);
                            if (!hasFocus && playingHolder == VideoViewHolder.this) {
                                stopVideo();
                            }
                       }
                    });
            // One shared logger serves every row.
            videoView.setOnInfoListener(VideoInfoLogger.instance);
            // Completion restores the play button and overlay and clears the shared mark, so the
            // next tap on this row goes through the full start path again.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public final void onCompletion(MediaPlayer mp) {
                            Log.v("Video", "onCompletion");
                            playButton.setVisibility(View.VISIBLE);
                            if (thumbOverlay.getVisibility() == View.INVISIBLE) {
                                thumbOverlay.setVisibility(View.VISIBLE);
                            }
                            playingHolder = null;
                        }
                    });
             playButton.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(final View it) {
                            // The listener gets the exercise at the row's current position. A tap
                            // during removal (NO_POSITION) skips the listener but still starts
                            // playback.
                            if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                                itemClickListener.invoke(items.get(getAdapterPosition()));
                            }

                            // If a different row was playing, it is paused, its media controller
                            // is removed, its play button and thumbnail overlay are shown and its
                            // spinner is hidden, and then the mark is cleared.
                            if ( playingHolder != VideoViewHolder.this)
                            {
                                VideoViewHolder viewHolder = playingHolder;
                                if (viewHolder != null) {
                                    CustomTextureVideoView pauseVideo = viewHolder.getVideoView();
                                    if (pauseVideo != null) {
                                        pauseVideo.pause();
                                    }
                                }

                                viewHolder = playingHolder;
                                if (viewHolder != null) {
                                    CustomTextureVideoView videoView = viewHolder.getVideoView();
                                    if (videoView != null) {
                                        videoView.setMediaController(null);
                                    }
                                }

                                viewHolder = playingHolder;
                                if (viewHolder != null) {
                                    ImageView playButton = viewHolder.getPlayButton();
                                    if (playButton != null) {
                                        playButton.setVisibility(View.VISIBLE);
                                    }
                                }

                                viewHolder = playingHolder;
                                if (viewHolder != null) {
                                    FrameLayout frameLayout = viewHolder.getThumbOverlay();
                                    if (frameLayout != null && frameLayout.getVisibility() == View.INVISIBLE) {
                                        viewHolder = playingHolder;
                                        if (viewHolder != null) {
                                            frameLayout = viewHolder.getThumbOverlay();
                                            if (frameLayout != null) {
                                                frameLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }

                                viewHolder = playingHolder;
                                if (viewHolder != null) {
                                    ProgressBar progressBar = viewHolder.getProgressBar();
                                    if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                                        viewHolder = playingHolder;
                                        if (viewHolder != null) {
                                            progressBar = viewHolder.getProgressBar();
                                            if (progressBar != null) {
                                                progressBar.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                }

                                playingHolder = null;
                            }

	                        // set current considered holder as playing holder
                            playingHolder = VideoViewHolder.this;
                            // A fresh MediaController anchored to this row's video view is
                            // attached on every tap.
                            MediaController mediaController = new MediaController(getActivity());
                            mediaController.setAnchorView(getVideoView());
                            getVideoView().setMediaController(mediaController);
                            // The video view becomes visible, and the spinner shows while the
                            // source loads or restarts.
                            getVideoView().setVisibility(View.VISIBLE);
                            getPlayButton().setVisibility(View.INVISIBLE);
                            getProgressBar().setVisibility(View.VISIBLE);

                            // load video if its path differs from the loaded one, else just start video
                            if (!StringsKt.equals(getVideoPath(), getVideoView().getVideoPath(), false)) {
                                // The stored link is handed to App.getProxy(activity), and the
                                // returned string is parsed as the URI. onPrepared starts playback
                                // once the source is ready, hence the early return.
                                String videoUrl = App.getProxy(getActivity()).a(getVideoPath());
                                getVideoView().setVideoURI(Uri.parse(videoUrl));
                                getVideoView().requestFocus();
                                return;
                            }
                            // The same path is already loaded, so prepareReplay is called and
                            // playback starts directly, without waiting for onPrepared.
                            getVideoView().prepareReplay();
                            getVideoView().requestFocus();
                            getVideoView().start();
                        }
                    });
        }
    }

    /**
     * Holds a locked row's views. Only the buy button gets a listener, wired once here so it
     * serves whatever item the holder is later bound to.
     */
    public final class LockedViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final Button buyButton;
        private final ImageView thumbView;
        private final FrameLayout thumbOverlay;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final ImageView getThumbView() {
            return this.thumbView;
        }

        public LockedViewHolder(final View view) {
            super(view);
	        // A missing id in the locked layout throws a NullPointerException when the holder is
	        // created.
	        TextView nameTextView = (TextView)view.findViewById(IdResources.exerciseNameTextViewLocked);
	        if (nameTextView == null) {
		        Intrinsics.throwNpe();
	        }
	        nameView = nameTextView;
	        Button button = (Button) view.findViewById(IdResources.buyExerciselocked);
	        if (button == null) {
		        Intrinsics.throwNpe();
	        }
	        buyButton = button;
	        ImageView imageView = (ImageView)view.findViewById(IdResources.thumbLocked);
	        if (imageView == null) {
		        Intrinsics.throwNpe();
	        }
	        thumbView = imageView;
	        FrameLayout layout = (FrameLayout)view.findViewById(IdResources.thumbOverlayLock);
	        if (layout == null) {
		        Intrinsics.throwNpe();
	        }
	        thumbOverlay = layout;
            buyButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // getAdapterPosition() is -1 (NO_POSITION) while the row is being removed or
                // rebound; such a tap is dropped.
                if (buyListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    buyListener.invoke(items.get(getAdapterPosition()));
                }
            }

        });
        }
    }
}
