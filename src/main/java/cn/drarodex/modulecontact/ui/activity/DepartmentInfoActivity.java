/*
 * Shows one department's contact page, taking the department id from the Intent extra. initViews
 * wires two contact lists and a letter side bar, then fetches the lower-department phone book
 * through LiveData and reads the contacts from ContactViewModel. The leader-and-others list shows
 * first, and touching the side bar swaps in the letter-sectioned list. Tapping a contact opens its
 * detail screen. Tapping a phone number offers a call or an SMS, and either one stamps the
 * contact's follow time and saves it through the view model.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.R2;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfoApi;
import cn.drarodex.modulecontact.domain.SectionedContact;
import cn.drarodex.modulecontact.ui.adapter.DepartContactAdapter;
import cn.drarodex.modulecontact.ui.adapter.DepartContactByPyAdapter;
import cn.drarodex.modulecontact.ui.view.DepartPhoneShowDialog;
import cn.drarodex.modulecontact.ui.view.SideBar;
import cn.drarodex.modulecontact.utils.MyUtils;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门通讯录详情
 */

public class DepartmentInfoActivity extends BaseActivity {

    /**
     * Intent extra key. The same value is used as the department id for the info request and for
     * the contact queries.
     */
    public static final String DepartmentID = "department_id";

    /**
     * Leaders followed by other contacts, backed by listDepartContact; this list is the one shown
     * until the side bar is touched.
     */
    @BindView(R2.id.RvContact)
    RecyclerView RvContact;//通讯录详情
    /**
     * Every contact of the department with a header row per initial letter, backed by
     * sectionedContactList; hidden at start.
     */
    @BindView(R2.id.RvContactByPy)
    RecyclerView RvContactByPy;//通讯录详情

    @BindView(R2.id.rlDepartInfo)
    RelativeLayout rlDepartInfo;

    @BindView(R2.id.sideBar)
    SideBar sideBar;
    /**
     * Letter overlay added straight to the WindowManager rather than to the layout, so onDestroy
     * has to remove it.
     */
    private TextView mDialogText;
    private WindowManager mWindowManager;
    /**
     * Kept as a field so getContactSection can later mark the header rows of RvContactByPy as
     * unclickable.
     */
    private RecyclerTouchListener onTouchListener;

    private List<ContactInfo> listDepartContact = new ArrayList<>();
    /**
     * Contacts in the order the view model returns them; getContactSection expects names sharing a
     * first pinyin letter to be adjacent.
     */
    private List<ContactInfo> listContactByPy = new ArrayList<>();
    /**
     * Header rows carry a letter and no contact; contact rows carry the ContactInfo in t.
     */
    private List<SectionedContact> sectionedContactList = new ArrayList<>();
    /**
     * Initial letters in list order, one per header row, fed to the side bar.
     */
    private List<Character> charList = new ArrayList<>();
    private DepartContactAdapter departContactAdapter;
    private DepartContactByPyAdapter departContactByPyAdapter;
    private ContactViewModel contactViewModel;

    /**
     * Phone lines of a single lower department, rebuilt for each department in the loop.
     */
    private String departPhoneHtml = "";
    /**
     * Full lower-department text shown by the dialog behind rlDepartInfo; it stays empty until the
     * request succeeds, and also when there are no lower departments.
     */
    private String departDetailHtml = "";

    public static final String FORMAT_MDHM = "MM-dd HH:mm";

