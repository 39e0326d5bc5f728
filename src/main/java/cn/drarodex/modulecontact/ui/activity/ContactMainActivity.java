/*
 * Builds the contact screen, where a bottom navigation bar switches a pager between three
 * fragments: collection, by admin and by department. initViews styles the bar and starts the
 * contact and department loads from the view model. Each load passes the last update marker it
 * has: the contact marker comes from shared preferences and the department marker from the
 * database's latest update time. The pager adapter is only created once the view model's
 * database-complete value becomes "true". After that, the recent-contacts result decides whether
 * the screen opens on page 0 or page 1. The search button opens the search history activity.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.db.ContactDatabase;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.ui.fragment.ContactCollectionFragment;
import cn.drarodex.modulecontact.ui.fragment.ContactSearchByAdminFragment;
import cn.drarodex.modulecontact.ui.fragment.ContactSearchByDepartmentFragment;
import cn.drarodex.modulecontact.viewmodel.ContactViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/contact/ContactMainActivity")
public class ContactMainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public static final String AC_DEPART_UPDATE_TIME = "DEPART_UPDATE_TIME";
    /**
     * Preference key for the last contact update time; an empty value means contacts have never
     * been loaded.
     */
    public static final String AC_CONTACT_UPDATE_TIME = "CONTACT_UPDATE_TIME";

    @BindView(R.id.btnMainSearch)
    Button btnMainSearch;
    @BindView(R.id.viewpager)
    MyViewPage viewpager;
    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;
    private ContactViewModel contactViewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_contact_activity_contact_main);
        setTitleName("通讯录");
        contactViewModel = findViewModel(ContactViewModel.class);

        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navigation.setItemHorizontalTranslationEnabled(false);
        navigation.setupWithViewPager(viewpager, true);
        // Taps on bar items are routed to onNavigationItemSelected, which maps menu ids to pager
        // pages.
        navigation.setOnNavigationItemSelectedListener(this);

        viewpager.setScroll(false);

        //改变底部导航栏图标和文字选中时的颜色
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        // Colors pair with states by index, so unchecked items get gray_a and checked items get
        // the base color; the unchecked state is listed first because a ColorStateList uses the
        // first state set that matches.
        int[] colors = new int[]{
                getResources().getColor(R.color.m_contact_gray_a),
                getResources().getColor(R.color.m_contact_app_base_color)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        navigation.setItemTextColor(colorStateList);
        navigation.setItemIconTintList(colorStateList);

        initContactInfo();
        initDepartmentInfo();
        // Registered last; until the database-complete value arrives the pager has no adapter, so
        // it shows no pages.
        initSetupViewPager();

        // FLAG_SECURE stops screenshots of this window and hides its contents in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initEvents() {
        btnMainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCOActivity(ContactSearchHisActivity.class);
            }
        });
    }

    /**
     * Assigned only in setupViewPager, so it stays null until the database is reported complete.
     */
    private FragmentPagerAdapter mAdapter;

    /**
     * Each call creates three new fragments and a new adapter, so every "true" emission from the
     * database-complete value rebuilds the pages.
     */
    private void setupViewPager(ViewPager viewPager) {

        // List order fixes the page indices 0, 1 and 2 that onNavigationItemSelected and
        // getRecentContacts rely on.
        final ArrayList<Fragment> fgLists = new ArrayList<>(3);
        fgLists.add(ContactCollectionFragment.newInstance(""));
        fgLists.add(ContactSearchByAdminFragment.newInstance(""));
        fgLists.add(ContactSearchByDepartmentFragment.newInstance(""));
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
        // A limit of 2 keeps both other pages alive from any position, so none of the three
        // fragments is torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Returning true shows the item as selected; unknown ids return false and the current page
     * stays unchanged.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.SearchHistory) {
            viewpager.setCurrentItem(0);
            return true;
        }
        if (item.getItemId() == R.id.ContactInfo) {
            viewpager.setCurrentItem(1);
            return true;
        }
        if (item.getItemId() == R.id.Department) {
            viewpager.setCurrentItem(2);
            return true;
        }
        return false;
    }

    /**
     * 联系人信息
     */

    private void initContactInfo() {
        // An empty stored time means no earlier sync, and only in that case does onLoading show
        // the blocking progress dialog.
        final String preUpdateTime = SPUtils.getAsString(AC_CONTACT_UPDATE_TIME);
        contactViewModel.getContactInfo(preUpdateTime)
                .observe(this, new BaseObserver<List<ContactInfo>>() {
                    @Override
                    public void onLoading() {
                        if (StringUtils.isStrEmpty(preUpdateTime))
                            showProgressDialog("首次加载有些慢，请稍等...", false);
                    }

                    @Override
                    public void onSuccess(List<ContactInfo> contactInfos) {
                        // Called even when no dialog was shown, which happens on any load after
                        // the first.
                        hideProgressDialog();
                        if (contactInfos != null && !contactInfos.isEmpty()) {
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        ShowUtils.showToast(msg);
                    }
                });
    }

    private void initDepartmentInfo() {
        // The department marker is read from the database's latest update time instead of from
        // preferences.
        String preUpdateTime = ContactDatabase.getInstance().departmentDao().getDepartUpdateTimeMax();
        contactViewModel.getDepartmentInfo(preUpdateTime)
                .observe(this, new BaseObserver<List<DepartmentInfo>>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(List<DepartmentInfo> departInfos) {
                    }

                    @Override
                    public void onError(String msg) {
                        ShowUtils.showToast(msg);
                    }
                });
    }

    /**
     * When the top-contact list is null or empty, the pager moves to page 1 (admin search) instead
     * of staying on the collection page.
     */
    private void getRecentContacts() {
        contactViewModel.getTopContact().observe(this, new Observer<List<ContactInfo>>() {
            @Override
            public void onChanged(@Nullable List<ContactInfo> contactInfos) {
                if (contactInfos == null || contactInfos.size() < 1) {
                    viewpager.setCurrentItem(1);
                }
            }
        });
    }

    private void initSetupViewPager() {
        // Only the exact string "true" sets up the pager; null, empty or any other value leaves it
        // without pages.
        contactViewModel.getDBisCompelete().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String v) {
                if (StringUtils.isNotEmpty(v) && "true".equals(v)) {
                    setupViewPager(viewpager);
                    getRecentContacts();
                }
            }
        });
    }
}
