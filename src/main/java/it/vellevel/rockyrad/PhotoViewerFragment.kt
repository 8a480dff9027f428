package it.vellevel.rockyrad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import it.vellevel.rockyrad.databinding.FragmentPhotoViewerBinding

/**
 * These keys must match between newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [PhotoViewerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PhotoViewerFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentPhotoViewerBinding? = null
    /**
     * Scoped to the activity, so this is the same instance MainActivity observes.
     */
    private val myViewModel: MyViewModel by activityViewModels()

    // Only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentPhotoViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The URI must have been saved under saved_uri_key in the hosting activity's private
        // preferences. The early return happens only if getPreferences gives null; a missing key
        // still reaches Glide.
        val photoURI = requireActivity().getPreferences(Context.MODE_PRIVATE)?.let { sharedPref ->
            Uri.parse(
                sharedPref.getString(
                    getString(R.string.saved_uri_key),
                    ""
                )
            )
        } ?: return
        // centerCrop fills the view and trims whatever overflows.
        Glide.with(requireContext())
            .load(photoURI)
            .centerCrop()
            .into(binding.imageViewerPhoto)

        // OK moves on to time input, while redo goes back to take the photo again.
        binding.okImageView.setOnClickListener {
            findNavController().navigate(R.id.action_photoViewerFragment_to_inputTimeFragment)
        }
        binding.redoImageView.setOnClickListener {
            findNavController().navigate(R.id.action_photoViewerFragment_to_inputPhotoFragment)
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
         * @return A new instance of fragment PhotoViewerFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PhotoViewerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
