/*
 * Shows one SpecialInspectionDetail as a read-only MaterialDialog titled with inspectName. The
 * constructor inflates and fills the view at once, so show() only wraps the finished view in a
 * dialog. Each value sits in a row made of a LinearLayout and a TextView, and a row is hidden when
 * its value is absent. When ACCENUM starts with CT, CR or MR, show() adds a second button that
 * forwards to OnGetImgClick.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.SpecialInspectionDetail;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class SpecialInspectionDetailDialog  {
    private SpecialInspectionDetail detail;
    private String inspectName;
    private Context context;
    private View view;
    private OnGetImgClick onGetImgClick;

    /**
     * detail may be null; setViewContent then shows a placeholder instead of the rows.
     */
    public SpecialInspectionDetailDialog(Context context, SpecialInspectionDetail detail, String inspectName) {
        this.context = context;
        this.inspectName = inspectName;
        this.detail = detail;
        createView(this.detail);
    }

    private void createView(SpecialInspectionDetail detail) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.m_med_view_inspection_report_special_inspect_detail, null);

        // Converts 8dp to pixels, rounding to nearest. For example, density 2.0 gives 16 + 0.5 =
        // 16.5, cast to 16; density 1.5 gives 12.5, cast to 12.
        float density = this.context.getResources().getDisplayMetrics().density;
        int space = (int) (density * 8 + 0.5F);
        view.setPadding(0, space, 0, space);

        setViewContent(detail);
    }

    private void setViewContent(SpecialInspectionDetail detail) {
        // Building the holder runs ButterKnife.bind, which fills its fields from the inflated view
        // through the ViewBinding class.
        ViewHolder holder = new ViewHolder(view);
        if (detail != null) {
            // String values need isNotEmpty to show. getJCFF, getJCLX, getJGZD2 and getJGZD3 are
            // only null-checked and shown through toString, so a non-null empty value still shows
            // its row.
            if (StringUtils.isNotEmpty(detail.getJCBW()))
                holder.tvInspectPoint.setText(detail.getJCBW());
            else
                holder.lltvInspectPoint.setVisibility(View.GONE);
            if (detail.getJCFF() != null)
                holder.tvInspectMethod.setText(detail.getJCFF().toString());
            else
                holder.llInspectMethod.setVisibility(View.GONE);
            if (detail.getJCLX() != null)
                holder.tvInspectType.setText(detail.getJCLX().toString());
            else
                holder.llInspectType.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(detail.getJGZD1()))
                holder.tvDiagnosisResult1.setText(detail.getJGZD1());
            else
                holder.llDiagnosisResult1.setVisibility(View.GONE);
            if (detail.getJGZD2() != null)
                holder.tvDiagnosisResult2.setText(detail.getJGZD2().toString());
            else
                holder.llDiagnosisResult2.setVisibility(View.GONE);
            if (detail.getJGZD3() != null)
                holder.tvDiagnosisResult3.setText(detail.getJGZD3().toString());
            else
                holder.llDiagnosisResult3.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(detail.getLCZD()))
                holder.tvClinicalDiagnosis.setText(detail.getLCZD());
            else
                holder.llClinicalDiagnosis.setVisibility(View.GONE);
            // Only CR LF pairs are removed. For example, "a\r\nb" becomes "ab", while a lone "\n"
            // stays.
            if (StringUtils.isNotEmpty(detail.getJGSJ()))
                holder.tvWatchedResult.setText(detail.getJGSJ().replace("\r\n", ""));
            else
                holder.llWatchedResult.setVisibility(View.GONE);
        } else {
            // With no detail, the point row shows a placeholder text without its tag, and every
            // other row is hidden.
            holder.tvInspectPoint.setText("无检查内容");
            holder.tvInspectPointTag.setVisibility(View.GONE);
            holder.llInspectMethod.setVisibility(View.GONE);
            holder.llInspectType.setVisibility(View.GONE);
            holder.llDiagnosisResult1.setVisibility(View.GONE);
            holder.llDiagnosisResult2.setVisibility(View.GONE);
            holder.llDiagnosisResult3.setVisibility(View.GONE);
            holder.llClinicalDiagnosis.setVisibility(View.GONE);
            holder.llWatchedResult.setVisibility(View.GONE);
        }
    }

    public void show() {
        // The dialog is not cancelable, so it closes through its buttons; the positive button only
        // dismisses.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(inspectName)
                .positiveText("确认")
                .theme(Theme.LIGHT)
                .customView(view, true)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
        // The prefix test is case-sensitive. For example, "CT0012" gets the image button, while
        // "ct0012" or "US0012" do not; a null detail or empty ACCENUM never does.
        if (detail != null && StringUtils.isNotEmpty(detail.getACCENUM()) && (detail.getACCENUM().startsWith("CT") || detail.getACCENUM().startsWith("CR") || detail.getACCENUM().startsWith("MR"))) {
            builder.negativeText("图像报告")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The listener must be set through setOnGetImgClick before this button
                            // is tapped; it always receives true.
                            onGetImgClick.onClick(true);
                        }
                    });
        }
        builder.show();
    }

    public void setOnGetImgClick(OnGetImgClick onGetImgClick){
        this.onGetImgClick = onGetImgClick;
    }

    /**
     * Fields are package-visible so the ViewBinding class can assign and null them directly.
     */
    class ViewHolder {
        @BindView(R.id.tvInspectPointTag)
        TextView tvInspectPointTag;
        @BindView(R.id.tvInspectPoint)
        TextView tvInspectPoint;
        @BindView(R.id.lltvInspectPoint)
        LinearLayout lltvInspectPoint;
        @BindView(R.id.tvInspectMethod)
        TextView tvInspectMethod;
        @BindView(R.id.llInspectMethod)
        LinearLayout llInspectMethod;
        @BindView(R.id.tvInspectType)
        TextView tvInspectType;
        @BindView(R.id.llInspectType)
        LinearLayout llInspectType;
        @BindView(R.id.tvDiagnosisResult1)
        TextView tvDiagnosisResult1;
        @BindView(R.id.llDiagnosisResult1)
        LinearLayout llDiagnosisResult1;
        @BindView(R.id.tvDiagnosisResult2)
        TextView tvDiagnosisResult2;
        @BindView(R.id.llDiagnosisResult2)
        LinearLayout llDiagnosisResult2;
        @BindView(R.id.tvDiagnosisResult3)
        TextView tvDiagnosisResult3;
        @BindView(R.id.llDiagnosisResult3)
        LinearLayout llDiagnosisResult3;
        @BindView(R.id.tvClinicalDiagnosis)
        TextView tvClinicalDiagnosis;
        @BindView(R.id.llClinicalDiagnosis)
        LinearLayout llClinicalDiagnosis;
        @BindView(R.id.tvWatchedResult)
        TextView tvWatchedResult;
        @BindView(R.id.llWatchedResult)
        LinearLayout llWatchedResult;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public interface OnGetImgClick {
        void onClick(boolean clickable);
    }
}
