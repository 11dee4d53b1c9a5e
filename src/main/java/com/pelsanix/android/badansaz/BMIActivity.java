/*
 * Computes body measures from the height, weight and age the user types, and shows them in a
 * bottom sheet. The spinner listener stores an activity multiplier in ACTIVITY_LEVEL. The
 * calculate button reads the three fields and works out BMR, BMR times that multiplier, BMI with
 * its category, and a whole-kilogram ideal weight, then expands or collapses the sheet.
 * DevideInDays spreads the gap to the ideal weight over a typed number of days. It uses the fields
 * left by the last calculate click (bm, DefCal, zdefc, IBW, weight), so its output only means
 * something after a calculation. Two help labels open dialogs that show only the content of their
 * layouts.
 */
package com.pelsanix.android.badansaz;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class BMIActivity extends AppCompatActivity {
    /**
     * bm holds the BMR times the chosen activity multiplier. It keeps its last value, or zero,
     * when ACTIVITY_LEVEL matches none of the five constants.
     */
    double bmi, bm;
    /**
     * IBW is the ideal weight in whole kilograms. DefCal and zdefc are the gap to it in each
     * direction times 7700 kcal per kilogram, so one is positive and the other negative unless the
     * gap is zero.
     */
    int days,IBW,DefCal,zdefc, height, weight, age;
    EditText Wieght, edHeight, editText_days, editText_age;
    String heightText, weightText, ageText, dayText;
    Spinner spinner;
    TextView warning;
    TextView txt_bmi, txt_bmr, txt_bmr_based, txt_category, txt_ideal, txt_overweight, txt_devided, tv_bmi, tv_bmr, tv_detail;
    ArrayAdapter<CharSequence> adapter;
    ConstraintLayout layoutBottomSheet;
    ConstraintLayout layout;
    BottomSheetBehavior sheetBehavior;
    Button button;
    /**
     * Multipliers applied to the BMR. ACTIVITY_LEVEL starts at 0.0, which matches none of them,
     * until the spinner stores one.
     */
    double NO_EX = 1.2;
    double LIGHT_EX = 1.375;
    double MODERATE_EX = 1.55;
    double HEAVY_EX = 1.725;
    double VERY_HE_EX = 1.9;
    double ACTIVITY_LEVEL = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);

        warning = (TextView) findViewById(R.id.tv_warning);
        warning.setVisibility(View.INVISIBLE);

        layout = (ConstraintLayout) findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background only collapses the sheet; it never opens it.
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        button = (Button) findViewById(R.id.btn_calculate);

        layoutBottomSheet = (ConstraintLayout) findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

        txt_bmr = (TextView) findViewById(R.id.txt_bmr);
        txt_bmi = (TextView) findViewById(R.id.txt_bmi_level);
        txt_category = (TextView) findViewById(R.id.txt_category);
        txt_ideal = (TextView) findViewById(R.id.txt_ideal_bw);
        txt_overweight = (TextView) findViewById(R.id.txt_overweight);
        txt_devided = (TextView) findViewById(R.id.txt_divided_calorie);
        txt_bmr_based = (TextView) findViewById(R.id.txt_bmr_based_ac);

        tv_bmi = (TextView) findViewById(R.id.tv_bmi_ques);
        tv_bmr = (TextView) findViewById(R.id.tv_bmr_ques);
        edHeight = (EditText) findViewById(R.id.ed_height);
        Wieght = (EditText) findViewById(R.id.ed_weight);
        editText_days = (EditText) findViewById(R.id.editText_days);
        editText_age = (EditText) findViewById(R.id.ed_age);
        tv_detail = (TextView) findViewById(R.id.detail);
        // SRC_ATOP tints the days field's background drawable white and keeps its shape.
        editText_days.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // spinner
        spinner = (Spinner) findViewById(R.id.spinner);
        adapter = ArrayAdapter.createFromResource(this,
                R.array.activity_level, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The string value that the user has selected.
                String selection = (String) parent.getItemAtPosition(position);

                // Based on the user's choice set the acitivity level.
                if (!TextUtils.isEmpty(selection)) {
                    // The displayed label is compared with string resources, so the array entries
                    // must equal these strings exactly. An unmatched label leaves ACTIVITY_LEVEL
                    // unchanged.
                    if (selection.equals(getString(R.string.no_exercise))) {
                        ACTIVITY_LEVEL = NO_EX;
                    } else if (selection.equals(getString(R.string.light_exercise))) {
                        ACTIVITY_LEVEL = LIGHT_EX;
                    } else if (selection.equals(getString(R.string.moderate_exercise))) {
                        ACTIVITY_LEVEL = MODERATE_EX;
                    } else if (selection.equals(getString(R.string.heavy_exercise))) {
                        ACTIVITY_LEVEL = HEAVY_EX;
                    } else if (selection.equals(getString(R.string.very_heavy_exercise))) {
                        ACTIVITY_LEVEL = VERY_HE_EX;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tv_bmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showBmiDialog();
            }
        });
        tv_bmr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBmrDialog();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                heightText = edHeight.getText().toString().trim();
                weightText = Wieght.getText().toString().trim();
                ageText = editText_age.getText().toString().trim();
                // Trimmed text is checked, so spaces alone count as empty. The days field is not
                // read here; only DevideInDays reads it.
                if (TextUtils.isEmpty(heightText) || TextUtils.isEmpty(weightText) || TextUtils.isEmpty(ageText)) {
                    Toast.makeText(BMIActivity.this, "empty", Toast.LENGTH_SHORT).show();

                } else {
                    // parseInt throws NumberFormatException on anything but a whole number, and
                    // nothing here catches it.
                    height = Integer.parseInt(heightText);
                    weight = Integer.parseInt(weightText);
                    age = Integer.parseInt(ageText);
                    double bmr;

                    // Weight is in kg, height in cm and age in years. For example, 70 kg, 170 cm
                    // and 30 years give 66 + 959 + 850 - 204 = 1671.
                    bmr = (66 + (13.7 * weight) + (height * 5) - (age * 6.8));

                    bmr = Math.round(bmr);

                    // The exact double comparison holds because ACTIVITY_LEVEL is only ever
                    // assigned one of these same constants. With 1671 and 1.55, bm is 2590.05.
                    // While ACTIVITY_LEVEL is still 0.0, no branch runs and bm keeps its previous
                    // value.
                    if (ACTIVITY_LEVEL == NO_EX) {
                        bm = NO_EX * bmr;
                    } else if (ACTIVITY_LEVEL == LIGHT_EX) {
                        bm = LIGHT_EX * bmr;
                    } else if (ACTIVITY_LEVEL == MODERATE_EX) {
                        bm = MODERATE_EX * bmr;
                    } else if (ACTIVITY_LEVEL == HEAVY_EX) {
                        bm = HEAVY_EX * bmr;
                    } else if (ACTIVITY_LEVEL == VERY_HE_EX) {
                        bm = VERY_HE_EX * bmr;
                    }
                    double bmRounded = Math.round(bm * 100) / 100.0;

                    txt_bmr.setText(String.valueOf(bmr));
                    txt_bmr_based.setText(String.valueOf(bmRounded));


                    // Height in cm becomes metres squared: 170 gives 28900 / 100.0 / 100.0 = 2.89,
                    // and 70 / 2.89 rounds to 24.22.
                    bmi = weight / ((height * height / 100.0) / 100.0);
                    bmi = Math.round(bmi * 100) / 100.0;

                    txt_bmi.setText(Double.toString(bmi));

                    // Adds 2.3 kg for each inch above 152.4 cm to 50 kg. For shorter heights the
                    // added part is negative.
                    double ibw = ((height - 152.4) * .3937 * 2.3) + 50;
                    // Math.round returns a long, so dividing by 100 is integer division and drops
                    // the decimals. For 170 cm, 65.937 becomes 6594 and then 65.
                    IBW = (int) (Math.round(ibw * 100) / 100);

                    // Double.toString on the int shows a trailing ".0", as in 65.0.
                    txt_ideal.setText(Double.toString(IBW));

                    double z = weight - IBW;
                    double y = IBW - weight;

                    // With 70 kg and IBW 65, DefCal is 38500 and zdefc is -38500.
                    DefCal = (int) (7700 * z);
                    zdefc = (int) (7700 * y);


                    // When weight equals IBW, neither branch runs and the label keeps its earlier
                    // text.
                    if (IBW < weight) {

                        txt_overweight.setText("شما " + Double.toString(z) + "kg" + " اضافه وزن دارید");

                    } else if (IBW > weight) {

                        txt_overweight.setText("شما باید " + (Double.toString(y)) + "kg" + " جذب کنید");
                    }

                    // These are independent ifs, not else-if. Where two ranges share a boundary,
                    // such as 15.0, the later check overwrites the earlier text.
                    if (bmi <= 15.0) {
                        txt_category.setText("کمبود وزن بسیار شدید");
                    }
                    if (bmi >= 15.0 && bmi <= 16.0) {
                        txt_category.setText("کمبود وزن شدید");
                    }

                    if (bmi > 16.0 && bmi < 18.5) {
                        txt_category.setText("کمبود وزن");
                    }

                    if (bmi >= 18.5 && bmi < 25.0) {
                        txt_category.setText("عادی");
                    }
                    if (bmi >= 25.0 && bmi < 30.0) {
                        txt_category.setText("اضافه وزن ");
                    }
                    if (bmi >= 30.0 && bmi < 35.0) {
                        txt_category.setText("چاقی کلاس 1 - چاقی متوسط ");
                    }
                    if (bmi >= 35.0 && bmi < 40.0) {
                        txt_category.setText("چاقی کلاس 2 - چاقی شدید");
                    }
                    if (bmi >= 40.0) {
                        txt_category.setText("چاقی کلاس 3 - چاقی ببش از حد");
                    }

                    // Each valid click toggles the sheet, so clicking again while the sheet is
                    // open closes it.
                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }
        });
    }


    /**
     * Shows a daily calorie target for reaching the ideal weight over the typed days. Empty input
     * or zero days is rejected with a message before any division.
     */
    public void DevideInDays(View view) {
        dayText = editText_days.getText().toString().trim();

        if (TextUtils.isEmpty(dayText) || Integer.parseInt(dayText) == 0) {

            Toast.makeText(getApplicationContext(), "لطفا عدد درست را وارد کنید", Toast.LENGTH_SHORT).show();
        } else {

            days = Integer.parseInt(dayText);

            // int divided by int truncates before the result is widened to double: 38500 / 10
            // gives 3850, and 38500 / 3 gives 12833.
            double defdivded = DefCal / days;
            double zdefcdivded = zdefc / days;
            // cal lowers bm by the daily deficit and cal_over raises it by the daily surplus. With
            // bm 2590.05 and 3850, cal is -1259.95, which shows the warning.
            double cal = Math.round((bm - defdivded) * 100) / 100.0;
            double cal_over = Math.round((bm + zdefcdivded) * 100) / 100.0;

            // Same weight-versus-IBW split as the calculate click, using the values it left. When
            // they are equal, neither text nor warning changes.
            if (IBW < weight) {

                txt_devided.setText("شما باید " + String.valueOf(cal) + " کالری در روز جذب کنید.");

                // Only the over-weight branch can show the 1500 kcal warning. The under-weight
                // branch hides it.
                if (cal < 1500) {

                    warning.setVisibility(View.VISIBLE);
                    warning.setText("حداقل کالری در روز 1500است. ");
                } else if (cal >= 1500) {
                    warning.setVisibility(View.GONE);

                }

            } else if (IBW > weight) {

                txt_devided.setText("شما باید " + String.valueOf(cal_over) + "  " + "کالری در روز جذب کنید.");
                warning.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Each call creates and shows a new Dialog holding only the layout's content.
     */
    private void showBmiDialog() {
        final Dialog dialog = new Dialog(BMIActivity.this);
        dialog.setContentView(R.layout.bmi_dialog_view);

        dialog.show();
    }

    private void showBmrDialog() {
        final Dialog dialog = new Dialog(BMIActivity.this);
        dialog.setTitle("Basal Metabolic Rate");
        dialog.setContentView(R.layout.dialog_bmr);

        dialog.show();
    }


}
