/*
 * Request bodies for POST calls, one small class each. A caller creates one, fills it through
 * setters and hands it on. No class checks anything: each field starts null and stays null until
 * set, and each getter returns exactly what was stored. Amounts are BigDecimal and ids, counts and
 * pages are boxed Integer, so an unset value is null rather than 0 and reading it into a primitive
 * throws.
 */
package com.example.hqonlineretailers.Bean;

import java.math.BigDecimal;
import java.util.List;

/** Request bodies posted as JSON through DataManager. */
public class HttpPostBean {

    /** Body of POST login/phoneLogin. */
    public static class PhoneLoginPostBean {
        /**
         * Phone and password go out exactly as the caller set them. Nothing here trims, formats or
         * validates them, so spaces typed into the number stay in the body.
         */
        private String phone;
        private String password;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /** Body of POST login/phoneRegist. */
    public static class PhoneRegistPostBean {
        /**
         * All four registration values are independent Strings. Nothing here checks that
         * verifyCode belongs to this phone or that inviteCode is present.
         */
        private String phone;
        private String verifyCode;
        private String inviteCode;
        private String password;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /** Body of POST login/forgetPwd. */
    public static class ForgetPwdPostBean {
        /**
         * Same phone, verifyCode and password trio as registration minus the invite code. It is
         * still a separate type, so changing one body does not change the other.
         */
        private String phone;
        private String verifyCode;
        private String password;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /** Body of POST vip/updateUserIndex. */
    public static class UpdateUserIndexPostBean {
        /**
         * One body for many kinds of account update: password change, identity and bank details, a
         * code and the head image. Any field the caller leaves unset is null.
         */
        private String phone;
        private String verifyCode;
        /**
         * oldPwd and newPwd are held separately, and nothing here compares them or requires both
         * to be set together.
         */
        private String oldPwd;
        private String newPwd;
        private String name;
        private String idCard;
        /**
         * bankCard and bankPhone are plain Strings, so leading zeros and any separators survive as
         * typed, which a numeric type would not keep.
         */
        private String bankCard;
        private String bankPhone;
        private String code;
        private String headimg;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public String getOldPwd() {
            return oldPwd;
        }

        public void setOldPwd(String oldPwd) {
            this.oldPwd = oldPwd;
        }

        public String getNewPwd() {
            return newPwd;
        }

        public void setNewPwd(String newPwd) {
            this.newPwd = newPwd;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankPhone() {
            return bankPhone;
        }

        public void setBankPhone(String bankPhone) {
            this.bankPhone = bankPhone;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }

    /** Body of POST vip/insertDraw. */
    public static class InsertDrawPostBean {
        /**
         * Name, card and bank are the same three fields GetDrawInfoBean.DataBean returns, so a
         * caller can copy them across one by one before setting money.
         */
        private String name;
        private String card;
        private String bank;
        /**
         * BigDecimal keeps the amount exact in decimal. Adding "0.1" and "0.2" gives exactly 0.3,
         * whereas as doubles the sum is 0.30000000000000004. new BigDecimal("0.1") is exact, but
         * new BigDecimal(0.1) keeps the double's binary error.
         */
        private BigDecimal money;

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

        /**
         * Handing out the stored reference is harmless because a BigDecimal cannot be changed
         * after it is created.
         */
        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }
    }

    /** Body of POST vip/updateAddress. */
    public static class UpdateAddressPostBean {
        /**
         * id is the only field that names which address is meant. It is an Integer, so an unset id
         * is null rather than 0.
         */
        private Integer id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String district;
        private String detail;
        /**
         * isDefault is an Integer, not a boolean, so it can be null or any number. No range is
         * enforced here.
         */
        private Integer isDefault;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public Integer getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }
    }

    /** Body of POST shop/insertMallOrder. */
    public static class InsertMallOrderPostBean {
        /**
         * addressId, fee and goods are set independently. Nothing here derives fee from the goods,
         * so the total is whatever the caller put in.
         */
        private Integer addressId;
        private BigDecimal fee;
        /**
         * setGoods stores the caller's own list and getGoods returns that same list. Items added
         * to it after setting still end up in this body.
         */
        private List<goodsData> goods;

        public Integer getAddressId() {
            return addressId;
        }

        public void setAddressId(Integer addressId) {
            this.addressId = addressId;
        }

        public BigDecimal getFee() {
            return fee;
        }

        public void setFee(BigDecimal fee) {
            this.fee = fee;
        }

        public List<goodsData> getGoods() {
            return goods;
        }

        public void setGoods(List<goodsData> goods) {
            this.goods = goods;
        }

        /**
         * A static nested class, so an item can be built without an order instance: new
         * InsertMallOrderPostBean.goodsData(). Each item names a product, a cart row and a
         * quantity.
         */
        public static class goodsData {
            private Integer goodsId;
            private Integer cartId;
            /**
             * No bounds are checked, so a buyNum of 0 or less is kept as given.
             */
            private Integer buyNum;

