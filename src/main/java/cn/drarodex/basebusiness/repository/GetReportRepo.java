/*
 * Loads patient exam reports, report details and image or URL records for observers as LiveData of
 * Resource. Cached methods extend GetData, pairing a report DAO query with an API call, a save
 * step and a shouldFetch rule. Uncached methods use GetDataSimple with only createCall. Saved rows
 * are tagged with the lookup key (id card or bar code) so that the matching DAO query can find
 * them again on later calls.
 */
package cn.drarodex.basebusiness.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.AllReport;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.basebusiness.domain.TeJianUrl;
import cn.drarodex.basebusiness.domain.TejianImgUrl;
import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.publics.RxAsyncTask;

import io.reactivex.Observable;

import java.util.List;

public class GetReportRepo {

    public GetReportRepo() {
    }

    /**
     * Report list keyed by idCard; idenType only goes to the API, not to the database query.
     */
    public LiveData<Resource<List<AllReport>>> getPatientReportList(final String idCard, final Integer idenType) {
        return new GetData<List<AllReport>>() {
            @Override protected LiveData<List<AllReport>> loadFromDb() {
                return BaseDatabase.getInstance().getReportDao().getAllReportList(idCard);
            }

            @Override protected Observable<List<AllReport>> createCall() {
                return ApiMethods.getApi().getPatientReportList(idCard, idenType);
            }

            // The response is written to the database each time because shouldFetch below always
            // returns true.
            @Override protected void saveCallResult(@NonNull List<AllReport> allReports) {
                new RxAsyncTask<List<AllReport>, Integer, Void>() {
                    @Override protected Void call(List<AllReport>... params) {
                        // Stamping idCard onto every item is what lets getAllReportList(idCard)
                        // return these rows later; without it, saved reports would not match the
                        // query.
                        for (AllReport item : allReports) {
                            item.setIdCard(idCard);
                        }
                        BaseDatabase.getInstance().getReportDao().insertAllReport(allReports);
                        return null;
                    }
                }.execute();
            }

            @Override protected boolean shouldFetch(@Nullable List<AllReport> data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Same API call as getPatientReportList, but with no database read or write, so results exist
     * only in the returned LiveData.
     */
    public LiveData<Resource<List<AllReport>>> getReportListByCardNo(String identification, Integer idenType) {
        return new GetDataSimple<List<AllReport>>() {
            @Override protected Observable<List<AllReport>> createCall() {
                return ApiMethods.getApi().getPatientReportList(identification, idenType);
            }
        }.asLiveData();
    }

    /**
     * Detail keyed by examId in the database, while the API also receives the identification and
     * idenType.
     */
    public LiveData<Resource<ReportDetail>> getReportDetailById(final String examId, final String identification, final Integer idenType) {
        return new GetData<ReportDetail>() {
            @Override protected LiveData<ReportDetail> loadFromDb() {
                return BaseDatabase.getInstance().getReportDao().getReportDetail(examId);
            }

            @Override protected Observable<ReportDetail> createCall() {
                return ApiMethods.getApi().getReportDetailById(examId, identification, idenType);
            }

            @Override protected void saveCallResult(@NonNull ReportDetail reportDetail) {
                new RxAsyncTask<ReportDetail, Integer, Void>() {
                    @Override protected Void call(ReportDetail... params) {
                        BaseDatabase.getInstance().getReportDao().insertReportDetail(params[0]);
                        return null;
                    }
                }.execute(reportDetail);
            }

            @Override protected boolean shouldFetch(@Nullable ReportDetail data) {
                // Fetches only when no cached detail exists for examId. Once a detail is stored,
                // later calls are served from the database without a network request.
                return data == null;
            }
        }.asLiveData();
    }

    /**
     * Detail keyed by bar code; the server result is tagged with the bar code before it is stored.
     */
    public LiveData<Resource<ReportDetail>> getReportDetailByBarCode(final String barCode) {
        return new GetData<ReportDetail>() {
            @Override protected LiveData<ReportDetail> loadFromDb() {
                return BaseDatabase.getInstance().getReportDao().getReportDetailByBarCode(barCode);
            }

            @Override protected Observable<ReportDetail> createCall() {
                return ApiMethods.getApi().getReportDetailByBarCode(barCode);
            }

            @Override protected void saveCallResult(@NonNull ReportDetail reportDetail) {
                new RxAsyncTask<Void, Integer, Void>() {
                    @Override protected Void call(Void... params) {
                        // Setting barCode is needed so that getReportDetailByBarCode(barCode)
                        // finds this row on the next call and shouldFetch then sees a non-null
                        // value.
                        reportDetail.setBarCode(barCode);
                        BaseDatabase.getInstance().getReportDao().insertReportDetail(reportDetail);
                        return null;
                    }
                }.execute();
            }

            @Override protected boolean shouldFetch(@Nullable ReportDetail data) {
                return data == null;
            }
        }.asLiveData();
    }

    public LiveData<Resource<TejianImgUrl>> getTejianImgUrl(final String bgbs, final String jclx) {
        return new GetData<TejianImgUrl>() {
            @Override protected LiveData<TejianImgUrl> loadFromDb() {
                return BaseDatabase.getInstance().getReportDao().getTejianImgUrl();
            }

            // Always true: loadFromDb is not keyed by bgbs or jclx, so the network is always
            // queried with them.
            @Override protected boolean shouldFetch(@Nullable TejianImgUrl data) {
                return true;
            }

            @Override protected Observable<TejianImgUrl> createCall() {
                return ApiMethods.getApi().getTejianImgURL(bgbs, jclx);
            }

            // Each fetched result is inserted, and the DAO query above returns that table's stored
            // record without any key.
            @Override protected void saveCallResult(@NonNull TejianImgUrl tejianImgUrl) {
                new RxAsyncTask<TejianImgUrl, Integer, Void>() {
                    @Override protected Void call(TejianImgUrl... params) {
                        BaseDatabase.getInstance().getReportDao().insertTejianImgUrl(params[0]);
                        return null;
                    }
                }.execute(tejianImgUrl);
            }
        }.asLiveData();
    }

    /**
     * Bar-code lookup kept in memory only; nothing is written to the database.
     */
    public LiveData<Resource<TeJianUrl>> getTjUrl(final String barCode) {
        return new GetDataSimple<TeJianUrl>() {
            @Override protected Observable<TeJianUrl> createCall() {
                return ApiMethods.getApi().getGetTJUrlByBarCode(barCode);
            }
        }.asLiveData();
    }
}
