package com.ixlelix.vpnxnxbrowserprivate.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {

    /**
     * Set as the content view in onCreate, so subclasses can use it right after super.onCreate.
     */
    lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding(this, layoutInflater, null)
        setContentView(binding.root)
    }
}
