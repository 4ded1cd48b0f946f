/*
 * Settings screen with one toggle for the shared static flag Data.isTTS. Tapping the image flips
 * the flag, stores "true" or "false" under the "isTTS" key in ACache, and redraws the on/off icon
 * through initView. initUI draws the icon from the flag's current value before initData attaches
 * the tap handler.
 */
package com.synovex.maplibrary.ui;

import android.view.View;
import android.widget.ImageView;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.utils.ACache;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.Data;

/**
 * 设置
 * */
public class SetUpActivity extends BaseActivity {

    ImageView image;
    private ACache mACache;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initUI() {
        image=findViewById(R.id.image);

        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initView();
    }

    @Override
    protected void initData() {
        mACache=ACache.get(this);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Data.isTTS is static, so other screens in the same process see the change at
                // once. The ACache entry is the copy written to storage.
                if (Data.isTTS){
                    Data.isTTS=false;
                    mACache.put("isTTS","false");
                }else{
                    Data.isTTS=true;
                    mACache.put("isTTS","true");
                }
                initView();
            }
        });

    }

    /**
     * ic_kai is shown when the flag is on and ic_guan when it is off.
     */
    private void initView(){
        if (Data.isTTS){
            image.setImageResource(R.drawable.ic_kai);
        }else{
            image.setImageResource(R.drawable.ic_guan);
        }
    }
}
