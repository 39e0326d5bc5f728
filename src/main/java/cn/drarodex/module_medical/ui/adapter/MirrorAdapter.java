/*
 * Shows one row per mirror with its number, spec and state text, plus a checkbox.
 */
package cn.drarodex.module_medical.ui.adapter;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.MirrorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MirrorAdapter extends BaseQuickAdapter<MirrorInfo, BaseViewHolder> {

    public MirrorAdapter(List<MirrorInfo> data) {
        super(R.layout.m_med_item_mirrorinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MirrorInfo item) {
        helper.setText(R.id.tvMirrorNum, "镜子编号：" + item.getNumber())
                .setText(R.id.tvMirrorSpec, "镜子规格：" + item.getSpec())
                .setText(R.id.tvMirrorStatus,item.getStateInfo());
        // The tick is read from the item on every bind, so a recycled row never keeps another
        // mirror's tick; a change to the tick must be written to the item to survive scrolling.
        helper.setChecked(R.id.cbMirror, item.isChecked());
    }
}
