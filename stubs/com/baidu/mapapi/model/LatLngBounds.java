// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from the app's callers: a plain bounds value.
package com.baidu.mapapi.model;

/** The rectangle spanned by a south-west and a north-east corner. */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    public static class Builder {
        private double south = 90, west = 180, north = -90, east = -180;
        private boolean any;

        public Builder include(LatLng p) {
            if (p != null) {
                any = true;
                south = Math.min(south, p.latitude);
                north = Math.max(north, p.latitude);
                west = Math.min(west, p.longitude);
                east = Math.max(east, p.longitude);
            }
            return this;
        }

        /** Null when nothing was included. */
        public LatLngBounds build() {
            return any ? new LatLngBounds(new LatLng(south, west), new LatLng(north, east)) : null;
        }
    }
}
