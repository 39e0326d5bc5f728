/*
 * Binds InPatientDetail.Item rows as a score name, a score and an optional score time. An empty
 * result clears both score fields. A result without "|" is shown verbatim as the score, with no
 * time.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.InPatientDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecificFieldAdapter extends BaseQuickAdapter<InPatientDetail.Item, BaseViewHolder> {
  public SpecificFieldAdapter( @Nullable List<InPatientDetail.Item> data) {
    super(R.layout.m_med_row_specific_field, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, InPatientDetail.Item item) {
    helper.setText(R.id.tvScoreName, item.getName());
    if(StringUtils.isNotEmpty(item.getResult())) {
      // A result of the form "score|time" shows as "12分" plus "[MM-dd HH:mm]" for "12|<time>".
      // Input with nothing after "|", such as "12|", shows the score with no time.
      if(item.getResult().contains("|")) {
        // The limit of -1 keeps trailing empty strings, so "12|" splits into two elements and
        // split[1] exists. With the default split, only "12" would come back and split[1] would
        // throw. Any parts after a second "|" are ignored.
        String[] split = item.getResult().split("\\|", -1);
        helper.setText(R.id.tvScore, split[0] + "分")
            .setText(R.id.tvScoreTime, StringUtils.isNotEmpty(split[1]) ? "[" + DateUtils.formatDate(split[1], "MM-dd HH:mm") + "]" : "");
      } else {
        helper.setText(R.id.tvScore, item.getResult())
            .setText(R.id.tvScoreTime, "");
      }

    } else {
      // Both fields are cleared explicitly so a reused row does not keep the previous item's
      // score.
      helper.setText(R.id.tvScore, "")
          .setText(R.id.tvScoreTime, "");
    }
  }
}
