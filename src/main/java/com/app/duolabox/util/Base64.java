/*
 * Encodes bytes as padded Base64 text over the A-Z, a-z, 0-9, + and / alphabet, with lookup tables
 * filled once in the static block. encode takes the input three bytes at a time, splits each
 * 24-bit group into four 6-bit table indexes, then pads a one- or two-byte tail with "==" or "=".
 * Null input returns null and an empty array returns "". DesUtils.toBase64 passes cipher output
 * through it.
 */
package com.app.duolabox.util;

public class Base64 {

    /**
     * Maps 7-bit character codes to 6-bit values, with -1 for every character outside the
     * alphabet.
     */
    private static final byte[] DECODE_TABLE = new byte[128];
    private static final char[] ENCODE_TABLE = new char[64];

    static {
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        // '>' has char value 62, the index of '+', matching ENCODE_TABLE[62].
        DECODE_TABLE['+'] = (byte) '>';
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static String encode(byte[] data) {
        if (data == null) return null;
        int dataLen = (data.length * 8);
        if (dataLen == 0) return "";
        // Bits left over after whole 3-byte groups: 8 means one trailing byte, 16 means two, 0
        // means none.
        int mod = dataLen % 24;
        // Capacity is four chars per started group; for example, 4 bytes give 32 bits, one full
        // group plus a tail, so 8 chars.
        StringBuilder sb = new StringBuilder((mod == 0 ? dataLen / 24 : (dataLen / 24 + 1)) * 4);
        int i = 0;
        int dataIndex = 0;
        while (i < dataLen / 24) {
            byte byte1 = data[dataIndex++];
            byte byte2 = data[dataIndex++];
            byte byte3 = data[dataIndex++];
            byte byte4 = (byte) (byte2 & 0x0F);
            byte byte5 = (byte) (byte1 & 0x03);
            // A negative byte sign-extends on >>, so XOR with 0xC0 (0xF0, 0xFC below) clears the
            // copied sign bits; for 0xFF this gives 63, its top six bits.
            byte byte6 = (byte1 & ~0x7F) == 0 ? (byte) (byte1 >> 2) : (byte) ((byte1 >> 2) ^ 0xC0);
            byte byte7 = (byte2 & ~0x7F) == 0 ? (byte) (byte2 >> 4) : (byte) ((byte2 >> 4) ^ 0xF0);
            byte byte8 = (byte3 & ~0x7F) == 0 ? (byte) (byte3 >> 6) : (byte) ((byte3 >> 6) ^ 0xFC);
            sb.append(ENCODE_TABLE[byte6]);
            // << binds tighter than |, so the two low bits of byte1 sit above the top four of
            // byte2. For "Man" (77, 97, 110): 19, 22, 5 and 46 give "TWFu".
            sb.append(ENCODE_TABLE[(byte7 | byte5 << 4)]);
            sb.append(ENCODE_TABLE[(byte8 | byte4 << 2)]);
            sb.append(ENCODE_TABLE[byte3 & 0x3F]);
            i++;
        }

        // A lone tail byte gives two characters; its low two bits are shifted into the high end of
        // the second index.
        if (mod == 8) {
            byte byte1 = data[dataIndex];
            byte byte5 = (byte) (byte1 & 0x03);
            byte byte6 = (byte1 & ~0x7F) == 0 ? (byte) (byte1 >> 2) : (byte) ((byte1 >> 2) ^ 0xC0);
            sb.append(ENCODE_TABLE[byte6]);
            sb.append(ENCODE_TABLE[byte5 << 4]);
            sb.append("==");
        } else if (mod == 16) {
            byte byte1 = data[dataIndex];
            byte byte2 = data[dataIndex + 1];

            byte byte4 = (byte) (byte2 & 0x0F);
            byte byte5 = (byte) (byte1 & 0x03);
            byte byte6 = (byte1 & ~0x7F) == 0 ? (byte) (byte1 >> 2) : (byte) ((byte1 >> 2) ^ 0xC0);
            byte byte7 = (byte2 & ~0x7F) == 0 ? (byte) (byte2 >> 4) : (byte) ((byte2 >> 4) ^ 0xF0);
            sb.append(ENCODE_TABLE[byte6]);
            sb.append(ENCODE_TABLE[(byte7 | byte5 << 4)]);
            sb.append(ENCODE_TABLE[byte4 << 2]);
            sb.append("=");
        }

        return sb.toString();
    }

}
