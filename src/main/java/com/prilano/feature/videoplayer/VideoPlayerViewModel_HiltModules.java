/*
 * Holds two nested classes with private constructors. KeyModule's provide always returns true.
 * BindsModule declares, without a body, that a VideoPlayerViewModel is offered as a ViewModel.
 */
package com.prilano.feature.videoplayer;

import androidx.lifecycle.ViewModel;

public final class VideoPlayerViewModel_HiltModules {
  private VideoPlayerViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VideoPlayerViewModel vm);
  }
}
