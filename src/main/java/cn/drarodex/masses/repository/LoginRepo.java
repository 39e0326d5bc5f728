/*
 * Wraps the app's remote login, account, profile, card and news endpoints as LiveData streams for
 * the UI layer. Each public method builds a new anonymous helper whose createCall gets the service
 * from ApiMethods.getApi() and returns that endpoint's Observable, then returns the helper's
 * asLiveData() result as a Resource. getUserInfo and getCardList use GetData, which also reads
 * from and writes to AppDatabase; every other method uses GetDataSimple, which only supplies the
 * network call. The class has no fields, so its methods share no state and impose no call order;
 * any sequencing between endpoints is left to callers.
 */
package cn.drarodex.masses.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.domain.CardBalance;
import cn.drarodex.masses.domain.CardNumList;
import cn.drarodex.masses.domain.CardQRCode;
import cn.drarodex.masses.domain.CheckUser;
import cn.drarodex.masses.domain.HospitalDynamic;
import cn.drarodex.masses.domain.KaBalance;
import cn.drarodex.module_logistics.domain.RecordsOfYKT;
import cn.drarodex.masses.domain.ResBIRealUrl;
import cn.drarodex.masses.domain.ScheduleInfo;
import cn.drarodex.masses.domain.UnBindCard;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.repository.net.ApiMethods;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.domain.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Has no fields and no constructor logic, so instances are interchangeable. Every method returns
 * LiveData from a helper built inside that call and never a stored one, so two calls to the same
 * method give two separate streams.
 */
public class LoginRepo {

    /**
     * All eight arguments go to the endpoint unchanged and in the same order. Nothing is validated
     * here, so empty or null strings reach the request as given. Unlike the other login methods,
     * this one returns CheckUser rather than BaseUser.
     */
    public LiveData<cn.drarodex.core.model.Resource<CheckUser>> userLoginByPhone(
            String appCode, String userType, String deviceId, String code,
            String action, String phone, String systemType, String systemVer
    ) {
        // The request is created inside createCall rather than in the method body, so
        // GetDataSimple controls when the Observable is obtained. The captured parameters must
        // stay effectively final for the anonymous class to read them.
        return new GetDataSimple<CheckUser>() {
            @Override
            protected Observable<CheckUser> createCall() {
                return ApiMethods.getApi()
                        .userLoginByPhone(
                                appCode, userType, deviceId, code, action, phone,
                                systemType, systemVer
                        );
            }
        }.asLiveData();
    }

    /**
     * userId and channel are primitive ints, so they can never be null. The String arguments are
     * forwarded as given, and the argument order matches the endpoint's.
     */
    public LiveData<cn.drarodex.core.model.Resource<BaseUser>> userPhoneUserIDLogin(
            int userId, String phone, String deviceId, String userType,
            String systemType, String systemVer, int channel
    ) {
        return new GetDataSimple<BaseUser>() {
            @Override
            protected Observable<BaseUser> createCall() {
                return ApiMethods.getApi()
                        .userPhoneUserIDLogin(
                                userId, phone, deviceId, userType,
                                systemType, systemVer, channel
                        );
            }
        }.asLiveData();
    }

    /**
     * 验证姓名登录
     */
    public LiveData<cn.drarodex.core.model.Resource<BaseUser>> checkNameLogin(
            String phone,
            String username,
            int checkUserId,
            String deviceId,
            String userType,
            String systemType,
            String systemVer,
            int channel
    ) {
        // Takes exactly the same eight parameters in the same order as checkUserNameLogin, and the
        // two differ only in the endpoint they call. Swapping one for the other at a call site
        // still compiles, so check which one is meant when editing callers.
        return new GetDataSimple<BaseUser>() {

            @Override
            protected Observable<BaseUser> createCall() {
                return ApiMethods.getApi()
                        .checkNameLogin(
                                phone, username, checkUserId,
                                deviceId, userType, systemType, systemVer, channel
                        );
            }
        }.asLiveData();
    }

