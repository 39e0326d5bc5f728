/*
 * Recomputes linked examination selections when one item is toggled, using rule rows that bind an
 * item ID (YZMLMXID) to a group ZH and control code KZ. setKZ reloads the working lists, blocks
 * the toggle with a toast when the item belongs to a KZ 8 or 9 group whose first KZ 2 member is
 * unselected, and otherwise hands off to SetZkz. SetZkz visits the item's groups and acts on each
 * partner by the partner's code, recursing into partners whose state it changes, with ZSSL and
 * XSSL holding the running quantities.
 */
package cn.drarodex.module_medical.viewmodel;

import android.arch.lifecycle.ViewModel;

import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_medical.domain.AuxiliaryExamProject;
import cn.drarodex.module_medical.domain.AuxiliaryKZ;

import java.util.ArrayList;
import java.util.List;

/**
 * for 检查前置。
 */

public class AuxiliaryExamVM_back extends ViewModel {
    private List<AuxiliaryExamProject> listItems = new ArrayList<>();  // 检查项目明细数据列表  listdata_items
    private List<AuxiliaryKZ> listRule = new ArrayList<>();  //前置规则表  listdata_rule

    /**
     * Every call wipes and refills both working lists from the arguments. The project's checked
     * flag is read as the requested state and, when blocked, reset to false with XSSL set back to
     * SL.
     */
    public void setKZ(AuxiliaryExamProject project, List<AuxiliaryExamProject>listItems, List<AuxiliaryKZ>listRule) {
        this.listItems.clear();
        this.listItems.addAll(listItems);
        this.listRule.clear();
        this.listRule.addAll(listRule);

        boolean isok;

        // Rows of all KZ 8 or 9 groups of the project; when empty no prerequisite check runs.
        List<AuxiliaryKZ> listkzd = Setyzmlmxkz_ylx(project.getYZMLMXID());
        if (listkzd.size() > 0) {
            if (!haszxchecked(listkzd)) {
                // isok true means the required KZ 2 partner is not selected, so the toggle is
                // refused below.
                isok = true;
            } else {
                isok = false;
            }
            // 该项不能单独选择
            if (isok) {
                ShowUtils.showToast("该项不能单独选择");
                project.setChecked(false);
                project.setXSSL(project.getSL());
                return;
            }

        }
        // Starting with except_zh -1 excludes no group at the top level.
        SetZkz(project, project.isChecked(), -1);
    }

    // 获取相应的控制规则表 8，9为原因项目
    private List<AuxiliaryKZ> Setyzmlmxkz_ylx(int yzmlmxid) {
        List<AuxiliaryKZ> listkzd = new ArrayList<>();  // 用于过虑控制规则单;
        // ykz is only read for rows of this item, so a row of another item never triggers a group
        // lookup.
        String ykz = "";
        for (AuxiliaryKZ rule : listRule) {
            if (rule.getYZMLMXID() == yzmlmxid) {
                ykz = rule.getKZ();
                if ("8".equals(ykz) || "9".equals(ykz)) {
                    listkzd.addAll(GetDataTableByZH(rule.getZH()));
                }
            }
        }
        return listkzd;
    }

    // 过虑相询的控制项目
    private List<AuxiliaryKZ> GetDataTableByZH(int nZH) {
        List<AuxiliaryKZ> listKZ = new ArrayList<>();
        boolean bFind = false;
        for (AuxiliaryKZ rule : listRule) {
            if (nZH == rule.getZH()) {
                listKZ.add(rule);
                bFind = true;
            } else {
                // 找到处理完了退出
                if (bFind) {
                    break;
                }
            }
        }
        return listKZ;
    }

    // 看相询是否有选择
    private boolean haszxchecked(List<AuxiliaryKZ>listkzd) {
        boolean haszx = false;
        int nSelect_yzmlmxid;
        String ykz;

        for (AuxiliaryKZ kz : listkzd) {
            ykz = kz.getKZ();
            if ("2".equals(ykz)) {
                nSelect_yzmlmxid = findbyyzmlmxid(kz.getYZMLMXID());
                haszx = nSelect_yzmlmxid >= 0 && listItems.get(nSelect_yzmlmxid).isChecked();
                break;
            }
        }
        return haszx;
    }

    //根据医嘱明细ID取得listitems中对应的项目
    private int findbyyzmlmxid(int yzmlmxid) {
        int i;
        for (i = 0; i < listItems.size(); i++) {
            if (yzmlmxid == (listItems.get(i).getYZMLMXID())) {
                return i;
            }
        }
        return -1;
    }

