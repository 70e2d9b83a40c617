/*
 * Answers with the details needed before a withdrawal: name, card and bank, the same fields
 * InsertDrawPostBean sends, plus a balance. data is null until set, so read its fields only after
 * checking it.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;

/** Answer of GET vip/getDrawInfo. */
public class GetDrawInfoBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String card;
        private String bank;
        /**
         * balance is a BigDecimal, so it stays exact. compareTo against InsertDrawPostBean's money
         * shows whether an amount fits, e.g. a balance of 50.00 against 50.0 gives 0.
         */
        private BigDecimal balance;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public void setBalance(BigDecimal balance) {
            this.balance = balance;
        }
    }
}
