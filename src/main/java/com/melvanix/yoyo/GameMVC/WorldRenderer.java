/*
 * Draws the GameWorld each frame with one SpriteBatch, through a camera whose view is aspectRatio
 * wide and 1 unit tall, centred on the origin. render() reads the world's downTime, downPerc and
 * yoyoRotation without changing them, and the cord stretch and yoyo spin come only from those
 * fields. The constructor creates the textures and the batch, and dispose() frees them.
 */
package com.melvanix.yoyo.GameMVC;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class WorldRenderer {
    GameWorld world;
    float aspectRatio;
    OrthographicCamera cam;
    SpriteBatch batch;

    Texture yoyoTexture;
    Texture shineTexture;
    Texture cordTexture;
    Texture ringTexture;
    Texture shakeTexture;

    public WorldRenderer(GameWorld world) {
        this.world = world;
        aspectRatio = Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();

        cam = new OrthographicCamera();
        // Setting position to the origin after setToOrtho centres the view, so y runs from -0.5 to
        // 0.5.
        cam.setToOrtho(false, aspectRatio, 1f);
        cam.position.set(0, 0, 0);
        cam.update();

        batch = new SpriteBatch();
        batch.setProjectionMatrix(cam.combined);

        // Yoyo texture setup
        yoyoTexture = new Texture("data/Yoyo5.png");
        yoyoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        shineTexture = new Texture("data/shine.png");
        shineTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        cordTexture = new Texture("data/yoyo_cord.png");
        cordTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Repeat wrap lets the cord's v coordinates go past 1 and tile along its length.
        cordTexture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
        ringTexture = new Texture("data/yoyo_cord_ring2.png");
        ringTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        shakeTexture = new Texture("data/shake_icon.png");
        shakeTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

    }

    public void render(){
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(cam.combined);
        batch.begin();
        // An unrotated copy offset by (0.035, 0.015) is drawn first, so the spinning yoyo covers
        // it; origin 0.4,0.4 is the centre of the 0.8 square.
        batch.draw(yoyoTexture, -0.465f, -0.385f, 0.4f, 0.4f, 0.8f, 0.8f, 1f, 1f, 0, 0, 0, yoyoTexture.getWidth(),
                yoyoTexture.getHeight(), false, false);
        // The cord and its ring move and stretch as the yoyo goes down
        batch.draw(cordTexture, 0.1175f - world.downTime*0.41f, 0f, 0.01f, 0.005f*(70f+world.downPerc), 0, world.downPerc,
                1f, 70f+world.downPerc*2f);
        // The 0.08-wide ring is centred on the cord at x 0.1225 and sits at the cord's top end.
        batch.draw(ringTexture, (0.0825f - world.downTime*0.41f), 0.005f*(70f+world.downPerc), 0.08f, 0.16f);
        batch.draw(yoyoTexture, -0.5f, -0.4f, 0.4f, 0.4f, 0.8f, 0.8f, 1f, 1f, world.yoyoRotation, 0, 0, yoyoTexture.getWidth(),
                yoyoTexture.getHeight(), false, false);
        batch.draw(shineTexture, -0.5f, -0.4f, 0.4f, 0.4f, 0.8f, 0.8f, 1f, 1f, 0, 0, 0, shineTexture.getWidth(),
                shineTexture.getHeight(), false, false);
        batch.draw(shakeTexture, 0.4f, 0.23f, 0.25f, 0.25f);
        batch.end();
    }

    public void dispose(){
        yoyoTexture.dispose();
        shineTexture.dispose();
        cordTexture.dispose();
        ringTexture.dispose();
        shakeTexture.dispose();
        batch.dispose();
    }
}
