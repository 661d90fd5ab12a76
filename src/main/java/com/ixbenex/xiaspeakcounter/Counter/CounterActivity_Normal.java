/*
 * A four-function calculator whose display text is its only state. Digit, dot and operator keys
 * append their own label to the display, C and backspace edit that text, and = replaces it with
 * what calculate returns. Because calculate parses the display itself, a shown result can be
 * extended with more keys and evaluated again.
 */
package com.ixbenex.xiaspeakcounter.Counter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixbenex.xiaspeakcounter.Activity.BaseActivity;
import com.ixbenex.xiaspeakcounter.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.text.DecimalFormat;

/**
 * Standard calculator: + - × ÷ with × and ÷ before + and -, left to right.
 */
public class CounterActivity_Normal extends BaseActivity implements View.OnClickListener {

    /**
     * Every button wired to onClick. Any key here without its own case falls to default and
     * appends its label, so a new key needs a case unless its label is meant to be typed.
     */
    private static final int[] KEYS = {R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
            R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9, R.id.dot, R.id.add,
            R.id.subtract, R.id.multi, R.id.division, R.id.allclear, R.id.backspace, R.id.equal};

    private TitleBarView mIdTitleBar;
    private TextView mTvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_normal);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so that each case works on the text as shown.
        String s = mTvResult.getText().toString();
        switch (v.getId()) {
            case R.id.allclear:
                mTvResult.setText("");
                break;
            case R.id.backspace:
                // Guards the empty display, where substring(0, -1) would throw.
                if (s.length() > 0) {
                    mTvResult.setText(s.substring(0, s.length() - 1));
                }
                break;
            case R.id.equal:
                mTvResult.setText(calculate(s));
                break;
            default:
                // Operator buttons must be labelled +, -, × and ÷ exactly, since calculate splits
                // on these characters.
                mTvResult.setText(s + ((Button) v).getText());
                break;
        }
    }

    /**
     * Splits before each + or - into terms and each term before × or ÷ into factors. Any part that
     * is no number, as in "2+" or "", gives "error"; division by zero gives "∞" as in Plus.
     */
    private String calculate(String s) {
        try {
            double sum = 0;
            // The lookahead split keeps each sign with the term after it. For example, "7-2×3"
            // gives "7" and "-2×3"; the second term is -2 times 3, so the sum is 7 + -6 = 1.
            for (String term : s.split("(?=[+-])")) {
                // The same lookahead for × and ÷: "-2×3" gives "-2" and "×3", and the first factor
                // keeps any sign.
                String[] factors = term.split("(?=[×÷])");
                double value = Double.parseDouble(factors[0]);
                for (int i = 1; i < factors.length; i++) {
                    // Drops the operator character. An empty rest, as in "2×", makes parseDouble
                    // throw, and the result is error.
                    double factor = Double.parseDouble(factors[i].substring(1));
                    // Division by zero is not caught: double arithmetic gives Infinity, which
                    // DecimalFormat prints as ∞.
                    value = factors[i].charAt(0) == '×' ? value * factor : value / factor;
                }
                sum += value;
            }
            // Keeps up to ten decimals and drops trailing zeros, so 0.5 stays 0.5 and 9.0 shows as
            // 9.
            return new DecimalFormat("0.##########").format(sum);
        } catch (NumberFormatException e) {
            return "error";
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mTvResult = findViewById(R.id.tv_result);
        for (int id : KEYS) {
            findViewById(id).setOnClickListener(this);
        }
    }
}
