/*
 * Lists the passengers who booked a driver's ride, one CarRelease.PassengerListBean per row, and
 * lets the driver phone or text each of them. getView fills in the name with seat count, the route
 * and an order-status label, then attaches fresh click listeners that capture that row's item. The
 * phone button goes through requestCallPhonePermission. That method starts an ACTION_CALL intent
 * when CALL_PHONE is held, and otherwise asks for the permission through EasyPermissions on
 * BaseActivity.currentActivity. Results passed to onRequestPermissionsResult are forwarded to
 * EasyPermissions, which calls back into this adapter's permission callbacks.
 */
package cn.drarodex.module_old.m_sharecar.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.COBaseAdapter;
import cn.drarodex.module_old.base.DateUtils;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PassengerOrderAdapter extends COBaseAdapter<CarRelease.PassengerListBean> implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code used for the permission request and for the settings dialog, and named in the
     * AfterPermissionGranted annotation.
     */
    private static final int CALL_PHONE = 1;
    /**
     * Used to check the permission and to start the call; the permission request and the SMS
     * intent go through BaseActivity.currentActivity instead.
     */
    private Context context;
    ItemHolder itemHolder = null;

    public PassengerOrderAdapter(List<CarRelease.PassengerListBean> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = ViewUtil.buildView(R.layout.m_old_passenger_order_row);
            itemHolder = new ItemHolder();

            itemHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            itemHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            itemHolder.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
            itemHolder.tvTo = (TextView) convertView.findViewById(R.id.tvTo);

            itemHolder.btnPhone = (ImageButton) convertView.findViewById(R.id.imgBtnPhone);
            itemHolder.btnMessage = (ImageButton)convertView.findViewById(R.id.imgBtnMessage);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        final CarRelease.PassengerListBean item = getData(position);
        String strName = item.getName();
        if (!ViewUtil.isStrEmpty(strName)) {
            // Three spaces and the seat count with the people suffix follow the name, so seat 2
            // ends the line in 2人. With no name, the whole line is blank, seat count included.
            itemHolder.tvName.setText(strName + "   " + item.getSeat() + "人");
        } else {
            itemHolder.tvName.setText("");
        }
        String strFrom = item.getFrom();
        if (!ViewUtil.isStrEmpty(strFrom)) {
            itemHolder.tvFrom.setText(strFrom);
        } else {
            itemHolder.tvFrom.setText("");
        }
        String strTo = item.getTo();
        if (!ViewUtil.isStrEmpty(strTo)) {
            itemHolder.tvTo.setText(strTo);
        } else {
            itemHolder.tvTo.setText("");
        }


        String orderState = item.getOrderState();
        if (!ViewUtil.isStrEmpty(orderState)) {
            String s = "";
            // Codes not in the table, including 0, leave the label empty; code 2 shows finished or
            // accepted depending on DateUtils.isFinishi30min for the departure time.
            switch (orderState) {
                case "1":
                    s = "待确认";
                    break;
                case "2":
                    if (DateUtils.isFinishi30min(item.getGoTime())) {
                        s = "完成";
                    } else s = "接受";
                    break;
                case "3":
                    s = "关闭";
                    break;
                case "4":
                    s = "已取消";
                    break;
                case "5":
                    s = "完成";
                    break;
                case "9":
                    s = "司机取消";
                    break;
            }
            itemHolder.tvState.setText(s);
        } else {
            itemHolder.tvState.setText("");
        }
        // Listeners are set again on every bind because the row view is recycled; each new
        // listener captures the current item and replaces the one from the previous position.
        itemHolder.btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The short number is preferred, and the full phone number is used only when the
                // short one is empty.
                if (ViewUtil.isStrEmpty(item.getPhoneShort())) {
                    requestCallPhonePermission(item.getPhone());
                } else {
                    requestCallPhonePermission(item.getPhoneShort());
                }

            }
        });
        itemHolder.btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri smsToUri;
                if (ViewUtil.isStrEmpty(item.getPhoneShort())) {
                    smsToUri = Uri.parse("smsto:" + item.getPhone());

                } else {
                    smsToUri = Uri.parse("smsto:" + item.getPhoneShort());
                }
                // ACTION_SENDTO with an smsto URI opens a messaging app addressed to the chosen
                // number, prefilled through the sms_body extra.
                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", "【附一顺风车】");
                BaseActivity.currentActivity.startActivity(intent);
            }
        });


        return convertView;
    }

    private class ItemHolder {
        TextView tvName;
        TextView tvState;
        TextView tvFrom;
        TextView tvTo;

        ImageButton btnPhone;
        ImageButton btnMessage;
    }

    /**
     * 获取电话权限
     */
    @AfterPermissionGranted(CALL_PHONE)
    public void requestCallPhonePermission(String phone) {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            // Already have permission, do the thing
            Intent intent = new Intent(Intent.ACTION_CALL);
            // With the permission held but an empty number, no intent is started and the tap does
            // nothing.
            if (!ViewUtil.isStrEmpty(phone)) {
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                context.startActivity(intent);
            }


        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(BaseActivity.currentActivity, "温一医生APP请求拨打电话权限！",
                    CALL_PHONE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing this as the receiver lets EasyPermissions route the outcome to
        // onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(BaseActivity.currentActivity, perms)) {
            // Shown only when some denial is permanent, since the system will not ask again; the
            // dialog sends the user to app settings, and its request code matches CALL_PHONE.
            new AppSettingsDialog.Builder(BaseActivity.currentActivity).setTitle("为了您能使用拨打电话功能，请开启打电话权限！")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消").setRequestCode(CALL_PHONE)
                    .build().show();
        }
    }
}
