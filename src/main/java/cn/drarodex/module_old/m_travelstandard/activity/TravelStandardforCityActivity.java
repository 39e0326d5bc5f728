/*
 * Shows one city's travel standards under four tabs: accommodation, traffic, meals and
 * miscellaneous fees. The accommodation tab is built only from the city and remark in the intent
 * and lives in svLLRoomStandard. The other three each load a TravelStandard through
 * TravelExpensesViewModel and show its rows in rvTravelStandard inside LLStandard, with its remark
 * in tvOhterRemark. The toolbar tag holds the selected tab as "1" to "4": each tab method sets it
 * along with the title and button colours, and onClick compares against it so the tab already
 * shown is not reloaded.
 */
package cn.drarodex.module_old.m_travelstandard.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.R2;
import cn.drarodex.module_old.m_travelstandard.adapter.TravelStandardAdapter;
import cn.drarodex.module_old.m_travelstandard.domain.AccommodationStandards;
import cn.drarodex.module_old.m_travelstandard.domain.TravelStandard;
import cn.drarodex.module_old.m_travelstandard.viewmodel.TravelExpensesViewModel;

import java.util.ArrayList;
import java.util.List;

public class TravelStandardforCityActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.btnRoom)
    Button btnRoom;
    @BindView(R2.id.btnTraffic)
    Button btnTraffic;
    @BindView(R2.id.btnFood)
    Button btnFood;
    @BindView(R2.id.btnOther)
    Button btnOther;
    @BindView(R2.id.rvTravelStandard)
    RecyclerView rvTravelStandard;
    @BindView(R2.id.tvTrvelPlace)
    TextView tvTrvelPlace;
    @BindView(R2.id.tvPriceForHigh)
    TextView tvPriceForHigh;
    @BindView(R2.id.tvPriceForOther)
    TextView tvPriceForOther;
    @BindView(R2.id.tvHotPriceForHigh)
    TextView tvHotPriceForHigh;
    @BindView(R2.id.tvHotPriceForOther)
    TextView tvHotPriceForOther;
    @BindView(R2.id.svLLRoomStandard)
    ScrollView svLLRoomStandard;
    @BindView(R2.id.tvRoomRemark)
    TextView tvRoomRemark;
    @BindView(R2.id.LLHotTiem)
    LinearLayout LLHotTiem;
    @BindView(R2.id.hotTime)
    TextView hotTime;
    @BindView(R2.id.tvOhterRemark)
    TextView tvOhterRemark;
    @BindView(R2.id.LLStandard)
    LinearLayout LLStandard;

    private TravelStandardAdapter adapter;
    /**
     * Shared by the three list tabs. Each successful load clears and refills it, so it holds only
     * the rows of the last tab that loaded.
     */
    private List<TravelStandard.NodeBean> listStandard=new ArrayList<>();
    private TravelExpensesViewModel travelExpensesViewModel;


    /**
     * Starts as an empty instance, but getRoomStandard overwrites it from the intent and sets it
     * to null when no city extra was passed.
     */
    private AccommodationStandards.NodeBean.CitysBean cityBean=new AccommodationStandards.NodeBean.CitysBean();//获取出差标准的城市信息

    /**
     * Keys under which the city and the remark are read back from the intent extras in
     * getRoomStandard.
     */
    public static final String CITY_STANDARD="city_standard";
    public static final  String REMARK="remark";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_old_activity_trvel_standard_for_city);
        mToolbar.setVisibility(View.VISIBLE);//显示toolbar

        // Starts with the list section hidden so only the accommodation section shows; onClick
        // swaps the two sections on tab changes.
        LLStandard.setVisibility(View.GONE);

        rvTravelStandard.setLayoutManager(new LinearLayoutManager(this));
        rvTravelStandard.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));


        // Must be set before any list tab is opened; getRoomStandard does not use it.
        travelExpensesViewModel = findViewModel(TravelExpensesViewModel.class);

        // Opening on accommodation also sets the toolbar tag to "1", which onClick relies on being
        // non-null when comparing.
        getRoomStandard();
    }

    @Override
    protected void initEvents() {
        btnRoom.setOnClickListener(this);
        btnTraffic.setOnClickListener(this);
        btnFood.setOnClickListener(this);
        btnOther.setOnClickListener(this);

    }

