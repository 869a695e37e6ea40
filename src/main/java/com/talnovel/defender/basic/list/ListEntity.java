/*
 * A vertically scrolling list that asks a BaseAdapter for item entities and keeps only those near
 * the visible area attached to an inner item group. onAreaTouched moves that group while a finger
 * drags and switches mScrollMode between idle, scroll, overscroll, fling and snap-back states. On
 * release, loosenAction picks the follow-up mode, and the update handler registered in the
 * constructor then advances fling deceleration or snap-back on every frame. scrollDistance is the
 * single path that moves the group, and it calls scrapOrAppendItem to keep activeItems and the
 * first and last active positions in step. onManagedDraw clips children to the content bounds.
 */
package com.talnovel.defender.basic.list;

import android.opengl.GLES20;
import android.view.VelocityTracker;
import android.view.animation.AnimationUtils;

import com.kk.engine.camera.Camera;
import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.Entity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.primitive.Rectangle;
import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.kk.input.touch.detector.ClickDetector;
import com.kk.opengl.util.GLState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 打开，目前只在itemEntity 第一个可见 和最后一个可见的时候生效
// 关闭可以检测到，每次滑动超出都会生效
public class ListEntity extends EntityGroup implements ClickDetector.IClickDetectorListener {

    // ===========================================================
    // Constants
    // ===========================================================
    private static final int IDLE_MODE = 0;
    /**
     * Values of mScrollMode: scroll is a finger drag, fling is coasting after release, overscroll
     * is a drag past an end, and the two scroll-to modes are snap-back animations during which
     * touch-downs are ignored.
     */
    private static final int SCROLL_MODE = 1;
    private static final int FLING_MODE = 2;
    private static final int OVERSCROLL_MODE = 3;
    private static final int SCROLL_TO_TOP_MODE = 4;
    private static final int SCROLL_TO_BOTTOM_MODE = 5;

    /**
     * Scales drag and fling distances while past an end; with the int cast a 20 unit move becomes
     * 5, and a 3 unit move becomes 0 and is dropped.
     */
    private static final float ELASTICITY_COEFFICIENT = 0.25f;
    /**
     * A fling past an end switches to snap-back once the gap at that end grows beyond this many
     * units.
     */
    private static final int BACK_OVER_DISTANCE_FLING = 20;
    /**
     * Once the accumulated overscroll reaches this magnitude, further moves in the same direction
     * are zeroed.
     */
    private static final int OVERSCROLL_MAX_HEIGHT = 200;

    /**
     * A move event of this many units or less does nothing while the list is within its ends.
     */
    private static final int TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 5;// 最小移动距离
    /**
     * Used both as the velocity unit (per second) for the tracker and as the snap-back speed in
     * units per second.
     */
    private static final int SPEED = 1000;
    private static final int MINIMUM_FLING_VELOCITY = 500;

    // ===========================================================
    // Fields
    // ===========================================================
    private Rectangle contentBound;
    /**
     * Holds the item entities; its Y is the scroll offset, and items are positioned in its local
     * coordinates.
     */
    private EntityGroup itemGroup;

    /**
     * Sum of the scaled deltaY values while past an end; negative means the finger pulled toward
     * larger y, which the release logic treats as the top end.
     */
    private int overScrollDistance;
    private int mScrollMode;
    /*用于记录上次触屏点的y坐标*/
    private float mLastMotionY;
    private float itemPadding = 1;
    /**
     * Subtracted from the fling speed per second of fling time: a 1500 start speed falls to about
     * 806 after 0.5 s and reaches zero after about 1.08 s.
     */
    private int mDeceleration = 1389;
    /**
     * Start speed and start time of the current fling, set when a fling begins and read each frame
     * by onFlingScroll.
     */
    private int startFlingVelocity = 0;
    private long startFlingTime = 0;

