package com.minovio.health.widget.basetools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/** Plays an animated GIF from the app's resources; paused it shows the current frame. */
public class GifView extends View {
    private Movie movie;
    private boolean paused;
    private long movieStart;
    private int currentTime;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The GIF to play (a raw or drawable resource holding a .gif). */
    public void setMovieResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        movieStart = 0;
        currentTime = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        if (this.paused && !paused) {
            // goes on from the frame where it stopped
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        this.paused = paused;
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()), getHeight() / (float) Math.max(1, movie.height()));
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