//    获取住宿标准
    private void getRoomStandard(){
        setTitleName("住宿标准");
        mToolbar.setTag("1");
        btnRoom.setBackgroundColor(BaseUtils.getResColor(R.color.tab_select));
        btnFood.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        btnTraffic.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        btnOther.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));


        // Read again on each visit to this tab, so switching back shows the same intent data with
        // no request.
        cityBean=getIntent().getParcelableExtra(TravelStandardforCityActivity.CITY_STANDARD);
        tvRoomRemark.setText(getIntent().getStringExtra(REMARK));//备注

        // Without a city extra, the place and price fields keep their layout text and only the
        // remark is set.
        if(cityBean!=null){
//            地级市名称
            tvTrvelPlace.setText(cityBean.getContent());
//          区间内数据
            tvPriceForHigh.setText(cityBean.getZGZC());//最高标准
            tvPriceForOther.setText(cityBean.getOther());//其他标准

//            暑热期数据，有则显示
            if(!StringUtils.isStrEmpty(cityBean.getTime())){
                hotTime.setText(cityBean.getTime());
                tvHotPriceForHigh.setText(cityBean.getWZGZC());
                tvHotPriceForOther.setText(cityBean.getWOther());
            }else {
                findViewById(R.id.LLHotTiem).setVisibility(View.GONE);
            }
        }
    }

    private void getTrafficStandard(){
        setTitleName("出行标准");
        mToolbar.setTag("2");
        btnRoom.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        btnTraffic.setBackgroundColor(BaseUtils.getResColor(R.color.tab_select));
        btnFood.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        btnOther.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        // Each visit to this tab adds a new observer with this activity as lifecycle owner.
        travelExpensesViewModel.getUrbanTraffic().observe(this, new BaseObserver<TravelStandard>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(TravelStandard standard) {
                hideProgressDialog();

                // Here the adapter is built over listStandard before the list is cleared and
                // refilled, while the meal and fee tabs refill first. In both cases
                // notifyDataSetChanged runs after the refill.
                adapter=new TravelStandardAdapter(standard.getTitle(),listStandard);
                rvTravelStandard.setAdapter(adapter);

                listStandard.clear();
                listStandard.addAll(standard.getNode());
                adapter.notifyDataSetChanged();


                // tvOhterRemark is shared by the three list tabs, so it shows the remark of the
                // last successful load.
                tvOhterRemark.setText(standard.getRemark());
            }

            @Override
            public void onError(String msg) {
                // On failure the dialog is closed and the message toasted. The tag, title and
                // button colours already point at this tab, and the previous list rows stay on
                // screen.
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });

    }

    private void getFoodStandard(){
        setTitleName("伙食标准");
        mToolbar.setTag("3");
        btnRoom.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        btnTraffic.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        btnFood.setBackgroundColor(BaseUtils.getResColor(R.color.tab_select));
        btnOther.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));

        travelExpensesViewModel.getMeal().observe(this, new BaseObserver<TravelStandard>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(TravelStandard standard) {
                hideProgressDialog();

                // Fills listStandard first, then builds a new adapter over it with this response's
                // title.
                listStandard.clear();
                listStandard.addAll(standard.getNode());

                adapter=new TravelStandardAdapter(standard.getTitle(),listStandard);
                rvTravelStandard.setAdapter(adapter);

                adapter.notifyDataSetChanged();


                tvOhterRemark.setText(standard.getRemark());
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });

    }

    private void getOhterStandard(){
        setTitleName("公杂费标准");
        mToolbar.setTag("4");//加个tag标记选中的标签
        btnRoom.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        btnTraffic.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        btnFood.setBackgroundColor(BaseUtils.getResColor(R.color.tab_normal));
        btnOther.setBackgroundColor(BaseUtils.getResColor(R.color.tab_select));

        travelExpensesViewModel.getMiscellaneousFee().observe(this, new BaseObserver<TravelStandard>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(TravelStandard standard) {
                hideProgressDialog();

                listStandard.clear();
                listStandard.addAll(standard.getNode());

                adapter=new TravelStandardAdapter(standard.getTitle(),listStandard);
                rvTravelStandard.setAdapter(adapter);

                adapter.notifyDataSetChanged();


                tvOhterRemark.setText(standard.getRemark());
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btnRoom){
            // Each branch acts only when the tag differs from its own value. For example, on the
            // room tab the tag is "1"; tapping btnFood finds "1" not equal to "3", swaps the
            // sections, and getFoodStandard sets the tag to "3", so a second tap on btnFood does
            // nothing.
            if (!mToolbar.getTag().equals("1")) {
//                加载资源
                svLLRoomStandard.setVisibility(View.VISIBLE);
                LLStandard.setVisibility(View.GONE);
                getRoomStandard();
            }
        }else if(v.getId()==R.id.btnTraffic){
            // Every list tab hides the room scroll view and shows LLStandard before its request
            // starts, so the list section is already visible while loading.
            if (!mToolbar.getTag().equals("2")) {
//                加载资源
                svLLRoomStandard.setVisibility(View.GONE);
                LLStandard.setVisibility(View.VISIBLE);
                getTrafficStandard();
            }
        }else if(v.getId()==R.id.btnFood){
            if (!mToolbar.getTag().equals("3")) {
//                加载资源
                svLLRoomStandard.setVisibility(View.GONE);
                LLStandard.setVisibility(View.VISIBLE);
                getFoodStandard();
            }
        }else if(v.getId()==R.id.btnOther) {
            if (!mToolbar.getTag().equals("4")) {
//                加载资源
                svLLRoomStandard.setVisibility(View.GONE);
                LLStandard.setVisibility(View.VISIBLE);

                getOhterStandard();
            }
        }
    }
}
