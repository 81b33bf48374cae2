/*
 * Builds XpassCitySearchFragment instances for injection: get() takes a view-model factory from
 * the stored Provider and passes it to newInstance, which calls the fragment constructor.
 */
package app.di.filter;

import com.cyvator.xpass.screens.filter.XpassCitySearchFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class XpassCitySearchFragmentFactory implements Factory<XpassCitySearchFragment> {
  /**
   * Read once on every get() call, so whether fragments share one ViewModelFactory depends on what
   * this provider returns.
   */
  private final Provider<ViewModelFactory<XpassFilterViewModel>> viewModelFactoryProvider;

  public XpassCitySearchFragmentFactory(Provider<ViewModelFactory<XpassFilterViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static XpassCitySearchFragmentFactory create(
      Provider<ViewModelFactory<XpassFilterViewModel>> viewModelFactoryProvider) {
    return new XpassCitySearchFragmentFactory(viewModelFactoryProvider);
  }

  /**
   * Static path for callers that already hold a ViewModelFactory; each call constructs a new
   * fragment with no caching.
   */
  public static XpassCitySearchFragment newInstance(
      ViewModelFactory<XpassFilterViewModel> viewModelFactory) {
    return new XpassCitySearchFragment(viewModelFactory);
  }

  @Override
  public XpassCitySearchFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }
}
