/*
 * Fills the three view fields of a LocationSelectionListItemAdapter row holder, and empties them
 * on unbind. Each view is found by id and cast through Utils.findRequiredViewAsType, which fails
 * when the row layout lacks it. unbind nulls those fields and forgets the holder.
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

public class LocationSelectionListItemAdapter$LocationSelectionViewHolder_ViewBinding implements Unbinder {
  private LocationSelectionListItemAdapter.LocationSelectionViewHolder target;

  @UiThread
  public LocationSelectionListItemAdapter$LocationSelectionViewHolder_ViewBinding(LocationSelectionListItemAdapter.LocationSelectionViewHolder target,
      View source) {
    this.target = target;

    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectionListItemAdapter.LocationSelectionViewHolder target = this.target;
    // The holder reference is cleared on the first unbind, so calling unbind a second time throws
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationDetail = null;
    target.tvLocation = null;
    target.llItem = null;
  }
}
