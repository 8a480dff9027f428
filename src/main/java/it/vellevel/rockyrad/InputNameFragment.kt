package it.vellevel.rockyrad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import it.vellevel.rockyrad.databinding.FragmentInputNameBinding

// the fragment initialization parameters
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * This fragment input the name of the new measure that is about to be done.
 * Use the [InputNameFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InputNameFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentInputNameBinding? = null
    private var onBackPressedCallback: OnBackPressedCallback? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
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

        // Inflate the layout for this fragment
        _binding = FragmentInputNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Navigates to the photo input when the name is confirmed
        binding.nameReady.setOnClickListener{ navigateToInputPhotoFragment() }

        //Navigates to the photo input also when the user presses done on the keyboard
        binding.editTextName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                navigateToInputPhotoFragment()
            }
            // Not handled, so the editor also runs its default Done handling after navigating.
            false
        }

        //Requests the keyboard to be shown when the editText has focus, for as long as this view lives
        viewLifecycleOwner.lifecycle.addObserver(EditTextKeyboardLifecycleObserver(viewLifecycleOwner.lifecycle, binding.editTextName))

    }

    /**
     * The fragment is passed as lifecycle owner, so the callback only intercepts back while the
     * fragment is at least started. Back returns to GalleryFragment and keeps it on the stack.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        //handle back button
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //pop back stack
                findNavController().popBackStack(R.id.GalleryFragment,
                    inclusive = false)
            }
        }
        //intercept only if callback is enabled
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback!!)
    }

    /**
     * Disabling and removing the callback stops a detached fragment from still taking back
     * presses.
     */
    override fun onDetach() {
        super.onDetach()
        onBackPressedCallback?.let {
            it.isEnabled = false
            it.remove()
        }
    }

    /**
     * An empty name shows a toast and stays on this screen. Text is not trimmed, so whitespace
     * alone is accepted. The name is saved before navigating, so it is stored first.
     */
    private fun navigateToInputPhotoFragment() {
        val textInput = binding.editTextName.text.toString()
        if (textInput.isNotEmpty()) {
            writeMeasureNameToSharedPreferences(textInput)
            findNavController().navigate(R.id.action_inputNameFragment_to_inputPhoto)
        } else {
            Toast.makeText(context, R.string.name_error, Toast.LENGTH_SHORT).show()
        }

    }

    //Writes the name of the new measure to the shared preferences
    private fun writeMeasureNameToSharedPreferences(measureName: String) {
        // The name goes to this activity's private preferences under saved_name_key. apply()
        // writes asynchronously.
        val sharedPref = requireActivity().getPreferences(Context.MODE_PRIVATE) ?: return
        with(sharedPref.edit()) {
            putString(getString(R.string.saved_name_key), measureName)
            apply()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InputNameFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            InputNameFragment().apply {
                // onCreate reads these arguments back into param1 and param2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
