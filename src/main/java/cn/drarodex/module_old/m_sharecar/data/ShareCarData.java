/*
 * Keeps share-car state in static fields so that one screen can store a value with a setter and a
 * later screen can read it with the getter, without passing it directly. Each setter stores the
 * reference it is given, and each getter hands back that same reference. So a list or bean read
 * here is the very object the caller set, and changes made to it through any reader are seen by
 * all. Every field is null until its setter has run and stays set while the class stays loaded, so
 * a reader must follow the matching setter call or cope with null.
 */
package cn.drarodex.module_old.m_sharecar.data;

import cn.drarodex.module_old.m_sharecar.domain.CarInfo;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;
import cn.drarodex.module_old.m_sharecar.domain.PassengerTrip;
import cn.drarodex.module_old.m_sharecar.domain.ResultData;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ShareCarData {
    private static CarInfo carInfo;
    private static ResultData resultData;
    private static CarRelease carRelease;
    /**
     * The two hospital PoiInfo slots are held apart from the from/to pair below; no code here
     * copies one into another, so setting one leaves the others unchanged.
     */
    private static PoiInfo poiInfoOldHosptial;
    private static PoiInfo poiInfoNewHosptial;
    private static PoiInfo poiInfoFrom;
    private static PoiInfo poiInfoTo;
    private static PassengerTrip passengerTrip;
    /**
     * These lists are held by reference: a later set replaces the whole list, and calling code
     * that kept the old reference will not see the new one.
     */
    private static List<CarRelease> tripHistoryList;
    private static List<CarRelease> carReleaseList;
    private static List<CarRelease> myReleaseHistoryList;
    private static List<CarRelease> myCurrReleaseList;
    private static List<PassengerTrip> myTripHistoryList;
    /**
     * Kept separate from carRelease, so storing an invite does not overwrite the release set
     * through setCarRelease.
     */
    private static CarRelease inviteRelease;

    public static List<CarRelease> getTripHistoryList() {
        return tripHistoryList;
    }

    public static void setTripHistoryList(List<CarRelease> tripHistoryList) {
        ShareCarData.tripHistoryList = tripHistoryList;
    }

    public static PoiInfo getPoiInfoNewHosptial() {
        return poiInfoNewHosptial;
    }

    public static void setPoiInfoNewHosptial(PoiInfo poiInfoNewHosptial) {
        ShareCarData.poiInfoNewHosptial = poiInfoNewHosptial;
    }

    public static PoiInfo getPoiInfoOldHosptial() {
        return poiInfoOldHosptial;
    }

    public static void setPoiInfoOldHosptial(PoiInfo poiInfoOldHosptial) {
        ShareCarData.poiInfoOldHosptial = poiInfoOldHosptial;
    }

    public static PoiInfo getPoiInfoFrom() {
        return poiInfoFrom;
    }

    public static void setPoiInfoFrom(PoiInfo poiInfoFrom) {
        ShareCarData.poiInfoFrom = poiInfoFrom;
    }

    public static PoiInfo getPoiInfoTo() {
        return poiInfoTo;
    }

    public static void setPoiInfoTo(PoiInfo poiInfoTo) {
        ShareCarData.poiInfoTo = poiInfoTo;
    }

    public static CarInfo getCarInfo() {
        return carInfo;
    }

    public static void setCarInfo(CarInfo carInfo) {
        ShareCarData.carInfo = carInfo;
    }

    public static ResultData getResultData() {
        return resultData;
    }

    public static void setResultData(ResultData resultData) {
        ShareCarData.resultData = resultData;
    }

    public static CarRelease getCarRelease() {
        return carRelease;
    }

    public static void setCarRelease(CarRelease carRelease) {
        ShareCarData.carRelease = carRelease;
    }

    public static PassengerTrip getPassengerTrip() {
        return passengerTrip;
    }

    public static void setPassengerTrip(PassengerTrip passengerTrip) {
        ShareCarData.passengerTrip = passengerTrip;
    }

    public static List<CarRelease> getMyCurrReleaseList() {
        return myCurrReleaseList;
    }

    public static void setMyCurrReleaseList(List<CarRelease> myCurrReleaseList) {
        ShareCarData.myCurrReleaseList = myCurrReleaseList;
    }

    public static List<CarRelease> getCarReleaseList() {
        return carReleaseList;
    }

    public static void setCarReleaseList(List<CarRelease> carReleaseList) {
        ShareCarData.carReleaseList = carReleaseList;
    }

    public static List<CarRelease> getMyReleaseHistoryList() {
        return myReleaseHistoryList;
    }

    public static void setMyReleaseHistoryList(List<CarRelease> myReleaseHistoryList) {
        ShareCarData.myReleaseHistoryList = myReleaseHistoryList;
    }

    public static CarRelease getInviteRelease() {
        return inviteRelease;
    }

    public static void setInviteRelease(CarRelease inviteRelease) {
        ShareCarData.inviteRelease = inviteRelease;
    }

    public static List<PassengerTrip> getMyTripHistoryList() {
        return myTripHistoryList;
    }

    /**
     * Passing null clears the stored list, so the next getter call returns null.
     */
    public static void setMyTripHistoryList(List<PassengerTrip> myTripHistoryList) {
        ShareCarData.myTripHistoryList = myTripHistoryList;
    }
}
