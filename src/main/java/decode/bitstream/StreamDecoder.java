/*
 * Turns a bit sequence into text by reading it in segments from a start bit index. decode calls
 * decodeSegment repeatedly, carries any trailing value of one segment into the next as leading
 * text, and appends the CharTable lookup of each segment's text. It stops once a segment ends
 * where it began. decodeSegment clears the shared result buffer and moves the shared cursor, then
 * readSegment picks the numeric, alpha or byte run from the cursor's mode. Each run appends
 * characters to result and may latch the cursor to another mode.
 */
package decode.bitstream;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import common.BitSource;

public final class StreamDecoder {
    public final BitSource bits;
    public final BitCursor cursor = new BitCursor();
    public final StringBuilder result = new StringBuilder();

    public StreamDecoder(BitSource bits) {
        this.bits = bits;
    }

    /**
     * Text goes into the caller's builder, and a null lookup appends nothing for that segment.
     */
    public String decode(StringBuilder text, int index) throws ChecksumException, FormatException {
        String trailing = null;
        while (true) {
            SegmentResult segment = decodeSegment(index, trailing);
            String value = CharTable.lookup(segment.text());
            if (value != null) {
                text.append(value);
            }
            // A numeric pair's leftover second value becomes the leading text of the next segment
            // rather than being dropped.
            if (segment.hasTrailing()) {
                trailing = String.valueOf(segment.trailing());
            } else {
                trailing = null;
            }
            // The loop ends only when a segment makes no progress, for example start 40 and
            // nextIndex 40; otherwise decoding resumes from the new index.
            if (index == segment.nextIndex()) {
                return text.toString();
            }
            index = segment.nextIndex();
        }
    }

    public SegmentResult decodeSegment(int startIndex, String leadingText) throws FormatException {
        // result and cursor are fields shared with the run methods, so both must be reset here
        // before each segment.
        result.setLength(0);
        if (leadingText != null) {
            result.append(leadingText);
        }
        cursor.seek(startIndex);
        SegmentResult decoded = readSegment();
        // The returned index is the cursor position after the runs, not anything stored in
        // decoded.
        if (decoded != null && decoded.hasTrailing()) {
            return new SegmentResult(cursor.position(), result.toString(), decoded.trailing());
        }
        return new SegmentResult(cursor.position(), result.toString());
    }

    // Keeps decoding runs while the cursor advances and no run has finished the segment.
    public final SegmentResult readSegment() throws FormatException {
        boolean finished;
        DecodeStep step;
        do {
            // Position before the run, kept to detect a run that consumed no bits.
            int current = cursor.position();
            if (cursor.inAlpha()) {
                step = readAlphaRun();
            } else if (cursor.inByte()) {
                step = readByteRun();
            } else {
                step = readNumericRun();
            }
            finished = step.isDone();
            // A run that neither moved the cursor nor finished would repeat forever, so its result
            // is returned at once.
            if (current == cursor.position() && !finished) {
                return step.result();
            }
        } while (!finished);
        return step.result();
    }

    public final DecodeStep readNumericRun() throws FormatException {
        // Each pass consumes one pair. A final pair ends the segment, carrying its second value as
        // trailing unless the pair is single.
        while (isByteLatch(cursor.position())) {
            NumericPair pair = decodeNumericPair(cursor.position());
            cursor.seek(pair.nextIndex());
            if (pair.isFinal()) {
                SegmentResult segment = pair.isSingle() ? new SegmentResult(cursor.position(), result.toString()) : new SegmentResult(cursor.position(), result.toString(), pair.second());
                return new DecodeStep(segment, true);
            }
            result.append(pair.first());
            // For a single pair only the first value is kept and the segment ends here.
            if (pair.isSingle()) {
                SegmentResult segment = new SegmentResult(cursor.position(), result.toString());
                return new DecodeStep(segment, true);
            }
            result.append(pair.second());
        }
        // When the pair loop stops on four zero bits, or on a shorter all-zero tail, the cursor
        // skips 4 bits and latches to alpha mode.
        if (isPunctLatch(cursor.position())) {
            cursor.latchToAlpha();
            cursor.skip(4);
        }
        return new DecodeStep();
    }

