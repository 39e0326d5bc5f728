/*
 * Looks up a contact in the local ContactDatabase, by user id when isUserID is true and by record
 * id otherwise. It converts the DAO result into the hub's HubContactInfo type by serializing it to
 * JSON and parsing that JSON back. init does nothing.
 */
package cn.drarodex.modulecontact.service.moduleservice;

import android.content.Context;
import android.text.TextUtils;

import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.module_hub.domain.HubContactInfo;
import cn.drarodex.module_hub.service.IGetContactService;
import cn.drarodex.modulecontact.db.ContactDatabase;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/contact/service")
public class GetContactService implements IGetContactService {
    @Override
    public HubContactInfo getContactInfo(String byRykid, boolean isUserID) {
        String json;
        if (isUserID){
            // byRykid must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException before any query runs.
            json = JsonUtils.toJson(ContactDatabase.getInstance().contactDao().queryContactInfoByUserId(Integer.parseInt(byRykid)));
        }else {
            json = JsonUtils.toJson(ContactDatabase.getInstance().contactDao().queryContactInfoById(Integer.parseInt(byRykid)));
        }
        // TextUtils.isEmpty treats null and "" alike, so either result returns null instead of
        // being parsed.
        if (TextUtils.isEmpty(json))return null;
        return JsonUtils.getJsonObject(json,HubContactInfo.class);
    }

    @Override
    public void init(Context context) {

    }
}
