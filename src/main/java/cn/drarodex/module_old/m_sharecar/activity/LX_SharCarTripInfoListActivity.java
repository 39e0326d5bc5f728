/*
 * Lists share-car trip releases for either drivers or passengers, chosen by a saved preference,
 * with keyword search, driver/passenger tabs and tap-through to a detail screen. initViews builds
 * the views, picks the starting release type and creates the adapter over listRelease. initEvents
 * wires the listeners. onResume and the search actions call getReleaseList, which refills
 * listRelease in place when the view model reports rows. The tab buttons only set releaseType and
 * the title; the rows change on the next fetch, and listReleaseType records which type the shown
 * rows were fetched with.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.Constant;
import cn.drarodex.module_old.m_sharecar.adapter.CarReleaseAdapter;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;
import cn.drarodex.module_old.m_sharecar.view.ShareCarSideDialog;
import cn.drarodex.module_old.m_sharecar.viewmodel.ShareCarViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shareCar/ShareCarTripInfoListActivity")
public class LX_SharCarTripInfoListActivity extends BaseActivity {
    private ShareCarViewModel viewModel;
    private CarReleaseAdapter adapter;
    /**
     * The adapter is built over this same list instance, and getReleaseList refills it with
     * clear/addAll before notifying the adapter, so row positions index straight into it.
     */
    private List<CarRelease> listRelease = new ArrayList<>();
    private LinearLayout llEmptyView;
    private TextView tvEmpty;
    private Button btnSearch;
    private Button btnAll;
    private Button btnDriverTripInfo;
    private Button btnPassengerTripInfo;
    private FloatingActionButton fabutton;
    private EditText edtSearch;
    private ListView lvCarRelease;
    //查询关键字
    private String condition;
    private String strListName;
    //司机与乘客的标识
    private int releaseType;
    //当前列表行所属的类型
    private int listReleaseType;
    private String strYZLBDM;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_old_activity_lx__shar_car_trip_list);
        setTitleName("行程信息");
        llEmptyView = (LinearLayout) findViewById(R.id.ll_empty_btn_view);
        tvEmpty = (TextView) findViewById(R.id.tv_empty_view_text);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnAll = (Button) findViewById(R.id.btnAll);
        btnDriverTripInfo = (Button) findViewById(R.id.btnDriverTripInfo);
        btnPassengerTripInfo = (Button) findViewById(R.id.btnPassengerTripInfo);
        fabutton = (FloatingActionButton) findViewById(R.id.fabtnAdd);
        edtSearch = (EditText) findViewById(R.id.edtSearch);

        lvCarRelease = (ListView) findViewById(R.id.lvListview);

        setToolbarRight(null, R.drawable.ic_m_old_ic_my_center, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCarSideDialog.show(LX_SharCarTripInfoListActivity.this);
            }
        });
        tvEmpty.setText("暂无同事行程信息");
        // A stored "have_car" choice means the user sees passenger releases; any other stored
        // value shows driver releases. The adapter is created with the same type.
        if (SPUtils.getAsString("share_car_select").equals("have_car")) {
            releaseType = Constant.RELEASE_TYPE_PASSENGER;
            setTitleName("乘客出行信息");
            adapter = new CarReleaseAdapter(listRelease, Constant.RELEASE_TYPE_PASSENGER, this);
        } else {
            releaseType = Constant.RELEASE_TYPE_DRIVER;
            setTitleName("司机出行信息");
            adapter = new CarReleaseAdapter(listRelease, Constant.RELEASE_TYPE_DRIVER, this);
        }
        lvCarRelease.setAdapter(adapter);
        // Nothing is fetched here; the first fetch starts from onResume, and onSuccess or onError
        // hides this dialog.
        showProgressDialog();
        // getReleaseList reads viewModel, so it must be assigned before the first onResume fetch.
        viewModel = findViewModel(ShareCarViewModel.class);

    }

    @Override
    protected void initEvents() {
        lvCarRelease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listRelease directly, which matches the adapter's rows because
                // both use the same list.
                CarRelease release = listRelease.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("select_release", release);
                // The detail screen follows the type the shown rows were fetched with, since the
                // tab buttons can change releaseType before the next fetch.
                if (listReleaseType == Constant.RELEASE_TYPE_PASSENGER) {
                    startCOActivity(LX_SharCarTripPassengerDetailActivity.class, bundle);

                } else {
                    startCOActivity(LX_SharCarTripDriverDetailActivity.class, bundle);
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is blank after trimming only shows a toast. Otherwise the trimmed
                // text becomes condition, and the fetch runs with hasCondition true, so an empty
                // result shows the "all" button.
                if ("".equalsIgnoreCase(edtSearch.getText().toString().trim())
                        || edtSearch.getText().toString() == null) {
                    ShowUtils.showToast("请输入关键字！");
                } else {
                    condition = edtSearch.getText().toString().trim();
                    showProgressDialog();
                    getReleaseList(true);
                }
            }
        });

        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing condition makes the next fetch unfiltered, and hasCondition false keeps
                // btnAll hidden if that result is empty too.
                condition = null;
                edtSearch.setText(null);
                getReleaseList(false);
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME send action or a hardware Enter key-down. Returning true
                // consumes the event; blank input returns false so the event is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    if ("".equalsIgnoreCase(edtSearch.getText().toString().trim())
                            || edtSearch.getText().toString() == null) {
                        ShowUtils.showToast("请输入查找关键字！");
                        return false;
                    } else {
                        condition = edtSearch.getText().toString().trim();
                        showProgressDialog();
                        getReleaseList(true);
                    }
                    return true;
                }
                return false;
            }
        });
        btnDriverTripInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the highlight, releaseType and title change here; no fetch runs, so the old
                // rows stay shown until the next search, "all" click or resume.
                btnDriverTripInfo.setBackgroundResource(R.color.m_old_bg_tab_btn_press);
                btnPassengerTripInfo.setBackgroundResource(R.color.m_old_bg_tab_btn_normal);
                releaseType = Constant.RELEASE_TYPE_DRIVER;
                setTitleName("司机行程");
            }
        });
        btnPassengerTripInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnDriverTripInfo.setBackgroundResource(R.color.m_old_bg_tab_btn_normal);
                btnPassengerTripInfo.setBackgroundResource(R.color.m_old_bg_tab_btn_press);
                releaseType = Constant.RELEASE_TYPE_PASSENGER;
                setTitleName("乘客行程");
            }
        });
        fabutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating button opens the main share-car screen.
                startCOActivity(LX_SharedCarMainActivity.class);
            }
        });
    }

    private void getReleaseList(boolean hasCondition) {
        // releaseType is captured at request time so a tab click while the request is pending
        // cannot mislabel the rows. For example, if rows are fetched as drivers and the user then
        // taps the passenger tab, listReleaseType still becomes the driver type when they arrive.
        final int requestType = releaseType;
        // Each call registers a new observer on the result, with this activity as lifecycle owner.
        viewModel.getReleaseList(condition, requestType).observe(this, new BaseObserver<List<CarRelease>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<CarRelease> carReleases) {
                hideProgressDialog();
                // A null or empty result hides the list and shows the empty view without clearing
                // listRelease, so earlier rows stay in the adapter while hidden. btnAll appears
                // only when the empty result came from a keyword search.
                if (!ViewUtil.isNotEmpty(carReleases) || carReleases.size() == 0) {

                    lvCarRelease.setVisibility(View.GONE);
                    llEmptyView.setVisibility(View.VISIBLE);

                    if (hasCondition) {
                        btnAll.setVisibility(View.VISIBLE);
                    } else {
                        btnAll.setVisibility(View.GONE);
                    }

                } else {
                    lvCarRelease.setVisibility(View.VISIBLE);
                    llEmptyView.setVisibility(View.GONE);
                    btnAll.setVisibility(View.GONE);

                    listRelease.clear();
                    listRelease.addAll(carReleases);
                    // Set only on success, so it always describes the rows currently in
                    // listRelease.
                    listReleaseType = requestType;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On error only the dialog is hidden; the list, empty view and buttons keep their
                // previous state and no message is shown.
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume. condition is not cleared, so a keyword from an earlier search
        // still filters this fetch, while hasCondition false keeps btnAll hidden if the result is
        // empty.
        getReleaseList(false);
    }
}
