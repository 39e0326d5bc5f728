/*
 * Room data-access interface for the contactinfo and contactspecialty tables; Room generates the
 * implementation from the SQL in each annotation. Most contact lists inner-join contactinfo to
 * departmentinfo and filter on state: '1' for the active lists, '2' for the retired list, and
 * anything but '0' for the id lookup and search. Methods that return a plain List or object run
 * synchronously, and Room rejects them on the main thread unless the database allows it. LiveData
 * methods run in the background and emit again whenever the queried tables change. Syncing uses
 * getContactUpdateTimeMax to find the newest cached xgsj, then insertAll, whose REPLACE strategy
 * overwrites rows that share a primary key.
 */
package cn.drarodex.modulecontact.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.ContactSpecialty;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * Because every list join is inner, a contact whose department_code or department_id has no match
 * in departmentinfo is left out of that list. Each joined row also carries department_name. The
 * Like parameters get no wildcards added in the SQL, so the caller must supply them: passing
 * "%zh%" to getSearchContactResult matches that text in name, py, phone or short_phone, while a
 * bare value only matches whole. Leaders for a department are ordered by admin_level and then
 * salary_code, other members by work_day, and most other lists by py.
 */
@Dao
public interface ContactDao {
    //查询全部人员
    @Query("SELECT * FROM contactinfo")
    List<ContactInfo> getContacts();

    /**
     * 查询全部
     * @return
     */
    @Query("SELECT * FROM contactinfo")
    LiveData<List<ContactInfo>> getAll();

    /**
     * 查询人员对应部门过滤首字母（不包含停用人员）
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_code,department_name FROM departmentinfo) b ON a.department_code=b.department_code WHERE a.department_id = :departmentID and a.state='1'order by py")
    List<ContactInfo> getContactByPy(String departmentID);

    /**
     * 通过人员id查询
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.contact_id Like :rykid and a.state!='0'")
    ContactInfo getContactByRykid(int rykid);

    /**
     * 查询领导成员
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_code,department_name FROM departmentinfo) b ON a.department_code=b.department_code WHERE (a.department_id = :departmentID) and a.admin_name NotNull and a.state='1' order by admin_level , salary_code")
    List<ContactInfo> getLeaderInfoByDepID(String departmentID);

    /**
     * 查询非领导成员
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_code,department_name FROM departmentinfo) b ON a.department_code=b.department_code WHERE a.department_id = :departmentID and a.admin_name IsNull and a.state='1' order by work_day")
    List<ContactInfo> getOtherInfoByDepID(String departmentID);

    /**
     * 查询领导列表
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.`group`='0004'and a.state='1' order by a.order_no")
    LiveData<List<ContactInfo>> getContactLeader();

    /**
     * 查询职务列表
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE (a.admin_level='0031' or a.admin_level='0032')and a.state='1' order by a.py")
    LiveData<List<ContactInfo>> getContactBykld();

    /**
     * 查询职称列表
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE (a.title_name Like :titleNme)and a.state='1' order by a.py")
    LiveData<List<ContactInfo>> getContactByzc(String titleNme);

    /**
     * 查询护士长列表
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.admin_name Like '%护士长%'and a.state='1' order by a.py")
    LiveData<List<ContactInfo>> getContactByhsz();

    /**
     * 查询其他列表
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.admin_level='0000'and a.state='1'order by a.py")
    LiveData<List<ContactInfo>> getContactOther();

    /**
     * 查询退休列表
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.state='2' order by a.py")
    LiveData<List<ContactInfo>> getContactRetire();

    /**
     * 查询常用列表
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE a.follow_time NotNull and a.follow_time !='' and a.state='1' order by a.follow_time DESC")
    LiveData<List<ContactInfo>> getTopContact();

    /**
     * 查询分科列表
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_code,department_name FROM departmentinfo) b ON a.department_code=b.department_code WHERE a.department_code = :departmentCode and a.state='1'order by py")
    List<ContactInfo> getSubDepartContact(String departmentCode);

    /**
     * 查询搜索列表
     * @return
     */
    @Query("SELECT * FROM contactinfo a inner join (SELECT department_id,department_name FROM departmentinfo) b ON a.department_id=b.department_id WHERE (a.contact_name Like:searchInfo or a.py Like :searchInfo or a.phone Like :searchInfo or a.short_phone Like :searchInfo)and a.state!='0' order by py ")
    List<ContactInfo> getSearchContactResult(String searchInfo);

    /**
     * 获取所有 联系人库中最大修改时间
     * @return
     */
    @Query("SELECT MAX(xgsj) FROM contactinfo")
    String getContactUpdateTimeMax();

    /**
     * 缓存Contact人员数据
     * @param contact
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<ContactInfo> contact);

    /**
     * 更新缓存Contact人员数据
     * @param contact
     */
    @Update(onConflict = REPLACE)
    int updateAll(List<ContactInfo> contact);

    /**
     * 通过人员id查询
     * @return
     */
    @Query("select * from contactinfo where contact_id =:userId")
    ContactInfo queryContactInfoById(int userId);

    /**
     * 通过人员userId查询
     * @return
     */
    @Query("select * from contactinfo where userId =:userId")
    ContactInfo queryContactInfoByUserId(int userId);


    /**
     * 更新单个人员信息
     * @param contact
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(ContactInfo contact);

    /**
     * 删除单个人员信息
     */
    @Delete
    void delete(ContactInfo contact);

    /**
     * Removes every contactinfo row whose contact_id equals rykid, whatever its state. If no row
     * matches, nothing changes.
     */
    @Query("DELETE  FROM ContactInfo WHERE contact_id=:rykid")
    void deleteContact(int rykid);

    /**
     * Drops all rows with state '0'. These rows are already left out of every state-filtered query
     * above. getContactForStateIs0 can read them before this call if the caller needs them.
     */
    @Query("DELETE FROM contactinfo where state='0'")
    void deleteForStateIs0();

    /**
     * 获取state=0  人员信息
     * @return
     */
    @Query("SELECT * FROM contactinfo where state='0'")
    List<ContactInfo> getContactForStateIs0();


    ///////////////////////////////////////////////////////
    //////////////以下表为：ContactSpecialty种///////////////
    //////////////////////////////////////////////////////

    /**
     * 通过人员id查询
     * @return
     */
    @Query("SELECT * FROM contactspecialty WHERE rykid=:rykid")
    LiveData<ContactSpecialty> getDoctorInfoByRykid(Integer rykid);

    /**
     * 缓存人员特长
     * @param contactSpecialty
     */
    @Insert(onConflict = REPLACE)
    void insertDoctorInfoByRykid(ContactSpecialty contactSpecialty);

}
