/*
 * Holds the resultStatus, result and memo entries of a payment result map.
 */
package com.sobot.chat.utilsTool;

import java.util.Map;

/**
 * The result map of an Alipay payment. resultStatus "9000" is success, "8000" pending, "6001"
 * cancelled by the user.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Each field is wrapped in braces and a missing one prints as null, e.g.
        // resultStatus={9000};memo={null};result={...}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
