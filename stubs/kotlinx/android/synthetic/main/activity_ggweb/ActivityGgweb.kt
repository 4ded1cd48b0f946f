// Stand-in for the views of layout activity_ggweb that kotlin-android-extensions made (a Gradle-only compiler
// plugin, removed in Kotlin 1.8): one extension property per id, over findViewById.
package kotlinx.android.synthetic.main.activity_ggweb

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.synovex.alocus.R

/**
 * Looked up on every read, unlike the plugin, which caches views per activity.
 */
val Activity.mWebView: WebView get() = findViewById<WebView>(R.id.mWebView)!!
val Activity.ggTitle: TextView get() = findViewById<TextView>(R.id.ggTitle)!!
val Activity.imageBack: ImageView get() = findViewById<ImageView>(R.id.imageBack)!!
val Activity.imageClose: ImageView get() = findViewById<ImageView>(R.id.imageClose)!!
val Activity.tvClose: TextView get() = findViewById<TextView>(R.id.tvClose)!!
val Activity.rlNotNet: View get() = findViewById<View>(R.id.rlNotNet)!!
val Activity.tvR: TextView get() = findViewById<TextView>(R.id.tvR)!!
