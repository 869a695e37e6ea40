/*
 * Value object for one daily reward: a day index, three texture-region names, an award count, and
 * two display flags. The constructor sets everything but the flags. Vo_SevenDays sets the flags,
 * and SevendayItemGroup reads them once when it draws the cell.
 */
package com.talnovel.defender.level.dialog.sevenday;

public class Vo_SevenDaysItem {

    /**
     * The only constructor assigns these five fields, so the initial values written here are
     * always overwritten.
     */
    private int mDayTileIndex = 0;              // 签到天数
    /**
     * The dialog's getOk matches this name exactly to choose which prop count, or the diamond
     * count, to raise.
     */
    private String mIconTextureRegionName = "signin_item_hx";    // 奖励图标
    private String mDayIconTextureRegionName = "signin_frame_word1";    // 第几天图标
    private String mPropTextTextureRegionName = "signin_frame_word_jx";    // 奖励文字提示
    /**
     * Added to the player's current count on a claim, and shown as the cell's number.
     */
    private int mAwardNumber = 0;        // 奖励数量
    /**
     * Set true only for the item at the stored day index; it removes the cell's shade.
     */
    private boolean mIsToday = false;           // 今天否
    /**
     * Set true for the items before the stored day index; it shows the claimed mark and removes
     * the shade.
     */
    private boolean mIsAlready = false;         // 是否已领取
    
    public Vo_SevenDaysItem(int pDayTileIndex,          // 签到天数
                            String pIconTextureRegionName, // 道具图标
                            String pDayIconTextureRegionName, // 第几天图标
                            String pPropTextTextureRegionName, // 奖励文字提示
                            int pAwardNumber // 奖励数量
                            ) {
        mDayTileIndex = pDayTileIndex;
        mIconTextureRegionName = pIconTextureRegionName;
        mDayIconTextureRegionName = pDayIconTextureRegionName;
        mPropTextTextureRegionName = pPropTextTextureRegionName;
        mAwardNumber = pAwardNumber;
        
    }

    public int getDayTileIndex() {
        return mDayTileIndex;
    }

    public void setDayTileIndex(int pDayTileIndex) {
        mDayTileIndex = pDayTileIndex;
    }

    public String getIconTextureRegionName() {
        return mIconTextureRegionName;
    }

    public void setIconTextureRegionName(String pIconTextureRegionName) {
        mIconTextureRegionName = pIconTextureRegionName;
    }

    public int getAwardNumber() {
        return mAwardNumber;
    }

    public void setAwardNumber(int pAwardNumber) {
        mAwardNumber = pAwardNumber;
    }

    public boolean isIsToday() {
        return mIsToday;
    }

    public void setIsToday(boolean pIsToday) {
        mIsToday = pIsToday;
    }

    public boolean isIsAlready() {
        return mIsAlready;
    }

    public void setIsAlready(boolean pIsAlready) {
        mIsAlready = pIsAlready;
    }

    public String getmDayIconTextureRegionName() {
        return mDayIconTextureRegionName;
    }

    public void setmDayIconTextureRegionName(String mDayIconTextureRegionName) {
        this.mDayIconTextureRegionName = mDayIconTextureRegionName;
    }

    public String getmPropTextTextureRegionName() {
        return mPropTextTextureRegionName;
    }

    public void setmPropTextTextureRegionName(String mPropTextTextureRegionName) {
        this.mPropTextTextureRegionName = mPropTextTextureRegionName;
    }
}
