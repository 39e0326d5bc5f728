/*
 * Shows the current user's passenger trip history in a list and swaps in an empty-state view when
 * there are no trips. The adapter is bound once to listTrip, and each load replaces that list's
 * contents in place and then notifies the adapter. The history is fetched in onResume, so it
 * reloads every time the screen comes to the foreground. Tapping a row opens the detail screen
 * with that PassengerTrip passed as a parcelable.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.adapter.MyTripHistoryAdapter;
import cn.drarodex.module_old.m_sharecar.domain.PassengerTrip;
import cn.drarodex.module_old.m_sharecar.viewmodel.ShareCarViewModel;

import java.util.ArrayList;
import java.util.List;

public class LX_ShareCarPassengerHistory extends BaseActivity {

    private LinearLayout llEmptyView;
    private TextView tvEmpty;
    private ListView lvCarRelease;
    private String strListName, strYZLBDM;
    private MyTripHistoryAdapter adapter;
    /**
     * Shared with the adapter, so it must be changed in place rather than reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<PassengerTrip> listTrip = new ArrayList<>();
    private ShareCarViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_old_activity_lx__my_trip_history);
        setTitleName("我的行程");
        llEmptyView = (LinearLayout)findViewById(R.id.ll_empty_view);
        tvEmpty = (TextView)findViewById(R.id.tv_empty_view_text);
        lvCarRelease = (ListView) findViewById(R.id.lvListview);
        adapter = new MyTripHistoryAdapter(listTrip);
        lvCarRelease.setAdapter(adapter);
        // Set once here; llEmptyView only becomes visible when a load returns no trips.
        tvEmpty.setText("暂无行程信息");
        viewModel = findViewModel(ShareCarViewModel.class);
    }

    @Override
    protected void initEvents() {
        lvCarRelease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listTrip directly, which works because the adapter renders this
                // same list.
                PassengerTrip passengerTrip = listTrip.get(position);
                Bundle bundle = new Bundle();
                // The trip goes to the detail screen under the key "select_release".
                bundle.putParcelable("select_release",passengerTrip);
                startCOActivity(LX_ShareCarPassengerHistoryDetail.class,bundle);

            }
        });
    }
    private void getMyTripHistory() {
        viewModel.getMyTripHistory().observe(this, new BaseObserver<List<PassengerTrip>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<PassengerTrip> passengerTrips) {
                hideProgressDialog();
                // A null or empty reply hides the list and shows the empty view, but leaves the
                // previous items in listTrip.
                if (ViewUtil.isNotEmpty(passengerTrips)&&passengerTrips.size()!=0){
                    lvCarRelease.setVisibility(View.VISIBLE);
                    llEmptyView.setVisibility(View.GONE);
                    listTrip.clear();
                    listTrip.addAll(passengerTrips);
                    adapter.notifyDataSetChanged();
                }else {
                    lvCarRelease.setVisibility(View.GONE);
                    llEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                // On failure only a toast with the error is shown; the list and the empty view
                // keep their current visibility.
                ShowUtils.showToast(error);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The load runs on every resume rather than once in initViews, so the list is fetched
        // again whenever the user comes back to this screen.
        getMyTripHistory();
    }
}
