/*
 * Handles electronic-certificate codes by building a web login URL from the current user's number
 * and token plus the scanned text. It opens that URL through the router only when a specific menu
 * entry is present with the expected name; otherwise the code goes to UnKonwCodeActivity.
 */
package cn.drarodex.masses.utils.codeUtils.patientCode;

import android.content.Context;
import android.net.Uri;

import cn.drarodex.basebusiness.activity.UnKonwCodeActivity;
import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;
import cn.drarodex.basebusiness.utils.RouterUtils;

/**
 * 处理电子证明
 */

public class HandleElecCertificate implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
        String report_url = "https://wsyy.clinic.example:8088/login/otherLogin/?token={token}&no={no}&brbh={encryptBRBH}&lx=2";
        // The scanned text is URI-encoded before substitution so reserved characters in it cannot
        // split the query string.
        report_url = report_url.replace("{no}", "" + UserData.getBaseUser().getNo()).replace("{token}", UserData.getBaseUser().getToken()).replace("{encryptBRBH}", Uri.encode(result));

        Menu reportMenu = BaseDatabase.getInstance().menuDao().getMenuByCode("103GZ048");
        if (StringUtils.isNotNull(reportMenu) && StringUtils.equals("移动医生站", reportMenu.getMenuName())){
            RouterUtils.start("/message/newsActivity","WEB_URL",report_url);
        }else {
            UnKonwCodeActivity.start(context,result);
        }

    }
}
