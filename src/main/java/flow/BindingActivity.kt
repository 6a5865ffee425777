/*
 * Base activity that inflates a view binding through the function passed to its constructor and
 * exposes it between onCreate and onDestroy. It also offers Flow extensions that collect inside
 * lifecycleScope and pause whenever the activity drops below STARTED.
 */
package flow

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BindingActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : AppCompatActivity() {

    private var _binding: VB? = null

    /**
     * Throws if read before onCreate has run or after onDestroy has cleared it.
     */
    val binding: VB
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = inflate(layoutInflater)
        setContentView(inflated.root)
        _binding = inflated
    }

    // Collects only while the activity is at least STARTED
    fun <T> Flow<T>.collectFlow(action: suspend (value: T) -> Unit) {
        lifecycleScope.launch {
            // Each return to STARTED starts a fresh collect, so a cold flow reruns from its
            // beginning.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@collectFlow.collect { action(it) }
            }
        }
    }

    fun <T> Flow<T>.collectFlowLatest(action: suspend (value: T) -> Unit) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a still-running action when a newer value arrives.
                this@collectFlowLatest.collectLatest { action(it) }
            }
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
