/*
 * Section wrapper for RoomMirrorInfo items. A header row carries only its title, while a data row
 * carries one item.
 */
package cn.drarodex.module_medical.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionedRoomMirror extends SectionEntity<RoomMirrorInfo> {
    public SectionedRoomMirror(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionedRoomMirror(RoomMirrorInfo item) {
        super(item);
    }
}
