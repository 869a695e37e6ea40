/*
 * Wraps org.json's JSONObject so lookups and puts never throw. Each override calls the parent
 * inside a try block and, on any exception such as a missing key or mismatched type, returns null,
 * false or zero, or the supplied default in the two-argument forms. Instances come only from
 * createJsonObject because the constructors are private. Nested arrays and objects are returned as
 * KJSONArray and KJSONObject copies built from their JSON text, so the lenient behaviour carries
 * down the tree.
 */
package com.talnovel.defender.util.json;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class KJSONObject extends JSONObject {

	private KJSONObject() {
		super();
	}

	private KJSONObject(final String pJsonString) throws JSONException {
		super(pJsonString);
	}

	/**
	 * Prints the stack trace and returns null when the text does not parse as a JSON object.
	 */
	public static KJSONObject createJsonObject(final String pJsonString) {
		KJSONObject result = null;

		try {
			result = new KJSONObject(pJsonString);
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static KJSONObject createJsonObject() {
		final KJSONObject result = new KJSONObject();
		return result;
	}

	/**
	 * A missing key gives null rather than a JSONException.
	 */
	@Override
	public Object get(final String pName) {
		Object result = null;
		try {
			result = super.get(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	public Object get(final String pName, final Object pDefaultValue) {
		Object result = pDefaultValue;
		try {
			result = super.get(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public boolean getBoolean(final String pName) {
		boolean result = false;
		try {
			result = super.getBoolean(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	public boolean getBoolean(final String pName, final boolean pDefaultValue) {
		boolean result = pDefaultValue;
		try {
			result = super.getBoolean(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * For an object without "hp", getDouble("hp") gives 0.0 while getDouble("hp", 100.0) gives
	 * 100.0.
	 */
	@Override
	public double getDouble(final String pName) {
		double result = 0.0;
		try {
			result = super.getDouble(pName);
		} catch (final Exception ex) {
		}
		return result;
	}

	public double getDouble(final String pName, final double pDefaultValue) {
		double result = pDefaultValue;
		try {
			result = super.getDouble(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public int getInt(final String pName) {
		int result = 0;
		try {
			result = super.getInt(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	public int getInt(final String pName, final int pDefaultValue) {
		int result = pDefaultValue;
		try {
			result = super.getInt(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * Serializes the nested array and reparses it through KJSONArray.createJsonArray; the copy is
	 * independent, so edits to it do not change this object.
	 */
	@Override
	public KJSONArray getJSONArray(final String pName) {
		KJSONArray result = null;
		try {
			result = KJSONArray.createJsonArray(super.getJSONArray(pName).toString());
		} catch (final Exception ex) {

		}
		return result;
	}

	public KJSONArray getJSONArray(final String pName, final KJSONArray pDefaultValue) {
		KJSONArray result = pDefaultValue;
		try {
			result = KJSONArray.createJsonArray(super.getJSONArray(pName).toString());
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * Calls the private constructor directly; its JSONException is caught here and yields null,
	 * and the returned object is a detached copy like the arrays above.
	 */
	@Override
	public KJSONObject getJSONObject(final String pName) {
		KJSONObject result = null;
		try {
			result = new KJSONObject(super.getJSONObject(pName).toString());
		} catch (final Exception ex) {

		}
		return result;
	}

	public KJSONObject getJSONObject(final String pName, final KJSONObject pDefaultValue) {
		KJSONObject result = pDefaultValue;
		try {
			result = new KJSONObject(super.getJSONObject(pName).toString());
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public long getLong(final String pName) {
		long result = 0;
		try {
			result = super.getLong(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	public long getLong(final String pName, final long pDefaultValue) {
		long result = pDefaultValue;
		try {
			result = super.getLong(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public String getString(final String pName) {
		String result = null;
		try {
			result = super.getString(pName);
		} catch (final Exception ex) {

		}

		return result;
	}

	public String getString(final String pName, final String pDefaultValue) {
		String result = pDefaultValue;
		try {
			result = super.getString(pName);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * The parent returns this object, so the cast to KJSONObject succeeds; on an exception null
	 * comes back instead, which breaks call chains unless checked.
	 */
	@Override
	public KJSONObject put(final String pName, final boolean pValue) {
		KJSONObject result = null;
		try {
			result = (KJSONObject) super.put(pName, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public KJSONObject put(final String pName, final double pValue) {
		KJSONObject result = null;
		try {
			result = (KJSONObject) super.put(pName, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public KJSONObject put(final String pName, final int pValue) {
		KJSONObject result = null;
		try {
			result = (KJSONObject) super.put(pName, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public KJSONObject put(final String pName, final long pValue) {
		KJSONObject result = null;
		try {
			result = (KJSONObject) super.put(pName, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

	@Override
	public KJSONObject put(final String pName, final Object pValue) {
		KJSONObject result = null;
		try {
			result = (KJSONObject) super.put(pName, pValue);
		} catch (final Exception ex) {

		}
		return result;
	}

	/**
	 * Returns the parent's iterator over key names unchanged; the raw Iterator return type raises
	 * an unchecked warning, which the annotation silences.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Iterator keys() {
		return super.keys();
	}

	/**
	 * Produces the JSON text that KJSONArray.getJSONObject and createJsonObject reparse when
	 * making copies.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

}
