/*
 * Holds a list of banner entries, each DataBean carrying only a cover string; the list itself
 * stays null until set, so check it before iterating.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.util.List;

/** Answer of GET general/listBanner. */
public class listBannerBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cover;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
