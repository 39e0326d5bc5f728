/*
 * Gives an activity NFC reading: each onResume creates the NFCManager if needed and enables
 * foreground dispatch, and onPause disables it. An NFC intent delivered to onNewIntent is read by
 * the manager, which calls onReadNFCSuccess with the card or onReadNFCFail with a message.
 */
package cn.drarodex.core.base;

import android.content.Intent;

import cn.drarodex.core.model.CardInfo;
import cn.drarodex.core.utils.NFCManager;

public abstract class BaseNFCActivity extends BaseActivity {

    private NFCManager nfcManager;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // nfcManager is created in the first onResume, which comes before foreground dispatch can
        // deliver an intent here.
        nfcManager.readData(intent, new NFCManager.ReadCardCallBack() {
            @Override
            public void getNFCDataSuccess(CardInfo cardInfo) {
                onReadNFCSuccess(cardInfo);
            }

            @Override
            public void getNFCDataFail(String msg) {
                onReadNFCFail(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null == nfcManager)
            nfcManager = new NFCManager();
        nfcManager.initAdapter(this);
        nfcManager.enableForegroundDispatch(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nfcManager.disableForegroundDispatch(this);
    }

    protected abstract void onReadNFCFail(String msg);

    protected abstract void onReadNFCSuccess(CardInfo cardInfo);
}
