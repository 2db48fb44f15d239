/*
 * Holds one workout step for MainActivity and its timer: a display name, a resource id passed to
 * the animation view, a length in milliseconds, a string resource id for the instructions, and
 * whether the step switches sides halfway.
 */
package com.quatevan.foamrollercoach.foamrollerpackage;

import android.content.Context;

public class Exercise {

    private int id;
    private String name;
    private int description;
    private int length;
    private boolean changeSides;

    public Exercise(String _name, int _id, int _length, int _description, boolean changeSides) {
        super();
        this.name = _name;
        this.id = _id;
        this.length = _length;
        this.description = _description;
        this.changeSides = changeSides;

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }



    public int getLength() {
        return length;
    }

    /**
     * The text is resolved only when asked, through the given Context.
     */
    public String getDescription(Context c) {
        return c.getString(description);
    }

    public boolean getChangeSides() {
        return changeSides;
    }
}
