/*
 * Binds the three views of a LocationSelectionItemAdapter row into its view holder's fields, and
 * clears them again later. The constructor looks each view up by id and casts it through
 * Utils.findRequiredViewAsType, which fails when the layout lacks one of them. unbind nulls the
 * holder's fields and drops the holder reference.
 */
package com.synovex.alocus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovex.alocus.R;

public class LocationSelectionItemAdapter$LocationSelectionViewHolder_ViewBinding implements Unbinder {
  private LocationSelectionItemAdapter.LocationSelectionViewHolder target;

  @UiThread
  public LocationSelectionItemAdapter$LocationSelectionViewHolder_ViewBinding(LocationSelectionItemAdapter.LocationSelectionViewHolder target,
      View source) {
    this.target = target;

    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectionItemAdapter.LocationSelectionViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationDetail = null;
    target.tvLocation = null;
    target.llItem = null;
  }
}
