/*
 * Maps the reply for one footprint's detail as nested objects. The reply holds the detail, which
 * holds the footprint's id, texts, address, position and an attachment wrapper, and the wrapper
 * holds the attachment entries. Each level is a mutable holder and may be null, so a reader goes
 * from getGet_imprint_detail_response through getImprint_detail and getAttach_list to
 * getAttach_summary, checking each step. Unlike the summary entries in YjAllBean, each attachment
 * here also has its own id and a duration.
 */
package com.synovex.maplibrary.data;

import java.util.List;

/**
 * Answer of track.imprint.detail.get: one footprint (imprint) with its attachments.
 */
public class YjMsgBean {
    /**
     * The entry point for every read; when it is null, none of the nested values can be reached.
     */
    private GetImprintDetailResponseBean get_imprint_detail_response;

    public GetImprintDetailResponseBean getGet_imprint_detail_response() {
        return get_imprint_detail_response;
    }

    public void setGet_imprint_detail_response(GetImprintDetailResponseBean get_imprint_detail_response) {
        this.get_imprint_detail_response = get_imprint_detail_response;
    }

    public static class GetImprintDetailResponseBean {
        private ImprintDetailBean imprint_detail;

        public ImprintDetailBean getImprint_detail() {
            return imprint_detail;
        }

        public void setImprint_detail(ImprintDetailBean imprint_detail) {
            this.imprint_detail = imprint_detail;
        }

        public static class ImprintDetailBean {
            /**
             * The same int id as ImprintSummaryBean's imprint_id, so a summary and its detail can
             * be matched by comparing the two with ==.
             */
            private int imprint_id;
            private String introduction;
            private String description;
            /**
             * A single address string, while ImprintSummaryBean carries interestname and no
             * address, so code that shows a place must read whichever field its bean has.
             */
            private String address;
            /**
             * Doubles, so a missing coordinate reads 0.0 rather than null.
             */
            private double latitude;
            private double longitude;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public AttachListBean getAttach_list() {
                return attach_list;
            }

            public void setAttach_list(AttachListBean attach_list) {
                this.attach_list = attach_list;
            }

            public static class AttachListBean {
                /**
                 * Null when not set. Check it and its size before reading index 0, because get(0)
                 * on an empty list throws IndexOutOfBoundsException.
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
                     * An int, while ReleaseRoadsideMsgBean keeps attachid as a string, so copying
                     * needs String.valueOf; for example, 42 becomes "42".
                     */
                    private int attach_id;
                    private int attach_type;
                    private String img_url;
                    private String cover_img_url;
                    private String video_id;
                    private String video_url;
                    /**
                     * An int, while ReleaseRoadsideMsgBean holds duration as a string, so
                     * converting between them needs Integer.parseInt or String.valueOf. Parsing
                     * text such as "1.5" or "abc" throws NumberFormatException.
                     */
                    private int duration;

                    public int getAttach_id() {
                        return attach_id;
                    }

                    public void setAttach_id(int attach_id) {
                        this.attach_id = attach_id;
                    }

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

                    public int getDuration() {
                        return duration;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }
                }
            }
        }
    }
}
