package app.di.xpass;

import com.cyvator.xpass.screens.xpass.XpassFragment;
import com.cyvator.xpass.screens.xpass.XpassViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import common.ScreenDependency;
import viewmodel.ViewModelFactory;

public final class XpassFragmentFactory implements Factory<XpassFragment> {
  /**
   * Despite its name, this provider yields a ScreenDependency, not a view model; it becomes the
   * fragment's first constructor argument.
   */
  private final Provider<ScreenDependency> viewModelProvider;

  private final Provider<ViewModelFactory<XpassViewModel>> xpassDependencyProvider;

  public XpassFragmentFactory(Provider<ScreenDependency> viewModelProvider,
      Provider<ViewModelFactory<XpassViewModel>> xpassDependencyProvider) {
    this.viewModelProvider = viewModelProvider;
    this.xpassDependencyProvider = xpassDependencyProvider;
  }

  public static XpassFragmentFactory create(Provider<ScreenDependency> viewModelProvider,
      Provider<ViewModelFactory<XpassViewModel>> xpassDependencyProvider) {
    return new XpassFragmentFactory(viewModelProvider, xpassDependencyProvider);
  }

  public static XpassFragment newInstance(ScreenDependency viewModel,
      ViewModelFactory<XpassViewModel> xpassDependency) {
    // Argument order must match XpassFragment's constructor: the ScreenDependency first, then the
    // view-model factory.
    return new XpassFragment(viewModel, xpassDependency);
  }

  @Override
  public XpassFragment get() {
    // Both providers are queried on every call, so each get() creates a distinct fragment.
    return newInstance(viewModelProvider.get(), xpassDependencyProvider.get());
  }
}
