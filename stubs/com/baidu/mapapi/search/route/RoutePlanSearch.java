// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route), written from the app's callers: a driving route is the straight way from the start node to the end node, with a way point
// every 100 m or less, at 40 km/h; the answer comes on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult r = new DrivingRouteResult();
        if (option == null || option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LatLng a = option.from.location, b = option.to.location;
            double d = DistanceUtil.getDistance(a, b);
            int n = Math.max(1, (int) Math.ceil(d / 100));
            List<LatLng> points = new ArrayList<>();
            for (int i = 0; i <= n; i++) {
                double t = (double) i / n;
                points.add(new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t));
            }
            List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
            steps.add(new DrivingRouteLine.DrivingStep(points));
            // Unlike the SDK, whose routes follow roads, this is one straight step; for d = 250 m,
            // n = 3, so 4 points about 83 m apart, and the duration is 250 / 11.11 = 22.5, rounded
            // to 23 s.
            r.lines = Collections.singletonList(new DrivingRouteLine(steps, (int) Math.round(d), (int) Math.round(d / (40 / 3.6))));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(r);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
