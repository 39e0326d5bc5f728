/*
 * Declares Room access for three report tables and an image-route table. List and single inserts
 * replace rows whose keys clash, and deletes match the passed entity's key. Lookups come as
 * LiveData, which re-emits when its table changes, or as plain values read on the calling thread.
 */
package cn.drarodex.basebusiness.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.drarodex.basebusiness.domain.AllReport;
import cn.drarodex.basebusiness.domain.Report;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.basebusiness.domain.TejianImgUrl;

import java.util.List;

@Dao
public interface GetReportDao {

    /**
     * With REPLACE, a stored report whose key clashes is deleted and the new one is inserted, so
     * re-inserting a fetched list refreshes rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertReportList(List<Report> list);

    @Delete
    void deleteReport(Report report);

    @Query("SELECT * FROM report")
    LiveData<List<Report>> getReportList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertReportDetail(ReportDetail detail);

    @Delete
    void deleteReportDetail(ReportDetail detail);

    @Query("SELECT * FROM report_detail where examId = :examid")
    LiveData<ReportDetail> getReportDetail(String examid);

    /**
     * Same query as getReportDetail, but it returns the row directly on the calling thread, or
     * null when no detail has that examId.
     */
    @Query("SELECT * FROM report_detail where examId = :examid")
    ReportDetail getReportDetail_(String examid);

    @Query("SELECT * FROM report_detail where barCode = :barCode")
    LiveData<ReportDetail> getReportDetailByBarCode(String barCode);

    //全院报告
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllReport(List<AllReport> list);


    @Query("SELECT * FROM all_report WHERE idCard=:idCard")
    LiveData<List<AllReport>> getAllReportList(String idCard);

    /**
     * LIKE matches the whole value unless the caller adds wildcards itself: passing "Li%" matches
     * names that start with Li, while "Li" matches only exactly Li, ignoring ASCII case under
     * SQLite's default.
     */
    @Query("SELECT * FROM all_report WHERE patientName Like :patientName ")
    LiveData<List<AllReport>> getCurrentReportList(String patientName);

    @Delete
    void deleteAllReport(AllReport allReport);
    /*　插入特检图片路由 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTejianImgUrl(TejianImgUrl tejianImgUrl);

    /**
     * Has no WHERE clause, so with several stored rows the LiveData emits only the first one
     * returned.
     */
    @Query("SELECT * FROM tejian_imgurl")
    LiveData<TejianImgUrl> getTejianImgUrl();

    @Delete
    void deleteTejianImgUrl(TejianImgUrl tejianImgUrl);

    /**
     * Both conditions must match; the result is a plain list read on the calling thread and is
     * empty when nothing matches.
     */
    @Query("SELECT * FROM all_report where examType = :examType and idCard=:idCard")
    List<AllReport> getReportByTypeAndIdCard(String examType,String idCard);

}
