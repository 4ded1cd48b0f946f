/*
 * Copies the three views of a filter row into a FilterViewHolder's fields, and nulls them again on
 * unbind. The constructor fails if item_ll, item_iv or item_tv is missing or has another type.
 */
package com.synovex.alocus.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovex.alocus.R;

public class CameraFilterAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private CameraFilterAdapter.FilterViewHolder target;

  @UiThread
  public CameraFilterAdapter$FilterViewHolder_ViewBinding(
      CameraFilterAdapter.FilterViewHolder target, View source) {
    this.target = target;

    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFilterAdapter.FilterViewHolder target = this.target;
    // unbind may run only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLl = null;
    target.itemIv = null;
    target.itemTv = null;
  }
}
