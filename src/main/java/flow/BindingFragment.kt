package flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment(
    protected val bindingInflater: (LayoutInflater) -> ViewBinding,
) :
    Fragment() {

    /**
     * Null before onCreateView and after onDestroyView, because the fragment outlives its view.
     */
    protected var binding: ViewBinding? = null

    /**
     * Final so subclasses cannot skip setting or clearing binding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = bindingInflater.invoke(inflater)
        binding = inflated
        return inflated.root
    }

    final override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
