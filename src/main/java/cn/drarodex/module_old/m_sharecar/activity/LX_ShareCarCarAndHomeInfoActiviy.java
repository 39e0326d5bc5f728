/*
 * Lets the user view and edit their car details and choose a home location for car sharing. On
 * setup it fills the home field from a PoiInfo cached as JSON under "BAIDU_POI_HOME". It fills the
 * car fields from JSON cached under "carInfo", or otherwise asks ShareCarViewModel for the current
 * user's car. Saving checks five required fields, posts them, rewrites the "carInfo" cache and
 * closes the screen. Two buttons record a have-car or no-car choice under "share_car_select", and
 * tapping the home field opens a search screen whose result refills that field.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.domain.CarInfo;
import cn.drarodex.module_old.m_sharecar.viewmodel.ShareCarViewModel;

import com.baidu.mapapi.search.core.PoiInfo;

public class LX_ShareCarCarAndHomeInfoActiviy extends BaseActivity {

    /**
     * Extra key under which the search screen's result Intent carries the chosen PoiInfo back to
     * onActivityResult.
     */
    public static final String HOME_INFO = "homeInfo";
    /**
     * Serves both as the request code when opening the search screen and as the result code
     * checked on return.
     */
    public static final int RESULT_HOME_INFO = 1;
    private EditText edtBrand, edtModel, edtCarPlate, edtColor, edtCarRemark,edtAliPay, edtMyHome;
    private Button btnSaveCarInfo,btnHaveCar,btnNoCar;
    private ShareCarViewModel viewModel;
    /**
     * Set only when the car is parsed from the cache; it stays null when the fields come from the
     * server, and addCarInfo's success handler creates it if needed.
     */
    private CarInfo myCar;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_old_activity_lx_share_car_car_and_home_info);
        setTitleName("设置");
        edtBrand = (EditText) findViewById(R.id.edtBrand);
        edtModel = (EditText) findViewById(R.id.edtModel);
        edtCarPlate = (EditText) findViewById(R.id.edtCarPlate);
        edtColor = (EditText) findViewById(R.id.edtColor);
        edtCarRemark = (EditText) findViewById(R.id.edtCarRemark);
        edtAliPay = (EditText) findViewById(R.id.edtAliPay);
        edtMyHome = (EditText) findViewById(R.id.edtMyHome);
        btnSaveCarInfo = (Button) findViewById(R.id.btnSaveCarInfo);
        btnHaveCar = (Button) findViewById(R.id.btnHaveCar);
        btnNoCar = (Button) findViewById(R.id.btnNoCar);
        // The cached home is JSON for a whole PoiInfo, but only its name is shown here.
        String baiduPoiHome = SPUtils.getAsString("BAIDU_POI_HOME");
        // viewModel has to be assigned before the else branch below uses it for the server
        // request.
        viewModel = findViewModel(ShareCarViewModel.class);
        if (StringUtils.isNotEmpty(baiduPoiHome)) {
            PoiInfo homeinfo = JsonUtils.getJsonObject(baiduPoiHome, PoiInfo.class);
            edtMyHome.setText(homeinfo.name);
        }
        // Use the cached car info if present, otherwise load it from the server
        String carInfoJson = SPUtils.getAsString("carInfo");
        if (StringUtils.isNotEmpty(carInfoJson)||StringUtils.isNotNull(JsonUtils.getJsonObject(carInfoJson,CarInfo.class))){
            myCar = JsonUtils.getJsonObject(carInfoJson,CarInfo.class);
            edtBrand.setText(myCar.getBrand());
            edtModel.setText(myCar.getModel());
            edtCarPlate.setText(myCar.getCar_plate());
            edtColor.setText(myCar.getColor());
            edtCarRemark.setText(myCar.getRemark());
            edtAliPay.setText(myCar.getAliPay());
        }else {
            // A non-null reply is also written to the "carInfo" cache, so the next opening takes
            // the cached branch; loading and error callbacks do nothing.
            viewModel.getCarInfo(UserData.getBaseUser().getRykId()).observe(this, new BaseObserver<CarInfo>() {
                @Override
                public void onSuccess(CarInfo carInfo) {
                    if (carInfo!=null){
                        SPUtils.putAsString("carInfo",JsonUtils.toJson(carInfo));
                        edtBrand.setText(carInfo.getBrand());
                        edtModel.setText(carInfo.getModel());
                        edtCarPlate.setText(carInfo.getCar_plate());
                        edtColor.setText(carInfo.getColor());
                        edtCarRemark.setText(carInfo.getRemark());
                        edtAliPay.setText(carInfo.getAliPay());
                    }
                }

                @Override
                public void onError(String error) {

                }

                @Override
                public void onLoading() {

                }
            });
        }
    }

    @Override
    protected void initEvents() {
        btnSaveCarInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remark is the only optional field; if brand, plate, color, model or payment
                // account is empty, a toast is shown and nothing is sent.
                if (ViewUtil.isStrEmpty(edtBrand.getText().toString())
                        || ViewUtil.isStrEmpty(edtCarPlate.getText().toString())
                        || ViewUtil.isStrEmpty(edtColor.getText().toString())
                        || ViewUtil.isStrEmpty(edtModel.getText().toString())
                        || ViewUtil.isStrEmpty(edtAliPay.getText().toString()))
                    {
                    ShowUtils.showToast("\u90E8\u5206\u8F66\u8F86\u4FE1\u606F\u4E3A\u7A7A");
                } else {
                    addCarInfo();
                }
            }
        });

        btnHaveCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored even when no car details exist; only the toast text depends
                // on whether myCar is set.
                SPUtils.putAsString("share_car_select", "have_car");
                if (ViewUtil.isNotEmpty(myCar)){
                    ShowUtils.showToast("设置成功");
                }else {
                    ShowUtils.showToast("\u8BBE\u7F6E\u6210\u529F,\u4F60\u53EF\u4EE5\u5B8C\u5584\u8F66\u8F86\u4FE1\u606F");
                }

            }
        });
        btnNoCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.putAsString("share_car_select","noCar");
                ShowUtils.showToast("设置成功");
            }
        });
        // Opens the search with request code RESULT_HOME_INFO and the "fromInfoActivity" flag set
        // to true.
        edtMyHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LX_ShareCarCarAndHomeInfoActiviy.this, LX_SharedCarSearchActivity.class);
                intent.putExtra("fromInfoActivity", true);
                startActivityForResult(intent, RESULT_HOME_INFO);
            }
        });
    }

    /**
     * Sends the user id, then plate, color, brand, model and payment account in that order; the
     * remark is not sent but is still saved locally on success.
     */
    private void addCarInfo() {
        viewModel.addCarInfo(UserData.getBaseUser().getRykId(),edtCarPlate.getText().toString(),edtColor.getText().toString(),edtBrand.getText().toString(),edtModel.getText().toString(),edtAliPay.getText().toString()).observe(this, new BaseObserver<String>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String s) {
                hideProgressDialog();
                ShowUtils.showToast("操作成功");
                // myCar is null when the fields were filled from the server, so a fresh CarInfo is
                // created before the edited values are copied into it.
                if (!ViewUtil.isNotEmpty(myCar))
                    myCar = new CarInfo();
                myCar.setBrand(edtBrand.getText().toString());
                myCar.setModel(edtModel.getText().toString());
                myCar.setCar_plate(edtCarPlate.getText().toString());
                myCar.setColor(edtColor.getText().toString());
                myCar.setRemark(""+edtCarRemark.getText().toString());
                myCar.setAliPay(edtAliPay.getText().toString());
                // Overwriting the cache means the next opening shows these values without a server
                // call.
                SPUtils.putAsString("carInfo",JsonUtils.toJson(myCar));
                finish();
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                ShowUtils.showToast("操作失败" + error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled search, leaves the home field unchanged.
        if (resultCode == RESULT_HOME_INFO) {
            PoiInfo info = data.getParcelableExtra(HOME_INFO);
            edtMyHome.setText(info.name);
        }

    }
}