    /**
     * 验证用户名登录
     */
    public LiveData<cn.drarodex.core.model.Resource<BaseUser>> checkUserNameLogin(
            String phone,
            String username,
            int checkUserId,
            String deviceId,
            String userType,
            String systemType,
            String systemVer,
            int channel
    ) {
        // Mirrors checkNameLogin parameter for parameter. Only the ApiMethods endpoint named below
        // distinguishes the two.
        return new GetDataSimple<BaseUser>() {
            @Override
            protected Observable<BaseUser> createCall() {
                return ApiMethods.getApi()
                        .checkUserNameLogin(
                                phone, username, checkUserId,
                                deviceId, userType, systemType, systemVer, channel
                        );
            }
        }.asLiveData();
    }

    /**
     * 双重验证登录
     */

    public LiveData<cn.drarodex.core.model.Resource<BaseUser>> userTwoFactorLogin(
            int userId, String phone, String code, String action,
            String deviceId, String userType, String systemType, String systemVer, int channel
    ) {
        // Adds code and action to the userId, phone and device fields. All nine values are
        // forwarded positionally, so the Strings must be passed in this exact order.
        return new GetDataSimple<BaseUser>() {
            @Override
            protected Observable<BaseUser> createCall() {
                return ApiMethods.getApi()
                        .userTwoFactorLogin(
                                userId, phone, code, action, deviceId, userType,
                                systemType, systemVer, channel
                        );
            }
        }.asLiveData();
    }

