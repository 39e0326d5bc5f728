/*
 * One recent-visit entry with an id, a name, a type and an optional sex. Equality looks only at id
 * and idType, so a record whose name has changed still matches the stored one, and lookups such as
 * contains or remove find it. hashCode combines the same two fields, so hash-based sets agree with
 * equals.
 */
package cn.drarodex.modulecontact.domain;

/**
 * 最近访问记录（以 JSON 存于 SharedPreferences）：id 为人员/部门编号，idType 区分人员、部门、下级科室
 */
public class ContactVisitRecord {
    private String id;
    private String name;
    private String idType;
    private String sex;

    public ContactVisitRecord(String id, String name, String idType) {
        this.id = id;
        this.name = name;
        this.idType = idType;
    }

    /**
     * The four-argument form passes the first three values to the other constructor; when the
     * three-argument form is used, sex stays null.
     */
    public ContactVisitRecord(String id, String name, String idType, String sex) {
        this(id, name, idType);
        this.sex = sex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    // 同一对象（id 与 idType 相同）只记一次
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactVisitRecord)) return false;
        ContactVisitRecord r = (ContactVisitRecord) o;
        return same(id, r.id) && same(idType, r.idType);
    }

    @Override
    public int hashCode() {
        // A null part counts as 0. Example: id "5" with idType "1" gives 53*31 + 49 = 1692.
        return (id == null ? 0 : id.hashCode()) * 31 + (idType == null ? 0 : idType.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
