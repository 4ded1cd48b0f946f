/*
 * Holds the share template answer three levels deep. ShareBean wraps a
 * get_shareconfig_template_response, which wraps a shareconfig_template carrying the url, title,
 * content and imgurl strings. Callers reach the share fields through
 * getGet_shareconfig_template_response().getShareconfig_template(), so each step needs a null
 * check before use. Every member is a plain field with a getter and setter, and there is no other
 * logic.
 */
package com.synovex.alocus.bean;

/**
 * Answer of guiji.shareconfig.template.get: the link, title and text a share carries.
 */
public class ShareBean {

    private GetShareconfigTemplateResponseBean get_shareconfig_template_response;

    public GetShareconfigTemplateResponseBean getGet_shareconfig_template_response() {
        return get_shareconfig_template_response;
    }

    public void setGet_shareconfig_template_response(GetShareconfigTemplateResponseBean get_shareconfig_template_response) {
        this.get_shareconfig_template_response = get_shareconfig_template_response;
    }

    /**
     * The middle layer only carries the template and adds no fields of its own.
     */
    public static class GetShareconfigTemplateResponseBean {

        private ShareconfigTemplateBean shareconfig_template;

        public ShareconfigTemplateBean getShareconfig_template() {
            return shareconfig_template;
        }

        public void setShareconfig_template(ShareconfigTemplateBean shareconfig_template) {
            this.shareconfig_template = shareconfig_template;
        }

        /**
         * Four independent strings, none checked or defaulted, so any of them is null when it was
         * never set.
         */
        public static class ShareconfigTemplateBean {
            private String url;
            private String title;
            private String content;
            private String imgurl;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }
    }
}
