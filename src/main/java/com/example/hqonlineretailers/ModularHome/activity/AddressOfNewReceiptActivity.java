/*
 * Collects a recipient, phone, region and street address, checks that none is empty, and posts
 * them through AddressPresenter.updateAddress. A true data flag in the reply closes the screen.
 * The region comes back from AddressActivity through onActivityResult, which fills the province,
 * city and district fields that the post sends, while LocationText only displays them. SetUpImg
 * alternates isDefault between 2 and 1, and the current value goes into the request unchanged. The
 * presenter is created in onCreate, and textClick relies on it, so it must exist before the first
 * save tap.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateAddressBean;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.AddressActivity;
import com.example.hqonlineretailers.ModularHome.presenter.AddressPresenter;
import com.example.hqonlineretailers.R;

/**
 * Adds a receiving address: the same form as EditReceivingAddressActivity, saved through
 * vip/updateAddress without an id.
 */
public class AddressOfNewReceiptActivity extends BaseActivity {
    /**
     * These fields are set by the ButterKnife binding and are null before binding and after
     * unbind.
     */
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.AddresseeEdit)
    EditText AddresseeEdit;
    @BindView(R.id.TelephoneEdit)
    EditText TelephoneEdit;
    @BindView(R.id.LocationText)
    TextView LocationText;
    @BindView(R.id.addressEdit)
    EditText addressEdit;
    @BindView(R.id.SetUpImg)
    ImageView SetUpImg;

    /**
     * Each starts empty and is replaced only by an accepted AddressActivity result, so the request
     * carries the picked names rather than pieces parsed from LocationText.
     */
    private String province = "";  //获取省的返回值  选中
    private String city = ""; //获取市的返回值  选中
    private String district = "";  //获取区的返回值  选中

    private AddressPresenter addressPresenter;

    /**
     * Holds only 2 or 1: it starts at 2 and SetUpImgClick flips it, and any other value would
     * leave the toggle doing nothing.
     */
    private Integer isDefault = 2;

    @Override
    public int initLayout() {
        return R.layout.home_activity_address_of_new_receipt;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("新建收货地址");
        LButton.setImageResource(R.mipmap.img_app_back);
        // The "text" view acts as the save action, and the binding routes its click to textClick.
        text.setText("保存");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives the activity and its subscription set, and textClick calls it on
        // every valid save.
        addressPresenter = new AddressPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.text)
    public void textClick() {
        // The checks run in order and stop at the first empty field, so each tap raises at most
        // one toast; prefixing "" turns the Editable into a String for equals.
        if (("" + AddresseeEdit.getText()).equals("")){
            Toast.makeText(this,"请填写收件人",Toast.LENGTH_SHORT).show();
        }else if (("" + TelephoneEdit.getText()).equals("")){
            Toast.makeText(this,"请填写手机号",Toast.LENGTH_SHORT).show();
        }else if (("" + LocationText.getText()).equals("")){
            Toast.makeText(this,"请选择所在地区",Toast.LENGTH_SHORT).show();
        }else if (("" + addressEdit.getText()).equals("")){
            Toast.makeText(this,"请填写详细地址",Toast.LENGTH_SHORT).show();
        }else {
            // No id is set on the request, and the three region values come from the stored
            // fields, not from LocationText's text.
            HttpPostBean.UpdateAddressPostBean postBean = new HttpPostBean.UpdateAddressPostBean();
            postBean.setName("" + AddresseeEdit.getText());
            postBean.setPhone("" + TelephoneEdit.getText());
            postBean.setProvince(province);
            postBean.setCity(city);
            postBean.setDistrict(district);
            postBean.setDetail("" + addressEdit.getText());
            postBean.setIsDefault(isDefault);

            addressPresenter.updateAddress(postBean, new BaseModel.ResultCallback() {
                @Override
                public void onResult(Object result) {
                    // The presenter's result is cast to UpdateAddressBean; a false isData() keeps
                    // the screen and its entries so the user can try again.
                    UpdateAddressBean responseData = (UpdateAddressBean)result;
                    if (responseData.isData()){
                        Toast.makeText(AddressOfNewReceiptActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                        AddressOfNewReceiptActivity.this.finish();
                    }else {
                        Toast.makeText(AddressOfNewReceiptActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.LocationText)
    public void LocationTextClick() {
        // Request code 0 is the value onActivityResult checks for.
        startActivityForResult(new Intent(AddressOfNewReceiptActivity.this,AddressActivity.class),0);
    }

    @OnClick(R.id.SetUpImg)
    public void SetUpImgClick() {
        // Example: the first tap turns 2 into 1 and shows img_app_wuxuan, and the next tap turns
        // it back to 2 with img_app_xuan.
        if (isDefault == 2){
            isDefault = 1;
            SetUpImg.setImageResource(R.mipmap.img_app_wuxuan);
        }else if (isDefault == 1){
            isDefault = 2;
            SetUpImg.setImageResource(R.mipmap.img_app_xuan);
        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different result leaves the earlier selection as it was. Example: extras
        // "A", "B" and "C" display as "A B C".
        if (requestCode == 0 && resultCode == RESULT_OK) {
            province = data.getStringExtra("ShengData");
            city = data.getStringExtra("ShiData");
            district = data.getStringExtra("XianData");
            LocationText.setText(province + " " + city + " " + district);
        }
    }
}
