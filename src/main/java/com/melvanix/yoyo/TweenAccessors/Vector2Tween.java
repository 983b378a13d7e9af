/*
 * Lets the tween engine read and write a Vector2's x and y as two values under the launch type;
 * any other type reports zero values and leaves the vector unchanged.
 */
package com.melvanix.yoyo.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

public class Vector2Tween implements TweenAccessor<Vector2> {
    public static final int launch = 1;

    @Override
    public int getValues(Vector2 vector, int tweenType, float[] returnValues) {
        int returnValuesSize = 0;

        switch (tweenType) {
            case launch:
                returnValues[0] = vector.x;
                returnValues[1] = vector.y;
                returnValuesSize = 2;
                break;
        }

        // The engine uses this count to know how many slots to interpolate.
        return returnValuesSize;
    }

    @Override
    public void setValues(Vector2 vector, int tweenType, float[] newValues) {
        switch (tweenType) {
            case launch:
                vector.set(newValues[0], newValues[1]);
                break;
        }
    }
}
