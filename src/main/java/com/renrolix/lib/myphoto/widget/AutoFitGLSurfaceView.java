package com.renrolix.lib.myphoto.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

/**
 * An extension of GLSurfaceView that can be constrained to a specific aspect ratio.
 */
public class AutoFitGLSurfaceView extends GLSurfaceView {
    /** 宽高比--宽 */
    protected int mRatioWidth = 0;
    /** 宽高比--高 */
    protected int mRatioHeight = 0;

    /**
     * Creates the view with no fixed ratio, so it measures like a plain GLSurfaceView until
     * setAspectRatio is called.
     */
    public AutoFitGLSurfaceView(Context context) {
        super(context);
    }

    public AutoFitGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be
     * measured based on the ratio calculated from the parameters. Note that
     * the actual sizes of parameters don't matter, that is, calling
     * setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed and means no fixed ratio, so onMeasure uses the spec sizes as given.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        // Triggers a new measure pass so the new ratio takes effect.
        requestLayout();
    }

    /**
     * 按照设置的宽高比测量View大小
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 这里是计算自适应高宽比的，如果在使用的过程中需要手动设置宽高比，就可以使用public方法setAspectRatio
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            // 如果没有固定宽高比的情况下就按照正常算，设置View显示的宽高
            setMeasuredDimension(width, height);
        } else {
            // Integer math that keeps the result inside the spec. For example, with a 1080x1920
            // spec and a 3:4 ratio, 1920*3/4 = 1440 > 1080, so the view measures 1080 x 1080*4/3 =
            // 1080x1440.
            if (width < height * mRatioWidth / mRatioHeight) {
                // 宽度不足，按宽度计算高度
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                // 按高度计算宽度
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }
}
