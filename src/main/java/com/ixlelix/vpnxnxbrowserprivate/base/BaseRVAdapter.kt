/*
 * Base for RecyclerView adapters that work through view bindings: setupData replaces the rows and
 * redraws them all, onCreateViewHolder records the parent's context before asking the subclass for
 * a holder, and onBindViewHolder hands each row's binding, item and position to convert.
 */
package com.ixlelix.vpnxnxbrowserprivate.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRVAdapter<T, V : ViewBinding> : RecyclerView.Adapter<BaseViewHolder<V>>() {

    /**
     * setupData clears this list and copies the given items into it, so later changes to the
     * caller's list are not seen here.
     */
    private val data = mutableListOf<T>()

    /**
     * The context of the RecyclerView that holds the rows, set when the first row is created.
     */
    lateinit var context: Context

    abstract fun convert(binding: V, item: T, position: Int)

    abstract fun viewHolder(parent: ViewGroup): BaseViewHolder<V>

    @SuppressLint("NotifyDataSetChanged")
    fun setupData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<V> {
        context = parent.context
        return viewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<V>, position: Int) {
        convert(holder.binding, data[position], position)
    }

    override fun getItemCount() = data.size
}
