/*
 * Provides a nested, read-only holder for a city list: the reply holds a cities object, which
 * holds the list of city id and name pairs.
 */
package com.synovex.maplibrary.data;

import java.util.List;

/**
 * duoshu.city.list.get 的回答：get_cities_response.cities.city[]（同形的 selromex.logon.bean.CityResponse 没有这些取值方法）
 */
public class CityListBean {
    /**
     * No level has setters, so each getter returns whatever was placed in the field. Any level can
     * be null, so callers must check each step on the way to getCity.
     */
    private GetCitiesResponseBean get_cities_response;

    public GetCitiesResponseBean getGet_cities_response() {
        return get_cities_response;
    }

    public static class GetCitiesResponseBean {
        private CitiesBean cities;

        public CitiesBean getCities() {
            return cities;
        }

        public static class CitiesBean {
            private List<CityBean> city;

            public List<CityBean> getCity() {
                return city;
            }

            public static class CityBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
