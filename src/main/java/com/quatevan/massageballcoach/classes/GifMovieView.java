package com.quatevan.massageballcoach.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an exercise's animation, a GIF drawable resource. It plays the GIF with Movie, and shows
 * it as a still image where Movie decodes nothing.
 */
public class GifMovieView extends ImageView {
    private Movie movie;
    private long movieStart;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software canvas
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The still image is set first, so onDraw can fall back to it when Movie decodes nothing.
     */
    public void setMovieResource(int resId) {
        setImageResource(resId);
        // Each new exercise starts unmirrored, undoing any earlier changeSides.
        setScaleX(1);
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        // Zero restarts the animation from its first frame at the next draw.
        movieStart = 0;
        invalidate();
    }

    /**
     * Mirrors the animation left to right, for the other side of the body.
     */
    public void changeSides() {
        setScaleX(-getScaleX());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // Time wraps within the duration: 2500 ms after the start, a 1000 ms GIF shows its frame
        // at 500 ms. A zero duration stays on frame 0.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        // Fits the whole frame and keeps its aspect: a 100x50 GIF in a 300x300 view scales by 3.
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        // Only an animation needs the next frame; a single-frame GIF is drawn once.
        if (duration > 0) {
            invalidate();
        }
    }
}
