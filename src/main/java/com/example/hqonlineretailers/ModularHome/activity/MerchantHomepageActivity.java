/*
 * Shows one merchant's store page and offers dialing, map navigation and payment for that store.
 * onCreate reads the merchant id from the "id" string extra and asks OfflineStorePresenter for the
 * store. The callback fills the text views, the rating bar and a WebView with the store's HTML
 * detail, and copies phone, address and coordinates into fields. The dial and navigation handlers
 * read those fields, so they use whatever the last store result set; the pay handler forwards the
 * same id as a string to PayForConsumptionActivity. Navigation first gets a location fix through
 * LocationHelper, then shows a TipsDialog whose confirm opens an installed map app.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetOfflineStoreBean;
import com.example.hqonlineretailers.ModularHome.dialog.TipsDialog;
import com.example.hqonlineretailers.ModularHome.presenter.OfflineStorePresenter;
import com.example.hqonlineretailers.ModularHome.views.RatingBarView;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.AppInstallChecker;
import com.example.hqonlineretailers.permission.CoordinateConverter;
import com.example.hqonlineretailers.permission.LocationHelper;

public class MerchantHomepageActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.ShopNameText)
    TextView ShopNameText;
    @BindView(R.id.typeText)
    TextView typeText;
    @BindView(R.id.SellOutText)
    TextView SellOutText;
    @BindView(R.id.ScoreRatingBar)
    RatingBarView ScoreRatingBar;
    @BindView(R.id.ScoreText)
    TextView ScoreText;
    @BindView(R.id.TelephoneText)
    TextView TelephoneText;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Copied from the store result so the click handlers can use them without the bean; until that
     * result arrives they hold null and 0.0.
     */
    private  String phone;
    private  String address;
    private  double latitude;
    private  double longitude;

    private OfflineStorePresenter model;
    /**
     * Parsed from the "id" extra in onCreate and sent on as a string to the payment screen: "12"
     * becomes 12 and is forwarded as "12".
     */
    private Integer merchantId;

    private LocationHelper locationHelper;

    @Override
    public int initLayout() {
        return R.layout.home_activity_merchant_homepage;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent !=null){
            // The extra arrives as a string and Integer.parseInt turns it into the id, so it must
            // hold decimal digits such as "42".
            merchantId= Integer.parseInt(intent.getStringExtra("id"));
        }
        model = new OfflineStorePresenter(this, mCompositeSubscriptions);
        locationHelper = new LocationHelper(this);
        ScoreRatingBar.setEnable(false);
        // Store loading starts only after the presenter and location helper exist, and every view
        // update happens inside this callback.
        model.loadOfflineStore ( merchantId,new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                GetOfflineStoreBean offline = (GetOfflineStoreBean) result;
                ShopNameText.setText(offline.getData().getName());
                TitleText.setText(offline.getData().getName());
                typeText.setText("  "+offline.getData().getType()+"  ");
                SellOutText.setText(offline.getData().getSaleNum()+"");
                ScoreText.setText(" 评分:"+offline.getData().getScore()+"分");
                // The int cast drops the fraction, so a score of 4.8 is passed to the bar as 4
                // while ScoreText shows 4.8.
                ScoreRatingBar.setSelectedNumber((int)offline.getData().getScore());

                TelephoneText.setText(offline.getData().getPhone());
                phone=offline.getData().getPhone();
                addressText.setText(offline.getData().getAddress());
                address=offline.getData().getAddress();
                latitude=offline.getData().getLat();
                longitude=offline.getData().getLng();

                // The style rule caps every img at the WebView's width, so wide images in the
                // detail HTML shrink instead of forcing horizontal scrolling.
                String linkStr="<head><style>img{max-width:100% !important;}</style></head>"+offline.getData().getDetail();
                // The HTML is passed as a string with UTF-8 encoding and no base or history URL.
                webview.loadDataWithBaseURL(null, linkStr, "text/html", "UTF-8", null);

            }
        });
    }

    /**
     * 拨打电话
     */
    @OnClick(R.id.dialText)
    public void dialTextClick(){
        Intent intent = new Intent(Intent.ACTION_DIAL);//跳转到拨号界面并且自动输入号码
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
        // number is the phone from the last store result.
        intent.setData(Uri.parse("tel:"+phone));
        startActivity(intent);
    }

    /**
     *导航
     */
    @OnClick(R.id.NavigationText)
    public void NavigationTextClick(){
        locationHelper.requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(AMapLocation aMapLocation) {
                // Only a fix with error code 0 opens the dialog; a null or failed result shows
                // nothing.
                if(aMapLocation != null && aMapLocation.getErrorCode() == 0){
                    TipsDialog dialog=new TipsDialog(MerchantHomepageActivity.this, "地图导航", "使用高德地图或百度地图导航", new TipsDialog.DialogConfirmListener() {
                        @Override
                        public void onOk() {
                            //优先跳高德地图,其次百度地图
                            boolean isAppInstalled = new AppInstallChecker(MerchantHomepageActivity.this).isInstalled("com.autonavi.minimap");
                            if(isAppInstalled){
                                //跳高德地图
                                try {
                                    LatLng latLng =new LatLng(latitude,longitude);
                                    // The store's coordinates go through CoordinateConverter
                                    // before they are put into the URI.
                                    LatLng endLatLng = new CoordinateConverter().convert(latLng);
                                    // Intent.getIntent parses the androidamap URI string into an
                                    // intent and can throw URISyntaxException, which the catch
                                    // below prints.
                                    Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication="+"XX"+"&poiname="+address+"&lat="+endLatLng.latitude+"&lon="+endLatLng.longitude+"&dev=0");
                                    startActivity(intent);
                                } catch (Exception e) {
                                    System.out.println(e.toString() );
                                }
                            }else{
                                //查看百度
                                boolean isAppInstalled2 = new AppInstallChecker(MerchantHomepageActivity.this).isInstalled("com.baidu.BaiduMap");
                                if(isAppInstalled2){
                                    LatLng latLng =new LatLng(latitude,longitude);
                                    LatLng endLatLng=new CoordinateConverter().convert(latLng);
                                    Intent intent = new Intent();
                                    // The URI gives the converted lat,lng and the address as the
                                    // destination, with driving mode and this app's package name
                                    // as src.
                                    intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"+ endLatLng.latitude+","+endLatLng.longitude +"|name:"+address+"&mode=driving&src="+getPackageName()));
                                    startActivity(intent);
                                }else{
                                    // Without either map app installed, the confirm only shows
                                    // this toast.
                                    Toast.makeText(MerchantHomepageActivity.this, "请先安装高德地图或百度地图", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    dialog.show();
                    // stopLocation is called as soon as the dialog is shown, so the request ends
                    // after the first successful fix.
                    locationHelper.stopLocation();
                }
            }
        });
    }

    /**
     * 去消费
     */
    @OnClick(R.id.confirmText)
    public  void confirmTextClick(){
        Intent intent=new Intent(MerchantHomepageActivity.this,PayForConsumptionActivity.class);  //为消费付款
        // The id is sent as a string, the same form in which this screen received it.
        intent.putExtra("id",merchantId+"");
        startActivity(intent);
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.LButton)
    public  void LButtonClick(){
        finish();
    }


}
