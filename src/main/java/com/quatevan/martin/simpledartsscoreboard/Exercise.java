/*
 * Holds one exercise: a name, an id, a length in milliseconds and four string resource ids. The
 * text getters resolve those ids through the Context passed to them, so an Exercise stores no text
 * except its name.
 */
package com.quatevan.martin.simpledartsscoreboard;

import android.content.Context;

/**
 * Class Exercise
 *
 * length is in milliseconds
 */

public class Exercise {
    private String name;
    private int id;
    private int length;
    private int description;
    private int instruction1;
    private int instruction2;
    private int instruction3;

    /**
     * Settings2Activity passes a drawable resource as _id, which it later hands to
     * GifView.setExercise, and 60000 or 30000 as _length.
     */
    public Exercise(String _name, int _id, int _length, int _description,
                    int _instruction1, int _instruction2, int _instruction3) {
        this.name = _name;
        this.id = _id;
        this.length = _length;
        this.description = _description;
        this.instruction1 = _instruction1;
        this.instruction2 = _instruction2;
        this.instruction3 = _instruction3;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getLength() {
        return this.length;
    }

    public String getDescription(Context c) {
        return c.getString(this.description);
    }

    public String getInstruction1(Context c) {
        return c.getString(this.instruction1);
    }

    public String getInstruction2(Context c) {
        return c.getString(this.instruction2);
    }

    public String getInstruction3(Context c) {
        return c.getString(this.instruction3);
    }



}
