/*
 * Shows a scanned patient's card: name, inspection site, gender with a colour, age, birth, photo,
 * a state tip, an optional room name, and badges driven by the urgent, touch-isolate and tumble
 * flags and the isolate text. show() builds a new dialog, looks up every view and fills them
 * through setValue. update() swaps in another patient and refills the same views, so it needs
 * show() to have run first. Each view in setValue is set on both branches because update() reuses
 * the views.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.request.RequestOptions;

public class PatientCheckDialog {

    private Context mCon;
    private MaterialDialog dialog;
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_check_point;
    private TextView tv_age;
    private TextView tv_birth;
    private TextView tv_tip;
    private Button btnKnow;
    private ImageView iv_head;
    private RequestOptions options;
    private CheckPatient.PatientBean patientBean;
    private TextView tv_room_name;
    private String mRoomName;
    private TextView tvTagJi;
    private TextView tvTagFD;
    private TextView tvTagM;
    private TextView tvTagJC;
    private TextView tvTagSGN;

    public PatientCheckDialog(Context con, CheckPatient.PatientBean patientBean) {
        this.patientBean = patientBean;
        this.mCon = con;
    }

    /**
     * The room name is read only in setValue, so it must be set before show() or update() to
     * appear; a name StringUtils treats as empty hides the label.
     */
    public void setRoomName(String name){
        this.mRoomName = name;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mCon)
                .customView(R.layout.m_med_patient_check_dialog, true)
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }

    private void initViews() {
        // The default icon is used only when loading the photo fails.
        options = RequestOptions.errorOf(R.drawable.icon_default);
        tv_name = dialog.getCustomView().findViewById(R.id.tv_name);
        tv_check_point = dialog.getCustomView().findViewById(R.id.tv_check_point);
        btnKnow = dialog.getCustomView().findViewById(R.id.btnKnow);
        tv_sex = dialog.getCustomView().findViewById(R.id.tv_sex);
        tv_age = dialog.getCustomView().findViewById(R.id.tv_age);
        tv_birth = dialog.getCustomView().findViewById(R.id.tv_birth);
        tv_tip = dialog.getCustomView().findViewById(R.id.tv_tip);
        iv_head = dialog.getCustomView().findViewById(R.id.iv_head);
        tv_room_name = dialog.getCustomView().findViewById(R.id.roomName);
        tvTagJi = dialog.getCustomView().findViewById(R.id.tvTagJi);
        tvTagFD = dialog.getCustomView().findViewById(R.id.tvTagFD);
        tvTagM = dialog.getCustomView().findViewById(R.id.tvTagM);
        tvTagJC = dialog.getCustomView().findViewById(R.id.tvTagJC);
        tvTagSGN = dialog.getCustomView().findViewById(R.id.tvTagSGN);

        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });
        setValue();
    }

    public void show() {
        build();
        dialog.show();
    }

    public void update(CheckPatient.PatientBean patientBean) {
        // A null patient is logged and ignored, leaving the current card as it is.
        if (patientBean == null) {
            LogUtils.d("update patientBean->error");
            return;
        }
        this.patientBean = patientBean;
        setValue();
        // The existing dialog is shown again without rebuilding; before the first show() the
        // dialog and views are still null.
        dialog.show();
    }

    private void setValue(){
        tv_name.setText(patientBean.getPatient());
        tv_check_point.setText(patientBean.getInspectionSite());
        tv_sex.setText(patientBean.getGender());
        // Only an exact match with the male value gets the first colour; any other gender,
        // including null, gets red.
        if ("男".equals(patientBean.getGender())) {
            tv_sex.setTextColor(mCon.getResources().getColor(R.color.tobbar_colors));
        } else {
            tv_sex.setTextColor(mCon.getResources().getColor(R.color.google_red));
        }
        tv_age.setText(patientBean.getAge());
        tv_birth.setText(patientBean.getBirth());
        ImageLoader.with(mCon, patientBean.getImgUrl(), iv_head, options);

        // state starts at 0, so a missing or non-numeric value ends in the hidden-tip branch; for
        // example "abc" fails to parse, leaves 0 and hides the tip, while "9" shows the abandoned
        // text.
        int state = 0;
        try{
            state = Integer.parseInt(patientBean.getState());
        }catch (Exception e){
            e.printStackTrace();
            tv_tip.setVisibility(View.GONE);
        }

        // Below 4 the tip is hidden. From 4 to 8 the scanned text shows, and at 9 the abandoned
        // text shows. Above 9 the tip is hidden, since update() reuses the views.
        if(state < 4){
            tv_tip.setVisibility(View.GONE);
        }else {
            if(state < 9){
                tv_tip.setText("该病人已经扫描过");
                tv_tip.setVisibility(View.VISIBLE);
            }else if(state == 9){
                tv_tip.setText("该病人已放弃");
                tv_tip.setVisibility(View.VISIBLE);
            }else {
                tv_tip.setVisibility(View.GONE);
            }
        }
        // The text is cleared as well as hidden, so no earlier room name lingers in the reused
        // view.
        if(StringUtils.isNotEmpty(mRoomName)){
            tv_room_name.setText(mRoomName);
            tv_room_name.setVisibility(View.VISIBLE);
        }else{
            tv_room_name.setText("");
            tv_room_name.setVisibility(View.GONE);
        }

        // Urgent is compared as the string "1", while the two flags below are compared as
        // integers.
        if("1".equals(patientBean.getUrgent())){
            tvTagJi.setVisibility(View.VISIBLE);
        }else {
            tvTagJi.setVisibility(View.GONE);
        }
        if(1 == patientBean.getTouchIsolateFlag()){
            tvTagM.setVisibility(View.VISIBLE);
        }else {
            tvTagM.setVisibility(View.GONE);
        }
        if(1 == patientBean.getTumbleFlag()) {
            tvTagFD.setVisibility(View.VISIBLE);
        }else {
            tvTagFD.setVisibility(View.GONE);
        }
        // The isolate badge shows the isolate text itself rather than a fixed label.
        if(StringUtils.isNotEmpty(patientBean.getIsolate())){
            tvTagJC.setVisibility(View.VISIBLE);
            tvTagJC.setText(patientBean.getIsolate());
        }else {
            tvTagJC.setVisibility(View.GONE);
        }
    }
}
