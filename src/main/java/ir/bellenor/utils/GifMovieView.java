package ir.bellenor.utils;

import android.content.Context;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

public class GifMovieView extends View {
	public GifMovieView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMovie(Movie movie) {
	}
}
