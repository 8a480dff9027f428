/*
 * Holds three mutable unsigned acquisition readings, each starting at zero.
 */
package it.vellevel.rockyrad

class Acquisition {

    var liveTime: UInt = 0u
    var geigerStatus: UInt = 0u
    var counts: UInt = 0u

}
