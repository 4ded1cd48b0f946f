// Stand-in for the Baidu Location SDK (com.baidu.location), written from the app's callers. No device: fixes come from a feed. LocationClient.feed(fix) hands the fix, on the main
// thread, to the listeners of every started client; start() replays the last fed fix, if any.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final List<LocationClient> started = new CopyOnWriteArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static volatile BDLocation last;

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    /**
     * The context is ignored here. The SDK uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    /** Pushes a fix to all started clients (from any thread; delivered on the main looper). */
    public static void feed(BDLocation fix) {
        last = fix;
        for (LocationClient c : started) c.deliver(fix);
    }

    /** The last fix fed, or null. */
    public static BDLocation getLastFed() {
        return last;
    }

    /** Forgets the started clients and the last fix (for a test's start). */
    public static void reset() {
        started.clear();
        last = null;
    }

    private void deliver(final BDLocation fix) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started.contains(LocationClient.this)) return;
                for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(fix);
            }
        });
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener l) {
        listeners.remove(l);
    }

    /**
     * The SDK's start begins locating on the device. Here start requests nothing: listeners get
     * only the last fed fix and later feeds, and the option's scan span never repeats a request.
     */
    public void start() {
        if (started.contains(this)) return;
        started.add(this);
        if (last != null) deliver(last);
    }

    public void stop() {
        started.remove(this);
    }

    public boolean isStarted() {
        return started.contains(this);
    }
}
