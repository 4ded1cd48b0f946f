/*
 * Binds station messages to list rows and reports taps. setData swaps the list, and
 * onBindViewHolder fills each row's content, time, shortened title and details marker. A tap
 * passes the row's custom_type and ext to the listener set through setOnItemClickListener. old_id
 * is only stored and returned for the caller.
 */
package com.renrolix.memoryooks.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.synovex.alocus.R
import com.synovex.alocus.bean.NotificationBean

class NotificationAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setOnItemClickListener runs.
     */
    private var clickListener: ClickListener? = null
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private var list = listOf<NotificationBean.FindStationMessageResponseBean.StationMessagesBean.StationMessageBean>()
    private var old_id = 0
    /**
     * This only swaps the list reference. Visible rows stay the same until the adapter is
     * notified.
     */
    fun setData(messages: List<NotificationBean.FindStationMessageResponseBean.StationMessagesBean.StationMessageBean>) {
        list = messages

    }
    interface ClickListener {
        fun click(typeId: Int?,ext:String)
    }
    fun getOld_id():Int{
        return old_id
    }
    fun setOld_id(old_id: Int) {
        this.old_id = old_id
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without a parent, so RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_notification, null, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns this inner ViewHolder, so the cast always succeeds.
        val holder = holder as ViewHolder
        holder.notificationContent!!.text=list[position].content
        holder.notificationTime!!.text=list[position].create_time
        // Only the text after the last '-' is shown, so "A-B-Notice" displays "Notice". A title
        // ending in '-' displays as empty.
        if(list[position].title.contains("-")){
            // For "A-B-Notice" the last '-' is at index 3, so the shown text starts at index 4.
            val lastIndexOf = list[position].title.lastIndexOf("-")+1
            holder.notificationTitle!!.text=list[position].title.substring(lastIndexOf,list[position].title.length)
        }else{
            holder.notificationTitle!!.text=list[position].title
        }
        // A custom_type of 0 hides the details marker. Any other value shows it.
        if(list.get(position).custom_type==0){
            holder.notificationDetails!!.visibility=View.GONE
        }else{
            holder.notificationDetails!!.visibility=View.VISIBLE
        }
        // setOnItemClickListener must be called before any row is tapped, or the tap throws. The
        // click reports the row's custom_type and ext.
        holder.itemView.setOnClickListener {
            clickListener!!.click(list[position].custom_type,list[position].ext)
        }
    }


    /**
     * Looks up the four views once per row, so each bind reuses them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var notificationContent: TextView?=null
        var notificationTime: TextView?=null
        var notificationTitle: TextView?=null
        var notificationDetails: TextView?=null
        init {
            // findViewById gives null for an id the layout lacks, and the !! in onBindViewHolder
            // then throws.
            notificationContent=itemView.findViewById(R.id.notification_content)
            notificationTime=itemView.findViewById(R.id.notification_time)
            notificationTitle=itemView.findViewById(R.id.notification_title)
            notificationDetails=itemView.findViewById(R.id.notification_details)
        }
    }


    //点击事件
    fun setOnItemClickListener(clickListeners: ClickListener) {
        // Replaces any earlier listener. Rows already bound use the new one, since each tap reads
        // this field when it happens.
        clickListener = clickListeners
    }

}