    //找控制规则
    private void SetZkz(AuxiliaryExamProject item, boolean checked, int except_zh) {
        int nSelect_yzmlmxid;
        boolean old_select;
        String s;
        for (AuxiliaryKZ kz : getAllGrupKZ(item.getYZMLMXID())) {
            if ("0".equals(kz.getKZ()) || "1".equals(kz.getKZ()) || "2".equals(kz.getKZ())) {
                List<AuxiliaryKZ> listkzd = GetDataTableByZH(kz.getZH());
                for (AuxiliaryKZ kzd : listkzd) {
                    if (except_zh == kzd.getZH()) {
                        continue;
                    }
                    if (item.getYZMLMXID() == kzd.getYZMLMXID()) {
                        continue;
                    }
                    nSelect_yzmlmxid = findbyyzmlmxid(kzd.getYZMLMXID());
                    if (nSelect_yzmlmxid < 0) {
                        continue;
                    }
                    AuxiliaryExamProject listitem = listItems.get(nSelect_yzmlmxid);
                    old_select = listitem.isChecked();
                    s = kzd.getKZ();
                    // An empty code returns from the method, abandoning the other partners and
                    // groups; non-numeric text makes parseInt throw NumberFormatException.
                    if (s.isEmpty()) {
                        return;
                    }
                    switch (Integer.parseInt(kzd.getKZ())) {
                        // Code 0: selecting item deselects a selected partner and propagates that
                        // as a deselection; deselecting item leaves the partner alone.
                        case 0:
                            if (checked) {
                                if (listitem.isChecked()) {
                                    listitem.setChecked(false);
                                    SetZkz(listitem, false, kzd.getZH());
                                }
                            }
                            break;
                        // Code 1 mirrors item's state; the recursion only happens on a real flip,
                        // which ends the chain once both agree.
                        case 1:
                            if (checked != listitem.isChecked()) {
                                listitem.setChecked(checked);
                                SetZkz(listitem, checked, kzd.getZH());
                            }
                            break;
                        // Code 5 tracks quantity: selecting adds SL via f_additemsl, deselecting
                        // either resets the partner when none of its KZ 5 groups has another
                        // selected KZ 2 member, or subtracts SL via f_subitemsl.
                        case 5:
                            if (checked) {
                                f_additemsl(nSelect_yzmlmxid, kz.getZH(), item.getYZMLMXID(), listkzd);
                                SetZkz(listItems.get(nSelect_yzmlmxid), checked, kzd.getZH());
                            } else {
                                if (f_getitem_zx_selectcount(listitem, "5") <= 0) {
                                    listItems.get(nSelect_yzmlmxid).setChecked(checked);
                                    listitem.setZSSL(0);
                                    listitem.setXSSL(listitem.getSL());
                                } else {
                                    f_subitemsl(listitem, kz.getZH(), item.getYZMLMXID(), listkzd);
                                }
                                // Propagate further only when the partner's selection actually
                                // flipped.
                                if (old_select != listItems.get(nSelect_yzmlmxid).isChecked()) {
                                    SetZkz(listItems.get(nSelect_yzmlmxid), checked, kzd.getZH());
                                }
                            }
                            break;
                        // Code 8 ignores selection; on deselection the partner is cleared and XSSL
                        // reset to SL only when no KZ 2 member of its KZ 8 groups is still
                        // selected.
                        case 8:
                            if (!checked) {
                                if (f_getitem_zx_selectcount(listitem, "8") <= 0) {
                                    listItems.get(nSelect_yzmlmxid).setChecked(checked);
                                    listitem.setXSSL(listitem.getSL());
                                }
                            }
                            break;
                        // Code 9 copies a selection directly, but a deselection only sticks when
                        // no KZ 2 member of its KZ 9 groups remains selected.
                        case 9:
                            if (!checked) {
                                if (f_getitem_zx_selectcount(listItems.get(nSelect_yzmlmxid), "9") <= 0) {
                                    listItems.get(nSelect_yzmlmxid).setChecked(checked);
                                }
                            } else {
                                listItems.get(nSelect_yzmlmxid).setChecked(checked);
                            }
                            break;
                    }
                }
            }
        }
    }

