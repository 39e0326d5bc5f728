/*
 * Configures the update plugin's global settings and starts an update check. initUpdate registers
 * the check worker, the check and install notifiers, and the URL. It also registers a parser that
 * takes the response body as a JSON object, reads its "Data" field and maps that with Gson to an
 * Update. check then creates an UpdateBuilder and starts a check.
 */
package cn.drarodex.core.publics.update;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

public class UpdateUtil {
    public static void initUpdate(String url){
        UpdateConfig.getConfig().setCheckWorker(MyCheckWorker.class).setCheckNotifier(new MyCheckNotifier()).setInstallNotifier(new MyInstallNotifier()).setUrl(url)
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String s) throws Exception {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // Parsing expects an envelope whose "Data" field holds the update
                            // payload. getString throws JSONException if the field is missing.
                            String strData = obj.getString("Data");
                            return new Gson().fromJson(strData,new TypeToken<Update>() {}.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The exception is logged and then rethrown, so the plugin gets a
                            // failed parse instead of a null Update.
                            throw e;
                        }
                    }
                });
    }

    public static void check() {
        UpdateBuilder.create().check();
    }
}
