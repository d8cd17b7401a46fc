/*
 * Binds the three view fields of the movie-row holder to views found by id in a source, and nulls
 * them in reset; field movie is read from iv_movie and title_movie from tv_title_movie, so the
 * field names differ from the ids.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class MovieListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MovieListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_movie, "field 'movie'");
    target.movie = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_movie, "field 'title_movie'");
    target.title_movie = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_movie_main, "field 'fl_movie_main'");
    target.fl_movie_main = (FrameLayout) view;
  }

  public static void reset(MovieListAdapter.ViewHolder target) {
    target.movie = null;
    target.title_movie = null;
    target.fl_movie_main = null;
  }
}
