// Stand-in for the com.kk engine's IEntity: the node type of the scene tree.
package com.kk.entity;

public interface IEntity {

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getCentreX();

	float getCentreY();

	float getWidthHalf();

	float getHeightHalf();

	float getWidthScaled();

	float getHeightScaled();

	float getBottomY();

	boolean hasParent();

	IEntity getParent();

	boolean detachSelf();

	void setCentrePosition(float pCentreX, float pCentreY);

	void setCentrePositionY(float pCentreY);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	// Used by the engine's modifiers, which act on IEntity.

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setAlpha(float pAlpha);

	void setScale(float pScale);
}
