/*
 * Loads one vaccine record for the id in the VaccineId extra, puts its fields into eight text
 * views, and uses the VaccineName extra as the title. initViews sets the layout and starts the
 * single request; initEvents wires nothing.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthVaccineDetail;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

public class HealthBKVaccineDetailActivity extends BaseActivity {


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSX)
    TextView tvSX;
    @BindView(R.id.tvDisease)
    TextView tvDisease;
    @BindView(R.id.tvPart)
    TextView tvPart;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTimes)
    TextView tvTimes;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    /**
     * Extra keys that HealthBKVaccineAllActivity fills when a list row is tapped.
     */
    public static final String VACCINE_ID = "VaccineId";
    public static final String VACCINE_NAME = "VaccineName";
    private HealthBKViewModel bkViewModel;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_vaccine_detail);
        setTitleName(getIntent().getStringExtra(VACCINE_NAME));
        getVaccineDetail();

    }

    @Override
    protected void initEvents() {

    }

    /*
     * 根据id查询疫苗详情
     * */
    private void getVaccineDetail() {
        // The view model is fetched just before the query, since this is its only use.
        bkViewModel = findViewModel(HealthBKViewModel.class);
        // A null id extra is passed through as it is; the progress dialog covers the request.
        bkViewModel.getVaccineDetail(getIntent().getStringExtra(VACCINE_ID)).observe(this, new BaseObserver<HealthVaccineDetail>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthVaccineDetail healthVaccineDetail) {
                hideProgressDialog();
                // On a null record, a toast shows and the text views keep their layout contents.
                if (healthVaccineDetail == null) {
                    ShowUtils.showToast("获取数据失败！");
                    return;
                }
                // Each getter fills exactly one text view, in the same order as the fields are
                // declared.
                tvName.setText(healthVaccineDetail.getYMMC());
                tvSX.setText(healthVaccineDetail.getYMSX());
                tvDisease.setText(healthVaccineDetail.getYFJB());
                tvPart.setText(healthVaccineDetail.getJZBW());
                tvType.setText(healthVaccineDetail.getJZFS());
                tvTimes.setText(healthVaccineDetail.getJZCS());
                tvCount.setText(healthVaccineDetail.getJZJL());
                tvRemark.setText(healthVaccineDetail.getBZ());
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });

    }


}
