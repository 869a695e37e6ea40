/*
 * Groups the game's texture and animation assets by integer scene key and loads or releases each
 * group through RegionRes (XML atlas paths) and AnimRes (animation folder paths). Callers get the
 * one shared instance from getInstance, then call loadResources with a key when a scene needs its
 * assets and unLoadResources with the same key when it is done. The tower animations and the
 * monster animations each have their own public method, outside the key switch. The switch methods
 * and loadMonsterAnimRes log the calling thread's time spent on the work; loadGameAnimRes_1 is not
 * timed. The object holds no state of its own beyond the singleton reference.
 */
package com.talnovel.defender.res;

import android.os.SystemClock;

import com.kk.res.RegionRes;
import com.kk.util.spine.res.AnimRes;
import com.talnovel.defender.util.LogKlw;

/**
 * 游戏资源加载机制
 * 
 */
public class ResManager {
	
	/**
	 * The constructor is private, so mResManager stays the only instance and every caller goes
	 * through getInstance.
	 */
	private ResManager(){
	}
	
	/**
	 * Created eagerly when the class initializes, so getInstance can return it directly with no
	 * null check or lazy set-up.
	 */
	private static ResManager mResManager = new ResManager();
	
	/**
	 * The instance carries no fields of its own, so it only routes calls to the load and unload
	 * methods below.
	 */
	public static ResManager getInstance(){
		return mResManager;
	}
	
	/**公共资源*/
	public static final int RES_COMM		= 0x00000000;			//公共资源
	/**loading状态*/
	public static final int RES_LOADING		= 0x00000001;			//loading场景
	/**主界面*/
	public static final int RES_MENUE		= 0x00000002;			//主界面
	/**关卡选择界面*/
	public static final int RES_LEVEL		= 0x00000003;			//关卡选择界面
	/**通用游戏进行界面 */
	public static final int RES_GAME		= 0x00000004;			//游戏界面 通用
	/**主题适配场景*/
	public static final int RES_GAME_THEME1	= 0x00000005;
	/**
	 * Each theme key maps to exactly one atlas, gfx/themeN.xml with N equal to the key minus 4;
	 * for example RES_GAME_THEME3 is 7, and 7 minus 4 gives gfx/theme3.xml in both switches.
	 */
	public static final int RES_GAME_THEME2	= 0x00000006;
	public static final int RES_GAME_THEME3	= 0x00000007;
	public static final int RES_GAME_THEME4	= 0x00000008;
	
