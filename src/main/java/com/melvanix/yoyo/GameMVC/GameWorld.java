/*
 * Drives a yoyo from phone shakes: each frame update() advances the tween manager, reads
 * accelerometer X and calls changeState(true) when the change between frames crosses a threshold.
 * state goes from 0 to 1 on a shake, then to 2 when the 0.5 s tween completes through
 * downCallback. From 1 or 2 the next shake moves it to 3, and it returns to 0 when the release
 * tween completes. WorldRenderer reads downTime, downPerc and yoyoRotation, and yoyoSpeed is set
 * by tweens and added into the rotation.
 */
package com.melvanix.yoyo.GameMVC;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.melvanix.yoyo.TweenAccessors.Vector2Tween;
import com.melvanix.yoyo.Yoyo;

public class GameWorld {
    Yoyo game;

    float deltaTime;

    // PLAYER
    float force;
    float prevForce;
    float deltaForce;
    float prevDeltaForce;
    /**
     * 0 idle, 1 downTime growing, 2 downTime held at 0.5, 3 downTime shrinking to 0; changeState
     * has no case for 3, so shakes in that state do nothing.
     */
    short state;
    /**
     * Seconds left before another shake is accepted; each shake-driven transition sets it to 0.3.
     */
    float countDown;

    // ANIMATIONS
    TweenManager manager;
    float downTime;
    float yoyoRotation;
    Vector2 yoyoSpeed;
    TweenCallback downCallback;
    TweenCallback releaseCallback;

    // RENDERER
    float downPerc;

    // SOUNDS
    Sound down;
    Sound still;
    Sound up;

    public GameWorld(Yoyo game) {
        // SETUP INPUT PROCESSOR
        Gdx.input.setInputProcessor(new InputHandler(this));

        // SOUNDS
        this.game = game;
        state = 0;
        force = 0;
        prevForce = 0;
        deltaForce = 0;
        prevDeltaForce = 0;
        countDown = 0;
        downTime = 0;
        yoyoRotation = 0;
        yoyoSpeed = new Vector2(0,0);
        down = Gdx.audio.newSound(Gdx.files.internal("data/down2.wav"));
        still = Gdx.audio.newSound(Gdx.files.internal("data/still.wav"));
        up = Gdx.audio.newSound(Gdx.files.internal("data/up2.wav"));

        // ANIMATION
        Tween.registerAccessor(Vector2.class, new Vector2Tween());
        manager = new TweenManager();
        // Runs when the down tween completes: it sets downTime to 0.5 so downPerc is exactly 3130,
        // and loops the still sound until the next shake stops it.
        downCallback = new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                still.loop(1f, 0.85f, 0);
                Gdx.input.vibrate(60);
                state = 2;
                downTime = 0.5f;
                changeState(false);
            }
        };

        releaseCallback = new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                Gdx.input.vibrate(100);
                state = 0;
                downTime = 0;
                changeState(false);
            }
        };
    }

    public void update() {
        // Used for animation delta time
        deltaTime = Gdx.graphics.getDeltaTime();
        // Tweens advance first, so a callback can change state before the switch below reads it.
        manager.update(deltaTime);

        switch(state) {
            case 1:
                downTime += deltaTime;
                break;
            case 3:
                downTime -= deltaTime;
                if(downTime<0){
                    downTime = 0;
                }
                break;
        }
        // Example: downTime 0.25 gives downPerc 1565, the extra cord length the renderer draws.
        downPerc = downTime*6260;

        checkPlayerForce();

        // Updates the Yoyo rotation depending of the current speed
        yoyoRotation += yoyoSpeed.x * deltaTime;
    }

    private void checkPlayerForce() {
        prevForce = force;
        prevDeltaForce = deltaForce;

        force = Gdx.input.getAccelerometerX();

        deltaForce = force - prevForce;

        // A shake counts only on a rising edge, when the delta crosses the threshold this frame
        // but did not last frame, so one long jolt fires once; deltas 3 then 9 fire, 9 then 10 do
        // not.
        if(countDown==0) {
            if (deltaForce > 8 && prevDeltaForce <= 8)
                changeState(true);
            else if (deltaForce < -5 && prevDeltaForce >= -5)
                changeState(true);
        } else {
            // A value that drops below zero is snapped to 0 on the following frame, which reopens
            // input.
            if(countDown>0)
                countDown-=deltaTime;
            else
                countDown = 0;
        }
    }

    public void changeState(boolean playerInput) {
        if(playerInput) {
            switch (state) {
                case 0:
                    down.play(1f, 0.85f, 0);
                    countDown = 0.3f;
                    yoyoSpeed.x = 5000f;
                    // Start and target are both 5000, so the speed stays constant and this tween
                    // only acts as a 0.5 s timer for downCallback.
                    Tween.to(yoyoSpeed, Vector2Tween.launch, 0.5f)
                            .target(5000f, 0)
                            .ease(TweenEquations.easeInOutCubic)
                            .setCallback(downCallback)
                            .setCallbackTriggers(TweenCallback.COMPLETE)
                            .start(manager);
                    state = 1;
                    break;

                case 1:
                    down.stop();
                    still.stop();
                    up.play(1f, 0.85f, 0);
                    countDown = 0.3f;
                    Gdx.input.vibrate(40);
                    // Killing all tweens cancels a pending down tween, so downCallback cannot set
                    // state 2 after the release has begun.
                    manager.killAll();
                    // The spin is reversed and then eased to 0 over 0.5 s before releaseCallback
                    // returns the state to 0.
                    yoyoSpeed.x *= -1;
                    Tween.to(yoyoSpeed, Vector2Tween.launch, 0.5f)
                            .target(0f, 0)
                            .ease(TweenEquations.easeInQuad)
                            .setCallback(releaseCallback)
                            .setCallbackTriggers(TweenCallback.COMPLETE)
                            .start(manager);
                    state = 3;
                    break;
                case 2:
                    down.stop();
                    still.stop();
                    up.play(1f, 0.85f, 0);
                    countDown = 0.3f;
                    Gdx.input.vibrate(40);
                    manager.killAll();
                    yoyoSpeed.x *= -1;
                    Tween.to(yoyoSpeed, Vector2Tween.launch, 0.5f)
                            .target(0f, 0)
                            .ease(TweenEquations.easeInQuad)
                            .setCallback(releaseCallback)
                            .setCallbackTriggers(TweenCallback.COMPLETE)
                            .start(manager);
                    state = 3;
                    break;
            }
        }
    }

    /**
     * Releases the three sounds loaded in the constructor.
     */
    public void dispose(){
        down.dispose();
        still.dispose();
        up.dispose();
    }
}
