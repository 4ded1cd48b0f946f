/*
 * Shows upload progress in a dialog the user cannot cancel, fed by EventBus events. onCreate
 * registers the dialog, and onCreateView builds the ring progress bar, the percent text and a
 * title counting from item 1 of the "num" argument. Two tagged subscribers then update the ring
 * and the title as events arrive, and onDestroyView unregisters.
 */
package com.velrorel.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.baselibrary.dialog.BaseDialogFragment;
import com.velrorel.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UpDataDialog1 extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    private RoundProgressBar mRoundProgressBar;
    private TextView mTextView;
    private TextView tvTitle;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_updata1, container, false);
        getDialog().setOnKeyListener(this);
        // setCancelable(false) blocks outside taps and the default back handling, so the back key
        // reaches onKey below.
        setCancelable(false);
        // Without arguments num stays 0, giving the title "正在上传1/0".
        int num = 0;
        if (getArguments() != null) {
            num = getArguments().getInt("num");
        }
        mRoundProgressBar = (RoundProgressBar) view.findViewById(R.id.mRoundProgressBar);
        mTextView = (TextView) view.findViewById(R.id.mTextView);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        mRoundProgressBar.setProgress(0);
        // The percent text stays hidden until the first progress event.
        mTextView.setVisibility(View.GONE);
        tvTitle.setText("正在上传1/"+num);
        return view;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back dismisses the dialog and is consumed; other keys return false and keep their
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Subscriber(tag = "up_video_progress")
    public void setProgress(int progress) {
        if (mTextView.getVisibility() == View.GONE) {
            mTextView.setVisibility(View.VISIBLE);
        }
        mRoundProgressBar.setProgress(progress);
        mTextView.setText(progress + "%");
    }
    @Subscriber(tag = "up_video_progress_title")
    public void setTvTitle(String  title) {
        tvTitle.setText(title);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