	/**
	 * 资源加载
	 * @param pResKey
	 */
	public void loadResources(int pResKey){	
		// currentThreadTimeMillis counts only time the calling thread spent running, not
		// wall-clock time, so time blocked waiting on asset reads is not in the logged figure.
		long start = SystemClock.currentThreadTimeMillis();
		
		// A key outside 0 to 8 falls to default, loads nothing, and still logs a time of about
		// zero.
		switch(pResKey){
		case RES_COMM:
			RegionRes.loadTexturesFromAssets("gfx/comm_dialog_ui.xml");
			RegionRes.loadTexturesFromAssets("gfx/comm_prop_dialog_bg.xml");
			RegionRes.loadTexturesFromAssets("gfx/comm_shop_dialog_bg.xml");
			RegionRes.loadTexturesFromAssets("gfx/comm_ui.xml");
			RegionRes.loadTexturesFromAssets("gfx/guide_ui.xml");
			break;
			
		case RES_LOADING:
			RegionRes.loadTexturesFromAssets("gfx/loading_bg.xml");
			break;
			
		case RES_MENUE:
			RegionRes.loadTexturesFromAssets("gfx/menu_ui.xml");
			// AnimRes is given a folder path with no .xml suffix, unlike the RegionRes calls,
			// which name a single atlas file.
			AnimRes.loadTexturesFromAssets("gfx/anim/zhujiemian");
			// The level_ui atlas is loaded with the main menu key, not with RES_LEVEL, so the
			// level screen relies on RES_MENUE having been loaded first.
			RegionRes.loadTexturesFromAssets("gfx/level_ui.xml");
			break;
			
		case RES_LEVEL:
			// The level screen loads all five map atlases at once, plus the tower selection dialog
			// atlas.
			RegionRes.loadTexturesFromAssets("gfx/level_map_1.xml");
			RegionRes.loadTexturesFromAssets("gfx/level_map_2.xml");
			RegionRes.loadTexturesFromAssets("gfx/level_map_3.xml");
			RegionRes.loadTexturesFromAssets("gfx/level_map_4.xml");
			RegionRes.loadTexturesFromAssets("gfx/level_map_5.xml");
			RegionRes.loadTexturesFromAssets("gfx/level_select_tower_dialog.xml");
			break;
			
		case RES_GAME:
			RegionRes.loadTexturesFromAssets("gfx/game_ui_1.xml");
			RegionRes.loadTexturesFromAssets("gfx/game_ui_2.xml");
			// RES_GAME also loads the shared effect animations through loadGameAnimRes_2; the
			// tower animations in loadGameAnimRes_1 are not part of this key and must be loaded by
			// a separate call.
			this.loadGameAnimRes_2();
			break;
		
		case RES_GAME_THEME1:
			RegionRes.loadTexturesFromAssets("gfx/theme1.xml");
			break;
			
		case RES_GAME_THEME2:
			RegionRes.loadTexturesFromAssets("gfx/theme2.xml");
			break;
			
		case RES_GAME_THEME3:
			RegionRes.loadTexturesFromAssets("gfx/theme3.xml");
			break;
			
		case RES_GAME_THEME4:
			RegionRes.loadTexturesFromAssets("gfx/theme4.xml");
			break;
			
		default:
			break;
		
		}
		long timers = SystemClock.currentThreadTimeMillis() - start;	
		// The key is logged with the time, so each entry shows which resource group it measured.
		LogKlw.i("进入加载资源 所使用时间   pResKey = " + pResKey + " = " + timers);
	}
	
	/**
	 * 取消资源
	 * @param pResKey
	 */
	public void unLoadResources(int pResKey){
		// The cases use the same keys as loadResources and pass the same path strings to the
		// matching unload call, so a path renamed in one switch must be renamed in the other for
		// the release to find it.
		long start = SystemClock.currentThreadTimeMillis();
		
		switch(pResKey){
		case RES_COMM:
			RegionRes.unloadTexturesFromAssets("gfx/comm_dialog_ui.xml");
			RegionRes.unloadTexturesFromAssets("gfx/comm_prop_dialog_bg.xml");
			RegionRes.unloadTexturesFromAssets("gfx/comm_shop_dialog_bg.xml");
			RegionRes.unloadTexturesFromAssets("gfx/comm_ui.xml");
			break;	
		case RES_LOADING:
			RegionRes.unloadTexturesFromAssets("gfx/loading_bg.xml");
			break;
			
		case RES_MENUE:
			RegionRes.unloadTexturesFromAssets("gfx/menu_ui.xml");
			AnimRes.unloadTexturesFromAssets("gfx/anim/zhujiemian");
			break;
		
		case RES_LEVEL:
			RegionRes.unloadTexturesFromAssets("gfx/level_map_1.xml");
			RegionRes.unloadTexturesFromAssets("gfx/level_map_2.xml");
			RegionRes.unloadTexturesFromAssets("gfx/level_map_3.xml");
			RegionRes.unloadTexturesFromAssets("gfx/level_map_4.xml");
			RegionRes.unloadTexturesFromAssets("gfx/level_map_5.xml");
			RegionRes.unloadTexturesFromAssets("gfx/level_select_tower_dialog.xml");
			break;
			
		case RES_GAME:
			RegionRes.unloadTexturesFromAssets("gfx/game_ui_1.xml");
			RegionRes.unloadTexturesFromAssets("gfx/game_ui_2.xml");
			// Releases the ten effect animations that loadGameAnimRes_2 loaded for RES_GAME.
			this.unloadGameAnimRes_2();
			break;
			
		case RES_GAME_THEME1:
			RegionRes.unloadTexturesFromAssets("gfx/theme1.xml");
			break;
			
		case RES_GAME_THEME2:
			RegionRes.unloadTexturesFromAssets("gfx/theme2.xml");
			break;
			
		case RES_GAME_THEME3:
			RegionRes.unloadTexturesFromAssets("gfx/theme3.xml");
			break;
			
		case RES_GAME_THEME4:
			RegionRes.unloadTexturesFromAssets("gfx/theme4.xml");
			break;
			
		default:
			break;
		}
		long timers = SystemClock.currentThreadTimeMillis() - start;
		// Unlike the load log, this entry omits pResKey, so consecutive unload timings can't be
		// told apart by key from the log alone.
		LogKlw.d("取消资源 所使用时间 = " + timers);
	}
	
