/*
 * Declares callbacks for loading, comments, sharing, user taps and tab selection, passing only
 * indices or strings.
 */
package com.synovex.alocus.camera;

public interface OnOperationListener {
    void onLoadData();

    void onComment(boolean handleAndLoadMore, int position, int replyPosition);

    void pack_upComment(int position);

    void getSubComment(int size, int position);

    void onShareChose(String platform, String shareUrl);

    void onUserClick();

    void onTabClick(int position);
}
