/*
 * Builds a Bundle with appkey, appid and token all set to "1", passes it to Request.tokenValidate,
 * and logs the JSON result that the callback receives.
 */
package com.cmic.sso.tokenValidate;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;
import org.junit.Test;

public class TestDemo {
    /**
     * 发送token校验
     * */
    @Test
    public void run()
    {
        Bundle tk = new Bundle();
        tk.putString("appkey","1");
        tk.putString("appid","1");
        tk.putString("token","1");

        Request.tokenValidate(tk, new RequestCallback() {
            /**
             * 回调信息
             * @param resultCode 请求码
             * @param resultDes 描述
             * @param jsonobj 校验结果
             * */
            @Override
            public void onRequestComplete(String resultCode, String resultDes,JSONObject jsonobj) {
                // Logs the whole JSON result; resultCode and resultDes are not read.
                Log.i("Token校验结果：",jsonobj.toString());
            }
        });
    }
}