    private static final int CALL_PHONE = 1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_contact_activity_department_info);
        contactViewModel = findViewModel(ContactViewModel.class);
        //部门联系人
        departContactAdapter = new DepartContactAdapter(listDepartContact);
        RvContact.setAdapter(departContactAdapter);
        RvContact.setLayoutManager(new LinearLayoutManager(DepartmentInfoActivity.this));
        RvContact.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        //部门所有联系人
        departContactByPyAdapter = new DepartContactByPyAdapter(sectionedContactList);
        RvContactByPy.setAdapter(departContactByPyAdapter);
        RvContactByPy.setLayoutManager(new LinearLayoutManager(DepartmentInfoActivity.this));
        RvContactByPy.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        RvContactByPy.setVisibility(View.GONE);

        // The touch listener watches RvContactByPy so that header rows can be made unclickable
        // once the sections exist.
        onTouchListener = new RecyclerTouchListener(this, RvContactByPy);
        RvContactByPy.addOnItemTouchListener(onTouchListener);

        mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.m_contact_list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Not focusable and not touchable, so the overlay never takes key or touch input from the
        // activity beneath it; translucent so it can blend over the list.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        // The side bar gets the overlay text view and the sectioned list it scrolls.
        sideBar.setTextView(mDialogText);
        sideBar.setDepartContactListView(RvContactByPy);

        // The info request answers later through LiveData, while the contact lists are read and
        // filled at once.
        GetDepartmentinfoByBmid();
        getDepartContactList();
    }

    @Override
    protected void onDestroy() {
        // Views added to the WindowManager are not removed with the activity, so the overlay is
        // taken out here before the window goes away.
        if (mWindowManager != null && mDialogText != null) {
            mWindowManager.removeView(mDialogText);
        }
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvents() {

        //详情
        rlDepartInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new DepartPhoneShowDialog(DepartmentInfoActivity.this, departDetailHtml).show();
            }
        });

        //列表点击
        RvContact.addOnItemTouchListener(new OnItemClickListener() {//recycleview的点击
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                LogUtils.d("hhhhhhh", "RvContact 点击" + listDepartContact.get(i).getContactID());
                //启动通讯录联系人详细信息页面
                int rykid = listDepartContact.get(i).getContactID();
                // The contact id travels to the detail screen as a string extra under "rykid".
                startCOActivity(ContactDetailInfoActivity.class, "rykid", rykid + "");
            }
        });

        //列表点击
        RvContactByPy.addOnItemTouchListener(new OnItemClickListener() {//recycleview的点击
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                //启动通讯录联系人详细信息页面
                ContactInfo contact = sectionedContactList.get(i).t;
                // Header rows hold no contact, so taps on them do nothing.
                if (contact == null) {
                    return;
                }
                int rykid = contact.getContactID();
                startCOActivity(ContactDetailInfoActivity.class, "rykid", rykid + "");
            }
        });

        sideBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once touched, the sectioned list stays shown; nothing switches back to
                // RvContact.
                RvContactByPy.setVisibility(View.VISIBLE);
                RvContact.setVisibility(View.GONE);
                // Returning false leaves the event unconsumed, so the side bar's own touch
                // handling still runs.
                return false;
            }
        });

        // 部门联系人子控件点击
        departContactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                ContactInfo contact = listDepartContact.get(i);
                // findViewById on the clicked child returns the child itself when the ids match,
                // so only the lookup matching the tapped view is used in each branch.
                final TextView tvTel1 = view.findViewById(R.id.tvTel1);
                final TextView tvTel2 = view.findViewById(R.id.tvTel2);
                if (view.getId() == R.id.tvLowerDepart) {//启动 下级科室
                    String departmentCode = listDepartContact.get(i).getDepartmentCode();
                    // departmentCode + "" turns a null department code into the string "null"
                    // rather than passing null.
                    startCOActivity(ContactSubDepartActivity.class, "department_code", departmentCode + "");
                } else if (view.getId() == R.id.tvTel1) {
                    // A blank number opens no dialog.
                    if (!StringUtils.isStrEmpty(tvTel1.getText().toString())) {
                        String[] choices = {"打电话", "发短信"};
                        new AlertDialog.Builder(currentActivity).setTitle("请选择").setItems(choices, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 is the first choice, calling; any other index sends an
                                // SMS.
                                if (which == 0) {
                                    getCallPermission(tvTel1.getText().toString(), contact);
                                } else {
                                    // The smsto URI opens the messaging app with the number filled
                                    // in. The follow time is recorded as soon as that app starts,
                                    // whether or not a message is sent.
                                    Uri uri = Uri.parse("smsto:" + tvTel1.getText().toString());
                                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                    startActivity(intent);
                                    contact.setFollowTime(DateUtils.getCurrentTime());
                                    contactViewModel.setContactUpdate(contact);
                                }
                            }
                        }).show();
                    }
                } else if (view.getId() == R.id.tvTel2) {
                    // Same choice dialog as tvTel1, using the second number.
                    if (!StringUtils.isStrEmpty(tvTel2.getText().toString())) {
                        String[] choices = {"打电话", "发短信"};
                        new AlertDialog.Builder(currentActivity).setTitle("请选择").setItems(choices, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    getCallPermission(tvTel2.getText().toString(), contact);
                                } else {
                                    Uri uri = Uri.parse("smsto:" + tvTel2.getText().toString());
                                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                    startActivity(intent);
                                    contact.setFollowTime(DateUtils.getCurrentTime());
                                    contactViewModel.setContactUpdate(contact);
                                }
                            }
                        }).show();
                    }
                }
            }
        });

        // 部门所有联系人子控件点击
        departContactByPyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Same handling as the leader list, except the contact comes from the sectioned
                // row's t.
                final ContactInfo contact = sectionedContactList.get(i).t;
                final TextView tvTel1 = view.findViewById(R.id.tvTel1);
                final TextView tvTel2 = view.findViewById(R.id.tvTel2);
                if (view.getId() == R.id.tvLowerDepart) {//启动 下级科室
                    String departmentCode = contact.getDepartmentCode();
                    startCOActivity(ContactSubDepartActivity.class, "department_code", departmentCode + "");
                } else if (view.getId() == R.id.tvTel1) {
                    if (!StringUtils.isStrEmpty(tvTel1.getText().toString())) {
                        String[] choices = {"打电话", "发短信"};
                        new AlertDialog.Builder(currentActivity).setTitle("请选择").setItems(choices, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    getCallPermission(tvTel1.getText().toString(), contact);
                                } else {
                                    Uri uri = Uri.parse("smsto:" + tvTel1.getText().toString());
                                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                    startActivity(intent);
                                    contact.setFollowTime(DateUtils.getCurrentTime());
                                    contactViewModel.setContactUpdate(contact);
                                }
                            }
                        }).show();
                    }
                } else if (view.getId() == R.id.tvTel2) {
                    if (!StringUtils.isStrEmpty(tvTel2.getText().toString())) {
                        String[] choices = {"打电话", "发短信"};
                        new AlertDialog.Builder(currentActivity).setTitle("请选择").setItems(choices, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    getCallPermission(tvTel2.getText().toString(), contact);
                                } else {
                                    Uri uri = Uri.parse("smsto:" + tvTel2.getText().toString());
                                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                    startActivity(intent);
                                    contact.setFollowTime(DateUtils.getCurrentTime());
                                    contactViewModel.setContactUpdate(contact);
                                }
                            }
                        }).show();
                    }
                }
            }
        });


    }

    /**
     * 根据部门编号获取部门信息
     */
    private void GetDepartmentinfoByBmid() {
        // The id comes from the same extra that getDepartContactList reads.
        String departMentid = getIntent().getStringExtra(DepartmentID);
        // The observer is tied to this activity's lifecycle, so results arrive on the main thread
        // only while it is active.
        contactViewModel.getDepartmentinfoByBmid(departMentid).observe(this,new BaseObserver<DepartmentInfoApi>() {

            @Override
            public void onSuccess(DepartmentInfoApi departmentInfoApi) {
                if (StringUtils.isNotNull(departmentInfoApi)) {
                    String departmentname = departmentInfoApi.getDepartmentName();
                    if (StringUtils.isNotEmpty(departmentname)) {
                        setTitleName(departmentname);//设置标题
                    }
                    // Both strings are reset first, so a repeated emission rebuilds the text
                    // instead of appending to it.
                    departPhoneHtml = "";
                    departDetailHtml = "";
                    if (departmentInfoApi.getLowerDepartmentList() != null && !departmentInfoApi.getLowerDepartmentList().isEmpty()) {
                        //如果有下级科室（根据部门名称查询）
                        for (int i = 0; i < departmentInfoApi.getLowerDepartmentList().size(); i++) {
                            departPhoneHtml = "";
                            // The department name may itself carry "|" suffixes, which
                            // getResultHtml renders as grey timestamps.
                            String departNamehtml = getResultHtml(departmentInfoApi.getLowerDepartmentList().get(i).getDepartmentName());
                            if (departmentInfoApi.getLowerDepartmentList().get(i).getPhoneList() != null && !departmentInfoApi.getLowerDepartmentList().get(i).getPhoneList().isEmpty()) {
                                //如果有下级科室（根据部门名称查询）里的电话号码
                                for (DepartmentInfoApi.LowerDepartmentListBean.PhoneListBean phone : departmentInfoApi.getLowerDepartmentList().get(i).getPhoneList()) {

                                    // The first phone starts from an empty string, and later
                                    // phones prepend "<br>". Two phones P and Q give "P<br>Q",
                                    // where each is "name: long / short".
                                    departPhoneHtml = StringUtils.isStrEmpty(departPhoneHtml) ? "" : departPhoneHtml + "<br>";
                                    String phoneNamehtml = StringUtils.concat("<font color=\"white\">", phone.getPhoneName(), "</font>: ");
                                    String lphonehtml = getResultHtml(phone.getLPhone());
                                    String sphonehtml = getResultHtml(phone.getSPhone());
                                    // Each line holds the name in white, then the long and short
                                    // numbers separated by " / ", each run through getResultHtml.
                                    departPhoneHtml = StringUtils.concat(departPhoneHtml, phoneNamehtml, lphonehtml, " / ", sphonehtml);

                                }
                                departDetailHtml = StringUtils.concat(departDetailHtml, departNamehtml, "<br>", departPhoneHtml, "<br>", "<br>");

                            } else {
                                // A department with no phone list gets the placeholder text in
                                // place of phone lines.
                                departDetailHtml = StringUtils.concat(departDetailHtml, departNamehtml, "<br>", "暂无电话", "<br>", "<br>");
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }


            @Override
            public void onLoading() {

            }
        });
    }

    private void getDepartContactList() {
        //获取 部门领导 和 部门其他联系人
        String departmentId = getIntent().getStringExtra(DepartmentID);
        // Leaders come first, then other contacts, so the leaders sit at the top of RvContact.
        List<ContactInfo> data = getContactInfoByDepID(departmentId);
        // An empty or null result keeps the list's previous contents rather than clearing it.
        if (data != null && !data.isEmpty()) {
            listDepartContact.clear();
            listDepartContact.addAll(data);
        }
        //获取 部门所有联系人 后再做字母拼音排序
        List<ContactInfo> dataByPy = getContactByPy(departmentId);
        if (dataByPy != null && !dataByPy.isEmpty()) {
            listContactByPy.clear();
            listContactByPy.addAll(dataByPy);
        }

        // Below 11 contacts the side bar is hidden and no sections are built, so the sectioned
        // list stays empty. With 11 or more, the sections and letter index are built.
        if(dataByPy.size() < 11) {
            sideBar.setVisibility(View.GONE);
        } else {
            getContactSection();
        }

        // The adapter holds listDepartContact itself, so notifying it shows the rows added above.
        departContactAdapter.notifyDataSetChanged();
    }

    /**
     * 按 "|" 拆分文本，第一段保留，其余各段作为时间格式化后以灰色附加
     */

    private String getResultHtml(String phoneStr) {
        // A null or empty string is returned unchanged.
        if (StringUtils.isNotEmpty(phoneStr)) {
            String trimCallRecord = phoneStr;
            // The pipe is escaped because split takes a regex. "a|t1|t2" becomes "a" followed by
            // two grey bracketed times, each formatted as MM-dd HH:mm.
            String[] pArr = trimCallRecord.split("\\|");
            // Text without "|" passes through unchanged.
            if (pArr.length > 1) {
                trimCallRecord = pArr[0];
                for (int i = 1; i < pArr.length; i++) {
                    trimCallRecord += "<font color=\"#999999\"> [" + DateUtils.formatDate(pArr[i], FORMAT_MDHM) + "]</font>";
                }
            }
            phoneStr = trimCallRecord;
        }
        return phoneStr;
    }

    /**
     * 按拼音首字母分组，生成分组列表和侧边栏索引，分组标题行不可点击
     */
    private void getContactSection() {

        // Clearing first lets a rebuild replace the old sections instead of duplicating them.
        sectionedContactList.clear();
        charList.clear();
        final List<Integer> unclickableRows = new ArrayList<>();
        ContactInfo lastContact = null;
        int loop = 0;
        for (ContactInfo c : listContactByPy) {
            // A new header starts whenever the first pinyin character differs from the previous
            // contact's, so every getPy value must be non-empty. A letter that comes back after a
            // gap gets a second header.
            if (lastContact == null || !StringUtils.equals(String.valueOf(lastContact.getPy().charAt(0)), String.valueOf(c.getPy().charAt(0)))) {
                sectionedContactList.add(new SectionedContact(true, String.valueOf(c.getPy().charAt(0))));
                charList.add(c.getPy().charAt(0));
                // loop counts every row, headers included. For the pinyin "an", "bo", "bu",
                // headers land at rows 0 and 2 and contacts at 1, 3 and 4, so rows 0 and 2 are
                // unclickable and charList holds a and b.
                unclickableRows.add(loop);
                loop++;
            }
            sectionedContactList.add(new SectionedContact(c));
            loop++;
            lastContact = c;
        }
        onTouchListener.setUnClickableRows(unclickableRows.toArray(new Integer[unclickableRows.size()]));
        // The collected letters become the side bar's index through MyUtils.
        sideBar.setCharArr(MyUtils.sideBarSetCharArr(charList));
    }

    /**
     * 获取某个部门下的 部门领导 和 其他联系人
     */
    private List<ContactInfo> getContactInfoByDepID(String departmentId) {
        // Always returns a list, possibly empty, never null.
        List<ContactInfo> lContactInfo = new ArrayList<>();

        List<ContactInfo> data = contactViewModel.getLeaderInfoByDepID(departmentId);
        if (data != null && !data.isEmpty()) {
            lContactInfo.addAll(data);
        }

        data = contactViewModel.getOtherInfoByDepID(departmentId);
        if (data != null && !data.isEmpty()) {
            lContactInfo.addAll(data);
        }

        return lContactInfo;
    }

    /**
     * 获取某个部门下所有联系人 排序
     */
    private List<ContactInfo> getContactByPy(String departmentId) {
        List<ContactInfo> listPy = new ArrayList<>();
        // Null from the view model also becomes an empty list, so the size check in
        // getDepartContactList can read it directly.
        List<ContactInfo> data = contactViewModel.getContactByPy(departmentId);
        if (data != null && !data.isEmpty()) {
            listPy.addAll(data);
        }
        return listPy;
    }

    /**
     * 请求拨打电话权限
     */

    private void getCallPermission(final String phone, final ContactInfo contactInfo) {
        // ACTION_CALL places the call directly, which needs the CALL_PHONE runtime permission.
        String[] permissions = {Manifest.permission.CALL_PHONE};
        requestPermissions(permissions, new IPermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // A blank number starts no call and leaves the follow time untouched.
                if (!StringUtils.isStrEmpty(phone)) {
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                    // The follow time is stamped only after the call intent is started.
                    contactInfo.setFollowTime(DateUtils.getCurrentTime());
                    contactViewModel.setContactUpdate(contactInfo);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // On denial a toast is shown and the contact is not updated.
                ShowUtils.showToast("未获取使用电话权限！");
            }
        });
    }

}