    /**
     * Adapter positions of activeItems' first and last entries, so entry i shows position
     * mFirstActivePosition + i.
     */
    private int mFirstActivePosition;
    private int mLastActivePosition;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Only pointer 0 is handled, and every such event goes to the click detector and the velocity
     * tracker before the down, move or release handling. Returning true consumes all events.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.getPointerID() == 0) {
            mClickDetector.onTouchEvent(pSceneTouchEvent);

            final VelocityTracker velocityTracker;
            // The tracker is obtained lazily and recycled in loosenAction, so each gesture
            // measures with a fresh one.
            if (mVelocityTracker == null) {
                velocityTracker = mVelocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker = mVelocityTracker;
            }
            velocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());

            if (pSceneTouchEvent.isActionDown()) {

                // 回弹过程中不响应新的拖动
                if (mScrollMode == SCROLL_TO_TOP_MODE
                        || mScrollMode == SCROLL_TO_BOTTOM_MODE) {
                    // The down is consumed but mGrabbed stays false, so moves that follow do not
                    // drag during snap-back.
                    return true;
                }
                // A new touch-down stops a running fling.
                mScrollMode = IDLE_MODE;

                mGrabbed = true;
                mLastMotionY = pSceneTouchEvent.getY();
            } else if (pSceneTouchEvent.isActionMove()) {
                if (mGrabbed) {
                    final float currentMotionY = pSceneTouchEvent.getY();
                    // deltaY is positive when the finger moves toward smaller y;
                    // scrollDistance(-deltaY) moves the group with the finger. Because
                    // mLastMotionY updates on every move, small steps are dropped rather than
                    // summed.
                    int deltaY = (int) (mLastMotionY - currentMotionY);
                    mLastMotionY = currentMotionY;

                    if (!isOverScrolled()) {
                        if (Math.abs(deltaY) > TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT) {
                            mScrollMode = SCROLL_MODE;
                            scrollDistance(-deltaY);
                        }
                        overScrollDistance = 0;
                    } else if (isOverScrollEnable) {
                        // The product is positive only when the move goes the same way as the
                        // existing overscroll, so moves back toward the content still pass at the
                        // cap.
                        if (Math.abs(overScrollDistance) >= OVERSCROLL_MAX_HEIGHT
                                && overScrollDistance * deltaY > 0) {
                            deltaY = 0;
                        }
                        deltaY = (int) (ELASTICITY_COEFFICIENT * deltaY);
                        if (deltaY != 0) {
                            overScrollDistance += deltaY;
                            mScrollMode = OVERSCROLL_MODE;
                            scrollDistance(-deltaY);
                        }
                    }
                }

                // A finger that leaves the content bounds ends the drag as if it were lifted.
                if (!contentBound.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())) {
                    loosenAction();
                }
            } else if (pSceneTouchEvent.isActionUp() ||
                    pSceneTouchEvent.isActionCancel() ||
                    pSceneTouchEvent.isActionOutside()) {
                loosenAction();
            }
        }
        return true;
    }

    //手指松开的处理
    private void loosenAction() {

        // Release the drag
        if (mGrabbed) {
            mGrabbed = false;
            // With overscroll disabled, the list jumps back into range at once on release instead
            // of animating.
            if (!isOverScrollEnable && isOverScrolled()) {
                adjustListEntityPosition();
            }
            // Reads the mode left by the drag; it runs before overScrollDistance is cleared below,
            // since it needs its sign.
            triggerOverOrFlingScroll();
        }
        overScrollDistance = 0;

        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void triggerOverOrFlingScroll() {
        if (mScrollMode == OVERSCROLL_MODE) {
            // When the items do not fill the height, the list always snaps back to the top.
            if (isFillFull) {
                if (overScrollDistance < 0) {
                    mScrollMode = SCROLL_TO_TOP_MODE;
                } else {
                    mScrollMode = SCROLL_TO_BOTTOM_MODE;
                }
            } else {
                mScrollMode = SCROLL_TO_TOP_MODE;// 要滚回去
            }
        } else if (mScrollMode == SCROLL_MODE) {// 正常滚动加速度
            // Velocity in units per second, clamped to a magnitude of 1800.
            mVelocityTracker.computeCurrentVelocity(SPEED, 1800);
            final int initialVelocity = (int) mVelocityTracker.getYVelocity();

            // A release speed of 400 falls to idle, while 900 starts a fling at 900.
            if (Math.abs(initialVelocity) > MINIMUM_FLING_VELOCITY) {
                mScrollMode = FLING_MODE;
                startFlingTime = AnimationUtils.currentAnimationTimeMillis();
                startFlingVelocity = initialVelocity;
            } else {
                mScrollMode = IDLE_MODE;
            }
        }
    }

    private void scrollDistance(float pDistanceY) {
        // A positive distance moves the content down.
        itemGroup.setY(itemGroup.getY() + pDistanceY);
        // Adding and removing items is skipped while past an end, so nothing changes beyond the
        // first or last position.
        if (mScrollMode != OVERSCROLL_MODE
                && !isOverScrolled()) {
            scrapOrAppendItem(pDistanceY);
        }
    }

    // 添加item
    private void scrapOrAppendItem(float pDistanceY) {
        if (activeItems.isEmpty()) {
            return;
        }

        // A negative distance moves content up and uncovers space below the last item.
        if (isScrollUp(pDistanceY)) {// 向上滚动
            // 添加新的view
            Entity lastItem = activeItems.get(activeItems.size() - 1);

            // Adds at most one item per call when the gap below the last item is at least
            // itemPadding: with content bottom 800, group y -300 and last bottom 1090, the gap is
            // 10, so the next position is added.
            if ((contentBound.getBottomY() - (itemGroup.getY() + lastItem.getBottomY())) >= itemPadding) {
                mLastActivePosition++;

                // Clamps at the adapter's last position and adds nothing.
                if (mLastActivePosition > mAdapter.getCount() - 1) {
                    mLastActivePosition--;
                } else {
                    Entity newItem = obtainEntity(mLastActivePosition);
                    newItem.setY(lastItem.getBottomY() + itemPadding);
                    activeItems.add(newItem);
                    // Attaches only if the entity is not already attached.
                    if (!newItem.hasParent()) {
                        itemGroup.attachChild(newItem);
                    }
                }
            }

            // 移除第一个view
            Entity fristItem = activeItems.get(0);

            // The first item is removed once its bottom has scrolled above the top edge, one item
            // per call.
            if ((itemGroup.getY() + fristItem.getBottomY()) < 0) {
                itemGroup.detachChild(fristItem);
                activeItems.remove(0);
                mFirstActivePosition++;
            }
        } else {// 向下滚动
            // 添加新的view
            Entity fristItem = activeItems.get(0);
            // Moving down: a gap above the first item adds the previous position.
            if ((itemGroup.getY() + fristItem.getY()) >= itemPadding) {

                mFirstActivePosition--;

                if (mFirstActivePosition < 0) {
                    mFirstActivePosition++;
                } else {
                    Entity newItem = obtainEntity(mFirstActivePosition);
                    // The new item's bottom sits one padding above the current first item.
                    newItem.setBottomPositionY(fristItem.getY() - itemPadding);
                    activeItems.add(0, newItem);

                    if (!newItem.hasParent()) {
                        itemGroup.attachChild(newItem);
                    }
                }
            }

            // 移除最后一个view
            Entity lastItem = activeItems.get(activeItems.size() - 1);

            // The last item is removed once its top is below the content height.
            if ((itemGroup.getY() + lastItem.getY()) > contentBound.getHeight()) {
                itemGroup.detachChild(lastItem);
                activeItems.remove(activeItems.size() - 1);
                mLastActivePosition--;
            }
        }
    }

    /**
     * Get an Entity from the adapter that shows the data associated with the
     * specified position.
     * 
     * @return the entity to be shown
     */
    private Entity obtainEntity(int positon) {
        // A null convertView is passed each time, and detached entities are never handed back to
        // the adapter.
        Entity entity = mAdapter.getEntity(positon, null);
        return entity;
    }

    private boolean isScrollUp(float pDistanceY) {
        return pDistanceY < 0;
    }

    private boolean isOnTop() {
        // True only when position 0 is shown and its top lies below the top edge, i.e. the content
        // is pulled down.
        if (mFirstActivePosition == 0 && !activeItems.isEmpty()) {
            float y = itemGroup.getY();
            if (activeItems.get(0).getY() + y > 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnBottom() {
        // True when the last position is shown and its bottom lies above the content bottom; for a
        // list shorter than the view this holds whenever all items are shown.
        if (!activeItems.isEmpty() && mLastActivePosition == mAdapter.getCount() - 1) {
            float y = itemGroup.getY();
            if (activeItems.get(activeItems.size() - 1).getBottomY() + y < contentBound.getBottomY()) {
                return true;
            }
        }
        return false;
    }

    public boolean isOverScrolled() {
        return isOnTop() || isOnBottom();
    }

    private void adjustListEntityPosition() {
        // Filling lists align the top to 0 or the last item's bottom to the content bottom, while
        // short lists always return to the top.
        if (isFillFull) {
            if (isOnTop()) {
                scrollDistance(-itemGroup.getY());
            } else if (isOnBottom()) {
                // The bottom gap is positive here, so the content moves down: last bottom 700 plus
                // group y -100 against bottom 800 gives 200.
                float dis = contentBound.getBottomY()
                        - (activeItems.get(activeItems.size() - 1).getBottomY() + itemGroup.getY());
                scrollDistance(dis);
            }
        } else {
            scrollDistance(-itemGroup.getY());
        }
    }

    /**
     * Seconds since the fling started, taken from the animation clock.
     */
    public float getTimePassedFling() {
        return (AnimationUtils.currentAnimationTimeMillis() - this.startFlingTime) * 0.001f;
    }

    /**
     * Runs every frame; if a fling switches to snap-back in one frame, snap-back starts moving in
     * that same frame.
     */
    private IUpdateHandler updateHandler = new IUpdateHandler() {
        @Override
        public void onUpdate(final float pSecondsElapsed) {

            onFlingScroll(startFlingVelocity, pSecondsElapsed);
            onScrollToTopOrBottom(pSecondsElapsed);
        }

        @Override
        public void reset() {

        }
    };

    /**
     * Speed is the start speed minus mDeceleration times fling time, clamped at zero, and distance
     * is speed times frame time: a start of -1200 after 0.5 s gives -505.5, or about -8.1 units in
     * a 0.016 s frame.
     */
    private void onFlingScroll(float pStartVelocity, float pSecondsElapsed) {
        if (mScrollMode == FLING_MODE) {
            final float decelerationVelocity = mDeceleration
                    * getTimePassedFling();
            float currentFlingVelocity;

            if (pStartVelocity > 0) {
                currentFlingVelocity = pStartVelocity - decelerationVelocity;
                if (currentFlingVelocity < 0) {
                    currentFlingVelocity = 0;
                }
            } else {
                currentFlingVelocity = pStartVelocity + decelerationVelocity;
                if (currentFlingVelocity > 0) {
                    currentFlingVelocity = 0;
                }
            }

            // VelocityTracker's y velocity shares the sign of scrollDistance: positive moves the
            // content down.
            float distance = currentFlingVelocity * pSecondsElapsed;

            if (isOverScrollEnable) {
                if (isOnTop()) {
                    distance = distance * ELASTICITY_COEFFICIENT;
                    float y = itemGroup.getY();
                    // The fling keeps going at quarter speed past the top until the gap exceeds
                    // the limit, then snaps back.
                    if (activeItems.get(0).getY() + y > BACK_OVER_DISTANCE_FLING) {
                        mScrollMode = SCROLL_TO_TOP_MODE;
                    }
                } else if (isOnBottom()) {
                    distance = distance * ELASTICITY_COEFFICIENT;
                    float y = itemGroup.getY();
                    if (activeItems.get(activeItems.size() - 1).getBottomY()
                            + y < contentBound.getBottomY()
                            - BACK_OVER_DISTANCE_FLING) {
                        mScrollMode = SCROLL_TO_BOTTOM_MODE;
                    }
                }
            } else {
                // Without overscroll, a fling stops and snaps into range as soon as it crosses an
                // end.
                if (isOverScrolled()) {
                    mScrollMode = IDLE_MODE;
                    adjustListEntityPosition();
                    return;
                }
            }

            scrollDistance(distance);


            // The fling ends when the clamped speed reaches zero.
            if (Math.abs(distance) <= 0) {
                mScrollMode = IDLE_MODE;
            }
        }
    }

    /**
     * Snap-back moves 1000 units per second; on reaching the edge, adjustListEntityPosition
     * removes any overshoot from the last frame.
     */
    private void onScrollToTopOrBottom(float pSecondsElapsed) {
        if (mScrollMode == SCROLL_TO_TOP_MODE) {
            scrollDistance(-SPEED * pSecondsElapsed);
            float y = itemGroup.getY();
            if (activeItems.get(0).getY() + y <= 0) {
                mScrollMode = IDLE_MODE;
                adjustListEntityPosition();
            }

        } else if (mScrollMode == SCROLL_TO_BOTTOM_MODE) {
            scrollDistance(SPEED * pSecondsElapsed);
            float y = itemGroup.getY();
            if (activeItems.get(activeItems.size() - 1).getBottomY() + y >= contentBound
                    .getBottomY()) {
                mScrollMode = IDLE_MODE;
                adjustListEntityPosition();
            }
        }
    }
    // ===========================================================
    // Getter & Setter
    // ===========================================================

    /**
     * @return the on item click listener
     */
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     *
     * @param onItemClickListener the on item click listener to add
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public boolean isOverScrollEnable() {
        return isOverScrollEnable;
    }

    /**
     * Turning overscroll off makes release and fling snap into range instead of animating past the
     * ends.
     */
    public void setOverScrollEnable(boolean isOverScrollEnable) {
        this.isOverScrollEnable = isOverScrollEnable;
    }


    public float getItemPadding() {
        return itemPadding;
    }

    /**
     * Changes affect only items placed afterwards; attached items keep their positions.
     */
    public void setItemPadding(float itemPadding) {
        this.itemPadding = itemPadding;
    }

    private boolean isOverScrollEnable = true;

    @Override
    public void onManagedDraw(GLState pGLState, Camera pCamera) {

        // Ratio of surface pixels to camera units, used to turn scene coordinates into the pixels
        // glScissor expects.
        final float cameraFactorX = pCamera.getSurfaceWidth() / pCamera.getWidth();
        final float cameraFactorY = pCamera.getSurfaceHeight() / pCamera.getHeight();



        // Corners of the content area, local (0,0) and (width,height), converted to scene
        // coordinates.
        final float [] ltPosition=convertLocalToSceneCoordinates(0, 0);
        final float left   =ltPosition[0] * cameraFactorX;
        final float top    =ltPosition[1] * cameraFactorY;


        final float [] tbPosition=convertLocalToSceneCoordinates(contentBound.getWidth(), contentBound.getHeight());
        final float right   =tbPosition[0] * cameraFactorX;
        final float bottom    =tbPosition[1] * cameraFactorY;

        final float realWidth  = right  - left;
        final float realHeight = bottom - top;
        pGLState.pushProjectionGLMatrix();
        boolean alreadyEnable = pGLState.enableScissorTest();
        // glScissor counts y from the bottom of the surface, hence surfaceHeight minus bottom.
        GLES20.glScissor(Math.round(left), Math.round(pCamera.getSurfaceHeight() - bottom), Math.round(realWidth), Math.round(realHeight));
        super.onManagedDraw(pGLState, pCamera);
        GLES20.glScissor(Math.round(left), Math.round(pCamera.getSurfaceHeight() - bottom), Math.round(realWidth), Math.round(realHeight));
        // Scissoring is turned off again only if it was off before, leaving an enclosing clip
        // intact.
        if (!alreadyEnable) {
            pGLState.disableScissorTest();
        }
        pGLState.popProjectionGLMatrix();
    }



    /**
     * @return the mAdapter
     */
    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    // ===========================================================
    // Constructors
    // ===========================================================
    private List<Entity> activeItems;

    /**
     * Set by initItems once an item reaches past the content bottom, meaning the items fill the
     * visible height.
     */
    private boolean isFillFull = false;

    /**
     * contentBound is attached before itemGroup, so items draw after it; the update handler is
     * registered here once for the life of the entity.
     */
    public ListEntity(final float pX, final float pY, final float pWidth, final float pHeight,final Scene pScene) {
        super(pX,pY,pWidth,pHeight,pScene);
        activeItems = new ArrayList<>();
        setIgnoreTouch(false);
        mClickDetector = new ClickDetector(150, this);
        // Invisible and not updated; it serves only for size, bottom and contains tests.
        contentBound = new Rectangle(0, 0,pWidth, pHeight, getVertexBufferObjectManager());
        contentBound.setVisible(false);
        contentBound.setIgnoreUpdate(true);
        attachChild(contentBound);
        itemGroup = new EntityGroup(getScene());
        attachChild(itemGroup);
        registerUpdateHandler(updateHandler);
    }

    /**
     * @param pWidth the width
     * @param pHeight the height
     * @param pScene the scene
     */
    public ListEntity(final float pWidth, final float pHeight, final Scene pScene) {
        this(0, 0, pWidth, pHeight, pScene);
    }

    @Override
    public void setWidth(final float pWidth)
    {
        // contentBound follows the new size; items already placed are not laid out again.
        super.setWidth(pWidth);
        contentBound.setWidth(pWidth);
    }


    @Override
    public void setHeight(final float pHeight)
    {
        super.setHeight(pHeight);
        contentBound.setHeight(pHeight);
    }


    @Override
    public void setSize(final float pWidth, final float pHeight)
    {
        super.setSize(pWidth, pHeight);
        contentBound.setWidth(pWidth);
        contentBound.setHeight(pHeight);
    }

    // ===========================================================
    // Fields
    // ===========================================================
    /*所有的Adapter属性，用来适配不同的面板*/
    private BaseAdapter mAdapter;


    private VelocityTracker mVelocityTracker;

    // ===========================================================
    // Methods
    // ===========================================================
    /**
     * <p>Sets the data behind this ListEntity.</p>
     * 添加适配器
     * @param pAdapter
     *            the adapter to use.
     */
    public void setAdapter(BaseAdapter pAdapter) {
        // A null adapter is ignored and the old one stays; otherwise all items and positions are
        // reset and the first screen is built.
        if (pAdapter != null) {
            mAdapter = pAdapter;
            itemGroup.detachChildren();
            mFirstActivePosition = 0;
            mLastActivePosition =0;
            isFillFull = false;
            activeItems.clear();
            initItems();
        }
    }

    /**
     * Stacks items from y 0 with itemPadding between them until one passes the content bottom:
     * with height 100, items of 40 and padding 1, items sit at 0, 41 and 82, and the third ends at
     * 122, so isFillFull is set with positions 0 to 2 active.
     */
    private void initItems() {

        float y = 0;

        int count = mAdapter.getCount();

        for (int i = 0; i < count; i++) {
            // The position comes from mLastActivePosition, which advances only after an item that
            // ends above the bottom.
            Entity item = mAdapter.getEntity(mLastActivePosition, null);

            if (item != null) {
                item.setPositionY(y);
                itemGroup.attachChild(item);
                y += (itemPadding + item.getHeightScaled());
                activeItems.add(item);

                if (item.getBottomY() > contentBound.getBottomY()) {
                    isFillFull = true;
                    return;
                } else {
                    mLastActivePosition++;
                    if (mLastActivePosition == mAdapter.getCount()) {
                        mLastActivePosition--;
                        continue;
                    }
                }
            }
        }
    }



    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    /**
     * Interface definition for a callback to be invoked when an item in this
     * ListEntity has been clicked.
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this ListEntity has
         * been clicked.
         *
         * @param pView The view within the ListEntity that was clicked (this
         *            will be a view provided by the adapter)
         * @param pPositionX the x position in this view that was clicked
         * @param pPositionY the y position in this view that was clicked
         */
        public void onItemClick(Entity pView, float pPositionX, float pPositionY);
    }

    /**
     * Fed from onAreaTouched and reports taps to onClick through this entity.
     */
    private ClickDetector mClickDetector;
    /**
     * Passes the tap to the first entry in activeItems whose contains accepts the point; with no
     * listener set, taps are ignored.
     */
    @Override
    public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX,float pSceneY) {
        if(mOnItemClickListener!=null){
            for(Entity item:activeItems){
                if(item.contains(pSceneX,pSceneY)){
                    mOnItemClickListener.onItemClick(item,pSceneX,pSceneY);
                    return;
                }
            }
        }
    }

    /**
     * True from an accepted touch-down until loosenAction releases the drag.
     */
    boolean mGrabbed=false;
}
