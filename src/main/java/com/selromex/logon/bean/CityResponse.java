/*
 * Maps a city list reply: cities.city holds one entry per city with its id, name and child count,
 * and total_item carries the total as text.
 */
package com.selromex.logon.bean;

import java.util.List;

public class CityResponse {

    /**
     * cities : {"city":[{"id":10000,"name":"北京市","next_level_count":18,"parent_id":"","sort":"","state":1}]}
     * total_item : 31
     */

    public CitiesBean cities;
    public String total_item;

    /**
     * CitiesBean and CityBean are inner classes, not static, so building one in code needs an
     * enclosing instance, e.g. response.new CitiesBean().
     */
    public class CitiesBean {
        /**
         * id : 10000
         * name : 北京市
         * next_level_count : 18
         * parent_id :
         * sort :
         * state : 1
         */

        public List<CityBean> city;

        public class CityBean {
            public int id;
            public String name;
            public int next_level_count;
            public String parent_id;
            public String sort;
            public int state;
        }
    }
}