    /**
     * Has no parameters, so every call makes the same request with no input from this class.
     */
    public LiveData<cn.drarodex.core.model.Resource<VerificationCodeReturn>> getTwoFactor(

    ) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .getTwoFactor();
            }
        }.asLiveData();
    }

    /**
     * The endpoint's first argument is fixed at 1 here. Callers supply only phone and action and
     * cannot change that value through this method.
     */
    public LiveData<Resource<VerificationCodeReturn>> getLoginVerCode(String phone, String action) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @NonNull
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .getLoginVerCode(1, phone, action);
            }
        }.asLiveData();
    }

    /**
     * 验证码
     */
    public LiveData<Resource<VerificationCodeReturn>> getYzm(String phone, String action) {
        // Has the same shape and the same fixed first argument of 1 as getLoginVerCode but calls a
        // different endpoint. Keep the two apart when changing either.
        return new GetDataSimple<VerificationCodeReturn>() {
            @NonNull
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .getYzm(1, phone, action);
            }
        }.asLiveData();
    }

    /**
     * This check, checkIdCard and checkPhone each send one string and return
     * VerificationCodeReturn, so callers read all three results the same way.
     */
    public LiveData<cn.drarodex.core.model.Resource<VerificationCodeReturn>> checkAccount(String account

    ) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .checkAccount(account);
            }
        }.asLiveData();
    }

    public LiveData<Resource<VerificationCodeReturn>> checkIdCard(String idCard) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .checkIdCard(idCard);
            }
        }.asLiveData();
    }

    public LiveData<Resource<VerificationCodeReturn>> checkPhone(String phone) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .checkPhone(phone);
            }
        }.asLiveData();
    }

    /**
     * Forwards the map of named RequestBody values as is. Part names and content types must
     * already be set by the caller, and an empty map is sent without any check.
     */
    public LiveData<cn.drarodex.core.model.Resource<SubmitResult>>
    UpdatePatUserImg(Map<String, RequestBody> params) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi()
                        .UpdatePatUserImg(params);
            }
        }.asLiveData();
    }

    /**
     * Returns CheckUser like userLoginByPhone and takes the same device and system fields, but
     * without code and action.
     */
    public LiveData<Resource<CheckUser>> reRegister(String phone, String deviceId,
                                                    String userType, String appCode, String systemType, String systemVer) {
        return new GetDataSimple<CheckUser>() {
            @Override
            protected Observable<CheckUser> createCall() {
                return ApiMethods.getApi()
                        .reRegister(phone, deviceId, userType, appCode, systemType, systemVer);
            }
        }.asLiveData();
    }

    /**
     * Combines a cached user row from userDao with a network request. Because shouldFetch returns
     * true, the cache never suppresses the request, and a successful response is written back to
     * the database.
     */
    public LiveData<cn.drarodex.core.model.Resource<User>> getUserInfo() {
        return new GetData<User>() {
            @Override
            protected LiveData<User> loadFromDb() {
                return AppDatabase.getInstance().userDao().getUserInfo();
            }

            @Override
            protected boolean shouldFetch(@Nullable User data) {
                return true;
            }

            @Override
            protected Observable<User> createCall() {
                return ApiMethods.getApi()
                        .getUserInfo();
            }

            // saveCallResult receives the non-null response. It is saved by a task that reads res
            // through the final parameter, which is why execute() is called with no arguments and
            // the task's input type is Void.
            @Override
            protected void saveCallResult(@NonNull final User res) {
                new RxAsyncTask<Void, Integer, Void>() {
                    @Override
                    protected Void call(Void... voids) {
                        // Inserts the single User returned by the server. What happens when a row
                        // for that user already exists is set by the DAO's insert rule.
                        AppDatabase.getInstance().userDao().insertAll(res);
                        return null;
                    }
                }.execute();
            }
        }.asLiveData();
    }

    /**
     * Follows the same cache-plus-network pattern as getUserInfo, with fetching likewise forced on
     * every call. Here, though, the saved result replaces the whole cached card list instead of
     * adding to it.
     */
    public LiveData<cn.drarodex.core.model.Resource<List<CardInfo>>> getCardList() {
        return new GetData<List<CardInfo>>() {
            @Override
            protected LiveData<List<CardInfo>> loadFromDb() {
                return AppDatabase.getInstance().cardInfoDao().getCardList();
            }

            @Override
            protected boolean shouldFetch(@Nullable List<CardInfo> data) {
                return true;
            }

            @Override
            protected Observable<List<CardInfo>> createCall() {
                return ApiMethods.getApi()
                        .getCardList();
            }

            @Override
            protected void saveCallResult(@NonNull final List<CardInfo> res) {
                // Unlike getUserInfo, the list is passed in through execute(res) and read back as
                // lists[0], the only element of the varargs array.
                new RxAsyncTask<List<CardInfo>, Integer, Void>() {
                    @Override
                    protected Void call(List<CardInfo>... lists) {
                        // Deleting before inserting makes the table match the latest server list.
                        // For example, cached cards A, B, C and a response of A, D leave A, D
                        // rather than A, B, C, D. Reversing the two steps would wipe the fresh
                        // rows, and an empty response leaves the table empty.
                        AppDatabase.getInstance().cardInfoDao().deleteAll();
                        AppDatabase.getInstance().cardInfoDao().insertAll(lists[0]);
                        return null;
                    }
                }.execute(res);
            }
        }.asLiveData();
    }

    /**
     * Sends eight String fields positionally. Since they share one type, a call site that reorders
     * them still compiles but fills the wrong fields. No field is checked for empty or null here.
     */
    public LiveData<cn.drarodex.core.model.Resource<VerificationCodeReturn>> addUserInfo(String phone,
                                                                                           String name
            , String password, String account,
                                                                                           String address, String idCard
            , String mail, String alias) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .addUserInfo(phone, name
                                , password, account,
                                address, idCard
                                , mail, alias);
            }
        }.asLiveData();
    }

    /**
     * Each updateUser method below changes one profile field through its own endpoint and reports
     * the outcome as VerificationCodeReturn. None of them writes to the user row that getUserInfo
     * caches, so the local copy changes only when getUserInfo saves a fresh response.
     */
    public LiveData<Resource<VerificationCodeReturn>> updateUserName(String name) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .updateUserName(name);
            }
        }.asLiveData();
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserIDCard(String idCard) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .updateUserIDCard(idCard);
            }
        }.asLiveData();
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserAccount(String account) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .updateUserAccount(account);
            }
        }.asLiveData();
    }

    /**
     * Unlike the other single-field updates, this one also needs action and code. All three are
     * forwarded in the order phone, action, code.
     */
    public LiveData<Resource<VerificationCodeReturn>> updateUserPhone(String phone, String action, String code) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .updateUserPhone(phone, action, code);
            }
        }.asLiveData();
    }

    /**
     * Old and new passwords are sent together, with no local comparison, length rule or equality
     * check.
     */
    public LiveData<Resource<VerificationCodeReturn>> updateUserPassword(String oldPassword, String newPassword) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .updateUserPassword(oldPassword, newPassword);
            }
        }.asLiveData();
    }

    /**
     * Takes the same two parameters as updateUserPassword but calls a separate endpoint. Which of
     * the two applies is decided by the caller.
     */
    public LiveData<Resource<VerificationCodeReturn>> forceUpdatePassword(String oldPassword, String newPassword) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .forceUpdatePassword(oldPassword, newPassword);
            }
        }.asLiveData();
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserAlias(String alias) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .updateUserAlias(alias);
            }
        }.asLiveData();
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserAddress(String address) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .updateUserAddress(address);
            }
        }.asLiveData();
    }

    public LiveData<Resource<VerificationCodeReturn>> updateUserMail(String mail) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .updateUserMail(mail);
            }
        }.asLiveData();
    }

    /**
     * Passes the CardNumList object itself rather than separate card numbers, so any list contents
     * or emptiness checks belong to the caller.
     */
    public LiveData<Resource<VerificationCodeReturn>> bindCardToUser(CardNumList cardNumList) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .bindCardToUser(cardNumList);
            }
        }.asLiveData();
    }

    /**
     * This method and the ByIdCard and ByPhone variants return the same List<UnBindCard> type. The
     * variants differ only in the lookup key they send.
     */
    public LiveData<Resource<List<UnBindCard>>> getUnBindCardList() {
        return new GetDataSimple<List<UnBindCard>>() {
            @Override
            protected Observable<List<UnBindCard>> createCall() {
                return ApiMethods.getApi()
                        .getUnBindCardList();
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<UnBindCard>>> getUnBindCardListByIdCard(String idCard) {
        return new GetDataSimple<List<UnBindCard>>() {
            @Override
            protected Observable<List<UnBindCard>> createCall() {
                return ApiMethods.getApi()
                        .getUnBindCardListByIdCard(idCard);
            }
        }.asLiveData();
    }

    /**
     * Returns one UnBindCard for the given number, unlike the list-returning lookups around it.
     */
    public LiveData<Resource<UnBindCard>> getCardByNum(String cardNum) {
        return new GetDataSimple<UnBindCard>() {
            @Override
            protected Observable<UnBindCard> createCall() {
                return ApiMethods.getApi()
                        .getCardByNum(cardNum);
            }
        }.asLiveData();
    }

    /**
     * openPay is a boxed Boolean forwarded without unboxing, so a null value is passed to the
     * endpoint call rather than failing here.
     */
    public LiveData<Resource<CardQRCode>> getCardQRCode(String cardNum, Boolean openPay) {
        return new GetDataSimple<CardQRCode>() {
            @Override
            protected Observable<CardQRCode> createCall() {
                return ApiMethods.getApi()
                        .getCardQRCode(cardNum, openPay);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<UnBindCard>>> getUnBindCardListByPhone(String phone) {
        return new GetDataSimple<List<UnBindCard>>() {
            @Override
            protected Observable<List<UnBindCard>> createCall() {
                return ApiMethods.getApi()
                        .getUnBindCardListByPhone(phone);
            }
        }.asLiveData();
    }

    /**
     * Looks up a balance by card number. getKaBalance below uses a different endpoint and returns
     * a different type.
     */
    public LiveData<Resource<CardBalance>> getCardBalanceByBRBH(String cardNum) {
        return new GetDataSimple<CardBalance>() {
            @Override
            protected Observable<CardBalance> createCall() {
                return ApiMethods.getApi()
                        .getCardBalanceByBRBH(cardNum);
            }
        }.asLiveData();
    }

    /**
     * Takes the verification code first, then action and card number. checkBindCardByName takes
     * the same three Strings in the same order.
     */
    public LiveData<Resource<VerificationCodeReturn>> checkBindCard(String verCode, String action, String cardNum
    ) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .checkBindCard(verCode, action, cardNum);
            }
        }.asLiveData();
    }

    /**
     * Matches checkBindCard argument for argument. Only the endpoint differs, so a swap between
     * the two compiles silently.
     */
    public LiveData<Resource<VerificationCodeReturn>> checkBindCardByName(String verCode, String action,
                                                                          String cardNum) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .checkBindCardByName(verCode, action, cardNum);
            }
        }.asLiveData();
    }

    /**
     * Sends only the card number; no local card data is updated afterward, so the cached list
     * changes only on the next getCardList save.
     */
    public LiveData<Resource<VerificationCodeReturn>> unBindCardByCardNum(String cardNum) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .unBindCardByCardNum(cardNum);
            }
        }.asLiveData();
    }

    /**
     * Like unBindCardByCardNum, it sends only the card number and reports back as
     * VerificationCodeReturn.
     */
    public LiveData<Resource<VerificationCodeReturn>> lossCard(String cardNum) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .lossCard(cardNum);
            }
        }.asLiveData();
    }

    /**
     * A query that shares lossCard's single-argument form and result type but calls its own
     * endpoint.
     */
    public LiveData<Resource<VerificationCodeReturn>> getCanOnLineLoss(String cardNum) {
        return new GetDataSimple<VerificationCodeReturn>() {
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi()
                        .getCanOnLineLoss(cardNum);
            }
        }.asLiveData();
    }

    /**
     * Has no parameters and returns a list of ScheduleInfo straight from the network, with no
     * local cache involved.
     */
    public LiveData<Resource<List<ScheduleInfo>>> getPbListByUserId() {
        return new GetDataSimple<List<ScheduleInfo>>() {
            @Override
            protected Observable<List<ScheduleInfo>> createCall() {
                return ApiMethods.getApi()
                        .getPbListByUserId();
            }
        }.asLiveData();
    }

    /**
     * 获取卡余额
     */
    public LiveData<cn.drarodex.core.model.Resource<KaBalance>> getKaBalance() {
        // Sends no card number, unlike getCardBalanceByBRBH, and returns the separate KaBalance
        // type.
        return new GetDataSimple<KaBalance>() {
            @Override
            protected Observable<KaBalance> createCall() {
                return ApiMethods.getApi()
                        .getKaBalance();
            }
        }.asLiveData();
    }

    /**
     * 获取交易记录
     */
    public LiveData<Resource<List<RecordsOfYKT>>> getRecordsOfKa(long
                                                                         yktId, int pageIndex) {
        // yktId is a long and pageIndex an int, both forwarded unchanged. No paging bounds are
        // checked here, and each page is a separate call with its own LiveData.
        return new GetDataSimple<List<RecordsOfYKT>>() {
            @Override
            protected Observable<List<RecordsOfYKT>> createCall() {
                return ApiMethods.getApi()
                        .getRecordsOfKa(yktId, pageIndex);
            }
        }.asLiveData();
    }

    /**
     * 获取医院动态
     */
    public LiveData<Resource<List<HospitalDynamic>>>
    getHospitalDynamic(int pageSize, int pageIndex) {
        // pageSize comes before pageIndex in both this signature and the endpoint call. Swapping
        // them at a call site compiles but requests a different page.
        return new GetDataSimple<List<HospitalDynamic>>() {
            @Override
            protected Observable<List<HospitalDynamic>> createCall() {
                return ApiMethods.getApi()
                        .getHospitalDynamic(pageSize, pageIndex);
            }
        }.asLiveData();
    }

    /**
     * Has no parameters and returns the ResBIRealUrl response as delivered by the endpoint,
     * without caching it.
     */
    public LiveData<Resource<ResBIRealUrl>> getRealUrl() {
        return new GetDataSimple<ResBIRealUrl>() {
            @Override
            protected Observable<ResBIRealUrl> createCall() {
                return ApiMethods.getApi()
                        .getRealUrl();
            }
        }.asLiveData();
    }
}
