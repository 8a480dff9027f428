package it.vellevel.rockyrad

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import it.vellevel.rockyrad.databinding.FragmentDaqBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// the fragment initialization parameters
private const val ARG_PARAM1 = "param1"
/**
 * These keys are file-private, so the same names in other files do not clash.
 */
private const val ARG_PARAM2 = "param2"

/**
 * The live acquisition screen: the measurement's name and photo, and the live time and counts of
 * each DAQ frame. When the detector reports DONE, it saves a screenshot of itself into the
 * gallery's folder and opens it in the screenshot viewer.
 * Use the [DAQFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DAQFragment : Fragment() {
    private var _binding: FragmentDaqBinding? = null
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
        _binding = FragmentDaqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same preferences the wizard writes and InputReadyFragment reads.
        val sharedPref = requireActivity().getPreferences(Context.MODE_PRIVATE)
        binding.textViewName.text = sharedPref.getString(getString(R.string.saved_name_key), "unnamed")
        Glide.with(requireContext())
            .load(Uri.parse(sharedPref.getString(getString(R.string.saved_uri_key), "")))
            .centerCrop()
            .into(binding.daqFragmentPhotoView)
        myViewModel.acquisition.observe(viewLifecycleOwner, Observer(::updateAcquisition))
        binding.timeSyncButton.setOnClickListener {
            myViewModel.sendCommand(FragmentCommand.TSYNC)
        }
        // Stopping asks first; "no" leaves the acquisition running.
        binding.stopButton.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.stop_confirm)
                .setPositiveButton(R.string.yes) { _, _ -> myViewModel.sendCommand(FragmentCommand.STOP) }
                .setNegativeButton(R.string.no, null)
                .show()
        }
    }

    fun updateAcquisition(acquisition: Acquisition) {
        binding.textViewTimeDynamic.text = InputReadyFragment.formatLiveTime(acquisition.liveTime.toInt())
        binding.textViewCountsDynamic.text = acquisition.counts.toString()
        if (acquisition.geigerStatus == GeigerStatus.DONE.value) {
            // The screenshot needs the laid out view, so it waits for the layout if there is none yet.
            binding.root.doOnLayout {
                findNavController().navigate(
                    DAQFragmentDirections.actionDaqFragmentToScreenshotViewerFragment(saveScreenshot())
                )
                // The finished acquisition is consumed, so the ready screen of the next
                // measurement does not take it for a started one.
                myViewModel.setAcquisition(Acquisition())
            }
        }
    }

    /**
     * Draws this screen into a PNG file in the gallery's folder and returns the file's name.
     */
    private fun saveScreenshot(): String {
        val fileName = "measure_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".png"
        val folder = GalleryFragment.screenshotFolder(requireContext()).apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(binding.root.width, binding.root.height, Bitmap.Config.ARGB_8888)
        binding.root.draw(Canvas(bitmap))
        File(folder, fileName).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return fileName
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
         * @return A new instance of fragment DAQFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DAQFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
