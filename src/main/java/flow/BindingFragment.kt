package flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding>(
    protected val bindingInflater: (LayoutInflater) -> VB,
) :
    Fragment() {

    private var _binding: VB? = null

    /**
     * Throws before onCreateView and after onDestroyView, because the fragment outlives its view.
     * Public, as the welcome screen's step collector (EventCollector kind 5) reads it.
     */
    val binding: VB
        get() = _binding!!

    /**
     * Final so subclasses cannot skip setting or clearing binding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = bindingInflater.invoke(inflater)
        _binding = inflated
        return inflated.root
    }

    final override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
