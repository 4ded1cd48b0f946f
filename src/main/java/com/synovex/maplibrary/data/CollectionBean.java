/*
 * Models a collection-list response as nested beans. The outer CollectionBean holds one
 * GetCollectionListResponseBean, which holds a total count, a request id and a CollectionListBean
 * wrapping a list of CollectionListSummaryBean entries. Each entry carries ids, a type string, a
 * creation time, an owner and a deletion flag, plus a TrajectorymodelBean with start and end
 * places, times, distance, speed and a name. The classes only store and return values and never
 * validate, convert or derive anything, so code walking from the outer bean to a trajectory record
 * must check each level for null.
 */
package com.synovex.maplibrary.data;

import java.util.List;

/**
 * Top-level wrapper; its only field is null until set, so callers reach the list through
 * getGet_collection_list_response() and must handle a null result.
 */
public class CollectionBean {

    private GetCollectionListResponseBean get_collection_list_response;


    public GetCollectionListResponseBean getGet_collection_list_response() {
        return get_collection_list_response;
    }

    public void setGet_collection_list_response(GetCollectionListResponseBean get_collection_list_response) {
        this.get_collection_list_response = get_collection_list_response;
    }

    public static class GetCollectionListResponseBean {

        /**
         * Reference fields here stay null unless set; total_item defaults to 0.
         */
        private CollectionListBean collection_list;
        /**
         * Nothing here ties total_item to the number of entries in collection_list_summary; each
         * is set on its own.
         */
        private int total_item;
        private String request_id;


        public CollectionListBean getCollection_list() {
            return collection_list;
        }

