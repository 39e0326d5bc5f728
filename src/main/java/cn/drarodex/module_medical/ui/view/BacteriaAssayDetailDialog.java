/*
 * Builds the content of a popup showing one bacteria test result: up to three organisms with hint
 * text, up to three drug-sensitivity lists, and one list of inspection results. The constructor
 * inflates and fills the view at once, so the data is read only at construction. show() later
 * hands that finished view and inspectName to MedUtils.showCustomViewByMD. Filling goes through a
 * ButterKnife-bound ViewHolder, and each section whose data is missing is set to GONE rather than
 * left empty. When no data object is given, only the first organism row stays visible, labelled
 * with a no-result message.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.domain.BacteriaAssayDetail;
import cn.drarodex.module_medical.ui.adapter.DrugAllergyAdapter;
import cn.drarodex.module_medical.ui.adapter.InspectionResultAdapter;
import cn.drarodex.module_medical.utils.MedUtils;

import java.util.List;

/**
 * 细菌检验项目弹窗
 */
public class BacteriaAssayDetailDialog {

    /**
     * Used for the inflater, resources and list layout managers, and again by show().
     */
    private Context context;
    /**
     * Built once in createView and reused by every show() call.
     */
    private View view;
    private String inspectName;

    public BacteriaAssayDetailDialog(Context context, BacteriaAssayDetail data, String inspectName) {
        this.context = context;
        this.inspectName = inspectName;
        createView(data);
    }

    /**
     * 根据数据创建弹窗的视图
     * @param data 需要创建的数据
     */
    private void createView(BacteriaAssayDetail data){
        // Inflated with a null parent, so layout parameters on the root are not applied here; the
        // dialog's container decides the size.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.m_med_view_inspection_report_bacteria_assay_detail, null);
        int paddingDp = 8;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 8 dp to pixels, rounding to nearest by adding 0.5 before truncating. For
        // example, density 1.33 gives 10.64 + 0.5 = 11.14, so 11 px of padding top and bottom.
        int paddingPixel = (int) ((paddingDp * density) + 0.5f);
        view.setPadding(0, paddingPixel, 0, paddingPixel);

        setViewContent(data);
    }

    /**
     * 设置弹窗视图内容
     * @param data 需要设置的数据
     */
    private void setViewContent(BacteriaAssayDetail data) {
        // Binds here, so every holder field is set before the checks below use it.
        ViewHolder holder = new ViewHolder(view);
        if (data != null) {
            //1-3
            if (data.getXJ1() != null) {
                // Organism rows check only for null, so an empty string still shows its row with
                // blank text.
                holder.tvFirstBacterial.setText(data.getXJ1());
            } else {
                holder.llFirstBacterial.setVisibility(View.GONE);
            }

            if (data.getXJ2() != null) {
                holder.tvSecondBacterial.setText(data.getXJ2());
            } else {
                holder.llSecondBacterial.setVisibility(View.GONE);
            }

            if (data.getXJ3() != null) {
                holder.tvThirdBacterial.setText(data.getXJ3());
            } else {
                holder.llThirdBacterial.setVisibility(View.GONE);
            }

            // Hint rows are shown only for text that is neither null nor empty.
            if (data.getINCREASEDHINT1() != null && StringUtils.isNotEmpty(data.getINCREASEDHINT1())) {
                holder.tvBacterialDescription1.setText(data.getINCREASEDHINT1());
            } else {
                holder.llBacterialDescription1.setVisibility(View.GONE);
            }

            if (data.getINCREASEDHINT2() != null && StringUtils.isNotEmpty(data.getINCREASEDHINT2())) {
                holder.tvBacterialDescription2.setText(data.getINCREASEDHINT2());
            } else {
                holder.llBacterialDescription2.setVisibility(View.GONE);
            }

            if (data.getINCREASEDHINT3() != null && StringUtils.isNotEmpty(data.getINCREASEDHINT3())) {
                holder.tvBacterialDescription3.setText(data.getINCREASEDHINT3());
            } else {
                holder.llBacterialDescription3.setVisibility(View.GONE);
            }

            //1-3
            if (data.getYMJG1() != null) {
                // Drug-sensitivity sections also check only for null, so an empty list keeps its
                // section visible with no rows. The inspection section below instead needs at
                // least one item.
                DrugAllergyAdapter adapter = new DrugAllergyAdapter(data.getYMJG1());
                holder.rvDrugAllergyResult1.setAdapter(adapter);
                holder.rvDrugAllergyResult1.setLayoutManager(new LinearLayoutManager(context));
            } else {
                holder.llDrugAllergyResult1.setVisibility(View.GONE);
            }

            if (data.getYMJG2() != null) {
                DrugAllergyAdapter adapter = new DrugAllergyAdapter(data.getYMJG2());
                holder.rvDrugAllergyResult2.setAdapter(adapter);
                holder.rvDrugAllergyResult2.setLayoutManager(new LinearLayoutManager(context));
            } else {
                holder.llDrugAllergyResult2.setVisibility(View.GONE);
            }

            if (data.getYMJG3() != null) {
                DrugAllergyAdapter adapter = new DrugAllergyAdapter(data.getYMJG3());
                holder.rvDrugAllergyResult3.setAdapter(adapter);
                holder.rvDrugAllergyResult3.setLayoutManager(new LinearLayoutManager(context));
            } else {
                holder.llDrugAllergyResult3.setVisibility(View.GONE);
            }

            if (data.getJYJG() != null && data.getJYJG().size()>0) {
                List<BacteriaAssayDetail.JYJGBean> jyjgBeanList = data.getJYJG();
                InspectionResultAdapter adapter = new InspectionResultAdapter(jyjgBeanList);
                holder.rvInspectionResult.setAdapter(adapter);
                holder.rvInspectionResult.setLayoutManager(new LinearLayoutManager(context));
            } else {
                holder.llInspectionResult.setVisibility(View.GONE);
            }

        } else {
            // With no data, the first organism row stays visible and its tag shows the no-result
            // label, while every other section is hidden. tvFirstBacterial keeps whatever text the
            // layout gives it.
            holder.tvFirstBacterialTag.setText("无检查结果");
            holder.llSecondBacterial.setVisibility(View.GONE);
            holder.llThirdBacterial.setVisibility(View.GONE);

            holder.llBacterialDescription1.setVisibility(View.GONE);
            holder.llBacterialDescription2.setVisibility(View.GONE);
            holder.llBacterialDescription3.setVisibility(View.GONE);

            holder.llDrugAllergyResult1.setVisibility(View.GONE);
            holder.llDrugAllergyResult2.setVisibility(View.GONE);
            holder.llDrugAllergyResult3.setVisibility(View.GONE);

            holder.llInspectionResult.setVisibility(View.GONE);
        }
    }

