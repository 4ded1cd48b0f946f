/*
 * Draws trip tracks, start and end markers, sign markers and the user's location dot on a Baidu
 * map, and moves the camera to fit a set of points. Most draw methods clear the map and handle an
 * empty list by drawing nothing. A one-point list gets only a start marker. Longer lists are split
 * at pause marks by the recursive Full* helpers into solid textured legs joined by dotted links,
 * then start and end markers are added. Markers made by addMaker carry an int id in a Bundle,
 * which the listener from setOnClickMarke gets back on click. That same listener's aErr is the
 * only outlet for the exceptions the methods catch. Most methods return at once when the map is
 * null.
 */
package com.synovex.maplibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bj.baselibrary.utils.GsonUtil;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.ImageAllMsgBean;
import com.synovex.maplibrary.data.TravelMsgBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one BaiduMap and draws onto it. showAll and showAll2 create a Handler on the calling
 * thread, so call them from a thread with a Looper, such as the main thread.
 */
public class MapUtils {
    /**
     * Target of every overlay and camera change; only the constructor assigns it. When it is null,
     * every method except setMapStatus(LatLng) returns before touching the map.
     */
    private BaiduMap mBaiduMap;
    private Context mContext;


    /**
     * A null map is accepted here; each method checks for it at call time instead.
     */
    public MapUtils(BaiduMap mBaiduMap, Context context) {
        this.mBaiduMap = mBaiduMap;
        this.mContext = context;

    }

    /**
     * 小蓝点
     */
    public void setMyLocationConfiguration(int markerType) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromAsset("map_icon.png");
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, bitmap);
            mBaiduMap.setMyLocationConfiguration(config);
            mBaiduMap.setMyLocationEnabled(true);
        } catch (Exception e) {
            // Failures are reported only when a listener was registered through setOnClickMarke;
            // otherwise they are dropped silently.
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }

    }

    /**
     *
     * @param direction 方向
     * @param latitude 纬度
     * @param longitude 经度
     */
    public void initMyLocationData(float direction, double latitude,
                                   double longitude) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            MyLocationData data = new MyLocationData.Builder().accuracy(0)
                    .direction(direction).latitude(latitude).longitude(longitude)
                    .build();
            mBaiduMap.setMyLocationData(data);
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }
        }

    }

    /**
     * 设置地图中心点
     * @param latLng 中心点
     * @param zoom  缩放级别
     */
    public void setMapStatus(LatLng latLng, int zoom) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * Recentres without changing zoom. This overload has no null check on the map, so a null map
     * throws inside the try and ends in aErr instead of returning quietly.
     */
    public void setMapStatus(LatLng latLng){
        try{
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }catch (Exception e){
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }

    }

    /**
     * 设置地图缩放级别
     * @param zoom 地图缩放级别
     */
    public void setMapStatus(float zoom) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build());
            mBaiduMap.setMapStatus(status);
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }

    /**
     * 画轨迹
     */
    public void line(List<LatLng> list, int lineWidth, int lineColor) {
        if (mBaiduMap == null) {
            return;
        }
        try {

            //先清除图层
            mBaiduMap.clear();
//        绘制当前选中轨迹到地图上
            if (list == null || list.size() == 0) {
                return;
            }
            // A single point cannot form a polyline, which needs at least two points, so only the
            // start marker is drawn and the method ends.
            if (list.size() == 1) {
                LatLng lcoationBean1 = list.get(0);
                LatLng latLng1 = new LatLng(lcoationBean1.latitude, lcoationBean1.longitude);
                BitmapDescriptor bitmap1 = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_map_qd);
                OverlayOptions option1 = new MarkerOptions()
                        .position(latLng1)
                        .icon(bitmap1);

                mBaiduMap.addOverlay(option1);
                return;
            }


            BitmapDescriptor mCustomTexture = BitmapDescriptorFactory.fromResource(lineColor);

            // One texture in the list and one index entry of 0, so the line is drawn with that
            // single texture.
            List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
            customTextureList.add(mCustomTexture);
            List<Integer> textureIndexList = new ArrayList<>();
            textureIndexList.add(0);
            OverlayOptions opt = new PolylineOptions().width(lineWidth)
                    .points(list).dottedLine(false).customTextureList(customTextureList).textureIndex(textureIndexList);
            Polyline polyline = (Polyline) mBaiduMap.addOverlay(opt);
            // The start marker is added after the line, at the first point, with the default
            // marker anchor. Unlike showMaker, no anchor is set here.
            LatLng lcoationBean = list.get(0);
            LatLng latLng = new LatLng(lcoationBean.latitude, lcoationBean.longitude);

            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_qd);
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
            mBaiduMap.addOverlay(option);

        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }

    /**
     * 画轨迹
     */
    public void lineAll(List<LatLng> list, int lineWidth, int lineColor) {
        if (mBaiduMap == null) {
            return;
        }
        try {

            //先清除图层
            mBaiduMap.clear();
//        绘制当前选中轨迹到地图上
            if (list == null || list.size() == 0) {
                return;
            }
            if (list.size() == 1) {
                LatLng lcoationBean1 = list.get(0);
                LatLng latLng1 = new LatLng(lcoationBean1.latitude, lcoationBean1.longitude);
                BitmapDescriptor bitmap1 = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_map_qd);
                OverlayOptions option1 = new MarkerOptions()
                        .position(latLng1)
                        .icon(bitmap1);

                mBaiduMap.addOverlay(option1);
                return;
            }


            BitmapDescriptor mCustomTexture = BitmapDescriptorFactory.fromResource(lineColor);

            List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
            customTextureList.add(mCustomTexture);
            List<Integer> textureIndexList = new ArrayList<>();
            textureIndexList.add(0);
            OverlayOptions opt = new PolylineOptions().width(lineWidth)
                    .points(list).dottedLine(false).customTextureList(customTextureList).textureIndex(textureIndexList);
            Polyline polyline = (Polyline) mBaiduMap.addOverlay(opt);

            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_qd);
            OverlayOptions option = new MarkerOptions()
                    .position( list.get(0))
                    .icon(bitmap);
            mBaiduMap.addOverlay(option);
            // The end marker goes on the last element; for a 5-point list that is index 4.
            BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_zd);
            OverlayOptions option2 = new MarkerOptions()
                    .position(list.get(list.size()-1))
                    .icon(bitmap2);
            mBaiduMap.addOverlay(option2);
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 画轨迹
     */
    public void lineAll(List<TravelMsgBean.TrajectoryPointSummaryBean> list, int lineWidth,boolean isMark,int lineColor,int selectId) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            // The start and end markers read from this copy, while FulllineAll gets the original
            // list. FulllineAll makes its own copy and does not change the caller's list.
            List<TravelMsgBean.TrajectoryPointSummaryBean> all = new ArrayList<>(list);
