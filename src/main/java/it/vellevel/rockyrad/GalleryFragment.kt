package it.vellevel.rockyrad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.vellevel.rockyrad.databinding.FragmentGalleryBinding
import it.vellevel.rockyrad.databinding.GalleryItemBinding
import java.io.File

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The start screen: one card per saved measurement screenshot, newest first, each opening the
 * screenshot viewer, and the fab that starts a new measurement.
 * Use the [GalleryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GalleryFragment : Fragment() {
    private var _binding: FragmentGalleryBinding? = null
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
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenshots = screenshotFolder(requireContext()).listFiles()
            ?.sortedByDescending { it.lastModified() } ?: emptyList()
        binding.galleryRecycler.adapter = GalleryAdapter(screenshots)
        // A running acquisition is never hidden behind the gallery.
        myViewModel.acquisition.observe(viewLifecycleOwner) { acquisition ->
            if (acquisition.geigerStatus == GeigerStatus.DAQ.value) {
                findNavController().navigate(GalleryFragmentDirections.actionGalleryFragmentToDaqFragment())
            }
        }
        binding.fab.setOnClickListener {
            findNavController().navigate(GalleryFragmentDirections.actionGalleryFragmentToInputNameFragment())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private class GalleryViewHolder(val itemBinding: GalleryItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    private inner class GalleryAdapter(private val screenshots: List<File>) :
        RecyclerView.Adapter<GalleryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GalleryViewHolder(
            GalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
            Glide.with(holder.itemView)
                .load(screenshots[position])
                .centerCrop()
                .into(holder.itemBinding.galleryItem)
            holder.itemView.setOnClickListener {
                findNavController().navigate(
                    GalleryFragmentDirections.actionGalleryFragmentToScreenshotViewerFragment(screenshots[position].name)
                )
            }
        }

        override fun getItemCount() = screenshots.size
    }

    companion object {
        /**
         * The folder, inside the app's own files, where the acquisition screen saves its
         * screenshots and this gallery lists them.
         */
        @JvmStatic
        fun screenshotFolder(context: Context) = File(context.filesDir, "screenshots")

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment GalleryFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GalleryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
