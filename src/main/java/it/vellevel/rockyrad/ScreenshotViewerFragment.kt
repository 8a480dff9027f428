package it.vellevel.rockyrad

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import it.vellevel.rockyrad.databinding.FragmentScreenshotViewerBinding
import java.io.File

/**
 * Private to this file, so only code in this file can use these keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Shows a saved measurement screenshot, named by the screenshotFilename argument, and shares it.
 * Use the [ScreenshotViewerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ScreenshotViewerFragment : Fragment() {
    private var _binding: FragmentScreenshotViewerBinding? = null
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    private val myViewModel: MyViewModel by activityViewModels()
    private val args: screenshotViewerFragmentArgs by navArgs()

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
        _binding = FragmentScreenshotViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenshot = File(GalleryFragment.screenshotFolder(requireContext()), args.screenshotFilename)
        Glide.with(requireContext())
            .load(screenshot)
            .fitCenter()
            .into(binding.screenshotView)
        binding.shareFab.setOnClickListener { share(screenshot) }
        binding.galleryFab.setOnClickListener {
            findNavController().popBackStack(R.id.GalleryFragment, inclusive = false)
        }
    }

    /**
     * Offers the screenshot to other apps through MyFileProvider, with read permission granted.
     */
    private fun share(screenshot: File) {
        val uri = FileProvider.getUriForFile(
            requireContext(), requireContext().packageName + ".fileprovider", screenshot
        )
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(sendIntent, null))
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
         * @return A new instance of fragment ScreenshotViewerFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ScreenshotViewerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
