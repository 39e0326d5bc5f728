/*
 * Shows a two-pane picker of accommodation standards. The left list holds provinces and the right
 * list holds the cities of the selected province; tapping a city opens
 * TravelStandardforCityActivity with that city and a shared remark. initViews wires both
 * RecyclerViews to adapters over leftList and rightList, then loads the data once through
 * TravelExpensesViewModel.getAccommodation. The lists are filled in place and their adapters
 * notified. getCityData is the one path that refills the right pane, used both after the first
 * load and on each new province tap.
 */
package cn.drarodex.module_old.m_travelstandard.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.R2;
import cn.drarodex.module_old.m_travelstandard.adapter.CityRightAdapter;
import cn.drarodex.module_old.m_travelstandard.adapter.ProvinceLeftAdapter;
import cn.drarodex.module_old.m_travelstandard.domain.AccommodationStandards;
import cn.drarodex.module_old.m_travelstandard.viewmodel.TravelExpensesViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/travelStandard")
public class TravelStandardActivity extends BaseActivity {
    @BindView(R2.id.rvProvinceLeft)
    RecyclerView rvProvinceLeft;
    @BindView(R2.id.rvCityRight)
    RecyclerView rvCityRight;

    private ProvinceLeftAdapter leftAdapter;
    private CityRightAdapter rightAdapter;
    /**
     * Both backing lists are created once and only cleared and refilled, never reassigned, because
     * the adapters were built over these instances.
     */
    private List<AccommodationStandards.NodeBean> leftList=new ArrayList<>();
    private List<AccommodationStandards.NodeBean.CitysBean> rightList=new ArrayList<>();
    private TravelExpensesViewModel travelExpensesViewModel;

    /**
     * Holds the remark from the last successful accommodation load. It is null until then and is
     * sent with every city tap.
     */
    private String remark;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_old_activity_travel_standard);
        setTitleName("差旅标准");
        leftAdapter=new ProvinceLeftAdapter(leftList);
        rvProvinceLeft.setAdapter(leftAdapter);
        rvProvinceLeft.setLayoutManager(new LinearLayoutManager(this));
        rvProvinceLeft.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        rightAdapter=new CityRightAdapter(rightList);
        rvCityRight.setAdapter(rightAdapter);
        rvCityRight.setLayoutManager(new LinearLayoutManager(this));
        rvCityRight.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Must be set before getProvinceData, which observes through it.
        travelExpensesViewModel = findViewModel(TravelExpensesViewModel.class);

        getProvinceData();
    }

    @Override
    protected void initEvents() {
        rvProvinceLeft.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the province already selected does nothing. Otherwise the selection
                // index moves, the whole left list redraws so the highlight follows, and the right
                // pane is refilled.
                if(leftAdapter.getCurrentTabKey()!=position){
                    leftAdapter.setCurrentTabKey(position);
                    leftAdapter.notifyDataSetChanged();

                    getCityData(leftList.get(position));
                }
            }
        });
        rvCityRight.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Passes the tapped city as a Parcelable along with remark. A tap made before the
                // load has succeeded sends a null remark.
                bundle.putParcelable(TravelStandardforCityActivity.CITY_STANDARD,rightList.get(position));
                bundle.putString(TravelStandardforCityActivity.REMARK,remark);
                startCOActivity(TravelStandardforCityActivity.class,bundle);
            }
        });
    }
//    获取省的列表
    private void getProvinceData() {
        travelExpensesViewModel.getAccommodation().observe(this, new BaseObserver<AccommodationStandards>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(AccommodationStandards accommodation) {
                hideProgressDialog();
                List<AccommodationStandards.NodeBean> list = accommodation.getNode();
                // A null or empty node list only shows a toast, leaving leftList, the right pane
                // and remark as they were.
                if (list != null && !list.isEmpty()) {
                    leftList.clear();
                    leftList.addAll(list);
                    leftAdapter.notifyDataSetChanged();

                    // The first province's cities fill the right pane at once. For example, with
                    // three provinces returned, the right side shows the cities of the first.
                    getCityData(list.get(0));

                   remark= accommodation.getRemark();
                } else {
                    ShowUtils.showToast("抱歉,暂时找不到数据！");
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

//    获取省内部的地级市数据
    public void getCityData(AccommodationStandards.NodeBean leftItem){
        List<AccommodationStandards.NodeBean.CitysBean> list = leftItem.getCitys();

        // rightList is cleared before the empty check so that a province with no cities does not
        // keep the previous province's rows. That is why the empty branch still notifies the
        // adapter before returning.
        rightList.clear();

        if (list == null || list.isEmpty()) {
            rightAdapter.notifyDataSetChanged();
            ShowUtils.showToast("该部门暂无数据！");
            return;
        }
        rightList.addAll(list);
        rightAdapter.notifyDataSetChanged();
    }

}
