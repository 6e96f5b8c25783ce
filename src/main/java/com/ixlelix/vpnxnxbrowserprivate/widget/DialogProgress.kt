package com.ixlelix.vpnxnxbrowserprivate.widget

import android.app.Dialog
import android.content.Context
import com.ixlelix.xxxvpnprivate.databinding.DialogProgressBinding

/**
 * A dialog that shows a spinner while work is under way.
 */
class DialogProgress(context: Context) : Dialog(context) {

    init {
        setContentView(DialogProgressBinding.inflate(layoutInflater).root)
        setCancelable(false)
    }
}
