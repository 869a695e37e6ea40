/*
 * Both tests reach the menu through launchToMenu. One checks the scene class and the menu music;
 * the other checks that pausing the controller turns music and sound off and that resuming turns
 * them back on.
 */
package com.talnovel.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kk.res.MusicRes;
import com.kk.res.SoundRes;
import com.talnovel.defender.menu.scene.MenuScene;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void startReachesMenuWithItsMusic() {
		launchToMenu();
		assertEquals(MenuScene.class, topScene().getClass());
		assertTrue(MusicRes.isMusicPlaying("mfx/Main_BGMusic.mp3"));
	}

	@Test
	public void pauseMutesAndResumeRestoresAudio() {
		launchToMenu();
		mController.pause();
		assertFalse(MusicRes.isMusicOn());
		assertFalse(SoundRes.isSoundOn());
		mController.resume();
		assertTrue(MusicRes.isMusicOn());
		assertTrue(SoundRes.isSoundOn());
	}
}
