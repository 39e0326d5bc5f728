/*
 * Shows medicine search results, one row each with name, stock and delivery text copied straight
 * from MedicineResult.
 */
package cn.drarodex.module_communication.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.domain.MedicineResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 药品查询结果Adapter
 */

public class MedicineSearchAdapter extends BaseQuickAdapter<MedicineResult, BaseViewHolder> {
  public MedicineSearchAdapter(@Nullable List<MedicineResult> data) {
    super(R.layout.m_com_item_medicine_detail, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MedicineResult item) {
    // Fields are set as returned; no placeholder is used for missing values.
    helper.setText(R.id.tvMedicineName, item.getMc())
        .setText(R.id.tvMedicineStock, item.getZykcl())
        .setText(R.id.tvDelivery, item.getExpressInfo());
  }
}
