/*
 * Binds each server row. It shows the server's name, highlights the row whose item equals the
 * server saved in PrefsUtils, and handles taps on the row. A tap on a non-premium server, or on a
 * premium one while Constants.IS_VIP is true, saves that server. It then returns RESULT_OK to the
 * caller and finishes with a slide-right transition. A premium tap without VIP does nothing. The
 * click path casts context to Activity, so the adapter must sit in a view whose context is an
 * activity. viewHolder inflates the row binding that BaseRVAdapter passes to convert.
 */
package com.ixlelix.vpnxnxbrowserprivate.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.ixlelix.vpnxnxbrowserprivate.R
import com.ixlelix.vpnxnxbrowserprivate.base.BaseRVAdapter
import com.ixlelix.vpnxnxbrowserprivate.base.BaseViewHolder
import com.ixlelix.vpnxnxbrowserprivate.model.ItemServer
import com.ixlelix.vpnxnxbrowserprivate.utils.Constants
import com.ixlelix.vpnxnxbrowserprivate.utils.PrefsUtils
import com.ixlelix.xxxvpnprivate.databinding.ItemProxyBinding

import spencerstudios.com.bungeelib.Bungee

class AdapterServer : BaseRVAdapter<ItemServer.ItemServerItem, ItemProxyBinding>() {


    @SuppressLint("CheckResult")
    override fun convert(binding: ItemProxyBinding, item: ItemServer.ItemServerItem, position: Int) {
        Glide.with(context)
        // A reused row first loses any highlight; it is applied only when a server is saved and it
        // equals this row's item.
        binding.backgroundLayout.setBackgroundResource(R.color.background_row)
        if (PrefsUtils.containServers()) {
            // This check uses equals, so whether the row matches depends on how ItemServerItem
            // defines equality.
            if (item == PrefsUtils.getServers()) {
                binding.backgroundLayout.setBackgroundResource(R.drawable.background_server)
            }
        }
        binding.name.text = item.name
        binding.root.setOnClickListener {
            // Premium servers can only be selected by VIP users
            if (item.type == "premium") {
                // If IS_VIP is false, the tap falls through with no message and the activity stays
                // open.
                if (Constants.IS_VIP) {
                    // The server is saved before finish, so it is already stored when the caller
                    // gets RESULT_OK.
                    PrefsUtils.saveServers(item)
                    (context as Activity).setResult(Activity.RESULT_OK)
                    (context as Activity).finish()
                    Bungee.slideRight(context)

                }
            } else {
                PrefsUtils.saveServers(item)
                (context as Activity).setResult(Activity.RESULT_OK)
                (context as Activity).finish()
                Bungee.slideRight(context)

            }
        }
    }

    override fun viewHolder(parent: ViewGroup): BaseViewHolder<ItemProxyBinding> {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return BaseViewHolder(ItemProxyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