    public final DecodeStep readAlphaRun() {
        // Decoded characters are appended until a final one ends the segment or the next bits fail
        // isAlphaLatch.
        while (isAlphaLatch(cursor.position())) {
            DecodedChar decoded = decodeAlphaChar(cursor.position());
            cursor.seek(decoded.nextIndex());
            if (decoded.isFinal()) {
                SegmentResult segment = new SegmentResult(cursor.position(), result.toString());
                return new DecodeStep(segment, true);
            }
            result.append(decoded.character());
        }
        // After the loop, a terminator skips 3 bits and latches to punct mode. An upper latch
        // skips 5 bits, clamped to bits.size() so the cursor never passes the end.
        if (isTerminator(cursor.position())) {
            cursor.skip(3);
            cursor.latchToPunct();
        } else if (isUpperLatch(cursor.position())) {
            if (cursor.position() + 5 < bits.size()) {
                cursor.skip(5);
            } else {
                cursor.seek(bits.size());
            }
            cursor.latchToUpper();
        }
        return new DecodeStep();
    }

    public final DecodeStep readByteRun() throws FormatException {
        // Same shape as readAlphaRun but with the digit-latch test and byte decoding, and here an
        // upper latch switches to alpha mode instead of upper.
        while (isDigitLatch(cursor.position())) {
            DecodedChar decoded = decodeByteChar(cursor.position());
            cursor.seek(decoded.nextIndex());
            if (decoded.isFinal()) {
                SegmentResult segment = new SegmentResult(cursor.position(), result.toString());
                return new DecodeStep(segment, true);
            }
            result.append(decoded.character());
        }
        if (isTerminator(cursor.position())) {
            cursor.skip(3);
            cursor.latchToPunct();
        } else if (isUpperLatch(cursor.position())) {
            if (cursor.position() + 5 < bits.size()) {
                cursor.skip(5);
            } else {
                cursor.seek(bits.size());
            }
            cursor.latchToAlpha();
        }
        return new DecodeStep();
    }

    public final NumericPair decodeNumericPair(int index) throws FormatException {
        // Example of the 7-bit case: bits 0011011 read as 27, minus 8 gives 19, so q is 1 and r is
        // 8, and the pair ends at index + 7.
        int requiredSize = index + 7;
        if (requiredSize <= bits.size()) {
            // A 7-bit value encodes two digits as (first * 11 + second + 8).
            int value = readBits(index, 7) - 8;
            int q = value / 11;
            int r = value % 11;
            return new NumericPair(requiredSize, q, r);
        } else {
            // With fewer than 7 bits left, 4 bits are read and the pair ends at bits.size(). Value
            // 0 gives (10, 10) and value 5 gives (4, 10).
            int value = readBits(index, 4);
            if (value == 0) {
                return new NumericPair(bits.size(), 10, 10);
            } else {
                return new NumericPair(bits.size(), value - 1, 10);
            }
        }
    }

