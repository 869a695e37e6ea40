/*
 * The tower picker popup for one grid cell. showSelectTower builds a SelectButton for each
 * requested tower type, priced from the scene's tower info table, lays the buttons out in rows and
 * shows the group. Each button reports clicks here. onClick builds the chosen tower on the stored
 * cell, subtracts its price from the player's coins and refreshes the gold display.
 * updateButtonEnable rechecks every button against the current coins.
 */
package com.talnovel.defender.game.entity.select;

import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.scene.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择塔
 */
public class SelectTowerGroup extends DialogGroup implements ButtonSprite.OnClickListener{

	private static final int GAP = 10;
	private int price;
	private HashMap<String, HashMap<String, String>> mTowerInfos;
	private GameScene mGameScene;
	private GridSprite mGridSprite;//当前选择的格子
	private List<SelectButton> mSelectButtons;//该数组下面的子控件从左到右 上到下放置
	
	/**
	 * 构建选择塔的布局，自动计算，不用传入宽高
	 * @param pGridSprite
	 * @param pParent
	 * @param pGameScene
	 */
	public SelectTowerGroup(GridSprite pGridSprite,PackerGroup pParent,GameScene pGameScene) {
		super(pParent,0);
		mGameScene = pGameScene;
		mGridSprite = pGridSprite;
		mSelectButtons = new ArrayList<SelectButton>();
		mTowerInfos = mGameScene.getTowerInfos();
	}
	
	/**
	 * 显示选择的塔
	 * @param pTowerTypes
	 */
	public void showSelectTower(List<Integer> pTowerTypes){
		// Types 1 to 12 each map to a texture name and a key from Tower_1 to Tower_12.
		for (Integer pTowerType : pTowerTypes) {
			String towerRegionStr = "";//图片
			String aTowerKey = "";//塔键（Tower_1，Tower_2...）
			switch(pTowerType){
				case 1:
					towerRegionStr = "game_bottom_item_qtp";
					aTowerKey = "Tower_1";
					break;
				case 2:
					towerRegionStr = "game_bottom_item_bgj";
					aTowerKey = "Tower_2";
					break;
				case 3:
					towerRegionStr = "game_bottom_item_fc";
					aTowerKey = "Tower_3";
					break;
				case 4:
					towerRegionStr = "game_bottom_item_hhl";
					aTowerKey = "Tower_4";
					break;
				case 5:
					towerRegionStr = "game_bottom_item_zdj";
					aTowerKey = "Tower_5";
					break;
				case 6:
					towerRegionStr = "game_bottom_item_dd";
					aTowerKey = "Tower_6";
					break;
				case 7:
					towerRegionStr = "game_bottom_item_dqpt";
					aTowerKey = "Tower_7";
					break;
				case 8:
					towerRegionStr = "game_bottom_item_spt";
					aTowerKey = "Tower_8";
					break;
				case 9:
					towerRegionStr = "game_bottom_item_jct";
					aTowerKey = "Tower_9";
					break;
				case 10:
					towerRegionStr = "game_bottom_item_sbt";
					aTowerKey = "Tower_10";
					break;
				case 11:
					towerRegionStr = "game_bottom_item_hxt";
					aTowerKey = "Tower_11";
					break;
				case 12:
					towerRegionStr = "game_bottom_item_sdt";
					aTowerKey = "Tower_12";
					break;
			}
			// The price is the need_price string of the tower's entry, parsed as an int. For
			// example, type 3 reads the Tower_3 entry.
			int price = Integer.parseInt(mTowerInfos.get(aTowerKey).get("need_price"));
			if (!towerRegionStr.equals("")) {
				SelectButton selectButton = new SelectButton(0, 0, towerRegionStr, pTowerType,price,this);
				mSelectButtons.add(selectButton);
			}
		}
		//自动排列
		int size = mSelectButtons.size();
		for (int i = 0; i < size; i++) {
			SelectButton currentSelectButton = mSelectButtons.get(i);
			if (i>0 && i<3) {
				currentSelectButton.setX(mSelectButtons.get(i-1).getRightX()+GAP);
			} else if(i>=3){
				currentSelectButton.setY(mSelectButtons.get(0).getBottomY()+GAP);
				if (i>3) {
					currentSelectButton.setX(mSelectButtons.get(i-1).getRightX()+GAP);
				}
			}
			attachChild(currentSelectButton);
		}
		
		// The group is sized to the laid-out buttons before it is shown.
		setWrapSize();
		show();
	}
	
	/**
	 * 更新按钮的可使用性
	 */
	public void updateButtonEnable(){
		int size = mSelectButtons.size();
		for (int i = 0; i < size; i++) {
			mSelectButtons.get(i).updateButtonEnable();
		}
	}
	
	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returns false so taps on the popup's empty area are not consumed; the buttons handle
		// their own touches.
		return false;
	}

	@Override
	public GameScene getScene() {
		// Returns the concrete GameScene so SelectButton can reach the player's coins through it.
		return mGameScene;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		//创建塔并扣金币
		SelectButton mSelectButton = (SelectButton)pButtonSprite.getParent();
		// The tower is created before the coins are deducted, and the gold bar then shows the
		// player's updated total.
		mGameScene.getFightGroup().createTower(mSelectButton.getTowerType(),mGridSprite);
		//玩家金币
		mGameScene.getVo_Player().addCoin(-mSelectButton.getPrice());
		mGameScene.getmUpBar().setGoldNum(mGameScene.getVo_Player().getCoin());
	}

}
