/*
 * Inflates or wraps the AI art guide screen layout and exposes its three tab labels, back button
 * and pager as typed fields. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by id in a fixed order and creates the holder only when every
 * lookup succeeds. The first lookup that fails ends binding with a NullPointerException that names
 * that id's resource entry.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ActivityAiArtGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView advancedTab;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final YoloTextView faqTab;

    @NonNull
    public final YoloTextView primaryTab;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Reached only from bind after every lookup found its view, so each stored reference is
     * non-null.
     */
    private ActivityAiArtGuideBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView advancedTab,
                                      @NonNull AppCompatImageView back, @NonNull YoloTextView faqTab,
                                      @NonNull YoloTextView primaryTab, @NonNull LinearLayout tabLayout,
                                      @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.advancedTab = advancedTab;
        this.back = back;
        this.faqTab = faqTab;
        this.primaryTab = primaryTab;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiArtGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiArtGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching, because attaching would make it return the
        // parent instead of the inflated root that bind needs. A non-null parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_ai_art_guide, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiArtGuideBinding bind(@NonNull View rootView) {
        // Any lookup that finds nothing breaks out with id set to the missing view.
        int id;
        missingId: {
            // Lookups run in this order, so only the first absent view is reported: a layout
            // missing both back and viewPager fails naming back.
            id = R.id.advancedTab;
            YoloTextView advancedTab = ViewBindings.findChildViewById(rootView, id);
            if (advancedTab == null) {
                break missingId;
            }

            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.faqTab;
            YoloTextView faqTab = ViewBindings.findChildViewById(rootView, id);
            if (faqTab == null) {
                break missingId;
            }

            id = R.id.primaryTab;
            YoloTextView primaryTab = ViewBindings.findChildViewById(rootView, id);
            if (primaryTab == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all lookups passed.
            return new ActivityAiArtGuideBinding((ConstraintLayout) rootView, advancedTab, back, faqTab,
                    primaryTab, tabLayout, viewPager);
        }
        // Reached only through a break, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
