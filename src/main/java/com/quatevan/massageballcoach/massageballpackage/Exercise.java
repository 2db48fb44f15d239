/*
 * Holds one workout step: the GIF resource to show, the display name, the duration and whether the
 * step switches sides. The description is kept as a string resource id and only turned into text
 * when a Context is supplied.
 */
package com.quatevan.massageballcoach.massageballpackage;

import android.content.Context;

public class Exercise
{
    private int id;
    private String name;
    private int length;
    private int description;
    private boolean changeSides;

    public Exercise(String _name, int _id, int _length, int _description,  boolean changeSides)
    {
        this.name = _name;
        this.id=_id;
        this.length=_length;
        description=_description;
        this.changeSides = changeSides;
    }

    public int getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }

    public int getLength()
    {
        return this.length;
    }

    public String getDescription(Context c)
    {
        return c.getString(description);
    }

    public boolean getChangeSides()
    {
        return changeSides;
    }
}
