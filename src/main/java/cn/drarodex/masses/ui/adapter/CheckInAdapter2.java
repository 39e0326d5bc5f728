/*
 * Fills each appointment check-in row from a CheckInByName record. First it sets the time slice,
 * sequence number and code. Then it branches on whether FZYYID is empty, which decides between a
 * special-exam row and an outpatient row. Last it styles the check-in badge, the category label
 * and the row background from the ZTBZ status.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.CheckInByName;
import cn.drarodex.module_old.base.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckInAdapter2 extends BaseQuickAdapter<CheckInByName, BaseViewHolder> {
    public CheckInAdapter2(@Nullable List<CheckInByName> data) {
        super(R.layout.item_yuyue_check_in, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckInByName item) {
        // Takes characters at indices 10 through 15, six characters in all, so YYSJ must be at
        // least 16 characters long or substring throws StringIndexOutOfBoundsException.
        String time = item.getYYSJ().substring(10, 16);
        helper.setText(R.id.tvTime, time)
                .setText(R.id.tvNum, item.getYYXH())
                .setText(R.id.tvNew, item.getYQDM());

        // An empty FZYYID marks the row as special examination ("特检"), and a non-empty one marks
        // it as outpatient ("门诊"). The two branches read different fields for the department and
        // name columns.
        String outpatient = item.getFZYYID();
        if (StringUtils.isStrEmpty(outpatient)) {
            helper.setText(R.id.tvGarden, "特检");

            String fjmc = item.getFJMC();
            // The special-exam branch always writes tvKeshi and tvName, using an empty string when
            // FJMC or FJWZ is empty.
            if (!StringUtils.isStrEmpty(fjmc)) {
                helper.setText(R.id.tvKeshi, fjmc);
            } else {
                helper.setText(R.id.tvKeshi, "");
            }
            String fjwz = item.getFJWZ();
            if (!StringUtils.isStrEmpty(fjwz)) {
                helper.setText(R.id.tvName, fjwz);
            } else {
                helper.setText(R.id.tvName, "");
            }

            String bz = item.getBZ();
            if (StringUtils.isStrEmpty(bz)) {
                // setGone(id, false) hides the note view with GONE. A non-empty BZ shows it,
                // prefixed with "注意:".
                helper.setGone(R.id.tvBZ, false);
            } else {
                helper.setGone(R.id.tvBZ, true).setText(R.id.tvBZ, "注意:" + bz);
            }
        } else {
            helper.setText(R.id.tvGarden, "门诊");

            String ks = item.getRealKSMC();
            // In the outpatient branch an empty department or doctor name leaves tvKeshi or tvName
            // unchanged instead of clearing it.
            if (!StringUtils.isStrEmpty(ks)) {
                helper.setText(R.id.tvKeshi, ks);
            }

            String ys = item.getRealYSXM();
            if (!StringUtils.isStrEmpty(ys)) {
                helper.setText(R.id.tvName, ys);
            }
            helper.setGone(R.id.tvBZ, false);
        }

        String ztbz = item.getZTBZ();
        // With no status the method returns here, so none of the badge, label or row background
        // styling below is applied.
        if (ViewUtil.isStrEmpty(ztbz)) return;

        // Only "2" (checked in, green styling) and "1" (not checked in, red styling) are handled.
        // Any other status leaves the badge, tvGarden and rlqiandao as they were.
        if (ztbz.equals("2")) {
            helper.setText(R.id.tvQiandao, "已签到")
                    .setBackgroundRes(R.id.tvQiandao, R.drawable.circle_btn2)
                    .setTextColor(R.id.tvQiandao, ViewUtil.getResColor(R.color.green_background_color2))
                    .setBackgroundRes(R.id.tvGarden, R.drawable.circle_btn2)
                    .setTextColor(R.id.tvGarden, ViewUtil.getResColor(R.color.green_background_color2))
                    .setBackgroundRes(R.id.rlqiandao, R.drawable.check_in_after_background);
        } else if (ztbz.equals("1")) {
            helper.setText(R.id.tvQiandao, "未签到")
                    .setBackgroundRes(R.id.tvQiandao, R.drawable.circle_btn)
                    .setTextColor(R.id.tvQiandao, ViewUtil.getResColor(R.color.red_background_color))
                    .setBackgroundRes(R.id.tvGarden, R.drawable.circle_btn)
                    .setTextColor(R.id.tvGarden, ViewUtil.getResColor(R.color.red_background_color))
                    .setBackgroundRes(R.id.rlqiandao, R.drawable.check_in_background);

        }
    }
}
