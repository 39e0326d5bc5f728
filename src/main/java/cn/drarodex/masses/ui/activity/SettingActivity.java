/*
 * Settings screen whose rows open the password-change and debug screens, confirm before exiting
 * the account, and confirm before wiping local contact and logistics data. initEvents wires the
 * row clicks and then calls debug_Release. That method turns toolbar taps into an RxJava stream
 * buffered into one-second windows and reveals the debug row once more than five taps land in a
 * single window. Both confirmation dialogs put "cancel" on the positive button and the real action
 * on the negative one. Neither dialog can be cancelled with back or an outside touch.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.utils.ExitAccount;
import cn.drarodex.module_logistics.db.LogisticsDatabase;
import cn.drarodex.modulecontact.db.ContactDatabase;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.btnChangePwd)
    RelativeLayout btnChangePwd;
    @BindView(R.id.btnCancellation)
    RelativeLayout btnCancellation;
    @BindView(R.id.rl_debug)
    RelativeLayout rl_debug;
    @BindView(R.id.btnClearTables)
    RelativeLayout btnClearTables;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        setTitleName("设置");
    }

    @Override
    protected void initEvents() {
        btnChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCOActivity(ChangePasswordActivity.class);

            }
        });
        btnCancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancellation();
            }
        });
        rl_debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在这里进入debug版的操作
                startCOActivity(DebugActivity.class);
            }
        });
        // Installs the toolbar tap listener during event setup; mToolbar is not declared here, so
        // it comes from BaseActivity.
        debug_Release();
        btnClearTables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTables();
            }
        });
    }


    private void cancellation() {
        // The positive button is labelled cancel and only dismisses, while the negative button
        // labelled exit performs the account exit.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定退出程序")
                .positiveText("取消")
                .negativeText("退出")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Hands off to ExitAccount with this activity as context; the dialog is
                        // not dismissed here.
                        ExitAccount.exitAccount(SettingActivity.this);
                    }
                }).show();
    }

    /**
     * 打开调试模式。随机五次点击头顶 在一秒间只要大于五次就可以打开
     */
    private void debug_Release() {
        final int[] cnt = {0};
        // Subscribing installs the toolbar click listener, so each tap emits true. The source
        // never completes or errors, so the stream lives until its Disposable is disposed.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                mToolbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emitter.onNext(true);
                    }
                });
            }
        })
                .buffer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the Disposable to BaseActivity's addSubscription; nothing else
                        // here holds a handle that could stop the endless tap stream.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(List<Boolean> taps) {
                        // At least six taps are needed inside one window: five taps in a second
                        // give a list of size 5 and do nothing, while six give size 6 and show the
                        // row. Taps split across two windows do not add up, and the row stays
                        // visible once shown.
                        if (taps.size() > 5) {
                            rl_debug.setVisibility(View.VISIBLE);
                            cnt[0] = 0;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks before resetting local caches; as in cancellation, the negative button carries the
     * action and the positive one only dismisses.
     */
    private void clearTables() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您即将进行初始化，并清除本地缓存")
                .positiveText("取消")
                .negativeText("确定")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Blanks the saved contact update time alongside emptying both databases,
                        // so no stored timestamp refers to the removed contact rows.
                        SPUtils.putAsString("CONTACT_UPDATE_TIME", "");
                        ContactDatabase.getInstance().clearAllTables();
                        LogisticsDatabase.getInstance().clearAllTables();
                        ShowUtils.showToast("初始化完成。");
                        dialog.dismiss();
                    }
                }).show();
    }


}
