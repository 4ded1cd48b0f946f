// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: keeps the overlays, the status and the listeners, draws them with a Mercator projection.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfig;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    // ---- overlays
    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.create();
        o.map = this;
        overlays.add(o);
        view.invalidateMap();
        return o;
    }

    /** The overlays on the map, in drawing order (a copy). */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        view.invalidateMap();
    }

    void remove(Overlay o) {
        overlays.remove(o);
        o.map = null;
        view.invalidateMap();
    }

    void redraw() {
        view.invalidateMap();
    }

    void toTop(Overlay o) {
        if (overlays.remove(o)) overlays.add(o);
        view.invalidateMap();
    }

    // ---- status
    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        MapStatus old = status;
        status = update.apply(status, view.mapWidth(), view.mapHeight());
        view.invalidateMap();
        fireStatusChange(old, status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * The update applies at once and is reported with the developer-animation reason. The SDK
     * moves the map there through an animation instead.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** The area the view shows now. */
    public LatLngBounds getMapStatusLimit() {
        int w = view.mapWidth(), h = view.mapHeight();
        return new LatLngBounds(fromScreen(0, h, w, h), fromScreen(w, 0, w, h));
    }

    private void fireStatusChange(final MapStatus old, final MapStatus now, final int reason) {
        main.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusChangeListener;
                if (l == null) return;
                l.onMapStatusChangeStart(old);
                l.onMapStatusChangeStart(old, reason);
                l.onMapStatusChange(now);
                l.onMapStatusChangeFinish(now);
            }
        });
    }

    // ---- my location
    public void setMyLocationConfiguration(MyLocationConfiguration config) {
        locationConfig = config;
        view.invalidateMap();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidateMap();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidateMap();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The type is only stored, and draw paints the same plain background whatever it is. The SDK
     * shows different map tiles for each type.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /** Draws the map into a bitmap and hands it over on the main thread. */
    public void snapshot(final SnapshotReadyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(view.render());
            }
        });
    }

    // ---- listeners, and the events a tap (or a test) fires
    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusChangeListener = l;
    }

    /** Fires the marker click listener for this marker; false if none is set. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Fires the map click listener for this point. */
    public void clickMap(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    void tap(float x, float y) {
        int w = view.mapWidth(), h = view.mapHeight();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (o instanceof Marker && ((Marker) o).hit(this, view.getContext(), x, y, w, h) && clickMarker((Marker) o)) return;
        }
        clickMap(fromScreen(x, y, w, h));
    }

    void pan(float dx, float dy, boolean finished) {
        int w = view.mapWidth(), h = view.mapHeight();
        MapStatus old = status;
        status = new MapStatus(fromScreen(w / 2f + dx, h / 2f + dy, w, h), status.zoom);
        view.invalidateMap();
        if (finished) fireStatusChange(old, status, OnMapStatusChangeListener.REASON_GESTURE);
    }

    // ---- projection (Web Mercator, 256-pixel tiles)
    static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private double scale() {
        return 256 * Math.pow(2, status.zoom);
    }

    PointF toScreen(LatLng p, int w, int h) {
        double s = scale();
        return new PointF((float) ((worldX(p.longitude) - worldX(status.target.longitude)) * s + w / 2.0),
                (float) ((worldY(p.latitude) - worldY(status.target.latitude)) * s + h / 2.0));
    }

    LatLng fromScreen(float x, float y, int w, int h) {
        double s = scale();
        double wx = worldX(status.target.longitude) + (x - w / 2.0) / s;
        double wy = worldY(status.target.latitude) + (y - h / 2.0) / s;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, wx * 360 - 180);
    }

    /** The zoom at which the bounds fill most of a w x h view. */
    static float fitZoom(LatLngBounds b, int w, int h, float current) {
        double dx = Math.abs(worldX(b.northeast.longitude) - worldX(b.southwest.longitude));
        double dy = Math.abs(worldY(b.northeast.latitude) - worldY(b.southwest.latitude));
        if (dx == 0 && dy == 0) return current;
        double zx = dx == 0 ? 21 : Math.log(w * 0.8 / (256 * dx)) / Math.log(2);
        double zy = dy == 0 ? 21 : Math.log(h * 0.8 / (256 * dy)) / Math.log(2);
        return MapStatus.clampZoom((float) Math.min(zx, zy));
    }

    void draw(Canvas c, Context context, int w, int h) {
        c.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        for (Overlay o : new ArrayList<>(overlays)) o.draw(c, this, context, w, h);
        // Only the position dot or the custom icon is drawn. Accuracy, direction and the
        // configuration's location mode are ignored, while the SDK can draw an accuracy circle and
        // can follow the fix.
        if (myLocationEnabled && locationData != null) {
            PointF p = toScreen(new LatLng(locationData.latitude, locationData.longitude), w, h);
            Bitmap icon = locationConfig != null && locationConfig.customMarker != null ? locationConfig.customMarker.bitmap(context) : null;
            if (icon != null) {
                c.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                c.drawCircle(p.x, p.y, 14, paint);
                paint.setColor(Color.rgb(0x33, 0x85, 0xFF));
                c.drawCircle(p.x, p.y, 10, paint);
            }
        }
    }
}