	/**
	 * 预加载所有的怪物资源（现已加载前面部分小怪资源）
	 * 
	 */
	public void loadMonsterAnimRes() {
		// Loaded before start is read, so the cost of this animation is left out of the logged
		// time.
		AnimRes.loadTexturesFromAssets("gfx/anim/nengliangquan");
		
		long start = SystemClock.currentThreadTimeMillis();	
		
		// These monster loads are not tied to any resource key, so neither switch above loads or
		// releases them; they stay loaded until something else unloads them.
		AnimRes.loadTexturesFromAssets("gfx/anim/datouying");
		AnimRes.loadTexturesFromAssets("gfx/anim/bianbiantou");
		AnimRes.loadTexturesFromAssets("gfx/anim/aikudeyouling");
		AnimRes.loadTexturesFromAssets("gfx/anim/qiqiuguai");
		AnimRes.loadTexturesFromAssets("gfx/anim/siyecao");
		AnimRes.loadTexturesFromAssets("gfx/anim/xiaoqiuguai");
		AnimRes.loadTexturesFromAssets("gfx/anim/xiaoxiaoguai");
		AnimRes.loadTexturesFromAssets("gfx/anim/xiaoyao");
		
		AnimRes.loadTexturesFromAssets("gfx/anim/feiniao");
		AnimRes.loadTexturesFromAssets("gfx/anim/bingjing");
		AnimRes.loadTexturesFromAssets("gfx/anim/heiying");
		AnimRes.loadTexturesFromAssets("gfx/anim/huayao");
		AnimRes.loadTexturesFromAssets("gfx/anim/niangaoguai");
		AnimRes.loadTexturesFromAssets("gfx/anim/panghu");
		AnimRes.loadTexturesFromAssets("gfx/anim/qiezigui");
	    AnimRes.loadTexturesFromAssets("gfx/anim/dazuiniao");
	    
	    AnimRes.loadTexturesFromAssets("gfx/anim/dadaguai");
	    AnimRes.loadTexturesFromAssets("gfx/anim/guozili");
	    AnimRes.loadTexturesFromAssets("gfx/anim/toukuiguai");
	    AnimRes.loadTexturesFromAssets("gfx/anim/xiaoemo");
	    AnimRes.loadTexturesFromAssets("gfx/anim/chunguai");
	    AnimRes.loadTexturesFromAssets("gfx/anim/dongguai");
	    AnimRes.loadTexturesFromAssets("gfx/anim/qiuguai");
	    AnimRes.loadTexturesFromAssets("gfx/anim/xiaguai");
	    
	    AnimRes.loadTexturesFromAssets("gfx/anim/xiaogui");
	    // Folder names are passed exactly as written, including the capital B here, since they are
	    // used as asset paths.
	    AnimRes.loadTexturesFromAssets("gfx/anim/Boss");
	    AnimRes.loadTexturesFromAssets("gfx/anim/nengliangqiuguai");
	    
	    // The win and lose effect animations are loaded here along with the monsters, so their
	    // cost is part of the logged time.
	    AnimRes.loadTexturesFromAssets("gfx/anim/shengli");//胜利动画-加载效果动画
	    AnimRes.loadTexturesFromAssets("gfx/anim/shibai");//失败动画-加载效果动画
	    
	    // The result covers the twenty-nine loads from datouying through shibai.
	    long timers = SystemClock.currentThreadTimeMillis() - start;
		
	    LogKlw.d("加载前面部分小怪的时间  = " + timers);	
	}
	
