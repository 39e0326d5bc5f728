/*
 * Hosts two tabs in a non-scrolling pager, the health self-report list and the doctor chat list,
 * switched by a bottom navigation bar. initViews styles the bar, links it to the pager and
 * installs the fragments. initEvents then attaches the tab listener, which sets the page, the
 * title and the toolbar action together. The page index, the titles array and the navigation item
 * ids must stay in the same order. Callers can open the chat tab directly with start(context,
 * true).
 */
package cn.drarodex.module_communication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.DoctorIntroMainActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.R2;
import cn.drarodex.module_communication.ui.fragment.ChatListFragment;
import cn.drarodex.module_communication.ui.fragment.HealthSelfReportFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康自述页面
 */
@Route(path = "/communication/MassChatActivity")
public class MassChatActivity extends BaseActivity {
    /**
     * Intent key for a boolean; true opens page 1 (问医生) instead of page 0.
     */
    private static final String EXTRA_IS_CHAT_TAB = "extra_is_chat_tab";
    @BindView(R2.id.viewpager)
    MyViewPage viewPager;
    @BindView(R2.id.navigation)
    BottomNavigationViewEx bottomNavigationView;
    private final String[] titles = {"健康自述", "问医生"};

    /**
     * Entry point for opening a specific tab; the flag is only read in initEvents.
     */
    public static void start(Context context, boolean isChatTab) {
        Intent starter = new Intent(context, MassChatActivity.class);
        starter.putExtra(EXTRA_IS_CHAT_TAB, isChatTab);
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_com_activity_mass_chat);
        setTitleName("健康自述");
        // Toolbar action for the default first tab; the tab listener swaps it when the user
        // switches tabs.
        setToolbarRight("添加自述", null, view -> {
            startCOActivity(ChatAddSelfReportActivity.class);
        });

        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNavigationView.setItemHorizontalTranslationEnabled(false);
        // The second argument is passed to the library's link between the bar and the pager; the
        // tab order must match the fragment order in setupViewPager.
        bottomNavigationView.setupWithViewPager(viewPager, true);
        // Pairs with colors by index: unchecked items get font_gray2 and checked items get
        // app_base_color; the same list tints both labels and icons.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.font_gray2),
                getResources().getColor(R.color.app_base_color)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        bottomNavigationView.setItemTextColor(colorStateList);
        bottomNavigationView.setItemIconTintList(colorStateList);
        viewPager.setScroll(false);
        // Runs last in initViews, after the bar has been linked to this pager.
        setupViewPager(viewPager);
    }

    @Override
    protected void initEvents() {
        //Bottom button click event
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // Each branch moves the pager, then reads the title from titles by the bar's current
            // index, then replaces the toolbar action, so title and action follow the page.
            if (item.getItemId() == R.id.navigation_jkzs) {
                viewPager.setCurrentItem(0);
                setTitleName(titles[bottomNavigationView.getCurrentItem()]);
                setToolbarRight("添加自述", null, view -> {
                    startCOActivity(ChatAddSelfReportActivity.class);
                });
                return true;
            } else if (item.getItemId() == R.id.navigation_ylxz) {
                viewPager.setCurrentItem(1);

                // After selecting page 1 the title resolves to titles[1], "问医生".
                setTitleName(titles[bottomNavigationView.getCurrentItem()]);
                setToolbarRight("添加咨询", null, view -> {
                    Bundle bundle = new Bundle();
                    // "TYPE" = "2" is handed on unchanged to DoctorIntroMainActivity; its meaning
                    // is defined there.
                    bundle.putString("TYPE", "2");
                    startCOActivity(DoctorIntroMainActivity.class, bundle);
                });
                return true;
            }
            // Unknown item ids return false, so the bar does not mark them as selected.
            return false;
        });
        // Read after the listener is installed; a missing extra defaults to false and leaves page
        // 0 showing.
        boolean isChatTab = getIntent().getBooleanExtra(EXTRA_IS_CHAT_TAB, false);
        if (isChatTab) {
            // Only the pager is moved here; the title and toolbar text set in initViews are not
            // changed on this line.
            viewPager.setCurrentItem(1);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Built once, with index 0 the self-report fragment and index 1 the chat list; these
        // indexes are the ones setCurrentItem(0/1) uses.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(HealthSelfReportFragment.newInstance(""));
        fragments.add(ChatListFragment.newInstance(true));
        // getItem returns the prebuilt instances instead of creating new ones, and the page count
        // is always 2.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
    }
}
