package it.vellevel.rockyrad

/**
 * Rapresentation of a set of counts from geiger, contains GG Status [0x11],
 * LT [0x12] and counts [0x13] for each canal
 */
class DAQMessage(msg: UByteArray): RADLinkMessage(msg) {

    /**
     * Returns the ggr status of the geiger counter.
     */
    val GGRStatus: UInt
        get() = repack(message.sliceArray(6..7))

    /**
     * Returns the LT of the geiger counter.
     */
    val LT: UInt
        get() = repack(message.sliceArray(9..11))

    /**
     * Returns the counts measured by the geiger.
     */
    val counts: UInt
        get() = repack(message.sliceArray(13..15))

    /**
     * Exactly 18 bytes are required. The getters read the inclusive ranges 6..7, 9..11 and 13..15,
     * which are 2, 3 and 3 bytes. Bytes 8 and 12, the LT and counts tags, are skipped.
     */
    init{
        if(msg.size != 18) throw IllegalArgumentException("Invalid DAQMessage")
    }

}
