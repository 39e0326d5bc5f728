/*
 * Reads a person ID and a name from the first NDEF text record on an NFC card. An activity calls
 * initAdapter once, then enableForegroundDispatch while it is in front and
 * disableForegroundDispatch when it leaves, so tag intents come back to that same activity. The
 * activity then passes each such intent to readData, which reports through ReadCardCallBack. On a
 * device with no adapter, both dispatch calls do nothing.
 */
package cn.drarodex.core.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;

import cn.drarodex.core.model.CardInfo;

/**
 * NFC 读卡：卡内 NDEF 文本记录为 "人员ID,姓名"
 */
public class NFCManager {

    private NfcAdapter nfcAdapter;

    public interface ReadCardCallBack {
        void getNFCDataSuccess(CardInfo cardInfo);

        void getNFCDataFail(String msg);
    }

    public void initAdapter(Activity activity) {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
    }

    public void enableForegroundDispatch(Activity activity) {
        if (nfcAdapter != null) {
            // SINGLE_TOP delivers the tag intent to the running activity instead of starting
            // another copy of it.
            Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pi = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
            // Null filters and tech lists send every tag to this activity while dispatch is on.
            nfcAdapter.enableForegroundDispatch(activity, pi, null, null);
        }
    }

    public void disableForegroundDispatch(Activity activity) {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    public void readData(Intent intent, ReadCardCallBack callBack) {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0) {
            callBack.getNFCDataFail("未读取到卡片信息");
            return;
        }
        // Only the first record of the first message is read; any other messages or records are
        // ignored.
        byte[] payload = ((NdefMessage) messages[0]).getRecords()[0].getPayload();
        // 文本记录：首字节低 6 位为语言代码长度
        int langLength = payload[0] & 0x3f;
        // Skips the status byte and the language code, decodes the rest as UTF-8 and splits it on
        // commas. For a payload of 0x02, 'e', 'n', then "123,Name", the language length is 2, so
        // decoding starts at index 3 and yields ["123", "Name"].
        String[] text = new String(payload, 1 + langLength, payload.length - 1 - langLength, StandardCharsets.UTF_8).split(",");
        // Fewer than two fields means there was no comma; any fields after the second are dropped.
        if (text.length < 2) {
            callBack.getNFCDataFail("卡片信息有误");
            return;
        }
        callBack.getNFCDataSuccess(new CardInfo(text[0], text[1]));
    }
}
