/*
 * Builds the content view for a dialog listing assay results and shows it through MedUtils, using
 * the inspection name as the title. The constructor inflates the layout, pads it and fills a
 * RecyclerView with the given detail list, and show() reuses that one view. Tapping a child view
 * inside a row opens a web page with that item's trend, routed through RouterUtils.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CommonAssayDetail;
import cn.drarodex.module_medical.ui.adapter.CommonAssayDetailAdapter;
import cn.drarodex.module_medical.utils.MedUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommonAssayDetailDialog {

    private Context context;
    private View view;
    private String inspectName;
    private String inPatientNO;

    public CommonAssayDetailDialog(Context context, List<CommonAssayDetail> assayDetailBeans, String inspectName, String inPatientNO) {
        this.context = context;
        this.inspectName = inspectName;
        this.inPatientNO = inPatientNO;
        createView(assayDetailBeans);
    }

    private void createView(List<CommonAssayDetail> assayDetailBeans) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.m_med_view_inspection_report_common_assay_detail, null);
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts 8 dp to pixels, rounding to nearest: at density 2.0 this is 8*2+0.5 = 16.5,
        // cast to 16.
        int padding = (int) (8 * scale + 0.5f);
        view.setPadding(0, padding, 0, padding);
        setViewContent(context,assayDetailBeans);

    }

    class ViewHolder {
        @BindView(R.id.rvCommonAssayContent)
        RecyclerView rvCommonAssayContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void setViewContent(Context context, final List<CommonAssayDetail> assayDetailBeans) {
        // The holder only lets ButterKnife bind the RecyclerView field and is not kept after this
        // method.
        ViewHolder holder = new ViewHolder(view);
        CommonAssayDetailAdapter adapter = new CommonAssayDetailAdapter(assayDetailBeans);
        holder.rvCommonAssayContent.setAdapter(adapter);
        holder.rvCommonAssayContent.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the same list handed to the adapter, so the tapped row and
                // the looked-up item match while that list stays unchanged.
                CommonAssayDetail assayDetail = assayDetailBeans.get(position);
                // TESTID, MC and the inpatient number are each URI-encoded before going into the
                // query string, which is passed under the WEB_URL key.
                RouterUtils.start("/message/newsActivity", "WEB_URL", String.format("https://reports.example/Show/reportform/reportTrend?testID=%s&testName=%s&zyh=%s", Uri.encode(assayDetail.getTESTID()), Uri.encode(assayDetail.getMC()), Uri.encode(inPatientNO)));
            }
        });
    }

    public void show() {
        MedUtils.showCustomViewByMD(context, inspectName, view);
    }
}
