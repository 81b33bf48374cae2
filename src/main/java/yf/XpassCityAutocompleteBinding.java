package yf;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of the city search's list of cities (written by hand: no binding compiler runs here). */
public final class XpassCityAutocompleteBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvAutocomplete;

  /**
   * Private, so instances come only from bind.
   */
  private XpassCityAutocompleteBinding(@NonNull View root) {
    this.root = root;
    // The view is looked up once, when bind runs.
    this.rvAutocomplete = root.findViewById(R.id.rvAutocomplete);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static XpassCityAutocompleteBinding bind(@NonNull View view) {
    // Binds a view that is already inflated.
    return new XpassCityAutocompleteBinding(view);
  }
}