	/**
	 * 预加载game层资源（塔的动画等）
	 * 
	 */
	public void loadGameAnimRes_1() {
		//-------------------------------------------------青铜炮--------------------------------------------------------	
	
		AnimRes.loadTexturesFromAssets("gfx/anim/qingtongpao_1");
		// Nothing in this class calls this public method, and it is neither timed nor logged. Each
		// tower type gets four level-numbered animations, _1 to _4, and some also get a buff or
		// attack effect animation.
		AnimRes.loadTexturesFromAssets("gfx/anim/qingtongpao_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/qingtongpao_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/qingtongpao_4");
		AnimRes.loadTexturesFromAssets("gfx/anim/qingtongpaogongjitexiao");	
		//-------------------------------------------------火葫芦--------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/huohulu_1");		
		AnimRes.loadTexturesFromAssets("gfx/anim/huohulu_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/huohulu_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/huohulu_4");
		AnimRes.loadTexturesFromAssets("gfx/anim/huobuff");
		AnimRes.loadTexturesFromAssets("gfx/anim/qingtongpao_pt_sjtx");
		AnimRes.loadTexturesFromAssets("gfx/anim/qingtongpao_bz_sjtx");	
		
		//-------------------------------------------------风车--------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/fengche_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/fengche_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/fengche_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/fengche_4");
		//-------------------------------------------------冰弓箭--------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/binggongjian_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/binggongjian_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/binggongjian_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/binggongjian_4");
		AnimRes.loadTexturesFromAssets("gfx/anim/bingBuff");
		//-------------------------------------------------战斗机--------------------------------------------------------
		
		AnimRes.loadTexturesFromAssets("gfx/anim/zhandouji_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/zhandouji_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/zhandouji_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/zhandouji_4");
		//-------------------------------------------------导弹塔------------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/daodan_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/daodan_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/daodan_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/daodan_4");
		//-------------------------------------------------毒气塔------------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/duqita_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/duqita_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/duqita_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/duqita_4");
		AnimRes.loadTexturesFromAssets("gfx/anim/duqita_buff");
		//-------------------------------------------------三泡塔------------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/sanpaota_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/sanpaota_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/sanpaota_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/sanpaota_4");
		//-------------------------------------------------聚雏塔------------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/juchuita_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/juchuita_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/juchuita_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/juchuita_4");
		AnimRes.loadTexturesFromAssets("gfx/anim/juchuita_buff");
		//-------------------------------------------------圣锋塔------------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/shengbota_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/shengbota_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/shengbota_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/shengbota_4");
		//-------------------------------------------------灵兽塔------------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/hxb_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/hxb_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/hxb_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/hxb_4");
		//-------------------------------------------------聚能塔------------------------------------------------------------	
		
		AnimRes.loadTexturesFromAssets("gfx/anim/shandianta_1");
		AnimRes.loadTexturesFromAssets("gfx/anim/shandiantai_2");
		AnimRes.loadTexturesFromAssets("gfx/anim/shandiantai_3");
		AnimRes.loadTexturesFromAssets("gfx/anim/shandiantai_4");
		//--------------------------------------------------------------------------------------------------------------	
	}
	
