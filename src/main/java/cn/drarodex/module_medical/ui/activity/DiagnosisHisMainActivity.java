/*
 * Shows a patient's history in five pages (visits, drugs, lab tests, special exams, treatments)
 * behind a bottom navigation bar linked to a pager that cannot be swiped. initViews reads the
 * intent, decides which patient PatientData holds as current, sets the title, styles the bar and
 * builds the pager. initEvents then maps each bar item to a page index and retitles the screen
 * with the current patient's name. When a patient number is passed, getPatient loads the staff
 * member's patient list and swaps in the matching patient once it arrives.
 */
package cn.drarodex.module_medical.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.Patient;
import cn.drarodex.module_medical.ui.fragment.AssayHisFragment;
import cn.drarodex.module_medical.ui.fragment.AuxiliaryHisFragment;
import cn.drarodex.module_medical.ui.fragment.DiagnosisHisFragment;
import cn.drarodex.module_medical.ui.fragment.DrugHisFragment;
import cn.drarodex.module_medical.ui.fragment.TreatmentHisFragment;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/medical/DiagnosisHistoryActivity")
public class DiagnosisHisMainActivity extends BaseActivity {
    @BindView(R2.id.viewpager)
    MyViewPage viewpager;
    @BindView(R2.id.navigation)
    BottomNavigationViewEx navigation;

    /**
     * Page titles indexed by pager position; the order must match the fragments in setupViewPager
     * and the indices 0 to 4 used in the selection listener.
     */
    private String[] titles = {"历史就诊", "历史药品", "历史化验", "历史特检", "历史治疗"};
    private FragmentPagerAdapter mAdapter;
    public static final String PATIENT_NO = "patientNo";
    public static final String IS_CAN_EDET = "isCanEdit";
    private MedicalVM viewModel;
    /**
     * Patient number from the intent; when empty or null no lookup is made.
     */
    private String cardNum = "";
    private boolean isCanEdit;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_diagnosis_main);
        viewModel = findViewModel(MedicalVM.class);
        cardNum = getIntent().getStringExtra(PATIENT_NO);
        isCanEdit=getIntent().getBooleanExtra(IS_CAN_EDET,false);
        // With editing allowed and no number given, the title reads the name of the patient
        // already held in PatientData, so one must be set before this screen opens.
        if (isCanEdit) {
            if (StringUtils.isNotEmpty(cardNum)) {
                setTitleName("历史就诊");
            } else {
                setTitleName("历史就诊(" + PatientData.getCurrentPatient().getBrxm() + ")");
            }
        } else {
            // Without editing, the signed-in user is the patient: a Patient built from UserData
            // becomes the current one that every tab title reads.
            setTitleName("历史就诊");
            Patient mPatient = new Patient();
            mPatient.setBrbh(UserData.getBrbh());
            mPatient.setBrxm(UserData.getBrxm());
            PatientData.setCurrentPatient(mPatient);
        }
        // Runs in either branch; a non-empty number starts the asynchronous lookup that may
        // replace the current patient.
        if (StringUtils.isNotEmpty(cardNum)) {
            getPatient();
        }
        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navigation.setItemHorizontalTranslationEnabled(false);
        navigation.setupWithViewPager(viewpager, true);
        // ColorStateList uses the first spec that matches, so an unchecked item (negated
        // state_checked) gets gray_a and a checked one gets app_base_color; the same list tints
        // both labels and icons.
        int[][] state = new int[2][];
        state[0] = new int[]{-android.R.attr.state_checked}; // unchecked
        state[1] = new int[]{android.R.attr.state_checked}; // checked
        int[] color = new int[]{getResources().getColor(R.color.gray_a), getResources().getColor(R.color.app_base_color)};
        ColorStateList colorStateList = new ColorStateList(state, color);
        navigation.setItemTextColor(colorStateList);
        navigation.setItemIconTintList(colorStateList);

        viewpager.setScroll(false);//禁止viewpager滑动
        setupViewPager(viewpager);
    }

    @Override
    protected void initEvents() {

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each item id selects a fixed page (diagnosis 0, drug 1, assay 2, auxiliary 3,
                // treatment 4), and the title joins the entry of titles at the bar's current index
                // with the patient's name in parentheses. Returning true marks the item as
                // selected.
                if (item.getItemId() == R.id.navigation_diagnosis) {
                    viewpager.setCurrentItem(0);
                    setTitleName(titles[navigation.getCurrentItem()] + "(" + PatientData.getCurrentPatient().getBrxm() + ")");
                    return true;
                } else if (item.getItemId() == R.id.navigation_drug) {
                    viewpager.setCurrentItem(1);
                    setTitleName(titles[navigation.getCurrentItem()] + "(" + PatientData.getCurrentPatient().getBrxm() + ")");
                    return true;
                } else if (item.getItemId() == R.id.navigation_assay) {
                    viewpager.setCurrentItem(2);
                    setTitleName(titles[navigation.getCurrentItem()] + "(" + PatientData.getCurrentPatient().getBrxm() + ")");
                    return true;
                } else if (item.getItemId() == R.id.navigation_auxiliary) {
                    viewpager.setCurrentItem(3);
                    setTitleName(titles[navigation.getCurrentItem()] + "(" + PatientData.getCurrentPatient().getBrxm() + ")");
                    return true;
                } else if (item.getItemId() == R.id.navigation_treatment) {
                    viewpager.setCurrentItem(4);
                    setTitleName(titles[navigation.getCurrentItem()] + "(" + PatientData.getCurrentPatient().getBrxm() + ")");
                    return true;
                }
                // An unknown id returns false, so the bar does not show it as selected.
                return false;
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // All five fragments are created up front and kept here, so the adapter returns the same
        // instances instead of building one per position.
        final List<Fragment> fgLists = new ArrayList<>(5);
        // Only the visit-history page gets the edit flag, read again from the intent with the same
        // false default.
        fgLists.add(DiagnosisHisFragment.newInstance("历史就诊",getIntent().getBooleanExtra(IS_CAN_EDET,false)));
        fgLists.add(DrugHisFragment.newInstance("历史药品"));
        fgLists.add(AssayHisFragment.newInstance("历史化验"));
        fgLists.add(AuxiliaryHisFragment.newInstance("历史特检"));
        fgLists.add(TreatmentHisFragment.newInstance("历史治疗"));
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fgLists.get(position);
            }

            @Override
            public int getCount() {
                return fgLists.size();
            }
        };
        viewPager.setAdapter(mAdapter);
    }

    private void getPatient() {
        // Loads the patients for the signed-in staff member's number; observing with this activity
        // as owner ties delivery to its lifecycle.
        viewModel.getPatients(UserData.getStaff().getNo()).observe(this, new BaseObserver<List<Patient>>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(List<Patient> patients) {
                // Takes the first patient whose number equals cardNum, makes it current and shows
                // its name in the title; with no match, the current patient and the title stay as
                // they were.
                if (StringUtils.isNotEmpty(cardNum)) {
                    showProgressDialog("正在获取数据");
                    for (Patient patient : patients) {
                        if (StringUtils.equals(patient.getBrbh(), cardNum)) {
                            PatientData.setCurrentPatient(patient);
                            setTitleName("历史就诊(" + PatientData.getCurrentPatient().getBrxm() + ")");
                            break;
                        }
                    }
                    hideProgressDialog();
                }
            }

            @Override
            public void onError(String msg) {
                // Closes the progress dialog and shows the error message as a toast.
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }
}
