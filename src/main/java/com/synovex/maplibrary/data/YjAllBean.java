/*
 * Maps a paged list of a track's footprints as nested objects. The reply holds a total count and a
 * list wrapper, the wrapper holds the footprint summaries, and each summary holds its attachment
 * count and its own wrapper of attachment entries. Every level is a mutable holder and may be
 * null, so a reader goes from the top getter through getImprint_list, getImprint_summary,
 * getAttach_list and getAttach_summary, checking each step. Ids, counts and types are int,
 * coordinates are double and the creation time is long.
 */
package com.synovex.maplibrary.data;

import java.util.List;

/**
 * Answer of track.attach.by.tjid.list.get: one page of a track's footprints (imprints), each with its attachments.
 */
public class YjAllBean {
    /**
     * The accessor names repeat this field name with its mixed case, and
     * getGet_trajectory_attachlist_ByTjID_response is the entry point for every read.
     */
    private GetTrajectoryAttachlistByTjIDResponseBean get_trajectory_attachlist_ByTjID_response;

    public GetTrajectoryAttachlistByTjIDResponseBean getGet_trajectory_attachlist_ByTjID_response() {
        return get_trajectory_attachlist_ByTjID_response;
    }

    public void setGet_trajectory_attachlist_ByTjID_response(GetTrajectoryAttachlistByTjIDResponseBean get_trajectory_attachlist_ByTjID_response) {
        this.get_trajectory_attachlist_ByTjID_response = get_trajectory_attachlist_ByTjID_response;
    }

    public static class GetTrajectoryAttachlistByTjIDResponseBean {
        /**
         * The number of footprints reported for the track, which can exceed the entries in this
         * page. For example, with 25 footprints and a page of 10, total_item is 25 while
         * imprint_summary holds 10.
         */
        private int total_item;
        /**
         * A wrapper object rather than a list, so the footprints are one level further down,
         * through getImprint_summary.
         */
        private ImprintListBean imprint_list;

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public ImprintListBean getImprint_list() {
            return imprint_list;
        }

        public void setImprint_list(ImprintListBean imprint_list) {
            this.imprint_list = imprint_list;
        }

        public static class ImprintListBean {
            private List<ImprintSummaryBean> imprint_summary;

            public List<ImprintSummaryBean> getImprint_summary() {
                return imprint_summary;
            }

            public void setImprint_summary(List<ImprintSummaryBean> imprint_summary) {
                this.imprint_summary = imprint_summary;
            }

            /**
             * create_time is in seconds.
             */
            public static class ImprintSummaryBean {
                /**
                 * An int, while other beans such as AddYjBean keep ids as strings, so passing it
                 * to them needs String.valueOf.
                 */
                private int imprint_id;
                private String introduction;
                private String description;
                private String interestname;
                /**
                 * Doubles, so a missing coordinate reads 0.0 rather than null.
                 */
                private double latitude;
                private double longitude;
                /**
                 * Because the field is a long, create_time * 1000 is computed in long arithmetic
                 * and gives milliseconds without int overflow. For example, 1700 seconds becomes
                 * 1700000 ms, the unit of AddBean's recordTime.
                 */
                private long create_time;
                /**
                 * A reported count held apart from the list, so loops over entries should use the
                 * size of getAttach_summary(), which is what they actually index.
                 */
                private int attach_total_item;
                private AttachListBean attach_list;

                public int getImprint_id() {
                    return imprint_id;
                }

                public void setImprint_id(int imprint_id) {
                    this.imprint_id = imprint_id;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getInterestname() {
                    return interestname;
                }

                public void setInterestname(String interestname) {
                    this.interestname = interestname;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public long getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(long create_time) {
                    this.create_time = create_time;
                }

                public int getAttach_total_item() {
                    return attach_total_item;
                }

                public void setAttach_total_item(int attach_total_item) {
                    this.attach_total_item = attach_total_item;
                }

                public AttachListBean getAttach_list() {
                    return attach_list;
                }

                public void setAttach_list(AttachListBean attach_list) {
                    this.attach_list = attach_list;
                }

                public static class AttachListBean {
                    /**
                     * Null when not set. Check it and its size before reading index 0, because
                     * get(0) on an empty list throws.
                     */
                    private List<AttachSummaryBean> attach_summary;

                    public List<AttachSummaryBean> getAttach_summary() {
                        return attach_summary;
                    }

                    public void setAttach_summary(List<AttachSummaryBean> attach_summary) {
                        this.attach_summary = attach_summary;
                    }

                    /**
                     * attach_type 1 is an image, 2 a video.
                     */
                    public static class AttachSummaryBean {
                        /**
                         * An int code compared with ==, for example attach_type == 2 for a video
                         * entry.
                         */
                        private int attach_type;
                        /**
                         * Each URL field is a separate string with no link to attach_type in this
                         * class, so the type code is the only thing in the bean that tells which
                         * fields apply.
                         */
                        private String img_url;
                        private String cover_img_url;
                        private String video_id;
                        private String video_url;

                        public int getAttach_type() {
                            return attach_type;
                        }

                        public void setAttach_type(int attach_type) {
                            this.attach_type = attach_type;
                        }

                        public String getImg_url() {
                            return img_url;
                        }

                        public void setImg_url(String img_url) {
                            this.img_url = img_url;
                        }

                        public String getCover_img_url() {
                            return cover_img_url;
                        }

                        public void setCover_img_url(String cover_img_url) {
                            this.cover_img_url = cover_img_url;
                        }

                        public String getVideo_id() {
                            return video_id;
                        }

                        public void setVideo_id(String video_id) {
                            this.video_id = video_id;
                        }

                        public String getVideo_url() {
                            return video_url;
                        }

                        public void setVideo_url(String video_url) {
                            this.video_url = video_url;
                        }
                    }
                }
            }
        }
    }
}
