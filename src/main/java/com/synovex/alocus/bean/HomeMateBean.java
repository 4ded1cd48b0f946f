package com.synovex.alocus.bean;

import java.util.List;

/**
 * 首页结伴列表的应答 get_companions_list_response.collection_mytrajectory_list.collection_mytrajectory_summary[]，
 * 字段名即 JSON 的 key（与 JieBanBean 同一应答，摘要类在列表类里面，另有 destinationarea）。
 */
public class HomeMateBean {

    private GetCompanionsListResponseBean get_companions_list_response;

    public GetCompanionsListResponseBean getGet_companions_list_response() {
        return get_companions_list_response;
    }

    public void setGet_companions_list_response(GetCompanionsListResponseBean get_companions_list_response) {
        this.get_companions_list_response = get_companions_list_response;
    }

    public static class GetCompanionsListResponseBean {

        private CollectionMytrajectoryListBean collection_mytrajectory_list;

        public CollectionMytrajectoryListBean getCollection_mytrajectory_list() {
            return collection_mytrajectory_list;
        }

        public void setCollection_mytrajectory_list(CollectionMytrajectoryListBean collection_mytrajectory_list) {
            this.collection_mytrajectory_list = collection_mytrajectory_list;
        }

        public static class CollectionMytrajectoryListBean {

            private List<CollectionMytrajectorySummaryBean> collection_mytrajectory_summary;

            public List<CollectionMytrajectorySummaryBean> getCollection_mytrajectory_summary() {
                return collection_mytrajectory_summary;
            }

            public void setCollection_mytrajectory_summary(List<CollectionMytrajectorySummaryBean> collection_mytrajectory_summary) {
                this.collection_mytrajectory_summary = collection_mytrajectory_summary;
            }

            public static class CollectionMytrajectorySummaryBean {

                private String coverimageurl;
                private int comid;
                private String companionsname;
                private int begintime;
                private int days;
                private int destinationtype;
                private String destinationprovince;
                private String destinationcity;
                private String destinationarea;
                private String foreigncountryname;
                private int status;

                public String getCoverimageurl() {
                    return coverimageurl;
                }

                public void setCoverimageurl(String coverimageurl) {
                    this.coverimageurl = coverimageurl;
                }

                public int getComid() {
                    return comid;
                }

                public void setComid(int comid) {
                    this.comid = comid;
                }

                public String getCompanionsname() {
                    return companionsname;
                }

                public void setCompanionsname(String companionsname) {
                    this.companionsname = companionsname;
                }

                public int getBegintime() {
                    return begintime;
                }

                public void setBegintime(int begintime) {
                    this.begintime = begintime;
                }

                public int getDays() {
                    return days;
                }

                public void setDays(int days) {
                    this.days = days;
                }

                public int getDestinationtype() {
                    return destinationtype;
                }

                public void setDestinationtype(int destinationtype) {
                    this.destinationtype = destinationtype;
                }

                public String getDestinationprovince() {
                    return destinationprovince;
                }

                public void setDestinationprovince(String destinationprovince) {
                    this.destinationprovince = destinationprovince;
                }

                public String getDestinationcity() {
                    return destinationcity;
                }

                public void setDestinationcity(String destinationcity) {
                    this.destinationcity = destinationcity;
                }

                public String getDestinationarea() {
                    return destinationarea;
                }

                public void setDestinationarea(String destinationarea) {
                    this.destinationarea = destinationarea;
                }

                public String getForeigncountryname() {
                    return foreigncountryname;
                }

                public void setForeigncountryname(String foreigncountryname) {
                    this.foreigncountryname = foreigncountryname;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
