/*
 * Drives BMIActivity through its fields and buttons under Robolectric and checks the exact result
 * texts, the bottom sheet's state, the daily calorie target, its warning, the input toasts and the
 * explanation dialogs. calculate fills height, weight and age and presses the calculate button;
 * devideInDays enters a day count and presses the button beside it. The asserted figures tie the
 * cases together: for 170, 175 and 171 cm the ideal weights come out as 65, 70 and 66 kg, and the
 * overweight or missing kilograms follow from those.
 */
package com.pelsanix.android.badansaz;

import android.app.Dialog;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The BMI and BMR calculation, the daily calorie target, the explanations.
 */
@RunWith(RobolectricTestRunner.class)
public class BMIActivityTest {

    private BMIActivity activity;
    /**
     * Read from the view with id bottom_sheet, so each test can wait for the sheet to expand or
     * collapse.
     */
    private BottomSheetBehavior<View> sheet;

    @Before
    public void start() throws Exception {
        // setup() runs the lifecycle through resume and visible() attaches the window, so clicks
        // and layout behave as on a shown screen.
        activity = Robolectric.buildActivity(BMIActivity.class).setup().visible().get();
        sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
    }

    @Test
    public void calculatesTheCodesOwnExampleInTheExpandedSheet() throws Exception {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        // 70 / 1.75² = 22.857, shown as 22.86; the weight equals the ideal 70.0, so the overweight
        // text stays empty.
        calculate("175", "70", "30");
        assertEquals("1696.0", text(R.id.txt_bmr));
        // 2332.0 is the BMR of 1696.0 times 1.375, under spinner position 1 set above.
        assertEquals("2332.0", text(R.id.txt_bmr_based_ac));
        assertEquals("22.86", text(R.id.txt_bmi_level));
        assertEquals("عادی", text(R.id.txt_category));
        assertEquals("70.0", text(R.id.txt_ideal_bw));
        assertEquals("", text(R.id.txt_overweight));
        // After a calculation the sheet expands; the checks below show a tap on the layout
        // collapses it and each further press of calculate toggles it.
        Screens.idleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);

        activity.findViewById(R.id.layout).performClick();
        Screens.idleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        activity.findViewById(R.id.btn_calculate).performClick();
        Screens.idleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        activity.findViewById(R.id.btn_calculate).performClick();
        Screens.idleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Test
    public void overTheIdealWeightTheDailyTargetWarnsUnder1500() throws Exception {
        // 90 kg against an ideal of 65 kg gives the 25.0 kg excess shown below.
        calculate("170", "90", "40");
        assertEquals("2252.4", text(R.id.txt_bmr_based_ac));
        assertEquals("چاقی کلاس 1 - چاقی متوسط ", text(R.id.txt_category));
        assertEquals("شما 25.0kg اضافه وزن دارید", text(R.id.txt_overweight));

        // With 100 days the target falls from 2252.4 to 327.4, under 1500, so the warning shows;
        // with 1000 days it is 2060.4 and the warning hides.
        devideInDays("100");
        assertEquals("شما باید 327.4 کالری در روز جذب کنید.", text(R.id.txt_divided_calorie));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_warning).getVisibility());
        devideInDays("1000");
        assertEquals("شما باید 2060.4 کالری در روز جذب کنید.", text(R.id.txt_divided_calorie));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_warning).getVisibility());
    }

    @Test
    public void underTheIdealWeightTheDailyTargetAddsTheGap() throws Exception {
        // 54 / 1.71² = 18.47, which puts the weight under the ideal 66 kg by 12.0 kg.
        calculate("171", "54", "25");
        assertEquals("18.47", text(R.id.txt_bmi_level));
        assertEquals("کمبود وزن", text(R.id.txt_category));
        assertEquals("شما باید 12.0kg جذب کنید", text(R.id.txt_overweight));
        devideInDays("100");
        // The double space is part of the expected text, so the assertion needs it exactly.
        assertEquals("شما باید 2713.2  کالری در روز جذب کنید.", text(R.id.txt_divided_calorie));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_warning).getVisibility());
    }

    @Test
    public void emptyFieldsGiveAToastAndNoResult() throws Exception {
        // Weight left empty: only the toast appears and the BMR field stays empty.
        calculate("175", "", "30");
        assertEquals("empty", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.txt_bmr));
        calculate("175", "70", "30");
        devideInDays("");
        assertEquals("لطفا عدد درست را وارد کنید", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the next assertion prove that "0" days raises a new
        // toast and does not just see the one from the empty field.
        ShadowToast.reset();
        devideInDays("0");
        assertEquals("لطفا عدد درست را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.txt_divided_calorie));
    }

    @Test
    public void eachQuestionOpensItsExplanation() {
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.tv_bmi_ques).performClick();
        assertTrue(dialogText().startsWith("شاخص توده بدنی (BMI)"));
        activity.findViewById(R.id.tv_bmr_ques).performClick();
        assertTrue(dialogText().startsWith("میزان متابولیسم پایه (BMR)"));
    }

    private void calculate(String height, String weight, String age) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.ed_height)).setText(height);
        ((EditText) activity.findViewById(R.id.ed_weight)).setText(weight);
        ((EditText) activity.findViewById(R.id.ed_age)).setText(age);
        // One looper pass after the text changes lets anything they posted run before the click.
        Screens.idleUntil(() -> true);
        activity.findViewById(R.id.btn_calculate).performClick();
    }

    /** Presses the button beside the days field, whose onClick is DevideInDays. */
    private void devideInDays(String days) {
        EditText field = (EditText) activity.findViewById(R.id.editText_days);
        field.setText(days);
        ((ViewGroup) field.getParent()).getChildAt(1).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's first content child is expected to be the TextView holding the explanation.
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
