/*
 * Shows a patient's phone number and address in a titled dialog with one OK button that closes it.
 * A new dialog is built on every show(), filled from the patient passed to the constructor.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatientDetail;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class ContactInfoDialog {

    private MaterialDialog dialog;
    private Button btnOk;
    private Context mCon;
    private CheckPatientDetail mPatient;

    public ContactInfoDialog(Context con, CheckPatientDetail patientDetail){
        this.mCon = con;
        this.mPatient = patientDetail;
    }

    private void build(){
        dialog = new MaterialDialog.Builder(mCon)
                .title("联系方式")
                .customView(R.layout.m_med_contcact_info_dialog, true)
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }

    private void initViews(){

        dialog.getCustomView().findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvPhone = dialog.getCustomView().findViewById(R.id.tvPhone);
        TextView tvAddress = dialog.getCustomView().findViewById(R.id.tvAddress);

        // With no patient the text views keep whatever the layout gives them; the OK button is
        // wired before this return, so it still works.
        if(mPatient == null){
            return;
        }
        // Appending an empty string turns the value into text, so a null phone or address shows as
        // the word null.
        tvPhone.setText(mPatient.getPhone()+"");
        tvAddress.setText(mPatient.getAddress()+"");
    }

    public void show(){
        build();
        dialog.show();
    }
}
