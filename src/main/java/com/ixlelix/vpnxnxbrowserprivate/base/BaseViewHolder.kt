/*
 * Holds a row's view binding so adapters reach its views directly.
 */
package com.ixlelix.vpnxnxbrowserprivate.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
