/*
 * Activity-scoped shared state. Fragments and MainActivity exchange commands, acquisition results
 * and connection status through read-only LiveData views of private mutable holders.
 */
package it.vellevel.rockyrad

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MyViewModel : ViewModel() {

    private val _command = MutableLiveData<FragmentCommand>()

    val command: LiveData<FragmentCommand> = _command

    private val _acquisition = MutableLiveData<Acquisition>()

    // Expose LiveData (immutable) to the UI
    val acquisition: LiveData<Acquisition> = _acquisition


    private val _connectionStatus = SingleLiveData<Int>()

    // Expose LiveData (immutable) to the UI
    val connectionStatus: LiveData<Int> = _connectionStatus

    /**
     * Each setter assigns value directly, so it must be called on the main thread.
     */
    fun setAcquisition(acquisition: Acquisition) {
        _acquisition.value = acquisition
    }

    fun sendCommand(command: FragmentCommand) {
        _command.value = command
    }

    /**
     * MainActivity compares this status with the AsyncBluetoothManager STATE_ constants.
     */
    fun setConnectionStatus(status: Int) {
        _connectionStatus.value = status
    }
}