    //加项目数量
    private void f_additemsl(int item, int zh, int yzmlmxid, List<AuxiliaryKZ> listkzd) {  //不扣减项目数量
        boolean isok = false;
        int nSelect_yzmlmxid;
        for (AuxiliaryKZ kzd : listkzd) {   //判断有无排它
            if (!"2".equals(kzd.getKZ())) {
                continue;
            }
            if (yzmlmxid == kzd.getYZMLMXID()) {
                continue;
            }
            nSelect_yzmlmxid = findbyyzmlmxid(kzd.getYZMLMXID());
            if (nSelect_yzmlmxid >= 0 && listItems.get(nSelect_yzmlmxid).isChecked()) {  //相询项目正选择
                isok = !f_checkhc(yzmlmxid, kzd.getYZMLMXID()); //相询项目无合超
                break;
            }
        }
        if (!isok) {
            AuxiliaryExamProject items = listItems.get(item);
            items.setZSSL(items.getZSSL() + items.getSL());
            items.setXSSL(items.getZSSL());
        }
        if (!listItems.get(item).isChecked()) {
            listItems.get(item).setChecked(true);
        }
    }

    //判断不同项目是否有合超
    private boolean f_checkhc(int kzz_yzmlmxid, int xsyzmlmxid) { //相询项目无合超返回
        List<AuxiliaryKZ> listkzz = getAllGrupKZ(kzz_yzmlmxid);
        List<AuxiliaryKZ> listxsz = getAllGrupKZ(xsyzmlmxid);

        for (int idx1 = 0; idx1 < listkzz.size(); idx1++) { //控制项目
            if ("0".equals(listkzz.get(idx1).getKZ())) {  //找禁用项目
                for (int idx2 = 0; idx2 < listxsz.size(); idx2++) {
                    if ("0".equals(listxsz.get(idx2).getKZ())) {  //找禁用项目
                        if (listkzz.get(idx1).getZH() == listxsz.get(idx2).getZH()) {
                            return true;  //有合超
                        }
                    }
                }

            }
        }
        return false;
    }

    /**********************************
     * 取相应配合项目的选择个数 2书征
     */
    private int f_getitem_zx_selectcount(AuxiliaryExamProject item, String kz) { //查相询项目选择个数
        int itemidx;

        List<AuxiliaryKZ> listkzd = getAllGrupKZ(item.getYZMLMXID());
        List<AuxiliaryKZ> listpqz = new ArrayList<>();  //排他组规则
        int retcount = 0;

        for (AuxiliaryKZ kzd : listkzd) {
            if (kz.equals(kzd.getKZ())) {
                listpqz.addAll(GetDataTableByZH(kzd.getZH()));
            }
        }
        for (AuxiliaryKZ pqkzd : listpqz) {
            if (item.getYZMLMXID() == pqkzd.getYZMLMXID()) {
                continue;
            }
            if (!"2".equals(pqkzd.getKZ())) {
                continue;
            }
            itemidx = findbyyzmlmxid(pqkzd.getYZMLMXID());
            if (itemidx >= 0 && listItems.get(itemidx).isChecked()) {
                retcount++;
            }

        }
        return retcount;
    }

    /**
     * Mirror of f_additemsl: subtracts one SL from ZSSL under the same member test and copies ZSSL
     * into XSSL.
     */
    private void f_subitemsl(AuxiliaryExamProject item, int zh, int yzmlmxid, List<AuxiliaryKZ>listkzd) {
        boolean isok = false;
        int nSelect_yzmlmxid;

        for (AuxiliaryKZ kzd : listkzd) {   //判断有无排它
            if (!"2".equals(kzd.getKZ())) {
                continue;
            }
            if (yzmlmxid == kzd.getYZMLMXID()) {
                continue;
            }
            nSelect_yzmlmxid = findbyyzmlmxid(kzd.getYZMLMXID());
            if (nSelect_yzmlmxid >= 0 && listItems.get(nSelect_yzmlmxid).isChecked()) {  //相询项目正选择
                isok = !f_checkhc(yzmlmxid, kzd.getYZMLMXID()); //相询项目无合超
                break;
            }
        }
        if (!isok) {
            item.setZSSL(item.getZSSL() - item.getSL());
            item.setXSSL(item.getZSSL());
            // At zero or below the item is unchecked and restored to ZSSL 0, XSSL SL: SL 1 with
            // ZSSL 1 drops to 0, unchecks, and XSSL becomes 1.
            if (item.getZSSL() <= 0) {
                nSelect_yzmlmxid = findbyyzmlmxid(item.getYZMLMXID());
                listItems.get(nSelect_yzmlmxid).setChecked(false);
                item.setZSSL(0);
                item.setXSSL(item.getSL());
            }
        }
    }

    /**
     * All rule rows of one item across every group, in listRule order; empty for an item without
     * rules.
     */
    private List<AuxiliaryKZ> getAllGrupKZ(int yzmlmxid) {
        List<AuxiliaryKZ> listData = new ArrayList<>();
        for (AuxiliaryKZ kz : listRule) {
            if (yzmlmxid == kz.getYZMLMXID()) {
                listData.add(kz);
            }
        }
        return listData;
    }
}
