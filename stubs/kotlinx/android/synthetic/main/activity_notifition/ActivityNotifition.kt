// Stand-in for the views of layout activity_notifition that kotlin-android-extensions made (a Gradle-only compiler
// plugin, removed in Kotlin 1.8): one extension property per id, over findViewById.
package kotlinx.android.synthetic.main.activity_notifition

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.synovex.alocus.R

/**
 * Looked up on every read; the plugin instead caches views per activity.
 */
val Activity.imgTopBarBack: ImageView get() = findViewById<ImageView>(R.id.imgTopBarBack)!!
val Activity.mSmartRefreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!
val Activity.mRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.mRecyclerView)!!
val Activity.llNull: View get() = findViewById<View>(R.id.llNull)!!
