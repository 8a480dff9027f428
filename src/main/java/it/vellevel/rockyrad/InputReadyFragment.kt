package it.vellevel.rockyrad

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import it.vellevel.rockyrad.databinding.FragmentInputReadyBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A [androidx.fragment.app.Fragment] subclass.
 * Use the [InputReadyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InputReadyFragment : Fragment() {
    private var _binding: FragmentInputReadyBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    private val myViewModel: MyViewModel by activityViewModels()
    private var alertDialog: AlertDialog? = null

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
        _binding = FragmentInputReadyBinding.inflate(inflater, container, false)
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops updates once the view is destroyed, so
        // updateAcquisition does not navigate from a dead view.
        myViewModel.acquisition.observe(viewLifecycleOwner, Observer(::updateAcquisition))
        // These are the activity's private preferences, the same store InputTimeFragment writes
        // the time target to.
        val sharedPref = requireActivity().run {
            getPreferences(Context.MODE_PRIVATE)
        } ?: return
        binding.textViewPrevName.text = sharedPref.getString(getString(R.string.saved_name_key), "unnamed")
        // The target is in seconds; a missing value shows as 00:00:00.
        val savedTime = sharedPref.getInt(getString(R.string.saved_time_target), 0)
        binding.readyTimeTarget.text = formatLiveTime(savedTime)
        // The dialog cannot be cancelled by the user; it closes when updateAcquisition sees a
        // positive live time, or with this view.
        binding.allReady.setOnClickListener{
            myViewModel.sendCommand(FragmentCommand.START)
            val alertDialogBuilder = AlertDialog.Builder(requireContext())
            alertDialogBuilder.setMessage(R.string.starting)
                .setCancelable(false)
            alertDialog = alertDialogBuilder.create()
            alertDialog?.show()
        }
        val savedUri = sharedPref.getString(getString(R.string.saved_uri_key), "")
        val uri = Uri.parse(savedUri)
        Glide.with(requireContext())
            .load(uri)
            .centerCrop()
            .into(binding.imageView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The dialog belongs to this view's window, so it goes with it.
        alertDialog?.dismiss()
    }

    fun updateAcquisition(acquisition: Acquisition) {
        // A positive live time while the waiting dialog shows means the acquisition started here,
        // so the dialog closes and the data acquisition screen opens, once. An earlier value, or a
        // second frame before the navigation is done, is ignored.
        if(acquisition.liveTime>0u && alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
            findNavController().navigate(R.id.action_inputReadyFragment_to_DAQ)
        }
    }

    companion object {
        /**
         * Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so "01:02:05". Hours do not
         * wrap at 24.
         */
        fun formatLiveTime(livetime: Int): String {
            val hours = livetime / 3600
            val minutes = (livetime - hours*3600) / 60
            val remainingSeconds = livetime % 60

            return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InputReadyFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            InputReadyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
