/*
 * Sectioned-list item that is either a header string or a ContactInfo data row, each built by its
 * own constructor that passes straight to SectionEntity.
 */
package cn.drarodex.modulecontact.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionedContact extends SectionEntity<ContactInfo> {
    public SectionedContact(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionedContact(ContactInfo contactInfo) {
        super(contactInfo);
    }
}
