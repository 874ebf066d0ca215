// Stand-in for AndEngine's Box2D extension: a small pool of reusable Vector2s.
package org.andengine.extension.physics.box2d.util;

import java.util.ArrayDeque;

import com.badlogic.gdx.math.Vector2;

public final class Vector2Pool {
    // Recycled vectors kept beyond this many are left to the garbage collector.
    private static final int MAX_POOLED = 32;
    private static final ArrayDeque<Vector2> sPool = new ArrayDeque<Vector2>();

    private Vector2Pool() {
    }

    public static synchronized Vector2 obtain(final float pX, final float pY) {
        final Vector2 vector = sPool.poll();
        return (vector == null) ? new Vector2(pX, pY) : vector.set(pX, pY);
    }

    public static synchronized void recycle(final Vector2 pVector2) {
        // A null is ignored here; AndEngine's pool throws an IllegalArgumentException for it.
        if (pVector2 == null || sPool.size() >= MAX_POOLED) {
            return;
        }
        // By identity: Vector2.equals compares values.
        for (final Vector2 pooled : sPool) {
            if (pooled == pVector2) {
                return;
            }
        }
        sPool.push(pVector2);
    }
}
