/*
 * Wraps org.json's JSONArray so reads and writes never throw. Each accessor calls the parent
 * inside a try block and, on any exception such as a bad index or wrong type, returns null, false
 * or zero, or the caller's default in the two-argument forms. Constructors are private, so
 * instances come from createJsonArray. Nested objects are handed back as KJSONObject copies, which
 * in turn give back nested arrays as KJSONArray.
 */
package com.talnovel.defender.util.json;

import org.json.JSONArray;
import org.json.JSONException;

public class KJSONArray extends JSONArray {

	private KJSONArray() {
		super();
	}

	private KJSONArray(final String pJsonString) throws JSONException {
		super(pJsonString);
	}

	/**
	 * Prints the stack trace and returns null when the text is not a valid JSON array, so callers
	 * must check for null.
	 */
	public static KJSONArray createJsonArray(final String pJsonString) {
		KJSONArray result = null;

		try {
			result = new KJSONArray(pJsonString);
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static KJSONArray createJsonArray() {
		final KJSONArray result = new KJSONArray();
		return result;
	}

	/**
	 * Asking for index 5 of a three-element array gives null here instead of a JSONException.
	 */
	@Override
	public Object get(final int pPosition) {
		Object result = null;
		try {
			result = super.get(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * The default is the starting result and is replaced only when the parent lookup succeeds.
	 */
	public Object get(final int pPosition, final Object pDefaultValue) {
		Object result = pDefaultValue;
		try {
			result = super.get(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * A stored false and a failed lookup both give false here; only the two-argument form can tell
	 * them apart through a distinct default.
	 */
	@Override
	public boolean getBoolean(final int pPosition) {
		boolean result = false;
		try {
			result = super.getBoolean(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	public boolean getBoolean(final int pPosition, final boolean pDefaultValue) {
		boolean result = pDefaultValue;
		try {
			result = super.getBoolean(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public double getDouble(final int pPosition) {
		double result = 0.0;
		try {
			result = super.getDouble(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	public double getDouble(final int pPosition, final double pDefaultValue) {
		double result = pDefaultValue;
		try {
			result = super.getDouble(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public int getInt(final int pPosition) {
		int result = 0;
		try {
			result = super.getInt(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	public int getInt(final int pPosition, final int pDefaultValue) {
		int result = pDefaultValue;
		try {
			result = super.getInt(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * Nested arrays come back as plain JSONArray, so reads on them keep the parent's throwing
	 * behaviour.
	 */
	@Override
	public JSONArray getJSONArray(final int pPosition) {
		JSONArray result = null;
		try {
			result = super.getJSONArray(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	public JSONArray getJSONArray(final int pPosition, final JSONArray pDefaultValue) {
		JSONArray result = pDefaultValue;
		try {
			result = super.getJSONArray(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * Converts the nested object by serializing it to text and parsing it again, so the result is
	 * a separate copy and changes to it do not reach this array. A parse failure and a missing or
	 * non-object element both end as null.
	 */
	@Override
	public KJSONObject getJSONObject(final int pPosition) {
		KJSONObject result = null;
		try {
			result = KJSONObject.createJsonObject(super.getJSONObject(pPosition).toString());
		} catch (final Exception ex) {

		}
		return result;
	}

	public KJSONObject getJSONObject(final int pPosition, final KJSONObject pDefaultValue) {
		KJSONObject result = pDefaultValue;
		try {
			result = KJSONObject.createJsonObject(super.getJSONObject(pPosition).toString());
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public long getLong(final int pPosition) {
		long result = 0;
		try {
			result = super.getLong(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	public long getLong(final int pPosition, final long pDefaultValue) {
		long result = pDefaultValue;
		try {
			result = super.getLong(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public String getString(final int pPosition) {
		String result = null;
		try {
			result = super.getString(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	public String getString(final int pPosition, final String pDefaultValue) {
		String result = pDefaultValue;
		try {
			result = super.getString(pPosition);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * The parent put returns this array, which is a KJSONArray, so the cast holds; when the parent
	 * throws, null is returned instead of the array, so chained calls need a null check.
	 */
	@Override
	public JSONArray put(final int pPosition, final boolean pValue) {
		KJSONArray result = null;
		try {
			result = (KJSONArray) super.put(pPosition, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public JSONArray put(final int pPosition, final double pValue) {
		KJSONArray result = null;
		try {
			result = (KJSONArray) super.put(pPosition, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public JSONArray put(final int pPosition, final int pValue) {
		KJSONArray result = null;
		try {
			result = (KJSONArray) super.put(pPosition, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public JSONArray put(final int pPosition, final long pValue) {
		KJSONArray result = null;
		try {
			result = (KJSONArray) super.put(pPosition, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * Same pattern as the other put overloads, but declared to return KJSONArray so callers need
	 * no cast.
	 */
	@Override
	public KJSONArray put(final int pPosition, final Object pValue) {
		KJSONArray result = null;
		try {
			result = (KJSONArray) super.put(pPosition, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

}
