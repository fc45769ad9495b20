/*
 * Shows a chat subscription panel whose title, description and button label depend on whether the
 * profile's package id unlocks chat, above an intro video covered by a poster image. onResume sets
 * up the video first, then either asks DataLoader to load the profile, with this fragment as the
 * HomeListener and showFeed receiving the result, or applies DataCache.profile directly. The chat
 * button reports the current availability flag to the host, which must implement
 * OnChatSelectedListener. Touching the video pauses it and saves its position, and the play button
 * resumes from that position. Views are cached by id, and the cache is emptied when the view is
 * destroyed.
 */
package com.mitebex.MiteBex.Home.fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataLoader;
import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;
import com.mitebex.MiteBex.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubscriptionFragment extends Fragment implements HomeListener {
    public static final Companion Companion = new Companion();

    /**
     * Set in onAttach and cleared in onDetach; a chat button tap while it is null throws.
     */
    private OnChatSelectedListener listener;
    /**
     * Playback position in milliseconds, saved when the video is touched and used for the seek on
     * the next play.
     */
    private int videoPosition;
    /**
     * Starts false and keeps its last value when an update comes with a null profile or a null
     * package id.
     */
    private boolean chatAvailable;
    private HashMap<Integer, View> viewCache;
    /**
     * The poster image drawn over the video until the play button is tapped.
     */
    private String chatImageUrl = "https://assets.fitness-media.example/images/chat.jpeg";
    /**
     * The video source, set again on every resume by setupVideo.
     */
    private String chatVideoUrl = "https://player.vimeo.com/external/286331554.sd.mp4?s=YOUR_VIMEO_SIGNATURE&profile_id=164";

    private void updateChat(Profile profile) {
        if (profile != null && profile.getPackageId() != null) {
            // Only these two exact strings unlock chat; String.equals is case-sensitive, so any
            // other casing or value sets the flag to false.
            chatAvailable = profile.getPackageId().equals("ei20") || profile.getPackageId().equals("EI20");
        }
        if (chatAvailable) {
            // The texts are set only when all three views exist; otherwise only the flag is
            // updated.
            if (findCachedViewById(AppResources.IdResources.chat_button) != null
                    && findCachedViewById(AppResources.IdResources.chat_title) != null
                    && findCachedViewById(AppResources.IdResources.chat_description) != null) {
                ((Button) findCachedViewById(AppResources.IdResources.chat_button)).setText("Start Chat Now");
                ((TextView) findCachedViewById(AppResources.IdResources.chat_title)).setText("Sam Carter Messenger");
                ((TextView) findCachedViewById(AppResources.IdResources.chat_description)).setText("Your SC Live Chat Messenger Subscription is Live. \n" +
                        "\n" +
                        "Chat with Sam now! Sam will provide you with coaching advice to help you achieve your goals. \n" +
                        "You can share your photos and videos with Sam so that he can provide advice tailored to your personal needs.");
            }

        } else {
            if (findCachedViewById(AppResources.IdResources.chat_button) != null
                    && findCachedViewById(AppResources.IdResources.chat_title) != null
                    && findCachedViewById(AppResources.IdResources.chat_description) != null) {
                ((Button) findCachedViewById(AppResources.IdResources.chat_button)).setText("Get access now");
                ((TextView) findCachedViewById(AppResources.IdResources.chat_title)).setText("Live Coaching From Sam");
                ((TextView) findCachedViewById(AppResources.IdResources.chat_description)).setText("Get direct access to Sam Carter himself through the in-app messenger. You will have 24/7 unlimited access to Sam. Sam will walk you through your selected program offering advice, tips and more. You can also share photos of your progress with him.\n" +
                        "\n" +
                        "This Package unlocks EVERYTHING in the app, including the messenger, workout, diet and exercise packages");
            }
        }

        // Each update sets a new click listener, and the handler reads isChatAvailable() at tap
        // time, so it reports the newest flag value.
        if (findCachedViewById(AppResources.IdResources.chat_button) != null) {
            ((Button) findCachedViewById(AppResources.IdResources.chat_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnChatSelectedListener current = listener;
                    if (current == null) {
                        throw new NullPointerException();
                    }
                    current.onSelected(isChatAvailable());
                }
            });
        }
    }

    /**
     * Runs on every resume, while the view exists, and sets the video source, loads the poster and
     * sets the play button's handler.
     */
    private void setupVideo() {

        ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).setVideoURI(Uri.parse(chatVideoUrl));

        Glide.with(this)
                .load(chatImageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop())
                .into((ImageView) findCachedViewById(AppResources.IdResources.cat_mask_chat));


        ((ImageView) findCachedViewById(AppResources.IdResources.play_chat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ((ImageView) findCachedViewById(AppResources.IdResources.play_chat)).setVisibility(View.GONE);
                ((ImageView) findCachedViewById(AppResources.IdResources.cat_mask_chat)).setVisibility(View.GONE);

                // Positions of 0 or 1 play from the start; a saved 1500 seeks 1.5 seconds in
                // before start.
                if (videoPosition > 1) {
                    ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).seekTo(videoPosition);

                }
                ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).start();
                ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        videoPosition = ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).getCurrentPosition();
                        ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).pause();
                        ((ImageView) findCachedViewById(AppResources.IdResources.play_chat)).setVisibility(View.VISIBLE);
                        return true;
                    }
                });

                ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        ((ImageView) findCachedViewById(AppResources.IdResources.play_chat)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedViewById(AppResources.IdResources.cat_mask_chat)).setVisibility(View.VISIBLE);
                        ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).setMediaController(null);
                    }
                });
                ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (!hasFocus) {
                            ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).pause();
                            ((ImageView) findCachedViewById(AppResources.IdResources.play_chat)).setVisibility(View.VISIBLE);
                            ((ImageView) findCachedViewById(AppResources.IdResources.cat_mask_chat)).setVisibility(View.VISIBLE);
                            ((VideoView) findCachedViewById(AppResources.IdResources.videoViewChat)).setMediaController(null);
                        }
                    }
                });


            }
        });

    }

    // Looks views up in the fragment's root view once and caches them by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void showLoading() {

    }

    /**
     * The HomeListener callback that delivers the loaded profile.
     */
    @Override
    public void showFeed(Profile profile) {
        updateChat(profile);
    }

    @Override
    public void showBanners(ArrayList<Workout> workout) {
    }

    /**
     * Lets the host apply a new profile directly, without going through DataLoader.
     */
    public final void refreshProfile(Profile profile) {
        updateChat(profile);
    }

    @Override
    public void showProducts(ArrayList<Diet> diet) {
    }

    /**
     * Read when the chat button is tapped, so the host receives the availability at that moment.
     */
    public final boolean isChatAvailable() {
        return chatAvailable;
    }

    public void clearCachedViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void showCategories(ArrayList<Category> categories) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnChatSelectedListener) {
            listener = (OnChatSelectedListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement OnRageComicSelected.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are configured later, in onResume, once getView()
        // can return this root.
        return inflater.inflate(R.layout.fragment_subscription, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops lookups from returning views of the destroyed hierarchy.
        clearCachedViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the profile check, so the video is ready even while the profile is still
        // loading.
        setupVideo();
        // While a profile load is pending, the chat texts wait for showFeed instead of using the
        // cached profile.
        if (DataCache.profileLoading) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            DataLoader.LoaderCompanion.loadProfile(context, this);
            return;
        }
        updateChat(DataCache.profile);
    }

    public interface OnChatSelectedListener {
        void onSelected(boolean chat);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SubscriptionFragment create() {
            return new SubscriptionFragment();
        }
    }
}
