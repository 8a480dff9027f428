package it.vellevel.rockyrad

// the fragment initialization parameters
private const val ARG_PARAM1 = "param1"
/**
 * These keys are file-private, so the same names in other files do not clash.
 */
private const val ARG_PARAM2 = "param2"
