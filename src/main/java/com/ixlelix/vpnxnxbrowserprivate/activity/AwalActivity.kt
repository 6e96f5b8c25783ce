package com.ixlelix.vpnxnxbrowserprivate.activity

import android.content.Intent
import android.os.Bundle
import com.ixlelix.vpnxnxbrowserprivate.base.BaseActivity
import com.ixlelix.xxxvpnprivate.databinding.AwalactivityBinding

/**
 * The start screen: it shows awalactivity and hands on to the main screen.
 */
class AwalActivity : BaseActivity<AwalactivityBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, UtamaActivity::class.java))
        finish()
    }
}
