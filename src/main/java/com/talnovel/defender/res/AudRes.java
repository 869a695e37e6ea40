/*
 * Provides the game's audio calls: each public constant is an asset path, and the same string
 * serves as the key both when a clip is loaded and when it is played. loadAudios registers the two
 * background tracks with MusicRes and every other clip with SoundRes, then calls
 * OptionsAudioData.init with the activity. playMusic and playSound check the isMusicOn and
 * isSoundOn flags of OptionsAudioData before forwarding to MusicRes or SoundRes. The pause, on and
 * off methods forward without checking those flags. playMonsterSound picks one of nine monster
 * clips at random and plays it through playSound.
 */
package com.talnovel.defender.res;

import android.app.Activity;

import com.kk.res.MusicRes;
import com.kk.res.SoundRes;
import com.talnovel.defender.util.OptionsAudioData;
import com.talnovel.defender.util.RandomUtil;

/**
 * 音效集合类，类中包含所有声音的静态常量，公有的playMusic(String key)方法、playSound(String key)方法、onMusic()方法、onSound()方法、offMusic()方法、pauseMusic()方法、offSound()方法，公有的loadAudios方法
 */
public class AudRes {
	
	//音乐
	/**欢乐钢琴曲*/
	public static final String GAME_BGMUSIC = "mfx/Game_BGMusic.mp3";
	/**小星星*/
	public static final String LITTLE_STAR = "mfx/Little_Star.mp3";
	/**欢快背景音乐*/
	public static final String MAIN_BGMUSIC = "mfx/Main_BGMusic.mp3";
	
	//游戏界面动画部分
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
	
	public static final String MONSTERS_FAT141 = "mfx/Monsters_Fat141.mp3";
	
	/**
	 * The monster constants are the nine clips that playMonsterSound chooses from, one per switch
	 * case.
	 */
	public static final String MONSTERS_FLY151 = "mfx/Monsters_Fly151.mp3";
	
	public static final String MONSTERS_LAND112 = "mfx/Monsters_Land112.mp3";
	
	public static final String MONSTERS_LAND122 = "mfx/Monsters_Land122.mp3";
	
	public static final String MONSTERS_LAND211 = "mfx/Monsters_Land211.mp3";
	
	public static final String MONSTERS_LAND231 = "mfx/Monsters_Land231.mp3";
	
	public static final String MONSTERS_LAND321 = "mfx/Monsters_Land321.mp3";
	
	public static final String MONSTERS_LAND332 = "mfx/Monsters_Land332.mp3";
	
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
	 * These tower clips are .ogg assets rather than .mp3, and the key is the full path with its
	 * extension. The load and play calls must therefore pass exactly this string.
	 */
	public static final String TOWERS_FENGCHE = "mfx/audio_fengche.ogg";
	
	public static final String TOWERS_HUOHULU = "mfx/audio_huohulu.ogg";
	
	public static final String TOWERS_DAODAN = "mfx/audio_daodan.ogg";
	
	public static final String TOWERS_SANPAOTA = "mfx/audio_sanpao.ogg";
	
	public static final String TOWERS_JUCHUITA = "mfx/audio_juchui.ogg";
	
	public static final String TOWERS_SHENGBOTA = "mfx/audio_shengbo.ogg";
	
	public static final String TOWERS_HUIXUANBIAO ="mfx/audio_feibiao.ogg";
	
