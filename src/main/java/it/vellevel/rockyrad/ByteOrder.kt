package it.vellevel.rockyrad

/**
 * Selects which end of a multi-byte value is stored first.
 */
enum class ByteOrder {

    MSB,  //MOST SIGNIFICANT BYTE FIRST

    LSB   //LEAST SIGNIFICANT BYTE FIRST

}
