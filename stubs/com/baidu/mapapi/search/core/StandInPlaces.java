// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search), written from the app's callers: the small place list that the stand-in geocoder and searches answer from (not an SDK class).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {
    public static final class Place {
        public final String name, address, province, city, district, street;
        public final LatLng location;

        public Place(String name, String address, String province, String city, String district, String street, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.location = new LatLng(lat, lng);
        }

        public PoiInfo toPoiInfo() {
            PoiInfo p = new PoiInfo();
            p.name = name;
            p.address = address;
            p.province = province;
            p.city = city;
            p.area = district;
            p.location = location;
            return p;
        }
    }

    /** The places (Baidu BD-09 coordinates). A test may add its own. */
    public static final List<Place> PLACES = new ArrayList<>(java.util.Arrays.asList(
            new Place("天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", "东长安街", 39.9153, 116.4039),
            new Place("故宫博物院", "北京市东城区景山前街4号", "北京市", "北京市", "东城区", "景山前街", 39.9242, 116.4035),
            new Place("王府井步行街", "北京市东城区王府井大街", "北京市", "北京市", "东城区", "王府井大街", 39.9200, 116.4170),
            new Place("北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "北京市", "东城区", "毛家湾胡同", 39.9094, 116.4335),
            new Place("国家体育场", "北京市朝阳区国家体育场南路1号", "北京市", "北京市", "朝阳区", "国家体育场南路", 39.9993, 116.4035),
            new Place("颐和园", "北京市海淀区新建宫门路19号", "北京市", "北京市", "海淀区", "新建宫门路", 40.0055, 116.2818),
            new Place("外滩", "上海市黄浦区中山东一路", "上海市", "上海市", "黄浦区", "中山东一路", 31.2457, 121.4970),
            new Place("西湖", "浙江省杭州市西湖区龙井路1号", "浙江省", "杭州市", "西湖区", "龙井路", 30.2650, 120.1560),
            new Place("宽窄巷子", "四川省成都市青羊区长顺上街127号", "四川省", "成都市", "青羊区", "长顺上街", 30.6750, 104.0620),
            new Place("广州塔", "广东省广州市海珠区阅江西路222号", "广东省", "广州市", "海珠区", "阅江西路", 23.1120, 113.3310)));

    private StandInPlaces() {
    }

    /** All places, nearest to p first. */
    public static List<Place> byDistance(final LatLng p) {
        List<Place> list = new ArrayList<>(PLACES);
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(p, a.location), DistanceUtil.getDistance(p, b.location));
            }
        });
        return list;
    }

    /** Places whose name or address holds the keyword, those in the given city first. */
    public static List<Place> match(String keyword, String city) {
        List<Place> inCity = new ArrayList<>(), others = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return inCity;
        String k = keyword.trim().toLowerCase();
        for (Place p : PLACES) {
            if (!p.name.toLowerCase().contains(k) && !p.address.toLowerCase().contains(k)) continue;
            if (city != null && !city.isEmpty() && (p.city.contains(city) || city.contains(p.city.replace("市", "")))) inCity.add(p);
            else others.add(p);
        }
        inCity.addAll(others);
        return inCity;
    }
}
