/*
 * Shows a page for a barcode passed in the TJ_BARCODE extra. initViews asks GetReportViewModel for
 * the URL that matches that barcode and, once the result arrives, loads it into the bound
 * MyWebView. A progress dialog covers the request and is hidden on success or error, and errors
 * are shown as a toast.
 */
package cn.drarodex.basebusiness.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.basebusiness.domain.TeJianUrl;
import cn.drarodex.basebusiness.viewModel.GetReportViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.views.MyWebView;

public class GetTeJianActivity extends BaseActivity {

    /**
     * Intent extra key that callers must use to pass the barcode.
     */
    public static final String TJ_BARCODE = "tjBarCode";
    @BindView(R2.id.webView)
    MyWebView webView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_get_te_jian);

        GetReportViewModel getReportViewModel = findViewModel(GetReportViewModel.class);

        getReportViewModel.getTejianUrl(getIntent().getStringExtra(TJ_BARCODE))
                .observe(this, new BaseObserver<TeJianUrl>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(TeJianUrl url) {
                        hideProgressDialog();
                        // An empty URL leaves the web view blank and shows no message.
                        if (StringUtils.isNotEmpty(url.getUrl())) {
                            webView.setOpenUrl(url.getUrl());
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }

    @Override
    protected void initEvents() {

    }
}