//        绘制当前选中轨迹到地图上
            //先清除图层
            mBaiduMap.clear();
            if (list == null || list.size() == 0) {
                return;
            }
            if (list.size() == 1) {
                showMaker(R.drawable.ic_map_qd,new LatLng(Double.valueOf(all.get(0).getLatitude()),Double.valueOf(all.get(0).getLongitude())));
                return;
            }
            // A lineColor other than 1 or 2 gives no solid legs, because FulllineAll only builds
            // options for those two values.
            FulllineAll( list,  lineWidth, lineColor);
            showMaker(R.drawable.ic_map_qd,new LatLng(Double.valueOf(all.get(0).getLatitude()),Double.valueOf(all.get(0).getLongitude())));
            showMaker(R.drawable.ic_map_zd,new LatLng(Double.valueOf(all.get(all.size()-1).getLatitude()),Double.valueOf(all.get(all.size()-1).getLongitude())));
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 画轨迹
     */
    public void lineAlls(List<TravelMsgBean.TrajectoryPointSummaryBean> list,
                         List<List<TravelMsgBean.TrajectoryPointSummaryBean>> lists,
                         int lineWidth,boolean isMark,int lineColor,int selectId) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            List<TravelMsgBean.TrajectoryPointSummaryBean> all = new ArrayList<>(list);
            List<LatLng> list1 = new ArrayList<>();
            //先清除图层
            mBaiduMap.clear();
