/*
 * Runs the whole game without a window: a headless app, a mocked GL20 and mocked audio let
 * Yoyo.create load its scene, and PhoneInput feeds accelerometer X and records vibrations. Each
 * test reaches the world through the InputHandler the game registers. It then checks state
 * numbers, speeds and vibration lengths after set frame counts.
 */
package com.melvanix.yoyo.GameMVC;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.melvanix.yoyo.Yoyo;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.stubbing.Answer;

/** Drives the game as the phone does: one render() a 1/60 s frame, shakes through the accelerometer X. */
public class YoyoJobsTest {
    /**
     * Replaces Gdx.input: x is what the game reads as accelerometer X, processor keeps what the
     * game registers, and vibrations logs each requested length in order.
     */
    static class PhoneInput extends MockInput {
        float x;
        InputProcessor processor;
        List<Integer> vibrations = new ArrayList<>();

        @Override public float getAccelerometerX() { return x; }
        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public void vibrate(int milliseconds) { vibrations.add(milliseconds); }
    }

    GL20 gl;
    PhoneInput input;
    Yoyo game;
    GameWorld world;

    @BeforeClass
    public static void startHeadless() {
        new HeadlessApplication(new ApplicationAdapter() {});
    }

    @Before
    public void start() {
        gl = mock(GL20.class);
        // A mock returns 0 for int calls, so shaders, programs and textures get id 1, which is why
        // the dispose test expects glDeleteTexture(1).
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        // Writes 1 into the status buffer so every shader compile and program link reports
        // success.
        Answer<Void> ok = call -> { call.<IntBuffer>getArgument(2).put(0, 1); return null; };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        // RETURNS_MOCKS makes each loaded Sound a mock, which the dispose test verifies.
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        Gdx.input = input = new PhoneInput();
        Gdx.graphics = new MockGraphics() {
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        game = new Yoyo();
        game.create();
        // The cast relies on create having passed an InputHandler to setInputProcessor.
        world = ((InputHandler) input.processor).world;
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    /**
     * X keeps this value after the frame, so the next shake's change is measured from it.
     */
    void shake(float x) {
        input.x = x;
        frames(1);
    }

    /**
     * Calls touchDown directly without running a frame.
     */
    void tap() {
        input.processor.touchDown(400, 240, 0, 0);
    }

    /**
     * One frame plus 31 gives the 32 frames after which the yoyo is at the bottom, in state 2.
     */
    void throwToBottom() {
        shake(10);
        frames(31);
    }

    @Test
    public void startLoadsTheSceneAndRests() {
        frames(3);
        verify(gl, times(5)).glGenTexture();
        assertEquals(0, world.state);
    }

    @Test
    public void shakeThrowsAndHoldsAtTheBottom() {
        shake(10);
        assertEquals(1, world.state);
        assertEquals(5000f, world.yoyoSpeed.x, 0);
        frames(31);
        assertEquals(2, world.state);
        assertEquals(0.5f, world.downTime, 0);
        assertEquals(3130f, world.downPerc, 0.01f);
        assertEquals(List.of(60), input.vibrations);
    }

    @Test
    public void tapThrows() {
        tap();
        assertEquals(1, world.state);
    }

    @Test
    public void shakeAtTheBottomPullsBackToRest() {
        throwToBottom();
        // X falls from 10 to 0 at the bottom, which pulls back: state 3, speed -5000 and a 40 ms
        // vibration.
        shake(0);
        assertEquals(3, world.state);
        assertEquals(-5000f, world.yoyoSpeed.x, 0);
        assertEquals(List.of(60, 40), input.vibrations);
        frames(1);
        assertTrue(world.yoyoSpeed.x > -5000f && world.yoyoSpeed.x < 0);
        // After 31 more frames the yoyo is back at rest with speed and downTime cleared, and a 100
        // ms vibration is added.
        frames(31);
        assertEquals(0, world.state);
        assertEquals(0f, world.yoyoSpeed.x, 0);
        assertEquals(0f, world.downTime, 0);
        assertEquals(List.of(60, 40, 100), input.vibrations);
    }

    @Test
    public void closeDeletesTheTexturesAndSounds() {
        game.dispose();
        verify(gl, times(5)).glDeleteTexture(1);
        for (Sound sound : List.of(world.down, world.still, world.up)) verify(sound).dispose();
    }

    @Test
    public void shakeRules() {
        shake(10);
        // The drop from 10 to 0 comes one frame after the throw, so the state stays 1.
        shake(0);
        assertEquals("a jerk inside the lockout is ignored", 1, world.state);

        start();
        // X climbs 9, 18, up to 351, a +9 change on each of 39 frames, passing the 32 that reach
        // the bottom; ending in 2 rather than 3 shows the continued rise pulled nothing back.
        for (int i = 1; i < 40; i++) shake(9 * i);
        assertEquals("a change that stays past +8 counts once", 2, world.state);

        start();
        shake(-6);
        assertEquals("a drop past -5 throws", 1, world.state);
    }

    @Test
    public void pullBackRules() {
        throwToBottom();
        shake(0);
        tap();
        assertEquals("a shake while returning is ignored", 3, world.state);
        assertEquals(List.of(60, 40), input.vibrations);

        start();
        // The second tap comes after 20 frames, before the bottom is reached, so the yoyo must
        // return to rest without passing through state 2.
        tap();
        frames(20);
        tap();
        for (int i = 0; i < 40; i++) {
            frames(1);
            assertNotEquals("a pull back before the bottom cancels the launch", 2, world.state);
        }
        assertEquals(0, world.state);
    }
}
