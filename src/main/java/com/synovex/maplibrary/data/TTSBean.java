/*
 * Models a dictionary child-list response as four nested levels. TTSBean holds the response
 * wrapper, which holds the list wrapper and a request_id; the list wrapper holds a list of
 * summaries, each one dictionary entry. To reach an entry a caller walks
 * get_dictionary_childslist_response, then dictionary_childs_list, then dictionary_childs_summary,
 * and any level may be null because nothing creates them by default. No method filters, sorts or
 * looks up entries, so that is left to callers.
 */
package com.synovex.maplibrary.data;

import java.util.List;

public class TTSBean {

    private GetDictionaryChildslistResponseBean get_dictionary_childslist_response;

    public GetDictionaryChildslistResponseBean getGet_dictionary_childslist_response() {
        return get_dictionary_childslist_response;
    }

    public void setGet_dictionary_childslist_response(GetDictionaryChildslistResponseBean get_dictionary_childslist_response) {
        this.get_dictionary_childslist_response = get_dictionary_childslist_response;
    }

    public static class GetDictionaryChildslistResponseBean {

        private DictionaryChildsListBean dictionary_childs_list;
        /**
         * Independent of dictionary_childs_list, so either may be set without the other.
         */
        private String request_id;

        public DictionaryChildsListBean getDictionary_childs_list() {
            return dictionary_childs_list;
        }

        public void setDictionary_childs_list(DictionaryChildsListBean dictionary_childs_list) {
            this.dictionary_childs_list = dictionary_childs_list;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public static class DictionaryChildsListBean {
            /**
             * Not initialized, so getDictionary_childs_summary returns null, not an empty list,
             * until the setter runs; the setter stores the given list itself rather than a copy.
             */
            private List<DictionaryChildsSummaryBean> dictionary_childs_summary;

            public List<DictionaryChildsSummaryBean> getDictionary_childs_summary() {
                return dictionary_childs_summary;
            }

            public void setDictionary_childs_summary(List<DictionaryChildsSummaryBean> dictionary_childs_summary) {
                this.dictionary_childs_summary = dictionary_childs_summary;
            }

            public static class DictionaryChildsSummaryBean {

                /**
                 * The numeric ids createuserid, dictid and parentid are primitive ints and read 0
                 * when unset, while dictkey, dictname, dicttype and dictvalue read null.
                 */
                private int createuserid;
                private int dictid;
                private String dictkey;
                private String dictname;
                private String dicttype;
                /**
                 * Holds a parent id as a plain number and keeps no reference to a parent object,
                 * so building a tree means matching ids by hand.
                 */
                private int parentid;
                private String dictvalue;

                public int getDictid() {
                    return dictid;
                }

                public void setDictid(int dictid) {
                    this.dictid = dictid;
                }

                public String getDictname() {
                    return dictname;
                }

                public void setDictname(String dictname) {
                    this.dictname = dictname;
                }

                public String getDictkey() {
                    return dictkey;
                }

                public void setDictkey(String dictkey) {
                    this.dictkey = dictkey;
                }

                public String getDicttype() {
                    return dicttype;
                }

                public void setDicttype(String dicttype) {
                    this.dicttype = dicttype;
                }

                public int getParentid() {
                    return parentid;
                }

                public void setParentid(int parentid) {
                    this.parentid = parentid;
                }

                public int getCreateuserid() {
                    return createuserid;
                }

                public void setCreateuserid(int createuserid) {
                    this.createuserid = createuserid;
                }

                public String getDictvalue() {
                    return dictvalue;
                }

                public void setDictvalue(String dictvalue) {
                    this.dictvalue = dictvalue;
                }
            }
        }
    }
}
