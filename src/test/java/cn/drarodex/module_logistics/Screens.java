package cn.drarodex.module_logistics;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;

import cn.drarodex.masses.TestApp;
import stub.backend.Backend;
import stub.backend.LogisticsApi;

/** What the logistics tests do on screens: find a list row, swipe a row open, hand a card to the reader. */
final class Screens {
    private Screens() {
    }

    /** A finger tap on the view (TestApp.tap), then the window's animations run to their end (a pager's page turn). */
    static void tap(View view) {
        TestApp.tap(view);
        TestApp.frames(view.getRootView());
    }

    /** The row of the list that shows the text, scrolled into view (waiting for the list to load it). */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        TestApp.idleUntil("a row showing " + text, () -> (found[0] = findRow(list, text)) != null);
        return found[0];
    }

    private static View findRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Every text the view and its children show, one per line. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A meal type ("4" breakfast, "1" lunch, "2" dinner) whose ordering window is open now. */
    static String openMealType(Backend backend) {
        for (JsonElement e : backend.table("logistics_meal_times")) {
            JsonObject time = e.getAsJsonObject();
            if (LogisticsApi.isOpen(time.get("timeFrame").getAsString(), LocalTime.now())) {
                return time.get("typeId").getAsString();
            }
        }
        throw new AssertionError("the seed leaves no meal window open now");
    }

    /** Closes the meal type's window in the stand-in: it now opens an hour from now and ends at this hour. */
    static void closeMealWindow(Backend backend, String type) {
        int hour = LocalTime.now().getHour();
        backend.find("logistics_meal_times", "typeId", type).addProperty("timeFrame", (hour + 1) + "-" + hour);
    }

    /** The names of the stand-in's meals of one kind (staff / patient), area and type. */
    static String[] meals(Backend backend, String kind, String area, String type) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (JsonElement e : backend.table("logistics_meals")) {
            JsonObject m = e.getAsJsonObject();
            if (kind.equals(m.get("kind").getAsString()) && area.equals(m.get("area").getAsString())
                    && type.equals(m.get("type").getAsString())) {
                names.add(m.get("name").getAsString());
            }
        }
        return names.toArray(new String[0]);
    }

    /** A left swipe across the row, as a finger opens its menu, then its animation runs to its end. */
    static void swipeLeft(View row) {
        TestApp.swipeLeft(row, 150);
        TestApp.frames(row.getRootView());
    }

    /** What a card reader hands the screen when a staff card ("rykid,name" text record) is held to it. */
    static Intent card(String record) {
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new Parcelable[]{new NdefMessage(NdefRecord.createTextRecord("zh", record))});
        return intent;
    }
}
