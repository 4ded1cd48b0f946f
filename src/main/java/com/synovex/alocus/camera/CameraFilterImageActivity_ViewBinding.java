/*
 * Copies the four views of CameraFilterImageActivity into its fields and nulls them on unbind.
 * Each lookup fails if the id is missing or the view has another type. unbind is allowed once
 * only.
 */
package com.synovex.alocus.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovex.alocus.R;

public class CameraFilterImageActivity_ViewBinding implements Unbinder {
  private CameraFilterImageActivity target;

  @UiThread
  public CameraFilterImageActivity_ViewBinding(CameraFilterImageActivity target) {
    // With no root given, the activity window's decor view is searched, so views anywhere in the
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraFilterImageActivity_ViewBinding(CameraFilterImageActivity target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFilterImageActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvBack = null;
    target.ivOk = null;
    target.tvFilter = null;
  }
}
