/*
 * Lets the user pick an acquisition length in hours and minutes, stores it in seconds in the
 * activity's private preferences, then opens the ready screen, which reads it back. Lengths under
 * one minute show a short error and keep the user here. The view binding exists only from
 * onCreateView to onDestroyView.
 */
package it.vellevel.rockyrad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import it.vellevel.rockyrad.databinding.FragmentInputTimeBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [InputTimeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InputTimeFragment : Fragment() {
    private var _binding: FragmentInputTimeBinding? = null
    /**
     * Throws if used outside the view's lifetime, once onDestroyView has cleared the backing
     * field.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    private val myViewModel: MyViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInputTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These ranges cap the target at 23:59, which is 86340 seconds.
        binding.numberPickerHH.maxValue = 23
        binding.numberPickerHH.minValue = 0
        binding.numberPickerMM.maxValue = 59
        binding.numberPickerMM.minValue = 0
        binding.timeReady.setOnClickListener {
            // For example, 1 h and 30 min gives 1800 + 3600 = 5400 seconds, while 0 h and 0 min
            // gives 0.
            var targetTime = binding.numberPickerMM.value * 60
            targetTime += binding.numberPickerHH.value * 3600
            // Because the pickers count whole minutes, any non-zero choice passes, and only 00:00
            // is rejected.
            if (targetTime >= 60) {
                // The value is written before navigating, so the next screen can read the new
                // target.
                writeTimeTargetToSharedPreferences(targetTime)
                findNavController().navigate(R.id.action_inputTimeFragment_to_inputReadyFragment)
            } else {
                Toast.makeText(
                    context,
                    R.string.time_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun writeTimeTargetToSharedPreferences(timeTarget: Int) {
        val sharedPref = requireActivity().run {
            // If there are no preferences, nothing is written, but the caller still navigates.
            getPreferences(Context.MODE_PRIVATE)
        } ?: return
        with (sharedPref.edit()) {
            putInt(getString(R.string.saved_time_target), timeTarget)
            apply()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held by this fragment.
        _binding = null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InputTimeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            InputTimeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
