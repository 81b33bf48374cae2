/*
 * Binds the studio detail screen: the constructor finds each view of an inflated layout by id and
 * stores it, and getRoot returns the view it was built on. The fields cover a header with back and
 * like buttons, a block of studio text, and sections that each pair a group view with its text or
 * RecyclerView, plus a full-schedule button and a HUD. bind only wraps the given view; inflation
 * happens elsewhere.
 */
package com.cyvator.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of layout/xpass_fragment_studio, an Xpass studio (written by hand: no binding compiler runs here). */
public final class XpassFragmentStudioBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final android.view.View btnBack;
  /**
   * Typed as CompoundButton, so a caller can read and set its checked state directly, without a
   * cast.
   */
  @NonNull public final android.widget.CompoundButton btnLike;
  @NonNull public final android.view.View contentLayout;
  @NonNull public final android.widget.ImageView ivHeader;
  @NonNull public final android.view.View groupStudioInfo;
  @NonNull public final android.widget.TextView tvName;
  @NonNull public final android.widget.TextView tvDescription;
  @NonNull public final android.widget.TextView lblAddress;
  @NonNull public final android.widget.TextView lblPhone;
  @NonNull public final android.widget.TextView lblMail;
  /**
   * Each group field is a plain View found by its own id; nothing here ties it to the list or text
   * that follows it.
   */
  @NonNull public final android.view.View groupHelpfulInformation;
  @NonNull public final android.widget.TextView tvHelpful;
  @NonNull public final android.view.View groupHours;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerHours;
  @NonNull public final android.view.View groupStudioInstructor;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerInstructors;
  @NonNull public final android.view.View groupClassesOffering;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerClassOfferings;
  @NonNull public final android.view.View btnSeeFullSchedule;
  @NonNull public final com.cyvator.xpass.widgets.HudView hud;

  /**
   * One findViewById per field, searched across root and its descendants; the results are stored
   * as returned, with no check.
   */
  private XpassFragmentStudioBinding(@NonNull View root) {
    this.root = root;
    this.btnBack = root.findViewById(R.id.btnBack);
    this.btnLike = root.findViewById(R.id.btnLike);
    this.contentLayout = root.findViewById(R.id.contentLayout);
    this.ivHeader = root.findViewById(R.id.ivHeader);
    this.groupStudioInfo = root.findViewById(R.id.groupStudioInfo);
    this.tvName = root.findViewById(R.id.tvName);
    this.tvDescription = root.findViewById(R.id.tvDescription);
    this.lblAddress = root.findViewById(R.id.lblAddress);
    this.lblPhone = root.findViewById(R.id.lblPhone);
    this.lblMail = root.findViewById(R.id.lblMail);
    this.groupHelpfulInformation = root.findViewById(R.id.groupHelpfulInformation);
    this.tvHelpful = root.findViewById(R.id.tvHelpful);
    this.groupHours = root.findViewById(R.id.groupHours);
    this.recyclerHours = root.findViewById(R.id.recyclerHours);
    this.groupStudioInstructor = root.findViewById(R.id.groupStudioInstructor);
    this.recyclerInstructors = root.findViewById(R.id.recyclerInstructors);
    this.groupClassesOffering = root.findViewById(R.id.groupClassesOffering);
    this.recyclerClassOfferings = root.findViewById(R.id.recyclerClassOfferings);
    this.btnSeeFullSchedule = root.findViewById(R.id.btnSeeFullSchedule);
    this.hud = root.findViewById(R.id.hud);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The view must already be inflated from a layout holding these ids, since only lookups happen
   * here.
   */
  @NonNull
  public static XpassFragmentStudioBinding bind(@NonNull View view) {
    return new XpassFragmentStudioBinding(view);
  }
}
