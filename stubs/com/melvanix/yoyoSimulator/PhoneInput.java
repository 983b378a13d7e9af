package com.melvanix.yoyoSimulator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Stand-in for the phone's accelerometer and vibrator, which the desktop lacks. Holding the
 * space bar reads an accelerometer X of 10 (a shake), releasing it 0; a vibration is logged.
 */
public class PhoneInput extends DefaultLwjgl3Input {
    public PhoneInput(Lwjgl3Window window) {
        super(window);
    }

    @Override
    public float getAccelerometerX() {
        return isKeyPressed(Keys.SPACE) ? 10f : 0f;
    }

    @Override
    public void vibrate(int milliseconds) {
        Gdx.app.log("Vibrator", milliseconds + " ms");
    }
}
