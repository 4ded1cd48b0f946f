/*
 * Loads a URL into an image view through Glide and does nothing when the context or view is null;
 * a null url is still passed to Glide.
 */
package com.bj.baselibrary.utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {

    fun showImageView(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).into(imageView)
    }
}
