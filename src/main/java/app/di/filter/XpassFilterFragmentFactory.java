/*
 * Supplies XpassFilterFragment through the Factory interface: each get() asks the stored provider
 * for a ViewModelFactory<XpassFilterViewModel> and hands it to newInstance, which constructs the
 * fragment.
 */
package app.di.filter;

import com.cyvator.xpass.screens.filter.XpassFilterFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class XpassFilterFragmentFactory implements Factory<XpassFilterFragment> {
  /**
   * Read again on every get(), so no view-model factory is cached here.
   */
  private final Provider<ViewModelFactory<XpassFilterViewModel>> viewModelFactoryProvider;

  public XpassFilterFragmentFactory(Provider<ViewModelFactory<XpassFilterViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static alternative to the constructor; neither checks nor wraps the provider it is given.
   */
  public static XpassFilterFragmentFactory create(
      Provider<ViewModelFactory<XpassFilterViewModel>> viewModelFactoryProvider) {
    return new XpassFilterFragmentFactory(viewModelFactoryProvider);
  }

  public static XpassFilterFragment newInstance(ViewModelFactory<XpassFilterViewModel> viewModelFactory) {
    return new XpassFilterFragment(viewModelFactory);
  }

  @Override
  public XpassFilterFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }
}
