/*
 * Lists mirrors grouped under section headers. Header items show their header text, and other
 * items show the wrapped RoomMirrorInfo's bar code, state and type name. It also implements
 * SectionIndexer.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.widget.SectionIndexer;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.RoomMirrorInfo;
import cn.drarodex.module_medical.domain.SectionedRoomMirror;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NJMirrorAdapter extends BaseSectionQuickAdapter<SectionedRoomMirror, BaseViewHolder> implements SectionIndexer {

    public NJMirrorAdapter(List<SectionedRoomMirror> data) {
        super(R.layout.m_med_item_room_mirror_info,R.layout.m_med_item_room_mirror_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionedRoomMirror item) {
        helper.setText(R.id.tvHeader, item.header);

    }

    @Override
    protected void convert(BaseViewHolder helper, SectionedRoomMirror item) {
        // Item rows carry the mirror in the wrapper's t field.
        RoomMirrorInfo mirror = item.t;
        helper.setText(R.id.tvMirrorNum, "镜子编号：" + mirror.getMirrorBarCode())
              .setText(R.id.tvMirrorStatus,"镜子状态：" + mirror.getState())
                .setText(R.id.tvMirrorType,mirror.getTypeName());
    }

    @Override
    public Object[] getSections() {

        // Reports that there are no sections.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Maps every section index to position 0.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Maps every position to section 0.
        return 0;
    }
}
