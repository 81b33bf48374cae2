/*
 * Looks up, once, each view of an already inflated schedule layout by id and keeps it in a public
 * final field. A screen then reaches its back button, title, calendar, two lists, pull-to-refresh
 * wrapper and HUD without repeated searches. bind is the way in: it wraps the given view and holds
 * no other state afterwards.
 */
package com.cyvator.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of layout/xpass_fragment_schedule, an Xpass schedule (written by hand: no binding compiler runs here). */
public final class XpassFragmentScheduleBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final android.view.View btnBack;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final calendar.CalendarView calendar;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvServiceType;
  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final com.cyvator.xpass.widgets.HudView hud;

  /**
   * Each field takes what findViewById returns for its id, searched across root and its
   * descendants; no result is checked here.
   */
  private XpassFragmentScheduleBinding(@NonNull View root) {
    this.root = root;
    this.btnBack = root.findViewById(R.id.btnBack);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.calendar = root.findViewById(R.id.calendar);
    this.rvServiceType = root.findViewById(R.id.rvServiceType);
    this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    this.hud = root.findViewById(R.id.hud);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static XpassFragmentScheduleBinding bind(@NonNull View view) {
    return new XpassFragmentScheduleBinding(view);
  }
}
