/*
 * Runs the game loop: create builds the world and then a renderer over it, each frame updates the
 * world before drawing it, and dispose releases the renderer before the world.
 */
package com.melvanix.yoyo;

import com.badlogic.gdx.ApplicationAdapter;
import com.melvanix.yoyo.GameMVC.GameWorld;
import com.melvanix.yoyo.GameMVC.WorldRenderer;

public class Yoyo extends ApplicationAdapter {
    GameWorld world;
    WorldRenderer renderer;

    @Override
    public void create() {
        world = new GameWorld(this);
        renderer = new WorldRenderer(world);
    }

    @Override
    public void render() {
        world.update();
        renderer.render();
    }

    @Override
    public void dispose() {
        renderer.dispose();
        world.dispose();
    }
}
