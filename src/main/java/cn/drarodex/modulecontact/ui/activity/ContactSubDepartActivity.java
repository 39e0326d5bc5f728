/*
 * Shows the contacts of one department, with the department code taken from the launching intent,
 * as a list the user can tap to open details or to call or text. initViews wires the adapter, a
 * row touch listener and a letter side bar with a floating letter overlay, then loads data once.
 * getDepartContactList fetches contacts into listSubDepartContact, and getContactSection rebuilds
 * sectionedContactList, which is the list instance the adapter displays. For larger departments
 * getContactSection inserts letter header rows and marks them unclickable. Calling or texting a
 * contact stamps its follow time through the view model.
 */
package cn.drarodex.modulecontact.ui.activity;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.R2;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.domain.SectionedContact;
import cn.drarodex.modulecontact.ui.adapter.DepartContactByPyAdapter;
import cn.drarodex.modulecontact.ui.view.SideBar;
import cn.drarodex.modulecontact.utils.MyUtils;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：ContactSubDepartActivity
 * 类描述：部门通信录
 */
public class ContactSubDepartActivity extends BaseActivity {

    private static final int CALL_PHONE = 1;
    /**
     * Intent extra key under which callers must pass the department code read in
     * getDepartContactList.
     */
    public static final String DepartmentCode = "department_code";

    @BindView(R2.id.rvSubDepartContact)
    RecyclerView rvSubDepartContact;
    @BindView(R2.id.tvNoContact)
    TextView tvNoContact;
    @BindView(R2.id.sideBar)
    SideBar sideBar;
    private TextView mDialogText;//手指按下屏幕中间显示的item
    private WindowManager mWindowManager;

