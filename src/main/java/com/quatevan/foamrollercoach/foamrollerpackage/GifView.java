package com.quatevan.foamrollercoach.foamrollerpackage;

import android.content.Context;
import android.util.AttributeSet;

import com.quatevan.massageballcoach.classes.GifMovieView;

/**
 * The exercise animation under the name the foam roller and stretching screens use.
 */
public class GifView extends GifMovieView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a GIF drawable resource id, the same id setMovieResource expects.
     */
    public void setExercise(int id) {
        setMovieResource(id);
    }
}
