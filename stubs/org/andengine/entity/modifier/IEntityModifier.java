// Stand-in for AndEngine: a change of an entity over time, advanced by the entity's updates.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
    /** Returns the seconds it used of those given. */
    float onUpdate(float pSecondsElapsed, IEntity pItem);

    boolean isFinished();
}
