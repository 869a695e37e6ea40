/*
 * Runs an in-game shop dialog where the player buys diamonds through MMSDK pay codes. The
 * constructors call init, which reads the "mm.info" table into mPayCodeMap and builds the
 * background, close button, owned-diamond counter and a 2x2 grid of purchase tiles tagged 1 to 4,
 * each showing an amount and a price. Pressing a tile copies that tile's price and amount into
 * mCurrentPrice and mCurrentDiamondNum and starts a payment; onPaySucceed then adds
 * mCurrentDiamondNum to the stored diamonds. The close button pushes the stored total into the
 * owning scene's UI and starts a closing animation. Only when that animation finishes does the
 * base dialog cancel run.
 */
package com.talnovel.defender.pay.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.MoveYModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.kk.res.RegionRes;
import com.kk.util.adt.list.SmartList;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.IPayConstant;
import com.talnovel.defender.pay.mm.MMSDK;
import com.talnovel.defender.pay.mm.TxtConfigurationUtil;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 计费弹出商城对话框
 */
public class ShopDialog extends DialogGroup implements ButtonSprite.OnClickListener, IPayConstant, MMSDK.MMSDKCallBack {

    /**
     * Price strings keyed like "101_price". The empty map here is replaced in init before any tile
     * reads it.
     */
    private Map<String, String> mPayCodeMap = new HashMap<>();

    /**
     * Kept so the success toast can attach to the same parent as this dialog.
     */
    private EntityGroup mParent;

    /**
     * The parent's scene, used to build groups and numbers and checked by type in onClick to pick
     * which UI gets the new total.
     */
    private Scene mScene;

    /**
     * Holds every visible part of the shop, so the show and cancel animations move, scale and fade
     * it as one unit.
     */
    private PackerGroup mContentGroup;

    private PackerSprite mShopBgSprite;
    private ScaleButtonSprite mShopCloseButton;

    private PackerSprite mShopOwnDiamondBgSprite;
    private NumberGroupStatic mShopOwnDiamondNumber;

    // 购买钻石窗口背景
    private SmartList<PackerAnimatedSprite> mShopBuyDiamondBgSprites;

    /**
     * Diamond amounts per tile, fixed in setNumPrice: 20, 130, 60 and 300 for tags 1 to 4.
     */
    private int mRightDownDiamondNum;
    private int mLeftDownDiamondNum;
    private int mLeftUpDiamondNum;
    private int mRightUpDiamondNum;

    /**
     * Prices as text from the config table, passed straight to the price number display.
     */
    private String mRightDownPrice;
    private String mLeftDownPrice;
    private String mLeftUpPrice;
    private String mRightUpPrice;

    /**
     * The purchase in progress, captured on touch down before pay is called and read back in
     * onPaySucceed.
     */
    private int mCurrentDiamondNum;
    private String mCurrentPrice;
    /**
     * Tag of the tile under the current press. A release on that same tile resets it to 0.
     */
    private int mPressDown;


    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays false
     * and the scale animations are used.
     */
    private boolean mShowFlag;

    public ShopDialog(EntityGroup pParent) {
        super(pParent);
        initInfo(pParent);
    }

    /**
     * Passes 0f to the base dialog, unlike the one-argument constructor, and records which
     * animation style show and cancel use.
     */
    public ShopDialog(EntityGroup pParent, boolean pFlag) {
        super(pParent, 0f);
        this.mShowFlag = pFlag;
        initInfo(pParent);
    }

    /**
     * The scene is stored before init because init creates every group and number with mScene.
     */
    private void initInfo(EntityGroup pParent) {
        mScene = pParent.getScene();
        mParent = pParent;
        // Leaves touch enabled so presses on the tiles reach onAreaTouched.
        setIgnoreTouch(false);
        init();
    }

