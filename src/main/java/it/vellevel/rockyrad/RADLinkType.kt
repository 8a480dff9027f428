/*
 * Type codes that the message subclasses write into byte 5.
 */
package it.vellevel.rockyrad

enum class RADLinkType(val value: UInt) {
    DAQ(0x01u),
    START(0x02u),
    STOP(0x03u),
    TSYNC(0x0au)
}
