/*
 * Lists a fixed set of hot cities in a grid and every city parsed from address.json in a lettered
 * list; tapping either one records the name and closes the screen. onCreate builds cityList once.
 * getData reads the asset into one string, and fastjson maps it to AddressBean. Each city then
 * becomes a CitySortModel with its pinyin initial, and the list is sorted with PinyinComparator
 * before CityAdapter reads it. CityAdapter places headings by comparing each row with the one
 * above, so it depends on that sort keeping equal letters together.
 */
package com.example.hqonlineretailers.ModularHome.activity.AddressSelection;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view.CitySortModel;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view.MyGridView;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view.PinyinComparator;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view.PinyinUtils;
import com.example.hqonlineretailers.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市: hot cities in a grid, then every city of assets/address.json sorted by pinyin under
 * its initial letter. A pick becomes Constants.CURRENT_CITY, which the home tab reloads from on
 * resume.
 */
public class AddressSelectionActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.hotGridView)
    MyGridView hotGridView;
    @BindView(R.id.cityListView)
    ListView cityListView;

    /**
     * Grid positions index this array directly, so the adapter and the click handler must use this
     * same array.
     */
    private String[] hotCityData = new String[]{"北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市", "苏州市", "天津市", "武汉市", "长沙市", "重庆市", "成都市"};
    private List<CitySortModel> cityList;

    @Override
    public int initLayout() {
        return R.layout.home_activity_address_selection;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("选择城市");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ArrayAdapter writes each string into R.id.nameText inside the grid item layout.
        hotGridView.setAdapter(new ArrayAdapter<>(this, R.layout.home_item_address_grid, R.id.nameText, hotCityData));
        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(hotCityData[position]);
            }
        });

        cityList = new ArrayList<>();
        AddressBean addressBean = getData();
        // Only the province and city levels are read: area lists are skipped, and province names
        // themselves are not listed.
        for (AddressBean.ResultBean.ProvinceItemsBean.ProvinceBean province : addressBean.getResult().getProvinceItems().getProvince()) {
            for (AddressBean.ResultBean.ProvinceItemsBean.ProvinceBean.CityBean city : province.getCity()) {
                CitySortModel model = new CitySortModel();
                model.setName(city.getName());
                // Example: a pinyin starting with "hang" gives "H", while a first character that
                // is not A–Z after upper-casing becomes "#". getPingYin must return a non-empty
                // string here, or substring throws.
                String letter = PinyinUtils.getPingYin(city.getName()).substring(0, 1).toUpperCase();
                model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                cityList.add(model);
            }
        }
        // Sorting happens before the adapter is set because headings depend on the order of
        // neighbouring rows.
        Collections.sort(cityList, new PinyinComparator());
        cityListView.setAdapter(new CityAdapter());
    }

    private void selectCity(String city) {
        // Only the static is written, and no result is returned to the caller.
        Constants.CURRENT_CITY = city;
        finish();
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    private AddressBean getData() {
        // Lines are joined without their line breaks, which JSON allows because breaks between
        // tokens are only whitespace.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getResources().getAssets();
            InputStream in = assetManager.open("address.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            // On a read failure, whatever text was read before the error still goes to the parser.
            e.printStackTrace();
        }
        return JSON.parseObject(stringBuilder.toString(), AddressBean.class);
    }

    /**
     * One row per city; the letter heading shows on the first city of each letter.
     */
    private class CityAdapter extends BaseListAdapter {

        @Override
        public View mView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(AddressSelectionActivity.this).inflate(R.layout.home_item_city, null);
            }
            TextView catalogText = view.findViewById(R.id.catalogText);
            TextView nameText = view.findViewById(R.id.nameText);
            String letter = cityList.get(position).getSortLetters();
            // Example: sort letters B, B, C give headings on rows 0 and 2 only.
            if (position == 0 || !letter.equals(cityList.get(position - 1).getSortLetters())) {
                catalogText.setVisibility(View.VISIBLE);
                catalogText.setText(letter);
            } else {
                catalogText.setVisibility(View.GONE);
            }
            nameText.setText(cityList.get(position).getName());
            // The listener sits on nameText, so tapping a letter heading selects nothing; it is
            // reset on every bind so that it captures the current position.
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity(cityList.get(position).getName());
                }
            });
            return view;
        }

        @Override
        public int mCount() {
            return cityList.size();
        }
    }
}
