package com.example.hqonlineretailers;

import com.example.hqonlineretailers.Bean.ModularHomeBean.listCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and the signed-in session. BASE_URL comes from the setting "hq.base.url",
 * which points at the server on this machine.
 */
public class Constants {
    public static String BASE_URL = System.getProperty("hq.base.url", "http://127.0.0.1:8080/");
    //微信开放平台的应用id
    public static String APP_ID = System.getProperty("wechat.app.id", "");

    public static String USER_TOKEN = "";
    public static String USER_NAME = "";
    public static String USER_PW = "";
    //客服电话
    public static String USER_TELEPHONE = "";

    public static String CURRENT_CITY = "未定位";
    public static double CITY_LATITUDE;
    public static double CITY_LONGITUDE;

    //确认订单页要结算的商品
    public static List<listCartBean.DataBean> listCartData = new ArrayList<>();
}