	/**
	 * Volume given to MusicRes by playMusic and by the no-argument onMusic. Sound effects instead
	 * get 1.0f from the no-argument onSound.
	 */
	public static final float MUSIC_VOLUME = 0.3f;
	/**
	 * 装载声音文件
	 */
	public static void loadAudios(Activity pActivity){
		// gameplay
		MusicRes.loadMusicFromAssets(GAME_BGMUSIC);
		// Only GAME_BGMUSIC and MAIN_BGMUSIC go through MusicRes. Every key from here on is
		// registered with SoundRes.
		MusicRes.loadMusicFromAssets(MAIN_BGMUSIC);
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
		// The monster keys loaded here are the same nine keys that playMonsterSound can select.
		SoundRes.loadSoundFromAssets(MONSTERS_FAT141);
		SoundRes.loadSoundFromAssets(MONSTERS_FLY151);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND112);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND122);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND211);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND231);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND321);
		SoundRes.loadSoundFromAssets(MONSTERS_LAND332);
		SoundRes.loadSoundFromAssets(MONSTERS_LITTLEBOSS);
		SoundRes.loadSoundFromAssets(SKILLS_PROPBLOOD);
		SoundRes.loadSoundFromAssets(SKILLS_PROPBOMB);
		SoundRes.loadSoundFromAssets(SKILLS_PROPICE);
		SoundRes.loadSoundFromAssets(TOWERS_ARROW);
		SoundRes.loadSoundFromAssets(TOWERS_BOTTLE);
		SoundRes.loadSoundFromAssets(TOWERS_FAN);
		SoundRes.loadSoundFromAssets(TOWERS_PLANE);
		// The seven .ogg tower clips are registered like the .mp3 ones, keyed by their full path.
		SoundRes.loadSoundFromAssets(TOWERS_FENGCHE);
		SoundRes.loadSoundFromAssets(TOWERS_HUOHULU);
		SoundRes.loadSoundFromAssets(TOWERS_DAODAN);
		SoundRes.loadSoundFromAssets(TOWERS_SANPAOTA);
		SoundRes.loadSoundFromAssets(TOWERS_JUCHUITA);
		SoundRes.loadSoundFromAssets(TOWERS_SHENGBOTA);
		SoundRes.loadSoundFromAssets(TOWERS_HUIXUANBIAO);
		// LITTLE_STAR is listed with the music constants, but it is registered through SoundRes,
		// not MusicRes like the two tracks above.
		SoundRes.loadSoundFromAssets(LITTLE_STAR);
		
		//初始化控制参数
		OptionsAudioData.init(pActivity);
	}
	
	/**
	 * 播放音乐
	 * @param pKey 音乐对应的key
	 */
	public static void playMusic(String pKey) {
		// If music is switched off, the call does nothing. Nothing is queued, so the track does
		// not start when music is turned on again later.
		if (OptionsAudioData.isMusicOn) {
			MusicRes.playMusic(pKey, true);
			// The volume is reset to MUSIC_VOLUME after every start. For example, a level of 0.8
			// set earlier through onMusic(0.8f) becomes 0.3 the next time playMusic runs.
			MusicRes.onMusic(MUSIC_VOLUME);
		}
	}

	/**
	 * Unlike playMusic, this does not check isMusicOn, so it reaches MusicRes whatever the option
	 * flag says.
	 */
	public static void pauseMusic(String pKey) {
		MusicRes.pauseMusic(pKey);
	}
	
	/**
	 * 开启音乐
	 */
	public static void onMusic() {
		// Uses the same 0.3 level as playMusic, so turning music back on matches the volume it
		// started at.
		onMusic(MUSIC_VOLUME);
	}

	/**
	 * 开启音乐，可设置音量
	 */
	public static void onMusic(float pMasterVolume) {
		// Only MusicRes is told the new level. OptionsAudioData and its isMusicOn flag are not
		// touched here.
		MusicRes.onMusic(pMasterVolume);
	}

	/**
	 * 关闭音乐
	 */
	public static void offMusic() {
		// This does not clear isMusicOn, so a later playMusic still starts music if that flag is
		// set.
		MusicRes.offMusic();
	}

	/**
	 * 播放声音
	 * @param pKey 声音对应的key
	 */
	public static void playSound(String pKey) {
		// Every clip played through this class, including the random monster clips, passes this
		// check. When sound is off the request is dropped.
		if (OptionsAudioData.isSoundOn) {
			SoundRes.playSound(pKey);
		}
	}

	/**
	 * 开启声音
	 */
	public static void onSound() {
		// Sound effects get the full level 1.0f, unlike music, which defaults to MUSIC_VOLUME.
		SoundRes.onSound(1.0f);
	}

	/**
	 * 开启声音，可设置音量
	 */
	public static void onSound(float pMasterVolume) {
		// The level is passed straight to SoundRes without range checks.
		SoundRes.onSound(pMasterVolume);
	}

	/**
	 * 关闭声音
	 */
	public static void offSound() {
		// This does not clear isSoundOn in OptionsAudioData.
		SoundRes.offSound();
	}
	
	/**
	 * 随机播放一种怪物声音
	 */
	public static void playMonsterSound(){
		// Each value from 1 to 9 maps to one monster constant. For example, i = 4 plays
		// MONSTERS_LAND122 and i = 9 plays MONSTERS_LITTLEBOSS.
		int i=RandomUtil.getRandom(1,9);
		switch (i) {
		case 1:
			playSound(MONSTERS_FAT141);
			break;
		case 2:
			playSound(MONSTERS_FLY151);
			break;
		case 3:
			playSound(MONSTERS_LAND112);
			break;
		case 4:
			playSound(MONSTERS_LAND122);
			break;
		case 5:
			playSound(MONSTERS_LAND211);
			break;
		case 6:
			playSound(MONSTERS_LAND231);
			break;
		case 7:
			playSound(MONSTERS_LAND321);
			break;
		case 8:
			playSound(MONSTERS_LAND332);
			break;
		case 9:
			playSound(MONSTERS_LITTLEBOSS);
			break;
		// Any value outside 1 to 9 plays nothing.
		default:
			break;
		}
	}


}
