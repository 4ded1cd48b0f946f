/*
 * Maps the place-search answer: a total and a page of place summaries, each with location strings,
 * address parts and attachments. Fields are private with getters only, so instances come from a
 * reflection-based parser, never from setters.
 */
package com.synovex.alocus.bean;

import java.util.List;

/**
 * 地点搜索（track.location.group.list.get）的返回：get_location_group_list_response
 */
public class DetailBean {
    private GetLocationGroupListResponseBean get_location_group_list_response;

    public GetLocationGroupListResponseBean getGet_location_group_list_response() {
        return get_location_group_list_response;
    }

    public static class GetLocationGroupListResponseBean {
        /**
         * Read from the answer, not counted from the list, so it can differ from the list's size.
         */
        private int total_item;
        private PlaceListBean place_list;

        public int getTotal_item() {
            return total_item;
        }

        public PlaceListBean getPlace_list() {
            return place_list;
        }

        /**
         * Wraps the array, so places are one level deeper at place_list_summary.
         */
        public static class PlaceListBean {
            private List<PlaceListSummaryBean> place_list_summary;

            public List<PlaceListSummaryBean> getPlace_list_summary() {
                return place_list_summary;
            }

            public static class PlaceListSummaryBean {
                /**
                 * pid is an int here, while the other beans keep ids as strings.
                 */
                private int pid;
                private String interestname;
                private String address;
                /**
                 * Latitude and longitude stay strings. Double.parseDouble throws on an empty or
                 * null value, so check before parsing.
                 */
                private String latitude;
                private String longitude;
                private String country;
                private String province;
                private String city;
                private String area;
                /**
                 * Like total_item, this comes from the answer and is not derived from attach_list.
                 */
                private int attach_total_item;
                private AttachListBean attach_list;

                public int getPid() {
                    return pid;
                }

                public String getInterestname() {
                    return interestname;
                }

                public String getAddress() {
                    return address;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public String getCountry() {
                    return country;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getArea() {
                    return area;
                }

                public int getAttach_total_item() {
                    return attach_total_item;
                }

                public AttachListBean getAttach_list() {
                    return attach_list;
                }
            }

            /**
             * Wrapped the same way as PlaceListBean: the attachment array sits one key down at
             * attach_summary.
             */
            public static class AttachListBean {
                private List<AttachSummaryBean> attach_summary;

                public List<AttachSummaryBean> getAttach_summary() {
                    return attach_summary;
                }
            }

            /** attach_type 1 图片，2 视频（取封面） */
            public static class AttachSummaryBean {
                /**
                 * The class only stores the type and both URLs, so the caller picks which URL to
                 * show.
                 */
                private int attach_type;
                private String img_url;
                private String cover_img_url;

                public int getAttach_type() {
                    return attach_type;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getCover_img_url() {
                    return cover_img_url;
                }
            }
        }
    }
}
