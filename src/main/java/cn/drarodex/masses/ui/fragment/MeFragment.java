/*
 * Builds the signed-in user's profile screen: an avatar, name and department header, a QR code
 * that refreshes itself, a card balance and rows that open other screens or web pages. initData
 * fetches the LoginViewModel. initViewAndEvents then chooses the patient or staff rendering from
 * the stored account type and wires every click listener. When the cached User or Staff is
 * missing, it observes the view model's LiveData and renders once a value arrives. Changing the
 * avatar runs as a chain: permission request, picker result, system crop, then onActivityResult
 * stores, shows and uploads the cropped file. Network work goes through view model LiveData
 * observed with this fragment as lifecycle owner.
 */
package cn.drarodex.masses.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.FileUtils;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.QRCodeUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.base.BaseApp;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.domain.KaBalance;
import cn.drarodex.masses.domain.ResBIRealUrl;
import cn.drarodex.masses.ui.activity.AboutActivity;
import cn.drarodex.masses.ui.activity.AllScheduleActivity;
import cn.drarodex.masses.ui.activity.CardBindingActivity;
import cn.drarodex.masses.ui.activity.CardManagerActivity;
import cn.drarodex.masses.ui.activity.CompleteInfoActivity;
import cn.drarodex.masses.ui.activity.SettingActivity;
import cn.drarodex.masses.ui.activity.WebViewActivity;
import cn.drarodex.masses.ui.activity.YuYueCheckInActivity;
import cn.drarodex.masses.utils.codeUtils.codeDomain.UserCodeInfo;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.domain.User;
import cn.drarodex.module_hub.utils.DialogUtils;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_hub.utils.view.GlideEngine;
import cn.drarodex.module_logistics.ui.activity.CardMainActivity;
import cn.drarodex.module_logistics.ui.activity.PatientOrderMealActivity;
import cn.drarodex.module_medical.ui.activity.PatientSelectActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MeFragment extends BaseFragment {

    /**
     * Request codes for the picker and the crop screen, matched in the onActivityResult switch;
     * the values must stay distinct for that switch to tell the two results apart.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;

    @BindView(R.id.civImgHead)
    ImageView civImgHead;
    @BindView(R.id.rlWallet)
    RelativeLayout rlWallet;
    @BindView(R.id.rlPersonalInfo)
    RelativeLayout rlPersonalInfo;
    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;
    @BindView(R.id.rlNewAdvice)
    RelativeLayout rlNewAdvice;
    @BindView(R.id.rlFace)
    RelativeLayout rlFace;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvUserAlias)
    TextView tvUserAlias;
    @BindView(R.id.ivUserInfoBarCode)
    ImageView ivUserInfoBarCode;
    @BindView(R.id.rlAdvice)
    RelativeLayout btnAdvice;
    @BindView(R.id.rlAboutMe)
    RelativeLayout btnAboutMe;
    @BindView(R.id.rlCardManager)
    RelativeLayout btnCardManager;
    @BindView(R.id.rlOneCard)
    RelativeLayout rlOneCard;

    @BindView(R.id.rlCard)
    RelativeLayout rlCard;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.rlRecharge)
    RelativeLayout rlRecharge;
    @BindView(R.id.tvUserDepartment)
    TextView tvUserDepartment;
    @BindView(R.id.rlMySchedule)
    RelativeLayout rlMySchedule;

    @BindView(R.id.btnCancellation)
    RelativeLayout btnCancellation;

    @BindView(R.id.rlSignYuYue)
    RelativeLayout rlSignYuYue;

    @BindView(R.id.rlPatientOrder)
    RelativeLayout rlPatientOrder;

    @BindView(R.id.rlPatientSelfOrder)
    RelativeLayout rlPatientSelfOrder;

    /**
     * Set by startPhotoZoom to the crop output file and read back when the crop result arrives in
     * onActivityResult; it has to be a field because those are separate callbacks.
     */
    protected Uri tempUri = null;

    /**
     * Holds the interval subscription from createUserQRCode, which is also handed to
     * addSubscription.
     */
    private Disposable qrCodeRefreshDisposable;//每25秒生成二维码

    private LoginViewModel viewModel;
    private BaseUser baseUserInfo;
    /**
     * Stays null until a balance request succeeds; the rlCard listener checks it and shows a toast
     * instead of opening the card screen while it is null.
     */
    private KaBalance mKaBalance;

    public MeFragment() {
    }

    /**
     * Stores info under the "info" argument key.
     */
    public static MeFragment newInstance(String info) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {
        // The profile screen hides the shared toolbar and draws its own header.
        isShowToolBar(false);

        // The debug flag decides all six optional rows at once; in the non-debug branch they are
        // GONE, so their listeners wired below cannot be reached by a tap.
        if (HubUtil.getIsDebug()) {
            rlSignYuYue.setVisibility(View.VISIBLE);
            rlPatientOrder.setVisibility(View.VISIBLE);
            rlPatientSelfOrder.setVisibility(View.VISIBLE);
            btnCancellation.setVisibility(View.VISIBLE);
            rlRecharge.setVisibility(View.VISIBLE);
            btnAdvice.setVisibility(View.VISIBLE);
        } else {
            rlSignYuYue.setVisibility(View.GONE);
            rlPatientOrder.setVisibility(View.GONE);
            rlPatientSelfOrder.setVisibility(View.GONE);
            btnCancellation.setVisibility(View.GONE);
            rlRecharge.setVisibility(View.GONE);
            btnAdvice.setVisibility(View.GONE);
        }

        // An account type of "20" takes the initPatient path and any other value takes initStaff.
        // The cached object from UserData is used when present; otherwise rendering waits for the
        // view model's LiveData.
        if (UserData.getBaseUser().getAccType().equals("20")) {
            User user = UserData.getUser();
            if (user != null) {
                initPatient(user);
            } else {
                // viewModel is assigned in initData, so it must already be set when this branch
                // runs. The observer uses this fragment as lifecycle owner, and earlier observers
                // of this fragment are removed first so they do not pile up.
                viewModel.getLiveUser().removeObservers(this);
                viewModel.getLiveUser().observe(this, new Observer<User>() {
                    @Override
                    public void onChanged(@Nullable User user) {
                        // LiveData can deliver null, so only a non-null user is rendered; a null
                        // emission leaves the header as it is.
                        if (StringUtils.isNotNull(user)) {
                            initPatient(user);
                        }
                    }
                });
            }
        } else {
            Staff staff = UserData.getStaff();
            if (staff != null) {
                initStaff(staff);
            } else {
                // Same pattern as the patient branch: clear this fragment's earlier observers,
                // then render when a non-null Staff arrives.
                viewModel.getLiveStaff().removeObservers(this);
                viewModel.getLiveStaff().observe(this, new Observer<Staff>() {
                    @Override
                    public void onChanged(@Nullable Staff staff) {
                        if (StringUtils.isNotNull(staff)) {
                            initStaff(staff);
                        }
                    }
                });
            }
        }
        // The refresh loop starts only when a base user is stored, because each tick reads
        // UserData.getBaseUser() again.
        baseUserInfo = UserData.getBaseUser();
        if (baseUserInfo != null) {
            createUserQRCode();
        }

        // An avatar tap starts the chain: permission request, picker, crop, then the save and
        // upload in onActivityResult.
        civImgHead.setOnClickListener((View v) -> {
            getCameraPermission();
        });

        // Builds the same fields as createUserQRCode, with a timestamp from getTimeStampAfter(30),
        // but passes codeInfo.toString() to the dialog without the AESUtil step used for the
        // inline bitmap.
        ivUserInfoBarCode.setOnClickListener((View v) -> {
            // 二维码的数据内容
            UserCodeInfo codeInfo = new UserCodeInfo();
            codeInfo.setUserId(UserData.getBaseUser().getNo() + "");
            codeInfo.setRykid(UserData.getBaseUser().getAlias());
            codeInfo.setUserName(UserData.getBaseUser().getName());
            codeInfo.setTimeStamp(DateUtils.getTimeStampAfter(30));

            DialogUtils.showQrCodeIamgeDialog(getHoldingActivity(), codeInfo.toString(), "");
        });


        rlPersonalInfo.setOnClickListener((View v) -> {
            // 个人资料页面
            startCOActivity(CompleteInfoActivity.class, "type", "1");
        });

        rlMySchedule.setOnClickListener((View v) -> {
            // 个人排班页面
            getHoldingActivity().startCOActivity(AllScheduleActivity.class);
        });

        rlOneCard.setOnClickListener((View v) -> {
            String wzyktUrl = "https://d.portal.example/Show/icard/";
            startCOActivity(WebViewActivity.class, "WEB_URL", wzyktUrl);
        });

        btnCardManager.setOnClickListener((View v) -> {
            // 卡管理页面
            startCOActivity(CardManagerActivity.class);
        });

        // The wallet page needs stored card info; without it the user is offered the card-binding
        // dialog instead.
        rlWallet.setOnClickListener((View v) -> {
            if (UserData.getCardInfo() == null) {
                showIfBindCardDialog();
            } else {
                startCOActivity(WebViewActivity.class, "WEB_URL", "https://d.portal.example/Show/walletmodule/bill/me/");
            }
        });

        rlFace.setOnClickListener(v -> {
            goToFace();
        });

        rlNewAdvice.setOnClickListener((View v) -> {
            startCOActivity(WebViewActivity.class, "WEB_URL", "https://d.portal.example/Show/mine/feedback/");
        });

        rlSetting.setOnClickListener((View v) -> {
            startCOActivity(SettingActivity.class);
        });

        // The card screen gets the card id, the balance as a string and a "staff" marker; all of
        // these come from the last successful getBalance result.
        rlCard.setOnClickListener((View v) -> {
            if (StringUtils.isNotNull(mKaBalance)) {
                Bundle bundle = new Bundle();
                bundle.putLong("yktId", mKaBalance.getYktId());
                bundle.putString("yktBalance", mKaBalance.getBalance() + "");
                bundle.putString("staff", "staff");
                getHoldingActivity().startCOActivity(CardMainActivity.class, bundle);
            } else {
                ShowUtils.showToast("暂时不能查看");
            }
        });

        //设置旋转的角度
        ivRefresh.setOnClickListener((View v) -> {
            // Each tap makes a new animator that turns the icon 0 to 360 degrees every 1500 ms at
            // a steady speed and repeats with no end. Only getBalance's success or error callback
            // stops it.
            ObjectAnimator refreshAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0.0F, 360.0F);
            refreshAnimator.setDuration(500 * 3);
            refreshAnimator.setRepeatMode(ValueAnimator.RESTART);
            refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
            refreshAnimator.setInterpolator(new LinearInterpolator());
            refreshAnimator.start();
            getBalance(refreshAnimator);
        });

        // The same debug flag chooses between two consult-list pages.
        rlRecharge.setOnClickListener((View v) -> {
            if (HubUtil.getIsDebug()) {
                startCOActivity(WebViewActivity.class, "WEB_URL", "http://www.portal.example/wx/debug/cloudHospital/consult-list/");
            } else {
                startCOActivity(WebViewActivity.class, "WEB_URL", "http://www.portal.example/wx/beta/cloudHospital/consult-list/");
            }
        });

        rlSignYuYue.setOnClickListener((View v) -> {
            startCOActivity(PatientSelectActivity.class);
        });

        btnAdvice.setOnClickListener((View v) -> {
            startCOActivity(YuYueCheckInActivity.class);
        });

        btnAboutMe.setOnClickListener((View v) -> {
            startCOActivity(AboutActivity.class);
        });

        btnCancellation.setOnClickListener((View v) -> {
            getBIUrl();
        });

        rlPatientOrder.setOnClickListener((View v) -> {
            startCOActivity(PatientOrderMealActivity.class, "type", "1");
        });

        rlPatientSelfOrder.setOnClickListener((View v) -> {
            // Opened by route path through RouterUtils instead of by class reference.
            RouterUtils.start("/medical/EndoscopeNewActivity");
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view model is looked up against the holding activity, not this fragment. Every later
        // observe call on its LiveData depends on this assignment.
        viewModel = findViewModel(getHoldingActivity(), LoginViewModel.class);
    }

    // 更新二维码信息
    private void createUserQRCode() {
        // interval(0, 25s) emits at once and then every 25 seconds. observeOn puts each tick on
        // the main thread, so the QR encoding and the ImageView update run there.
        qrCodeRefreshDisposable = Observable
                .interval(0, 25, TimeUnit.SECONDS)//间隔25秒
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 二维码的数据内容
                        UserCodeInfo codeInfo = new UserCodeInfo();
                        // Every tick rebuilds the payload with a fresh timestamp from
                        // getTimeStampAfter(30), encrypts it with AESUtil.encryptAESWithUrl and
                        // encodes it as a square bitmap. The 120 dp side is converted to pixels
                        // first, so at a density of 2.0 the bitmap is 240 by 240 px.
                        codeInfo.setUserId(UserData.getBaseUser().getNo() + "");
                        codeInfo.setRykid(UserData.getBaseUser().getAlias());
                        codeInfo.setUserName(UserData.getBaseUser().getName());
                        codeInfo.setTimeStamp(DateUtils.getTimeStampAfter(30));
                        Bitmap qrCodeBitmap = QRCodeUtils.createQRCode(AESUtil.encryptAESWithUrl(codeInfo.toString()),
                                ToolUtils.dp2px(getHoldingActivity(), 120.0F),   //宽，单位是px。120dp转换为px
                                ToolUtils.dp2px(getHoldingActivity(), 120.0F));  //高，单位是px。
                        ImageLoader.with(getHoldingActivity(), qrCodeBitmap, ivUserInfoBarCode);
                    }
                });
        // Registered with the base fragment's subscriptions alongside the field reference.
        addSubscription(qrCodeRefreshDisposable);
    }

    /**
     * The patient view shows the alias in the department slot, or "未设置别名" (alias not set) when it
     * is empty. It hides the alias line, the schedule row and the card row, which stay visible
     * only on the staff path.
     */
    private void initPatient(User user) {
        // 初始化头像 姓名
        initCommonInfo(user);
        // 部门科室
        if (StringUtils.isNotEmpty(user.getAlias())) {
            tvUserDepartment.setText(user.getAlias());
        } else {
            tvUserDepartment.setText("未设置别名");
        }

        tvUserAlias.setVisibility(View.GONE);
        rlMySchedule.setVisibility(View.GONE);
        rlCard.setVisibility(View.GONE);
    }

    /**
     * Name and avatar come from the User record, and the department comes from Staff. The User is
     * looked up the same way as in initViewAndEvents, from the cache first and from LiveData
     * otherwise. An empty department name shows "科室未知" (department unknown).
     */
    private void initStaff(Staff staff) {
        User user = UserData.getUser();
        if (user != null) {
            // 初始化头像 姓名
            initCommonInfo(user);
        } else {
            viewModel.getLiveUser().removeObservers(this);
            viewModel.getLiveUser().observe(this, new Observer<User>() {
                @Override
                public void onChanged(@Nullable User user) {
                    if (StringUtils.isNotNull(user)) {
                        initCommonInfo(user);
                    }
                }
            });
        }
        // 部门科室
        if (StringUtils.isNotEmpty(staff.getDepName())) {
            tvUserDepartment.setText(staff.getDepName());
        } else {
            tvUserDepartment.setText("科室未知");
        }
    }

    // 初始化 头像 用户姓名
    private void initCommonInfo(User user) {
        // 用户姓名
        String name = user.getName();
        // The name line uses the name plus the attach value when both exist. For example, name "A"
        // with attach "B" gives "A -B". With no name it falls back to the account, and after that
        // to a prompt to edit the profile.
        if (StringUtils.isNotEmpty(name)) {
            if (StringUtils.isNotEmpty(user.getAttach())) {
                tvUsername.setText(name + " -" + user.getAttach());
            } else {
                tvUsername.setText(name);
            }
        } else {
            if (StringUtils.isNotEmpty(UserData.getBaseUser().getAccount())) {
                tvUsername.setText(UserData.getBaseUser().getAccount());
            } else {
                tvUsername.setText("点击编辑资料");
            }
        }

        // 用户别名
        if (StringUtils.isNotEmpty(user.getAlias())) {
            // The alias is wrapped in full-width parentheses. When it is empty, the alias view is
            // set to GONE here and is not made visible again in this method.
            tvUserAlias.setText("（" + user.getAlias() + "）");
        } else {
            tvUserAlias.setVisibility(View.GONE);
        }

        // 用户头像
        RequestOptions imgOptions = RequestOptions.errorOf(R.drawable.icon_default);

        if (StringUtils.isNotEmpty(user.getGender()) && user.getGender() != null) {
            if (user.getGender().equals("男")) {
                imgOptions = RequestOptions.errorOf(R.drawable.img_male).placeholder(R.drawable.img_male);
            } else {
                imgOptions = RequestOptions.errorOf(R.drawable.img_female).placeholder(R.drawable.img_female);
            }

            if (StringUtils.isNotEmpty(user.getImgUrl()) && user.getImgUrl() != null) {
                if (user.getImgUrl().startsWith("file://")) {
                    // 头像来源于本地文件（自己上传或拍照的头像）
                    civImgHead.setImageURI(null);
                    ImageLoader.with(getHoldingActivity(), Uri.parse(user.getImgUrl()), civImgHead, imgOptions);
                } else {
                    civImgHead.setImageURI(null);
                    ImageLoader.with(getHoldingActivity(), user.getImgUrl(), civImgHead, imgOptions);
                }
            }
        } else {

            // Same loading as the gender branch, but only the default error image applies.
            if (StringUtils.isNotEmpty(user.getImgUrl()) && user.getImgUrl() != null) {
                if (user.getImgUrl().startsWith("file://")) {
                    // 头像来源于本地文件（自己上传或拍照的头像）
                    civImgHead.setImageURI(null);
                    ImageLoader.with(getHoldingActivity(), Uri.parse(user.getImgUrl()), civImgHead, imgOptions);
                } else {
                    civImgHead.setImageURI(null);
                    ImageLoader.with(getHoldingActivity(), user.getImgUrl(), civImgHead, imgOptions);
                }
            }
        }

    }

    private void getBIUrl() {
        // Every tap adds a new observer for the BI URL. A progress dialog shows while loading, and
        // a null or empty URL gives a toast instead of opening the web view.
        viewModel.getRealUrl().observe(this, new BaseObserver<ResBIRealUrl>() {
            @Override
            public void onLoading() {
                showProgressDialog("请稍后...");
            }

            @Override
            public void onSuccess(ResBIRealUrl resBIRealUrl) {
                hideProgressDialog();
                if (resBIRealUrl != null && StringUtils.isNotEmpty(resBIRealUrl.getUrl())) {
                    startCOActivity(WebViewActivity.class, "WEB_URL", resBIRealUrl.getUrl());
                } else {
                    ShowUtils.showToast("获取URL为空！");
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    private void getBalance(ObjectAnimator refreshAnimator) {
        // onLoading is left empty because the spinning refresh icon already shows that the request
        // is running. Both outcomes cancel the animator so the icon stops.
        viewModel.getKaBalance().observe(this, new BaseObserver<KaBalance>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(KaBalance kaBalance) {
                if (refreshAnimator != null) {
                    refreshAnimator.cancel();
                }
                // The int cast drops any fractional part, so a balance of 12.9 would show as
                // "余额：12元".
                int balance = (int) kaBalance.getBalance();
                tvBalance.setText("余额：" + balance + "元");
                // Saved only on success; this is what lets the rlCard listener open the card
                // screen.
                mKaBalance = kaBalance;
            }

            @Override
            public void onError(String message) {
                if (refreshAnimator != null) {
                    refreshAnimator.cancel();
                }
                ShowUtils.showToast(message);
            }
        });
    }

    private void showIfBindCardDialog() {
        // The dialog cannot be closed by tapping outside it. Confirming opens CardBindingActivity
        // with type "1", and cancelling only dismisses it.
        new MaterialDialog.Builder(getHoldingActivity())
                .title("提示")
                .titleGravity(GravityEnum.CENTER)
                .canceledOnTouchOutside(false)
                .content("该功能需要绑定健康卡才能使用,是否前往绑卡页面？")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startCOActivity(CardBindingActivity.class, "type", "1");
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .theme(Theme.LIGHT).show();
    }

    private void goToFace() {
        // With cancelable(false) only the two buttons can close the dialog. Confirming opens the
        // face-enrolment web page in WebViewActivity.
        new MaterialDialog.Builder(getHoldingActivity())
                .title("提示")
                .content("人脸录入功能适用于门诊预约实名认证！可以帮您自动完成签到、就诊提醒等诸多便民服务！")
                .positiveText("前往")
                .negativeText("取消")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startCOActivity(WebViewActivity.class, "WEB_URL", "http://203.0.113.43:8080/facePatient/index.html#/index");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    // 用户头像 //
    protected void showChoosePicDialog() {
        // matisse 相册多图选择库
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.drarodex.masses.fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(CHOOSE_PICTURE);
    }


    //检查处理相机权限问题
    private void getCameraPermission() {
        // Camera and storage-write permissions are requested together. The picker opens only in
        // onGranted, and any denial shows a toast and ends the chain.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionListener() {
            @Override
            public void onGranted() {
                showChoosePicDialog();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call lets the base class see the result too. Only RESULT_OK is handled, so a
        // cancelled pick or crop does nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case CHOOSE_PICTURE:
                    // The picker allows at most one selection (maxSelectable(1)), so the first
                    // entry is the chosen image and goes straight to cropping.
                    List<Uri> selected = Matisse.obtainResult(data);
                    startPhotoZoom(selected.get(0));
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        if (UserData.getBaseUser().getAccType().equals("20")) {
                            User user = AppDatabase.getInstance().userDao().getUser();
                            user.setImgUrl(tempUri.toString());
                            AppDatabase.getInstance().userDao().update(user);
                        } else {
                            Staff staff = AppDatabase.getInstance().userDao().getStaff();
                            staff.setPicUrl(tempUri.toString());
                            AppDatabase.getInstance().userDao().update(staff);
                        }
                        // The output path is the same for every crop, and ImageView skips a URI
                        // equal to the current one. Clearing it first forces the new file to be
                        // read.
                        civImgHead.setImageURI(null);
                        civImgHead.setImageURI(tempUri);

                        // Uploaded only after the local save and display, so the new avatar is
                        // shown whatever the upload result.
                        uploadPic(tempUri);
                    }
                    break;
            }
        }
    }

    protected void startPhotoZoom(Uri uri) {
        // The system crop action works on the picked image. The grant flags let the crop activity
        // read the URI and write its output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (uri == null) {
            LogUtils.i("tag", "The uri is not exist.");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        // Every crop writes to the same headImg.jpg in external storage, replacing the previous
        // one. The URI is kept in tempUri for the result callback.
        tempUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/headImg.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // The cropped image comes back to onActivityResult under CROP_SMALL_PICTURE.
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    // 修改头像
    private void uploadPic(Uri uri) {
        // The cropped file is resolved from its URI and sent as a multipart map with the file part
        // and the user number.
        File file = FileUtils.getFileByUri(uri, BaseApp.getAppContext());

        Map<String, RequestBody> paramsMap = new HashMap<>();
        // The key closes the name quote and adds a filename. When it is written into a form-data
        // Content-Disposition header, the part reads as name "file" with filename headUrl.png.
        paramsMap.put("file\"; filename=\"headUrl.png", RequestBody.create(MediaType.parse("image/png"), file));
        // userId is sent as a plain part with no media type, holding the base user's number as
        // text.
        paramsMap.put("userId", RequestBody.create(null, UserData.getBaseUser().getNo() + ""));
        // Whether it succeeds or fails, the progress dialog is hidden and the server's message or
        // the error text is shown as a toast.
        viewModel.UpdatePatUserImg(paramsMap).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(SubmitResult result) {
                hideProgressDialog();
                ShowUtils.showToast(result.getReturnMessage());
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

}
