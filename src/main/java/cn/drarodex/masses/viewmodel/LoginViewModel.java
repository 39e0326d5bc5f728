/*
 * Exposes login, verification-code, profile-update, card and staff operations to the UI as
 * LiveData. Almost every method forwards its arguments unchanged to the one LoginRepo held in repo
 * and returns the Resource-wrapped LiveData it produces. A few read the local AppDatabase directly
 * and return unwrapped LiveData, and getStaff builds its own GetData pipeline that saves results
 * both to UserData and the database. liveUser and liveStaff are created lazily, so their getters
 * and setters can be called in any order and share one holder each.
 */
package cn.drarodex.masses.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.domain.CardBalance;
import cn.drarodex.masses.domain.CardNumList;
import cn.drarodex.masses.domain.CardQRCode;
import cn.drarodex.masses.domain.CheckUser;
import cn.drarodex.masses.domain.HospitalDynamic;
import cn.drarodex.masses.domain.KaBalance;
import cn.drarodex.masses.domain.ResBIRealUrl;
import cn.drarodex.masses.domain.ScheduleInfo;
import cn.drarodex.masses.domain.UnBindCard;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.repository.LoginRepo;
import cn.drarodex.masses.repository.net.ApiMethods;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.domain.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class LoginViewModel extends BaseViewModel {
    /**
     * Created with the view model and used by every repo-backed method, so all of them share one
     * LoginRepo for the view model's lifetime.
     */
    private LoginRepo repo = new LoginRepo();
    /**
     * Both holders stay null until the first get or set call for them, then the same instance is
     * kept, so an observer taken from a getter still sees later setter values.
     */
    private MutableLiveData<User> liveUser;
    private MutableLiveData<Staff> liveStaff;

    /**
     * phone and action go to the repository unchanged; no validation happens here.
     */
    public LiveData<Resource<VerificationCodeReturn>> getYzm(String phone, String action) {
        return repo.getYzm(phone, action);
    }

    public LiveData<Resource<VerificationCodeReturn>> getTwoFactor() {
        return repo.getTwoFactor();
    }

    public LiveData<Resource<VerificationCodeReturn>> getLoginVerCode(String phone, String action) {
        return repo.getLoginVerCode(phone, action);
    }

    /**
     * All nine parameters are passed through in the same order, so a new parameter must be added
     * both here and in LoginRepo.userTwoFactorLogin.
     */
    public LiveData<Resource<BaseUser>> userTwoFactorLogin(int userId, String phone, String code,
                                                           String action, String deviceId, String userType,
                                                           String systemType, String systemVer, int channel) {
        return repo.userTwoFactorLogin(userId, phone, code, action, deviceId, userType, systemType, systemVer, channel);
    }

    public LiveData<Resource<CheckUser>> userLoginByPhone(String appCode, String userType, String deviceId, String code,
                                                          String action, String phone, String systemType, String systemVer) {
        return repo.userLoginByPhone(appCode, userType, deviceId, code, action, phone, systemType, systemVer);
    }

    public LiveData<Resource<BaseUser>> userPhoneUserIDLogin(int userId, String phone, String deviceId, String userType,
                                                             String systemType, String systemVer, int channel) {
        return repo.userPhoneUserIDLogin(userId, phone, deviceId, userType, systemType, systemVer, channel);
    }

    /**
     * checkUserNameLogin and checkNameLogin share one signature but call different repository
     * methods, so swapping them compiles but changes which repository call runs.
     */
    public LiveData<Resource<BaseUser>> checkUserNameLogin(String phone, String username, int checkUserId, String deviceId,
                                                           String userType, String systemType, String systemVer, int channel) {
        return repo.checkUserNameLogin(phone, username, checkUserId, deviceId, userType, systemType, systemVer, channel);
    }

    public LiveData<Resource<BaseUser>> checkNameLogin(String phone, String username, int checkUserId, String deviceId,
                                                       String userType, String systemType, String systemVer, int channel) {
        return repo.checkNameLogin(phone, username, checkUserId, deviceId, userType, systemType, systemVer, channel);
    }

    public LiveData<Resource<List<CardInfo>>> getCardList() {
        return repo.getCardList();
    }

    /**
     * Arguments are forwarded by position and all are Strings, so mixing up their order compiles
     * silently.
     */
    public LiveData<Resource<VerificationCodeReturn>> addUserInfo(String phone, String name, String password,
                                                                  String account, String address, String idCard,
                                                                  String mail, String alias) {
        return repo.addUserInfo(phone, name, password, account, address, idCard, mail, alias);
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserName(String fRealName) {
        return repo.updateUserName(fRealName);
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserIDCard(String fICNumber) {
        return repo.updateUserIDCard(fICNumber);
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserAccount(String fUserName) {
        return repo.updateUserAccount(fUserName);
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserPhone(String phone, String action, String code) {
        return repo.updateUserPhone(phone, action, code);
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserPassword(String fUserPWD, String fNewPWD) {
        return repo.updateUserPassword(fUserPWD, fNewPWD);
    }

    public LiveData<Resource<VerificationCodeReturn>> forceUpdatePassword(String oldPassword, String fNewPWD) {
        return repo.forceUpdatePassword(oldPassword, fNewPWD);
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserAlias(String fNickName) {
        return repo.updateUserAlias(fNickName);
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserAddress(String fAddress) {
        return repo.updateUserAddress(fAddress);
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserMail(String fEMail) {
        return repo.updateUserMail(fEMail);
    }

    /**
     * Reads cards straight from the card DAO instead of the network, so the result is plain
     * LiveData with no Resource loading or error state.
     */
    public LiveData<List<CardInfo>> getCardInfoList() {
        return AppDatabase.getInstance().cardInfoDao().getCardList();
    }

    public LiveData<Resource<User>> getUserInfo() {
        return repo.getUserInfo();
    }

    public LiveData<Resource<VerificationCodeReturn>> checkAccount(String fUserName) {
        return repo.checkAccount(fUserName);
    }

    public LiveData<Resource<VerificationCodeReturn>> checkIdCard(String fICNumber) {
        return repo.checkIdCard(fICNumber);
    }

    public LiveData<Resource<VerificationCodeReturn>> checkPhone(String fCell) {
        return repo.checkPhone(fCell);
    }

    /**
     * files maps part names to request bodies and is handed to the repository as is; an empty map
     * is not rejected here.
     */
    public LiveData<Resource<SubmitResult>> UpdatePatUserImg(Map<String, RequestBody> files) {
        return repo.UpdatePatUserImg(files);
    }

    /**
     * Lazy creation here and in setLiveUser means whichever runs first makes the holder and the
     * other reuses it.
     */
    public LiveData<User> getLiveUser() {
        if (liveUser == null) {
            liveUser = new MutableLiveData<>();
        }
        return liveUser;
    }

    public void setLiveUser(User user) {
        if (liveUser == null) {
            liveUser = new MutableLiveData<>();
        }
        // setValue is a main-thread LiveData call, so setLiveUser must be called from the main
        // thread.
        liveUser.setValue(user);
    }

    public LiveData<Staff> getLiveStaff() {
        if (liveStaff == null) {
            liveStaff = new MutableLiveData<>();
        }
        return liveStaff;
    }

    /**
     * Mirrors setLiveUser for the staff holder, including the main-thread requirement of setValue.
     */
    public void setLiveStaff(Staff staff) {
        if (liveStaff == null) {
            liveStaff = new MutableLiveData<>();
        }
        liveStaff.setValue(staff);
    }

    /**
     * Combines the staff row in the local database with a fresh API request through the four
     * GetData hooks and returns its Resource stream.
     */
    public LiveData<Resource<Staff>> getStaff() {
        return new GetData<Staff>() {

            @Override
            protected boolean shouldFetch(@Nullable Staff data) {
                return true;
            }

            @Override
            protected LiveData<Staff> loadFromDb() {
                return AppDatabase.getInstance().userDao().getLiveStaff();
            }

            @Override
            protected Observable<Staff> createCall() {
                return ApiMethods.getApi().getStaff();
            }

            @Override
            protected void saveCallResult(@NonNull Staff item) {
                UserData.setStaff(item);
                AppDatabase.getInstance().userDao().insert(item);
            }
        }.asLiveData();
    }

    /**
     * appCode is the fourth of six Strings here, while userLoginByPhone takes appCode first, so
     * the two call sites are not interchangeable.
     */
    public LiveData<Resource<CheckUser>> reRegister(String phone, String deviceId, String userType, String appCode,
                                                    String systemType, String systemVer) {
        return repo.reRegister(phone, deviceId, userType, appCode, systemType, systemVer);
    }

    /**
     * Looks up a single card by number in the local database; no network request is made.
     */
    public LiveData<CardInfo> getCard(String fCardNO) {
        return AppDatabase.getInstance().cardInfoDao().getCard(fCardNO);
    }

    public LiveData<Resource<List<UnBindCard>>> getUnBindCardList() {
        return repo.getUnBindCardList();
    }

    /**
     * bindCardArray is passed as one object, so the card numbers travel in whatever structure
     * CardNumList defines.
     */
    public LiveData<Resource<VerificationCodeReturn>> bindCardToUser(CardNumList bindCardArray) {
        return repo.bindCardToUser(bindCardArray);
    }

    public LiveData<Resource<List<UnBindCard>>> getUnBindCardListByIdCard(String idCard) {
        return repo.getUnBindCardListByIdCard(idCard);
    }

    public LiveData<Resource<UnBindCard>> getCardByNum(String cardNum) {
        return repo.getCardByNum(cardNum);
    }

    /**
     * openPay is boxed, so a null value is passed to the repository unchanged.
     */
    public LiveData<Resource<CardQRCode>> getCardQRCode(String fCardNO, Boolean openPay) {
        return repo.getCardQRCode(fCardNO, openPay);
    }

    public LiveData<Resource<List<UnBindCard>>> getUnBindCardListByPhone(String userPhone) {
        return repo.getUnBindCardListByPhone(userPhone);
    }

    public LiveData<Resource<CardBalance>> getCardBalanceByBRBH(String fBRBH) {
        return repo.getCardBalanceByBRBH(fBRBH);
    }

    /**
     * checkBindCard and checkBindCardByName take identical arguments in the same order and differ
     * only in the repository method they call.
     */
    public LiveData<Resource<VerificationCodeReturn>> checkBindCard(String verCode, String action, String cardNum) {
        return repo.checkBindCard(verCode, action, cardNum);
    }

    public LiveData<Resource<VerificationCodeReturn>> checkBindCardByName(String verCode, String action, String cardNum) {
        return repo.checkBindCardByName(verCode, action, cardNum);
    }

    public LiveData<Resource<VerificationCodeReturn>> unBindCardByCardNum(String fCardID) {
        return repo.unBindCardByCardNum(fCardID);
    }

    public LiveData<Resource<List<ScheduleInfo>>> getPbListByUserId() {
        return repo.getPbListByUserId();
    }

    public LiveData<Resource<KaBalance>> getKaBalance() {
        return repo.getKaBalance();
    }

    public LiveData<Resource<VerificationCodeReturn>> lossCard(String cardNum) {
        return repo.lossCard(cardNum);
    }

    public LiveData<Resource<VerificationCodeReturn>> getCanOnLineLoss(String fCardNO) {
        return repo.getCanOnLineLoss(fCardNO);
    }

    /**
     * pageSize comes before pageIndex, matching the repository's parameter order.
     */
    public LiveData<Resource<List<HospitalDynamic>>> getHospitalDynamic(int pageSize, int pageIndex) {
        return repo.getHospitalDynamic(pageSize, pageIndex);
    }

    public LiveData<Resource<ResBIRealUrl>> getRealUrl() {
        return repo.getRealUrl();
    }
}
