/*
 * Shows a string of digits as a row of animated sprites cut from one tile region, one sprite per
 * character. Construction attaches and measures a single sprite; setNum then adds or removes one
 * sprite per call, calling itself until the sprite count matches the text length, and then sets
 * each tile and resizes the group to the row width.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.AnimatedSprite;

import java.util.ArrayList;
import java.util.List;

public class NumberGroupStatic extends EntityGroup {
    private float mWidth;
    private float mHight;
    private float mGap = 0;
    /**
     * Number of attached digit sprites; every add and remove in setNum keeps it equal to the size
     * of numSpriteList.
     */
    private int mDigit = 0;
    
    private String mNumTextureRegionName;
    private List<AnimatedSprite> numSpriteList;
    private char[] numbers;
    /**
     * Width of the first sprite, taken as the width of every digit when the row width is computed.
     */
    private float perWidth;
    
    
    public float getGap() {
		return mGap;
	}

	public void setGap(float gap) {
		this.mGap = gap;
	}

	public int getDigit() {
		return mDigit;
	}

	public String getNumTextureRegionName() {
		return mNumTextureRegionName;
	}

	public float getPerWidth() {
		return perWidth;
	}

	public NumberGroupStatic(final String pNumTextureRegionName,final Scene pScene) {
        this(0f, 0f,pNumTextureRegionName,0,pScene);
    }
    
    public NumberGroupStatic(final String pNumTextureRegionName,final int pGap,final Scene pScene) {
    	this(0f, 0f,pNumTextureRegionName,pGap,pScene);
    }
    
    public NumberGroupStatic(final float pX, final float pY,final String pNumTextureRegionName,final int pGap,final Scene pScene) {
        // The group starts with an unbounded size, which initView then shrinks to the size of one
        // sprite.
        super(pX, pY, Integer.MAX_VALUE, Integer.MAX_VALUE,pScene);
        init(pGap,pNumTextureRegionName);
    }
    
    private void init(final float pGap,final String pNumTextureRegionName){
    	mGap = pGap;
    	mNumTextureRegionName = pNumTextureRegionName;
    	numSpriteList = new ArrayList<AnimatedSprite>();
    	initView();
    }
    
    private void initView(){
    	// The group starts with one sprite; setNum with an empty string can remove it, so setNum
    	// also handles an empty list.
    	mDigit = 1;
		//textureRegionName：0123456789.
		final AnimatedSprite numSprite = new AnimatedSprite(0f, 0f, mNumTextureRegionName, getVertexBufferObjectManager());
		attachChild(numSprite);
		numSpriteList.add(numSprite);
		perWidth = numSprite.getWidth();
		mHight = numSprite.getHeight();
		setWidth(perWidth);
		setHeight(mHight);
		
		resetScaleCenter();
		resetRotationCenter();
    }
    
    public void setNum(String pNum){
    	// A null argument becomes the text null, which fails the character check below and throws.
    	numbers = (pNum + "").toCharArray();
    	int len = numbers.length;
    	int i = 0;
    	for(i=0;i<len;i++){
    		if(getNumIndex(numbers[i] + "") == -1){
    			throw new IllegalArgumentException(getClass().getSimpleName() + "所setNum字符含有非数字和点之外的字符....");
    		}
    	}
    	// Changing from 1 to 4 characters recurses three times before any tile is set. Each new
    	// sprite is placed at the right edge of the current last sprite plus the gap.
    	if(len > mDigit){
    		//少
    		final float pX = mDigit == 0 ? 0f : numSpriteList.get(mDigit - 1).getRightX() + mGap;
    		final AnimatedSprite numSprite = new AnimatedSprite(pX, 0f, mNumTextureRegionName, getVertexBufferObjectManager());
    		attachChild(numSprite);
    		numSpriteList.add(numSprite);
    		mDigit ++;
    		this.setNum(pNum);
    	}else if(len < mDigit){
    		//多
    		this.detachChild(numSpriteList.get(mDigit-1));
    		numSpriteList.remove(mDigit-1);
    		mDigit --;
    		this.setNum(pNum);
    	}else{
    		//刚刚好，设置
    		for(i=0;i<mDigit;i++){
    		    final int index = getNumIndex(numbers[i] + "");
    		    numSpriteList.get(i).setCurrentTileIndex(index);
    		}
    		
    		// Example: three characters with perWidth 20 and gap 2 give 3*20 + 2*2 = 64; an empty
    		// string gives zero.
    		mWidth = mDigit == 0 ? 0f : mDigit * perWidth + mGap * (mDigit - 1);
    		setWidth(mWidth);
    		
    		this.resetScaleCenter();
    		this.resetRotationCenter();
    	}
    }
    
    /**
     * Maps one character to a tile index: digits to 0 to 9, and both dot and underscore to 10. Any
     * other character returns -1, which setNum rejects.
     */
    private int getNumIndex(final String numStr){
    	int index = -1;
    	if(numStr.equals("0")){
    		index = 0;
    	}else if(numStr.equals("1")){
    		index = 1;
    	}else if(numStr.equals("2")){
    		index = 2;
    	}else if(numStr.equals("3")){
    		index = 3;
    	}else if(numStr.equals("4")){
    		index = 4;
    	}else if(numStr.equals("5")){
    		index = 5;
    	}else if(numStr.equals("6")){
    		index = 6;
    	}else if(numStr.equals("7")){
    		index = 7;
    	}else if(numStr.equals("8")){
    		index = 8;
    	}else if(numStr.equals("9")){
    		index = 9;
    	}else if(numStr.equals(".")){
    		index = 10;
    	}else if(numStr.equals("_")){
    		index = 10;
    	}
    	return index;
    }
}
