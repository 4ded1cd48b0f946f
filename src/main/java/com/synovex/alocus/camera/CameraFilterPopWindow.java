/*
 * A full-width popup at the bottom of the screen holding a horizontal strip of filter thumbnails.
 * It is built on the first show and reused after that. Row taps go straight to the
 * OnOperationAdapter passed in, and the owner moves the highlight with changeFilter. context must
 * be an Activity, because show casts it to reach the window.
 */
package com.synovex.alocus.camera;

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
import com.synovex.alocus.R;

public class CameraFilterPopWindow {
    private Context               context;
    private PopupWindow           popupWindow;
    private View                  view;
    private OnOperationAdapter    onOperationAdapter;
    private CameraFilterAdapter   adapter;

    /**
     * One drawable per filter position, and this array's order sets each filter's index. The
     * adapter labels position 0 as the original image.
     */
    private static int[] mCurveArrays = new int[]{R.drawable.l_00, R.drawable.l_01, R.drawable.l_02, R.drawable.l_03, R
            .drawable.l_04, R.drawable.l_05, R.drawable.l_06, R.drawable.l_07, R.drawable.l_08, R.drawable.l_09, R
            .drawable.l_10, R.drawable.l_11, R.drawable.l_12, R.drawable.l_13, R.drawable.l_14, R.drawable.l_15, R
            .drawable.l_16, R.drawable.l_17, R.drawable.l_18, R.drawable.l_19, R.drawable.l_19, R.drawable.l_21, R
            .drawable.l_22, R.drawable.l_23};

    public CameraFilterPopWindow(Context context, OnOperationAdapter onOperationAdapter) {
        this.context = context;
        this.onOperationAdapter = onOperationAdapter;
    }

    /**
     * 初始化控件
     */
    public void create() {
        UiUtil.getDisplayWidth(context);
        // Width matches the parent. Height is 116 dp converted to pixels for this screen's
        // density.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(context, 116));
        view = View.inflate(context, R.layout.pop_camera_filter, null);
        popupWindow.setContentView(view);
        RecyclerView recy = (RecyclerView) view.findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CameraFilterAdapter(context, mCurveArrays, onOperationAdapter, 0);
        recy.setAdapter(adapter);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, with outside-touchable and focusable set, lets a touch outside
        // the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
    }

    public void show() {
        if (popupWindow == null) {
            create();
        }
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Before the first show the adapter is null, so the index is dropped rather than remembered.
     */
    public void changeFilter(int index) {
        if(adapter != null) {
            adapter.setData(index);
        }
    }
}