    /**
     * 显示检查结果弹窗
     */
    public void show(){
        // Shows the view built in the constructor; nothing is re-read from the data here.
        MedUtils.showCustomViewByMD(context, inspectName, view);
    }


    /**
     * 类视图，用于提供View进行控件的ButterKnife绑定
     */
    class ViewHolder {
        /**
         * The annotations use R2 ids, the constant ids ButterKnife needs in library modules. The
         * binding class resolves the same views through R.id.
         */
        @BindView(R2.id.tvFirstBacterialTag)
        TextView tvFirstBacterialTag;
        @BindView(R2.id.tvFirstBacterial)
        TextView tvFirstBacterial;
        @BindView(R2.id.llFirstBacterial)
        LinearLayout llFirstBacterial;

        @BindView(R2.id.tvSecondBacterial)
        TextView tvSecondBacterial;
        @BindView(R2.id.llSecondBacterial)
        LinearLayout llSecondBacterial;

        @BindView(R2.id.tvThirdBacterial)
        TextView tvThirdBacterial;
        @BindView(R2.id.llThirdBacterial)
        LinearLayout llThirdBacterial;

        @BindView(R2.id.tvBacterialDescription1)
        TextView tvBacterialDescription1;
        @BindView(R2.id.llBacterialDescription1)
        LinearLayout llBacterialDescription1;

        @BindView(R2.id.tvBacterialDescription2)
        TextView tvBacterialDescription2;
        @BindView(R2.id.llBacterialDescription2)
        LinearLayout llBacterialDescription2;

        @BindView(R2.id.tvBacterialDescription3)
        TextView tvBacterialDescription3;
        @BindView(R2.id.llBacterialDescription3)
        LinearLayout llBacterialDescription3;

        @BindView(R2.id.rvDrugAllergyResult1)
        RecyclerView rvDrugAllergyResult1;
        @BindView(R2.id.llDrugAllergyResult1)
        LinearLayout llDrugAllergyResult1;

        @BindView(R2.id.rvDrugAllergyResult2)
        RecyclerView rvDrugAllergyResult2;
        @BindView(R2.id.llDrugAllergyResult2)
        LinearLayout llDrugAllergyResult2;

        @BindView(R2.id.rvDrugAllergyResult3)
        RecyclerView rvDrugAllergyResult3;
        @BindView(R2.id.llDrugAllergyResult3)
        LinearLayout llDrugAllergyResult3;

        @BindView(R2.id.rvInspectionResult)
        RecyclerView rvInspectionResult;
        @BindView(R2.id.llInspectionResult)
        LinearLayout llInspectionResult;

        /**
         * ButterKnife.bind finds the matching _ViewBinding class and fills every field, failing if
         * a required view is missing from view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
