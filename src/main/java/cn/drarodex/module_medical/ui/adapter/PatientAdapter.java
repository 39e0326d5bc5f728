/*
 * Lists patients with name and number, plus a gender icon.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.Patient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PatientAdapter extends BaseQuickAdapter<Patient, BaseViewHolder> {

    public PatientAdapter(@Nullable List<Patient> data) {
        super(R.layout.m_med_row_patient, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Patient item) {
        helper.setText(R.id.tvName, item.getBrxm()).setText(R.id.tvNO, item.getBrbh());

        ImageView imgGender = helper.getView(R.id.imgGender);
        // getBRXB() must be non-null, because a switch on a null String throws
        // NullPointerException. 男 and 女 pick the male and female icons; any other value clears the
        // image so a recycled row shows none.
        switch (item.getBRXB()) {
            case "男":
                helper.setImageResource(R.id.imgGender, R.drawable.ic_male);
                break;
            case "女":
                helper.setImageResource(R.id.imgGender, R.drawable.ic_female);
                break;
            default:
                imgGender.setImageDrawable(null);
                break;
        }
    }
}
