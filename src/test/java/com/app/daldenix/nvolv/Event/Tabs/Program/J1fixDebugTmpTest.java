package com.app.daldenix.nvolv.Event.Tabs.Program;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J1fixDebugTmpTest extends ProgramTestBase {
    @Override
    boolean keepsSampleDates() {
        return true;
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + " lp=" + (v.getLayoutParams() == null ? "-" : v.getLayoutParams().height) + " pad=" + v.getPaddingTop() + "/" + v.getPaddingBottom() + " req=" + v.isLayoutRequested() + " " + v.getWidth() + "x" + v.getHeight()
            + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup && ind.length() < 14) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }

    @Test
    public void debug() throws Exception {
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, new Intent().putExtra("activity", "")).setup().get();
        for (int i = 0; i < 15; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        View root = schedule.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        dump(schedule.findViewById(R.id.viewpager), "");
    }
}