            public Integer getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Integer goodsId) {
                this.goodsId = goodsId;
            }

            public Integer getCartId() {
                return cartId;
            }

            public void setCartId(Integer cartId) {
                this.cartId = cartId;
            }

            public Integer getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(Integer buyNum) {
                this.buyNum = buyNum;
            }
        }
    }

    /** Body of POST pay/balancePay. */
    public static class BalancePayPostBean {
        /**
         * One body pays from the balance. type selects the kind of payment, and orderId links it
         * to an order. None of the three fields depends on another.
         */
        private Integer type;
        private BigDecimal money;
        private Integer orderId;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }
    }

    /** Body of POST pay/consumPay. */
    public static class consumPayPostBean {
        /**
         * Carries only a store and an amount, with no order id, unlike BalancePayPostBean and
         * ThirdPayPostBean.
         */
        private Integer storeId;
        private BigDecimal fee;

        public Integer getStoreId() {
            return storeId;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public BigDecimal getFee() {
            return fee;
        }

        public void setFee(BigDecimal fee) {
            this.fee = fee;
        }
    }

    /** Body of POST pay/thirdPay. */
    public static class ThirdPayPostBean {
        /**
         * Holds both orderId and storeId, so one shape serves order payments and store payments.
         * Whichever of the two is not set stays null.
         */
        private Integer type;
        private Integer orderId;
        private Integer storeId;
        private BigDecimal fee;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public Integer getStoreId() {
            return storeId;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public BigDecimal getFee() {
            return fee;
        }

        public void setFee(BigDecimal fee) {
            this.fee = fee;
        }
    }

    /** Body of POST vip/listUserAddress. */
    public static class listUserAddressPostBean {
        /**
         * pageNum and pageSize are the whole body. Nothing here bounds them, so 0, negative or
         * null values pass through unchanged.
         */
        private Integer pageNum;
        private Integer pageSize;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** Body of POST vip/listUserInvite. */
    public static class listUserInvitePostBean {
        /**
         * Same paging pair as listUserAddressPostBean, but kept as its own type.
         */
        private Integer pageNum;
        private Integer pageSize;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** Body of POST vip/listInviteBill. */
    public static class listInviteBillPostBean {
        /**
         * Another separate paging-only body with the same two fields.
         */
        private Integer pageNum;
        private Integer pageSize;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** Body of POST shop/listConsumOrder. */
    public static class listConsumOrderPostBean {
        /**
         * Paging-only body again; changing it leaves the other list bodies untouched.
         */
        private Integer pageNum;
        private Integer pageSize;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** Body of POST vip/listUserBill. */
    public static class listUserBillPostBean {
        private Integer pageNum;
        private Integer pageSize;
        /**
         * queryTime is a free-form String. No date format is fixed or checked here, so the
         * caller's text is sent as written.
         */
        private String queryTime;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public String getQueryTime() {
            return queryTime;
        }

        public void setQueryTime(String queryTime) {
            this.queryTime = queryTime;
        }
    }

    /** Body of POST shop/listOfflineOrder. */
    public static class listOfflineOrderPostBean {
        private Integer pageNum;
        private Integer pageSize;
        /**
         * monthType and queryTime are both present and nothing here makes them exclusive. A caller
         * may set either, both or neither.
         */
        private Integer monthType;
        private String queryTime;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public Integer getMonthType() {
            return monthType;
        }

        public void setMonthType(Integer monthType) {
            this.monthType = monthType;
        }

        public String getQueryTime() {
            return queryTime;
        }

        public void setQueryTime(String queryTime) {
            this.queryTime = queryTime;
        }
    }

    /** Body of POST shop/listMallOrder. */
    public static class listMallOrderPostBean {
        private Integer pageNum;
        private Integer pageSize;
        /**
         * state is an optional filter. When unset it stays null, which differs from 0.
         */
        private Integer state;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }
    }

    /** Body of POST shop/listOffline. */
    public static class listOfflinePostBean {
        private Integer pageNum;
        private Integer pageSize;
        private String city;
        /**
         * lat and lng are boxed Double, so a missing location is null instead of 0.0, which would
         * be a real point on the map.
         */
        private Double lat;
        private Double lng;
        /**
         * condition and type sit beside city and location, and none of them is required here. Each
         * unset one is null.
         */
        private String condition;
        private Integer type;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    /** Body of POST shop/listAgentGoods. */
    public static class listAgentGoodsPostBean {
        private Integer pageNum;
        private Integer pageSize;
        /**
         * goodsTypeId narrows the listing; unset it stays null.
         */
        private Integer goodsTypeId;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public Integer getGoodsTypeId() {
            return goodsTypeId;
        }

        public void setGoodsTypeId(Integer goodsTypeId) {
            this.goodsTypeId = goodsTypeId;
        }
    }
}
