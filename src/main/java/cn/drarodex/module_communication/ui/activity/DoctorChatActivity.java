/*
 * Hosts the doctor's chat list and a toolbar toggle for the cloud clinic state. On first creation
 * it adds a ChatListFragment and may show a one-time notice; on every creation it asks the server
 * for the state. Each reply sets isOpen and the toolbar label and attaches one shared click
 * listener. A click asks the server to flip the state and, on success, asks for the state again so
 * the label follows the server.
 */
package cn.drarodex.module_communication.ui.activity;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.utils.AppUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.domain.ReturnCode;
import cn.drarodex.module_communication.ui.fragment.ChatListFragment;
import cn.drarodex.module_communication.viewmodel.ChatViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/communication/DoctorChatActivity")
public class DoctorChatActivity extends BaseActivity {

    /**
     * Preference key; the stored string "true" means the notice has already been shown.
     */
    public static final String ISSHOWTIP="ISSHOWTIP";

    private ChatViewModel vm;

    /**
     * State as last reported by the server; it decides which value the next toggle click sends.
     */
    private boolean isOpen = false;

    private View.OnClickListener mAdvisoryStateClicl = null;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_com_activity_doctor_chat);
        setTitleName("医患沟通");

        vm = findViewModel(ChatViewModel.class);

        // The advisory state is queried on every creation, as the toolbar toggle is not restored. On
        // recreation the tip dialog is also skipped, not just the fragment.
        getAdvisoryState();
        if (savedInstanceState != null) {
            // 页面重建了，Fragment会被恢复
            // 所以不要再重复构造Fragment
        } else {
            ChatListFragment fragment = ChatListFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();

            showTipDialog();
        }
    }

    private void showTipDialog() {
        String version = AppUtils.getVersionName( this);
        String isTip=SPUtils.getAsString(ISSHOWTIP);

        // Shows only when the flag is not "true" and the version name is exactly "1.3.0"; on any
        // other version, such as "1.3.1", it returns before the flag is written.
        if(StringUtils.equals(isTip,"true")||!StringUtils.equals(version,"1.3.0")){
            return;
        }

        new MaterialDialog.Builder(this)
                .title("提示")
                .content("本次更新会删除本地早期已关闭的聊天记录，请悉知！")
                .positiveText("我知道了")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();

        // Written as soon as the dialog is shown, not when it is acknowledged, so it appears once
        // even if the app is closed meanwhile.
        SPUtils.putAsString(ISSHOWTIP,"true");
    }


    private void getAdvisoryState() {
        vm.getAdvisoryState().observe(this, new BaseObserver<ReturnCode>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(ReturnCode returnCode) {
                String title_info;
                // The server reports the state in RET_INFO: "1" means open, and any other value,
                // null included, means closed.
                if ("1".equals(returnCode.getRET_INFO())) {
                    isOpen = true;
                    title_info = "云门诊[开]";
                } else {
                    isOpen = false;
                    title_info = "云门诊[关]";
                }
                // Each reply reattaches the same listener, because it is created only once.
                initAdvisoryStateClick();
                setToolbarRight(title_info, null, mAdvisoryStateClicl);
            }

            @Override
            public void onError(String err) {
                ShowUtils.showToast(err);
            }
        });
    }

    private void initAdvisoryStateClick() {
        if (mAdvisoryStateClicl == null)
            mAdvisoryStateClicl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LiveData<Resource<ReturnCode>> liveData;

                    // Open sends -1 and closed sends 1, so the request always asks for the
                    // opposite of the current state.
                    if (isOpen) {
                        liveData = vm.setAdvisoryState(-1);
                    } else {
                        liveData = vm.setAdvisoryState(1);
                    }

                    liveData.observe(DoctorChatActivity.this, new BaseObserver<ReturnCode>() {
                        @Override
                        public void onLoading() {
                        }

                        @Override
                        public void onSuccess(ReturnCode returnCode) {
                            if ("0".equals(returnCode.getRET_CODE())) { //表示操作成功
                                // Re-queries so the label matches the server; the flip below only
                                // picks the toast, and isOpen is set again when that query
                                // answers.
                                getAdvisoryState();
                                isOpen = !isOpen;
                                if (isOpen) {
                                    ShowUtils.showToast("开启成功");
                                } else {
                                    ShowUtils.showToast("关闭成功");
                                }
                            } else {
                                ShowUtils.showToast(returnCode.getRET_INFO());
                            }
                        }

                        @Override
                        public void onError(String err) {
                            ShowUtils.showToast(err);
                        }
                    });
                }
            };
    }

    /**
     * No events are wired here; the toggle listener is attached from getAdvisoryState.
     */
    @Override
    protected void initEvents() {

    }


}
