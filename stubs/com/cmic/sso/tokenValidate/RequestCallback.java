// Stand-in for the China Mobile SSO token-validation client's callback.
package com.cmic.sso.tokenValidate;

import org.json.JSONObject;

public interface RequestCallback {
	void onRequestComplete(String resultCode, String resultDes, JSONObject jsonobj);
}
