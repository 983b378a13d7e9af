/*
 * Opens the game in an 800 by 480 desktop window and replaces the backend's input with PhoneInput,
 * so accelerometer reads and vibrations go through that class.
 */
package com.melvanix.yoyoSimulator;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.melvanix.yoyo.Yoyo;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Yoyo");
        // The phone holds the game in landscape.
        config.setWindowedMode(800, 480);
        // The anonymous subclass overrides createInput, the backend's hook for building a window's
        // input.
        new Lwjgl3Application(new Yoyo(), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new PhoneInput(window);
            }
        };
    }
}
