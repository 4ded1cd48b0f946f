/*
 * Implements every listener callback as an empty method, so a subclass overrides only what it
 * needs; CameraFragment overrides onTabClick alone.
 */
package com.synovex.alocus.camera;

public class OnOperationAdapter implements OnOperationListener{
    @Override
    public void onLoadData() {

    }

    @Override
    public void onComment(boolean handleAndLoadMore, int position, int replyPosition) {

    }

    @Override
    public void pack_upComment(int position) {

    }

    @Override
    public void getSubComment(int size, int position) {

    }

    @Override
    public void onShareChose(String platform, String shareUrl) {

    }

    @Override
    public void onUserClick() {

    }

    @Override
    public void onTabClick(int position) {

    }
}
