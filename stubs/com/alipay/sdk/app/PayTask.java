/*
 * Stand-in for the Alipay SDK's PayTask (billing is not rebuilt). It pays nothing: every order is
 * answered unpaid (6001, cancelled) unless a test sets another answer with setAnswerForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String sAnswer = "6001";

    public PayTask(Activity activity) {
    }

    public static void setAnswerForTest(String resultStatus) {
        sAnswer = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sAnswer);
        result.put("result", "");
        result.put("memo", "9000".equals(sAnswer) ? "" : "用户中途取消");
        return result;
    }
}
