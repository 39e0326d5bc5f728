/*
 * Fills one doctor row per DoctorDetail. convert loads the image URL into ivDoctorImg through
 * ImageLoader, then chains setText calls for the id, name, title and introduction.
 */
package cn.drarodex.basebusiness.activity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.data.DoctorIntroData;
import cn.drarodex.basebusiness.domain.DoctorDetail;
import cn.drarodex.core.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoctorsByDepartAdapter extends BaseQuickAdapter<DoctorDetail, BaseViewHolder> {

    public DoctorsByDepartAdapter(@Nullable List<DoctorDetail> data) {
        super(R.layout.m_base_item_doctor_detail_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorDetail item) {
        ImageView imageView = helper.getView(R.id.ivDoctorImg);
        ImageLoader.with(mContext, item.getImgUrl(), imageView);
        // The department label comes from the department held by DoctorIntroData, not from the
        // item. Every row therefore shows the same department name, and DoctorIntroData must hold
        // a department before any row is bound.
        helper.setText(R.id.tvZXId, item.getRykid())
                .setText(R.id.tvDoctorName, item.getDoctorName())
                .setText(R.id.tvDoctorTitle, item.getTitle())
                .setText(R.id.tvDoctorDepart, DoctorIntroData.getDocDepartment().getName())
                .setText(R.id.tvDoctorSpecial, item.getIntroduction());

    }
}
