/*
 * Runs a scientific calculator screen: each key press appends a symbol to the text field, and only
 * = or ± evaluates the whole text. Evaluation is two passes over static stacks that every instance
 * of the class shares. potfix turns the infix text into postfix tokens on postfixStack, using
 * opStack for pending operators. getResult then replays those tokens onto the result stack.
 * calulate runs them in that order, reads the top of result, formats it into the field, and leaves
 * all three stacks empty whether the text parses or not.
 */
package com.ixbenex.xiaspeakcounter.Counter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

import com.ixbenex.xiaspeakcounter.Activity.BaseActivity;
import com.ixbenex.xiaspeakcounter.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.text.DecimalFormat;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens for clicks on every keypad button itself; onClick dispatches on the view id.
 */
public class CounterActivity_Plus extends BaseActivity implements View.OnClickListener{

    /**
     * Postfix tokens in input order, with the last token on top; potfix fills it and getResult
     * empties it. Being static, it is shared by every instance, so any leftover would mix into the
     * next calculation.
     */
    private static Stack<String> postfixStack = new Stack<String>();
    /**
     * Operators and "(" that wait until a later operator of lower or equal priority, or a ")",
     * moves them to postfixStack.
     */
    private static Stack<String> opStack = new Stack<String>();
    /**
     * Operand values during evaluation; after getResult its top is the answer.
     */
    private static Stack<Double> result = new Stack<Double>();
    /**
     * Only the clear key, and backspace emptying the field, set this true; = and ± leave it false,
     * so keys pressed after a result append to that result.
     */
    boolean clean;//true--edittext是空的
    String process;

    private TitleBarView mIdTitleBar;
    private EditText mEditText;
    private Button mLbracket;
    private Button mRbracket;
    private Button mSquare;
    private Button mAllclear;
    private Button mBackspace;
    private Button mPlusorminus;
    private Button mDivision;
    private Button mLog;
    private Button mLn;
    private Button mCube;
    private Button mNumber7;
    private Button mNumber8;
    private Button mNumber9;
    private Button mMulti;
    private Button mSin;
    private Button mCos;
    private Button mTan;
    private Button mNumber4;
    private Button mNumber5;
    private Button mNumber6;
    private Button mSubtract;
    private Button mSquareroot;
    private Button mXncifang;
    private Button mTenncifang;
    private Button mNumber1;
    private Button mNumber2;
    private Button mNumber3;
    private Button mAdd;
    private Button mE;
    private Button mPI;
    private Button mEE;
    private Button mPrecent;
    private Button mNumber0;
    private Button mDot;
    private Button mEqual;
    private GridLayout mGridlayout2;

