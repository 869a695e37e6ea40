/*
 * Lists the game's clip asset paths, and loadAudios registers every one of them with SoundRes,
 * including the two background tracks. Unlike AudRes, it has no play or volume methods, does not
 * use MusicRes and does not initialise OptionsAudioData. The shared constants hold the same path
 * strings as in AudRes. It adds ITEMS_BUTTON and lacks LITTLE_STAR and the .ogg tower clips.
 */
package com.talnovel.defender.res;

import com.kk.res.SoundRes;

/**
 * 音效集合类，类中包含所有声音的静态常量及公有的loadAudios方法
 *
 */
public class AudioRes {
	
	//背景音
	/**欢乐钢琴曲*/
	public static final String GAME_BGMUSIC = "mfx/Game_BGMusic.mp3";
	/**欢快背景音乐*/
	public static final String MAIN_BGMUSIC = "mfx/Main_BGMusic.mp3";
	
	//游戏界面动画部分
	/** 按钮 */
	public static final String ITEMS_BUTTON = "mfx/Items_Button.mp3";
	/** 按钮点击 */
	public static final String ITEMS_BUTTONCLICK = "mfx/Items_ButtonClick.mp3";
	/** 购买 */
	public static final String ITEMS_BUYITEM = "mfx/Items_BuyItem.mp3";
	/** 倒数 */
	public static final String ITEMS_COUNTDOWN = "mfx/Items_CountDown.mp3";
	/** 获得能量 */
	public static final String ITEMS_GETENERGY = "mfx/Items_GetEnergy.mp3";
	/** Go */
	public static final String ITEMS_GO = "mfx/Items_GO.mp3";
	/** 完美 */
	public static final String ITEMS_HIGHER_PERFECT = "mfx/Items_Higher_Perfect.mp3";
	/** 失败 */
	public static final String ITEMS_LOSE = "mfx/Items_Lose.mp3";
	/** 选择按钮 */
	public static final String ITEMS_SELECTBUTTON = "mfx/Items_SelectButton.mp3";
	/** 选择错误 */
	public static final String ITEMS_SELECTFAULT = "mfx/Items_SelectFault.mp3";
	/** 射击选择 */
	public static final String ITEMS_SHOOTSELECT = "mfx/Items_ShootSelect.mp3";
	/** 炮塔建造 */
	public static final String ITEMS_TOWERBULID = "mfx/Items_TowerBulid.mp3";
	/** 塔取消选择 */
	public static final String ITEMS_TOWERDESELECT = "mfx/Items_TowerDeselect.mp3";
	/** 塔选择 */
	public static final String ITEMS_TOWERSELECT = "mfx/Items_TowerSelect.mp3";
	/** 出售炮塔 */
	public static final String ITEMS_TOWERSELL = "mfx/Items_TowerSell.mp3";
	/** 升级炮塔 */
	public static final String ITEMS_TOWERUPDATA= "mfx/Items_TowerUpdata.mp3";

	//怪物声音
	/** 肚子怪 */
	public static final String MONSTERS_FAT141 = "mfx/Monsters_Fat141.mp3";
	/** 飞天怪 */
	public static final String MONSTERS_FLY151 = "mfx/Monsters_Fly151.mp3";
	/** 脆皮怪112 */
	public static final String MONSTERS_LAND112 = "mfx/Monsters_Land112.mp3";
	/** 脆皮怪122 */
	public static final String MONSTERS_LAND122 = "mfx/Monsters_Land122.mp3";
	/** 脆皮怪211 */
	public static final String MONSTERS_LAND211 = "mfx/Monsters_Land211.mp3";
	/** 脆皮怪231 */
	public static final String MONSTERS_LAND231 = "mfx/Monsters_Land231.mp3";
	/** 脆皮怪321 */
	public static final String MONSTERS_LAND321 = "mfx/Monsters_Land321.mp3";
	/** 脆皮怪332 */
	public static final String MONSTERS_LAND332 = "mfx/Monsters_Land332.mp3";
	/** 小boss怪 */
	public static final String MONSTERS_LITTLEBOSS = "mfx/Monsters_LittleBoss.mp3";

