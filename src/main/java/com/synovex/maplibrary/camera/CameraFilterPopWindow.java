/*
 * A popup anchored to the bottom of the screen that lists filter thumbnails in a horizontal
 * RecyclerView. It is built lazily on the first show and reused after that. Taps go to the
 * OnOperationAdapter supplied by the caller through CameraFilterAdapter, and changeFilter passes a
 * chosen position back to the adapter through setData. The context must be an Activity, because
 * show casts it to reach the window.
 */
package com.synovex.maplibrary.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bj.baselibrary.utils.UiUtil;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.adapter.CameraFilterAdapter;

/**
 * 滤镜选择弹出框
 */

public class CameraFilterPopWindow {


      //滤镜种类
    private static int[] mCurveArrays = {R.drawable.l_00,
            R.drawable.l_01, R.drawable.l_02, R.drawable.l_03,
            R.drawable.l_04, R.drawable.l_05, R.drawable.l_06,
            R.drawable.l_07, R.drawable.l_08, R.drawable.l_09,
            R.drawable.l_10, R.drawable.l_11, R.drawable.l_12,
            R.drawable.l_13, R.drawable.l_14, R.drawable.l_15,
            R.drawable.l_16, R.drawable.l_17, R.drawable.l_18,
            R.drawable.l_19, R.drawable.l_19, R.drawable.l_21,
            R.drawable.l_22, R.drawable.l_23};


    private Context context;
    private PopupWindow popupWindow;
    private View view;
    /**
     * Callback handed to the adapter on creation; it receives the index of the tapped filter.
     */
    private OnOperationAdapter onOperationAdapter;
    /**
     * Stays null until create runs, so changeFilter has no effect before the first show.
     */
    private CameraFilterAdapter adapter;


    public CameraFilterPopWindow(Context context, OnOperationAdapter onOperationAdapter) {
        this.context = context;
        this.onOperationAdapter = onOperationAdapter;
    }


    /**
     * 将popupWindow创建出来
     */
    public void create() {
        UiUtil.getDisplayWidth(context);
        // Full screen width, 116 dp tall, converted to pixels by UiUtil.dip2px.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(context, 116));

        view = View.inflate(context, R.layout.pop_camera_filter, null);
        popupWindow.setContentView(view);

        RecyclerView recy = view.findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CameraFilterAdapter(context, mCurveArrays, onOperationAdapter, 0);
        recy.setAdapter(adapter);
        // Outside touch together with a non-null background drawable lets a tap outside dismiss
        // the popup, and focusable lets it take key events such as back.
        popupWindow.setOutsideTouchable(true);
        //不同背景的话相应的drawable可能要有所改变
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

    }


    public void show() {
        // The popup is created only once; later calls reuse it, along with its adapter and
        // selection.
        if (popupWindow == null) {
            create();
        }
        // Placed at the bottom of the activity's decor view with zero offsets; the cast fails
        // unless context is an Activity.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void changeFilter(int pos) {

        if (null != adapter) {
            adapter.setData(pos);
        }

    }
}
