/*
 * Shows the full text of one first-aid entry. It reads the entry id and title from intent extras
 * and asks HealthBKViewModel for the detail. The JJXQ text is rendered as HTML in tvDetail, with
 * images handed to MyImageGetter. A null result or an error shows a toast and leaves the text view
 * unchanged.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.views.MyImageGetter;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.domain.HealthFirstaidClassDetail;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

public class HealthBKFirstaidClassDetailActivity extends BaseActivity {

    public static final String ID = "Id";
    public static final String FIRSTAID_NAME = "firstaidName";

    @BindView(R2.id.tvDetail)
    TextView tvDetail;

    private String firstaidName;
    private HealthBKViewModel healthBKViewModel;
    private String Id;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_firstaid_detail);
        firstaidName = getIntent().getStringExtra(FIRSTAID_NAME);
        setTitleName(firstaidName);
        healthBKViewModel = findViewModel(HealthBKViewModel.class);
        // Id is read under the key "Id", which HealthBKFirstaidClassActivity sets from the tapped
        // entry's JJZSID.
        Id = getIntent().getStringExtra(ID);
        getHealthFirstaidClassDetail();
    }

    @Override
    protected void initEvents() {

    }

    /**
     * 急救知识详情-查询(JJZSID)
     *
     */
    private void getHealthFirstaidClassDetail() {
        healthBKViewModel.getHealthFirstaidClassDetail(Id)
                .observe(this, new BaseObserver<HealthFirstaidClassDetail>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(HealthFirstaidClassDetail result) {
                        hideProgressDialog();
                        if (result == null) {
                            ShowUtils.showToast("获取数据失败！");
                        } else {
                            // Removes every occurrence of "content=" before parsing. For example,
                            // "content=<p>Step 1</p>" becomes "<p>Step 1</p>".
                            String jjxq = result.getJJXQ().replaceAll("content=", "");
                            // An empty string after stripping leaves tvDetail as it was.
                            if (!StringUtils.isStrEmpty(jjxq)){
                                // Parses the text as HTML, and img tags are resolved through
                                // MyImageGetter, which is given this activity and tvDetail. No tag
                                // handler is passed, so tags Html does not know are skipped.
                                tvDetail.setText(Html.fromHtml(jjxq, new MyImageGetter(HealthBKFirstaidClassDetailActivity.this,tvDetail), null));
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        hideProgressDialog();
                        ShowUtils.showToast(errMsg);
                    }
                });
    }

}
