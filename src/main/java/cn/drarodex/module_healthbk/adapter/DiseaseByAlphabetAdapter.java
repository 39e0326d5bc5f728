/*
 * Renders a sectioned disease list of header rows and item rows, and maps a letter to a list
 * position so a side bar can jump to it.
 */
package cn.drarodex.module_healthbk.adapter;

import android.widget.SectionIndexer;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.SectionedHealthDisease;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 按拼音首字母分组的疾病列表。SideBar 以字母的字符码调用 getPositionForSection，
 * 得到该字母分组头之下第一行的位置（没有该字母时为 -1）。
 */
public class DiseaseByAlphabetAdapter extends BaseSectionQuickAdapter<SectionedHealthDisease, BaseViewHolder> implements SectionIndexer {

    public DiseaseByAlphabetAdapter(List<SectionedHealthDisease> data) {
        super(R.layout.m_bk_item_healthbk_simple, R.layout.m_bk_item_healthbk_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionedHealthDisease item) {
        // Headers show in upper case, whatever case they are stored in.
        helper.setText(R.id.tvHeader, item.header.toUpperCase());
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionedHealthDisease item) {
        // Hides the icon; tvId carries the disease ID next to the name.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.t.getJBMC());
        helper.setText(R.id.tvId, item.t.getJBID());
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getData().size(); i++) {
            SectionedHealthDisease section = getData().get(i);
            // Scans rows in order and stops at the first header whose first character,
            // upper-cased, equals the given code; null or empty headers are skipped.
            if (section.isHeader && StringUtils.isNotEmpty(section.header)
                    && Character.toUpperCase(section.header.charAt(0)) == sectionIndex) {
                // Returns the row after the header: a header for B at position 7 gives 8.
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
