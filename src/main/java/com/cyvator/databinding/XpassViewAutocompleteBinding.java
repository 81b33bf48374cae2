/*
 * Wraps an inflated suggestion list layout: the constructor looks up viewMain and recycler by id
 * under the given root, and getRoot returns that root. Call bind on a view that is already
 * inflated, since it creates no views.
 */
package com.cyvator.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of layout/xpass_view_autocomplete, a list of suggestions (written by hand: no binding compiler runs here). */
public final class XpassViewAutocompleteBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final android.view.View viewMain;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recycler;

  private XpassViewAutocompleteBinding(@NonNull View root) {
    this.root = root;
    this.viewMain = root.findViewById(R.id.viewMain);
    this.recycler = root.findViewById(R.id.recycler);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static XpassViewAutocompleteBinding bind(@NonNull View view) {
    return new XpassViewAutocompleteBinding(view);
  }
}