    /** 本计算器中用“^”代表幂运算，“log”代表以10为底的对数运算，ln代表以e为底；
     * sin cos tan 代表三角函数运算，角度以弧度表示
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_plus);
        // initView must follow setContentView, since the views it looks up exist only once the
        // layout is inflated.
        initView();
        // Of the title bar's actions, only back does something: it closes this screen.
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

        // setShowSoftInputOnFocus exists from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //禁止弹出系统自带软键盘，使用自定义键盘
            mEditText.setShowSoftInputOnFocus(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Evaluates s and replaces the field with the result, or with "error" on any exception.
     * Example: "1+2×3" becomes postfix 1 2 3 × + and shows 7.
     */
    public void calulate(String s) {//计算表达式，将最终结果格式化后写到文本框中
        try {
            potfix(s);//后缀表达式生成
            getResult();//计算结果
            // Only the top is read; if the text held two values with no operator between them, the
            // others are dropped by the clearing loop below.
            double r = result.peek();
            // Double.toString switches to E notation for magnitudes of at least 10^7 or below
            // 10^-3, which the check below inspects.
            String dr = Double.toString(r);
            DecimalFormat Nft = new DecimalFormat();//数字格式化
            // The default keeps only three fraction digits, which would show 1÷4000 as 0.
            Nft.setMaximumFractionDigits(10);
            // indexOf gives -1 when there is no E, and more than 10 only for a long mantissa such
            // as 1.2345678901E20 (E at index 12). A short one such as 1.0E20 takes the plain
            // branch and prints all its digits with grouping separators.
            if (dr.indexOf("E") > 10) {
                // The pattern keeps at most eight digits after the point, overriding the ten set
                // above.
                Nft.applyPattern("#.########E0");
                mEditText.setText(Nft.format(r));
            } else {
                mEditText.setText(Nft.format(r));
            }
            // Empties the static result stack for the next call; postfixStack and opStack were
            // already emptied by getResult and potfix.
            while (!result.empty()) {
                result.pop();
            }
        } catch (Exception e) {
            // Any exception from parsing or evaluation is shown as the text "error". The shared
            // stacks are emptied so no leftover reaches the next calculation.
            postfixStack.clear();
            opStack.clear();
            result.clear();
            mEditText.setText("error");
        }
    }
    /**
     * Converts the infix text s into postfix tokens on postfixStack with the shunting-yard method,
     * after inserting implicit products. Both stacks must be empty on entry; on a normal return
     * opStack is empty again.
     */
    public void potfix(String s) {//生成后缀表达式
        try {
            // Each pattern is a digit directly followed by the first letter of a constant, root or
            // function name; "l" covers both log and ln, so 2ln3 becomes 2×ln3.
            Pattern ppattern = Pattern.compile("[0-9]π");
            Pattern epattern = Pattern.compile("[0-9]e");
            Pattern ssqrpattern = Pattern.compile("[0-9]√");
            Pattern llnpattern = Pattern.compile("[0-9]l");
            Pattern ssinpattern = Pattern.compile("[0-9]s");
            Pattern ccospattern = Pattern.compile("[0-9]c");
            Pattern ttanpattern = Pattern.compile("[0-9]t");
            Matcher ppmatc = ppattern.matcher(s);
            Matcher eematc = epattern.matcher(s);
            Matcher ssqrmatc = ssqrpattern.matcher(s);
            Matcher llnmatc = llnpattern.matcher(s);
            Matcher ssinmatc = ssinpattern.matcher(s);
            Matcher ccosmatc = ccospattern.matcher(s);
            Matcher ttanmatc = ttanpattern.matcher(s);
            int i=0;
            // Each matcher is reset to the current text, and every digit-letter pair it finds gets
            // a "×" between them. The "×" must come before the letter so the tokenizer sees a
            // separate operator.
            while (ppmatc.reset(s).find()) {//将21π变成21×π
                i = ppmatc.start() + 1;
                s = s.substring(0, i) + "×" + s.substring(i);
            }
            while (eematc.reset(s).find())//将34e变成34×e
            {
                i = eematc.start() + 1;
                s = s.substring(0, i) + "×" + s.substring(i);
            }
            while (ssqrmatc.reset(s).find()) {//将.√变成.×√
                i = ssqrmatc.start() + 1;
                s = s.substring(0, i) + "×" + s.substring(i);
            }
            while (llnmatc.reset(s).find()) {//将.l变成.×l
                i = llnmatc.start() + 1;
                s = s.substring(0, i) + "×" + s.substring(i);
            }
            while (ssinmatc.reset(s).find()) {//将.s变成.×s
                i = ssinmatc.start() + 1;
                s = s.substring(0, i) + "×" + s.substring(i);
            }
            while (ccosmatc.reset(s).find()) {//将.c变成.×c
                i = ccosmatc.start() + 1;
                s = s.substring(0, i) + "×" + s.substring(i);
            }
            while (ttanmatc.reset(s).find())//将.t变成.×t
            {
                i = ttanmatc.start() + 1;
                s = s.substring(0, i) + "×" + s.substring(i);
            }

            //去除数字中的千位分隔符
            s = s.replaceAll(",", "");
            //完成生成后缀表达式
            char[] c = s.toCharArray();            //将s中字符放到一个字符数组
            // The loop bound s.length() equals c.length, since c is taken from s after all
            // rewriting.
            for (int n = 0; n < s.length(); n++) {
                char ch = c[n];
                // A minus that opens the text or a bracket, or follows ×, ÷ or ^, is a sign: a 0 goes
                // before it, and it is pushed below without popping the pending operator.
                boolean sign = ch == '-' && (n == 0 || "(×÷^".indexOf(c[n - 1]) >= 0);
                // Example: 2×-3 gives postfix 2 0 3 - × and so 2×(0-3) = -6; a leading minus in
                // -3+2 gives 0 3 - 2 + = -1.
                if (sign) {//负号时在前面补0，让负号符合运算规则
                    i = 0;
                    postfixStack.push("0");
                }
                // A token starts at a digit, point, e, E or π but continues only over digits,
                // points and E, so 3E2 is one token that parses as 300, while π always forms a
                // token of its own.
                if ((ch >= '0' && ch <= '9') || ch == '.' || ch == 'e' || ch == 'E' || ch == 'π') { //是数字将后面的数字拼起来。
                    i = n + 1;
                    while (i < s.length() && (c[i] >= '0' && c[i] <= '9'|| c[i] == '.' || c[i] == 'E')) {
                        i++;
                    }
                    //将这个数字放到post栈中
                    String push = s.substring(n, i);
                    postfixStack.push(push);
                    // n is set one before i because the for loop adds one, so scanning resumes at
                    // the first character after the number.
                    n = i - 1;
                } else {
                    if (ch == '(') {                // 左括号直接放到op栈
                        // opPriority gives "(" priority 0, so no operator ever pops it; only ")"
                        // removes it.
                        opStack.push(String.valueOf(c[n]));
                    } else if (ch == ')') {        // 右括号依次弹出op中的符号直到'('
                        // A matching "(" must already be on the op stack. Otherwise lastElement
                        // throws and the catch below passes it on.
                        while (!opStack.lastElement().equals("(")) {
                            postfixStack.push(opStack.pop());
                        }
                        // Discards the "(" itself, so brackets never reach postfixStack.
                        opStack.pop();
                    } else {
                        // 当当前的字符优先级大于栈顶元素优先级时，放入opstack；
                        // 当当前的字符优先级小于等于栈顶保存元素优先级时，将符号栈中符号出栈寄到到后缀表达式栈中，等待输出；
                        String ns = "";//运算符字符串
                        int op;//当前运算符优先级
                        int optop = 0;//栈顶运算符优先级
                        //栈非空时获取栈顶操作符
                        if (!opStack.empty()) {
                            // A "(" on top gives 0 here, so any operator right after "(" is
                            // pushed.
                            optop = opPriority(opStack.lastElement());
                        }
                        // Short-circuiting means c[n+1] and c[n+2] are read only when ch is s, c,
                        // t or l, so an operator at the end of the text, as in 2+, never reads
                        // past the array.
                        if ((ch == 's' && c[n + 1] == 'i' && c[n + 2] == 'n')//筛选函数运算
                                ||(ch == 'c' && c[n + 1] == 'o' && c[n + 2] == 's')
                                ||(ch == 't' && c[n + 1] == 'a' && c[n + 2] == 'n')
                                ||(ch == 'l' && c[n + 1] == 'o' && c[n + 2] == 'g')) {
                            ns = "" + c[n] + c[n + 1] + c[n + 2];//取出函数名
                            op = opPriority(ns);//获取运算符优先级
                            // Skips the rest of the name; the loop's own n++ then moves past its
                            // last letter.
                            n = n + 2;
                        } else if (ch == 'l' && c[n + 1] == 'n') {
                            ns = "" + c[n] + c[n + 1];
                            op = opPriority(ns);
                            n = n + 1;
                        } else {
                            // Any other single character becomes an operator token here, including
                            // ones opPriority does not list.
                            ns = "" + c[n];
                            op = opPriority(String.valueOf(c[n]));
                        }
                        // Equal priority pops too, so operators of one level are left-associative:
                        // "8-3-2" gives 8 3 - 2 - = 3, and "2^3^2" gives (2^3)^2 = 64. A function or
                        // root has no left operand, so it and a sign are pushed without popping:
                        // "2^√4" gives 2 4 √ ^ = 4.
                        if (op > optop || sign || ns.length() > 1 || ns.equals("√")) {
                            opStack.push(ns);
                        } else {
                            // Example: in 2×3+1, reaching + with op 1 ≤ 2 pops ×, then optop 0
                            // ends the loop and + is pushed. A character of priority 0 never
                            // leaves this loop until pop on an empty opStack throws, so calulate
                            // shows error.
                            while (op <= optop) {
                                postfixStack.push(opStack.pop());
                                if (!opStack.empty()) {
                                    optop = opPriority(opStack.peek());
                                } else {
                                    optop = 0;
                                }
                            }
                            opStack.push(ns);
                        }
                    }
                }
            }
            // Remaining operators leave in reverse push order, so the latest and tightest come
            // first: 2+50% ends as 2 50 % + = 2.5.
            while (!opStack.empty()) {//循环结束将符号栈所以符号出栈寄到后缀表达式栈中，等待输出
                postfixStack.push(opStack.pop());
            }
        } catch (Exception e) {
            // A bracket without its match or a cut-off function name ends parsing. The exception
            // goes on to calulate, which shows "error" rather than evaluate a partial expression.
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Functions, √ and ^ share the top level, so a function left on opStack is popped by any later
     * binary operator: sin(0)+1 gives 0 sin 1 + = 1. % sits with × and ÷, so 50%+1 gives 50 % 1 +
     * = 1.5.
     */
    private int opPriority(String opptr) {//返回运算符优先级
        switch (opptr) {
            case "^":
            case "sin":
            case "cos":
            case "tan":
            case "√":
            case "log":
            case "ln":
                return 3;
            case "%":
            case "×":
            case "÷":
                return 2;
            case "+":
            case "-":
                return 1;
        }
        return 0;
    }

    /**
     * Evaluates the tokens on postfixStack into result and leaves postfixStack empty. Binary
     * operators pop the right operand first; unary ones replace the top value.
     */
    private void getResult() {//求后缀表达式的结果
        //将分好字的stack反转，变成一个正向栈
        Stack<String> temp = new Stack<String>();
        while (!postfixStack.empty()) {
            temp.push(postfixStack.pop());
        }
        // An empty postfix, such as from the text (), makes this pop throw, which calulate shows
        // as error.
        String s = temp.pop();
        while (s != null) {
            if (s.equals("+") || s.equals("-") || s.equals("×") || s.equals("÷") || s.equals("^")) {//双目运算符
                Double b = result.pop();
                Double a = 0.0;
                // With only one value available the left operand stays 0: 2+ gives 0+2 = 2, and a
                // leading ÷4 gives 0÷4 = 0.
                if (!result.empty()) {
                    a = result.pop();
                }
                Double r = 0.0;
                if (s.equals("+")) r = a + b;
                if (s.equals("-")) r = a - b;
                if (s.equals("×")) r = a * b;
                // Double division: dividing by zero yields Infinity or NaN instead of throwing.
                if (s.equals("÷")) r = a / b;
                if (s.equals("^")) r = Math.pow(a, b);
                result.push(r);
            } else if (s.equals("√")) {//单目运算符
                Double a = result.pop();
                // Math.sqrt of a negative value yields NaN instead of throwing.
                result.push(Math.sqrt(a));
            } else if (s.equals("sin")) {
                Double a = result.pop();
                result.push(Math.sin(a));
            } else if (s.equals("cos")) {
                Double a = result.pop();
                result.push(Math.cos(a));
            } else if (s.equals("tan")) {
                Double a = result.pop();
                result.push(Math.tan(a));
            } else if (s.equals("log")) {
                Double a = result.pop();
                result.push(Math.log10(a));
            } else if (s.equals("ln")) {
                Double a = result.pop();
                result.push(Math.log(a));
            } else if (s.equals(".")) {
                // A lone point, as when "." is followed by a non-digit, counts as 0.
                result.push(0.00);
            } else if (s.equals("%")) {
                Double a = result.pop();
                // % is a postfix unary operator: it scales the value before it by 0.01.
                result.push(a * 0.01);
            } else if (s.equals("e")) {
                result.push(Math.E);
            } else if (s.equals("π")) {
                result.push(Math.PI);
            } else {
                // Anything else must be a number such as 3.5 or 3E2; a malformed token like 1.2.3
                // makes parseDouble throw NumberFormatException.
                result.push(Double.parseDouble(s));
            }
            if (!temp.empty()) {
                s = temp.pop();
            } else {
                s = null;
            }
        }
    }

    /**
     * Every key except clear, backspace, ± and = appends text at the end of the field and moves
     * the caret to the end; evaluation happens only on = and ±.
     */
    @Override
    public void onClick(View v) {
        // s is read before any clearing below, so each append builds on the text as it was at the
        // press.
        String s = mEditText.getText().toString();
        switch (v.getId()){
            case R.id.number0 :
            case R.id.PI :
            case R.id.e :
            case R.id.number1 :
            case R.id.number2 :
            case R.id.number3 :
            case R.id.number4 :
            case R.id.number5 :
            case R.id.number6 :
            case R.id.number7 :
            case R.id.number8 :
            case R.id.number9 :
            case R.id.dot :
            case R.id.lbracket :
            case R.id.rbracket :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                // The button's own label is appended, so these labels must be symbols the
                // tokenizer reads, such as digits, π, e and brackets.
                mEditText.setText(s + ((Button)v).getText().toString());
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;

            case R.id.add :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                // Pressing the same operator twice adds it once, so 2+ stays 2+. A different one
                // is still appended, which is how 2×- enters a negative sign.
                if(!s.endsWith("+"))
                    mEditText.setText(s + ((Button)v).getText().toString());
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.multi :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                if(!s.endsWith("×"))
                    mEditText.setText(s + ((Button)v).getText().toString());
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.division :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                if(!s.endsWith("÷"))
                    mEditText.setText(s + ((Button)v).getText().toString());
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.subtract :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                if(!s.endsWith("-"))
                    mEditText.setText(s + ((Button)v).getText().toString());
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.precent :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                if(!s.endsWith("%"))
                    mEditText.setText(s + ((Button)v).getText().toString());
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.squareroot :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                // √ is a prefix operator: 2√9 is rewritten by potfix to 2×√9, giving 2 9 √ × = 6.
                mEditText.setText(s + "√");
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.sin :
            case R.id.cos :
            case R.id.tan :
            case R.id.log :
            case R.id.ln :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                // No bracket is appended, so sin30 and sin(30) both work: the function applies to
                // the next operand or bracket group.
                mEditText.setText(s + ((Button)v).getText().toString());
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.square :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                mEditText.setText(s + "^2");
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.cube :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                mEditText.setText(s + "^3");
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.xncifang :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                mEditText.setText(s + "^");
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.tenncifang :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                // Starts a power of ten whose exponent is typed next: 10^3 gives 1000.
                mEditText.setText(s + "10^");
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.EE :
                if (clean) {
                    clean = false;
                    mEditText.setText("");
                }
                mEditText.setText(s + "E");
                mEditText.setSelection(mEditText.getText().length());
                mEditText.getSelectionEnd();
                break;
            case R.id.allclear :
                // Only this key sets clean to true directly; it does nothing when the field is
                // already marked clean.
                if(!clean) {
                    mEditText.setText("");
                    clean = true;
                }
                break;
            case R.id.backspace :
                if(!clean) {
                    s = mEditText.getText().toString();
                    // Deletes the character just before the caret: "12" with the caret at 2
                    // becomes "1" with the caret at 1. With the caret at the start, substring(0,
                    // -1) throws and the empty catch leaves the text as it was.
                    int i = mEditText.getSelectionStart();
                    try {
                        s = s.substring(0, i - 1) + s.substring(i, mEditText.getText().length());
                        mEditText.setText(s + "");
                        mEditText.setSelection(i - 1);
                    } catch (Exception e) {
                    }
                    // clean becomes true once the field is emptied.
                    if (s.equals("")) {
                        clean = true;
                    }
                }
                break;
            case R.id.plusorminus :
                if(!clean){
                    // Negates the whole text by evaluating (text)×(0-1) at once: 3+2 shows -5, and
                    // pressing again gives (-5)×(0-1) = 5, since the minus after "(" is read as a
                    // sign.
                    s = "(" + s + ")×(0-1)";
                    calulate(s);
                    mEditText.setSelection(mEditText.getText().length());
                    mEditText.getSelectionEnd();
                }
                break;
            case R.id.equal :
                if(!clean) {
                    // The result replaces the text but clean stays false, so the next key appends
                    // to the result, grouping commas included.
                    calulate(s);
                    mEditText.setSelection(mEditText.getText().length());
                    mEditText.getSelectionEnd();
                }
                break;

        }
    }


    /**
     * Looks up the views and makes this activity the click listener of every Button field, so
     * onClick receives them all; the title bar has its own listener from onCreate and the grid
     * layout gets none.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mEditText = findViewById(R.id.edit_text);
        mLbracket = findViewById(R.id.lbracket);
        mRbracket = findViewById(R.id.rbracket);
        mSquare = findViewById(R.id.square);
        mAllclear = findViewById(R.id.allclear);
        mBackspace = findViewById(R.id.backspace);
        mPlusorminus = findViewById(R.id.plusorminus);
        mDivision = findViewById(R.id.division);
        mLog = findViewById(R.id.log);
        mLn = findViewById(R.id.ln);
        mCube = findViewById(R.id.cube);
        mNumber7 = findViewById(R.id.number7);
        mNumber8 = findViewById(R.id.number8);
        mNumber9 = findViewById(R.id.number9);
        mMulti = findViewById(R.id.multi);
        mSin = findViewById(R.id.sin);
        mCos = findViewById(R.id.cos);
        mTan = findViewById(R.id.tan);
        mNumber4 = findViewById(R.id.number4);
        mNumber5 = findViewById(R.id.number5);
        mNumber6 = findViewById(R.id.number6);
        mSubtract = findViewById(R.id.subtract);
        mSquareroot = findViewById(R.id.squareroot);
        mXncifang = findViewById(R.id.xncifang);
        mTenncifang = findViewById(R.id.tenncifang);
        mNumber1 = findViewById(R.id.number1);
        mNumber2 = findViewById(R.id.number2);
        mNumber3 = findViewById(R.id.number3);
        mAdd = findViewById(R.id.add);
        mE = findViewById(R.id.e);
        mPI = findViewById(R.id.PI);
        mEE = findViewById(R.id.EE);
        mPrecent = findViewById(R.id.precent);
        mNumber0 = findViewById(R.id.number0);
        mDot = findViewById(R.id.dot);
        mEqual = findViewById(R.id.equal);
        mGridlayout2 = findViewById(R.id.gridlayout2);

        mLbracket.setOnClickListener(this);
        mRbracket.setOnClickListener(this);
        mSquare.setOnClickListener(this);
        mAllclear.setOnClickListener(this);
        mBackspace.setOnClickListener(this);
        mPlusorminus.setOnClickListener(this);
        mDivision.setOnClickListener(this);
        mLog.setOnClickListener(this);
        mLn.setOnClickListener(this);
        mCube.setOnClickListener(this);
        mNumber7.setOnClickListener(this);
        mNumber8.setOnClickListener(this);
        mNumber9.setOnClickListener(this);
        mMulti.setOnClickListener(this);
        mSin.setOnClickListener(this);
        mCos.setOnClickListener(this);
        mTan.setOnClickListener(this);
        mNumber4.setOnClickListener(this);
        mNumber5.setOnClickListener(this);
        mNumber6.setOnClickListener(this);
        mSubtract.setOnClickListener(this);
        mSquareroot.setOnClickListener(this);
        mXncifang.setOnClickListener(this);
        mTenncifang.setOnClickListener(this);
        mNumber1.setOnClickListener(this);
        mNumber2.setOnClickListener(this);
        mNumber3.setOnClickListener(this);
        mAdd.setOnClickListener(this);
        mE.setOnClickListener(this);
        mPI.setOnClickListener(this);
        mEE.setOnClickListener(this);
        mPrecent.setOnClickListener(this);
        mNumber0.setOnClickListener(this);
        mDot.setOnClickListener(this);
        mEqual.setOnClickListener(this);
    }
}