//        绘制当前选中轨迹到地图上
            if (list == null || list.size() == 0) {
                return;
            }
            if (list.size() == 1) {
                showMaker(R.drawable.ic_map_qd,new LatLng(Double.valueOf(all.get(0).getLatitude()),Double.valueOf(all.get(0).getLongitude())));
                return;
            }
            // lists itself may be null; each inner list must not be, since its size is read.
            if(lists!=null) {
                for (int i = 0; i < lists.size(); i++) {
                        // Copies each inner list element by element into a fresh list before
                        // handing it to FulllineAlls.
                        List<TravelMsgBean.TrajectoryPointSummaryBean> list2 = new ArrayList<>();
                            for (int j = 0; j < lists.get(i).size(); j++) {
                                list2.add(lists.get(i).get(j));
                            }
                        FulllineAlls(list2, lineWidth, lineColor);

                }
            }
            FulllineAll( list,  lineWidth, lineColor);
            // Sign markers come from the main list only; the point whose TpID equals selectId gets
            // the selected icon.
            if (isMark){
                addlineDMakerAll(all,selectId);
            }
            showMaker(R.drawable.ic_map_qd,new LatLng(Double.valueOf(all.get(0).getLatitude()),Double.valueOf(all.get(0).getLongitude())));
            showMaker(R.drawable.ic_map_zd,new LatLng(Double.valueOf(all.get(all.size()-1).getLatitude()),Double.valueOf(all.get(all.size()-1).getLongitude())));
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 画轨迹
     */
    public void lineAll(List<TravelMsgBean.TrajectoryPointSummaryBean> list, int lineWidth, boolean isMark, int lineColor) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            List<TravelMsgBean.TrajectoryPointSummaryBean> all = new ArrayList<>(list);
//        绘制当前选中轨迹到地图上
            //先清除图层
            mBaiduMap.clear();
            if (list == null || list.size() == 0) {
                return;
            }
            if (list.size() == 1) {
                showMaker(R.drawable.ic_map_qd,new LatLng(Double.valueOf(all.get(0).getLatitude()),Double.valueOf(all.get(0).getLongitude())));
                return;
            }
            FulllineAll( list,  lineWidth, lineColor);
            showMaker(R.drawable.ic_map_qd,new LatLng(Double.valueOf(all.get(0).getLatitude()),Double.valueOf(all.get(0).getLongitude())));
            showMaker(R.drawable.ic_map_zd,new LatLng(Double.valueOf(all.get(all.size()-1).getLatitude()),Double.valueOf(all.get(all.size()-1).getLongitude())));
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 画轨迹
     */
    public void lineAllNo(List<TravelMsgBean.TrajectoryPointSummaryBean> list, int lineWidth, boolean isMark, int lineColor) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            List<TravelMsgBean.TrajectoryPointSummaryBean> all = new ArrayList<>(list);
