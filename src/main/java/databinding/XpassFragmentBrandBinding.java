/*
 * Looks up the brand screen's views once, in the constructor, and exposes them as fields; bind is
 * the only way to make one, and getRoot returns the view it was given.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of layout/xpass_fragment_brand, an Xpass brand (written by hand: no binding compiler runs here). */
public final class XpassFragmentBrandBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final android.view.View btnBack;
  @NonNull public final android.widget.ImageView ivHeader;
  @NonNull public final android.widget.TextView lblBrandName;
  @NonNull public final android.widget.TextView textView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvStudios;
  @NonNull public final com.cyvator.xpass.widgets.HudView hudView;

  private XpassFragmentBrandBinding(@NonNull View root) {
    this.root = root;
    // Each lookup searches root and its children by id a single time, so a view swapped in later
    // is not seen.
    this.btnBack = root.findViewById(R.id.btnBack);
    this.ivHeader = root.findViewById(R.id.ivHeader);
    this.lblBrandName = root.findViewById(R.id.lblBrandName);
    this.textView = root.findViewById(R.id.textView);
    this.rvStudios = root.findViewById(R.id.rvStudios);
    this.hudView = root.findViewById(R.id.hudView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static XpassFragmentBrandBinding bind(@NonNull View view) {
    // bind inflates nothing: view must already be the inflated layout.
    return new XpassFragmentBrandBinding(view);
  }
}
