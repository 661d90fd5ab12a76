package com.ixbenex.xiaspeakcounter.Bean;

/**
 * The model's answer: the expression it read and its result, as in {"input":"2+3","result":"5"}.
 */
public class CountBean {
    private String input;
    private String result;

    public String getInput() {
        return input;
    }

    public String getResult() {
        return result;
    }
}
