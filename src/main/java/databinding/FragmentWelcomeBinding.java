package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilano.citynews.R;

/**
 * View binding of layout/fragment_welcome: the welcome screen's colour stripes, texts and its Get
 * started (continue) button.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button cnScBtnGetStarted;

    @NonNull
    public final TextView cnScTvGetStarted;

    @NonNull
    public final TextView cnScTvWelcome;

    @NonNull
    public final View cnScViewColorStripeTop;

    @NonNull
    public final View cnScViewColorStripeMiddle;

    @NonNull
    public final View cnScViewColorStripeBottom;

    private FragmentWelcomeBinding(@NonNull FrameLayout rootView, @NonNull Button cnScBtnGetStarted,
            @NonNull TextView cnScTvGetStarted, @NonNull TextView cnScTvWelcome, @NonNull View cnScViewColorStripeTop,
            @NonNull View cnScViewColorStripeMiddle, @NonNull View cnScViewColorStripeBottom) {
        this.rootView = rootView;
        this.cnScBtnGetStarted = cnScBtnGetStarted;
        this.cnScTvGetStarted = cnScTvGetStarted;
        this.cnScTvWelcome = cnScTvWelcome;
        this.cnScViewColorStripeTop = cnScViewColorStripeTop;
        this.cnScViewColorStripeMiddle = cnScViewColorStripeMiddle;
        this.cnScViewColorStripeBottom = cnScViewColorStripeBottom;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that rootView lacks.
     */
    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View rootView) {
        int id = R.id.cn_sc_btn_get_started;
        missingId:
        {
            Button cnScBtnGetStarted = ViewBindings.findChildViewById(rootView, id);
            if (cnScBtnGetStarted == null) {
                break missingId;
            }
            id = R.id.cn_sc_tv_get_started;
            TextView cnScTvGetStarted = ViewBindings.findChildViewById(rootView, id);
            if (cnScTvGetStarted == null) {
                break missingId;
            }
            id = R.id.cn_sc_tv_welcome;
            TextView cnScTvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (cnScTvWelcome == null) {
                break missingId;
            }
            id = R.id.cn_sc_view_color_stripe_top;
            View cnScViewColorStripeTop = ViewBindings.findChildViewById(rootView, id);
            if (cnScViewColorStripeTop == null) {
                break missingId;
            }
            id = R.id.cn_sc_view_color_stripe_middle;
            View cnScViewColorStripeMiddle = ViewBindings.findChildViewById(rootView, id);
            if (cnScViewColorStripeMiddle == null) {
                break missingId;
            }
            id = R.id.cn_sc_view_color_stripe_bottom;
            View cnScViewColorStripeBottom = ViewBindings.findChildViewById(rootView, id);
            if (cnScViewColorStripeBottom == null) {
                break missingId;
            }
            return new FragmentWelcomeBinding((FrameLayout) rootView, cnScBtnGetStarted, cnScTvGetStarted, cnScTvWelcome,
                    cnScViewColorStripeTop, cnScViewColorStripeMiddle, cnScViewColorStripeBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
