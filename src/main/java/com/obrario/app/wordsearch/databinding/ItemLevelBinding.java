/*
 * Binds one row of the level list. The root view is itself the TextView label, and executeBindings
 * fills it from mLevel and sends taps to mViewModel. setLevel and setViewModel must both be called
 * before executeBindings, because it reads both fields.
 */
package com.obrario.app.wordsearch.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obrario.app.wordsearch.R;
import com.obrario.app.wordsearch.data.LevelData;
import com.obrario.app.wordsearch.features.level.LevelViewModel;

/** Written by hand in the data-binding compiler's form. */
public class ItemLevelBinding extends ViewDataBinding {
  protected LevelViewModel mViewModel;

  protected LevelData mLevel;

  protected ItemLevelBinding(View root) {
    super(root);
  }

  public void setViewModel(LevelViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  public LevelViewModel getViewModel() {
    return mViewModel;
  }

  public void setLevel(LevelData level) {
    this.mLevel = level;
  }

  public LevelData getLevel() {
    return mLevel;
  }

  @Override
  protected void executeBindings() {
    TextView label = (TextView) getRoot();
    Context context = label.getContext();
    // An unlocked level shows its number and points; a locked level shows only its number.
    label.setText(mLevel.getUnLock()
        ? context.getString(R.string.level_points, mLevel.getLevel(), mLevel.getPoints())
        : context.getString(R.string.level_locked, mLevel.getLevel()));
    // Locked rows are drawn at 40% opacity but still get the click listener, so onLevelSelection
    // receives the level in either state.
    label.setAlpha(mLevel.getUnLock() ? 1f : 0.4f);
    label.setOnClickListener(v -> mViewModel.onLevelSelection(mLevel));
  }

  public static ItemLevelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return new ItemLevelBinding(inflater.inflate(R.layout.item_level, parent, attachToParent));
  }
}
