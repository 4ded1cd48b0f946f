/*
 * Callback contract for user actions on a screen; OnOperationAdapter gives all seven methods empty
 * bodies for partial implementations.
 */
package com.synovex.maplibrary.camera;

public interface OnOperationListener {
    //刷新数据
    public void onLoadData();

    //用户信息被点击
    public void onUserClick();

    //具体操作
    public void onShareChose(String media, String strDesc);

    //加载二级评论
    public void getSubComment(int currentId, int position);

    //收起二级评论
    public void pack_upComment(int position);

    //图片评论点击
    public void onComment(boolean isOne, int currentId, int currentParentId);

    //图片切换
    public void onTabClick(int position);
}
