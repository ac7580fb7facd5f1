/*
 * Shows a list of LevelData in a RecyclerView, one data-bound row per level. setData swaps in a
 * new list and redraws every row, and each row is bound to its level and to the LevelViewModel the
 * adapter was built with.
 */
package com.obrario.app.wordsearch.features.level

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obrario.app.wordsearch.data.LevelData
import com.obrario.app.wordsearch.databinding.ItemLevelBinding

class LevelAdapter(val viewModel: LevelViewModel) :
    RecyclerView.Adapter<LevelAdapter.LevelViewHolder>() {
    /**
     * Replaced as a whole by setData; it starts empty, so no rows show until data is set.
     */
    var dataList: List<LevelData> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val binding = ItemLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LevelViewHolder(
            binding,
            viewModel
        )
    }

    fun setData(list: List<LevelData>) {
        this.dataList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.bind(dataList[position], position)
    }

    class LevelViewHolder(private val binding: ItemLevelBinding, val viewModel: LevelViewModel) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: LevelData, position: Int) {
            binding.viewModel = viewModel
            binding.level = data
            // Applies the bindings now rather than on the next frame, so a recycled row never
            // briefly shows its previous level.
            binding.executePendingBindings()
        }
    }


}
