/*
 * Checks that BaseFragment releases its binding once the fragment's view is destroyed while the
 * fragment itself lives on the back stack.
 */
package com.ixlelix.vpnxnxbrowserprivate

import androidx.fragment.app.FragmentActivity
import com.ixlelix.vpnxnxbrowserprivate.base.BaseFragment
import com.ixlelix.xxxvpnprivate.databinding.DialogProgressBinding
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    class ProgressFragment : BaseFragment<DialogProgressBinding>()

    @Test
    fun bindingIsReleasedWhenTheViewIsDestroyedOnTheBackStack() {
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val first = ProgressFragment()
        fragments.beginTransaction().add(android.R.id.content, first).commitNow()
        /**
         * Reading a view proves the binding existed while the view did.
         */
        first.binding.cardView

        /**
         * addToBackStack keeps the first fragment alive with only its view destroyed, the case
         * under test.
         */
        fragments.beginTransaction().replace(android.R.id.content, ProgressFragment()).addToBackStack(null).commit()
        fragments.executePendingTransactions()

        assertThrows(RuntimeException::class.java) { first.binding }
    }
}
