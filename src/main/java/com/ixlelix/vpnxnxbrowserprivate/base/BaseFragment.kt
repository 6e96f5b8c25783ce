/*
 * Base class for fragments whose view comes from a ViewBinding. onCreateView first builds the view
 * model from a factory backed by a Retrofit client. It then creates the progress dialog, inflates
 * the binding through getBinding, and calls onStarted before returning the root view.
 * onDestroyView clears the binding, so the binding getter throws until the next onCreateView.
 * Subclasses do their view setup in onStarted, where binding, loading and viewModel are all ready.
 */
package com.ixlelix.vpnxnxbrowserprivate.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.ixlelix.vpnxnxbrowserprivate.network.MainViewModel
import com.ixlelix.vpnxnxbrowserprivate.network.RetrofitBuilder
import com.ixlelix.vpnxnxbrowserprivate.network.ViewModelFactory
import com.ixlelix.vpnxnxbrowserprivate.widget.DialogProgress

abstract class BaseFragment<V: ViewBinding>: Fragment() {

    private var _binding: V? = null
    /**
     * This getter throws whenever _binding is null, which is before onCreateView assigns it and
     * after onDestroyView clears it.
     */
    val binding: V get() = _binding ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")
    private var _view: View? = null

    /**
     * Both lateinit fields are assigned in onCreateView, and reading either before that throws.
     */
    lateinit var loading: DialogProgress
    lateinit var viewModel: MainViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewModel()
        loading = DialogProgress(requireContext())

        _binding = getBinding(this, inflater, container)
        // onStarted runs after _binding is assigned, so subclasses can use binding inside it.
        onStarted(savedInstanceState)
        _view = binding.root
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both references means the fragment no longer holds the destroyed view
        // hierarchy.
        _binding = null
        _view = null
    }

    private fun setupViewModel() {
        // This fragment is passed as the owner, so the view model is scoped to the fragment
        // itself.
        viewModel = ViewModelProvider(this, ViewModelFactory(RetrofitBuilder.build())).get(MainViewModel::class.java)
    }

    open fun onStarted(savedInstanceState: Bundle?) {}
}
