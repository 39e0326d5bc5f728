/*
 * Collects name, phone and an optional ID card number for a booking by a patient without a card,
 * or falls back to the user's stored card. Each of the three text fields shows its clear button
 * only while focused, and gives up focus on Done or Enter. Confirm checks the name and phone and
 * writes them into the shared YuYueInfo with type 0. Cancel copies the stored CardInfo in with
 * type 1. Both then call onRefreshData but leave the dialog open, so the listener from setOnClick
 * must be set beforehand, and the caller closes the dialog through dismiss().
 */
package cn.drarodex.masses.ui.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.data.YuYueData;
import cn.drarodex.masses.domain.YuYueInfo;
import cn.drarodex.module_hub.domain.CardInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class NoCardYuYueDialog {

    private Context context;

    private MaterialDialog dialog;

    private EditText edtPatientName;

    private EditText edtPhoneNumber;

    private Button btnClearName;

    private Button btnClearPhone;

    private Button btnSex;

    private Button btnSureNoCard;

    private Button btnCancelNoCard;

    private EditText edtIdCard;

    private Button btnClear;

    public NoCardYuYueDialog(Context context) {
        this.context = context;
    }

    /**
     * Runs on every show(), so earlier input and the sex toggle start over each time the dialog
     * appears.
     */
    private void build() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.view_no_card_yuyue, true)
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }

    private void initViews() {
        edtPatientName = (EditText) dialog.getCustomView().findViewById(R.id.edtPatientName);
        edtPhoneNumber = (EditText) dialog.getCustomView().findViewById(R.id.edtPhoneNumber);
        btnClearName = (Button) dialog.getCustomView().findViewById(R.id.btnClearName);
        btnClearPhone = (Button) dialog.getCustomView().findViewById(R.id.btnClearPhone);
        btnSex = (Button) dialog.getCustomView().findViewById(R.id.btnSex);
        btnSureNoCard = (Button) dialog.getCustomView().findViewById(R.id.btnSureNoCard);
        btnCancelNoCard = (Button) dialog.getCustomView().findViewById(R.id.btnCancelNoCard);
        edtIdCard = (EditText) dialog.getCustomView().findViewById(R.id.edtIdCard);
        btnClear = (Button) dialog.getCustomView().findViewById(R.id.btnClear);

        // Any key event pulls focus back to the name field, which keeps its clear button visible.
        // Returning false lets the key still reach the field.
        edtPatientName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                edtPatientName.requestFocus();
                return false;
            }
        });

        edtPatientName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                if (focus){
                    btnClearName.setVisibility(View.VISIBLE);
                }else{
                    btnClearName.setVisibility(View.GONE);
                }
            }
        });

        edtPatientName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Clearing focus hides the clear button through the focus listener. Returning
                // false keeps the default editor action.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    edtPatientName.clearFocus();
                }
                return false;
            }
        });

        // Same focus and clear-button handling as the name field, applied to the phone field.
        edtPhoneNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                edtPhoneNumber.requestFocus();
                return false;
            }
        });

        edtPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                if (focus){
                    btnClearPhone.setVisibility(View.VISIBLE);
                }else{
                    btnClearPhone.setVisibility(View.GONE);
                }
            }
        });

        edtPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    edtPhoneNumber.clearFocus();
                }
                return false;
            }
        });

        // Same pattern again for the ID card field, paired with btnClear.
        edtIdCard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                edtIdCard.requestFocus();
                return false;
            }
        });

        edtIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                if (focus){
                    btnClear.setVisibility(View.VISIBLE);
                }else{
                    btnClear.setVisibility(View.GONE);
                }
            }
        });

        edtIdCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    edtIdCard.clearFocus();
                }
                return false;
            }
        });

        // The tag encodes sex: 1 is male and 2 is female, and the toggle starts at 1.
        btnSex.setTag(1);

        btnClearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtPatientName.setText("");
            }
        });

        btnClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtPhoneNumber.setText("");
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtIdCard.setText("");
            }
        });

        btnSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTag stores a boxed Integer, so it is compared through toString(). Each tap
                // flips between 1 with the male drawable and 2 with the female one.
                if (btnSex.getTag().toString().equals("1")){
                    btnSex.setTag(2);
                    btnSex.setBackgroundResource(R.drawable.i_sex_f);
                }else{
                    btnSex.setTag(1);
                    btnSex.setBackgroundResource(R.drawable.i_sex_m);
                }
            }
        });

        btnSureNoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String patientName = edtPatientName.getText().toString().trim();
                String patientPhone = edtPhoneNumber.getText().toString().trim();
                // The ID card number is read but not validated, so an empty value is stored as it
                // is.
                String patientIdCard = edtIdCard.getText().toString().trim();

                // Name is checked first, so when both name and phone are empty only the name toast
                // appears.
                if (StringUtils.isStrEmpty(patientName)){
                    ShowUtils.showToast("姓名不能为空！");
                    return;
                }
                if (StringUtils.isStrEmpty(patientPhone)){
                    ShowUtils.showToast("手机号码不能为空！");
                    return;
                }

                // The shared booking object is fetched, changed in place and then stored again
                // through setYuYueInfo.
                YuYueInfo yuyueinfo = YuYueData.getYuYueInfo();
                yuyueinfo.setPatientName(patientName);
                yuyueinfo.setPhone(patientPhone);
                // The card fields are blanked so values from a previously chosen card do not stay
                // on a no-card booking.
                yuyueinfo.setPatientId("");
                yuyueinfo.setPatientCardNum("");
                // Type 0 marks a no-card entry; the cancel path sets 1.
                yuyueinfo.setType(0);
                yuyueinfo.setIDcard(patientIdCard);
                // Tag "1" maps to 男 (male); any other tag maps to 女 (female).
                String gender = "1".equals(btnSex.getTag().toString()) ? "男" : "女";
                yuyueinfo.setGender(gender);

                YuYueData.setYuYueInfo(yuyueinfo);
                onBtnClick.onRefreshData();
            }
        });

        btnCancelNoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YuYueInfo yuyueinfo = YuYueData.getYuYueInfo();
                CardInfo cardinfo = UserData.getCardInfo();
                // With no stored card, the name, phone, IDs and gender keep whatever the booking
                // object already held, and only the type changes to 1.
                if (StringUtils.isNotNull(cardinfo)){
                    yuyueinfo.setPatientName(cardinfo.getUserName());
                    yuyueinfo.setPhone(cardinfo.getCardTel());
                    yuyueinfo.setPatientId(cardinfo.getCardNum());
                    yuyueinfo.setPatientCardNum(cardinfo.getIdcard());
                    yuyueinfo.setGender(cardinfo.getGender());
                }
                yuyueinfo.setType(1);
                YuYueData.setYuYueInfo(yuyueinfo);
                onBtnClick.onRefreshData();
            }
        });
    }

    public void show() {
        build();
        dialog.show();
    }

    /**
     * Exposed because neither action button closes the dialog itself.
     */
    public void dismiss(){
        dialog.dismiss();
    }

    /**
     * Must be set through setOnClick before confirm or cancel is tapped, because both call it
     * without a null check.
     */
    private OnBtnClick onBtnClick;

    public void setOnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick {
        void onRefreshData();

    }
}
