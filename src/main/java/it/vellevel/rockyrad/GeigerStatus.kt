package it.vellevel.rockyrad

/**
 * Used to describe all the possible status of the Geiger
 */
enum class GeigerStatus(val value: UInt) {

    /**
     * Each status carries its own code, starting at 0x03, so codes are not ordinals.
     */
    IDLE    (0x03u),    //Geiger is silent

    DAQ     (0x04u),    //Geiger is taking datas

    DONE    (0x05u),    //Data acquisition is concluded

}
