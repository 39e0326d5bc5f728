package cn.drarodex.module_communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.masses.TestApp;
import cn.drarodex.module_communication.ui.activity.MedicineSearchActivity;

/**
 * Medicine lookup: no menu leads to it, so after signing in the screen is opened by its route; a name finds the
 * medicines holding it with their stock and delivery; an empty or unknown name is answered with the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineSearchTest {

    @Test
    public void searchListsMatchingMedicinesAndRefusesEmptyOrUnknownNames() {
        TestApp.backend();
        TestApp.signIn("ZHANGSAN", "123456");
        ARouter.getInstance().build("/communication/MedicineSearchActivity").navigation();
        MedicineSearchActivity screen = TestApp.follow();
        View results = screen.findViewById(R.id.rvMedList);

        search(screen, "阿");
        TestApp.idleUntil("the medicines found", () -> TestApp.findText(results, "阿莫西林胶囊") != null);
        assertNotNull(TestApp.findText(results, "阿司匹林肠溶片"));
        assertNotNull(TestApp.findText(results, "62964"));
        assertNotNull(TestApp.findText(results, "可快递，运费8元"));
        assertNull(TestApp.findText(results, "硝酸甘油片"));

        search(screen, "  ");
        assertEquals("请输入关键字！", TestApp.lastToast());

        search(screen, "青霉素");
        TestApp.idleUntil("the answer", () -> "该药品不存在！".equals(TestApp.lastToast()));
        assertNotNull(TestApp.findText(results, "阿莫西林胶囊"));
    }

    private static void search(MedicineSearchActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.etSearchMed)).setText(name);
        screen.findViewById(R.id.btnSearchMed).performClick();
        TestApp.settle();
    }
}
