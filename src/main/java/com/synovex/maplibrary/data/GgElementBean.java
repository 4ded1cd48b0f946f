/*
 * Models an image-text response as nested beans. GgElementBean wraps a GetImageTextsResponseBean,
 * which holds a request id, the server time as text and an ImageTextsBean wrapping a list of
 * ImageTextBean entries. Each entry carries an image, a title, a link, ids, a display flag, a sort
 * value, a module flag and a text type, and the classes only store values without filtering or
 * ordering them.
 */
package com.synovex.maplibrary.data;

import java.util.List;

public class GgElementBean {

    private GetImageTextsResponseBean get_image_texts_response;


    public GetImageTextsResponseBean getGet_image_texts_response() {
        return get_image_texts_response;
    }

    public void setGet_image_texts_response(GetImageTextsResponseBean get_image_texts_response) {
        this.get_image_texts_response = get_image_texts_response;
    }

    public static class GetImageTextsResponseBean {

        private ImageTextsBean image_texts;
        private String request_id;
        /**
         * server_now_time stays a String here; nothing parses it.
         */
        private String server_now_time;


        public ImageTextsBean getImage_texts() {
            return image_texts;
        }

        public void setImage_texts(ImageTextsBean image_texts) {
            this.image_texts = image_texts;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }

        /**
         * Wraps only the list; if it was never set, getImage_text() returns null, not an empty
         * list.
         */
        public static class ImageTextsBean {
            private List<ImageTextBean> image_text;

            public List<ImageTextBean> getImage_text() {
                return image_text;
            }

            /**
             * Keeps the caller's list reference without copying.
             */
            public void setImage_text(List<ImageTextBean> image_text) {
                this.image_text = image_text;
            }

            public static class ImageTextBean {

                private String image;
                private String title;
                private String hyper_link;
                private int id;
                /**
                 * display defaults to false, so an entry whose flag was never set reads as not
                 * displayed.
                 */
                private boolean display;
                /**
                 * sort is a double that is stored but never used to order image_text; callers must
                 * sort the list themselves if order matters.
                 */
                private double sort;
                /**
                 * parent_id and id read 0 when unset, so a parent_id of 0 can't be told apart from
                 * a missing one.
                 */
                private int parent_id;
                private String module_flag;
                /**
                 * text_type is an int with no range check; any value is kept.
                 */
                private int text_type;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getHyper_link() {
                    return hyper_link;
                }

                public void setHyper_link(String hyper_link) {
                    this.hyper_link = hyper_link;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public boolean isDisplay() {
                    return display;
                }

                public void setDisplay(boolean display) {
                    this.display = display;
                }

                public double getSort() {
                    return sort;
                }

                public void setSort(double sort) {
                    this.sort = sort;
                }

                public int getParent_id() {
                    return parent_id;
                }

                public void setParent_id(int parent_id) {
                    this.parent_id = parent_id;
                }

                public String getModule_flag() {
                    return module_flag;
                }

                public void setModule_flag(String module_flag) {
                    this.module_flag = module_flag;
                }

                public int getText_type() {
                    return text_type;
                }

                public void setText_type(int text_type) {
                    this.text_type = text_type;
                }
            }
        }
    }
}
