package app.di.filter;

import com.cyvator.xpass.screens.filter.XpassFilterFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

/**
 * Supplies an XpassFilterFragment through its constructor, taking the same
 * ViewModelFactory<XpassFilterViewModel> dependency as the city search fragment.
 */
public final class XpassFilterFragmentFactory implements Factory<XpassFilterFragment> {
  private final Provider<ViewModelFactory<XpassFilterViewModel>> dependencyProvider;

  public XpassFilterFragmentFactory(Provider<ViewModelFactory<XpassFilterViewModel>> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static XpassFilterFragmentFactory create(
      Provider<ViewModelFactory<XpassFilterViewModel>> dependencyProvider) {
    return new XpassFilterFragmentFactory(dependencyProvider);
  }

  public static XpassFilterFragment newInstance(ViewModelFactory<XpassFilterViewModel> dependency) {
    return new XpassFilterFragment(dependency);
  }

  @Override
  public XpassFilterFragment get() {
    // Each get() reads the provider again and returns a new fragment rather than caching one.
    return newInstance(dependencyProvider.get());
  }
}
