/*
 * Lets the user pick a trip start or end point, either from the new hospital, the old hospital,
 * the saved home, or a Baidu POI keyword search in a fixed city, and hands the pick back to the
 * caller. initViews loads the layout, registers the search listener and reads the saved home and
 * the two hospital entries; initEvents then wires the buttons, the search box and the result list.
 * Each text change starts a city search, and its result listener refills listPoiInfo, which the
 * adapter shares. A pick is stored in ShareCarData as the from or to point, or returned as an
 * intent extra, and then the screen finishes.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.adapter.SearchAddressInfoAdapter;
import cn.drarodex.module_old.m_sharecar.data.ShareCarData;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class LX_SharedCarSearchActivity extends BaseActivity {

    /**
     * Intent extra keys; the code reads the same literal strings directly rather than through
     * these constants.
     */
    public static final String FROM_INFO_ACTIVITY = "fromInfoActivity";
    public static final String ISFROM = "isFrom";
    /**
     * Besides being shown as a hint, this exact text marks home-address mode: the list click
     * handler saves the chosen POI as home only when the hint equals it.
     */
    public static final String INPUT_HOME_ADDRESS = "请输入家庭住址";

    private PoiSearch poiSearch;  //百度搜索对象
    /**
     * Backing list owned by this activity and shared with the adapter; it is cleared and refilled
     * in place so the adapter keeps seeing the same list object.
     */
    private List<PoiInfo> listPoiInfo = new ArrayList<>();
    private SearchAddressInfoAdapter adapter;           //listview的适配器
    private LinearLayout llEmptyView;
    /**
     * Saved home POI, parsed from the JSON stored under "BAIDU_POI_HOME"; it stays null when
     * nothing has been saved yet.
     */
    private PoiInfo poiHome;
    private PoiInfo poiNewHospital;
    private PoiInfo poiOldHospital;

    private ListView lvPoiInfo;
    private TextView tvEmpty;
    private TextView tvHomeAddress;
    private EditText edtSearch;
    private Button btnNewHospital;
    private Button btnOldHospital;
    private Button btnHome;
    private Button btnCancel;
    private View.OnClickListener myBtnClickListener;
    private OnGetPoiSearchResultListener poiListener;
    private boolean btnhomeIsClick = false;
    private List<PoiInfo> tempList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The Baidu SDK is initialized before the layout is inflated and before PoiSearch is
        // created below.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.m_old_activity_lx_share_car_search);

        isShowToolBar(false);

        llEmptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        tvEmpty = (TextView) findViewById(R.id.tv_empty_view_text);
        tvHomeAddress = (TextView) findViewById(R.id.tvHomeAddress);
        edtSearch = (EditText) findViewById(R.id.edt_search_edit);
        btnNewHospital = (Button) findViewById(R.id.btnNewHospital);
        btnOldHospital = (Button) findViewById(R.id.btnOldHospital);
        btnHome = (Button) findViewById(R.id.btnHome);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        lvPoiInfo = (ListView) findViewById(R.id.lvListview);

        adapter = new SearchAddressInfoAdapter(listPoiInfo);
        //判断是否从信息界面过来的

        if (getIntent().getBooleanExtra("fromInfoActivity", false)) {
            edtSearch.setHint(INPUT_HOME_ADDRESS);
        }else{
            edtSearch.setHint("请输入地址");
            ViewUtil.openKeybord(edtSearch);
        }

        lvPoiInfo.setAdapter(adapter);

        poiSearch = PoiSearch.newInstance();

        // Must run before the listener is registered on the next step, because it is what assigns
        // poiListener; in the other order a null listener would be set.
        initBaiduLocation();

        poiSearch.setOnGetPoiSearchResultListener(poiListener);

        String home = SPUtils.getAsString("BAIDU_POI_HOME");

        if (!ViewUtil.isStrEmpty(home)) {
            poiHome = JsonUtils.getJsonObject(home, PoiInfo.class);
            tvHomeAddress.setText(poiHome.name);
        }

        //从share_car.json读取新院和老院的信息
        String share_car = ViewUtil.readAssetsFileString("share_car.json");

        // Entry 0 of the asset list is taken as the new hospital and entry 1 as the old hospital;
        // an empty or unparsable file leaves ShareCarData unchanged.
        List<PoiInfo> list = JsonUtils.getJsonList(share_car, PoiInfo.class);

        if (list!=null&&list.size()>0){

            ShareCarData.setPoiInfoNewHosptial(list.get(0));
            ShareCarData.setPoiInfoOldHosptial(list.get(1));
        }
    }

    /*
     * 初始化百度的搜索部分
     */
    private void initBaiduLocation() {
        poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                List<PoiInfo> list = poiResult.getAllPoi();

                // A non-empty result replaces the list contents and shows the list; an empty
                // result hides the list and shows the empty view, leaving the old entries in place
                // but not visible.
                if (ViewUtil.isNotEmpty(list) && list.size() != 0) {
                    lvPoiInfo.setVisibility(View.VISIBLE);
                    llEmptyView.setVisibility(View.GONE);
                    listPoiInfo.clear();

                    listPoiInfo.addAll(list);

                    adapter.notifyDataSetChanged();
                } else {
                    lvPoiInfo.setVisibility(View.GONE);
                    llEmptyView.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {


            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };

    }


    @Override
    protected void initEvents() {

        myBtnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.btnNewHospital) {
                    // The "isFrom" extra defaults to true, so unless the caller passes false the
                    // choice becomes the start point and RESULT_CODE_FROM is returned.
                    if (getIntent().getBooleanExtra("isFrom", true)) {
                        setResult(LX_SharedCarMainActivity.RESULT_CODE_FROM, new Intent());
                        ShareCarData.setPoiInfoFrom(ShareCarData.getPoiInfoNewHosptial());
                    } else {
                        setResult(LX_SharedCarMainActivity.RESULT_CODE_TO, new Intent());
                        ShareCarData.setPoiInfoTo(ShareCarData.getPoiInfoNewHosptial());
                    }
                    finish();
                } else if (v.getId() == R.id.btnOldHospital) {
                    if (getIntent().getBooleanExtra("isFrom", true)) {
                        setResult(LX_SharedCarMainActivity.RESULT_CODE_FROM, new Intent());
                        ShareCarData.setPoiInfoFrom(ShareCarData.getPoiInfoOldHosptial());
                    } else {
                        setResult(LX_SharedCarMainActivity.RESULT_CODE_TO, new Intent());
                        ShareCarData.setPoiInfoTo(ShareCarData.getPoiInfoOldHosptial());
                    }
                    finish();
                } else if (v.getId() == R.id.btnHome) {
                    btnhomeIsClick = true;
                    // With no saved home, the button switches the search box into home-address
                    // mode instead of returning, so the next list pick is saved as the home and
                    // also used as this trip's point.
                    if (!ViewUtil.isNotEmpty(poiHome)) {
                        edtSearch.setFocusable(true);
                        edtSearch.setHint(INPUT_HOME_ADDRESS);
                        ShowUtils.showToast("请输入家庭住址");
                        ViewUtil.openKeybord(edtSearch);
                    } else {
                        if (getIntent().getBooleanExtra("isFrom", true)) {
                            setResult(LX_SharedCarMainActivity.RESULT_CODE_FROM, new Intent());
                            ShareCarData.setPoiInfoFrom(poiHome);
                        } else {
                            setResult(LX_SharedCarMainActivity.RESULT_CODE_TO, new Intent());
                            ShareCarData.setPoiInfoTo(poiHome);
                        }
                        finish();
                    }
                } else if (v.getId() == R.id.btnCancel) {
                    finish();
                }
            }
        };
        btnNewHospital.setOnClickListener(myBtnClickListener);
        btnOldHospital.setOnClickListener(myBtnClickListener);
        btnHome.setOnClickListener(myBtnClickListener);
        btnCancel.setOnClickListener(myBtnClickListener);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change with non-empty text sends a new search for the first page of up to
                // 15 results in the city from resources; clearing the field sends no search, so
                // the last results remain.
                if (!ViewUtil.isStrEmpty(edtSearch.getText().toString())) {
                    poiSearch.searchInCity(new PoiCitySearchOption()
                            .city(BaseUtils.getResStr(R.string.m_old_baidu_search_city))
                            .keyword(edtSearch.getText().toString())
                            .isReturnAddr(true)
                            .pageNum(0)
                            .pageCapacity(15));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //点击某个item后，保存所选地址并返回
        lvPoiInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The hint doubles as the mode flag: in home-address mode the selected POI is
                // stored as JSON and is loaded as poiHome next time this screen opens.
                if (edtSearch.getHint().toString().equals(INPUT_HOME_ADDRESS)) {
                    SPUtils.putAsString("BAIDU_POI_HOME", JsonUtils.toJson(listPoiInfo.get(position)));
                }

                //判断是否从信息界面过来的

                if (getIntent().getBooleanExtra("fromInfoActivity", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("homeInfo", (Parcelable) listPoiInfo.get(position));
                    setResult(LX_ShareCarCarAndHomeInfoActiviy.RESULT_HOME_INFO, intent);
                } else {
                    if (getIntent().getBooleanExtra("isFrom", true)) {
                        setResult(LX_SharedCarMainActivity.RESULT_CODE_FROM, new Intent());
                        ShareCarData.setPoiInfoFrom(listPoiInfo.get(position));
                    } else {
                        setResult(LX_SharedCarMainActivity.RESULT_CODE_TO, new Intent());
                        ShareCarData.setPoiInfoTo(listPoiInfo.get(position));
                    }
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the PoiSearch created in initViews once the activity goes away.
        poiSearch.destroy();
    }
}