	/**
	 * 预加载game场景中的效果动画（塔升级、怪物出生、死亡等）
	 * 
	 */
	private void loadGameAnimRes_2() {
		//-------------------------------------------------暴走升级--------------------------------------------------------
		AnimRes.loadTexturesFromAssets("gfx/anim/baozoushengji");//暴走升级表现
		//-------------------------------------------------升级表现--------------------------------------------------------
		AnimRes.loadTexturesFromAssets("gfx/anim/putongshengji");//升级表现
		//-------------------------------------------------怪物出生动画--------------------------------------------------
		AnimRes.loadTexturesFromAssets("gfx/anim/chusheng");//出生
		//-------------------------------------------------怪物死亡动画--------------------------------------------------
		AnimRes.loadTexturesFromAssets("gfx/anim/siwang");//死亡
		//-------------------------------------------------怪物冲塔动画--------------------------------------------------
		AnimRes.loadTexturesFromAssets("gfx/anim/chuangta");//冲塔攻击
		//---------------------------------------怪物治疗 ， 减速等效果动画--------------------------------------------------
		AnimRes.loadTexturesFromAssets("gfx/anim/huba");//治疗
		// loadGameAnimRes_2 is private and reached only through loadResources(RES_GAME). Its list
		// of ten paths matches unloadGameAnimRes_2 one for one, so an animation added here must
		// also be added there or it stays loaded after RES_GAME is unloaded.
		AnimRes.loadTexturesFromAssets("gfx/anim/jiaxue");//加血
		AnimRes.loadTexturesFromAssets("gfx/anim/jiansu");//减速
		//-------------------------------------------------怪物火玉攻击--------------------------------------------------
		AnimRes.loadTexturesFromAssets("gfx/anim/nengliangqiu_1");//能量球
		// The last load in this method; every call here runs in sequence on the caller's thread
		// inside the timed section of loadResources.
		AnimRes.loadTexturesFromAssets("gfx/anim/huoyugongji");//火玉攻击
		//--------------------------------------------------------------------------------------------------------------
		
	}
	
	/**
	 * 卸载game场景中的效果动画（塔升级、怪物出生、死亡等）
	 * 
	 */
	private void unloadGameAnimRes_2() {
		//-------------------------------------------------暴走升级--------------------------------------------------------
		AnimRes.unloadTexturesFromAssets("gfx/anim/baozoushengji");//暴走升级表现
		//-------------------------------------------------升级表现--------------------------------------------------------
		AnimRes.unloadTexturesFromAssets("gfx/anim/putongshengji");//升级表现
		//-------------------------------------------------怪物出生动画--------------------------------------------------
		AnimRes.unloadTexturesFromAssets("gfx/anim/chusheng");//出生
		//-------------------------------------------------怪物死亡动画--------------------------------------------------
		AnimRes.unloadTexturesFromAssets("gfx/anim/siwang");//死亡
		//-------------------------------------------------怪物冲塔动画--------------------------------------------------
		AnimRes.unloadTexturesFromAssets("gfx/anim/chuangta");//冲塔攻击
		//---------------------------------------怪物治疗 ， 减速等效果动画--------------------------------------------------
		AnimRes.unloadTexturesFromAssets("gfx/anim/huba");//治疗
		// unloadGameAnimRes_2 is private and reached only through unLoadResources(RES_GAME), in
		// the same order as the load list.
		AnimRes.unloadTexturesFromAssets("gfx/anim/jiaxue");//加血
		AnimRes.unloadTexturesFromAssets("gfx/anim/jiansu");//减速
		//-------------------------------------------------怪物火玉攻击--------------------------------------------------
		AnimRes.unloadTexturesFromAssets("gfx/anim/nengliangqiu_1");//能量球
		// The last release in this method; nothing else in this class unloads these ten effect
		// animations.
		AnimRes.unloadTexturesFromAssets("gfx/anim/huoyugongji");//火玉攻击
		//--------------------------------------------------------------------------------------------------------------
	}
}
