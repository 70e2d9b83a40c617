/*
 * Holds the invite bill answer: one DataBean with an invite count and a list of ItemsBean entries.
 * Each entry has content text, a creation time kept as a String and a boolean direct flag.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.util.List;

/** Answer of POST vip/listInviteBill. */
public class listInviteBillBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * inviteNum is stored separately and is not derived from items, so inviteNum and
         * items.size() can differ.
         */
        private Integer inviteNum;
        private List<ItemsBean> items;

        public Integer getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(Integer inviteNum) {
            this.inviteNum = inviteNum;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String content;
            /**
             * Stored as a String, while listOfflineOrderBean and listConsumOrderBean keep
             * createTime as a Long, so date handling differs between them.
             */
            private String createTime;
            /**
             * Primitive boolean, false until set, so an unset flag reads as false.
             */
            private boolean direct;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public boolean isDirect() {
                return direct;
            }

            public void setDirect(boolean direct) {
                this.direct = direct;
            }
        }
    }
}
