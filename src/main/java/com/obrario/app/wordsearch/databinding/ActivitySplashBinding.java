/*
 * Holds the splash screen's play button and logo, found by id in the root view. Nothing is bound
 * to data, so executeBindings does nothing.
 */
package com.obrario.app.wordsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.obrario.app.wordsearch.R;

/** Written by hand in the data-binding compiler's form. */
public class ActivitySplashBinding extends ViewDataBinding {
  public final Button btnPlay;

  public final ImageView logo;

  protected ActivitySplashBinding(View root) {
    super(root);
    this.btnPlay = root.findViewById(R.id.btn_play);
    this.logo = root.findViewById(R.id.logo);
  }

  @Override
  protected void executeBindings() {
  }

  /**
   * Each call builds a new binding over a view that is already inflated.
   */
  public static ActivitySplashBinding bind(View view) {
    return new ActivitySplashBinding(view);
  }
}
