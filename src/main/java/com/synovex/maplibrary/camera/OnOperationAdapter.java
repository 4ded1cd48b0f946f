/*
 * Implements every OnOperationListener method with an empty body, so a caller can extend it and
 * override only the callbacks it cares about.
 */
package com.synovex.maplibrary.camera;

public class OnOperationAdapter implements OnOperationListener {

    @Override
    public void onLoadData() {

    }

    @Override
    public void onUserClick() {

    }

    @Override
    public void onShareChose(String strDesc, String strPath) {

    }

    @Override
    public void getSubComment(int position, int commentId) {

    }

    @Override
    public void pack_upComment(int commentId) {

    }

    @Override
    public void onComment(boolean isOne, int currentId, int currentParentId) {

    }

    @Override
    public void onTabClick(int position) {

    }

}