//        绘制当前选中轨迹到地图上
            if (list == null || list.size() == 0) {
                return;
            }
            if (list.size() == 1) {
                showMaker(R.drawable.ic_map_qd,new LatLng(Double.valueOf(all.get(0).getLatitude()),Double.valueOf(all.get(0).getLongitude())));
                return;
            }
            FulllineAll( list,  lineWidth, lineColor);
            if (isMark){
                addlineDMakerAll(all);
            }
            showMaker(R.drawable.ic_map_qd,new LatLng(Double.valueOf(all.get(0).getLatitude()),Double.valueOf(all.get(0).getLongitude())));
            showMaker(R.drawable.ic_map_zd,new LatLng(Double.valueOf(all.get(all.size()-1).getLatitude()),Double.valueOf(all.get(all.size()-1).getLongitude())));
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 画打点点
     */
    private void addlineDMakerAll(List<TravelMsgBean.TrajectoryPointSummaryBean> list,int isSelect) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSigntype() == 1) {
                    if (list.get(i).getTpID()==isSelect){
                        addMaker(R.drawable.ic_yi_select2,new LatLng(Double.valueOf(list.get(i).getLatitude()),Double.valueOf(list.get(i).getLongitude())),list.get(i).getTpID());
                    }else {
                        addMaker(R.drawable.ic_yj1_details,new LatLng(Double.valueOf(list.get(i).getLatitude()),Double.valueOf(list.get(i).getLongitude())),list.get(i).getTpID());
                    }

                }
                if (list.get(i).getSigntype() == 2) {
                    if (list.get(i).getTpID()==isSelect){
                        addMaker(R.drawable.ic_yi_select,new LatLng(Double.valueOf(list.get(i).getLatitude()),Double.valueOf(list.get(i).getLongitude())),list.get(i).getTpID());
                    }else {
                        addMaker(R.drawable.ic_yj2_details,new LatLng(Double.valueOf(list.get(i).getLatitude()),Double.valueOf(list.get(i).getLongitude())),list.get(i).getTpID());
                    }

                }
            }
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }

    /**
     * 画打点点
     */
    public void addlineDMakerAlls(List<ImageAllMsgBean> list,int isSelect) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            Log.e("fb_imageBean",GsonUtil.GsonString(list)+"  "+isSelect);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAttachtype().equals("1")) {
                    // Integer.valueOf gives an Integer, and comparing it with the int isSelect
                    // unboxes it, so this compares values, not object identity.
                    if (Integer.valueOf(list.get(i).getTpID()) == isSelect) {
                        Log.e("fb_imageBean",isSelect+"");
                        addMaker(R.drawable.ic_yi_select2, new LatLng(Double.valueOf(list.get(i).getLatitude()), Double.valueOf(list.get(i).getLongitude())), Integer.parseInt(list.get(i).getTpID()));
                    } else {
                        addMaker(R.drawable.ic_yj1_details,new LatLng(Double.valueOf(list.get(i).getLatitude()),Double.valueOf(list.get(i).getLongitude())),Integer.parseInt(list.get(i).getTpID()));
                    }

                }
                if (list.get(i).getAttachtype().equals("2") ) {
                    if (Integer.valueOf(list.get(i).getTpID())==isSelect){
                        addMaker(R.drawable.ic_yi_select,new LatLng(Double.valueOf(list.get(i).getLatitude()),Double.valueOf(list.get(i).getLongitude())),Integer.parseInt(list.get(i).getTpID()));
                    }else {
                        addMaker(R.drawable.ic_yj2_details,new LatLng(Double.valueOf(list.get(i).getLatitude()),Double.valueOf(list.get(i).getLongitude())),Integer.parseInt(list.get(i).getTpID()));
                    }

                }
            }
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 画打点点
     */
    public void addlineDMakerAll(List<TravelMsgBean.TrajectoryPointSummaryBean> list) {
        if (mBaiduMap == null) {
            return;
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSigntype() == 1) {
                    addMaker(R.drawable.ic_yj1_details,new LatLng(Double.valueOf(list.get(i).getLatitude()),Double.valueOf(list.get(i).getLongitude())),list.get(i).getTpID());
                }
                if (list.get(i).getSigntype() == 2) {
                    addMaker(R.drawable.ic_yj2_details,new LatLng(Double.valueOf(list.get(i).getLatitude()),Double.valueOf(list.get(i).getLongitude())),list.get(i).getTpID());
                }
            }
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 轨迹
     */
    private void FulllineAll(List<TravelMsgBean.TrajectoryPointSummaryBean> list, int lineWidth,int lineColor){
        if (mBaiduMap == null) {
            return;
        }
        try {

            // Works on a copy, because points that have been drawn are removed from it as the walk
            // moves on.
            List<TravelMsgBean.TrajectoryPointSummaryBean> all = new ArrayList<>(list);

            List<LatLng> list1 = new ArrayList<>();
            // Each non-pause point is added and removed. The first pause point is added but the
            // loop breaks before removing it, so it stays at the head of all and is the start of
            // the dotted link below. When no point is paused, all ends up empty.
            for (Iterator<TravelMsgBean.TrajectoryPointSummaryBean> iterator = all.iterator(); iterator.hasNext();) {
                TravelMsgBean.TrajectoryPointSummaryBean new_Item = iterator.next();
                if (new_Item.getPausemark() == 1) {
                    list1.add(new LatLng(Double.valueOf(new_Item.getLatitude()),Double.valueOf(new_Item.getLongitude())));
                    break;
                } else {
                    list1.add(new LatLng(Double.valueOf(new_Item.getLatitude()),Double.valueOf(new_Item.getLongitude())));
                    iterator.remove();
                }
            }
            // A solid leg needs at least two points. A pause point that is first in the list gives
            // a one-point list1 and only a dotted link. lineColor 1 and 2 choose between two
            // textures.
            if (list1.size() > 1) {
                if (lineColor==1) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icmap_line_color);

                    List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
                    customTextureList.add(bitmap);
                    List<Integer> textureIndexList = new ArrayList<>();
                    textureIndexList.add(0);

                    OverlayOptions option = new PolylineOptions().width(lineWidth)
                            .points(list1).dottedLine(false)
                            .customTextureList(customTextureList)
                            .textureIndex(textureIndexList);
                    Polyline polyline = (Polyline) mBaiduMap.addOverlay(option);
                }
                if (lineColor==2) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icmap_line_color2);

                    List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
                    customTextureList.add(bitmap);
                    List<Integer> textureIndexList = new ArrayList<>();
                    textureIndexList.add(0);

                    OverlayOptions option = new PolylineOptions().width(lineWidth)
                            .points(list1).dottedLine(false)
                            .customTextureList(customTextureList)
                            .textureIndex(textureIndexList);
                    Polyline polyline = (Polyline) mBaiduMap.addOverlay(option);
                }

            }
            // The head can only be a pause point if the loop broke on it. The dotted link goes
            // from the pause point to the next point and is one unit narrower than the solid line,
            // with a fixed colour string per lineColor.
            if (all.size() > 1 ) {
                if (all.get(0).getPausemark() == 1) {
                    LatLng point1 = new LatLng(Double.valueOf(all.get(0).getLatitude()), Double.valueOf(all.get(0).getLongitude()));
                    LatLng point2 = new LatLng(Double.valueOf(all.get(1).getLatitude()), Double.valueOf(all.get(1).getLongitude()));
                    List<LatLng> p = new ArrayList<>();
                    p.add(point1);
                    p.add(point2);
                    if (p.size() > 1) {
                        OverlayOptions option1 = null;
                        if (lineColor == 1) {
                            option1 = new PolylineOptions().width(lineWidth - 1).color(Color.parseColor("#FA5200")).points(p);
                        }
                        if (lineColor == 2) {
                            option1 = new PolylineOptions().width(lineWidth - 1).color(Color.parseColor("#006CFF")).points(p);
                        }
                        Polyline polyline2 = (Polyline) mBaiduMap.addOverlay(option1);
                        polyline2.setDottedLine(true);
                    }
                    // Removing the pause point makes the next pass start at the point after the
                    // pause, which is also where the dotted link ended.
                    all.remove(0);
                }
            }
            // Recursion continues while at least two points remain to form a further leg or
            // join; otherwise the walk ends. Each pass removes
            // at least one point, so the depth grows with the number of pauses and points.
            if (all.size() > 1){
                FulllineAll(all,lineWidth,lineColor);
            }
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 轨迹
     */
    private void FulllineAlls(List<TravelMsgBean.TrajectoryPointSummaryBean> list, int lineWidth,int lineColor){
        if (mBaiduMap == null) {
            return;
        }
        try {

            List<TravelMsgBean.TrajectoryPointSummaryBean> all = new ArrayList<>(list);

            List<LatLng> list1 = new ArrayList<>();
            for (Iterator<TravelMsgBean.TrajectoryPointSummaryBean> iterator = all.iterator(); iterator.hasNext();) {
                TravelMsgBean.TrajectoryPointSummaryBean new_Item = iterator.next();
                if (new_Item.getPausemark() == 1) {
                    list1.add(new LatLng(Double.valueOf(new_Item.getLatitude()),Double.valueOf(new_Item.getLongitude())));
                    break;
                } else {
                    list1.add(new LatLng(Double.valueOf(new_Item.getLatitude()),Double.valueOf(new_Item.getLongitude())));
                    iterator.remove();
                }
            }
            if (list1.size() > 1) {
                if (lineColor==1) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icmap_line_color3);

                    List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
                    customTextureList.add(bitmap);
                    List<Integer> textureIndexList = new ArrayList<>();
                    textureIndexList.add(0);

                    OverlayOptions option = new PolylineOptions().width(lineWidth).points(list1).dottedLine(false).customTextureList(customTextureList).textureIndex(textureIndexList);
                    Polyline polyline = (Polyline) mBaiduMap.addOverlay(option);
                }
                if (lineColor==2) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icmap_line_color2);

                    List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
                    customTextureList.add(bitmap);
                    List<Integer> textureIndexList = new ArrayList<>();
                    textureIndexList.add(0);

                    OverlayOptions option = new PolylineOptions().width(lineWidth)
                            .points(list1).dottedLine(false)
                            .customTextureList(customTextureList)
                            .textureIndex(textureIndexList);
                    Polyline polyline = (Polyline) mBaiduMap.addOverlay(option);
                }

            }
            if (all.size() > 1 ) {
                if (all.get(0).getPausemark() == 1) {
                    LatLng point1 = new LatLng(Double.valueOf(all.get(0).getLatitude()), Double.valueOf(all.get(0).getLongitude()));
                    LatLng point2 = new LatLng(Double.valueOf(all.get(1).getLatitude()), Double.valueOf(all.get(1).getLongitude()));
                    List<LatLng> p = new ArrayList<>();
                    p.add(point1);
                    p.add(point2);
                    if (p.size() > 1) {
                        OverlayOptions option1 = null;
                        if (lineColor == 1) {
                            option1 = new PolylineOptions().width(lineWidth - 1).color(Color.parseColor("#FA5200")).points(p);
                        }
                        if (lineColor == 2) {
                            option1 = new PolylineOptions().width(lineWidth - 1).color(Color.parseColor("#006CFF")).points(p);
                        }
                        Polyline polyline2 = (Polyline) mBaiduMap.addOverlay(option1);
                        polyline2.setDottedLine(true);
                    }
                    all.remove(0);
                }
            }
            if (all.size() > 1){
                Log.e("fb_httplisy",list1.size()+"   "+all.size());
                FulllineAlls(all,lineWidth,lineColor);
            }
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }

    /**
     * 轨迹
     */
    private void FulllineAllss(List<TravelMsgBean.TrajectoryPointSummaryBean> list, int lineWidth,int lineColor){
        if (mBaiduMap == null) {
            return;
        }
        try {

            List<TravelMsgBean.TrajectoryPointSummaryBean> all = new ArrayList<>(list);

            List<LatLng> list1 = new ArrayList<>();
            for (Iterator<TravelMsgBean.TrajectoryPointSummaryBean> iterator = all.iterator(); iterator.hasNext();) {
                TravelMsgBean.TrajectoryPointSummaryBean new_Item = iterator.next();
                if (new_Item.getPausemark() == 1) {
                    list1.add(new LatLng(Double.valueOf(new_Item.getLatitude()),Double.valueOf(new_Item.getLongitude())));
                    break;
                } else {
                    list1.add(new LatLng(Double.valueOf(new_Item.getLatitude()),Double.valueOf(new_Item.getLongitude())));
                    iterator.remove();
                    Log.e("fb_lk",GsonUtil.GsonString(list1.get(list1.size()-1)));
                }
            }
            if (list1.size() > 1) {
                if (lineColor==1) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icmap_line_color2);

                    List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
                    customTextureList.add(bitmap);
                    List<Integer> textureIndexList = new ArrayList<>();
                    textureIndexList.add(0);

                    OverlayOptions option = new PolylineOptions().width(lineWidth)
                            .points(list1).dottedLine(false)
                            .customTextureList(customTextureList)
                            .textureIndex(textureIndexList);
                    Polyline polyline = (Polyline) mBaiduMap.addOverlay(option);
                }
                if (lineColor==2) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icmap_line_color2);

                    List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
                    customTextureList.add(bitmap);
                    List<Integer> textureIndexList = new ArrayList<>();
                    textureIndexList.add(0);

                    OverlayOptions option = new PolylineOptions().width(lineWidth)
                            .points(list1).dottedLine(false)
                            .customTextureList(customTextureList)
                            .textureIndex(textureIndexList);
                    Polyline polyline = (Polyline) mBaiduMap.addOverlay(option);
                }

            }
            if (all.size() > 1 ) {
                if (all.get(0).getPausemark() == 1) {
                    LatLng point1 = new LatLng(Double.valueOf(all.get(0).getLatitude()), Double.valueOf(all.get(0).getLongitude()));
                    LatLng point2 = new LatLng(Double.valueOf(all.get(1).getLatitude()), Double.valueOf(all.get(1).getLongitude()));
                    List<LatLng> p = new ArrayList<>();
                    p.add(point1);
                    p.add(point2);
                    if (p.size() > 1) {
                        OverlayOptions option1 = null;
                        if (lineColor == 1) {
                            option1 = new PolylineOptions().width(lineWidth - 1).color(Color.parseColor("#FA5200")).points(p);
                        }
                        if (lineColor == 2) {
                            option1 = new PolylineOptions().width(lineWidth - 1).color(Color.parseColor("#006CFF")).points(p);
                        }
                        Polyline polyline2 = (Polyline) mBaiduMap.addOverlay(option1);
                        polyline2.setDottedLine(true);
                    }
                    all.remove(0);
                }
            }
            // Recurses while the drawn leg and the remaining points differ in count. For
            // A,B,C(pause),D,E the first pass gives 3 and 2, so it recurses. The next pass gives 2
            // and 0, so it recurses once more with an empty list. That last pass gives 0 and 0 and
            // stops.
            if (list1.size() != all.size()){
                Log.e("fb_httplisy",list1.size()+"   "+all.size());
                FulllineAllss(all,lineWidth,lineColor);
            }
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }

    /**
     * 显示maker
     */
    private void showMaker(int MakerType, LatLng latLng){
        if (mBaiduMap == null) {
            return;
        }
        try {
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(MakerType);
            OverlayOptions option = new MarkerOptions()
                    .position(latLng).anchor(0.5f,0.9f)
                    .icon(bitmap);
            mBaiduMap.addOverlay(option);
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }

    }

    /**
     * 显示全部点
     */
    public void showAll(List<LatLng> list){
        if (mBaiduMap == null) {
            return;
        }
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i =0 ;i<list.size();i++){

                builder.include(list.get(i));
            }
            //包括进整个轨迹的最大边界
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            //移动地图使其显示区域显示整个轨迹
            mBaiduMap.setMapStatus(u);
            // The posted task runs on the calling thread's Looper after the fit update has been
            // sent, and it reads the zoom the map reports at that time. Exceptions in run are
            // outside the try block above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the status is checked here. The map field was non-null at method entry
                    // and is not reassigned anywhere in this class.
                    if (mBaiduMap.getMapStatus()!=null) {
                        Float a = mBaiduMap.getMapStatus().zoom;
                        setMapStatus(a -0.4f);
                    }
                }
            },50);

        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 显示全部点
     */
    public void showAll2(List<LatLng> list){
        if (mBaiduMap == null) {
            return;
        }
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i =0 ;i<list.size();i++){

                builder.include(list.get(i));
            }
            //包括进整个轨迹的最大边界
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            //移动地图使其显示区域显示整个轨迹
            mBaiduMap.setMapStatus(u);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBaiduMap!=null&&mBaiduMap.getMapStatus()!=null) {
                        Float a = mBaiduMap.getMapStatus().zoom;
                        setMapStatus(a - 0.1f);
                    }

                }
            },50);

        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }

    /**
     * 画轨迹
     */
    public void lineD(List<AddBean.CoordinatesBean> list, int lineWidth, int lineColor, int isSelect){
        if (mBaiduMap == null) {
            return;
        }
        try {

            List<AddBean.CoordinatesBean> all = new ArrayList<>(list);
//        绘制当前选中轨迹到地图上
            //先清除图层
            mBaiduMap.clear();
            if (list == null || list.size() == 0) {
                return;
            }
            if (list.size() == 1) {
                showMaker(R.drawable.ic_map_qd,new LatLng(Double.valueOf(list.get(0).getLatitude()),Double.valueOf(list.get(0).getLongitude())));
                return;
            }
            LatLng lcoationBean = new LatLng(Double.valueOf(all.get(0).getLatitude()),Double.valueOf(all.get(0).getLongitude()));
            Fullline( list,  lineWidth, lineColor);
            showMaker(R.drawable.ic_map_qd,lcoationBean);
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }
    /**
     * 筛选打点点并输出日志
     */
    public void addlineDMaker(List<AddBean.CoordinatesBean> list, int isselect) {
        Log.e("fb_isselect",isselect+"");
        if (mBaiduMap == null) {
            return;
        }
        try {
            List<AddBean.CoordinatesBean> imageBeans = new ArrayList<>();
            imageBeans.clear();
            for (int i =0 ;i<list.size();i++){
                if (list.get(i).getSingtype()!=null&&list.get(i).getSingtype().equals("1")){
                    imageBeans.add(list.get(i));
                }
                if (list.get(i).getSingtype()!=null&&list.get(i).getSingtype().equals("2")){
                    imageBeans.add(list.get(i));
                }
            }
            Log.e("fb_sizesssssss",GsonUtil.GsonString(imageBeans));
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }


    /**
     * 轨迹
     */
    private void Fullline(List<AddBean.CoordinatesBean> list, int lineWidth,int lineColor){
        if (mBaiduMap == null) {
            return;
        }
        try {

            List<AddBean.CoordinatesBean> all = new ArrayList<>(list);

            List<LatLng> list1 = new ArrayList<>();
            for (Iterator<AddBean.CoordinatesBean> iterator = all.iterator(); iterator.hasNext();) {
                AddBean.CoordinatesBean new_Item = iterator.next();
                if (new_Item.getPausemark().equals("1")) {
                    list1.add(new LatLng(Double.valueOf(new_Item.getLatitude()),Double.valueOf(new_Item.getLongitude())));
                    break;
                } else {
                    list1.add(new LatLng(Double.valueOf(new_Item.getLatitude()),Double.valueOf(new_Item.getLongitude())));
                    iterator.remove();
                }
            }
            if (list1.size() > 1) {
                if (lineColor==1) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icmap_line_color);

                    List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
                    customTextureList.add(bitmap);
                    List<Integer> textureIndexList = new ArrayList<>();
                    textureIndexList.add(0);

                    OverlayOptions option = new PolylineOptions().width(lineWidth)
                            .points(list1).dottedLine(false)
                            .customTextureList(customTextureList)
                            .textureIndex(textureIndexList);
                    Polyline polyline = (Polyline) mBaiduMap.addOverlay(option);
                }
                if (lineColor==2) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icmap_line_color2);

                    List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
                    customTextureList.add(bitmap);
                    List<Integer> textureIndexList = new ArrayList<>();
                    textureIndexList.add(0);

                    OverlayOptions option = new PolylineOptions().width(lineWidth)
                            .points(list1).dottedLine(false)
                            .customTextureList(customTextureList)
                            .textureIndex(textureIndexList);
                    Polyline polyline = (Polyline) mBaiduMap.addOverlay(option);
                }

            }
            if (all.size() > 1 ) {
                // Only a head that equals "1" gets a dotted link to the next point; the pause
                // point is then removed, as in FulllineAll.
                if (all.get(0).getPausemark().equals("1")) {
                    LatLng point1 = new LatLng(Double.valueOf(all.get(0).getLatitude()), Double.valueOf(all.get(0).getLongitude()));
                    LatLng point2 = new LatLng(Double.valueOf(all.get(1).getLatitude()), Double.valueOf(all.get(1).getLongitude()));
                    List<LatLng> p = new ArrayList<>();
                    p.add(point1);
                    p.add(point2);
                    if (p.size() > 1) {
                        OverlayOptions option1 = null;
                        if (lineColor == 1) {
                            option1 = new PolylineOptions().width(lineWidth - 1).color(Color.parseColor("#FA5200")).points(p);
                        }
                        if (lineColor == 2) {
                            option1 = new PolylineOptions().width(lineWidth - 1).color(Color.parseColor("#006CFF")).points(p);
                        }
                        Polyline polyline2 = (Polyline) mBaiduMap.addOverlay(option1);
                        polyline2.setDottedLine(true);
                    }
                    all.remove(0);
                }
            }
            // Goes on while a leg is left to draw (two points or more).
            if (all.size() > 1){
                Fullline(all,lineWidth,lineColor);
            }
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }

    /**
     * 显示maker
     */
    private void addMaker(int MakerType, LatLng latLng,int mark){
        if (mBaiduMap == null) {
            return;
        }
        try {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(MakerType);
            OverlayOptions option = new MarkerOptions().position(latLng).anchor(0.5f,0.5f).icon(bitmap);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putInt("mark",mark);
            // The click listener from setOnClickMarke reads this Bundle key to tell markers apart.
            marker.setExtraInfo(bundle);
            marker.setToTop();
        } catch (Exception e) {
            if (mClickMarke != null) {
                mClickMarke.aErr();
            }

        }
    }


    /**
     * Serves two roles: it receives marker clicks, and every catch block calls its aErr. It stays
     * null until setOnClickMarke succeeds.
     */
    private OnClickMarke mClickMarke;

    /**
     * With a null map nothing is stored, so neither clicks nor aErr are ever delivered. Otherwise
     * the listener is stored and a marker click listener is registered on the map.
     */
    public void setOnClickMarke(OnClickMarke mClickMarke) {
        if (mBaiduMap == null) {
            return;
        }else {
            this.mClickMarke = mClickMarke;
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    Bundle bundle = marker.getExtraInfo();
                    // Markers without extra info, such as those from showMaker and line, report
                    // -1.
                    int mark = -1;
                    if (bundle != null) {
                        mark = bundle.getInt("mark");
                    }
                    // Inside this method the parameter hides the field, so clicks go to the
                    // listener passed in this call.
                    mClickMarke.onClickMarke(mark);
                    return false;
                }
            });
        }

    }


    /**
     * Callback for marker clicks, which pass the id stored by addMaker or -1. aErr is called with
     * no details whenever a drawing or camera method catches an exception.
     */
    public interface OnClickMarke {
        void onClickMarke(int i);
        void aErr();

    }

}
