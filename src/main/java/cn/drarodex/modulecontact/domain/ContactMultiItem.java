/*
 * Row model for a mixed list adapter that can show a header string, a department or a contact.
 * getItemType returns the type given to the constructor, and the adapter uses it to pick how the
 * row is shown.
 */
package cn.drarodex.modulecontact.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContactMultiItem implements MultiItemEntity {
    public static final int ITEM_HEAD = 1;
    public static final int ITEM_DEPARTMENT = 2;
    public static final int ITEM_CONTACT = 3;

    private String headContent;
    /**
     * These two fields are package-private, so other classes in this package can read or set them
     * without the accessors.
     */
    DepartmentInfo departmentInfo;
    ContactInfo contactInfo;

    private int itemType;


    /**
     * The constructors do not check that itemType matches the payload. Only the field the chosen
     * constructor sets is filled: new ContactMultiItem(ITEM_HEAD, "A") leaves departmentInfo and
     * contactInfo null.
     */
    public ContactMultiItem(int itemType, String headContent) {
        this.itemType = itemType;
        this.headContent = headContent;
    }

    public ContactMultiItem(int itemType, DepartmentInfo departmentInfo) {
        this.itemType = itemType;
        this.departmentInfo = departmentInfo;
    }

    public ContactMultiItem(int itemType, ContactInfo contactInfo) {
        this.itemType = itemType;
        this.contactInfo=contactInfo;
    }

    public String getHeadContent() {
        return headContent;
    }

    public void setHeadContent(String headContent) {
        this.headContent = headContent;
    }

    public DepartmentInfo getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(DepartmentInfo departmentInfo) {
        this.departmentInfo = departmentInfo;
    }
    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
