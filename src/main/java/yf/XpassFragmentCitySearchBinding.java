/*
 * Gives the city search screen typed access to its close button and its two included layouts, each
 * of which is bound by its own binding class from the view with the matching id.
 */
package yf;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of layout/xpass_fragment_city_search, the Xpass city search (written by hand: no binding compiler runs here). */
public final class XpassFragmentCitySearchBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final android.view.View btnClose;
  @NonNull public final com.cyvator.databinding.XpassViewSearchBarBinding layoutSearch;
  @NonNull public final XpassCityAutocompleteBinding layoutAutocomplete;

  private XpassFragmentCitySearchBinding(@NonNull View root) {
    this.root = root;
    this.btnClose = root.findViewById(R.id.btnClose);
    // The included search bar and city list are bound from their own roots, so their views are
    // looked up only inside those layouts.
    this.layoutSearch = com.cyvator.databinding.XpassViewSearchBarBinding.bind(root.findViewById(R.id.layoutSearch));
    this.layoutAutocomplete = XpassCityAutocompleteBinding.bind(root.findViewById(R.id.layoutAutocomplete));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static XpassFragmentCitySearchBinding bind(@NonNull View view) {
    return new XpassFragmentCitySearchBinding(view);
  }
}
