/*
 * Draws the vertical tab list of inspection report types, each tab with its title and item count.
 * The adapter holds the selected tab's key: the tab whose title equals that key gets a white
 * background, and the others get grey.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.InspectionReportTabBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InspectionReportTabAdapter extends BaseQuickAdapter<InspectionReportTabBean, BaseViewHolder> {

    /**
     * Starts as "ALL", so the 全部 tab is highlighted until some other key is set.
     */
    private String currentTabKey="ALL";


    public InspectionReportTabAdapter(List<InspectionReportTabBean> data ) {
        super(R.layout.m_med_item_inspect_vertical_tab, data);
    }

    /**
     * Only stores the key; rows already bound keep their old background until the adapter is told
     * to rebind them.
     */
    public void setCurrentTabKey(String key){
        currentTabKey = key;
    }

    public String getCurrentTabKey(){
        return currentTabKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionReportTabBean item) {
        // The title "ALL" is the key of the all-items tab and is shown as 全部. getTitle() must be
        // non-null here and in the comparison below.
        if (item.getTitle().equals("ALL")) {
            helper.setText(R.id.tv_inspect_type, "全部");
        } else {
            helper.setText(R.id.tv_inspect_type, item.getTitle());
        }

        if (item.getTitle().equals(currentTabKey)) {
            helper.setBackgroundColor(R.id.relativeLayout_tab, Color.WHITE);

        } else {
            helper.setBackgroundColor(R.id.relativeLayout_tab, ContextCompat.getColor(CoreApp.getAppContext(), R.color.m_med_gray_e));
        }
        // Prefixing "" turns the numeric count into text.
        helper.setText(R.id.tv_item_count, "" + item.getItemCount());

    }
}
