/*
 * Robolectric test of the doctor lookup against a fresh stub backend. It signs in as WANGWU, opens
 * the 专家查询 menu, picks the first department and then the second doctor, and checks the detail
 * screen. TestApp.settle lets pending work finish before list counts are read, and TestApp.follow
 * is used to obtain the screen each click opened.
 */
package cn.drarodex.basebusiness;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.basebusiness.activity.DoctorByDepartmentActivity;
import cn.drarodex.basebusiness.activity.DoctorDetailActivity;
import cn.drarodex.basebusiness.activity.DoctorIntroMainActivity;
import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;

/**
 * Finding a doctor from the menu through the departments to the doctor's detail; the clinic hours are cut
 * out of the doctor's introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest {

    @Test
    public void departmentsThenDoctorsThenTheDoctorsDetail() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        DoctorIntroMainActivity departments = TestApp.openMenu(main, "专家查询");
        TestApp.settle();
        RecyclerView departmentList = departments.findViewById(R.id.rvDocDepartment);
        // Two departments are expected from the stub backend's seed data.
        assertEquals(2, departmentList.getAdapter().getItemCount());

        // Position 0, the first department, whose two doctors the next assertion counts.
        TestApp.clickItem(departmentList, 0);
        DoctorByDepartmentActivity doctors = TestApp.follow();
        TestApp.settle();
        RecyclerView doctorList = doctors.findViewById(R.id.rvDoctorInfo);
        assertEquals(2, doctorList.getAdapter().getItemCount());

        // Position 1, the second doctor, expected to be 陈医生 of 心血管内科.
        TestApp.clickItem(doctorList, 1);
        DoctorDetailActivity detail = TestApp.follow();
        assertEquals("陈医生", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("心血管内科", ((TextView) detail.findViewById(R.id.tvDepart)).getText().toString());
        // tvTime shows only the hours taken from the introduction, not the whole text.
        assertEquals("周二全天", ((TextView) detail.findViewById(R.id.tvTime)).getText().toString());
    }
}
