package com.cmic.sso.tokenValidate;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The SSO demo runs against the Request stand-in and logs the JSON its callback gets. */
@RunWith(RobolectricTestRunner.class)
public class TestDemoTest {

	@Test
	public void runLogsTheValidationResult() throws Exception {
		new TestDemo().run();
		// Exactly one entry under the demo's log tag means its callback ran once.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Token校验结果：");
		assertEquals(1, logs.size());
		JSONObject result = new JSONObject(logs.get(0).msg);
		// The result carries the not-validated code and the token the demo sent, "1".
		assertEquals(Request.RESULT_CODE_NOT_VALIDATED, result.getString("resultCode"));
		assertEquals("1", result.getString("token"));
	}
}
