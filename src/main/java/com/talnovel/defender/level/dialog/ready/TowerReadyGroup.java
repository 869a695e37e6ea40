package com.talnovel.defender.level.dialog.ready;

import com.kk.content.SceneBundle;
import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.basic.list.ListEntity;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.scene.LevelGameScene;
import com.talnovel.defender.guide.GuideShade;
import com.talnovel.defender.level.dialog.BuyTowerHintDialog;
import com.talnovel.defender.level.entity.PowerBarGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：塔准备界面 — the panel of the tower card dialog: the tower cards (TowerCardAdapter in a
 * ListEntity), the preview and intro of the last touched card, the chosen towers, the player's
 * diamonds and the start button. Starting spends one power and opens LevelGameScene with a
 * Vo_Player of the level, theme, branch flag and chosen tower types.
 * On a first run (tutorial not done) the level-select guide moves onto this dialog once it has
 * bounced in: step 1 points at the qtp card (tapping it chooses qtp), step 2 at the start button.
 */
public class TowerReadyGroup extends PackerGroup implements ButtonSprite.OnClickListener,
		ListEntity.OnItemClickListener, GuideShade.OnGuideButtonClickCallback {

	/** How many towers can be taken into a level. */
	private static final int MAX_SELECTED_TOWER = 4;
	/**
	 * Chosen towers are drawn at 60% of the card size.
	 */
	private static final float SELECTED_TOWER_SCALE = 0.6f;

	private TowerCardDialog mTowerCardDialog;
	private LevelScene mLevelScene;
	private int mLevel;
	private int mTheme;
	private boolean mIsBranch;

	private PackerSprite mBg;
	private ScaleButtonSprite mCloseBtn;
	private ListEntity mTowerCardList;
	private TowerCardAdapter mTowerCardAdapter;

	private PackerSprite mPreviewTowerBgSprite;
	private PackerSprite mPreviewTower;
	private PackerAnimatedSprite mPreviewTowerIntro;

	private PackerGroup mSelectedTowerGroup;
	private SmartList<SelectedTower> mSelectedTowers;

	private PackerSprite mOwnDiamondBgSprite;
	private NumberGroupStatic mOwnDiamondNumSprite;

	private ScaleButtonSprite mStartBtn;

	/** The level-select guide, taken over from LevelUiLayer on a first run; null otherwise. */
	private GuideShade mGuideShade;

	public TowerReadyGroup(float pX, float pY, TowerCardDialog pTowerCardDialog, int pLevel, int pTheme,
			boolean pIsBranch) {
		super(pX, pY, pTowerCardDialog.getScene());
		mTowerCardDialog = pTowerCardDialog;
		mLevelScene = (LevelScene) pTowerCardDialog.getScene();
		mLevel = pLevel;
		mTheme = pTheme;
		mIsBranch = pIsBranch;
		// The cards look this group up on the scene while they are built, so it registers first.
		mLevelScene.setmTowerRreadyGroup(this);
		mSelectedTowers = new SmartList<SelectedTower>();
		init();
		setWrapSize();
		// The guide is moved only when the tutorial is not done and the level UI still holds a
		// guide.
		if (!DataUtil.getGuide(getActivity()) && mLevelScene.getmLevelUiLayer().getmGuideShade() != null) {
			// The dialog bounces in over 0.5 s; the guide follows it once it has its final layout.
			registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// Unregistered at once, so the guide is moved only once.
					unregisterUpdateHandler(pTimerHandler);
					showGuide();
				}
			}));
		}
	}

	/**
	 * Moves the guide from the level-select layer onto the dialog (on top of this group) and
	 * shows step 1 on the qtp card.
	 */
	private void showGuide() {
		mGuideShade = mLevelScene.getmLevelUiLayer().getmGuideShade();
		// Taken off the level-select layer before the dialog becomes its parent, so its positions
		// are read in the dialog's space.
		mGuideShade.exit();
		mGuideShade.setParent(mTowerCardDialog);
		// positionInDialog gives the card's top-left corner in the dialog's space.
		float[] card = positionInDialog(getGuideTowerCard());
		mGuideShade.show(1, card[0], card[1], "checkpoint_item_qtp", this);
	}

	/** The qtp (type 1) card of the first card row. */
	private TowerCardGroup getGuideTowerCard() {
		// Item 0 is the first card row. The result is null when that row holds no type-1 card.
		TowerCardItem item = (TowerCardItem) mTowerCardAdapter.getEntity(0, null);
		for (int i = 0; i < item.getChildCount(); i++) {
			IEntity child = item.getChildByIndex(i);
			if (child instanceof TowerCardGroup && ((TowerCardGroup) child).getmTowerType() == 1) {
				return (TowerCardGroup) child;
			}
		}
		return null;
	}

	/** Top-left of a descendant in the dialog's space (this group's final, unscaled layout). */
	private float[] positionInDialog(IEntity pEntity) {
		float x = 0;
		float y = 0;
		// Only offsets are summed; scale and rotation are ignored. A card at 10 in an item at 30
		// in a list at 40 gives 80.
		for (IEntity entity = pEntity; entity != null && entity != mTowerCardDialog; entity = entity.getParent()) {
			x += entity.getX();
			y += entity.getY();
		}
		return new float[] { x, y };
	}

	/** Guide step 1 (qtp card tapped): choose qtp and point at the start button; step 2: start. */
	@Override
	public void onGuideButtonClick() {
		if (mGuideShade.getmStep() == 1) {
			TowerCardGroup card = getGuideTowerCard();
			// The card's centre in scene space is passed on as if the card had been touched there.
			float[] centre = card.convertLocalToSceneCoordinates(card.getWidth() / 2, card.getHeight() / 2);
			// The card's parent is the TowerCardItem that onItemClick expects as its view.
			onItemClick((Entity) card.getParent(), centre[0], centre[1]);
			float[] start = positionInDialog(mStartBtn);
			mGuideShade.show(2, start[0], start[1], "game_guide_start", this);
		} else if (mGuideShade.getmStep() == 2) {
			// Step 2 bypasses onClick, so the click sound is played here.
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			startGame();
		}
	}

	private void init() {
		mBg = new PackerSprite("comm_frame_b", mVertexBufferObjectManager);
		attachChild(mBg);

		mCloseBtn = new ScaleButtonSprite(0, 13, "comm_redbutton_shut", mVertexBufferObjectManager, this);
		mCloseBtn.setRightPositionX(mBg.getRightX() - 21);
		attachChild(mCloseBtn);

		// 预览 (right column); must exist before the cards, which preview tower type 1 when built
		mPreviewTowerBgSprite = new PackerSprite("checkpoint_item_preview", mVertexBufferObjectManager);
		mPreviewTowerBgSprite.setRightPositionX(mBg.getRightX() - 30);
		mPreviewTowerBgSprite.setY(mBg.getY() + 70);
		attachChild(mPreviewTowerBgSprite);

		// 已选的塔; must exist before the cards, which add the chosen ones when built
		mSelectedTowerGroup = new PackerGroup(mLevelScene);
		// Starts empty. Its children are placed by layoutSelectedTowers, and the group itself is
		// placed once the list exists.
		mSelectedTowerGroup.setSize(0, 0);
		attachChild(mSelectedTowerGroup);

		// 塔卡片列表 (top left, one row of cards in view)
		float listX = mBg.getX() + 30;
		float listY = mBg.getY() + 70;
		mTowerCardAdapter = new TowerCardAdapter(mLevelScene);
		// The list is sized to its first item, so exactly one row of cards is in view.
		Entity firstItem = mTowerCardAdapter.getEntity(0, null);
		mTowerCardList = new ListEntity(listX, listY, firstItem.getWidth(), firstItem.getHeight(), mLevelScene);
		mTowerCardList.setAdapter(mTowerCardAdapter);
		mTowerCardList.setOnItemClickListener(this);
		attachChild(mTowerCardList);
		// Under the list, left of the diamonds and the start button: the list takes every touch in
		// its area, so it must not cover them.
		mSelectedTowerGroup.setPosition(listX, mTowerCardList.getBottomY() + 15);

		// 拥有的钻石
		mOwnDiamondBgSprite = new PackerSprite("store_diamond_mine_bg", mVertexBufferObjectManager);
		mOwnDiamondBgSprite.setRightPositionX(mBg.getRightX() - 30);
		mOwnDiamondBgSprite.setY(mPreviewTowerBgSprite.getBottomY() + 65);
		attachChild(mOwnDiamondBgSprite);
		mOwnDiamondNumSprite = new NumberGroupStatic("shop_diamond_mine_number", mLevelScene);
		attachChild(mOwnDiamondNumSprite);
		setCurrentDiamondNum(DataUtil.getPlayerDiamond(getActivity()));

		// 开始 — usable while a power is left
		mStartBtn = new ScaleButtonSprite(0, 0, "game_guide_start", mVertexBufferObjectManager, this);
		mStartBtn.setRightPositionX(mBg.getRightX() - 30);
		mStartBtn.setBottomPositionY(mBg.getBottomY() - 20);
		// The button is disabled here by the power check, and only setStartBtnEnable turns it back
		// on.
		mStartBtn.setEnabled(!getPowerBarGroup().checkPower());
		attachChild(mStartBtn);
	}

	private PowerBarGroup getPowerBarGroup() {
		return mLevelScene.getmLevelUiLayer().getmPowerBarGroup();
	}

	/**
	 * A card was touched in the list: preview it, then choose it if it is bought (and not chosen
	 * yet), or offer to buy it.
	 */
	@Override
	public void onItemClick(Entity pView, float pPositionX, float pPositionY) {
		for (int i = 0; i < mTowerCardAdapter.getCount(); i++) {
			((TowerCardItem) mTowerCardAdapter.getEntity(i, null)).hideShade();
		}
		TowerCardGroup card = ((TowerCardItem) pView).getTowerCardGroup(pPositionX, pPositionY);
		// A touch between cards changes nothing more.
		if (card == null) {
			return;
		}
		AudRes.playSound("mfx/Items_SelectButton.mp3");
		showSelectedTowerPice(card);
		// Whether a tower is bought is looked up by its texture name.
		if (DataUtil.getIsAlreadyBuyTowerStatic(getActivity(), card.getmTextureName())) {
			addSelectTower(card);
		} else {
			new BuyTowerHintDialog(mLevelScene.getmLevelDialogLayer(), this, card).show();
		}
	}

	/**
	 * Chooses the card's tower, unless it is chosen already or all slots are taken.
	 */
	public void addSelectTower(TowerCardGroup pTowerCardGroup) {
		// A duplicate or a fifth tower is dropped silently; the preview has already changed.
		if (findSelectedTower(pTowerCardGroup.getmTowerType()) != null
				|| mSelectedTowers.size() >= MAX_SELECTED_TOWER) {
			return;
		}
		SelectedTower selectedTower = new SelectedTower(this, pTowerCardGroup);
		// Shown smaller than the cards, so four fit in the row under the list.
		selectedTower.setScaleCenter(0, 0);
		selectedTower.setScale(SELECTED_TOWER_SCALE);
		mSelectedTowers.add(selectedTower);
		mSelectedTowerGroup.attachChild(selectedTower);
		// Tile 1 marks the card as chosen; resetSelectedTower sets it back to 0.
		pTowerCardGroup.getmTowerSelect().setCurrentTileIndex(1);
		pTowerCardGroup.getmTowerSelect().setDisplay(true);
		layoutSelectedTowers();
	}

	/**
	 * A chosen tower was touched: it goes back to the cards (still bought, no longer chosen).
	 */
	public void resetSelectedTower(TowerCardGroup pTowerCardGroup) {
		SelectedTower selectedTower = findSelectedTower(pTowerCardGroup.getmTowerType());
		if (selectedTower == null) {
			return;
		}
		AudRes.playSound("mfx/Items_SelectButton.mp3");
		// After removal, layoutSelectedTowers closes the gap so the rest shift left.
		mSelectedTowers.remove(selectedTower);
		mSelectedTowerGroup.detachChild(selectedTower);
		pTowerCardGroup.getmTowerSelect().setCurrentTileIndex(0);
		layoutSelectedTowers();
	}

	private SelectedTower findSelectedTower(int pTowerType) {
		for (SelectedTower selectedTower : mSelectedTowers) {
			if (selectedTower.getmTowerType() == pTowerType) {
				return selectedTower;
			}
		}
		return null;
	}

	private void layoutSelectedTowers() {
		float x = 0;
		for (SelectedTower selectedTower : mSelectedTowers) {
			selectedTower.setPosition(x, 0);
			// There are 8 pixels between towers: with 60-pixel scaled widths, they land at x 0,
			// 68, 136 and 204.
			x += selectedTower.getWidthScaled() + 8;
		}
	}

	/**
	 * Types come in the order they were chosen; this order goes into Vo_Player.
	 */
	public List<Integer> getSelectedTowerTypes() {
		List<Integer> types = new ArrayList<Integer>();
		for (SelectedTower selectedTower : mSelectedTowers) {
			types.add(selectedTower.getmTowerType());
		}
		return types;
	}

	/**
	 * 用塔的图片和简介显示选中的塔 (types 1 to 12, the same images BuyTowerHintDialog shows).
	 */
	public void showSelectedTowerPice(TowerCardGroup pTowerCardGroup) {
		String preview;
		String intro;
		switch (pTowerCardGroup.getmTowerType()) {
		case 1:
			preview = "checkpoint_item_qtp_preview";
			intro = "checkpoint_item_preview_word_qtp";
			break;
		case 2:
			preview = "checkpoint_item_bgn_preview";
			intro = "checkpoint_item_preview_word_bgn";
			break;
		case 3:
			preview = "checkpoint_item_fc_preview";
			intro = "checkpoint_item_preview_word_fc";
			break;
		case 4:
			preview = "checkpoint_item_hhl_preview";
			intro = "checkpoint_item_preview_word_ht";
			break;
		case 5:
			preview = "checkpoint_item_zdj_preview";
			intro = "checkpoint_item_preview_word_zdj";
			break;
		case 6:
			preview = "checkpoint_item_ddt_preview";
			intro = "checkpoint_item_preview_word_dd";
			break;
		case 7:
			preview = "checkpoint_item_dgt_preview";
			intro = "checkpoint_item_preview_word_dgt";
			break;
		case 8:
			preview = "checkpoint_item_spt_preview";
			intro = "checkpoint_item_preview_word_spt";
			break;
		case 9:
			preview = "checkpoint_item_jct_preview";
			intro = "checkpoint_item_preview_word_jct";
			break;
		case 10:
			preview = "checkpoint_item_sbt_preview";
			intro = "checkpoint_item_preview_word_sbt";
			break;
		case 11:
			preview = "checkpoint_item_hxb_preview";
			intro = "checkpoint_item_preview_word_hxt";
			break;
		case 12:
			preview = "checkpoint_item_sdt_preview";
			intro = "checkpoint_item_preview_word_sdt";
			break;
		// For an unknown type the previous preview stays.
		default:
			return;
		}
		// The old preview and intro are detached first, so only one of each is ever shown.
		if (mPreviewTower != null) {
			mPreviewTower.detachSelf();
		}
		if (mPreviewTowerIntro != null) {
			mPreviewTowerIntro.detachSelf();
		}
		mPreviewTower = new PackerSprite(preview, mVertexBufferObjectManager);
		mPreviewTower.setCentrePosition(mPreviewTowerBgSprite.getCentreX(), mPreviewTowerBgSprite.getCentreY());
		attachChild(mPreviewTower);
		mPreviewTowerIntro = new PackerAnimatedSprite(intro, mVertexBufferObjectManager);
		mPreviewTowerIntro.setCentrePositionX(mPreviewTowerBgSprite.getCentreX());
		mPreviewTowerIntro.setY(mPreviewTowerBgSprite.getBottomY() + 5);
		attachChild(mPreviewTowerIntro);
	}

	public void setCurrentDiamondNum(int pNum) {
		mOwnDiamondNumSprite.setNum(pNum + "");
		// The number sits 5 pixels left of the frame's centre.
		mOwnDiamondNumSprite.setCentrePositionX(mOwnDiamondBgSprite.getCentreX() - 5);
		mOwnDiamondNumSprite.setCentrePositionY(mOwnDiamondBgSprite.getCentreY());
	}

	/**
	 * Power came back (PowerBarGroup.addPower): the level can be started again.
	 */
	public void setStartBtnEnable() {
		mStartBtn.setEnabled(true);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if (pButtonSprite == mCloseBtn) {
			mTowerCardDialog.cancel();
		} else if (pButtonSprite == mStartBtn) {
			startGame();
		}
	}

	/**
	 * Spends one power (with none left the power bar opens the power dialog instead) and opens the
	 * level with the chosen towers. Nothing starts without a chosen tower.
	 */
	private void startGame() {
		// Without a chosen tower, no power is spent.
		if (mSelectedTowers.isEmpty()) {
			return;
		}
		if (getPowerBarGroup().deletePower()) {
			// The button stays disabled until power returns through setStartBtnEnable.
			mStartBtn.setEnabled(false);
			return;
		}
		// Disabled on success as well, so a second tap cannot start the scene again or spend
		// another power.
		mStartBtn.setEnabled(false);

		Vo_Player vo_Player = new Vo_Player();
		// The branch flag must be set first: setLevelStr turns a branch index into its code.
		vo_Player.setmIsBranch(mIsBranch);
		// mLevel is passed as a plain decimal string.
		vo_Player.setLevelStr(String.valueOf(mLevel));
		vo_Player.setTheme(mTheme);
		vo_Player.setSelectTowerTypes(getSelectedTowerTypes());

		SceneBundle bundle = new SceneBundle();
		bundle.putObjectExtra(GameScene.BUNDLE_KEY, vo_Player);
		// The game scene's key depends on the theme.
		SceneMgr.getInstance().startScene(mLevelScene, SceneMgr.SCENE_KEY_LEVEL, LevelGameScene.class,
				SceneMgr.getInstance().getGameSceneKey(mTheme), bundle);
	}
}
