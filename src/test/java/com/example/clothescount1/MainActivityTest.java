/*
 * Drives MainActivity through its buttons under Robolectric and checks the toasts and the rows
 * each list's adapter produces, following started intents into the history screens. Records are
 * seeded with fixed timestamps by saving Clothes directly before a screen starts, so onCreate
 * lists them. DataSupport reopens its database whenever the Application context changes between
 * tests.
 */
package com.example.clothescount1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup runs create, start and resume, so onCreate has already listed the stored records.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the intent the previous click recorded and starts that screen from it; each call
     * consumes one started intent, so it must follow the click.
     */
    private static <T extends AppCompatActivity> T follow(AppCompatActivity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static DateSectionActivity openHistory(MainActivity main) {
        main.findViewById(R.id.history_button).performClick();
        return follow(main, DateSectionActivity.class);
    }

    private static void add(MainActivity main, String styleNumber, String num, String price) {
        ((EditText) main.findViewById(R.id.style_number_edit)).setText(styleNumber);
        ((EditText) main.findViewById(R.id.num_edit)).setText(num);
        ((EditText) main.findViewById(R.id.price_edit)).setText(price);
        main.findViewById(R.id.add_button).performClick();
    }

    private static String rows(AppCompatActivity screen, int listId) {//各行的文字，段间以|隔开，行末加;
        ListView list = screen.findViewById(listId);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row; every child of a row is
            // cast to TextView.
            View row = list.getAdapter().getView(i, null, list);
            for (int j = 0; row instanceof ViewGroup && j < ((ViewGroup) row).getChildCount(); j++) {
                text.append(((TextView) ((ViewGroup) row).getChildAt(j)).getText()).append('|');
            }
            // A row that is itself a TextView, as in the date range list, adds its text before the
            // semicolon.
            text.append(row instanceof TextView ? ((TextView) row).getText() : "").append(';');
        }
        return text.toString();
    }

    /**
     * Totals: 10×1.5 + 3×2 = 21 on the first day, 0.25 on the second, 4×2.25 = 9 on the third,
     * 30.25 in all.
     */
    private static MainActivity settled() {//三天的四条记录，已结算
        new Clothes("A1", "10", "1.5", "2026-12-01  08:00").save();
        new Clothes("B2", "3", "2", "2026-12-01  09:30").save();
        new Clothes("C3", "1", "0.25", "2026-12-02  11:00").save();
        new Clothes("A0", "4", "2.25", "2026-12-03  10:00").save();
        MainActivity main = start();
        main.findViewById(R.id.settle_button).performClick();
        return main;
    }

    @Test
    public void addShowsRecordsUnderTheirDayWithTotals() {
        MainActivity main = start();
        add(main, "A1", "10", "1.5");
        add(main, "B2", "3", "2.5");
        // An empty quantity is rejected with a toast and saves nothing, so only two records follow
        // the tag.
        add(main, "C3", "", "1");
        assertEquals("请填写款号、数量和单价", ShadowToast.getTextOfLatestToast());
        // Times come from the clock, so each hh:mm is masked; 10×1.5 + 3×2.5 = 22.5 is the day's
        // total.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "|￥ 22.5元|;A1|10|1.5|￥15|  hh:mm|;B2|3|2.5|￥7.5|  hh:mm|;",
                rows(main, R.id.clothes_list_view).replaceAll("\\d\\d:\\d\\d", "hh:mm"));
    }

    @Test
    public void sortByStyleNumberIsRememberedOnNextStart() {
        new Clothes("B2", "3", "2", "2026-12-01  09:30").save();
        new Clothes("A0", "4", "2.25", "2026-12-03  10:00").save();
        // The click on the first screen stores the Sort row, which the second start reads back to
        // open sorted by style number.
        start().findViewById(R.id.sort_button).performClick();
        MainActivity again = start();
        // A0 sorts before B2, and rows show full timestamps in this mode.
        assertEquals("A0|4|2.25|￥9|2026-12-03  10:00|;B2|3|2|￥6|2026-12-01  09:30|;", rows(again, R.id.clothes_list_view));
        again.findViewById(R.id.sort_button).performClick();
        // Toggling back groups by day, with each record showing only its time.
        assertEquals("2026-12-01|￥ 6元|;B2|3|2|￥6|  09:30|;2026-12-03|￥ 9元|;A0|4|2.25|￥9|  10:00|;", rows(again, R.id.clothes_list_view));
    }

    @Test
    public void settleMovesRecordsIntoHistory() {
        MainActivity main = settled();
        assertEquals("结算完毕", ShadowToast.getTextOfLatestToast());
        // Settling empties the current list.
        assertEquals("", rows(main, R.id.clothes_list_view));

        DateSectionActivity dates = openHistory(main);
        assertEquals("2026-12-01   至   2026-12-03;", rows(dates, R.id.date_sel));
        ((ListView) dates.findViewById(R.id.date_sel)).performItemClick(null, 0, 0);
        HistoryRecordActivity history = follow(dates, HistoryRecordActivity.class);
        assertEquals("￥ 30.25元", ((TextView) history.findViewById(R.id.wages_text2)).getText().toString());
        // The begin and end marker rows saved by settling are not listed.
        assertEquals("2026-12-01|￥ 21元|;A1|10|1.5|￥ 15|  08:00|;B2|3|2|￥ 6|  09:30|;2026-12-02|￥ 0.25元|;C3|1|0.25|￥ 0.25|  11:00|;2026-12-03|￥ 9元|;A0|4|2.25|￥ 9|  10:00|;",
                rows(history, R.id.history_list_view));
    }

    @Test
    public void settleWithNothingLeavesHistoryEmpty() {
        MainActivity main = start();
        // With no records, settle stops at the toast, so no range is saved.
        main.findViewById(R.id.settle_button).performClick();
        assertEquals("当前没有记录", ShadowToast.getTextOfLatestToast());

        DateSectionActivity dates = openHistory(main);
        assertEquals(View.VISIBLE, dates.findViewById(R.id.record_null).getVisibility());
        // With no range, the delete title stays hidden.
        assertEquals(View.INVISIBLE, dates.findViewById(R.id.title_delete).getVisibility());
    }

    @Test
    public void deleteAllIsRefusedWhileDeletionIsOff() {
        MainActivity main = settled();
        openHistory(main).findViewById(R.id.title_delete).performClick();
        // The first range alone is refused as less than a year old.
        assertEquals("记录未满一年，无法删除", ShadowToast.getTextOfLatestToast());

        new Clothes("A1", "1", "1", "2027-01-05  08:00").save();
        main.findViewById(R.id.settle_button).performClick();
        DateSectionActivity dates = openHistory(main);
        dates.findViewById(R.id.title_delete).performClick();
        // Once a 2027 range is also settled, the refusal instead asks to turn on deletion in
        // settings, as the checkbox was never ticked.
        assertEquals("请先在设置里开启删除功能！", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-12-01   至   2026-12-03;2027-01-05   至   2027-01-05;", rows(dates, R.id.date_sel));
    }

    @Test
    public void deleteAllEmptiesHistoryWhenDeletionIsOn() {
        MainActivity main = settled();
        // Ticking the box sets MainActivity.deleteAll through its listener before history opens.
        main.findViewById(R.id.delete_check).performClick();
        DateSectionActivity dates = openHistory(main);
        dates.findViewById(R.id.title_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog click posted to the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除完毕", ShadowToast.getTextOfLatestToast());
        assertTrue(dates.isFinishing());
        // A fresh history screen shows the empty notice after deletion.
        assertEquals(View.VISIBLE, openHistory(main).findViewById(R.id.record_null).getVisibility());
    }
}
