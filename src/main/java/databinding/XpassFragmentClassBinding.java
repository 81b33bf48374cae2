/*
 * Looks up the class screen's views once, in the constructor, and exposes them as fields for the
 * fragment to fill: header, class, instructor, date, location, passes, policy and the book button.
 * bind is the only way to make one.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of layout/xpass_fragment_class, an Xpass class (written by hand: no binding compiler runs here). */
public final class XpassFragmentClassBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; every field below is found under it.
   */
  @NonNull private final View root;
  @NonNull public final android.view.View layoutContainer;
  @NonNull public final android.view.View viewNavBar;
  @NonNull public final android.view.View btnBack;
  @NonNull public final android.widget.ImageView ivHeader;
  @NonNull public final android.widget.TextView textViewClass;
  @NonNull public final android.widget.TextView textViewArtist;
  @NonNull public final android.widget.TextView textViewDescription;
  @NonNull public final android.widget.TextView textViewAbout;
  @NonNull public final android.widget.ImageView imgInstructor;
  @NonNull public final android.widget.TextView textViewInstructorName;
  @NonNull public final android.widget.TextView textViewDate;
  @NonNull public final android.widget.TextView textViewLocation;
  @NonNull public final android.widget.TextView textViewLocationAddress;
  @NonNull public final android.widget.TextView textViewPasses;
  @NonNull public final android.view.View vLineOne;
  @NonNull public final android.widget.TextView textViewPolicy;
  @NonNull public final android.view.View btnPolicy;
  @NonNull public final android.view.View viewBottom;
  /**
   * Typed as Button, so the layout's btnBook must be a Button or a subclass, or the assignment
   * throws ClassCastException.
   */
  @NonNull public final android.widget.Button btnBook;
  /**
   * hudView is typed as a plain View, unlike the HudView fields of the other Xpass bindings, so
   * callers cast it to reach HudView's methods.
   */
  @NonNull public final android.view.View hudView;

  /**
   * Private: construction goes through bind, which passes the already inflated layout.
   */
  private XpassFragmentClassBinding(@NonNull View root) {
    this.root = root;
    // findViewById searches root and its descendants; each field is set once, so views added or
    // replaced later are not picked up.
    this.layoutContainer = root.findViewById(R.id.layoutContainer);
    this.viewNavBar = root.findViewById(R.id.viewNavBar);
    this.btnBack = root.findViewById(R.id.btnBack);
    this.ivHeader = root.findViewById(R.id.ivHeader);
    this.textViewClass = root.findViewById(R.id.textViewClass);
    this.textViewArtist = root.findViewById(R.id.textViewArtist);
    this.textViewDescription = root.findViewById(R.id.textViewDescription);
    this.textViewAbout = root.findViewById(R.id.textViewAbout);
    this.imgInstructor = root.findViewById(R.id.imgInstructor);
    this.textViewInstructorName = root.findViewById(R.id.textViewInstructorName);
    this.textViewDate = root.findViewById(R.id.textViewDate);
    this.textViewLocation = root.findViewById(R.id.textViewLocation);
    this.textViewLocationAddress = root.findViewById(R.id.textViewLocationAddress);
    this.textViewPasses = root.findViewById(R.id.textViewPasses);
    this.vLineOne = root.findViewById(R.id.vLineOne);
    this.textViewPolicy = root.findViewById(R.id.textViewPolicy);
    this.btnPolicy = root.findViewById(R.id.btnPolicy);
    this.viewBottom = root.findViewById(R.id.viewBottom);
    this.btnBook = root.findViewById(R.id.btnBook);
    this.hudView = root.findViewById(R.id.hudView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * No inflation or checks happen here; the view is wrapped as given.
   */
  @NonNull
  public static XpassFragmentClassBinding bind(@NonNull View view) {
    return new XpassFragmentClassBinding(view);
  }
}
