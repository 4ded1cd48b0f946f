/*
 * Lets the user pick two trajectories, one for a "first" slot and one for a "last" slot, and then
 * send the pair on to a merge step. Tapping a slot calls jumToHb with the current gjList as JSON
 * and the slot type. The pick comes back as an HbSelectBean on the "HbSelect" event tag, replaces
 * any earlier pick of that type, and is shown by initName. Swap buttons exchange a pick's two
 * names, flip its isfan flag and play a slide animation. Next passes the JSON list to jumToNe.
 * Both jump methods are empty here and do nothing unless overridden.
 */
package com.synovex.maplibrary.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.HbSelectBean;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class NeedGjActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Each slot has an empty placeholder (llFaist, llLast) and a filled view (llFaistSelect,
     * llLastSelect). initName hides the placeholder and shows the filled view once a pick of that
     * type is in gjList.
     */
    private LinearLayout llFaist,llLast,lastQi,lastlLine;
    private RelativeLayout llLastSelect,llFaistSelect;
    /**
     * firstNameQi/firstNameZi show the first pick's firstname and lastname, and
     * lastNameQi/lastNameZi do the same for the last pick. t2 and t4 get HTML text in initData.
     */
    private TextView firstNameQi,firstNameZi,lastNameQi,lastNameZi,t2,t4;
    private ImageView lastQie,faistQie;
    private RTextView tvNext;
    /**
     * Holds the current picks. An incoming pick removes earlier entries of its type before it is
     * added, and Next proceeds only when the size is exactly 2.
     */
    private List<HbSelectBean> gjList;
    private LinearLayout faistlLine,faistQi;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_addgj_hb;
    }

    @Override
    protected void initUI() {
        llFaist=findViewById(R.id.llFaist);
        llLast=findViewById(R.id.llLast);
        llFaistSelect=findViewById(R.id.llFaistSelect);
        llLastSelect=findViewById(R.id.llLastSelect);
        firstNameQi=findViewById(R.id.firstNameQi);
        firstNameZi=findViewById(R.id.firstNameZi);
        lastNameQi=findViewById(R.id.lastNameQi);
        lastNameZi=findViewById(R.id.lastNameZi);
        lastQie=findViewById(R.id.lastQie);
        lastQi=findViewById(R.id.lastQi);
        lastlLine=findViewById(R.id.lastlLine);
        faistQie=findViewById(R.id.faistQie);
        tvNext=findViewById(R.id.tvNext);
        t4=findViewById(R.id.t4);
        faistQi=findViewById(R.id.faistQi);
        faistlLine=findViewById(R.id.faistlLine);
        t2=findViewById(R.id.t2);

        faistQie.setOnClickListener(NeedGjActivity.this);
        lastQie.setOnClickListener(NeedGjActivity.this);
        llFaistSelect.setOnClickListener(NeedGjActivity.this);
        llLastSelect.setOnClickListener(NeedGjActivity.this);
        llLast.setOnClickListener(NeedGjActivity.this);
        tvNext.setOnClickListener(NeedGjActivity.this);
        llFaist.setOnClickListener(NeedGjActivity.this);

        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        gjList=new ArrayList();
        // Html.fromHtml turns the markup in the hb_t1 and hb_t2 string resources into styled text.
        t2.setText(Html.fromHtml(getResources().getString(R.string.hb_t1)));
        t4.setText(Html.fromHtml(getResources().getString(R.string.hb_t2)));

    }

    /**
     * Any String posted with tag "colseHb" finishes this screen, and the payload is ignored.
     */
    @Subscriber(tag = "colseHb")
    private void colseHb(String mag) {
        finish();
    }

    /**
     * Trace: with [A(first)], a last pick B gives [A, B]. A new first pick C then removes A and is
     * inserted at index 0, giving [C, B].
     */
    @Subscriber(tag = "HbSelect")
    private void HbSelect(HbSelectBean mag) {
        if (gjList.size()>0){
            for (int a=0;a<gjList.size();a++){
                if (gjList.get(a).getType().equals(mag.getType())){
                    gjList.remove(a);
                }
            }
            // The "first" pick goes to index 0 and the "last" pick to the end, whatever the order
            // of picking: the merge screen reads index 0 as the start.
            gjList.add(mag.getType().equals("first") ? 0 : gjList.size(), mag);
        }else{
            gjList.add(mag);
        }
        if (gjList.size()>0){
            // initName only turns slots on. A slot whose type is absent from the list keeps
            // whatever views it already shows.
            initName();
        }else{
            llLastSelect.setVisibility(View.GONE);
            llFaistSelect.setVisibility(View.GONE);
            llFaist.setVisibility(View.VISIBLE);
            llLast.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks gjList and fills the slot matching each bean's type with that bean's firstname and
     * lastname. Beans whose type is neither "first" nor "last" are ignored.
     */
    private void initName(){
        for (int a=0;a<gjList.size();a++){
            if (gjList.get(a).getType().equals("first")){

                llFaistSelect.setVisibility(View.VISIBLE);
                llFaist.setVisibility(View.GONE);
                firstNameQi.setText(gjList.get(a).getFirstname());
                firstNameZi.setText(gjList.get(a).getLastname());

            }else if (gjList.get(a).getType().equals("last")){
                llLastSelect.setVisibility(View.VISIBLE);
                llLast.setVisibility(View.GONE);
                lastNameQi.setText(gjList.get(a).getFirstname());
                lastNameZi.setText(gjList.get(a).getLastname());
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Drops rapid repeat taps on every view routed here, so one tap opens one picker or one
        // merge step.
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }

        // The empty and filled views of a slot send the same bundle, the whole list as JSON plus
        // the slot type, so tapping a filled slot picks a replacement for it.
        if (view.getId() == R.id.llFaist) {
            Bundle b = new Bundle();
            b.putString("gjList", GsonUtil.GsonString(gjList));
            b.putString("type", "first");
            jumToHb(b);
        } else if (view.getId() == R.id.llLast) {
            Bundle b = new Bundle();
            b.putString("gjList", GsonUtil.GsonString(gjList));
            b.putString("type", "last");
            jumToHb(b);
        } else if (view.getId() == R.id.llFaistSelect) {
            Bundle b = new Bundle();
            b.putString("gjList", GsonUtil.GsonString(gjList));
            b.putString("type", "first");
            jumToHb(b);
        } else if (view.getId() == R.id.llLastSelect) {
            Bundle b = new Bundle();
            b.putString("gjList", GsonUtil.GsonString(gjList));
            b.putString("type", "last");
            jumToHb(b);
        } else if (view.getId() == R.id.tvNext) {
            // Merging needs exactly two picks. With fewer, a toast says two trajectories are
            // needed.
            if (gjList.size() > 0 && gjList.size() == 2) {
                // Only the network check guards jumToNe. Without a connection, a toast asks the
                // user to check the network.
                if (NetUtil.isNetWorkAvailable(this)){
                    Bundle b = new Bundle();
                    b.putString("gjList", GsonUtil.GsonString(gjList));
                    jumToNe(b);
                }else{
                    ToastUtils.showToast(this,"网络不可用，请检查网络");
                }
            } else {
                ToastUtils.showToast(this, "合并轨迹需要两条轨迹");
            }
        } else if (view.getId() == R.id.lastQie){
            // With two picks, index size-1 is the last pick. Swapping its names and flipping isfan
            // means a second tap restores the original order. initName then rewrites the labels
            // while the animation plays.
            Translate();
            // gjList.get(gjList.size()-1) throws an exception on an empty list.
            String firstNmae=gjList.get(gjList.size()-1).getFirstname();
            gjList.get(gjList.size()-1).setFirstname(gjList.get(gjList.size()-1).getLastname());
            gjList.get(gjList.size()-1).setLastname(firstNmae);
            gjList.get(gjList.size()-1).setIsfan(!gjList.get(gjList.size()-1).isIsfan());
            initName();
        }else if (view.getId() == R.id.faistQie){
            // Index 0 holds the first pick whenever one exists. The names are swapped before the
            // animation starts, but the labels only change when initName runs.
            String firstNmae=gjList.get(0).getFirstname();
            gjList.get(0).setFirstname(gjList.get(0).getLastname());
            gjList.get(0).setLastname(firstNmae);
            Translates();
            gjList.get(0).setIsfan(!gjList.get(0).isIsfan());
            initName();
        }
    }

    /**
     * 交换
     * */
    public void Translates(){
        // Plays a single 500 ms slide on the first slot. faistlLine moves up by 60% of its
        // parent's height while faistQi moves down by the same amount. Without setFillAfter, both
        // views return to their layout positions when it ends.
        TranslateAnimation mShowAction=new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,-0.6f);
        mShowAction.setDuration(500);
        // A repeat count of 0 plays the slide once, so the RESTART mode never comes into play.
        mShowAction.setRepeatCount(0);
        mShowAction.setRepeatMode(Animation.RESTART);
        faistlLine.startAnimation(mShowAction);
        TranslateAnimation mShowAction1=new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.6f);
        mShowAction1.setDuration(500);
        mShowAction1.setRepeatCount(0);
        mShowAction1.setRepeatMode(Animation.RESTART);
        faistQi.startAnimation(mShowAction1);
    }

    /**
     * Same slide as Translates, applied to the last slot's lastlLine and lastQi views.
     */
    public void Translate(){

        TranslateAnimation mShowAction=new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,-0.6f);
        mShowAction.setDuration(500);
        mShowAction.setRepeatCount(0);
        mShowAction.setRepeatMode(Animation.RESTART);
        lastlLine.startAnimation(mShowAction);
        TranslateAnimation mShowAction1=new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_PARENT,0.6f);
        mShowAction1.setDuration(500);
        mShowAction1.setRepeatCount(0);
        mShowAction1.setRepeatMode(Animation.RESTART);
        lastQi.startAnimation(mShowAction1);
    }

    /**
     *  由子类实现跳转
     * */
    protected void jumToHb(Bundle b) {

    }

    /**
     *  由子类实现跳转
     * */
    protected void jumToNe(Bundle b) {

    }

}
