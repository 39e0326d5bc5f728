package com.example.module_hospitalization.repository.net;

import com.example.module_hospitalization.domain.InHospital;
import com.example.module_hospitalization.domain.InpatientCost;
import com.example.module_hospitalization.domain.Prestore;
import com.example.module_hospitalization.domain.Surgery;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 住院相关的接口
 */
public interface ApiStores {

    /**
     * 住院记录
     *
     * @param brbh 病人编号
     * @return 住院记录
     */
    @FormUrlEncoded
    @POST("ZYB/GetZYJL")
    Observable<List<Prestore>> getHospitalizationRecord(@Field("BRBH") String brbh);

    /**
     * 住院费用
     *
     * @param brbh 病人ID
     * @param zyid 住院ID
     * @param kssj 开始时间
     * @param jssj 结束时间
     * @return 住院费用列表
     */
    @FormUrlEncoded
    @POST("ZYB/GetInpatientCostDetails")
    Observable<List<InpatientCost>> getInpatientCostDetails(@Field("BRBH") String brbh, @Field("ZYID") String zyid, @Field("KSSJ") String kssj, @Field("JSSJ") String jssj);

    /**
     * 住院单检索
     *
     * @param brbh 病人ID
     * @return 住院单
     */
    @FormUrlEncoded
    @POST("ZYB/GetZYD")
    Observable<InHospital> getZYD(@Field("BRBH") String brbh);

    /**
     * 获取病区信息
     *
     * @return 所有病区
     */
    @POST("ZYB/GetSSSBQ")
    Observable<List<Surgery>> getSSSBQ();

    /**
     * 获取手术安排
     *
     * @return 手术安排
     */
    @FormUrlEncoded
    @POST("ZYB/GetSSSByBRBH")
    Observable<List<Surgery>> getSSSByBRBH(@Field("BRBH") String brbh);

    /**
     * 病区手术
     *
     * @param wardId 病区ID
     * @return 手术病区详细
     */
    @FormUrlEncoded
    @POST("ZYB/GetSSSByBQID")
    Observable<List<Surgery>> getSSSByBQID(@Field("BQID") String wardId);
}
