// Stand-in for the China Mobile SSO token-validation client: no network, every token comes back not validated.
package com.cmic.sso.tokenValidate;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	public static final String RESULT_CODE_NOT_VALIDATED = "-1";
	public static final String RESULT_DES_NOT_VALIDATED = "token not validated (no validation service)";

	/**
	 * Answers at once with a result that says the token in pParams was not validated.
	 */
	public static void tokenValidate(Bundle pParams, RequestCallback pCallback) {
		JSONObject json = new JSONObject();
		try {
			json.put("resultCode", RESULT_CODE_NOT_VALIDATED);
			json.put("resultDesc", RESULT_DES_NOT_VALIDATED);
			json.put("token", pParams.getString("token"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		pCallback.onRequestComplete(RESULT_CODE_NOT_VALIDATED, RESULT_DES_NOT_VALIDATED, json);
	}
}
