/*
 * Lets the user pick a province, city and area in turn from a region tree parsed from the
 * address.json asset, then returns the three names as an activity result. onCreate parses the tree
 * once and fills a fixed hot-city grid and a sorted province list. Sheng swaps to the city panel
 * and refills the shared listItems with that province's cities, ChengShi refills it with the
 * chosen city's areas, and Xian finishes with the result. LeMenChengShi skips the province step by
 * mapping a hot city to its province first. ChengShi relies on provinceName having been set by
 * Sheng or LeMenChengShi.
 */
package com.example.hqonlineretailers.ModularHome.activity.AddressSelection;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.ProvinceGridView)
    GridView ProvinceGridView;

    @BindView(R.id.ProvinceInclude)
    View ProvinceInclude;
    @BindView(R.id.ProvinceListView)
    ListView ProvinceListView;

    @BindView(R.id.CityInclude)
    View CityInclude;
    @BindView(R.id.CityListView)
    ListView CityListView;

    @BindView(R.id.ShengText)
    TextView ShengText;
    @BindView(R.id.ChengsText)
    TextView ChengsText;
    @BindView(R.id.XianText)
    TextView XianText;
    /**
     * Each step stores its chosen name here, and Xian copies all three into the result intent.
     */
    private String provinceName="";
    private String cityName="";
    private String areaName="";
    private AddressGridAdapter mGridAdapter;
    private AddressListAdapter mListAdapter;
    /**
     * gridItems backs the hot-city grid and does not change after onCreate. listItems is the one
     * list given to mListAdapter and is cleared and refilled in place at each level, so the object
     * passed to the adapter's constructor is always the one holding the current names.
     */
    private List<String> gridItems;
    private List<String> listItems;
    /**
     * LeMenChengShi maps each name to its index in this array, so adding, removing or reordering
     * entries means updating both of its switches.
     */
    private String[] hotCityData = new String[]{"北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市", "苏州市", "天津市", "武汉市", "长沙市", "重庆市", "成都市"};
    private AddressBean addressBean;

    @Override
    public int initLayout() {
        return R.layout.home_activity_address;
    }

    @Override
    public void setUIStyle() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressBean = getData();
        gridItems = new ArrayList<>();
        listItems = new ArrayList<>();
        for (int i = 0; i < hotCityData.length; i++) {
            gridItems.add(hotCityData[i]);
        }
        for (int i = 0; i < addressBean.getResult().getProvinceItems().getProvince().size(); i++) {
            listItems.add(addressBean.getResult().getProvinceItems().getProvince().get(i).getName());
        }
        sortNames(listItems);
        mGridAdapter = new AddressGridAdapter(this, gridItems);
        mListAdapter = new AddressListAdapter(this, listItems);
        ProvinceGridView.setAdapter(mGridAdapter);
        ProvinceListView.setAdapter(mListAdapter);

    }

    /**
     * 关闭页面
     */
    @OnClick(R.id.guanbiText)
    public void guanbiTextClick() {
     finish();
    }

    /**
     * Reads the whole asset into one string and parses it with fastjson into AddressBean. readLine
     * drops line breaks, which JSON only uses as whitespace between tokens. On an IOException the
     * stack trace is printed and whatever text was read before it is still handed to the parser.
     */
    private AddressBean getData() {
        StringBuilder stringBuilder = new StringBuilder();
        //assets目录下的json文件名
        try {
            //获取assets资源管理器
            AssetManager assetManager = getResources().getAssets();
            //通过管理器打开文件并读取
            InputStream in = assetManager.open("address.json");
            InputStreamReader reader = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            reader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return JSON.parseObject(stringBuilder.toString(), AddressBean.class);
    }

    /**
     * 按字母排序
     */
    private void sortNames(List<String> list) {
        // Sorts in place by the collation rules of Locale.CHINESE rather than by
        // String.compareTo's code-unit order; a Collator is fetched for every comparison.
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return Collator.getInstance(Locale.CHINESE).compare(lhs, rhs);
            }
        });
    }

    /**
     * 选择省
     */
    public void Sheng(String parameter) {
        // Switches from the province panel to the city panel, sets the adapter's level to "b" and
        // records the province. For the first province whose name equals parameter, listItems
        // becomes its sorted city names. If nothing matches, the panels and label still change but
        // listItems keeps the province names and CityListView gets no adapter here.
        mScrollView.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
        ProvinceInclude.setVisibility(View.GONE);
        CityInclude.setVisibility(View.VISIBLE);
        mListAdapter.setLevel("b");
        ShengText.setText(parameter);
        ShengText.setTextColor(getResources().getColor(R.color.homeTextColor2));
        provinceName=parameter;
        for (int i = 0; i < addressBean.getResult().getProvinceItems().getProvince().size(); i++) {
            if (parameter.equals(addressBean.getResult().getProvinceItems().getProvince().get(i).getName())) {
                listItems.clear();
                for (int j = 0; j < addressBean.getResult().getProvinceItems().getProvince().get(i).getCity().size(); j++) {
                    listItems.add(addressBean.getResult().getProvinceItems().getProvince().get(i).getCity().get(j).getName());
                }
                sortNames(listItems);
                CityListView.setAdapter(mListAdapter);
                break;
            }
        }
    }

    /**
     * 选择城市
     */
    public void ChengShi(String parameter) {
        // Finds the city by name inside the province stored in provinceName, so without a prior
        // Sheng or LeMenChengShi call nothing loads. On a match listItems becomes the city's
        // sorted area names and the adapter, already set to level "c", is told its data changed.
        mScrollView.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
        mListAdapter.setLevel("c");
        ChengsText.setText(parameter);
        ChengsText.setTextColor(getResources().getColor(R.color.homeTextColor2));
        cityName=parameter;
        for (int i = 0; i < addressBean.getResult().getProvinceItems().getProvince().size(); i++) {
            if (provinceName.equals(addressBean.getResult().getProvinceItems().getProvince().get(i).getName())) {
                for (int j = 0; j < addressBean.getResult().getProvinceItems().getProvince().get(i).getCity().size(); j++) {
                    if (parameter.equals(addressBean.getResult().getProvinceItems().getProvince().get(i).getCity().get(j).getName())) {
                        listItems.clear();
                        for (int k = 0; k < addressBean.getResult().getProvinceItems().getProvince().get(i).getCity().get(j).getArea().size(); k++) {
                            listItems.add(addressBean.getResult().getProvinceItems().getProvince().get(i).getCity().get(j).getArea().get(k).getName());
                        }
                        sortNames(listItems);
                        mListAdapter.notifyDataSetChanged();
                        // This break leaves only the city loop; the province loop keeps comparing
                        // the remaining provinces with provinceName.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 选择县
     */
    public void Xian(String parameter) {
        // No list is loaded at this step: the three stored names go onto the intent that started
        // this activity under ShengData, ShiData and XianData, and are returned with RESULT_OK.
        mScrollView.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
        XianText.setText(parameter);
        XianText.setTextColor(getResources().getColor(R.color.homeTextColor2));
        areaName=parameter;
        Intent intent=getIntent();
        intent.putExtra("ShengData",provinceName);
        intent.putExtra("ShiData",cityName);
        intent.putExtra("XianData",areaName);
        setResult(RESULT_OK,intent);
        finish();

    }

    /**
     * 热门城市点击
     */
    public void LeMenChengShi(String parameter) {
        ProvinceInclude.setVisibility(View.GONE);
        CityInclude.setVisibility(View.VISIBLE);
        // The first switch turns the name into its position in hotCityData, and the second turns
        // that position into the province whose cities hold it. For example, "深圳市" gives 3, so
        // provinceName becomes "广东省" and ChengShi("深圳市") then finds it among that province's
        // cities. A name not in the array leaves index at -1, no case matches, and provinceName
        // keeps its earlier value.
        int index = -1;
        switch (parameter) {
            case "北京市":
                index = 0;
                break;
            case "上海市":
                index = 1;
                break;
            case "广州市":
                index = 2;
                break;
            case "深圳市":
                index = 3;
                break;
            case "杭州市":
                index = 4;
                break;
            case "南京市":
                index = 5;
                break;
            case "苏州市":
                index = 6;
                break;
            case "天津市":
                index = 7;
                break;
            case "武汉市":
                index = 8;
                break;
            case "长沙市":
                index = 9;
                break;
            case "重庆市":
                index = 10;
                break;
            case "成都市":
                index = 11;
                break;
        }
        switch (index) {
            case 0:
                provinceName="北京市";
                break;
            case 1:
                provinceName="上海市";
                break;
            case 2:
                provinceName="广东省";
                break;
            case 3:
                provinceName="广东省";
                break;
            case 4:
                provinceName="浙江省";
                break;
            case 5:
                provinceName="江苏省";
                break;
            case 6:
                provinceName="江苏省";
                break;
            case 7:
                provinceName="天津市";
                break;
            case 8:
                provinceName="湖北省";
                break;
            case 9:
                provinceName="湖南省";
                break;
            case 10:
                provinceName="重庆市";
                break;
            case 11:
                provinceName="四川省";
                break;
        }


        ShengText.setText(provinceName);
        ShengText.setTextColor(getResources().getColor(R.color.homeTextColor2));
        // Sheng was skipped, so the adapter is attached to CityListView here before ChengShi
        // refills the list; ChengShi also does the scroll and level change.
        CityListView.setAdapter(mListAdapter);
        ChengShi(parameter);
    }


}
