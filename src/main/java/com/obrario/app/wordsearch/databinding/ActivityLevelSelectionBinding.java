/*
 * Binds the level-selection screen to a LevelViewModel. The constructor finds the five views by
 * id. setViewModel attaches the level adapter and listens to the points and coin observables.
 * executeBindings writes both counts as text. setViewModel must run before executeBindings can
 * work, because executeBindings reads mViewModel.
 */
package com.obrario.app.wordsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.app.wordsearch.R;
import com.obrario.app.wordsearch.features.level.LevelViewModel;

/** Written by hand in the data-binding compiler's form. */
public class ActivityLevelSelectionBinding extends ViewDataBinding {
  public final Button btnLeaderBord;

  public final TextView coins;

  public final RecyclerView levels;

  public final TextView points;

  public final Button removeAds;

  protected LevelViewModel mViewModel;

  protected ActivityLevelSelectionBinding(View root) {
    super(root);
    this.btnLeaderBord = root.findViewById(R.id.btn_leader_bord);
    this.coins = root.findViewById(R.id.coins);
    this.levels = root.findViewById(R.id.levels);
    this.points = root.findViewById(R.id.points);
    this.removeAds = root.findViewById(R.id.remove_ads);
  }

  public void setViewModel(LevelViewModel viewModel) {
    this.mViewModel = viewModel;
    levels.setAdapter(viewModel.getLevelAdapter());
    // Every change to total points or coins re-runs executeBindings, so both labels are redrawn
    // together.
    viewModel.getTotalPoints().addOnPropertyChangedCallback(this::executeBindings);
    viewModel.userStats.getCoin().addOnPropertyChangedCallback(this::executeBindings);
    // Runs once now, so the labels show the current values before any change arrives.
    executeBindings();
  }

  public LevelViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected void executeBindings() {
    points.setText(points.getContext().getString(R.string.points, mViewModel.getTotalPoints().get()));
    coins.setText(coins.getContext().getString(R.string.coins, mViewModel.userStats.getCoin().get()));
  }

  public static ActivityLevelSelectionBinding bind(View view) {
    return new ActivityLevelSelectionBinding(view);
  }
}
