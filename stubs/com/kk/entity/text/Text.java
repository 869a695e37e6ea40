// Stand-in for the com.kk engine's Text: keeps its string and font; sized as one font-size square per character (nothing is drawn).
package com.kk.entity.text;

import com.kk.entity.Entity;
import com.kk.opengl.font.Font;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

	private final Font mFont;
	private final CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pText.length() * pFont.getSize(), pFont.getSize());
		this.mFont = pFont;
		this.mText = pText;
	}

	public Font getFont() {
		return this.mFont;
	}

	public CharSequence getText() {
		return this.mText;
	}
}
