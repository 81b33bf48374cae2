/*
 * Wraps a view of the Xpass filter layout: bind looks up the filter list and the clear and save
 * buttons, and binds the search bar and autocomplete includes through their own binding classes.
 */
package com.cyvator.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of layout/xpass_fragment_filter, the Xpass filter (written by hand: no binding compiler runs here). */
public final class XpassFragmentFilterBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvFilters;
  @NonNull public final android.view.View btnClear;
  @NonNull public final android.view.View btnSave;
  @NonNull public final XpassViewSearchBarBinding searchBar;
  @NonNull public final XpassViewAutocompleteBinding xpassAutocomplete;

  /**
   * Private, so bind is the only way to build one.
   */
  private XpassFragmentFilterBinding(@NonNull View root) {
    this.root = root;
    this.rvFilters = root.findViewById(R.id.rvFilters);
    this.btnClear = root.findViewById(R.id.btnClear);
    this.btnSave = root.findViewById(R.id.btnSave);
    // The nested layouts are found by their include ids and handed to their own bind methods.
    this.searchBar = XpassViewSearchBarBinding.bind(root.findViewById(R.id.searchBar));
    this.xpassAutocomplete = XpassViewAutocompleteBinding.bind(root.findViewById(R.id.xpassAutocomplete));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static XpassFragmentFilterBinding bind(@NonNull View view) {
    return new XpassFragmentFilterBinding(view);
  }
}
