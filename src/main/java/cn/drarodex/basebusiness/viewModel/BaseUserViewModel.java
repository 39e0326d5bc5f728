/*
 * Handles user login and menu loading, each returned as LiveData of a Resource. Full login and
 * getMenu build a GetData with hooks for reading Room, deciding whether to call the API, making
 * the call and saving the result; the simple login builds a GetDataSimple with only the API call.
 * The password is hashed with MD5 and then AES-encrypted before it is sent, and a successful full
 * login stores the decrypted password, the user row and the token.
 */
package cn.drarodex.basebusiness.viewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.StringUtils;

import io.reactivex.Observable;

import java.util.List;

public class BaseUserViewModel extends ViewModel {

    public LiveData<Resource<BaseUser>> baseLogin(final String name, String psw, final String appCode, final String userType,
                                                  final String deviceId, final String systemType, final String systemVer) {

        // If hashing or encryption throws, the exception is printed and the request still goes out
        // with this initial value.
        String temp = "";
        try {
            temp = AESUtil.encryptAES(StringUtils.getMD5Str(psw));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String finalPsw = temp;
        return new GetData<BaseUser>() {

            @Override
            protected LiveData<BaseUser> loadFromDb() {
                // The cached user is looked up by the login name passed in, not by any value from
                // the response.
                return BaseDatabase.getInstance().baseUserDao().getLiveBaseUser(name);
            }

            @Override
            protected boolean shouldFetch(@Nullable BaseUser data) {
                // Returns true whatever is cached, so the API is called on each login.
                return true;
            }

            @Override
            protected Observable<BaseUser> createCall() {
                return ApiMethods.getApi().getBaseUser(name, finalPsw, appCode, userType, deviceId, systemType, systemVer);
            }

            @Override
            protected void saveCallResult(@NonNull BaseUser item) {
                try {
                    // These steps run in order inside one try: if decryption fails nothing is
                    // stored, and if the insert fails the preferences are not written.
                    String temp = AESUtil.decryptAES(item.getPassword());
                    item.setPassword(temp);
                    BaseDatabase.getInstance().baseUserDao().insert(item);
                    // Stored as account, then the two-character separator, then the decrypted
                    // password; for example, account "a" and password "p" give "a$$p".
                    SPUtils.putAsString("user_forToken", item.getAccount() + "$$" + temp);
                    SPUtils.putAsString("old_Token", item.getToken());

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }.asLiveData();
    }


    /**
     * Sends the same request as baseLogin, but reads and writes neither the database nor the
     * preferences.
     */
    public LiveData<Resource<BaseUser>> baseLoginSimple(final String name, String psw, final String appCode, final String userType,
                                                        final String deviceId, final String systemType, final String systemVer) {

        String temp = "";
        try {
            temp = AESUtil.encryptAES(StringUtils.getMD5Str(psw));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String finalPsw = temp;

        return new GetDataSimple<BaseUser>() {
            @Override
            protected Observable<BaseUser> createCall() {
                return ApiMethods.getApi().getBaseUser(name, finalPsw, appCode, userType, deviceId, systemType, systemVer);
            }
        }.asLiveData();
    }

    public void saveBaseUser(BaseUser user) {
        try {
            // The token is written before the insert, so it is kept even when the insert throws.
            SPUtils.putAsString("old_Token", user.getToken());
            BaseDatabase.getInstance().baseUserDao().insert(user);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    public LiveData<Resource<List<Menu>>> getMenu(final String userType, final boolean isFetch) {

        return new GetData<List<Menu>>() {

            @Override
            protected LiveData<List<Menu>> loadFromDb() {
                return BaseDatabase.getInstance().menuDao().getAll();
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Menu> data) {
                // The caller's flag alone decides whether the API is asked, independent of what
                // the database holds.
                return isFetch;
            }

            @Override
            protected Observable<List<Menu>> createCall() {
                return ApiMethods.getApi().getUserMenu("1", userType);
            }

            @Override
            protected void saveCallResult(@NonNull List<Menu> item) {
                // Deleting first makes the received menu replace the stored one instead of being
                // merged with it.
                BaseDatabase.getInstance().menuDao().deleteAll();
                BaseDatabase.getInstance().menuDao().insertAll(item);
            }
        }.asLiveData();
    }

}
