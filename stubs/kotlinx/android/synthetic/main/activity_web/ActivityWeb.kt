// Stand-in for the views of layout activity_web that kotlin-android-extensions made (a Gradle-only compiler
// plugin, removed in Kotlin 1.8): one extension property per id, over findViewById.
package kotlinx.android.synthetic.main.activity_web

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.synovex.alocus.R

/**
 * Found on every read, unlike the plugin, which caches each activity's views.
 */
val Activity.mWebView: WebView get() = findViewById<WebView>(R.id.mWebView)!!
val Activity.progressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBar)!!
val Activity.tvClose: TextView get() = findViewById<TextView>(R.id.tvClose)!!
val Activity.rlNotNet: View get() = findViewById<View>(R.id.rlNotNet)!!
val Activity.tvR: TextView get() = findViewById<TextView>(R.id.tvR)!!