    /**
     * Kept in a field because getContactSection later tells it which rows are headers and must not
     * react to taps.
     */
    private RecyclerTouchListener onTouchListener;
    /**
     * Plain contact rows as loaded; sectionedContactList is built from this list and is what the
     * adapter actually shows.
     */
    private List<ContactInfo> listSubDepartContact = new ArrayList<>();
    private ContactViewModel contactViewModel;
    private DepartContactByPyAdapter departContactByPyAdapter;
    private List<SectionedContact> sectionedContactList = new ArrayList<>();    //联系人List
    private List<Character> charList = new ArrayList<>();                       //正在使用的首字母

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_contact_activity_contact_sub_depart);
        //初始化ViewModel
        contactViewModel = findViewModel(ContactViewModel.class);
        //初始化adapter
        departContactByPyAdapter = new DepartContactByPyAdapter(sectionedContactList);
        //初始化recyclerview
        rvSubDepartContact.setAdapter(departContactByPyAdapter);
        rvSubDepartContact.setLayoutManager(new LinearLayoutManager(this));
        rvSubDepartContact.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        onTouchListener = new RecyclerTouchListener(this, rvSubDepartContact);
        rvSubDepartContact.addOnItemTouchListener(onTouchListener);
        //字母按下显示样式
        mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.m_contact_list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Not focusable and not touchable, so the floating letter never takes input from the list
        // or side bar underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // Added directly to the window, which is why onDestroy must remove it.
        mWindowManager.addView(mDialogText, lp);
        sideBar.setTextView(mDialogText);
        //获得RecyclerView
        sideBar.setDepartContactListView(rvSubDepartContact);
        //获取科室通信录数据
        getDepartContactList();
    }

    @Override
    protected void initEvents() {
        //联系人点击
        rvSubDepartContact.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up by the adapter position in sectionedContactList. A row without a
                // contact in t is ignored.
                ContactInfo contactInfo = sectionedContactList.get(position).t;
                if (contactInfo == null) {
                    return;
                }
                // Opens the detail screen, passing the contact ID as a string under the key
                // "rykid".
                startCOActivity(ContactDetailInfoActivity.class,"rykid",contactInfo.getContactID()+"");
            }
        });
        departContactByPyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ContactInfo contactInfo = sectionedContactList.get(position).t;
                // The clicked child is view itself, and findViewById returns the view when its own
                // id matches. Only the TextView matching the clicked id is sure to be found, and
                // each branch reads only that one.
                final TextView tvTel1 = view.findViewById(R.id.tvTel1);
                final TextView tvTel2 = view.findViewById(R.id.tvTel2);
                if (view.getId() == R.id.tvTel1) {  //电话1
                    if (!StringUtils.isStrEmpty(tvTel1.getText().toString())) {
                        // Index 0 places a call and index 1 opens an SMS draft; the onClick
                        // branches below rely on this order.
                        final String[] items = {"打电话", "发短信"};
                        new AlertDialog.Builder(currentActivity)
                                .setTitle("请选择")
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {    //拨打电话
                                            getCallPermission(tvTel1.getText().toString(), contactInfo);
                                        } else {       //发短信
                                            // ACTION_SENDTO with an smsto: URI opens a messaging
                                            // app addressed to the number. The follow time is
                                            // stamped right away, not after a message is sent.
                                            Uri uri = Uri.parse("smsto:" + tvTel1.getText().toString());
                                            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                                            startActivity(it);
                                            //设置最近联系时间
                                            contactInfo.setFollowTime(DateUtils.getCurrentTime());
                                            contactViewModel.setContactUpdate(contactInfo);
                                        }
                                    }
                                }).show();
                    }
                } else if (view.getId() == R.id.tvTel2) {     //电话2
                    if (!StringUtils.isStrEmpty(tvTel2.getText().toString())) {
                        final String[] items = {"打电话", "发短信"};
                        new AlertDialog.Builder(currentActivity)
                                .setTitle("请选择")
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {    //拨打电话
                                            // Same flow as the first number: the call goes through
                                            // the permission check, and the follow time is stamped
                                            // only once a call is started.
                                            getCallPermission(tvTel2.getText().toString(), contactInfo);
                                        } else {       //发短信
                                            Uri uri = Uri.parse("smsto:" + tvTel2.getText().toString());
                                            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                                            startActivity(it);
                                            //设置最近联系时间
                                            contactInfo.setFollowTime(DateUtils.getCurrentTime());
                                            contactViewModel.setContactUpdate(contactInfo);
                                        }
                                    }
                                }).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the overlay added to the window in initViews; both are null-checked in case
        // initViews did not get that far.
        if (mWindowManager != null && mDialogText != null) {
            mWindowManager.removeView(mDialogText);
        }
        super.onDestroy();
    }

    /**
     * 获取科室通信录数据
     */
    private void getDepartContactList() {
        // The code comes from the DepartmentCode extra and is used both for the title lookup and
        // for the contact query.
        String departmentCode = getIntent().getStringExtra(DepartmentCode);
        DepartmentInfo departmentInfo = contactViewModel.getDepartmentDetail(departmentCode);
        // With a name the title reads "部门：" followed by the name; otherwise the generic department
        // directory title is used.
        if (StringUtils.isNotEmpty(departmentInfo.getDepartmentName())) {
            setTitleName("部门：" + departmentInfo.getDepartmentName());
        } else {
            setTitleName("部门通讯录");
        }
        // getSubDepartContact never returns null, so the size read further down is at least 0.
        List<ContactInfo> contactInfoList = getSubDepartContact(departmentCode);
        if (contactInfoList != null && !contactInfoList.isEmpty()) {
            tvNoContact.setVisibility(View.GONE);
            rvSubDepartContact.setVisibility(View.VISIBLE);
            // The list is replaced, not appended to, so re-running this method does not duplicate
            // contacts.
            listSubDepartContact.clear();
            listSubDepartContact.addAll(contactInfoList);
        } else {
            tvNoContact.setVisibility(View.VISIBLE);
            rvSubDepartContact.setVisibility(View.GONE);
        }
        // With no contacts the loop inside adds nothing, so the adapter gets an empty list and the
        // header positions are empty.
        getContactSection(contactInfoList.size());
        departContactByPyAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the view model's result into a new list and returns an empty list instead of null
     * when nothing is found.
     */
    private List<ContactInfo> getSubDepartContact(String departmentCode) {
        List<ContactInfo> contactInfoList1 = new ArrayList<>();
        List<ContactInfo> contactInfoList = contactViewModel.getSubDepartContact(departmentCode);
        if (contactInfoList != null && !contactInfoList.isEmpty()) {
            contactInfoList1.addAll(contactInfoList);
        }
        return contactInfoList1;
    }

    /**
     * Rebuilds the displayed rows from listSubDepartContact. A header is added whenever a
     * contact's first py character differs from the previous contact's. Letters are grouped by
     * adjacency only, so a letter that comes back later gets a second header.
     */
    private void getContactSection(Integer subContactCount) {
        sectionedContactList.clear();
        charList.clear();
        List<Integer> sectionPosition = new ArrayList<>();//分隔条的位置
        ContactInfo lastContact = null;
        // Tracks each row's index in sectionedContactList. A header takes one slot and its contact
        // the next. For py values "an", "ao", "bo" this gives header 0, contacts 1 and 2, header
        // 3, contact 4, so the header positions are [0, 3].
        int count = 0;
        for (ContactInfo contactInfo : listSubDepartContact) {
            // Headers and the side bar appear only for 11 or more contacts. With 10 or fewer the
            // list stays flat and no rows are marked unclickable. The check gives the same result
            // on every pass.
            if (subContactCount < 11) {
                sideBar.setVisibility(View.GONE);
            } else {
                sideBar.setVisibility(View.VISIBLE);
                if (lastContact == null || !StringUtils.equals(String.valueOf(lastContact.getPy().charAt(0)), String.valueOf(contactInfo.getPy().charAt(0)))) {
                    sectionedContactList.add(new SectionedContact(true, String.valueOf(contactInfo.getPy().charAt(0))));
                    charList.add(contactInfo.getPy().charAt(0));
                    sectionPosition.add(count);
                    count++;
                }
            }
            count++;
            lastContact = contactInfo;
            sectionedContactList.add(new SectionedContact(contactInfo));
        }
        // Header rows are handed to the touch listener as unclickable, so taps on them are not
        // treated as contact taps.
        onTouchListener.setUnClickableRows(sectionPosition.toArray(new Integer[sectionPosition.size()]));
        // The letters actually used, in list order, are turned into the side bar's index through
        // MyUtils.
        sideBar.setCharArr(MyUtils.sideBarSetCharArr(charList));
    }

    /**
     * 申请拨打电话权限，获得后拨打电话
     *
     * @param phone       传入的电话号码
     * @param contactInfo 被联系的联系人
     */
    private void getCallPermission(final String phone, final ContactInfo contactInfo) {
        // ACTION_CALL dials at once rather than opening the dialer, which is why the CALL_PHONE
        // permission is requested first.
        String[] permissions = {"android.permission.CALL_PHONE"};
        requestPermissions(permissions, new IPermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // An empty number means no call and no follow-time update, even with the
                // permission granted.
                if (!StringUtils.isStrEmpty(phone)) {
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                    //设置最近联系时间
                    contactInfo.setFollowTime(DateUtils.getCurrentTime());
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
