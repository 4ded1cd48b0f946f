// Stand-in for the Baidu Map SDK (com.baidu.mapapi.utils), written from the app's callers: real point-to-line projection.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * The point of the polyline nearest to p: p is projected onto each segment in a local plane
     * (longitude scaled by cos(latitude)) and the closest projection wins. Null for an empty line.
     */
    public static LatLng getNearestPointFromLine(List<LatLng> line, LatLng p) {
        if (line == null || line.isEmpty() || p == null) return null;
        if (line.size() == 1) return line.get(0);
        double k = Math.cos(Math.toRadians(p.latitude));
        LatLng best = null;
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i + 1 < line.size(); i++) {
            LatLng a = line.get(i), b = line.get(i + 1);
            double ax = a.longitude * k, ay = a.latitude, bx = b.longitude * k, by = b.latitude;
            double px = p.longitude * k, py = p.latitude;
            double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
            LatLng q = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            double d = DistanceUtil.getDistance(p, q);
            if (d < bestD) {
                bestD = d;
                best = q;
            }
        }
        return best;
    }
}