	//技能音效
	/** 加血 */
	public static final String SKILLS_PROPBLOOD = "mfx/Skills_PropBlood.mp3";
	/** 炸弹 */
	public static final String SKILLS_PROPBOMB = "mfx/Skills_PropBomb.mp3";
	/** 冰冻 */
	public static final String SKILLS_PROPICE = "mfx/Skills_PropIce.mp3";
	
	//炮塔音效
	/** 箭塔 */
	public static final String TOWERS_ARROW = "mfx/Towers_Arrow.mp3";
	/** 激光炮塔 */
	public static final String TOWERS_BOTTLE = "mfx/Towers_Bottle.mp3";
	/** 扇形炮塔 */
	public static final String TOWERS_FAN = "mfx/Towers_Fan.mp3";
	/** 坦克 */
	public static final String TOWERS_PLANE = "mfx/Towers_Plane.mp3";
	
	/**
	 * 装载声音文件
	 */
	public static void loadAudios(){
		// gameplay
		SoundRes.loadSoundFromAssets(GAME_BGMUSIC);
		// ITEMS_BUTTON is the only clip here that AudRes neither declares nor loads.
		SoundRes.loadSoundFromAssets(ITEMS_BUTTON);
		SoundRes.loadSoundFromAssets(ITEMS_BUTTONCLICK);
		SoundRes.loadSoundFromAssets(ITEMS_BUYITEM);
		SoundRes.loadSoundFromAssets(ITEMS_COUNTDOWN);
		SoundRes.loadSoundFromAssets(ITEMS_GETENERGY);
		SoundRes.loadSoundFromAssets(ITEMS_GO);
		SoundRes.loadSoundFromAssets(ITEMS_HIGHER_PERFECT);
		SoundRes.loadSoundFromAssets(ITEMS_LOSE);
		SoundRes.loadSoundFromAssets(ITEMS_SELECTBUTTON);
		SoundRes.loadSoundFromAssets(ITEMS_SELECTFAULT);
		SoundRes.loadSoundFromAssets(ITEMS_SHOOTSELECT);
		SoundRes.loadSoundFromAssets(ITEMS_TOWERBULID);
		SoundRes.loadSoundFromAssets(ITEMS_TOWERDESELECT);
		SoundRes.loadSoundFromAssets(ITEMS_TOWERSELECT);
		SoundRes.loadSoundFromAssets(ITEMS_TOWERSELL);
		SoundRes.loadSoundFromAssets(ITEMS_TOWERUPDATA);
		// MAIN_BGMUSIC is registered as a sound, between the item and monster clips. GAME_BGMUSIC
		// is handled the same way above.
		SoundRes.loadSoundFromAssets(MAIN_BGMUSIC);
		// These nine monster keys match the strings that AudRes.playMonsterSound plays.
		SoundRes.loadSoundFromAssets(MONSTERS_FAT141);
		SoundRes.loadSoundFromAssets(MONSTERS_FLY151);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND112);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND122);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND211);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND231);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND321);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND332);
		SoundRes.loadSoundFromAssets(MONSTERS_LITTLEBOSS);
		// The three skill clips are registered in the same order as in AudRes.
		SoundRes.loadSoundFromAssets(SKILLS_PROPBLOOD);
		SoundRes.loadSoundFromAssets(SKILLS_PROPBOMB);
		SoundRes.loadSoundFromAssets(SKILLS_PROPICE);
		// Only the four .mp3 tower clips are loaded here. The .ogg tower clips that AudRes
		// registers are absent from this class.
		SoundRes.loadSoundFromAssets(TOWERS_ARROW);
		SoundRes.loadSoundFromAssets(TOWERS_BOTTLE);
		SoundRes.loadSoundFromAssets(TOWERS_FAN);
		// No options or activity setup follows, so this method only registers clips.
		SoundRes.loadSoundFromAssets(TOWERS_PLANE);
	}

}
