/*
 * Loads the game's tower, monster, level-wave and barrier tables from CSV files in the app's
 * assets into nested string maps. Every method follows the same path: open the asset, read it as
 * comma-separated GBK text, and read the header row so cells can be fetched by column name. It
 * then copies selected columns of each non-comment row into a fresh inner map, filed under one key
 * column. All values stay strings, so callers parse numbers themselves. An IOException is printed
 * and the map built so far is returned, which is empty if the file could not be opened.
 */
package com.talnovel.defender.util.javacsv;

import android.content.Context;
import com.csvreader.CsvReader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * CsvReader util
 */
public class CsvReaderUtil {

	/**
	 * Keys each tower row by its name column; a later row with the same name replaces the earlier
	 * one, because HashMap.put overwrites.
	 */
	public static HashMap<String, HashMap<String, String>> readerTowerInfo(final Context pContext) {
		final HashMap<String, HashMap<String, String>> infos = new HashMap<String, HashMap<String, String>>();
		CsvReader r;
		String name;
		HashMap<String, String> rawInfos;

		try {
			final InputStream inputStream = pContext.getAssets().open("data/Towers.csv");
			r = new CsvReader(inputStream, ',', Charset.forName("gbk"));

			// Must run before readRecord so that get with a column name can resolve the column;
			// without it the header row would be returned as the first data record.
			r.readHeaders();

			// The raw text is tested rather than a parsed field, so a row is skipped only when its
			// very first character is '#'.
			while (r.readRecord()) {
				// 跳过带“#”的标示注释的行
				if (!r.getRawRecord().startsWith("#")) {
					rawInfos = new HashMap<String, String>();
					rawInfos.put("attackSpeed", r.get("attackSpeed"));
					rawInfos.put("attackFrequency", r.get("attackFrequency"));
					rawInfos.put("attackForce", r.get("attackForce"));
					rawInfos.put("attackRadius", r.get("attackRadius"));
					rawInfos.put("rotationOffset", r.get("rotationOffset"));
					rawInfos.put("hurtRadius", r.get("hurtRadius"));
					rawInfos.put("buff_duration", r.get("buff_duration"));
					rawInfos.put("rampage_duration", r.get("rampage_duration"));
					rawInfos.put("need_price", r.get("need_price"));
					rawInfos.put("speciality", r.get("speciality"));

					name = r.get("name");
					infos.put(name, rawInfos);
				}
			}
			r.close();

		} catch (final IOException e1) {
			e1.printStackTrace();
		}

		return infos;
	}

	/**
	 * Keys each row by monster_type, which is also stored inside the inner map; duplicate types
	 * keep the last row read.
	 */
	public static HashMap<String, HashMap<String, String>> readerMonsterInfo(final Context pContext) {
		final HashMap<String, HashMap<String, String>> infos = new HashMap<String, HashMap<String, String>>();
		CsvReader r;
		String name;
		HashMap<String, String> rawInfos;

		try {
			final InputStream inputStream = pContext.getAssets().open("data/Monsters.csv");
			r = new CsvReader(inputStream, ',', Charset.forName("gbk"));

			r.readHeaders();

			while (r.readRecord()) {
				// 跳过带“#”的标示注释的行
				if (!r.getRawRecord().startsWith("#")) {
					rawInfos = new HashMap<String, String>();
					rawInfos.put("monster_type", r.get("monster_type"));
					rawInfos.put("interval", r.get("interval"));
					rawInfos.put("monster_hp", r.get("monster_hp"));
					rawInfos.put("monster_coin", r.get("monster_coin"));
					rawInfos.put("speed", r.get("speed"));
					rawInfos.put("hurtHearNum", r.get("hurtHearNum"));
					name = r.get("monster_type");
					infos.put(name, rawInfos);
				}
			}
			r.close();

		} catch (final IOException e1) {
			e1.printStackTrace();
		}

		return infos;
	}

	/**
	 * pLevelStr picks the file, so "3" gives data/level/level_3.csv; rows are keyed by wave_num.
	 */
	public static HashMap<String, HashMap<String, String>> readerLevelInfo(final Context pContext, final String pLevelStr) {
		final HashMap<String, HashMap<String, String>> infos = new HashMap<String, HashMap<String, String>>();
		CsvReader r;
		String wave_num;
		String rawRecord;
		HashMap<String, String> rawInfos;

		final StringBuilder aStringBuilder = new StringBuilder();
		aStringBuilder.append("data/level/level_");
		aStringBuilder.append(pLevelStr);

		aStringBuilder.append(".csv");

		final String aLevelDataPath = aStringBuilder.toString();

		try {
			final InputStream inputStream = pContext.getAssets().open(aLevelDataPath);
			r = new CsvReader(inputStream, ',', Charset.forName("gbk"));

			r.readHeaders();

			while (r.readRecord()) {
				// Besides a leading '#', a raw record starting with a quote then '#' is also
				// skipped, since a quoted first cell leaves the quote as the first raw character.
				rawRecord = r.getRawRecord();
				// 跳过带“#”的标示注释的行
				if (!rawRecord.startsWith("#") && !rawRecord.startsWith("\"#")) {
					rawInfos = new HashMap<String, String>();

					rawInfos.put("wave_num", r.get("wave_num"));
					rawInfos.put("type", r.get("type"));
					rawInfos.put("type_num", r.get("type_num"));
					rawInfos.put("speed_offset", r.get("speed_offset"));
					rawInfos.put("wave_hp_offset", r.get("wave_hp_offset"));
					rawInfos.put("level_hp_offset", r.get("level_hp_offset"));
					rawInfos.put("level_coin", r.get("level_coin"));

					wave_num = r.get("wave_num");
					// Rows whose wave_num is null or empty are parsed but not stored; rows sharing
					// a wave number overwrite each other, keeping the last.
					if (wave_num != null && !wave_num.equals("")) {
						infos.put(wave_num, rawInfos);
					}

				}
			}
			r.close();

		} catch (final IOException e1) {
			e1.printStackTrace();
		}

		return infos;
	}
	
	/**
	 * Keys each row by regionName, which is also kept as a value in the inner map.
	 */
	public static HashMap<String, HashMap<String, String>> readerBarrierInfo(final Context pContext) {
		final HashMap<String, HashMap<String, String>> infos = new HashMap<String, HashMap<String, String>>();
		CsvReader r;
		HashMap<String, String> rawInfos;

		try {
			final InputStream inputStream = pContext.getAssets().open("data/Barrier.csv");
			r = new CsvReader(inputStream, ',', Charset.forName("gbk"));

			r.readHeaders();

			while (r.readRecord()) {
				// 跳过带“#”的标示注释的行
				if (!r.getRawRecord().startsWith("#")) {
					rawInfos = new HashMap<String, String>();
					rawInfos.put("regionName", r.get("regionName"));
					rawInfos.put("barrier_hp", r.get("barrier_hp"));
					rawInfos.put("barrier_coin", r.get("barrier_coin"));

					infos.put(r.get("regionName"), rawInfos);
				}
			}
			r.close();

		} catch (final IOException e1) {
			e1.printStackTrace();
		}

		return infos;
	}
}
