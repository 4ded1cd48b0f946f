/*
 * City picker that copies each location part reported by the base list screen into static fields
 * of CityBean. click drills down one level at a time: at type 0 it records a province or city and
 * opens another CityActivity with the chosen id. Deeper down it records the area, which posts "-1"
 * tagged "CityActivity"; the subscriber at the bottom answers that by finishing. A
 * "LocationSelection" event carrying a Baidu PoiInfo fills every field at once.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;
import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;
import com.synovex.alocus.bean.CityBean;
import com.synovex.maplibrary.data.CityListBean;
import com.synovex.maplibrary.ui.CityListActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 城市选择页面
 */
public class CityActivity extends CityListActivity {

    @Override
    protected void province(String province) {
        CityBean.province = province;
    }

    @Override
    protected void city(String city) {
        CityBean.city = city;
    }

    /**
     * Within this class it is called only from LocationSelection.
     */
    protected void name(String name) {


        CityBean.name = name;
    }
    protected void address(String name) {


        CityBean.address = name;
    }
    @Override
    protected void area(String area) {
        CityBean.area = area;
        // Posted after the area is stored, so each CityActivity receiving it can close the picker
        // chain.
        EventBus.getDefault().post("-1","CityActivity");
    }
    @Override
    protected void latitude(Double latitude) {
        CityBean.latitude = latitude;
    }
    @Override
    protected void longitude(Double longitude) {
        CityBean.longitude = longitude;
    }

    @Override
    protected void click(CityListBean.GetCitiesResponseBean.CitiesBean.CityBean bean) {

        if (type == 0) {
            Bundle mBundle = new Bundle();
            mBundle.putString("id", bean.getId() + "");
            // Names containing one of these four municipalities count as both province and city
            // and pass type 1. For example, "上海市" sets both fields to "上海市".
            if (bean.getName().contains("北京") || bean.getName().contains("上海") ||
                    bean.getName().contains("天津") || bean.getName().contains("重庆")) {
                mBundle.putInt("type", 1);
                province(bean.getName());
                city(bean.getName());
            } else {
                // When id_2 is "0", the pick is stored as a province and the next screen gets type
                // 0. Otherwise it is stored as a city with type 1.
                if (id_2.equals("0")) {
                    province(bean.getName());
                    mBundle.putInt("type", 0);
                } else {
                    city(bean.getName());
                    mBundle.putInt("type", 1);
                }
            }
            jumpTo(CityActivity.class, mBundle);
        } else {
            area(bean.getName());
        }
    }

    @Subscriber(tag = "LocationSelection")
    private void LocationSelection(PoiInfo poiInfo) {
        // poiInfo.city fills both province and city. area is called before the coordinates,
        // address and name are stored, so its close event is posted before those fields are
        // updated.
        province(poiInfo.city);
        city(poiInfo.city);
        area(poiInfo.area);
        latitude(poiInfo.location.latitude);
        address(poiInfo.address);
        name(poiInfo.name);
        Log.e("longitude",poiInfo.location.latitude+"         "+poiInfo.location.longitude);
        longitude(poiInfo.location.longitude);
    }
    @Subscriber(tag = "CityActivity")
    public void CityActivity(String info) {
        // Only "-1", the value area posts, finishes the screen.
        if (info.equals("-1")) {
            finish();
        }
    }
}