        public void setCollection_list(CollectionListBean collection_list) {
            this.collection_list = collection_list;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        /**
         * request_id is returned as stored, null if none was set.
         */
        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Extra level that only wraps the entry list; if the list is never set,
         * collection_list_summary stays null rather than empty.
         */
        public static class CollectionListBean {
            private List<CollectionListSummaryBean> collection_list_summary;

            /**
             * Returns the stored list itself, so changes a caller makes to it are seen by this
             * bean.
             */
            public List<CollectionListSummaryBean> getCollection_list_summary() {
                return collection_list_summary;
            }

            /**
             * Keeps the caller's list reference; later edits to that list show through
             * getCollection_list_summary().
             */
            public void setCollection_list_summary(List<CollectionListSummaryBean> collection_list_summary) {
                this.collection_list_summary = collection_list_summary;
            }

            /**
             * One collection entry; trajectorymodel is a nested object and stays null when not
             * set, even if the ids are filled.
             */
            public static class CollectionListSummaryBean {

                private TrajectorymodelBean trajectorymodel;
                /**
                 * colid and objectid are ints that read 0 when unset, so 0 can't be told apart
                 * from a missing value.
                 */
                private int colid;
                private int objectid;
                /**
                 * objecttype is free text; this bean does not check it against whether
                 * trajectorymodel is present.
                 */
                private String objecttype;
                /**
                 * createtime is kept as a String and never parsed here.
                 */
                private String createtime;
                /**
                 * userid is a String in this class but an int in TrajectorymodelBean, so comparing
                 * the two needs a conversion.
                 */
                private String userid;
                /**
                 * isdelete is an int flag read as 0 when unset; the bean gives no meaning to any
                 * value.
                 */
                private int isdelete;


                /**
                 * Returns the nested record directly, so callers edit it in place; null when no
                 * record was set.
                 */
                public TrajectorymodelBean getTrajectorymodel() {
                    return trajectorymodel;
                }

                public void setTrajectorymodel(TrajectorymodelBean trajectorymodel) {
                    this.trajectorymodel = trajectorymodel;
                }

                public int getColid() {
                    return colid;
                }

                public void setColid(int colid) {
                    this.colid = colid;
                }

                public int getObjectid() {
                    return objectid;
                }

                public void setObjectid(int objectid) {
                    this.objectid = objectid;
                }

                public String getObjecttype() {
                    return objecttype;
                }

                public void setObjecttype(String objecttype) {
                    this.objecttype = objecttype;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public int getIsdelete() {
                    return isdelete;
                }

                public void setIsdelete(int isdelete) {
                    this.isdelete = isdelete;
                }

               /**
                * Record of a trajectory's endpoints, times and measures; every numeric field
                * defaults to zero and every String to null until its setter runs.
                */
               public static class TrajectorymodelBean {

                   /**
                    * tjID and relationtjid are ints, while startmapid and endmapid are longs, so
                    * only the map ids hold values beyond the int range.
                    */
                   private int tjID;

                    /**
                     * trajectorytype and islnternational are plain ints with no range check; any
                     * value a setter receives is kept.
                     */
                    private int trajectorytype;
                    private int islnternational;
                    private int userid;
                    /**
                     * starttime and endtime are ints, so a value above 2147483647 cannot be stored
                     * in them; usetime is separate text and is not computed from the two.
                     */
                    private int starttime;
                    /**
                     * The start location is split into a point string plus country, province,
                     * city, area, address and remark fields, each set separately; none is built
                     * from the others.
                     */
                    private String startpoint;
                    private String startcountry;
                    private String startprovince;
                    private String startcity;
                    private String startarea;
                    private String startaddress;
                    private String startpointremark;
                    private int endtime;
                    /**
                     * The end fields mirror the start fields one for one.
                     */
                    private String endpoint;
                    private String endcountry;
                    private String endprovince;
                    private String endcity;
                    private String endarea;
                    private String endaddress;
                    private String endpointremark;
                    private String createtime;
                    /**
                     * distance and speed are doubles stored as given, with no unit conversion or
                     * rounding; both read 0.0 when unset.
                     */
                    private double distance;
                    private double speed;
                    /**
                     * usetime is text, so it is not summed or compared numerically here.
                     */
                    private String usetime;
                    private String trajectoryname,trajectorydescribe;//标题、和描述

                    private int relationtjid;
                    private long startmapid,endmapid;

                     public int getTjID() {
                         return tjID;
                     }

                     public void setTjID(int tjID) {
                         this.tjID = tjID;
                     }

                     public int getTrajectorytype() {
                        return trajectorytype;
                    }

                    public void setTrajectorytype(int trajectorytype) {
                        this.trajectorytype = trajectorytype;
                    }

                    public int getIslnternational() {
                        return islnternational;
                    }

                    public void setIslnternational(int islnternational) {
                        this.islnternational = islnternational;
                    }

                    /**
                     * This getter returns an int, unlike CollectionListSummaryBean.getUserid(),
                     * which returns a String.
                     */
                    public int getUserid() {
                        return userid;
                    }

                    public void setUserid(int userid) {
                        this.userid = userid;
                    }

                    public int getStarttime() {
                        return starttime;
                    }

                    public void setStarttime(int starttime) {
                        this.starttime = starttime;
                    }

                    public String getStartpoint() {
                        return startpoint;
                    }

                    public void setStartpoint(String startpoint) {
                        this.startpoint = startpoint;
                    }

                    public String getStartcountry() {
                        return startcountry;
                    }

                    public void setStartcountry(String startcountry) {
                        this.startcountry = startcountry;
                    }

                    public String getStartprovince() {
                        return startprovince;
                    }

                    public void setStartprovince(String startprovince) {
                        this.startprovince = startprovince;
                    }

                    public String getStartcity() {
                        return startcity;
                    }

                    public void setStartcity(String startcity) {
                        this.startcity = startcity;
                    }

                    public String getStartarea() {
                        return startarea;
                    }

                    public void setStartarea(String startarea) {
                        this.startarea = startarea;
                    }

                    public String getStartaddress() {
                        return startaddress;
                    }

                    public void setStartaddress(String startaddress) {
                        this.startaddress = startaddress;
                    }

                    public String getStartpointremark() {
                        return startpointremark;
                    }

                    public void setStartpointremark(String startpointremark) {
                        this.startpointremark = startpointremark;
                    }

                    public int getEndtime() {
                        return endtime;
                    }

                    /**
                     * setEndtime takes an int like setStarttime; passing a long needs a cast that
                     * can drop high bits.
                     */
                    public void setEndtime(int endtime) {
                        this.endtime = endtime;
                    }

                    public String getEndpoint() {
                        return endpoint;
                    }

                    public void setEndpoint(String endpoint) {
                        this.endpoint = endpoint;
                    }

                    public String getEndcountry() {
                        return endcountry;
                    }

                    public void setEndcountry(String endcountry) {
                        this.endcountry = endcountry;
                    }

                    public String getEndprovince() {
                        return endprovince;
                    }

                    public void setEndprovince(String endprovince) {
                        this.endprovince = endprovince;
                    }

                    public String getEndcity() {
                        return endcity;
                    }

                    public void setEndcity(String endcity) {
                        this.endcity = endcity;
                    }

                    public String getEndarea() {
                        return endarea;
                    }

                    public void setEndarea(String endarea) {
                        this.endarea = endarea;
                    }

                    public String getEndaddress() {
                        return endaddress;
                    }

                    public void setEndaddress(String endaddress) {
                        this.endaddress = endaddress;
                    }

                    public String getEndpointremark() {
                        return endpointremark;
                    }

                    public void setEndpointremark(String endpointremark) {
                        this.endpointremark = endpointremark;
                    }

                    public String getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(String createtime) {
                        this.createtime = createtime;
                    }

                    /**
                     * Returns the raw double; formatting to a fixed number of decimals is left to
                     * callers.
                     */
                    public double getDistance() {
                        return distance;
                    }

                    public void setDistance(double distance) {
                        this.distance = distance;
                    }

                    public double getSpeed() {
                        return speed;
                    }

                    public void setSpeed(double speed) {
                        this.speed = speed;
                    }

                    public String getUsetime() {
                        return usetime;
                    }

                    public void setUsetime(String usetime) {
                        this.usetime = usetime;
                    }

                    public String getTrajectoryname() {
                        return trajectoryname;
                    }

                    public void setTrajectoryname(String trajectoryname) {
                        this.trajectoryname = trajectoryname;
                    }

                    public String getTrajectorydescribe() {
                        return trajectorydescribe;
                    }

                    public void setTrajectorydescribe(String trajectorydescribe) {
                        this.trajectorydescribe = trajectorydescribe;
                    }

                    public int getRelationtjid() {
                         return relationtjid;
                     }

                     public void setRelationtjid(int relationtjid) {
                         this.relationtjid = relationtjid;
                     }

                     /**
                      * The map ids are longs, so these accessors must stay long for values above
                      * the int range to survive a round trip.
                      */
                     public long getStartmapid() {
                         return startmapid;
                     }

                     public void setStartmapid(long startmapid) {
                         this.startmapid = startmapid;
                     }

                     public long getEndmapid() {
                         return endmapid;
                     }

                     public void setEndmapid(long endmapid) {
                         this.endmapid = endmapid;
                     }
                 }
            }
        }
    }
}
