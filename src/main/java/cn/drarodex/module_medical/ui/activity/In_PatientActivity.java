/*
 * Shows one inpatient's detail screen, with a title built from the patient's bed number and name
 * and two swipeable pages: basic information and reports. initViews reads the patient from the
 * launching intent first, because the title and both fragments are built from it. initFragments
 * then builds a fixed two-page adapter and ties the bottom navigation bar to the view pager so
 * that tabs and pages stay in step. Checked tabs are tinted with the app base color and unchecked
 * tabs with gray.
 */
package cn.drarodex.module_medical.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.InPatient;
import cn.drarodex.module_medical.ui.fragment.InPatientInfoFragment;
import cn.drarodex.module_medical.ui.fragment.InPatientReportFragment;
import cn.drarodex.module_medical.utils.MedUtils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 住院病人详情
 */
public class In_PatientActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    MyViewPage mViewPager;

    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;

    public final static String IN_PATIENT_INFO = "inPatientInfo";
    private InPatient mPatient;

    private FragmentPagerAdapter mAdapter;
    private String[] titles = {"基本信息", "报告信息"};


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_in__patient);

        // The launcher must put an InPatient parcelable under IN_PATIENT_INFO, as
        // In_PatientListActivity does. Every later step reads mPatient.
        mPatient = getIntent().getParcelableExtra(IN_PATIENT_INFO);

        // The title is the formatted bed number, two spaces, then the name. A non-empty discharge
        // time also appends the discharged marker.
        String name = StringUtils.concat(MedUtils.formatBedNo(mPatient.getBedNO()), "  ", mPatient.getName());
        if (StringUtils.isNotEmpty(mPatient.getDischargedTime())) //已出院病人
            name += " [出院]";
        setTitleName(name);

        // This runs after mPatient is set, because both fragments are created from it.
        initFragments();
    }

    private void initFragments() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(InPatientInfoFragment.newInstance(mPatient));
        fragments.add(InPatientReportFragment.newInstance(mPatient));

        // Pages come straight from the local fragments list, so its order decides tab order.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // titles is indexed by the same position as fragments, so the two arrays must keep
                // the same length and order.
                return titles[position];
            }

        };

        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);  //始终显示标签
        navigation.setItemHorizontalTranslationEnabled(false);  //得加上，否则会出现每个模块位置不固定，经常有抖动出现
        navigation.setupWithViewPager(mViewPager, true); //第二个参数若设置为 true 能产生切换视图并且自带动画

        // ColorStateList uses the first state set that matches. The negative attribute matches
        // when the item is not checked, so index 0 (gray_a) applies to unchecked items and index 1
        // (app_base_color) to checked ones.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.gray_a),
                getResources().getColor(R.color.app_base_color)
        };
        ColorStateList csl = new ColorStateList(states, colors);
        // The same list tints both labels and icons, so both change color together when a tab is
        // selected.
        navigation.setItemTextColor(csl);
        navigation.setItemIconTintList(csl);

        // The adapter is attached to the pager after the navigation bar has been linked to it.
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScroll(true);  //设置可滚动
    }

    @Override
    protected void initEvents() {

    }
}
