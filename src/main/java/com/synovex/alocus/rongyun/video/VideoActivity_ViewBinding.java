/*
 * Butter Knife binding that assigns VideoActivity.sosoVideo from the view with id soso_video and
 * clears it on unbind. The one-argument constructor binds against the activity's decor view.
 */
package com.synovex.alocus.rongyun.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovex.alocus.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing or is not a SosoVideo.
    target.sosoVideo = Utils.findRequiredViewAsType(source, R.id.soso_video, "field 'sosoVideo'", SosoVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sosoVideo = null;
  }
}
