// Stand-in for the Baidu Location SDK (com.baidu.location), written from the app's callers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
