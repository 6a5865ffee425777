package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilano.citynews.R;

/**
 * View binding of layout/fragment_welcome: the welcome screen and its Continue button.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button button;

    private FragmentWelcomeBinding(@NonNull FrameLayout rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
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
     * Throws NullPointerException naming the view of the layout that rootView lacks.
     */
    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View rootView) {
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentWelcomeBinding((FrameLayout) rootView, button);
    }
}
