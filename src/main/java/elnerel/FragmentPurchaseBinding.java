/*
 * Binds the purchase screen layout and hands callers typed references to its video header, covers,
 * close icon, continue button, purchase list, hint, restore and policy views. inflate creates the
 * layout and delegates to bind. bind checks thirty children in a fixed order and stops at the
 * first absent one, so a layout change that drops any of them fails at bind time instead of later.
 * The constructor then keeps thirteen of those children as public fields plus the root. The other
 * seventeen are verified but reachable only by searching the root again.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.GoProAnimationView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.alvaza.editor.maker.view.AssetsVideoView;
import com.candycut.video.editor.R;

/** View binding for <code>R.layout.fragment_purchase</code>. */
public final class FragmentPurchaseBinding implements ViewBinding {
    /**
     * getRoot returns this view, which is the same view passed to bind, cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * backgroundCover and foregroundCover are typed as plain View, so only base View methods are
     * available without a cast.
     */
    @NonNull public final View backgroundCover;
    @NonNull public final YoloTextView btnContinue;
    @NonNull public final GoProAnimationView continueContainer;
    @NonNull public final View foregroundCover;
    @NonNull public final AssetsVideoView headVideo;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final YoloTextView purchaseTips;
    @NonNull public final RecyclerView rvPurchaseList;
    @NonNull public final ImageView title;
    @NonNull public final TextView tvHint;
    @NonNull public final TextView tvRestore;
    /**
     * videoContent and privatePolicy are containers that are kept, unlike bottomLayout and the pro
     * rows.
     */
    @NonNull public final ConstraintLayout videoContent;
    @NonNull public final LinearLayout privatePolicy;

