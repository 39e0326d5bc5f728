/*
 * Wraps one search string so that lists of past searches can be compared by their text. It has a
 * no-argument constructor with a setter, and its equality and hash code depend only on searchInfo.
 */
package cn.drarodex.modulecontact.domain;

/**
 * 通讯录搜索历史中的一条搜索内容（以 JSON 存于 SharedPreferences）
 */
public class ContactSearchInfo {
    private String searchInfo;

    public ContactSearchInfo() {
    }

    public ContactSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    // 同一搜索内容只记一次
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactSearchInfo)) return false;
        String other = ((ContactSearchInfo) o).searchInfo;
        // Two null texts count as equal, and hashCode gives null a 0, so contains and remove treat
        // two null entries as the same search.
        return searchInfo == null ? other == null : searchInfo.equals(other);
    }

    @Override
    public int hashCode() {
        return searchInfo == null ? 0 : searchInfo.hashCode();
    }
}
