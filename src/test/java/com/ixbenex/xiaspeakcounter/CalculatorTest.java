/*
 * Robolectric tests that press the real buttons of the scientific, standard and date screens and
 * read back the display text. press clicks keys in order and returns the display after the last
 * one, so the same call checks both typed text and results. Within one test the presses run in
 * sequence, and each step either builds on the display or clears it first. The date test picks
 * dates through the dialog that the screen itself opens.
 */
package com.ixbenex.xiaspeakcounter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Date;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Normal;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Plus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The scientific, standard and date calculators, driven through their own keys and pickers. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * The display id is passed in because the scientific screen shows its input in edit_text and
     * the standard one in tv_result. With no keys it only reads the display.
     */
    private static String press(Activity screen, int display, int... keys) {
        for (int key : keys) {
            screen.findViewById(key).performClick();
        }
        return ((TextView) screen.findViewById(display)).getText().toString();
    }

    @Test
    public void scientificEvaluatesTypedExpression() {
        CounterActivity_Plus plus = Robolectric.buildActivity(CounterActivity_Plus.class).setup().get();
        // Keys append their labels, so the multiply key shows as ×.
        assertEquals("2+3×4", press(plus, R.id.edit_text, R.id.number2, R.id.add, R.id.number3, R.id.multi, R.id.number4));
        // Precedence: 3×4 is worked out first, and 2 + 12 = 14.
        assertEquals("14", press(plus, R.id.edit_text, R.id.equal));
    }

    @Test
    public void scientificRules() {
        CounterActivity_Plus plus = Robolectric.buildActivity(CounterActivity_Plus.class).setup().get();
        int e = R.id.edit_text;
        press(plus, e, R.id.allclear);
        // Brackets override precedence: (2+3)×4 = 20.
        assertEquals("20", press(plus, e, R.id.lbracket, R.id.number2, R.id.add, R.id.number3, R.id.rbracket, R.id.multi, R.id.number4, R.id.equal));
        // A second minus right after another is not added, so the keys give 8-3-2 and not 8--2.
        assertEquals("8-3-2", press(plus, e, R.id.allclear, R.id.number8, R.id.subtract, R.id.number3, R.id.subtract, R.id.subtract, R.id.number2));
        // Subtraction runs left to right: (8-3)-2 = 3, not 8-(3-2) = 7.
        assertEquals("3", press(plus, e, R.id.equal));
        // log followed by 100 gives 2.
        assertEquals("2", press(plus, e, R.id.allclear, R.id.log, R.id.number1, R.id.number0, R.id.number0, R.id.equal));
        // 3, xncifang, 2 evaluates to 9.
        assertEquals("9", press(plus, e, R.id.allclear, R.id.number3, R.id.xncifang, R.id.number2, R.id.equal));
        // 50 followed by precent gives 0.5.
        assertEquals("0.5", press(plus, e, R.id.allclear, R.id.number5, R.id.number0, R.id.precent, R.id.equal));
        // plusorminus flips the sign of the shown result from 0.5 to -0.5 without pressing =.
        assertEquals("-0.5", press(plus, e, R.id.plusorminus));
        // Only the first four characters are compared, since the value of π runs to many decimals.
        assertEquals("3.14", press(plus, e, R.id.allclear, R.id.PI, R.id.equal).substring(0, 4));
        // Backspace removes the last digit typed, so 123 becomes 12.
        assertEquals("12", press(plus, e, R.id.allclear, R.id.number1, R.id.number2, R.id.number3, R.id.backspace));
        assertEquals("", press(plus, e, R.id.allclear));
        // A closing bracket pressed first, then 2, gives error.
        assertEquals("error", press(plus, e, R.id.rbracket, R.id.number2, R.id.equal));
        // An unmatched closing bracket after a number also gives error.
        assertEquals("error", press(plus, e, R.id.allclear, R.id.number5, R.id.rbracket, R.id.equal));
        // A number before √ multiplies it: √4 + 2√9 + 2√16 = 2 + 6 + 8 = 16.
        assertEquals("16", press(plus, e, R.id.allclear, R.id.squareroot, R.id.number4, R.id.add, R.id.number2, R.id.squareroot, R.id.number9, R.id.add, R.id.number2, R.id.squareroot, R.id.number1, R.id.number6, R.id.equal));
        // The operand after xncifang is √4 = 2, and the whole expression gives 4.
        assertEquals("4", press(plus, e, R.id.allclear, R.id.number2, R.id.xncifang, R.id.squareroot, R.id.number4, R.id.equal));
        // A minus after × or after an opening bracket is a sign: 2×(-3) + 4×(-1) = -6 - 4 = -10.
        assertEquals("-10", press(plus, e, R.id.allclear, R.id.number2, R.id.multi, R.id.lbracket, R.id.subtract, R.id.number3, R.id.rbracket, R.id.add, R.id.number4, R.id.multi, R.id.subtract, R.id.number1, R.id.equal));
        // Small results print as plain decimals, not as 2.5E-4.
        assertEquals("0.00025", press(plus, e, R.id.allclear, R.id.number1, R.id.division, R.id.number4, R.id.number0, R.id.number0, R.id.number0, R.id.equal));
    }

    @Test
    public void standardEvaluatesTimesAndDivideFirst() {
        CounterActivity_Normal normal = Robolectric.buildActivity(CounterActivity_Normal.class).setup().get();
        int r = R.id.tv_result;
        assertEquals("7-2×3", press(normal, r, R.id.number7, R.id.subtract, R.id.number2, R.id.multi, R.id.number3));
        // 7 - 2×3 = 7 - 6 = 1.
        assertEquals("1", press(normal, r, R.id.equal));
        // × and ÷ run left to right: (1÷4)×2 = 0.5, whereas 1÷(4×2) would be 0.125.
        assertEquals("0.5", press(normal, r, R.id.allclear, R.id.number1, R.id.division, R.id.number4, R.id.multi, R.id.number2, R.id.equal));
        // The two backspaces take off the dot and then the first 9, so only the last 9 is
        // evaluated.
        assertEquals("9", press(normal, r, R.id.allclear, R.id.number9, R.id.dot, R.id.backspace, R.id.backspace, R.id.number9, R.id.equal));
        // A trailing operator leaves an empty operand, which gives error.
        assertEquals("error", press(normal, r, R.id.allclear, R.id.number2, R.id.add, R.id.equal));
        // Division by zero shows the infinity sign rather than error.
        assertEquals("∞", press(normal, r, R.id.allclear, R.id.number6, R.id.division, R.id.number0, R.id.equal));
    }

    /**
     * Clicks the screen's date button, sets the date on the latest dialog and presses its positive
     * button, which fires the screen's OnDateSetListener as a tap would. The month is zero-based.
     */
    private static void pick(CounterActivity_Date date, int button, int year, int month, int day) {
        date.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void dateShowsDaysBetweenPickedDates() {
        CounterActivity_Date date = Robolectric.buildActivity(CounterActivity_Date.class).setup().get();
        // Both calendars start at the same moment, so the first result is 0.
        assertEquals("相差 0 天", ((TextView) date.findViewById(R.id.tv_result)).getText().toString());
        // Zero-based months 1 and 2 are February and March. In a year with a 28-day February, the
        // 25th to the 7th is 3 + 7 = 10 days.
        pick(date, R.id.id_start, 2026, 1, 25);
        pick(date, R.id.id_end, 2026, 2, 7);
        assertEquals("相差 10 天", ((TextView) date.findViewById(R.id.tv_result)).getText().toString());
        // The label prints the month one-based, so month 1 shows as 02.
        assertEquals("开始日期：2026-02-25", ((TextView) date.findViewById(R.id.id_start)).getText().toString());
        // Moving the start to the 17th, after the end, still gives 10, because the difference is
        // absolute.
        pick(date, R.id.id_start, 2026, 2, 17);
        assertEquals("相差 10 天", ((TextView) date.findViewById(R.id.tv_result)).getText().toString());
    }
}
