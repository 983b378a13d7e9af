package com.melvanix.yoyo.GameMVC;

import com.badlogic.gdx.InputAdapter;

public class InputHandler extends InputAdapter {
    GameWorld world;

    public InputHandler(GameWorld world) {
        this.world = world;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // A tap is the same player input as a shake.
        world.changeState(true);
        return true;
    }
}
