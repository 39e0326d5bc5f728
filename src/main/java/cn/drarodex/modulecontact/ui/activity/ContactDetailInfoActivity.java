/*
 * Shows one contact's details and lets the user call or text the contact's mobile or short number.
 * initViews sets the layout, hides the status and specialty rows and reads the contact key from
 * the launching intent; onNewIntent replaces that key. Every onResume reloads the contact and its
 * department through ContactViewModel, refills each field and requests the specialty text once per
 * contact. A call or text stamps the current time as the contact's follow-up time and saves it
 * through the view model. The contactInfo field is shared between onResume and the click handlers.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.R2;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.ContactSpecialty;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

@Route(path = "/contact/ContactDetailInfoActivity")
public class ContactDetailInfoActivity extends BaseActivity {
    /**
     * Log tag for the lifecycle trace messages below.
     */
    private final static String TAG = "ContactDetailInfoActivity 生命周期";
    @BindView(R2.id.tvPoliticalStatus)
    TextView tvPoliticalStatus;
    @BindView(R2.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R2.id.tvJob)
    TextView tvJob;
    @BindView(R2.id.tvAdminName)
    TextView tvAdminName;
    @BindView(R2.id.tvSpecialty)
    TextView tvSpecialty;
    @BindView(R2.id.tvTelPhone)
    TextView tvTelPhone;
    @BindView(R2.id.tvShortPhone)
    TextView tvShortPhone;
    @BindView(R2.id.tvMail1)
    TextView tvMail1;
    @BindView(R2.id.tvMail2)
    TextView tvMail2;
    @BindView(R2.id.tvFax)
    TextView tvFax;
    @BindView(R2.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R2.id.tvQq)
    TextView tvQq;
    @BindView(R2.id.tvStatus)
    TextView tvStatus;
    @BindView(R2.id.llStatus)
    LinearLayout llStatus;
    @BindView(R2.id.llSpecialty)
    LinearLayout llSpecialty;
    @BindView(R2.id.llSJHM)
    LinearLayout llSJHM;
    @BindView(R2.id.llSJDH)
    LinearLayout llSJDH;

    private final static int CALL_PHONE = 1;
    /**
     * Intent extra key for the contact key; onResume parses its value as an int.
     */
    public static final String RYKID = "rykid";


    private ContactViewModel contactViewModel;
    /**
     * Loaded in onResume and read by the call, text and department click handlers.
     */
    private ContactInfo contactInfo;
    private DepartmentInfo departmentInfo;

    private String rykid;
    /**
     * Contact id whose specialty was last requested; null until the first request, and it lets
     * getDoctorInfo skip repeats.
     */
    private Integer doctorInfoId;


    /**
     * Both rows start hidden: status is shown only when the contact has a status, and specialty
     * only after a lookup returns one.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_contact_activity_contact_info);
        llStatus.setVisibility(View.GONE);
        llSpecialty.setVisibility(View.GONE);
        LogUtils.d(TAG, "The activity state---->initViews");
        contactViewModel = findViewModel(ContactViewModel.class);
        //人员库id
        Intent intent = getIntent();
        rykid = intent.getStringExtra(RYKID);
        LogUtils.d("hhhhhhh", "departementinfo传递进来的人员库id initViews-" + rykid);
    }

    @Override
    protected void initEvents() {
        llSJHM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the text onResume placed in the view, so the row does nothing
                // while no mobile number is shown.
                if (!StringUtils.isStrEmpty(tvTelPhone.getText().toString())) {
                    String[] stringItems = {"打电话", "发短信"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                    builder.setTitle("请选择")
                            .setItems(stringItems, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 is the call option and goes through the permission
                                    // request; item 1 opens an SMS composer through a smsto: URI.
                                    if (which == 0) {
                                        getCallPermission(contactInfo.getPhone());
                                    } else {
                                        Uri uri = Uri.parse("smsto:" + contactInfo.getPhone());
                                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                        startActivity(intent);
                                        //当前时间作为跟进时间
                                        contactInfo.setFollowTime(DateUtils.getCurrentTime());
                                        //调用viewmodel方法操作数据库
                                        contactViewModel.setContactUpdate(contactInfo);
                                    }
                                }
                            }).show();
                }
            }
        });

        // Same flow as the mobile row, using the short number.
        llSJDH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isStrEmpty(tvShortPhone.getText().toString())) {
                    String[] stringItems = {"打电话", "发短信"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                    builder.setTitle("请选择")
                            .setItems(stringItems, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        getCallPermission(contactInfo.getShortPhone());
                                    } else {
                                        Uri uri = Uri.parse("smsto:" + contactInfo.getShortPhone());
                                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                        startActivity(intent);
                                        //当前时间作为跟进时间
                                        contactInfo.setFollowTime(DateUtils.getCurrentTime());
                                        //调用viewmodel方法操作数据库
                                        contactViewModel.setContactUpdate(contactInfo);
                                    }
                                }
                            }).show();
                }
            }
        });

        tvDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DepartmentInfoActivity with the contact's department id, passed as a
                // string under "department_id".
                int departmentID = contactInfo.getDepartmentID();
                startCOActivity(DepartmentInfoActivity.class, "department_id", departmentID + "");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(TAG, "The activity state---->onStart");
    }

    /**
     * Only the key changes here; the onResume that follows reloads the page with it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d(TAG, "The activity state---->onNewIntent");
        rykid = intent.getStringExtra(RYKID);
        LogUtils.d("hhhhhhh", "departementinfo传递进来的人员库id onNewIntent-" + rykid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "The activity state---->onResume");
        // The key must be an integer string, or parseInt throws NumberFormatException. Reloading
        // on every resume makes the page reflect changes saved while it was hidden, such as a new
        // follow-up time.
        contactInfo = contactViewModel.getContactByRykid(Integer.parseInt(rykid));
        departmentInfo = contactViewModel.getDepartmentNameByRykid(rykid);
        if (contactInfo != null) {
            // The title is the name followed by the sex in full-width parentheses, for example
            // name（sex）.
            setTitleName(contactInfo.getContactName() + "（" + contactInfo.getSex() + "）");
            String url = contactInfo.getContactUrl();
            if (StringUtils.isNotEmpty(url)) {
                ImageLoader.with(this, url, ivPhoto);
            } else {
                ImageLoader.with(this, R.drawable.m_contact_empty_photo, ivPhoto);
            }
            // An empty political status shows a fixed default value instead of a blank.
            if (!StringUtils.isStrEmpty(contactInfo.getPolitical())) {
                tvPoliticalStatus.setText("政治面貌："+contactInfo.getPolitical());
            }else {
                tvPoliticalStatus.setText("政治面貌：群众");
            }
            // Matching names are shown once. Differing names show the contact's name with the
            // department record's name in corner brackets, e.g. A and B give "A『B』". An empty
            // record name switches to the shorter "科室：" prefix.
            if (StringUtils.isNotEmpty(contactInfo.getDepartmentName())) {
                tvDepartment.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(departmentInfo.getDepartmentName())) {
                    if (StringUtils.equals(contactInfo.getDepartmentName(), departmentInfo.getDepartmentName())) {
                        tvDepartment.setText("科室|部门： " + contactInfo.getDepartmentName());
                    } else {
                        tvDepartment.setText("科室|部门： " + contactInfo.getDepartmentName() + "『" + departmentInfo.getDepartmentName() + "』");
                    }
                } else {
                    tvDepartment.setText("科室：" + contactInfo.getDepartmentName());
                }
            } else {
                tvDepartment.setVisibility(View.GONE);
            }

            if (!StringUtils.isStrEmpty(contactInfo.getTitleName())) {
                tvJob.setVisibility(View.VISIBLE);
                tvJob.setText("职称：" + contactInfo.getTitleName());
            } else {
                tvJob.setVisibility(View.GONE);
            }
            if (!StringUtils.isStrEmpty(contactInfo.getAdminName())) {
                tvAdminName.setVisibility(View.VISIBLE);
                tvAdminName.setText("职务：" + contactInfo.getAdminName());
            } else {
                tvAdminName.setVisibility(View.GONE);
            }
            // Status sets its visibility both ways, so it follows the data on every resume. The
            // fields above do the same.
            if (!StringUtils.isStrEmpty(contactInfo.getStatus())) {
                llStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("人员状态：" + contactInfo.getStatus());
            } else {
                llStatus.setVisibility(View.GONE);
                tvStatus.setText("");
            }
            if (!StringUtils.isStrEmpty(contactInfo.getPhone())) {
                tvTelPhone.setVisibility(View.VISIBLE);
                tvTelPhone.setText(contactInfo.getPhone());
            } else {
                tvTelPhone.setVisibility(View.GONE);
            }
            if (!StringUtils.isStrEmpty(contactInfo.getShortPhone())) {
                tvShortPhone.setVisibility(View.VISIBLE);
                tvShortPhone.setText(contactInfo.getShortPhone());
            } else {
                tvShortPhone.setVisibility(View.GONE);
            }
            // With email1 set, email2 is shown only if present. Without email1, email1 is hidden
            // and email2 is always shown, holding email2 or the placeholder. This leaves at least
            // one email line visible.
            if (!StringUtils.isStrEmpty(contactInfo.getEmail1())) {
                tvMail1.setVisibility(View.VISIBLE);
                tvMail1.setText(contactInfo.getEmail1());
                if (!StringUtils.isStrEmpty(contactInfo.getEmail2())) {
                    tvMail2.setVisibility(View.VISIBLE);
                    tvMail2.setText(contactInfo.getEmail2());
                } else {
                    tvMail2.setVisibility(View.GONE);
                }

            } else {
                if (!StringUtils.isStrEmpty(contactInfo.getEmail2())) {
                    tvMail2.setText(contactInfo.getEmail2());
                } else {
                    tvMail2.setText("暂无");
                }
                tvMail1.setVisibility(View.GONE);
                tvMail2.setVisibility(View.VISIBLE);
            }
            // Fax and QQ are never hidden; an empty value shows the placeholder text.
            if (!StringUtils.isStrEmpty(contactInfo.getFax())) {
                tvFax.setText(contactInfo.getFax());
            } else {
                tvFax.setText("暂无");
            }
            if (!StringUtils.isStrEmpty(contactInfo.getQQ())) {
                tvQq.setText(contactInfo.getQQ());
            } else {
                tvQq.setText("暂无");
            }
            // The specialty lookup uses the loaded contact's ContactID, not the intent key.
            getDoctorInfo(contactInfo.getContactID());
        }

    }

    /**
     * The int parameter unboxes doctorInfoId, so the comparison is by value. Skipping a repeated
     * id keeps each resume from adding another observer for the same contact.
     */
    private void getDoctorInfo(int rykid) {
        if (doctorInfoId != null && doctorInfoId == rykid) {
            return;
        }
        doctorInfoId = rykid;
        // The observer is registered with this activity as its owner.
        contactViewModel.getDoctorInfoByRykid(rykid).observe(this, new BaseObserver<ContactSpecialty>() {
            @Override
            public void onSuccess(ContactSpecialty specialty) {
                // A null result leaves the row as it was. Errors and loading states are ignored,
                // so the row stays hidden after a failure.
                if (StringUtils.isNotNull(specialty)) {
                    llSpecialty.setVisibility(View.VISIBLE);
                    tvSpecialty.setText(specialty.getInfo());
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onLoading() {

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "The activity state---->onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "The activity state---->onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d(TAG, "The activity state---->onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "The activity state---->onDestroy");
    }


    /**
     * 拨打电话权限
     *
     * @param phone
     */
    private void getCallPermission(String phone) {
        // Once permission is granted, ACTION_CALL dials at once. An empty number does nothing.
        // Only a placed call stamps and saves the follow-up time, and a denial shows a toast.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        if (!StringUtils.isStrEmpty(phone)) {
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);
                            //当前时间作为跟进时间
                            contactInfo.setFollowTime(DateUtils.getCurrentTime());
                            //调用viewmodel方法操作数据库
                            contactViewModel.setContactUpdate(contactInfo);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ShowUtils.showToast("未获取使用电话权限！");
                    }
                });
    }
}