    /**
     * Order matters: the pay map must be loaded before createShopBuyDiamondWindowBg, whose
     * setNumPrice reads prices from it. The own-diamond background must be attached before
     * setCurrentDiamondNum, which positions the number against it.
     */
    private void init() {
        // 从配置表里读取信息
        mPayCodeMap = TxtConfigurationUtil.readTxtConfiguration(getActivity(), "mm.info");
        // 钻石背景
        float[] size = RegionRes.getRegionSize("shop_diamond_bg");
        mContentGroup = new PackerGroup(size[0], size[1], mScene);
        mShopBgSprite = new PackerSprite("shop_diamond_bg", mVertexBufferObjectManager);
        mContentGroup.attachChild(mShopBgSprite);
        // Sizes the content group to its only child so far, the shop background, so later offsets
        // measure from its edges.
        mContentGroup.setWrapSize();

        // 关闭按钮
        mShopCloseButton = new ScaleButtonSprite(0, 67, "comm_redbutton_shut", mVertexBufferObjectManager, this);
        // Right-aligns the close button 50 px inside the background's right edge.
        mShopCloseButton.setRightPositionX(mShopBgSprite.getRightX() - 50f);
        mContentGroup.attachChild(mShopCloseButton);

        // 拥有的钻石
        mShopOwnDiamondBgSprite = new PackerSprite(30f, 139f, "shop_diamond_mine_bg", mVertexBufferObjectManager);
        mContentGroup.attachChild(mShopOwnDiamondBgSprite);

        mShopOwnDiamondNumber = new NumberGroupStatic(0, 0, "shop_diamond_mine_number", 0, mScene);
        mContentGroup.attachChild(mShopOwnDiamondNumber);
        int tDiamond = DataUtil.getPlayerDiamond(getActivity());
        // Shows the diamond count already saved for the player.
        setCurrentDiamondNum(tDiamond);

        // 购买钻石窗口 背景
        mShopBuyDiamondBgSprites = new SmartList<>();
        createShopBuyDiamondWindowBg();

        // 居中显示
		mContentGroup.setCentrePosition(getWidthHalf(), getHeightHalf());
        attachChild(mContentGroup);
    }

    /**
     * Turns the count into a string for the digit display and re-centres it every time, because
     * the width changes with the number of digits. Its centre sits 67 px left of the counter
     * background's right edge and at that background's vertical centre.
     */
    public void setCurrentDiamondNum(int pNum) {
        mShopOwnDiamondNumber.setNum(pNum + "");
        mShopOwnDiamondNumber.setCentrePositionX(mShopOwnDiamondBgSprite.getRightX() - 67f);
        mShopOwnDiamondNumber.setCentrePositionY(mShopOwnDiamondBgSprite.getCentreY());
    }

