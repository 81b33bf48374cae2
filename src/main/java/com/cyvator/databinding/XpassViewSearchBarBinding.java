package com.cyvator.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of layout/xpass_view_search_bar, a search field with its reset button (written by hand: no binding compiler runs here). */
public final class XpassViewSearchBarBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final android.widget.EditText ivSearch;
  @NonNull public final android.view.View btnReset;

  /**
   * Both views are found once, here, under root.
   */
  private XpassViewSearchBarBinding(@NonNull View root) {
    this.root = root;
    this.ivSearch = root.findViewById(R.id.ivSearch);
    this.btnReset = root.findViewById(R.id.btnReset);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static XpassViewSearchBarBinding bind(@NonNull View view) {
    return new XpassViewSearchBarBinding(view);
  }
}
