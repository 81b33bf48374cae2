/*
 * Produces XpassFragment for injection from two providers: get() reads the ScreenDependency
 * provider, then the view-model factory provider, and passes both to newInstance in constructor
 * order. The only state kept is the two providers, so every get() call returns a newly constructed
 * fragment.
 */
package app.di.xpass;

import com.cyvator.xpass.screens.xpass.XpassFragment;
import com.cyvator.xpass.screens.xpass.XpassViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import common.ScreenDependency;
import viewmodel.ViewModelFactory;

public final class XpassFragmentFactory implements Factory<XpassFragment> {
  /** The ScreenDependency it yields becomes the fragment's first constructor argument. */
  private final Provider<ScreenDependency> screenDependencyProvider;

  /**
   * Supplies the fragment's second constructor argument and is read on every get(), after
   * screenDependencyProvider.
   */
  private final Provider<ViewModelFactory<XpassViewModel>> viewModelFactoryProvider;

  public XpassFragmentFactory(Provider<ScreenDependency> screenDependencyProvider,
      Provider<ViewModelFactory<XpassViewModel>> viewModelFactoryProvider) {
    this.screenDependencyProvider = screenDependencyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static XpassFragmentFactory create(Provider<ScreenDependency> screenDependencyProvider,
      Provider<ViewModelFactory<XpassViewModel>> viewModelFactoryProvider) {
    return new XpassFragmentFactory(screenDependencyProvider, viewModelFactoryProvider);
  }

  /**
   * Parameter order matches the XpassFragment constructor: screen dependency first, then
   * view-model factory.
   */
  public static XpassFragment newInstance(ScreenDependency screenDependency,
      ViewModelFactory<XpassViewModel> viewModelFactory) {
    return new XpassFragment(screenDependency, viewModelFactory);
  }

  @Override
  public XpassFragment get() {
    // Java evaluates arguments left to right, so the screen dependency provider is always called
    // before the view-model factory provider.
    return newInstance(screenDependencyProvider.get(), viewModelFactoryProvider.get());
  }
}