    /**
     * The outer loop walks columns and the inner loop walks rows, so the tags run down each
     * column: column 0 gives 1 (top) and 2 (bottom), column 1 gives 3 (top) and 4 (bottom). This
     * matches the left/right and up/down field names.
     */
    private void createShopBuyDiamondWindowBg() {
        int position = 1;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                PackerAnimatedSprite tShopBuyDiamondBgSprite = new PackerAnimatedSprite("shop_diamond_item_bg", mVertexBufferObjectManager);
                // Columns are spaced 1.15 tile widths apart from x 81. For a 200 px wide tile,
                // column 0 sits at 81 and column 1 at 311. Rows stack directly at y 197 and 197
                // plus one tile height.
                tShopBuyDiamondBgSprite.setX(i * tShopBuyDiamondBgSprite.getWidth() * 1.15f + 81f);
                tShopBuyDiamondBgSprite.setY(j * tShopBuyDiamondBgSprite.getHeight() + 197f);
                // The tag is what onAreaTouched reads to choose the pay code.
                tShopBuyDiamondBgSprite.setTag(position);
                mContentGroup.attachChild(tShopBuyDiamondBgSprite);
                mShopBuyDiamondBgSprites.add(tShopBuyDiamondBgSprite);

                // 钻石
                PackerSprite tShopDiamondSprite = new PackerSprite("shop_diamond_item" + position, mVertexBufferObjectManager);
                // Tile 4's diamond picture is placed 5 px past the tile's right edge; the others
                // sit 23 px inside it.
                if (position == 4) {
                    tShopDiamondSprite.setRightPositionX(tShopBuyDiamondBgSprite.getRightX() + 5f);
                } else {
                    tShopDiamondSprite.setRightPositionX(tShopBuyDiamondBgSprite.getRightX() - 23f);
                }
                tShopDiamondSprite.setBottomPositionY(tShopBuyDiamondBgSprite.getBottomY());
                mContentGroup.attachChild(tShopDiamondSprite);

                PackerSprite tShopDiamondPriceBgSprite = new PackerSprite("shop_diamond_bg2", mVertexBufferObjectManager);
                // Gets the same tag as its tile so setNumPrice can pick that tile's price and
                // amount.
                tShopDiamondPriceBgSprite.setTag(position);
                tShopDiamondPriceBgSprite.setX(tShopBuyDiamondBgSprite.getX() + 9f);
                tShopDiamondPriceBgSprite.setY(tShopBuyDiamondBgSprite.getY());
                mContentGroup.attachChild(tShopDiamondPriceBgSprite);

                // 记录价格和钻石数量
                setNumPrice(tShopDiamondPriceBgSprite);

                // Only the bottom row (tags 2 and 4) gets the extra corner icon.
                if (j != 0) {
                    PackerSprite tShopCheapDiamondTipSprite = new PackerSprite("shop_diamond_ico_chaozhi", mVertexBufferObjectManager);
                    tShopCheapDiamondTipSprite.setRightPositionX(tShopBuyDiamondBgSprite.getRightX());
                    tShopCheapDiamondTipSprite.setY(tShopBuyDiamondBgSprite.getY() + 5f);
                    mContentGroup.attachChild(tShopCheapDiamondTipSprite);
                }
                position += 1;
            }
        }
    }

    /**
     * Maps tag to pay code and amount: 1 uses 101 (20 diamonds), 2 uses 103 (130), 3 uses 102
     * (60), 4 uses 104 (300). The code numbers follow the amounts, not the tags. This mapping must
     * stay in step with the pay calls in onAreaTouched and with getCurrentValue.
     */
    private void setNumPrice(PackerSprite pShopDiamondPriceBgSprite) {
        if (pShopDiamondPriceBgSprite.getTag() == 1) {
            mLeftUpPrice = mPayCodeMap.get("101_price");
            mLeftUpDiamondNum = 20;
            showNumPrice(mLeftUpPrice, mLeftUpDiamondNum, pShopDiamondPriceBgSprite);
        } else if (pShopDiamondPriceBgSprite.getTag() == 2) {
            mLeftDownPrice = mPayCodeMap.get("103_price");
            mLeftDownDiamondNum = 130;
            showNumPrice(mLeftDownPrice, mLeftDownDiamondNum, pShopDiamondPriceBgSprite);
        } else if (pShopDiamondPriceBgSprite.getTag() == 3) {
            mRightUpPrice = mPayCodeMap.get("102_price");
            mRightUpDiamondNum = 60;
            showNumPrice(mRightUpPrice, mRightUpDiamondNum, pShopDiamondPriceBgSprite);
        } else if (pShopDiamondPriceBgSprite.getTag() == 4) {
            mRightDownPrice = mPayCodeMap.get("104_price");
            mRightDownDiamondNum = 300;
            showNumPrice(mRightDownPrice, mRightDownDiamondNum, pShopDiamondPriceBgSprite);
        }
    }


    /**
     * Builds the amount and price overlay in a group sized like the price background. It lays out
     * the children around that group's centre, then moves the whole group to the price
     * background's position.
     */
    private void showNumPrice(String pPrice, int pDiamondNum, PackerSprite pShopDiamondPriceBgSprite) {
        PackerGroup tContents = new PackerGroup(mScene);
        tContents.setWidth(pShopDiamondPriceBgSprite.getWidth());
        tContents.setHeight(pShopDiamondPriceBgSprite.getHeight());
        // 钻石数量
        NumberGroupStatic diamondNum = new NumberGroupStatic(0, 0, "shop_diamond_number", 0, mScene);
        diamondNum.setNum(pDiamondNum + "");
        diamondNum.setCentrePosition(tContents.getCentreX(), tContents.getCentreY());
        tContents.attachChild(diamondNum);

        // 钻石价格
        PackerSprite diamondPriceBg = new PackerSprite("shop_diamond_number_bg", mVertexBufferObjectManager);
        // The price bar sits 39 px below the overlay's centre, under the centred diamond amount.
        diamondPriceBg.setCentrePosition(tContents.getCentreX(), tContents.getCentreY() + 39f);
        tContents.attachChild(diamondPriceBg);

        // 钻石价格 字眼
        PackerSprite diamondPriceMark = new PackerSprite("shop_diamond_prize_txt", mVertexBufferObjectManager);
        // The price label's x is shifted right of the bar's x by half the label's own width.
        diamondPriceMark.setX(diamondPriceBg.getX() + diamondPriceMark.getWidthHalf());
        diamondPriceMark.setCentrePositionY(diamondPriceBg.getCentreY());
        tContents.attachChild(diamondPriceMark);

        NumberGroupStatic diamondPrice = new NumberGroupStatic(0, 0, "shop_diamond_prize_number", 0, mScene);
        diamondPrice.setNum(pPrice);
        diamondPrice.setCentrePosition(diamondPriceBg.getCentreX(), diamondPriceBg.getCentreY());
        tContents.attachChild(diamondPrice);
        tContents.setPosition(pShopDiamondPriceBgSprite.getX(), pShopDiamondPriceBgSprite.getY());
        mContentGroup.attachChild(tContents);
    }

    /**
     * With mShowFlag set, the content fades in over 0.5 s while sliding down 10 px to its resting
     * y. Otherwise three 0.1 s scale steps go 0.3 to 1.1 to 0.8 to 1.0, a 0.3 s bounce. The
     * modifier is registered before the base show runs.
     */
    @Override
    public void show() {
        if (mShowFlag) {
            AlphaModifier step1 = new AlphaModifier(0.5f, 0f, 1f);
            MoveYModifier step2 = new MoveYModifier(0.5f, mContentGroup.getY() - 10f, mContentGroup.getY());
            ParallelEntityModifier pem = new ParallelEntityModifier(step1, step2);
            mContentGroup.registerEntityModifier(pem);
        } else {
            ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
            ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
            ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
            SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
            mContentGroup.registerEntityModifier(sem);
        }

        super.show();
    }

    /**
     * Does not call the base cancel directly; each branch hands modifierListener to the animation,
     * so the dialog is only removed once the fade-and-drop or shrink-and-fade has finished.
     */
    @Override
    public void cancel() {
        if (mShowFlag) {
            AlphaModifier step1 = new AlphaModifier(0.5f, 1.0f, 0);
            MoveYModifier step2 = new MoveYModifier(0.5f, mContentGroup.getY(), mContentGroup.getY() + 10f);
            ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener, step1, step2);
            mContentGroup.registerEntityModifier(pem);
        } else {
            ScaleModifier step1 = new ScaleModifier(0.3f, 1.0f, 0.0f);
            AlphaModifier step2 = new AlphaModifier(0.2f, 1.0f, 0.0f);
            ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener, step1, step2);
            mContentGroup.registerEntityModifier(pem);
        }
    }

    /**
     * The modifier callback calls ShopDialog.super.cancel so it reaches the base class's cancel
     * and not this override, which would start another closing animation.
     */
    private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            ShopDialog.super.cancel();
        }
    };

    /**
     * Only the close button is handled. It reads the saved total, which includes any purchases,
     * and writes it into the scene's diamond displays before closing.
     */
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pButtonSprite == mShopCloseButton) {
            AudRes.playSound("mfx/Items_ButtonClick.mp3");
            int totalDiamondsNum = DataUtil.getPlayerDiamond(getActivity());
            if (mScene instanceof LevelScene) {
                ((LevelScene) mScene).getmLevelUiLayer().getmDiamondBarGroup().setDiamondTotalNum(totalDiamondsNum);
                ((LevelScene) mScene).getmStoreDialog();
                // The tower card and power dialogs are only updated when the scene has them.
                TowerCardDialog towerCardDialog = ((LevelScene) mScene).getmTowerCardDialog();
                if (towerCardDialog != null) {
                    towerCardDialog.getmTowerReadyGroup().setCurrentDiamondNum(totalDiamondsNum);
                }
                PowerDialog powerDialog = ((LevelScene) mScene).getmPowerDialog();
                if (powerDialog != null) {
                    powerDialog.setCurrentDiamondNum(totalDiamondsNum);
                }
            } else if (mScene instanceof GameScene) {
                // The fight layer's pause is released only when the game dialog layer holds
                // exactly one child.
                if (((GameScene) mScene).getGameDialogLayer().getChildCount() == 1) {
                    ((GameScene) mScene).getGameFightLayer().setPauseMenuDialogPause(false);
                }
                ((GameScene) mScene).getmStoreDialog();
                ((GameScene) mScene).getmUpBar().setDiamondNum(totalDiamondsNum);
            }
            cancel();
        }
    }

    /**
     * Uses scene coordinates to hit-test every tile. A press inside a tile shows its last frame,
     * records its tag, captures its price and amount, and starts payment on touch down, not on
     * release. Any release anywhere resets every tile to frame 0, while a release inside the
     * pressed tile also plays a sound and clears mPressDown.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        for (PackerAnimatedSprite tShopBuyDiamondBgSprite : mShopBuyDiamondBgSprites) {
            if (tShopBuyDiamondBgSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                if (pSceneTouchEvent.isActionDown()) {
                    tShopBuyDiamondBgSprite.setCurrentTileIndex(tShopBuyDiamondBgSprite.getTileCount() - 1);
                    mPressDown = tShopBuyDiamondBgSprite.getTag();
                    // Must run before pay, because onPaySucceed credits whatever
                    // mCurrentDiamondNum holds when the callback arrives.
                    getCurrentValue(mPressDown);
                    // 开始付款
                    if (mPressDown == 1) {
                        MMSDK.getInstance().pay("101", this);
                    } else if (mPressDown == 3) {
                        MMSDK.getInstance().pay("102", this);
                    } else if (mPressDown == 2) {
                        MMSDK.getInstance().pay("103", this);
                    } else if (mPressDown == 4) {
                        MMSDK.getInstance().pay("104", this);
                    }
                } else if (pSceneTouchEvent.isActionUp()) {
                    AudRes.playSound("mfx/Items_SelectButton.mp3");
                    if (mPressDown == tShopBuyDiamondBgSprite.getTag()) {
                        mPressDown = 0;
                    }
                }
            }
            if (pSceneTouchEvent.isActionUp()) {
                tShopBuyDiamondBgSprite.setCurrentTileIndex(0);
            }
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    /**
     * Copies the stored price and amount for tags 1 to 4. Any other tag leaves the previous
     * purchase values unchanged.
     */
    private void getCurrentValue(int pPressDown) {
        if (pPressDown == 1) {
            mCurrentPrice = mLeftUpPrice;
            mCurrentDiamondNum = mLeftUpDiamondNum;
        } else if (pPressDown == 2) {
            mCurrentPrice = mLeftDownPrice;
            mCurrentDiamondNum = mLeftDownDiamondNum;
        } else if (pPressDown == 3) {
            mCurrentPrice = mRightUpPrice;
            mCurrentDiamondNum = mRightUpDiamondNum;
        } else if (pPressDown == 4) {
            mCurrentPrice = mRightDownPrice;
            mCurrentDiamondNum = mRightDownDiamondNum;
        }
    }

    /**
     * Credits the purchase by reading the saved total, adding the captured amount and saving it
     * back. For example, 50 saved plus tile 2's 130 stores and shows 180. The scene's other
     * counters are refreshed only when the shop is closed.
     */
    @Override
    public void onPaySucceed(String s) {
        // 更新钻石增加
        int totalDiamondsNum = DataUtil.getPlayerDiamond(getActivity()) + mCurrentDiamondNum;
        DataUtil.setPlayerDiamond(getActivity(), totalDiamondsNum);
        setCurrentDiamondNum(totalDiamondsNum);
        AudRes.playSound("mfx/Items_BuyItem.mp3");
        new ToastSpriteDialog(mParent, "tips_zszj").show();
    }

    @Override
    public void onPayFailed(String s) {

    }

}
