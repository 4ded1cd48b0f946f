/*
 * Maps the home page's companion list down to its summaries along get_companions_list_response,
 * collection_mytrajectory_list and collection_mytrajectory_summary, any of which may be null. Each
 * summary inherits all of JieBanBean's summary fields, so code written for that type also accepts
 * these.
 */
package com.synovex.alocus.bean;

import java.util.List;

/**
 * 首页结伴列表的应答 get_companions_list_response.collection_mytrajectory_list.collection_mytrajectory_summary[]，
 * 字段名即 JSON 的 key（与 JieBanBean 同一应答，摘要类在列表类里面，继承 JieBanBean 的摘要，另有 destinationarea）。
 */
public class HomeMateBean {

    /**
     * Null when the answer lacks this key, so check it before stepping down.
     */
    private GetCompanionsListResponseBean get_companions_list_response;

    public GetCompanionsListResponseBean getGet_companions_list_response() {
        return get_companions_list_response;
    }

    public void setGet_companions_list_response(GetCompanionsListResponseBean get_companions_list_response) {
        this.get_companions_list_response = get_companions_list_response;
    }

    public static class GetCompanionsListResponseBean {

        /**
         * A pure wrapper level that only holds the next object, mirroring the JSON nesting.
         */
        private CollectionMytrajectoryListBean collection_mytrajectory_list;

        public CollectionMytrajectoryListBean getCollection_mytrajectory_list() {
            return collection_mytrajectory_list;
        }

        public void setCollection_mytrajectory_list(CollectionMytrajectoryListBean collection_mytrajectory_list) {
            this.collection_mytrajectory_list = collection_mytrajectory_list;
        }

        public static class CollectionMytrajectoryListBean {

            /**
             * Elements are this file's subclass, so destinationarea is readable on each one.
             */
            private List<CollectionMytrajectorySummaryBean> collection_mytrajectory_summary;

            public List<CollectionMytrajectorySummaryBean> getCollection_mytrajectory_summary() {
                return collection_mytrajectory_summary;
            }

            public void setCollection_mytrajectory_summary(List<CollectionMytrajectorySummaryBean> collection_mytrajectory_summary) {
                this.collection_mytrajectory_summary = collection_mytrajectory_summary;
            }

            /**
             * JieBanBean 的摘要，加上 destinationarea
             */
            public static class CollectionMytrajectorySummaryBean extends JieBanBean.CollectionMytrajectorySummaryBean {

                /**
                 * The only field added to the inherited ones, and null when the answer omits it.
                 */
                private String destinationarea;

                public String getDestinationarea() {
                    return destinationarea;
                }

                public void setDestinationarea(String destinationarea) {
                    this.destinationarea = destinationarea;
                }
            }
        }
    }
}