    // Three consecutive zero bits.
    public final boolean isTerminator(int index) {
        // Fewer than three remaining bits never count as a terminator.
        int end = index + 3;
        if (end > bits.size()) {
            return false;
        }
        for (int i = index; i < end; i++) {
            if (bits.get(i)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isUpperLatch(int index) {
        // Matches the pattern 0,0,1,0,0, but positions past the end are not checked. A tail such
        // as 0,0,1 at the very end also matches, provided at least one bit remains.
        if (index + 1 > bits.size()) {
            return false;
        }
        for (int i = 0; i < 5; i++) {
            int pos = i + index;
            if (pos >= bits.size()) {
                break;
            }
            if (i == 2) {
                if (!bits.get(index + 2)) {
                    return false;
                }
            } else if (bits.get(pos)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isPunctLatch(int index) {
        if (index + 1 > bits.size()) {
            return false;
        }
        // Matches up to four zero bits. As in isUpperLatch, a shorter all-zero tail at the end
        // also matches.
        for (int i = 0; i < 4; i++) {
            int pos = i + index;
            if (pos >= bits.size()) {
                break;
            }
            if (bits.get(pos)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isAlphaLatch(int index) {
        if (index + 5 > bits.size()) {
            return false;
        }
        // Passes when the 5-bit value is 5..15 or the 6-bit value is 16..62; for example, 01010
        // reads as 10 and passes. These are exactly the values decodeAlphaChar accepts without
        // throwing.
        int value = readBits(index, 5);
        if (value >= 5 && value < 16) {
            return true;
        }
        if (index + 6 > bits.size()) {
            return false;
        }
        value = readBits(index, 6);
        return value >= 16 && value < 63;
    }

    public final boolean isByteLatch(int index) {
        // With fewer than 7 bits left, the test reduces to whether 4 bits remain, matching the
        // 4-bit tail read in decodeNumericPair. Otherwise any set bit among the first four passes,
        // so 0001xxx is true and 0000xxx is false.
        if (index + 7 > bits.size()) {
            return index + 4 <= bits.size();
        }
        for (int i = index; i < index + 3; i++) {
            if (bits.get(i)) {
                return true;
            }
        }
        return bits.get(index + 3);
    }

    public final boolean isDigitLatch(int index) {
        if (index + 5 > bits.size()) {
            return false;
        }
        // The three tiers mirror decodeByteChar: 5-bit 5..15, 7-bit 64..115 and 8-bit 232..252.
        int value = readBits(index, 5);
        if (value >= 5 && value < 16) {
            return true;
        }
        if (index + 7 > bits.size()) {
            return false;
        }
        value = readBits(index, 7);
        if (value >= 64 && value < 116) {
            return true;
        }
        if (index + 8 > bits.size()) {
            return false;
        }
        value = readBits(index, 8);
        return value >= 232 && value < 253;
    }

    public final DecodedChar decodeAlphaChar(int index) {
        // Value 15 is tested first, so the 6-bit branch only sees 5-bit values below 5 or from 16.
        // Examples: 5-bit 5 gives '0' and 14 gives '9'; 6-bit 32 gives 'A' and 57 gives 'Z';
        // 58..62 give punctuation; any other 6-bit value throws IllegalStateException.
        int value = readBits(index, 5);
        if (value == 15) {
            return new DecodedChar(index + 5, '$');
        } else if (value < 5 || value >= 15) {
            value = readBits(index, 6);
            if (value >= 32 && value < 58) {
                return new DecodedChar(index + 6, (char) (value + 33));
            } else {
                char c = 0;
                switch (value) {
                    case 58:
                        c = '*';
                        break;
                    case 59:
                        c = ',';
                        break;
                    case 60:
                        c = '-';
                        break;
                    case 61:
                        c = '.';
                        break;
                    case 62:
                        c = '/';
                        break;
                    default:
                        throw new IllegalStateException("Decoding invalid alphanumeric value: " + value);
                }
                return new DecodedChar(index + 6, c);
            }
        } else {
            return new DecodedChar(index + 5, (char) ((value + 48) - 5));
        }
    }

    public final DecodedChar decodeByteChar(int index) throws FormatException {
        // The 5-bit cases match decodeAlphaChar. Otherwise 7-bit 64 gives 'A' and 89 gives 'Z', 90
        // gives 'a' and 115 gives 'z', and 8-bit 232..252 map to the listed punctuation; anything
        // else throws FormatException.
        int value = readBits(index, 5);
        if (value == 15) {
            return new DecodedChar(index + 5, '$');
        } else if (value < 5 || value >= 15) {
            value = readBits(index, 7);
            if (value >= 64 && value < 90) {
                return new DecodedChar(index + 7, (char) (value + 1));
            } else if (value >= 90 && value < 116) {
                return new DecodedChar(index + 7, (char) (value + 7));
            } else {
                char c = 0;
                switch (readBits(index, 8)) {
                    case 232:
                        c = '!';
                        break;
                    case 233:
                        c = '\"';
                        break;
                    case 234:
                        c = '%';
                        break;
                    case 235:
                        c = '&';
                        break;
                    case 236:
                        c = '\'';
                        break;
                    case 237:
                        c = '(';
                        break;
                    case 238:
                        c = ')';
                        break;
                    case 239:
                        c = '*';
                        break;
                    case 240:
                        c = '+';
                        break;
                    case 241:
                        c = ',';
                        break;
                    case 242:
                        c = '-';
                        break;
                    case 243:
                        c = '.';
                        break;
                    case 244:
                        c = '/';
                        break;
                    case 245:
                        c = ':';
                        break;
                    case 246:
                        c = ';';
                        break;
                    case 247:
                        c = '<';
                        break;
                    case 248:
                        c = '=';
                        break;
                    case 249:
                        c = '>';
                        break;
                    case 250:
                        c = '?';
                        break;
                    case 251:
                        c = '_';
                        break;
                    case 252:
                        c = ' ';
                        break;
                    default:
                        throw FormatException.getFormatInstance();
                }
                return new DecodedChar(index + 8, c);
            }
        } else {
            return new DecodedChar(index + 5, (char) ((value + 48) - 5));
        }
    }

    public int readBits(int index, int length) {
        // Delegates to readBitValue on this decoder's bit source.
        return readBitValue(bits, index, length);
    }

    // Reads length bits starting at index as an unsigned value, most significant bit first.
    public static int readBitValue(BitSource bits, int index, int length) {
        // No bounds check is done here. Example: bits 1,0,1 with length 3 give 4 + 1 = 5.
        int bitValue = 0;
        for (int i = 0; i < length; i++) {
            if (bits.get(index + i)) {
                bitValue |= 1 << (length - i - 1);
            }
        }
        return bitValue;
    }
}
