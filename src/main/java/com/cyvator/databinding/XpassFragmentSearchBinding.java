/*
 * Gathers the search screen's views from an inflated layout into public final fields, by id, in
 * one pass at construction; getRoot hands back the wrapped root. Callers go through bind, which
 * inflates nothing, so the view given must already hold these ids. Most fields are typed as plain
 * View, so a caller that needs button or group behaviour casts for itself.
 */
package com.cyvator.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cyvator.R;

/** View binding of layout/xpass_fragment_search, the Xpass search (written by hand: no binding compiler runs here). */
public final class XpassFragmentSearchBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final com.cyvator.xpass.widgets.TapView tapView;
  @NonNull public final android.view.View viewNavBar;
  @NonNull public final android.view.View searchView;
  @NonNull public final android.widget.TextView txtSearch;
  @NonNull public final android.view.View radioGroup;
  @NonNull public final android.view.View btnStudios;
  @NonNull public final android.view.View btnClasses;
  @NonNull public final android.view.View btnServices;
  @NonNull public final android.view.View btnFavorites;
  @NonNull public final android.view.View btnFilter;
  /**
   * Besides tapView, only txtSearch, tlMapItems, swipeRefresh and viewSchedule carry a specific
   * widget type; radioGroup and every btn field stay View, so their checked state cannot be
   * reached through these fields without a cast.
   */
  @NonNull public final com.google.android.material.tabs.TabLayout tlMapItems;
  @NonNull public final android.view.View btnSearchThisArea;
  @NonNull public final android.view.View searchResultsContainer;
  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  @NonNull public final androidx.recyclerview.widget.RecyclerView viewSchedule;
  @NonNull public final android.view.View viewMapContainer;

  /**
   * The lookups run in field order over root's whole hierarchy, so swipeRefresh and viewSchedule
   * are found wherever they sit under root, whether or not searchResultsContainer is their direct
   * parent.
   */
  private XpassFragmentSearchBinding(@NonNull View root) {
    this.root = root;
    this.tapView = root.findViewById(R.id.tapView);
    this.viewNavBar = root.findViewById(R.id.viewNavBar);
    this.searchView = root.findViewById(R.id.searchView);
    this.txtSearch = root.findViewById(R.id.txtSearch);
    this.radioGroup = root.findViewById(R.id.radioGroup);
    this.btnStudios = root.findViewById(R.id.btnStudios);
    this.btnClasses = root.findViewById(R.id.btnClasses);
    this.btnServices = root.findViewById(R.id.btnServices);
    this.btnFavorites = root.findViewById(R.id.btnFavorites);
    this.btnFilter = root.findViewById(R.id.btnFilter);
    this.tlMapItems = root.findViewById(R.id.tlMapItems);
    this.btnSearchThisArea = root.findViewById(R.id.btnSearchThisArea);
    this.searchResultsContainer = root.findViewById(R.id.searchResultsContainer);
    this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
    this.viewSchedule = root.findViewById(R.id.viewSchedule);
    this.viewMapContainer = root.findViewById(R.id.viewMapContainer);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static XpassFragmentSearchBinding bind(@NonNull View view) {
    return new XpassFragmentSearchBinding(view);
  }
}
