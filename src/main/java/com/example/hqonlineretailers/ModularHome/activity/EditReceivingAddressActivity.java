/*
 * Edits one saved delivery address. onCreate reads the numeric "id" extra, loads that record
 * through AddressPresenter and fills the form, and the save, delete and default-toggle taps then
 * act on that same addressId. The region lives in the province, city and district fields, which
 * the load or the picker started for result fills. The save request sends those fields, while
 * validation checks only the joined label. A successful save or delete closes the screen; a
 * failure leaves it open.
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.DeleteAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateAddressBean;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.AddressActivity;
import com.example.hqonlineretailers.ModularHome.presenter.AddressPresenter;
import com.example.hqonlineretailers.R;

public class EditReceivingAddressActivity extends BaseActivity {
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
     * These start empty, so nothing shows in LocationText until the load or a pick sets all three;
     * the save request sends these values, not the label text.
     */
    private String province = "";  //获取省的返回值  选中
    private String city = ""; //获取市的返回值  选中
    private String district = "";  //获取区的返回值  选中

    private AddressPresenter addressPresenter;

    /**
     * Holds 1 or 2: the load overwrites it with the server's value and SetUpImgClick flips between
     * the two; the save sends it as it stands.
     */
    private Integer isDefault = 2;

    /**
     * Stays null if the activity has no intent; get, update and delete all send whatever value it
     * holds.
     */
    private Integer addressId = null;

    @Override
    public int initLayout() {
        return R.layout.home_activity_edit_receiving_address;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("编辑收货地址");
        LButton.setImageResource(R.mipmap.img_app_back);
        text.setText("保存");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Precondition: the caller passes the id as a decimal string extra named "id", e.g.
            // "42" gives 42; parseInt throws NumberFormatException on null or non-digit text.
            addressId = Integer.parseInt(intent.getStringExtra("id"));
        }

        addressPresenter = new AddressPresenter(this,mCompositeSubscriptions);

        // The result arrives later through the callback, so the form stays empty and isDefault
        // stays 2 until it fires.
        addressPresenter.getAddress(addressId, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                GetAddressBean responseData = (GetAddressBean)result;
                AddresseeEdit.setText(responseData.getData().getName());
                TelephoneEdit.setText(responseData.getData().getPhone());
                province = responseData.getData().getProvince();
                city = responseData.getData().getCity();
                district = responseData.getData().getDistrict();
                // The label is set only when all three parts are non-empty; otherwise it stays
                // blank and a later save stops at the "请选择所在地区" check until the user picks a
                // region.
                if (!province.equals("") && !city.equals("") && !district.equals("")){
                    LocationText.setText(province + " " + city + " " + district);
                }
                addressEdit.setText(responseData.getData().getDetail());
                isDefault = responseData.getData().getIs_default();
                // Value 1 shows img_app_wuxuan and any other value shows img_app_xuan, the same
                // pairing SetUpImgClick uses.
                if (isDefault == 1){
                    SetUpImg.setImageResource(R.mipmap.img_app_wuxuan);
                }else {
                    SetUpImg.setImageResource(R.mipmap.img_app_xuan);
                }
            }
        });
    }

    @OnClick(R.id.text)
    public void textClick() {
        // Checks run in order and only the first empty field is reported; prefixing "" turns each
        // CharSequence into a String for the comparison.
        if (("" + AddresseeEdit.getText()).equals("")){
            Toast.makeText(this,"请填写收件人",Toast.LENGTH_SHORT).show();
        }else if (("" + TelephoneEdit.getText()).equals("")){
            Toast.makeText(this,"请填写手机号",Toast.LENGTH_SHORT).show();
        }else if (("" + LocationText.getText()).equals("")){
            Toast.makeText(this,"请选择所在地区",Toast.LENGTH_SHORT).show();
        }else if (("" + addressEdit.getText()).equals("")){
            Toast.makeText(this,"请填写详细地址",Toast.LENGTH_SHORT).show();
        }else {
            // Text values come from the edits and the region from the stored fields, so the user
            // need not pick again if the load supplied a region.
            HttpPostBean.UpdateAddressPostBean postBean = new HttpPostBean.UpdateAddressPostBean();
            postBean.setId(addressId);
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
                    UpdateAddressBean responseData = (UpdateAddressBean)result;
                    // When isData() is true the screen closes; when false a failure toast shows
                    // and the edits stay for another try.
                    if (responseData.isData()){
                        Toast.makeText(EditReceivingAddressActivity.this,"编辑成功",Toast.LENGTH_SHORT).show();
                        EditReceivingAddressActivity.this.finish();
                    }else {
                        Toast.makeText(EditReceivingAddressActivity.this,"编辑失败",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.LocationText)
    public void LocationTextClick() {
        // Request code 0 is the one onActivityResult checks; the picker must return the three
        // region extras with RESULT_OK.
        startActivityForResult(new Intent(EditReceivingAddressActivity.this,AddressActivity.class),0);
    }

    @OnClick(R.id.SetUpImg)
    public void SetUpImgClick() {
        // Flips 2 to 1 and 1 to 2 with the matching image; any other value loaded from the server
        // is left as is, with no image update.
        if (isDefault == 2){
            isDefault = 1;
            SetUpImg.setImageResource(R.mipmap.img_app_wuxuan);
        }else if (isDefault == 1){
            isDefault = 2;
            SetUpImg.setImageResource(R.mipmap.img_app_xuan);
        }
    }

    @OnClick(R.id.deleteText)
    public void deleteTextClick() {
        // Sends the delete on the first tap, with no confirmation step; success closes the screen
        // as a save does.
        addressPresenter.deleteAddress(addressId, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                DeleteAddressBean responseData = (DeleteAddressBean)result;
                if (responseData.isData()){
                    Toast.makeText(EditReceivingAddressActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                    EditReceivingAddressActivity.this.finish();
                }else {
                    Toast.makeText(EditReceivingAddressActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the previous region.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The joined label is space separated, e.g. picks A, B and C show "A B C"; these
            // fields, not the label, go into the next save.
            province = data.getStringExtra("ShengData");
            city = data.getStringExtra("ShiData");
            district = data.getStringExtra("XianData");
            LocationText.setText(province + " " + city + " " + district);
        }
    }
}