    /**
     * Takes every required child so bind() can verify all of them. Only some are stored as fields.
     * The layout containers, the pro rows and space are checked for presence but
     * not kept.
     */
    private FragmentPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundCover,
            @NonNull ConstraintLayout bottomLayout, @NonNull YoloTextView btnContinue,
            @NonNull GoProAnimationView continueContainer, @NonNull View foregroundCover,
            @NonNull AssetsVideoView headVideo, @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout privatePolicy, @NonNull LinearLayout pro1,
            @NonNull AppCompatImageView pro1Image, @NonNull YoloTextView pro1Text,
            @NonNull LinearLayout pro2, @NonNull AppCompatImageView pro2Image,
            @NonNull YoloTextView pro2Text, @NonNull LinearLayout pro3,
            @NonNull AppCompatImageView pro3Image, @NonNull YoloTextView pro3Text,
            @NonNull LinearLayout pro4, @NonNull AppCompatImageView pro4Image,
            @NonNull YoloTextView pro4Text, @NonNull LinearLayout pro5,
            @NonNull AppCompatImageView pro5Image, @NonNull YoloTextView pro5Text,
            @NonNull YoloTextView purchaseTips, @NonNull RecyclerView rvPurchaseList,
            @NonNull Space space, @NonNull ImageView title, @NonNull TextView tvHint,
            @NonNull TextView tvRestore, @NonNull ConstraintLayout videoContent) {
        this.rootView = rootView;
        this.backgroundCover = backgroundCover;
        this.btnContinue = btnContinue;
        this.continueContainer = continueContainer;
        this.foregroundCover = foregroundCover;
        this.headVideo = headVideo;
        this.ivClose = ivClose;
        this.purchaseTips = purchaseTips;
        this.rvPurchaseList = rvPurchaseList;
        this.title = title;
        this.tvHint = tvHint;
        this.tvRestore = tvRestore;
        this.videoContent = videoContent;
        this.privatePolicy = privatePolicy;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params. attachToParent true with a null parent
        // makes addView throw.
        View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search below the given root. Nested views such as pro1Image inside pro1 are still
     * found directly from the root.
     */
    @NonNull public static FragmentPurchaseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup, so after a break it names exactly the child
            // that failed.
            id = R.id.background_cover;
            View backgroundCover = ViewBindings.findChildViewById(rootView, id);
            if (backgroundCover == null) {
                break missingId;
            }

            // bottomLayout is required to exist but is passed to the constructor only for that
            // check and then dropped.
            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            YoloTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.continue_container;
            GoProAnimationView continueContainer = ViewBindings.findChildViewById(rootView, id);
            if (continueContainer == null) {
                break missingId;
            }

            id = R.id.foreground_cover;
            View foregroundCover = ViewBindings.findChildViewById(rootView, id);
            if (foregroundCover == null) {
                break missingId;
            }

            id = R.id.head_video;
            AssetsVideoView headVideo = ViewBindings.findChildViewById(rootView, id);
            if (headVideo == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.private_policy;
            LinearLayout privatePolicy = ViewBindings.findChildViewById(rootView, id);
            if (privatePolicy == null) {
                break missingId;
            }

            // The five pro rows follow one pattern: a LinearLayout row, then its image, then its
            // text, each checked separately. If pro3Text is missing, the sixteen earlier children
            // have been found, the exception names pro3Text, and the later ones are never
            // searched.
            id = R.id.pro1;
            LinearLayout pro1 = ViewBindings.findChildViewById(rootView, id);
            if (pro1 == null) {
                break missingId;
            }

            id = R.id.pro1Image;
            AppCompatImageView pro1Image = ViewBindings.findChildViewById(rootView, id);
            if (pro1Image == null) {
                break missingId;
            }

            id = R.id.pro1Text;
            YoloTextView pro1Text = ViewBindings.findChildViewById(rootView, id);
            if (pro1Text == null) {
                break missingId;
            }

            id = R.id.pro2;
            LinearLayout pro2 = ViewBindings.findChildViewById(rootView, id);
            if (pro2 == null) {
                break missingId;
            }

            id = R.id.pro2Image;
            AppCompatImageView pro2Image = ViewBindings.findChildViewById(rootView, id);
            if (pro2Image == null) {
                break missingId;
            }

            id = R.id.pro2Text;
            YoloTextView pro2Text = ViewBindings.findChildViewById(rootView, id);
            if (pro2Text == null) {
                break missingId;
            }

            id = R.id.pro3;
            LinearLayout pro3 = ViewBindings.findChildViewById(rootView, id);
            if (pro3 == null) {
                break missingId;
            }

            id = R.id.pro3Image;
            AppCompatImageView pro3Image = ViewBindings.findChildViewById(rootView, id);
            if (pro3Image == null) {
                break missingId;
            }

            id = R.id.pro3Text;
            YoloTextView pro3Text = ViewBindings.findChildViewById(rootView, id);
            if (pro3Text == null) {
                break missingId;
            }

            id = R.id.pro4;
            LinearLayout pro4 = ViewBindings.findChildViewById(rootView, id);
            if (pro4 == null) {
                break missingId;
            }

            id = R.id.pro4Image;
            AppCompatImageView pro4Image = ViewBindings.findChildViewById(rootView, id);
            if (pro4Image == null) {
                break missingId;
            }

            id = R.id.pro4Text;
            YoloTextView pro4Text = ViewBindings.findChildViewById(rootView, id);
            if (pro4Text == null) {
                break missingId;
            }

            id = R.id.pro5;
            LinearLayout pro5 = ViewBindings.findChildViewById(rootView, id);
            if (pro5 == null) {
                break missingId;
            }

            id = R.id.pro5Image;
            AppCompatImageView pro5Image = ViewBindings.findChildViewById(rootView, id);
            if (pro5Image == null) {
                break missingId;
            }

            id = R.id.pro5Text;
            YoloTextView pro5Text = ViewBindings.findChildViewById(rootView, id);
            if (pro5Text == null) {
                break missingId;
            }

            id = R.id.purchase_tips;
            YoloTextView purchaseTips = ViewBindings.findChildViewById(rootView, id);
            if (purchaseTips == null) {
                break missingId;
            }

            id = R.id.rv_purchase_list;
            RecyclerView rvPurchaseList = ViewBindings.findChildViewById(rootView, id);
            if (rvPurchaseList == null) {
                break missingId;
            }

            // space, like the pro rows, is checked but not kept as a field.
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // In this layout title is an ImageView. A view with this ID of a different type would
            // fail the cast at assignment with ClassCastException.
            id = R.id.title;
            ImageView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_restore;
            TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            id = R.id.videoContent;
            ConstraintLayout videoContent = ViewBindings.findChildViewById(rootView, id);
            if (videoContent == null) {
                break missingId;
            }

            // Arguments are positional and must follow the constructor's parameter order.
            // Neighbours of the same type, such as pro1Image and pro2Image, could be swapped
            // without a compile error, so any edit here must be checked against the parameter
            // list.
            return new FragmentPurchaseBinding((ConstraintLayout) rootView, backgroundCover,
                    bottomLayout, btnContinue, continueContainer, foregroundCover, headVideo,
                    ivClose, privatePolicy, pro1, pro1Image, pro1Text, pro2, pro2Image, pro2Text,
                    pro3, pro3Image, pro3Text, pro4, pro4Image, pro4Text, pro5, pro5Image, pro5Text,
                    purchaseTips, rvPurchaseList, space, title, tvHint, tvRestore, videoContent);
        }
        // Reached only through a break. The thrown NullPointerException carries the
        // package:type/name of the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
