package com.prilano.citynews.feature.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilano.android.core.video.player.RDMVideoPlayer;
import com.prilano.citynews.R;

/**
 * View binding of layout/cn_fragment_video_player: the video player screen's player and its back
 * button.
 */
public final class CnFragmentVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView cnVideoScreenBackIv;

    @NonNull
    public final RDMVideoPlayer videoPlayer;

    private CnFragmentVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView cnVideoScreenBackIv,
            @NonNull RDMVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.cnVideoScreenBackIv = cnVideoScreenBackIv;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CnFragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CnFragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cn_fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that rootView lacks.
     */
    @NonNull
    public static CnFragmentVideoPlayerBinding bind(@NonNull View rootView) {
        int id = R.id.cn_video_screen_back_iv;
        missingId:
        {
            ImageView cnVideoScreenBackIv = ViewBindings.findChildViewById(rootView, id);
            if (cnVideoScreenBackIv == null) {
                break missingId;
            }
            id = R.id.video_player;
            RDMVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }
            return new CnFragmentVideoPlayerBinding((FrameLayout) rootView, cnVideoScreenBackIv, videoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
