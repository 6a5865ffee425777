/*
 * Base activity that injects the members of VideoPlayerActivity through an
 * ActivityComponentManager created on first use. Its constructor registers a context listener that
 * calls inject once, before onCreate finishes. onCreate then takes the SavedStateHandleHolder from
 * the same manager, and onDestroy clears it. The component manager is the state shared by
 * componentManager, generatedComponent and the holder, so all of them see one instance.
 */
package com.prilano.feature.videoplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import flow.BindingActivity;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_VideoPlayerActivity<VB extends ViewBinding> extends BindingActivity<VB> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so that a second context-available callback does not inject the members twice.
   */
  private boolean injected = false;

  public Hilt_VideoPlayerActivity(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity calls context-available listeners inside its own onCreate. Injected fields
    // are therefore set by the time subclass code after super.onCreate runs.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only when the application hosts the component. Otherwise
    // savedStateHandleHolder stays null, and onDestroy skips clearing it.
    if ((getApplication() instanceof GeneratedComponentManager)) {
      savedStateHandleHolder = componentManager_2().getSavedStateHandleHolder();
      // An invalid holder first gets the activity's default view-model creation extras set on it.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return componentManager_2();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant call returns without injecting
      // again.
      injected = true;
      ((VideoPlayerActivity_GeneratedInjector) generatedComponent()).injectVideoPlayerActivity((VideoPlayerActivity) this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final ActivityComponentManager componentManager_2() {
    // The first check skips the lock once the manager exists. Because the field is volatile, the
    // assignment is visible to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
