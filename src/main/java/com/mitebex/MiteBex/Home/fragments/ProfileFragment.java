/*
 * Shows the user's profile screen and turns its rows and legal text into actions passed to the
 * host. A Profile arrives through the HomeListener callback showFeed, through updateProfile, or
 * through onResume's read of DataCache.profile. Every path calls bindProfile, which sets click
 * listeners on the cached rows and links phrases in the legal text; it does not write profile
 * fields into views. The populated flag records that the current view has been bound, is cleared
 * in onDestroyView, and stops onResume from binding twice. The host context must implement
 * OnProfileActionListener.
 */
package com.mitebex.MiteBex.Home.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataLoader;
import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;
import com.mitebex.MiteBex.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProfileFragment extends Fragment implements HomeListener
{
    public static final Companion Companion = new Companion();

    /**
     * Implemented by the host. The profile-dependent actions receive the Profile captured by the
     * latest bindProfile call.
     */
    public interface OnProfileActionListener
    {
        void onAboutClicked();
        void onNameEmailClicked(Profile profile);
        void onSignOutClicked();
        void onPasswordClicked(Profile profile);
        void onLegalClicked();
        void onSubscriptionClicked(Profile profile);
    }
    private OnProfileActionListener listener;
    /**
     * True once bindProfile has run while a view existed; it is reset for each new view.
     */
    private boolean populated;
    /**
     * Keyed by view id and valid only for the current view hierarchy; onDestroyView empties it.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();

    // Looks up a view of the fragment's layout and remembers it for later calls.
    public View findViewCached(int id)
    {
        View view = viewCache.get(id);
        if (view == null)
        {
            View root = getView();
            // With no view yet or any more, nothing is cached and null is returned, so bindProfile
            // then skips every row.
            if (root == null) return null;
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void showLoading() {}

    @Override
    public void showFeed(Profile profile) { bindProfile(profile); }

    @Override
    public void showBanners(ArrayList<Workout> workout) {}

    @Override
    public void showProducts(ArrayList<Diet> diet) {}

    @Override
    public void showCategories(ArrayList<Category> categories) {}

    public void clearViewCache() { viewCache.clear(); }

    /**
     * Rebinds the rows so later taps pass the given profile.
     */
    public final void updateProfile(Profile profile) { bindProfile(profile); }

    private void bindProfile(final Profile profile)
    {
        TableRow nameEmailRow = (TableRow) findViewCached(AppResources.IdResources.nameEmail);
        // Each lambda captures the profile given to this call, and a later bind replaces the
        // listeners. A null profile surfaces only when the row is tapped with a listener attached,
        // as a NullPointerException.
        if (nameEmailRow != null) nameEmailRow.setOnClickListener(v -> {
            if (listener == null) return;
            if (profile == null) throw new NullPointerException();
            listener.onNameEmailClicked(profile);
        });
        TableRow passwordRow = (TableRow) findViewCached(AppResources.IdResources.password);
        if (passwordRow != null) passwordRow.setOnClickListener(v -> {
            if (listener == null) return;
            if (profile == null) throw new NullPointerException();
            listener.onPasswordClicked(profile);
        });
        TableRow subscriptionRow = (TableRow) findViewCached(AppResources.IdResources.subscriptionPlan);
        if (subscriptionRow != null) subscriptionRow.setOnClickListener(v -> {
            if (listener == null) return;
            if (profile == null) throw new NullPointerException();
            listener.onSubscriptionClicked(profile);
        });
        TableRow aboutRow = (TableRow) findViewCached(AppResources.IdResources.about);
        // About and sign-out need no profile, so these rows work even when bind received null.
        if (aboutRow != null) aboutRow.setOnClickListener(v -> { if (listener != null) listener.onAboutClicked(); });
        TableRow signOutRow = (TableRow) findViewCached(AppResources.IdResources.signout);
        if (signOutRow != null) signOutRow.setOnClickListener(v -> { if (listener != null) listener.onSignOutClicked(); });

        // Both spans lead to the same onLegalClicked action.
        ClickableSpan termsClick = new ClickableSpan() { @Override public void onClick(View view) { if (listener != null) listener.onLegalClicked(); } };
        ClickableSpan privacyClick = new ClickableSpan() { @Override public void onClick(View view) { if (listener != null) listener.onLegalClicked(); } };

        // The pptc view is used as a TextView, and both phrases must occur in its text.
        if (findViewCached(AppResources.IdResources.pptc) != null)
        {
            TextView textView = (TextView) findViewCached(AppResources.IdResources.pptc);
            linkifyText(textView, new String[]{"Terms of service", "Privacy Policy"}, new ClickableSpan[]{termsClick, privacyClick});
        }

        // Set even when some rows are missing, so onResume will not bind again; without a view
        // nothing was bound.
        populated = getView() != null;
    }
    /**
     * Pairs links[i] with clickableSpans[i], so clickableSpans needs at least as many entries as
     * links. Only the first occurrence of each phrase is marked. For the text "Read our Terms of
     * service", the phrase starts at index 9 and the span covers 9 to 25.
     */
    public final void linkifyText(TextView textView, String[] links, ClickableSpan[] clickableSpans)
    {
        SpannableString spannableString = new SpannableString(textView.getText());

        for (int i = 0; i < links.length; i++)
        {
            ClickableSpan clickableSpan = clickableSpans[i];
            String keyword = links[i];
            // Each keyword must occur in the text, since indexOf gives -1 otherwise and setSpan
            // throws IndexOutOfBoundsException for a negative start.
            int match = textView.getText().toString().indexOf(keyword);

            spannableString.setSpan(clickableSpan, match, match + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The transparent highlight hides the tap flash. LinkMovementMethod is what routes taps to
        // ClickableSpan.onClick.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer type keeps the spans attached to the shown text.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Attachment fails with ClassCastException when the host lacks the action listener.
        if (context instanceof OnProfileActionListener) listener = (OnProfileActionListener) context;
        else throw new ClassCastException(context.toString() + " must implement OnRageComicSelected.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Rows are not bound here, because findViewCached needs getView(), which is set only after
        // this returns; binding waits for onResume or a callback.
        return inflater.inflate(R.layout.activity_profile, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        clearViewCache();
        // The new view's rows are bound again in onResume.
        populated = false;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // While the profile is loading, request it with this fragment as callback; otherwise bind
        // the cached DataCache.profile once per view.
        if (DataCache.profileLoading)
        {
            Context context = getContext();
            if (context == null) throw new NullPointerException();
            DataLoader.LoaderCompanion.loadProfile(context, this);
        }
        else if (!populated) bindProfile(DataCache.profile);
    }

    public static final class Companion
    {
        private Companion() { }

        /**
         * Returns a new instance with no arguments.
         */
        public final ProfileFragment create() { return new ProfileFragment(); }
    }
}
