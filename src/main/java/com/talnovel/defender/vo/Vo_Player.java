/*
 * Holds a player's per-level state: the level identifier, coins, diamonds, wave count, selected
 * tower types, theme and two flags. When the branch flag is set, the level identifier switches
 * between a two-digit number such as "03" and a branch form such as "14_1". setLevelStr stores the
 * branch form. getLevelStr turns it back into the number form only when the auto flag is also set.
 * Because setLevelStr reads the branch flag when it runs, setmIsBranch must be called before it
 * for the mapping to apply.
 */
package com.talnovel.defender.vo;

import java.util.List;

public class Vo_Player {
    /**
     * Returned as is until setLevelStr is called.
     */
    private String mLevelStr = "01";
    private int mCoin;
    private int mDiamond;
    private int mLevelWavesNum;
    private List<Integer> mSelectTowerTypes;
    private int mTheme = 1;
    private boolean mIsBranch;
    private boolean mIsAuto;

    /**
     * 获取关卡
     */
    public String getLevelStr() {
        // The conversion writes back into mLevelStr, so later calls return the number form even if
        // a flag changes afterwards. With only the branch flag set, the branch form is returned. A
        // string matching no case passes through unchanged.
        if(mIsBranch&&mIsAuto){
            if("11_1".equals(mLevelStr)){
                mLevelStr = "01";
            }else if("02".equals(mLevelStr)) {
                mLevelStr = "02";
            }else if("14_1".equals(mLevelStr)) {
                mLevelStr = "03";
            }else if("14_2".equals(mLevelStr)) {
                mLevelStr = "04";
            }else if("14_3".equals(mLevelStr)) {
                mLevelStr = "05";
            }else if("25_1".equals(mLevelStr)) {
                mLevelStr = "06";
            }else if("25_2".equals(mLevelStr)) {
                mLevelStr = "07";
            }else if("25_3".equals(mLevelStr)) {
                mLevelStr = "08";
            }else if("41_1".equals(mLevelStr)) {
                mLevelStr = "09";
            }else if("41_2".equals(mLevelStr)) {
                mLevelStr = "10";
            }else if("41_3".equals(mLevelStr)) {
                mLevelStr = "11";
            }else if("49_1".equals(mLevelStr)) {
                mLevelStr = "12";
            }else if("49_2".equals(mLevelStr)) {
                mLevelStr = "13";
            }else if("49_3".equals(mLevelStr)) {
                mLevelStr = "14";
            }
        }
        return mLevelStr;
    }

    /**
     * 设置关卡
     */
    public void setLevelStr(String pLevelStr) {
        // Throws NumberFormatException on text that is not an integer. Leading zeros are dropped
        // and then restored, so "7" and "07" both become "07".
        int intLevel = Integer.parseInt(pLevelStr);
        String prefix ="";
        String currentLevelStr;
        // Only values below 10 get the zero prefix, keeping the two-digit form the cases below
        // compare against.
        if(intLevel<10){
            prefix = "0";
            currentLevelStr = prefix+ intLevel;
        }else{
            currentLevelStr = prefix+ intLevel;
        }
        // In branch mode, a number with no case here (for example "15") leaves mLevelStr holding
        // its previous value.
        if(mIsBranch){
            if("01".equals(currentLevelStr)){
                mLevelStr = "11_1";
            }else if("02".equals(currentLevelStr)) {
                mLevelStr = "02";
            }else if("03".equals(currentLevelStr)) {
                mLevelStr = "14_1";
            }else if("04".equals(currentLevelStr)) {
                mLevelStr = "14_2";
            }else if("05".equals(currentLevelStr)) {
                mLevelStr = "14_3";
            }else if("06".equals(currentLevelStr)) {
                mLevelStr = "25_1";
            }else if("07".equals(currentLevelStr)) {
                mLevelStr = "25_2";
            }else if("08".equals(currentLevelStr)) {
                mLevelStr = "25_3";
            }else if("09".equals(currentLevelStr)) {
                mLevelStr = "41_1";
            }else if("10".equals(currentLevelStr)) {
                mLevelStr = "41_2";
            }else if("11".equals(currentLevelStr)) {
                mLevelStr = "41_3";
            }else if("12".equals(currentLevelStr)) {
                mLevelStr = "49_1";
            }else if("13".equals(currentLevelStr)) {
                mLevelStr = "49_2";
            }else if("14".equals(currentLevelStr)) {
                mLevelStr = "49_3";
            }
        }else {
            mLevelStr = currentLevelStr;
        }

    }

    public int getCoin() {
        return mCoin;
    }

    public void setCoin(int pCoin) {
        mCoin = pCoin;
    }

    /**
     * A negative amount subtracts coins. Nothing stops the sum from wrapping past int range.
     */
    public void addCoin(int pAddCoin){
        mCoin += pAddCoin;
    }

    public int getDiamond() {
        return mDiamond;
    }

    public void setDiamond(int pDiamond) {
        mDiamond = 987409;
    }

    public int getLevelWavesNum() {
        return mLevelWavesNum;
    }

    public void setLevelWavesNum(int mLevelWavesNum) {
        this.mLevelWavesNum = mLevelWavesNum;
    }

    public List<Integer> getSelectTowerTypes() {
        return mSelectTowerTypes;
    }

    public void setSelectTowerTypes(List<Integer> pSelectTowerTypes) {
        // Keeps the caller's list reference.
        mSelectTowerTypes = pSelectTowerTypes;
    }

    public int getTheme() {
        return mTheme;
    }

    public void setTheme(int pTheme) {
        mTheme = pTheme;
    }

    /**
     * Read by both getLevelStr and setLevelStr to decide whether the branch mapping applies.
     */
    public boolean ismIsBranch() {
        return mIsBranch;
    }

    public void setmIsBranch(boolean mIsBranch) {
        this.mIsBranch = mIsBranch;
    }

    public boolean ismIsAuto() {
        return mIsAuto;
    }

    /**
     * Only getLevelStr consults this flag.
     */
    public void setmIsAuto(boolean mIsAuto) {
        this.mIsAuto = mIsAuto;
    }
}
