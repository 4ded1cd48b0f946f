/*
 * Lists the user's station notifications in a paged list with pull-to-refresh and load-more, and
 * opens a related detail screen when an item is tapped. refresh resets the page counter to 1, and
 * More advances it while fewer items are shown than the server's total. Both go through getData,
 * which posts a mark-all-read request and then fetches one page of 10. The shared counter num
 * decides whether a response replaces or extends list, and total from the last response limits
 * further loading.
 */
package com.synovex.alocus.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.bj.baselibrary.base.BaseActivity
import com.bj.baselibrary.http.HttpCallback
import com.bj.baselibrary.utils.GsonUtil
import com.synovex.alocus.MyApp
import com.synovex.alocus.R
import com.synovex.alocus.bean.H5ResponseBean
import com.synovex.alocus.bean.NotificationBean
import com.renrolix.memoryooks.adapter.NotificationAdapter
import kotlinx.android.synthetic.main.activity_notifition.*

class NotificationActivity : BaseActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgTopBarBack -> {
                finish()
            }
        }
    }

    override fun initLayoutid(): Int {
        return R.layout.activity_notifition
    }

    override fun initUI() {
        mSmartRefreshLayout.setEnableRefresh(true)
        mSmartRefreshLayout.setEnableLoadMore(true)
        mSmartRefreshLayout.setOnRefreshListener {
            //刷新
            refresh()
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            //加载更多
            More()
        }
    }

    private var adapter: NotificationAdapter? = null

    private var list: MutableList<NotificationBean.FindStationMessageResponseBean.StationMessagesBean.StationMessageBean>? = null

    override fun initData() {
        list = ArrayList()
        refresh()
        imgTopBarBack.setOnClickListener(this)
        adapter = NotificationAdapter(this)
        var manager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = manager
        // The tapped item's ext JSON is parsed into H5ResponseBean. typeId then picks the target:
        // 1 opens MyTravelMsgActivity with the id, and 2, 3 and 4 open WebActivity with a fixed
        // page URL, a numeric type and ObjectId under a key each page expects. Any other typeId
        // does nothing.
        adapter!!.setOnItemClickListener(object : NotificationAdapter.ClickListener {
            override fun click(typeId: Int?, ext: String) {
                val bean: H5ResponseBean = GsonUtil.GsonToBean(ext, H5ResponseBean::class.java)
                var bundle = Bundle()
                when (typeId) {
                    1 -> {
                        //行程
                        bundle.putString("id", bean.ObjectId)
                        jumpTo(MyTravelMsgActivity::class.java, bundle)
                    }
                    2 -> {
                        //动态
                        bundle.putString("url", "http://track.example//track/html/dynamicdetail.html")
                        bundle.putInt("type", 117)
                        bundle.putString("topicId", bean.ObjectId)
                        bundle.putString("t_user_id", bean.UserId)
                        jumpTo(WebActivity::class.java, bundle)
                    }
                    3 -> {
                        //组局
                        bundle.putString("url", "http://track.example//track_soso/#/signupcompaniondetail")
                        bundle.putInt("type", 101)
                        bundle.putString("comid", bean.ObjectId)
                        jumpTo(WebActivity::class.java, bundle)
                    }
                    4 -> {
                        //足迹
                        bundle.putString("url", "http://track.example//track/html/locationdetaile.html")
                        bundle.putString("locationId", bean.ObjectId)
                        bundle.putInt("type", 201)
                        jumpTo(WebActivity::class.java, bundle)
                    }
                }

            }

        })
    }


    // num is the 1-based page sent as page_num; total stays -1 until the first successful
    // response.
    private var num: Int = 1
    private var total: Int = -1

    // Clearing the no-more-data flag lets load-more work again after an earlier end was reached,
    // and num = 1 makes the next response replace the list.
    private fun refresh() {
        mSmartRefreshLayout.setNoMoreData(false)
        num = 1
        getData()


    }

    // Example: with total 25 and 20 items shown, 20 < 25 so num goes from 2 to 3 and page 3 is
    // requested; once 25 are shown, the footer switches to no more data. While total is still -1,
    // any count is at least -1, so load-more ends at once.
    private fun More() {
        if (adapter!!.getItemCount() >= total) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData()

        } else {
            num++
            getData()
        }
    }

    private fun getData() {
        // Both callbacks of the mark-all-read request are empty, so its result is ignored and the
        // page fetch below does not wait for it.
        post("duoshu.site.station.allunread.to.readed", object : HttpCallback<NotificationBean>() {
            override fun success(bean: NotificationBean?) {

            }

            override fun error(message: String?) {

            }

        })


        // The "" + prefix turns each value into text; a missing cached user id becomes the string
        // "null".
        post("duoshu.site.station.message.find", mutableMapOf("page_num" to "" + num, "page_size" to "10", "user_id" to "" + MyApp.getACache().getAsString("locus_user_id")), object : HttpCallback<NotificationBean>() {
            override fun success(bean: NotificationBean?) {
                // Both finish calls run on every response, so whichever spinner is active stops.
                mSmartRefreshLayout.finishRefresh()
                mSmartRefreshLayout.finishLoadMore()

                if (bean?.find_station_message_response?.station_messages != null) {
                    llNull.visibility = View.GONE
                    // total is overwritten by each response's total_item, and a total of 0 shows
                    // the empty view.
                    total = bean.find_station_message_response.total_item
                    if (total == 0) {
                        llNull.visibility = View.VISIBLE
                    } else {
                        llNull.visibility = View.GONE
                    }
                    // Page 1 replaces the list and later pages append to it; either way the
                    // adapter gets the whole list again.
                    if (num == 1) {
                        list!!.clear()
                        list!!.addAll(bean.find_station_message_response.station_messages.station_message)
                        adapter!!.setData(list!!)
                        mRecyclerView.adapter = adapter
                    } else {
                        list!!.addAll(bean.find_station_message_response.station_messages.station_message)
                        adapter!!.setData(list!!)
                        mRecyclerView.adapter = adapter
                    }
                } else {
                    // If a later page has no messages, the current list and the empty view are
                    // left as they are.
                    if (num == 1) {
                        llNull.visibility = View.VISIBLE
                    }
                }
            }

            // A failed later page rolls num back so the next load-more asks for the same page
            // again, e.g. a failure on page 3 returns num to 2 and the next More requests 3 again;
            // page 1 stays 1.
            override fun error(message: String) {
                mSmartRefreshLayout.finishRefresh()
                mSmartRefreshLayout.finishLoadMore()
                if (num > 1) {
                    num--
                }
            }

        })

    }


}
