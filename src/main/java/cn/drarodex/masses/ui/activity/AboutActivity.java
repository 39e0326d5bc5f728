/*
 * Shows the about screen: the app version, a button to the declaration screen and one to the share
 * screen. The update button is hidden in initViews, so its listener runs only if something makes
 * the button visible. It would then build the update address from the update_url resource plus a
 * suffix chosen by account type, and start a check.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.publics.update.UpdateUtil;
import cn.drarodex.core.utils.AppUtils;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    @BindView(R.id.tvChannelID)
    TextView tvChannelID;
    @BindView(R.id.btn_about_law)
    Button btnAboutLaw;
    @BindView(R.id.btn_about_update)
    Button btnAboutUpdate;
    @BindView(R.id.btnAppShare)
    Button btnAppShare;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        setTitleName("关于");
        // Prints "版本号：" followed by the version name, for example "版本号：1.2.0".
        tvAboutVersion.setText("版本号：" + AppUtils.getVersionName(this));
        btnAboutUpdate.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {

        btnAboutLaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCOActivity(DeclareActivity.class);
            }
        });

        btnAboutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account type "20" selects the "masses" suffix, giving update_url + "masses";
                // every other type selects "staff_android".
                if (UserData.getBaseUser().getAccType().equals("20")) {
                    UpdateUtil.initUpdate(BaseUtils.getResStr(R.string.update_url) + "masses");
                } else {
                    UpdateUtil.initUpdate(BaseUtils.getResStr(R.string.update_url) + "staff_android");
                }
                UpdateUtil.check();
            }
        });
        btnAppShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCOActivity(ShareAppActivity.class);
            }
        });
    }
}
