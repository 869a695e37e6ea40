/*
 * Builds one wave's monsters from the level's wave table and keeps the wave's speed and HP
 * multipliers. The row comes from the table entry keyed by the wave number as a string. Its
 * semicolon-separated type and type_num lists are paired by index to decide how many monsters of
 * each type to create. Each monster is built with a reference to this wave and the monster table.
 */
package com.talnovel.defender.game.vo.data;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.game.vo.Vo_Monster;
import com.talnovel.defender.util.LogKlw;

import java.util.HashMap;

public class Vo_PerWaveInfo {
	
	private String waveNum = "";
	private float speed_offset = 1f, wave_hp_offset = 1f, level_hp_offset = 1f;

	private SmartList<Vo_Monster> mMonsterList;
	private int monsterNum;

	/**
	 * If pLevelWavesInfos is null, mMonsterList stays null, monsterNum is 0 and every offset is 1.
	 */
	public Vo_PerWaveInfo(HashMap<String, HashMap<String, String>> pLevelWavesInfos, HashMap<String, HashMap<String, String>> pMonsterInfos, int pWaveNum){
		if(pLevelWavesInfos != null){
			mMonsterList = new SmartList<Vo_Monster>();
			// The wave number is turned into a string because the table keys are strings.
			HashMap<String, String> mWaveInfos = pLevelWavesInfos.get(""+pWaveNum);
			waveNum = mWaveInfos.get("wave_num");
			speed_offset = Float.parseFloat(mWaveInfos.get("speed_offset"));
			wave_hp_offset = Float.parseFloat(mWaveInfos.get("wave_hp_offset"));
			level_hp_offset = Float.parseFloat(mWaveInfos.get("level_hp_offset"));
			String[] typeSubs = mWaveInfos.get("type").split(";");
			String[] typeNumSubs = mWaveInfos.get("type_num").split(";");
			// For example, type "1;3" with type_num "2;1" gives two type-1 monsters and one type-3
			// monster, so monsterNum is 3. type_num needs at least as many entries as type.
			for(int i = 0; i < typeSubs.length; i++){
				int type = Integer.parseInt(typeSubs[i]);
				int typeNum = Integer.parseInt(typeNumSubs[i]);
				for(int j = 0; j < typeNum; j++){
					// this is still being built here, but speed_offset and both HP offsets are
					// already set.
					Vo_Monster aVo_Monster = new Vo_Monster(type, this, pMonsterInfos);
					mMonsterList.add(aVo_Monster);
				}
			}
			monsterNum = mMonsterList.size();
			LogKlw.v(toString());
		}
	}
	
	@Override
	public String toString() {
		String str = "每一波 的数据Vo_PerWaveInfo：" + "waveNum = " + waveNum + "||" +
																				"speed_offset = " + speed_offset + "||" +
																				"wave_hp_offset = " + wave_hp_offset + "||" +
																				"level_hp_offset = " + level_hp_offset + "||" +
																				"monsterNum = " + monsterNum;
		return str;
	}

	public float getWave_hp_offset() {
		return wave_hp_offset;
	}

	public float getLevel_hp_offset() {
		return level_hp_offset;
	}

	public float getSpeed_offset() {
		return speed_offset;
	}

	public SmartList<Vo_Monster> getMonsterList() {
		return mMonsterList;
	}
	
	public int getMonsterNum(){
		return monsterNum;
	}
	

	
}
