/*
 * Wraps a list of search keywords three levels deep. SearchHotBean holds GetSearchHotResponseBean,
 * which holds a SearchHotListBean plus total_item and request_id; that in turn holds the List of
 * SearchHotSummaryBean, each with one keyword. Readers call the getters in that order and must
 * check for null at each step, since no field is initialised.
 */
package com.synovex.alocus.bean;

import java.util.List;

public class SearchHotBean {

    private GetSearchHotResponseBean get_search_hot_response;

    public GetSearchHotResponseBean getGet_search_hot_response() {
        return get_search_hot_response;
    }

    public void setGet_search_hot_response(GetSearchHotResponseBean get_search_hot_response) {
        this.get_search_hot_response = get_search_hot_response;
    }

    public static class GetSearchHotResponseBean {

        private SearchHotListBean search_hot_list;
        /**
         * total_item is an int separate from the list, so it reads 0 when absent and is not
         * derived from the list's size.
         */
        private int total_item;
        private String request_id;

        public SearchHotListBean getSearch_hot_list() {
            return search_hot_list;
        }

        public void setSearch_hot_list(SearchHotListBean search_hot_list) {
            this.search_hot_list = search_hot_list;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public static class SearchHotListBean {
            private List<SearchHotSummaryBean> search_hot_summary;

            /**
             * Returns the stored list itself, so changes made through it alter this bean.
             */
            public List<SearchHotSummaryBean> getSearch_hot_summary() {
                return search_hot_summary;
            }

            public void setSearch_hot_summary(List<SearchHotSummaryBean> search_hot_summary) {
                this.search_hot_summary = search_hot_summary;
            }

            public static class SearchHotSummaryBean {

                private String keyword;

                public String getKeyword() {
                    return keyword;
                }

                public void setKeyword(String keyword) {
                    this.keyword = keyword;
                }
            }
        }
    }
}
